/*
 * Shows offers as rows, each with the product name, an expiry date, a quantity-and-rate line and a
 * product image loaded by Picasso. The assets base URL and a company phone number are read from
 * Pref once, at construction. Tapping a row whose product id is non-empty opens showAlertDialog.
 * Its call button hands the phone number to the dialer, and its detail button stores the product's
 * title and id through Pref before opening ProductDetailScreen. filterList swaps the backing list
 * and rebinds every row.
 */
package com.mirevo.android.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.R;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.activity.ProductDetailScreen;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.OfferListVO;
import com.mirevo.android.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.MyViewHolder> {

    public Context context;
    private List<OfferListVO.Data> offers;
    public String image_base_url = "";
    /**
     * Read once in the constructor and used both in the dialog text and in the tel: URI, so a
     * number saved later is not seen until a new adapter is built.
     */
    public  String phone;

     public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvDate,tvPrice;
        public ImageView ivImage, ivProfile;
        public LinearLayout llMain;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.name);
            tvDate = view.findViewById(R.id.tvDate);
            tvPrice = view.findViewById(R.id.tvPrice);
            ivImage = view.findViewById(R.id.ivImage);
            ivProfile = view.findViewById(R.id.img_profile);
            llMain =  view.findViewById(R.id.llMain);
        }
    }


    public OfferListAdapter(Context context, List<OfferListVO.Data> offers) {
          this.context = context;
          this.offers = offers;
          image_base_url = Pref.getValue(context,AppConstants.PREF_ASSETS_BASE_URL,"");
        phone = Pref.getValue(this.context, AppConstants.PREF_COMPANY_PHONE,"");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offer_list_row_item_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    public void filterList(ArrayList<OfferListVO.Data> filteredList) {
        // Replaces the list by reference; notifyDataSetChanged then rebinds all rows without
        // reporting which items changed.
        this.offers = filteredList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
          final OfferListVO.Data offer = offers.get(position);

          holder.tvName.setText(offer.getCatalog_product_name());
          holder.tvDate.setText("Valid till: "+ CommonUtils.dateFormat(offer.getExpiry_at()));
          // Uses the quantity and rate exactly as given, e.g. qty 3 and rate 120 show "Buy 3 qty @
          // Rs. 120 only!".
          holder.tvPrice.setText("Buy "+offer.getOffer_qty()+" qty @ Rs. "+offer.getOffer_rate()+" only!");

        // A null or empty image name skips loading and shows the placeholder.
        if (offer.getCatalog_product_image() != null && !offer.getCatalog_product_image().equalsIgnoreCase(""))
        {
            Picasso.with(context).load(image_base_url+offer.getCatalog_product_image())
                    .error(R.drawable.default_placeholder)
                    .placeholder(R.drawable.default_placeholder)
                    .into(holder.ivImage);
        }
        else
        {
            // Cancels any load still pending from an earlier offer on this recycled holder, so its
            // image cannot replace the placeholder.
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.default_placeholder);
        }

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null id and an empty id both make the tap do nothing; otherwise the dialog is
                // built with this offer's id and name captured for its buttons.
                if (offer.getCatalog_product_id()!=null)
                {
                    if (!offer.getCatalog_product_id().equalsIgnoreCase(""))
                    {
                        showAlertDialog(context,"Thank you for your interest! Please contact us on "+phone+" to get this offer.",
                                offer.getCatalog_product_id(),
                                offer.getCatalog_product_name());
                    }
                }
            }
        });
    }

    /**
     * Builds and shows a cancelable dialog titled with the app name; cancelling it, e.g. with
     * back, runs neither button. The context parameter serves the builder and both button actions.
     */
    public  void showAlertDialog(final Context context, String message,final String id, final String title){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getString(R.string.app_name))
                .setCancelable(true)
                .setMessage(message)
                .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still places the call and the app itself starts no call.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                        context.startActivity(callIntent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.detail, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before navigating, and the two Pref writes
                        // precede startActivity because the Intent carries no extras, leaving the
                        // stored title and id as the only handover.
                        dialog.dismiss();
                        Intent intent = new Intent(context, ProductDetailScreen.class);
                        Pref.setValue(context,AppConstants.PREF_SUB_CATEGORY_NAME_ENG,title);
                        Pref.setValue(context,AppConstants.PREF_PRODUCT_ID,id);
                        context.startActivity(intent);
                    }
                })
                .setIcon(R.drawable.app_logo)
                .show();
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }
}
