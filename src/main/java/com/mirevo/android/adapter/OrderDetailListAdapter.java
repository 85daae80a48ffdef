/*
 * Shows the items of one order as rows, each with a name, a two-decimal amount, a quantity and a
 * product image. The constructor keeps the caller's list and reads the image base URL from
 * preferences once. For each row, onCreateViewHolder inflates the layout, MyViewHolder looks up
 * its views, and onBindViewHolder fills them from the item at that position. Images load through
 * Picasso from the base URL joined to the item's image name.
 */
package com.mirevo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.R;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.CartListVO;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderDetailListAdapter extends RecyclerView.Adapter<OrderDetailListAdapter.MyViewHolder> {
    public Context context;
    public String image_base_url = "";
    /**
     * Held by reference, not copied, so changes the caller makes to this list show here once the
     * adapter is notified.
     */
    private ArrayList<CartListVO.Data> orderItems;

    public OrderDetailListAdapter(Context context, ArrayList<CartListVO.Data> orderItems) {
        this.context = context;
        this.orderItems = orderItems;
        // Read only once, so a base URL changed in preferences later is not seen by this adapter.
        // An unset value gives "", and the image name alone then becomes the URL.
        image_base_url = Pref.getValue(context, AppConstants.PREF_ASSETS_BASE_URL, "");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail_list_row_item_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CartListVO.Data orderItem = orderItems.get(position);

        holder.tvName.setText(orderItem.getName());
        // The amount is the currency string, then the value with two decimals, then "/-". For
        // example, a value of 250 shows as the currency string followed by "250.00/-".
        holder.tvAmt.setText(context.getString(R.string.Rs) + new DecimalFormat("0.00").format(orderItem.getValue()) + "/-");
        // For example, a quantity of 3 shows as "QTY: 3".
        holder.tvCount.setText("QTY: " + orderItem.getQty());

        // An empty image name skips the Picasso request and shows the placeholder. A null name
        // throws here, so the model must give "" when an item has no image.
        if (!orderItem.getImage().equalsIgnoreCase("")) {
            // The URL is plain concatenation, so any slash between base and name must already be
            // in one of them. A failed load shows the same placeholder that shows while loading.
            Picasso.with(context).load(image_base_url + orderItem.getImage())
                    .error(R.drawable.default_placeholder)
                    .placeholder(R.drawable.default_placeholder).into(holder.ivImage);
        } else {
            // Holders are recycled, so a load still running for the row's earlier item could
            // finish later and replace the placeholder; cancelling it stops that.
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.default_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return orderItems.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvAmt, tvCount;
        public ImageView ivImage, iv_close, ivMinus, ivPlus;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);

            ivImage = view.findViewById(R.id.ivImage);
            iv_close = view.findViewById(R.id.iv_close);
            ivMinus = view.findViewById(R.id.ivMinus);
            tvAmt = view.findViewById(R.id.tvAmtCart);
            tvCount = view.findViewById(R.id.tvCount);
            ivPlus = view.findViewById(R.id.ivPlus);

        }
    }
}
