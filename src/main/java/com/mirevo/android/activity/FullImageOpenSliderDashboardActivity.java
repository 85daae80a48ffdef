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
import com.mirevo.android.model.ImageVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Full-screen, zoomable pager of the home slides (full image URLs), opened by DashboardFragment at
 * the tapped slide.
 */
public class FullImageOpenSliderDashboardActivity extends BaseActivity {
    private ViewPager viewPager;
    private Button ivClose;
    private ArrayList<ImageVO.Data> urlList = new ArrayList<>();
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_slider);
        findViews();
        if (getIntent().getSerializableExtra("FILES_TO_SEND") != null) {
            urlList = (ArrayList<ImageVO.Data>) getIntent().getSerializableExtra("FILES_TO_SEND");
        }
        position = getIntent().getIntExtra("Position", 0);
        viewPager.setAdapter(new ScreenSlidePagerAdapter(this, urlList));
        viewPager.setCurrentItem(position);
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

    private class ScreenSlidePagerAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<ImageVO.Data> urlList;

        private ScreenSlidePagerAdapter(Context context, ArrayList<ImageVO.Data> urlList) {
            this.context = context;
            this.urlList = urlList;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TouchImageView imageView = new TouchImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (!urlList.get(position).getS_img().equalsIgnoreCase("")) {
                Picasso.with(context)
                        .load(urlList.get(position).getS_img())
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
