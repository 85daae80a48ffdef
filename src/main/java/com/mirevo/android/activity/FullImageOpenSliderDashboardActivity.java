package com.mirevo.android.activity;

import com.mirevo.android.model.ImageVO;

import java.util.ArrayList;

/**
 * Full-screen, zoomable pager of the home slides (full image URLs), opened by DashboardFragment at
 * the tapped slide.
 */
public class FullImageOpenSliderDashboardActivity extends FullImageOpenSliderActivity {
    @Override
    protected ArrayList<String> imageUrls() {
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<ImageVO.Data> slides = (ArrayList<ImageVO.Data>) getIntent().getSerializableExtra("FILES_TO_SEND");
        if (slides != null) {
            for (ImageVO.Data slide : slides) {
                urls.add(slide.getS_img());
            }
        }
        return urls;
    }
}
