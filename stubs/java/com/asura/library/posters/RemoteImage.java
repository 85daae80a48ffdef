// Stand-in for the asura PosterSlider library (no registry here serves it).
// It holds only what this app uses: a slide whose image Picasso loads from a URL.
package com.asura.library.posters;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class RemoteImage extends Poster {

    private final String url;

    public RemoteImage(String url) {
        this.url = url;
    }

    @Override
    public void loadInto(ImageView imageView) {
        Picasso.with(imageView.getContext()).load(url).into(imageView);
    }
}
