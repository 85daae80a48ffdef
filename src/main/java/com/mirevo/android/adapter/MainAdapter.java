/*
 * Drives the dashboard's outer list, where each DashboardTitleVO chooses its own row layout
 * through getView_type. onCreateViewHolder maps that type to one of four holders. onBindViewHolder
 * fills brand rows with a nested two-column grid of DashboardListAdapter, heading rows with a
 * title and a view-all link, and horizontal rows with a nested DashboardHorizontalListAdapter.
 * Each view-all link opens a list activity and then calls the DashboardFragment's leftAnim. The
 * outer list is held by reference and may be null, which counts as empty.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.R;
import com.mirevo.android.activity.AllCategoryListActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.activity.ViewAllProductsActivity;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.fragment.DashboardFragment;
import com.mirevo.android.model.DashboardTitleVO;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DashboardTitleVO> mList;
    public String AppType = "";
    /**
     * Kept so that view-all clicks can call leftAnim right after starting the next activity.
     */
    public DashboardFragment dashboardFragment;

    public MainAdapter(Context context, List<DashboardTitleVO> mList, DashboardFragment dashboardFragment) {
        this.context = context;
        this.mList = mList;
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates its layout against the parent without attaching it, because
        // RecyclerView attaches the returned view itself.
        switch (viewType) {
            case AppConstants.VIEW_TYPE_BRAND:
                View singleTile = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_horizontal_recycler_brand, parent, false);
                return new SingleHorizontalRecyclerBrand(singleTile);

            case AppConstants.VIEW_TYPE_HEADING:
                View headingLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_header, parent, false);
                return new HeadingViewHolder(headingLayout);

            case AppConstants.VIEW_TYPE_HORIZONTAL_LIST:
                View circularLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_horizontal_recycler, parent, false);
                return new SingleHorizontalRecycler(circularLayout);

            case AppConstants.VIEW_TYPE_GRID_ITEM:
                View gridLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_grid_list_item_layout, parent, false);
                return new GridViewHolder(gridLayout);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A null entry is allowed: getItemViewType returns 0 for it, and the null check below
        // skips every branch.
        final DashboardTitleVO mDashboardData = mList.get(position);
        AppType = Pref.getValue(context,AppConstants.PREF_IS_APP_TYPE,AppConstants.PREF_USER_APP);

        if (mDashboardData != null) {

            // The brand check is a separate if and not part of the chain below; a holder is only
            // ever one of these classes, so at most one branch runs.
            if (holder instanceof SingleHorizontalRecyclerBrand) 
            {
                if (mDashboardData.getDataBrand() != null)
                {
                    SingleHorizontalRecyclerBrand horizontalRecyclerHolder = (SingleHorizontalRecyclerBrand) holder;
                    // Every bind builds a new layout manager and nested adapter, and that adapter
                    // reads the Pref base URL again, so a recycled brand row shows this entry's
                    // data rather than the previous one.
                    horizontalRecyclerHolder.recycler_view_brand.setLayoutManager(new GridLayoutManager(context,2));
                    DashboardListAdapter singleItemRecylerviewAdapter = new DashboardListAdapter(context, mDashboardData.getDataBrand());
                    horizontalRecyclerHolder.recycler_view_brand.setAdapter(singleItemRecylerviewAdapter);
                }
                ((SingleHorizontalRecyclerBrand) holder).tvViewAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,AllCategoryListActivity.class);
                        context.startActivity(intent);
                        dashboardFragment.leftAnim();
                    }
                });

            }

            if (holder instanceof HeadingViewHolder) 
            {
                HeadingViewHolder headingHolderer = (HeadingViewHolder) holder;
                headingHolderer.mTitle.setText(mDashboardData.getCategoryTitle());
                headingHolderer.tvViewAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,ViewAllProductsActivity.class);
                        // Reads the entry at the position captured when this row was bound, giving
                        // ViewAllProductsActivity the category id under product_key and the title
                        // under product_value.
                        intent.putExtra("product_key",mList.get(position).getCategoryId());
                        intent.putExtra("product_value",mList.get(position).getCategoryTitle());
                        context.startActivity(intent);
                        dashboardFragment.leftAnim();
                    }
                });
            } else if (holder instanceof SingleHorizontalRecycler) {
                if (null != mDashboardData.getTilesData()) {
                    SingleHorizontalRecycler horizontalRecyclerHolder = (SingleHorizontalRecycler) holder;
                    // Horizontal and not reversed, so the nested product tiles run in list order
                    // from the start edge.
                    horizontalRecyclerHolder.recyclerView.setLayoutManager(
                            new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    DashboardHorizontalListAdapter singleItemRecylerviewAdapter = new DashboardHorizontalListAdapter(context, mDashboardData.getTilesData());
                    horizontalRecyclerHolder.recyclerView.setAdapter(singleItemRecylerviewAdapter);
                }

            }
        }

    }


    @Override
    public int getItemCount() {
        // A null list means zero rows, so RecyclerView never asks for a type or a bind at any
        // position.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Returns the entry's own view type, e.g. an entry carrying AppConstants.VIEW_TYPE_HEADING
     * gets a heading row; a null list or a null entry gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList == null) {
            return 0;
        }
        DashboardTitleVO object = mList.get(position);
        if (object != null) {
            return object.getView_type();
        }
        return 0;
    }

    /**
     * Heading row with title text and a view-all link; its private fields are reachable from
     * MainAdapter because MainAdapter encloses it.
     */
    public static class HeadingViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle,tvViewAll;

        HeadingViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.titleTextView);
            tvViewAll = itemView.findViewById(R.id.tvViewAll);
        }
    }

    public static class SingleHorizontalRecycler extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        SingleHorizontalRecycler(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);

        }
    }

    /**
     * Brand row with a nested RecyclerView for the brand grid and its own view-all link.
     */
    public static class SingleHorizontalRecyclerBrand extends RecyclerView.ViewHolder {
        public RecyclerView recycler_view_brand;
        public TextView tvViewAll;
        SingleHorizontalRecyclerBrand(View itemView) {
            super(itemView);
            recycler_view_brand = itemView.findViewById(R.id.recycler_view_brand);
            tvViewAll = itemView.findViewById(R.id.tvViewAll);
        }
    }

    /**
     * Grid item row that caches its image, title, price and address views plus a clickable
     * container.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivGridMainImage;
        public TextView tvHorizontalTitle,tvPrice,tvHorizontalAddress;
        public LinearLayout llMain;


        GridViewHolder(View itemView) {
            super(itemView);
            ivGridMainImage = itemView.findViewById(R.id.ivGridMainImage);
            tvHorizontalTitle = itemView.findViewById(R.id.tvHorizontalTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvHorizontalAddress = itemView.findViewById(R.id.tvHorizontalAddress);
            llMain = itemView.findViewById(R.id.llMain);
        }
    }

}
