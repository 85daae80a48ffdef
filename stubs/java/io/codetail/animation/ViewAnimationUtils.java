// Stand-in for ozodrukh's CircularReveal library, io.codetail.animation (no registry here serves it).
// It holds only what this app calls: createCircularReveal, handed on to the framework's own.
package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

public final class ViewAnimationUtils {

    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
