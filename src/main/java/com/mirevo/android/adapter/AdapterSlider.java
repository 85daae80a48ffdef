/*
 * Backs a ViewPager image slider from a list of slider entries: each page inflates a layout, loads
 * the entry's image URL into it with Picasso, and opens a zoom dialog showing the same image when
 * tapped. instantiateItem adds the page view to the container and returns that view as the page
 * key; isViewFromObject compares keys by identity and destroyItem removes the same view. The list
 * is held by reference, so its size at each getCount call sets how many pages exist.
 */
package com.mirevo.android.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mirevo.android.R;
import com.mirevo.android.model.HomeSliderVo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterSlider extends PagerAdapter {
    private  ArrayList<HomeSliderVo.Data> sliderList = new ArrayList<>();
    private Context context;

    public AdapterSlider(Context context, ArrayList<HomeSliderVo.Data> sliderList) {
        this.context = context;
        this.sliderList = sliderList;
    }

    @Override
    public int getCount() {
        return sliderList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity check is
        // enough to match them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so layout params on the layout's root are not applied; the view
        // is attached to the pager by addView below.
        View viewLayout = inflater.inflate(R.layout.adapter_slidershow, null);

        final  HomeSliderVo.Data slide = sliderList.get(position);

        ImageView imgDisplay = viewLayout.findViewById(R.id.img_sliderimage);

        // An empty URL skips the load and leaves the ImageView as the layout defines it; otherwise
        // the placeholder shows while loading and again if the load fails.
        if (!slide.getS_url().equalsIgnoreCase("")) {
            Picasso.with(context).load(slide.getS_url()).error(R.drawable.default_placeholder).placeholder(R.drawable.default_placeholder).into(imgDisplay);
        }

        ((ViewPager) container).addView(viewLayout, 0);

        imgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoZoom(slide.getS_id(),slide.getS_url());
            }
        });

        return viewLayout;
    }

    /**
     * Builds a new Dialog on each call, with the image loaded when the URL is non-null and
     * non-empty, and a cancel button that dismisses it. Any exception while building or showing it
     * is printed and swallowed, so such a failure shows no dialog.
     */
    public  void photoZoom(String photoId,String imgURL){
        try {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_zoom_photo);

            ImageView photoView =  dialog.findViewById(R.id.ivImage);

            ImageView cancel = dialog.findViewById(R.id.btn_cancel);

            if (imgURL != null && !imgURL.equalsIgnoreCase("")) {

                Picasso.with(context).load(imgURL).error(R.drawable.default_placeholder).placeholder(R.drawable.default_placeholder).into(photoView);
            }
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The object is the view returned by instantiateItem, so it is removed directly.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        ((ViewPager) container).removeView((View) object);

    }

}
