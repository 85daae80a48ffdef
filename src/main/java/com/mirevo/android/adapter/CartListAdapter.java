/*
 * Shows cart lines as RecyclerView rows with a name, a price, an editable quantity and an image,
 * and sends each change back to the hosting CartActivity: the close button calls DeleteCartInfo,
 * while minus, plus and a confirmed typed quantity call UpdateCartInfo with the new quantity as a
 * string. The context must therefore be a CartActivity, or the casts in the handlers throw
 * ClassCastException. The constructor reads the user id and the assets base URL from Pref and
 * builds a Retrofit ApiListeners client. filterList swaps in a new list and redraws every row.
 */
package com.mirevo.android.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.core.Constant;
import com.mirevo.android.R;
import com.mirevo.android.activity.CartActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.api.ApiListeners;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.CartListVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.MyViewHolder> {
    public Context context;
    /**
     * Held by reference and replaced as a whole by filterList.
     */
    private ArrayList<CartListVO.Data> cartItems;
    public String userID = "";
    /**
     * A scratch quantity shared by every row; each minus or plus click overwrites it from that
     * row's field before using it, so no value carries over from one click to the next.
     */
    public int count = 1;
    /**
     * Prefix joined to each item's relative image path; when the preference is unset it is empty
     * and the path is loaded as it stands.
     */
    public String image_base_url = "";
    public ApiListeners apiListeners;

    public CartListAdapter(Context context, ArrayList<CartListVO.Data> cartItems) {
        this.context = context;
        this.cartItems = cartItems;
        // Both preference reads fall back to an empty string when unset.
        userID = Pref.getValue(context, AppConstants.PREF_USER_ID, "");
        image_base_url = Pref.getValue(context, AppConstants.PREF_ASSETS_BASE_URL, "");

        // Allows 180 seconds to connect and 180 seconds between reads before a call fails.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.WS_BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // ApiListeners calls resolve against Constant.WS_BASE_URL, with JSON bodies converted by
        // Gson.
        apiListeners = retrofit.create(ApiListeners.class);
    }

    public void filterList(ArrayList<CartListVO.Data> filteredList) {
        cartItems = filteredList;
        // notifyDataSetChanged rebinds every visible row, since the adapter is not told which rows
        // differ.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_screen_list_row_item_layout, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final CartListVO.Data cartItem = cartItems.get(position);
        holder.tvName.setText(cartItem.getName());
        // The R.string.Rs text is placed directly before the raw value, with no separator.
        holder.tvAmt.setText(context.getString(R.string.Rs) + cartItem.getValue());
        // Concatenating with an empty string turns the numeric quantity into text for the field.
        holder.tvCount.setText("" + cartItem.getQty());

        if (!cartItem.getImage().equalsIgnoreCase("")) {
            // The full image URL is the assets base URL plus the item's image path. An empty path
            // skips the load and shows the placeholder.
            Picasso.with(context).load(image_base_url + cartItem.getImage()).error(R.drawable.default_placeholder).placeholder(R.drawable.default_placeholder).into(holder.ivImage);
        } else {
            // Cancelling stops an earlier load for this reused holder from finishing later and
            // replacing the placeholder.
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.default_placeholder);
        }

        // The delete call receives the row's current position, which moves as other rows are removed.
        holder.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CartActivity) context).DeleteCartInfo(cartItem.getId(), cartItem.getValue(), holder.getAdapterPosition());
            }
        });

        holder.tvCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Send the typed quantity once the user confirms it with enter or "done"
        holder.tvCount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // A hardware enter key comes with a KeyEvent, while a soft keyboard done action
                // may come with a null event, so the event is checked for null before its key code
                // is read.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // Hides the cursor once the quantity is confirmed.
                    holder.tvCount.setCursorVisible(false);
                    ((CartActivity) context).UpdateCartInfo(cartItem.getId(), holder.tvCount.getText().toString().trim(), position);
                }
                // Returning false leaves the action unconsumed, so the default handling, such as
                // the keyboard closing on done, still runs.
                return false;
            }
        });

        holder.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the quantity from the field rather than the model, so a typed but
                // unconfirmed number is used; an empty or non-numeric field counts as the line's
                // quantity. The quantity never goes below 1; minus at 1 does nothing.
                try {
                    count = Integer.parseInt(holder.tvCount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    count = cartItem.getQty();
                }
                if (count > 1) {
                    count--;
                    holder.tvCount.setText(String.valueOf(count));
                    ((CartActivity) context).UpdateCartInfo(cartItem.getId(), String.valueOf(count), position);
                }
            }
        });

        // Reads the field the same way as minus, but with no upper limit: a field showing 3
        // becomes 4, which is shown and sent at once; a blank field with a line quantity of 2
        // becomes 3.
        holder.ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    count = Integer.parseInt(holder.tvCount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    count = cartItem.getQty();
                }
                {
                    count++;
                    holder.tvCount.setText(String.valueOf(count));
                    ((CartActivity) context).UpdateCartInfo(cartItem.getId(), String.valueOf(count), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which is the one last passed to filterList if that was called.
        return cartItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvAmt;
        /**
         * An EditText, so the quantity can be typed as well as stepped with minus and plus.
         */
        public EditText tvCount;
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
