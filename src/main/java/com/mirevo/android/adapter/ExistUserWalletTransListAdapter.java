/*
 * Lists wallet transactions one per row, each showing its order id, a date formatted by
 * CommonUtils.dateFormat and the amount. The amount's text colour depends only on its sign as
 * rendered by String.valueOf: red when the text starts with a minus sign, black otherwise. Rows
 * have no click handling.
 */
package com.mirevo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.R;
import com.mirevo.android.model.UserWalletTransListVO;
import com.mirevo.android.utils.CommonUtils;

import java.util.ArrayList;

public class ExistUserWalletTransListAdapter extends RecyclerView.Adapter<ExistUserWalletTransListAdapter.MyViewHolder> {

    /**
     * Public and held by reference, so outside code can change it; the change shows once the
     * adapter is notified.
     */
    public ArrayList<UserWalletTransListVO.Datas> transactions;
    public Context context;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvOrderID, tvDate,tvTotalAmount;
        public RelativeLayout rowLayout;

        public MyViewHolder(View view) {
            super(view);
            tvOrderID = view.findViewById(R.id.tvOrderID);
            tvTotalAmount = view.findViewById(R.id.tvTotalAmount);
            rowLayout = view.findViewById(R.id.ll_row1);
            tvDate = view.findViewById(R.id.tvDate);
        }
    }


    public ExistUserWalletTransListAdapter(Context context, ArrayList<UserWalletTransListVO.Datas> transactions) {
          this.context = context;
          this.transactions = transactions;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eu_wallet_trans_item_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
          final UserWalletTransListVO.Datas transaction = transactions.get(position);

        holder.tvOrderID.setText(": "+transaction.getOrder_id());
        holder.tvDate.setText(CommonUtils.dateFormat(transaction.getCreated_at()));
        // The sign test runs on the text form, so -25.5 gives "-25.5" and red, while 0 and 25.5
        // give black.
        String amount = String.valueOf(transaction.getAmount());
        if (amount.startsWith("-")){
            // Both branches set a colour because holders are reused; without the else, a row that
            // last showed a debit would keep red text for a credit.
            holder.tvTotalAmount.setTextColor(context.getResources().getColor(R.color.red));
        }
        else {
            holder.tvTotalAmount.setTextColor(context.getResources().getColor(R.color.black));
        }
          holder.tvTotalAmount.setText(": "+context.getString(R.string.Rs)+" "+transaction.getAmount());

    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }
}
