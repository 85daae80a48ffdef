// Stand-in for the asura PosterSlider library (no registry here serves it).
// It holds only what this app uses: the click on a slide, given its position.
package com.asura.library.events;

public interface OnPosterClickListener {

    void onClick(int position);
}
