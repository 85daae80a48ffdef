/*
 * Shows a product list with a name, a description, a price chosen by app type, and an image, and
 * opens the product detail screen on tap. The app type is read from preferences on every bind,
 * which picks one of three prices: offer, dealer offer or distributor offer. filterList swaps in a
 * new list and redraws all rows, which is how a filtered subset replaces the full one. A tap
 * stores the product's name and id in preferences, then starts ProductDetailScreen with an Intent
 * that carries no extras.
 */
package com.mirevo.android.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.mirevo.android.model.ViewAllListVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewAllListAdapter extends RecyclerView.Adapter<ViewAllListAdapter.MyViewHolder> {
    public Context context;
    /**
     * Overwritten on each bind, so it holds the value read for the last row bound; the constructor
     * does not set it.
     */
    public String AppType = "";
    private ArrayList<ViewAllListVO.Data> products;
    public String cat_id = "";

    public ViewAllListAdapter(Context context, ArrayList<ViewAllListVO.Data> products, String cat_id) {
        this.context = context;
        this.products = products;
        this.cat_id = cat_id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_all_list_item, parent, false);

        return new MyViewHolder(view);
    }

    // method for filtering our recyclerview items.
    public void filterList(ArrayList<ViewAllListVO.Data> filterllist) {
        // The given list replaces the current one by reference. notifyDataSetChanged then rebinds
        // every visible row, since no per-item changes are reported.
        products = filterllist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ViewAllListVO.Data product = products.get(position);

        // Because this is read on every bind, a changed app type shows on the next bind without
        // rebuilding the adapter. If nothing is stored, the user app is the default.
        AppType = Pref.getValue(context, AppConstants.PREF_IS_APP_TYPE, AppConstants.PREF_USER_APP);

        holder.tvName.setText( product.getP_name_eng());
        holder.tvDesc.setText( product.getP_desc());

        // Matching ignores case. An app type that matches none of the three leaves tvPrice's text
        // as it was.
        if (AppType.equalsIgnoreCase(AppConstants.PREF_USER_APP)) {
            // For example, an offer price of 199 shows as the Rs string, a space and "199/-".
            holder.tvPrice.setText(context.getResources().getString(R.string.Rs) + " " + product.getOffer_price() + "/-");
        } else if (AppType.equalsIgnoreCase(AppConstants.PREF_DEALER_APP)) {
            holder.tvPrice.setText(context.getResources().getString(R.string.Rs) + " " + product.getOffer_dealer_price() + "/-");
        } else if (AppType.equalsIgnoreCase(AppConstants.PREF_DISTRIBUTOR_APP)) {
            holder.tvPrice.setText(context.getResources().getString(R.string.Rs) + " " + product.getDistributor_price_offer() + "/-");
        }
        if (!product.getP_img().equalsIgnoreCase("")) {
            // p_img is used as the complete URL, with no base URL in front. An empty value skips
            // loading and shows the placeholder, and a null value throws.
            Picasso.with(context).load(product.getP_img())
                    .error(R.drawable.default_placeholder)
                    .placeholder(R.drawable.default_placeholder).into(holder.ivMainImage);
        } else {
            Picasso.with(context).cancelRequest(holder.ivMainImage);
            holder.ivMainImage.setImageResource(R.drawable.default_placeholder);
        }

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pref.setValue(context, AppConstants.PREF_SUB_CATEGORY_NAME_ENG, product.getP_name_eng());
                // Both writes come before startActivity. Each tap overwrites the stored pair, so
                // the last tapped product wins.
                Pref.setValue(context, AppConstants.PREF_PRODUCT_ID, product.getP_id());

                Intent intent = new Intent(context, ProductDetailScreen.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName,tvDesc,tvPrice;
        public LinearLayout llMain;
        public ImageView ivMainImage;
        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvHorizontalTitle);
            tvDesc = view.findViewById(R.id.tvHorizontalAddress);
            tvPrice = view.findViewById(R.id.tvPrice);
            ivMainImage = view.findViewById(R.id.ivGridMainImage);
            llMain = view.findViewById(R.id.llMain);
        }
    }
}
