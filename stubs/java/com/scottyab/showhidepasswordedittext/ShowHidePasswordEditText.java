// Stand-in for scottyab's ShowHidePasswordEditText (no registry here serves that library).
// It holds only what this app uses: a password field from layouts whose text a tap on the eye
// icon at its right end shows or hides again.
package com.scottyab.showhidepasswordedittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ShowHidePasswordEditText extends AppCompatEditText {

    private boolean passwordVisible = false;

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_menu_view, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable icon = getCompoundDrawables()[2];
        if (event.getAction() == MotionEvent.ACTION_UP && icon != null
                && event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
            passwordVisible = !passwordVisible;
            int selection = getSelectionEnd();
            setTransformationMethod(passwordVisible ? null : PasswordTransformationMethod.getInstance());
            setSelection(Math.max(selection, 0));
            return true;
        }
        return super.onTouchEvent(event);
    }
}
