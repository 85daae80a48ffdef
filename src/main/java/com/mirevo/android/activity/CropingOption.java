/*
 * Holds a title, icon and launch intent for one selectable app.
 */
package com.mirevo.android.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropingOption {
    public CharSequence title;
    public Drawable icon;
    public Intent appIntent;

}
