/*
 * Binds a list of dashboard products into horizontal row items. Each row shows the name, the
 * selling price, a struck-through list price and an image that Picasso fetches from a base URL,
 * which is read once from Pref at construction. RecyclerView calls onCreateViewHolder to inflate a
 * row and cache its views in MyViewHolder, then onBindViewHolder to fill them for a position.
 * Tapping a row stores the product's name and id through Pref and then opens ProductDetailScreen,
 * whose Intent carries no extras.
 */
package com.mirevo.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.R;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.activity.ProductDetailScreen;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.DashboardNewVO;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DashboardHorizontalListAdapter extends RecyclerView.Adapter<DashboardHorizontalListAdapter.MyViewHolder> {

    public Context context;
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder both read it, so changes to
     * the caller's list only show once the adapter is notified.
     */
    private List<DashboardNewVO.Data> products;
    /**
     * Joined directly to each image name with no separator, e.g. base B and image "p1.jpg" give B
     * followed by "p1.jpg", so the stored base must end exactly where the name begins.
     */
    public String image_base_url = "";

     public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvAmtOffer, tvAmt;
        public ImageView ivMainImage;
        public LinearLayout llMain;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.name);
            tvAmtOffer =  view.findViewById(R.id.tvAmtOffer);
            tvAmt =  view.findViewById(R.id.tvAmt);
            ivMainImage =  view.findViewById(R.id.ivImage);
            llMain =  view.findViewById(R.id.llMain);
        }
    }


    public DashboardHorizontalListAdapter(Context context, List<DashboardNewVO.Data> products) {
          this.context = context;
          this.products = products;
          // Read once here, so a base URL saved to Pref after this adapter is built is not seen by
          // it.
          image_base_url = Pref.getValue(context,AppConstants.PREF_ASSETS_BASE_URL,"");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_horizontal_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
          final DashboardNewVO.Data product = products.get(position);

          holder.tvName.setText(product.getName());
          holder.tvAmtOffer.setText(context.getResources().getString(R.string.Rs)+" "+product.getSell_price());
          holder.tvAmt.setText(context.getResources().getString(R.string.Rs)+" "+product.getList_price());
          // OR-ing the flag keeps the view's other paint flags, and because every bind sets the
          // same flag again, recycled holders keep a single strike-through.
          holder.tvAmt.setPaintFlags(holder.tvAmt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // An empty image name skips loading and shows the placeholder. getImage() must not return
        // null, or this call throws.
        if (!product.getImage().equalsIgnoreCase(""))
        {
            Picasso.with(context).load(image_base_url+product.getImage())
                    .error(R.drawable.default_placeholder)
                    .placeholder(R.drawable.default_placeholder)
                    .into(holder.ivMainImage);
        }
        else
        {
            // A recycled holder may still have a load pending for an earlier product; cancelling
            // it keeps that image from landing over this row's placeholder.
            Picasso.with(context).cancelRequest(holder.ivMainImage);
            holder.ivMainImage.setImageResource(R.drawable.default_placeholder);
        }
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both Pref writes come before startActivity because the Intent carries no extras,
                // so the selection is handed on only through these stored values.
                Pref.setValue(context, AppConstants.PREF_SUB_CATEGORY_NAME_ENG,product.getName());
                Pref.setValue(context,AppConstants.PREF_PRODUCT_ID,product.getId());
                Intent intent = new Intent(context,ProductDetailScreen.class);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
