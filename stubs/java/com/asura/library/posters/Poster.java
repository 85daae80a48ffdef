// Stand-in for the asura PosterSlider library (no registry here serves it).
// It holds only what this app uses: the base of one slide, which shows itself in an ImageView.
package com.asura.library.posters;

import android.widget.ImageView;

public abstract class Poster {

    public abstract void loadInto(ImageView imageView);
}
