// Stand-in for Android-SpinKit's SpinKitView (no registry here serves that library).
// It holds only what this app uses: a loading indicator inflated from layouts.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
