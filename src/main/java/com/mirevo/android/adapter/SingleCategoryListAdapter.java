/*
 * Shows a category's sub-categories as tappable name rows. Each tap passes the sub-category's
 * parent id, id and name to SubCategoryClickAPI on the hosting activity. The adapter therefore
 * works only when its context is a CategorySubDetailActivity.
 */
package com.mirevo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.R;
import com.mirevo.android.activity.CategorySubDetailActivity;
import com.mirevo.android.model.SingleCategoryVO;

import java.util.List;

public class SingleCategoryListAdapter extends RecyclerView.Adapter<SingleCategoryListAdapter.MyViewHolder> {
    public Context context;
    /**
     * Held by reference, and getItemCount reads its size on each call, so a null list throws.
     */
    private List<SingleCategoryVO.Data> subCategories;

    public SingleCategoryListAdapter(Context context, List<SingleCategoryVO.Data> subCategories) {
        this.context = context;
        this.subCategories = subCategories;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_category_list_row, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can capture this row's item. Each
        // bind installs a fresh listener, so a recycled holder acts on its new item and not its
        // old one.
        final SingleCategoryVO.Data subCategory = subCategories.get(position);

        holder.tvName.setText( subCategory.getName());

        // The listener casts context to CategorySubDetailActivity, so any other host throws
        // ClassCastException on the first tap. parent_id is turned into a String and passed first,
        // as SubCategoryClickAPI(parent_id, sub_cat_id, category_name) takes them.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CategorySubDetailActivity) context).SubCategoryClickAPI(""+subCategory.getParent_id(),subCategory.getId(),subCategory.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so no listeners are created.
        return subCategories.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public LinearLayout llMain;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.name);
            llMain = view.findViewById(R.id.llMain);
        }
    }
}
