/*
 * Supplies one row per entry in the given ads list, each inflated from the ads layout. Binding
 * sets no image or text from the data; it only attaches a click handler with an empty body to the
 * row's image. Each row therefore shows whatever the layout itself defines. The list is kept as
 * passed, and its size is the item count.
 */
package com.mirevo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.R;
import com.mirevo.android.model.DashboardNewVO;

import java.util.List;

public class DashboardAdsListAdapter extends RecyclerView.Adapter<DashboardAdsListAdapter.MyViewHolder> {
    public Context context;
    private List<DashboardNewVO.Data> ads;


    public DashboardAdsListAdapter(Context context, List<DashboardNewVO.Data> ads) {
        this.context = context;
        this.ads = ads;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ads, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The listener's body is empty, so a tap on the image has no effect.
        holder.ivMainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    public int getItemCount() {return ads.size();}

    /**
     * Holds the row's ivAds image view, looked up once when the row is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivMainImage;


        public MyViewHolder(View itemView) {
            super(itemView);

            ivMainImage = itemView.findViewById(R.id.ivAds);
        }
    }
}
