// Stand-in for the asura PosterSlider library (no registry here serves it).
// It holds only what this app uses: a slide showing a drawable resource.
package com.asura.library.posters;

import android.widget.ImageView;

public class DrawableImage extends Poster {

    private final int drawableResId;

    public DrawableImage(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    @Override
    public void loadInto(ImageView imageView) {
        imageView.setImageResource(drawableResId);
    }
}
