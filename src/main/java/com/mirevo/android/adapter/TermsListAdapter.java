/*
 * Shows the terms as a plain list, one row per entry. Binding only sets each entry's description
 * text, and rows have no click handling.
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
import com.mirevo.android.model.TermsListVO;

import java.util.ArrayList;

public class TermsListAdapter extends RecyclerView.Adapter<TermsListAdapter.MyViewHolder> {
    public Context context;
    /**
     * Kept by reference, so changes to the caller's list appear after the caller notifies this
     * adapter. A null list throws in getItemCount.
     */
    private ArrayList<TermsListVO.TermsAndCondition> terms;

    public TermsListAdapter(Context context, ArrayList<TermsListVO.TermsAndCondition> terms) {
        this.context = context;
        this.terms = terms;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_policy_list_row_item_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TermsListVO.TermsAndCondition term = terms.get(position);
        holder.tvName.setText( term.getDescription());
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public RelativeLayout rowLayout;

        public MyViewHolder(View view) {
            super(view);
            // Both ids must exist in privacy_policy_list_row_item_layout. Otherwise findViewById
            // returns null, and binding then throws on tvName.
            tvName = view.findViewById(R.id.name);
            rowLayout = view.findViewById(R.id.ll_row1);
        }
    }
}
