/*
 * Lists orders as rows showing the item count, the formatted creation date and the total, and
 * opens the order's detail screen when a row is tapped. The tap handler builds an Intent carrying
 * the order id and starts the activity from the adapter's context. It then calls leftAnim on the
 * fragment given to the constructor.
 */
package com.mirevo.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.R;
import com.mirevo.android.activity.OrderDetailActivity;
import com.mirevo.android.fragment.OrderFragment;
import com.mirevo.android.model.OrderListVO;
import com.mirevo.android.utils.CommonUtils;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {
    public Context context;
    /**
     * Must not be null, since every row tap calls leftAnim on it.
     */
    public OrderFragment allOrderFragment;
    private ArrayList<OrderListVO.Data> orders;

    public OrderListAdapter(Context context, ArrayList<OrderListVO.Data> orders, OrderFragment allOrderFragment) {
        this.context = context;
        this.orders = orders;
        this.allOrderFragment = allOrderFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_order_list_row_item_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final OrderListVO.Data order = orders.get(position);

        // Count and total both begin with ": ". A total of 500 shows as ": ", then the Rs string,
        // a space and "500".
        holder.tvItemCount.setText(": " + order.getItems_count());
        holder.tvDate.setText(CommonUtils.dateFormat(order.getCreated_at()));
        holder.tvTotalAmount.setText(": " + context.getString(R.string.Rs) + " " + order.getOrder_total());

        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // The id goes in as a String under the key "id", whatever type getId returns, so a
                // reader must ask for a String under that key.
                intent.putExtra("id", "" + order.getId());
                context.startActivity(intent);
                // leftAnim runs only after startActivity has been called, so it acts once the new
                // screen has been requested.
                allOrderFragment.leftAnim();
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvItemCount, tvTotalAmount, tvDate;
        public RelativeLayout rowLayout;

        public MyViewHolder(View view) {
            super(view);
            tvItemCount = view.findViewById(R.id.tvItemCount);
            tvTotalAmount = view.findViewById(R.id.tvTotalAmount);

            rowLayout = view.findViewById(R.id.ll_row1);
            tvDate = view.findViewById(R.id.tvDate);
        }
    }
}
