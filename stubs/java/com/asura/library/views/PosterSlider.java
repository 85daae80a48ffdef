// Stand-in for the asura PosterSlider library (no registry here serves it).
// It holds only what this app uses: a view from layouts that pages through posters with a
// ViewPager, reports clicks on a slide and tells the current slide.
package com.asura.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.asura.library.events.OnPosterClickListener;
import com.asura.library.posters.Poster;

import java.util.ArrayList;
import java.util.List;

public class PosterSlider extends FrameLayout {

    private final ViewPager viewPager;
    private final List<Poster> posters = new ArrayList<>();
    private OnPosterClickListener onPosterClickListener;

    /**
     * This stub passes attrs only to FrameLayout and adds nothing but the ViewPager, so the
     * slider's own layout attributes, which the asura library reads for its page indicators and
     * automatic sliding, have no effect here: no indicator is drawn, and slides change only when
     * the ViewPager is swiped.
     */
    public PosterSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPosters(List<Poster> posters) {
        this.posters.clear();
        this.posters.addAll(posters);
        viewPager.setAdapter(new PosterAdapter());
    }

    public void setOnPosterClickListener(OnPosterClickListener onPosterClickListener) {
        this.onPosterClickListener = onPosterClickListener;
    }

    public int getCurrentSlidePosition() {
        return viewPager.getCurrentItem();
    }

    private class PosterAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return posters.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            posters.get(position).loadInto(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onPosterClickListener != null) {
                        onPosterClickListener.onClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
