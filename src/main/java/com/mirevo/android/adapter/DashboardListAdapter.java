/*
 * Shows category entries as rows with a name, a description and an image that Picasso loads from
 * the Pref-stored assets base URL plus the image name. filterList can swap the backing list, after
 * which every visible row is rebound. Only a tap on a row's image acts: it stores the displayed
 * name and the category id through Pref, then opens CategorySubDetailActivity.
 */
package com.mirevo.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.R;
import com.mirevo.android.activity.CategorySubDetailActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.DashboardVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DashboardListAdapter extends RecyclerView.Adapter<DashboardListAdapter.MyViewHolder> {

    public Context context;
    private List<DashboardVO.Data> categories;
    public String image_base_url = "";

     public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvDesc;
        public ImageView ivImage, ivProfile;
        public RelativeLayout rowLayout;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.name);
            tvDesc = view.findViewById(R.id.tvDesc);
            ivImage = view.findViewById(R.id.ivImage);
            ivProfile = view.findViewById(R.id.img_profile);
            rowLayout = view.findViewById(R.id.ll_row1);
        }
    }


    public DashboardListAdapter(Context context, List<DashboardVO.Data> categories) {
          this.context = context;
          this.categories = categories;
          // Read once per adapter instance; a newly built adapter reads it again.
          image_base_url = Pref.getValue(context,AppConstants.PREF_ASSETS_BASE_URL,"");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_list_row_item_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    public void filterList(ArrayList<DashboardVO.Data> filteredList) {
        // The filtered list replaces the backing list outright rather than being merged into it.
        // notifyDataSetChanged then rebinds all rows, since no finer change is reported, and an
        // empty list leaves zero rows.
        this.categories = filteredList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
          final DashboardVO.Data category = categories.get(position);

          holder.tvName.setText(category.getName());
          holder.tvDesc.setText(category.getDescription());

        // An empty image name skips loading and shows the placeholder. A null name would throw
        // here.
        if (!category.getImage().equalsIgnoreCase(""))
        {
            Picasso.with(context).load(image_base_url+category.getImage())
                    .error(R.drawable.default_placeholder)
                    .placeholder(R.drawable.default_placeholder)
                    .into(holder.ivImage);
        }
        else
        {
            // Stops a pending load started for whichever category this recycled holder showed
            // before, so that image cannot overwrite the placeholder.
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.default_placeholder);
        }
        // The listener sits on the image view only, so taps elsewhere in the row do nothing here.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the name as displayed and trimmed, so a displayed " Fruits " is stored as
                // "Fruits". Both Pref writes precede startActivity because the Intent carries no
                // extras.
                Pref.setValue(context, AppConstants.PREF_CATEGORY_NAME,holder.tvName.getText().toString().trim());
                Pref.setValue(context,AppConstants.PREF_CATEGORY_ID,category.getId());
                Intent intent = new Intent(context,CategorySubDetailActivity.class);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
