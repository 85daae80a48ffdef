/*
 * Shows a product's images in a swipeable pager, one zoomable TouchImageView per page. onCreate
 * takes the URL list from the overridable imageUrls(), hands it to the adapter and opens at the
 * "Position" extra, which defaults to 0. The close button finishes the activity.
 */
package com.mirevo.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mirevo.android.R;
import com.mirevo.android.model.ProductDetailVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Full-screen, zoomable pager of a product's images (names under the assets base URL), opened by
 * ProductDetailScreen at the tapped image.
 */
public class FullImageOpenSliderActivity extends BaseActivity {
    private ViewPager viewPager;
    private Button ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_slider);
        findViews();
        // imageUrls() is virtual, so a subclass's list is the one used here.
        viewPager.setAdapter(new ScreenSlidePagerAdapter(this, imageUrls()));
        // This runs after setAdapter so the page count is known. ViewPager clamps an out-of-range
        // position to the nearest valid page.
        viewPager.setCurrentItem(getIntent().getIntExtra("Position", 0));
    }

    /** The full URL of each image ("" for none): the product's image names under the assets base URL. */
    protected ArrayList<String> imageUrls() {
        ArrayList<String> urls = new ArrayList<>();
        // A missing extra gives null, hence an empty list and a pager with no pages.
        ArrayList<ProductDetailVO.Images> images = (ArrayList<ProductDetailVO.Images>) getIntent().getSerializableExtra("FILES_TO_SEND");
        if (images != null) {
            for (ProductDetailVO.Images image : images) {
                // An empty name stays "" instead of becoming the bare base URL. A non-empty name
                // is appended to image_base_url as it stands.
                urls.add(image.getImage().equalsIgnoreCase("") ? "" : image_base_url + image.getImage());
            }
        }
        return urls;
    }

    private void findViews() {
        viewPager = findViewById(R.id.viewPager);
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * ViewPager creates pages lazily through instantiateItem. Each page's view is also its key, so
     * isViewFromObject compares by identity and destroyItem removes that same view.
     */
    private class ScreenSlidePagerAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<String> urlList;

        private ScreenSlidePagerAdapter(Context context, ArrayList<String> urlList) {
            this.context = context;
            this.urlList = urlList;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TouchImageView imageView = new TouchImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A "" entry leaves the page blank with no placeholder, because Picasso is not called
            // for it.
            if (!urlList.get(position).equalsIgnoreCase("")) {
                Picasso.with(context)
                        .load(urlList.get(position))
                        .error(R.drawable.default_placeholder)
                        .placeholder(R.drawable.default_placeholder)
                        .into(imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
