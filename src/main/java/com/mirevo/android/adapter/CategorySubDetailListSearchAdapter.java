/*
 * Shows product search results as rows with name, struck-through list price, sell price, HTML
 * description and image, and lets the user change cart quantities from those rows. A row whose
 * product id is in the cart id list shows a quantity stepper; every other row shows an add button.
 * Stepper clicks send the new quantity through UpdateCartInfo for the matching cart line. The add
 * button opens a bottom sheet where the user picks a quantity, and addToCart posts it. The
 * dialog's views and the chosen product id, quantity and price live in adapter fields, so
 * bottomDialog must run before addToCart reads them. The context is cast to SearchActivity for the
 * dialog, so the adapter needs that activity as its context.
 */
package com.mirevo.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mirevo.android.core.Constant;
import com.mirevo.android.R;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.activity.ProductDetailScreen;
import com.mirevo.android.activity.SearchActivity;
import com.mirevo.android.api.ApiListeners;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.AddToCartVO;
import com.mirevo.android.model.CartListVO;
import com.mirevo.android.model.CategoryWiseProductListVO;
import com.mirevo.android.model.UpdateCartVO;
import com.mirevo.android.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CategorySubDetailListSearchAdapter extends RecyclerView.Adapter<CategorySubDetailListSearchAdapter.MyViewHolder> {
    public Context context;
    /**
     * Rows are bound from this list; filterList swaps in a new list in place of the old one.
     */
    private ArrayList<CategoryWiseProductListVO.Data> products;
    /**
     * Quantity in the open add-to-cart dialog, re-read from the dialog's counter text on every
     * click.
     */
    public int count = 1;
    public TextView tvName,tvAmt,tvTotal;
    public ImageView ivMinus,ivPlus;
    public Button btnCancel,btnAdd;

    /**
     * Product id and quantity captured when Add is tapped; addToCart sends these values, so they
     * must be set first.
     */
    public String p_id,crt_qty;
    public int amount;
    /**
     * Sell price of the product in the open dialog; every total shown is this times count.
     */
    public Double price;
    public boolean isFirstDialog = true;

    public String userID;
    public String AppType = "";
    public String image_base_url = "";
    /**
     * Read only in the constructor, so a stored order id or token that changes later is not seen
     * by this adapter.
     */
    public String orderId = "";
    public String userTokenEC;
    /**
     * Cart product ids, used only for membership: a bound product found here gets the stepper
     * instead of the add button.
     */
    public List<String> dataArrayListCart;
    /**
     * Full cart lines, matched to products by catalog product id; after a successful update their
     * qty holds the server-accepted value.
     */
    public ArrayList<CartListVO.Data> dataArrayListCartAllDetails;
    /**
     * Spinner of the most recently opened dialog, shown while addToCart waits for a reply.
     */
    SpinKitView progress;
    /**
     * Shared by all rows; each stepper click reloads it from that row's own counter text before
     * changing it.
     */
    public int countAlreadyCart = 1;
    /**
     * Default service; apiListenersExistClientLogin is used instead whenever userTokenEC is
     * non-empty.
     */
    public ApiListeners apiListeners;
    public ApiListeners apiListenersExistClientLogin;
    /**
     * Counter inside the dialog, separate from each row's holder.tvCount.
     */
    private TextView tvCount;

    /**
     * Reads the stored user id, asset base URL, order id and existing-user token, with an empty
     * string when a value is missing. It then builds two Retrofit services with Gson parsing and
     * 180-second connect and read timeouts: one on the default base URL and one on the
     * existing-client base URL.
     */
    public CategorySubDetailListSearchAdapter(Context context, ArrayList<CategoryWiseProductListVO.Data> products,
                                               List<String> dataArrayListCart,
                                               ArrayList<CartListVO.Data> dataArrayListCartAllDetails) {
        this.context = context;
        this.products = products;
        this.dataArrayListCart = dataArrayListCart;
        this.dataArrayListCartAllDetails = dataArrayListCartAllDetails;
        userID = Pref.getValue(context, AppConstants.PREF_USER_ID, "");
        image_base_url = Pref.getValue(context, AppConstants.PREF_ASSETS_BASE_URL, "");
        orderId = Pref.getValue(context, AppConstants.PREF_ORDER_ID, "");
        userTokenEC = Pref.getValue(context, AppConstants.PREF_EXISTING_USER_TOKEN, "");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .build();
        apiListeners = new Retrofit.Builder().baseUrl(Constant.WS_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiListeners.class);

        OkHttpClient clientEC = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .build();
        apiListenersExistClientLogin = new Retrofit.Builder().baseUrl(Constant.WS_BASE_URL_EXIST_CLIENT)
                .client(clientEC)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiListeners.class);

    }

    /**
     * Keeps the given list itself and redraws every row, so later changes to that list show up on
     * the next bind.
     */
    public void filterList(ArrayList<CategoryWiseProductListVO.Data> arrayList)
    {
        products = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.detail_screen_list_row_item_layout, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final CategoryWiseProductListVO.Data product = products.get(position);
        // Reloaded on every bind, so a changed app-type preference shows up as rows scroll into
        // view.
        AppType = Pref.getValue(context, AppConstants.PREF_IS_APP_TYPE, AppConstants.PREF_USER_APP);
        holder.tvName.setText(product.getName());
        holder.tvAmt.setText(context.getResources().getString(R.string.Rs) + " " + product.getList_price());
        holder.tvAmtOffer.setText(context.getResources().getString(R.string.Rs) + " " + product.getSell_price());
        // ORs in the strike-through flag so the view's other paint flags survive, crossing out the
        // list price beside the sell price.
        holder.tvAmt.setPaintFlags(holder.tvAmt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // API 24 and later takes the flags overload; older versions only have the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tvDesc.setText(Html.fromHtml(product.getDescription().trim(),
                    Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.tvDesc.setText(Html.fromHtml(product.getDescription().trim()));
        }
        // An empty image name skips the load and shows the placeholder.
        if(!product.getImage().equalsIgnoreCase("")){
            Picasso.with(context)
                    .load(image_base_url+product.getImage())
                    .error(R.drawable.default_placeholder)
                    .placeholder(R.drawable.default_placeholder)
                    .into(holder.ivImage);

        }
        else{
            // Cancels any load still running for this recycled image view, so an earlier row's
            // image cannot land here after the placeholder is set.
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.default_placeholder);
        }

        // Takes the quantity from the matching cart line; if several lines share the product id,
        // the last one wins.
        if (dataArrayListCart.contains(product.getId())) {
            for (int i=0;i<dataArrayListCartAllDetails.size();i++){
                if (dataArrayListCartAllDetails.get(i).getCatalog_product_id().equalsIgnoreCase(product.getId())){
                    holder.tvCount.setText(""+dataArrayListCartAllDetails.get(i).getQty());
                    countAlreadyCart = dataArrayListCartAllDetails.get(i).getQty();
                }
            }

            // Both branches set both views because rows are recycled and may still show the other
            // state.
            holder.LLAddQtyDirect.setVisibility(View.VISIBLE);
            holder.tvAddCart.setVisibility(View.GONE);
        }
        else{
            holder.tvAddCart.setVisibility(View.VISIBLE);
            holder.LLAddQtyDirect.setVisibility(View.GONE);

        }
        holder.ivMinusAlreadyCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's shown text is the source of truth. The minus button works only above
                // 1: a count of 3 becomes 2 and sends "2" for each matching cart line, while 1
                // stays 1 and sends nothing.
                countAlreadyCart = Integer.parseInt(holder.tvCount.getText().toString().trim());
                if (countAlreadyCart>1){
                    countAlreadyCart--;
                    holder.tvCount.setText(String.valueOf(countAlreadyCart));
                    for (int i=0;i<dataArrayListCartAllDetails.size();i++){
                        if (dataArrayListCartAllDetails.get(i).getCatalog_product_id().equalsIgnoreCase(product.getId())){
                            UpdateCartInfo(dataArrayListCartAllDetails.get(i).getId(),""+countAlreadyCart);
                        }
                    }
                }


            }
        });

        holder.ivPlusAlreadyCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Has no upper bound: 2 becomes 3 on screen before the server answers. If the
                // server rejects it, UpdateCartInfo rebinds and the row shows the kept quantity
                // again.
                countAlreadyCart = Integer.parseInt(holder.tvCount.getText().toString().trim());
                countAlreadyCart++;
                holder.tvCount.setText(String.valueOf(countAlreadyCart));
                for (int i=0;i<dataArrayListCartAllDetails.size();i++){
                    if (dataArrayListCartAllDetails.get(i).getCatalog_product_id().equalsIgnoreCase(product.getId())){
                        UpdateCartInfo(dataArrayListCartAllDetails.get(i).getId(),""+countAlreadyCart);
                    }
                }

            }
        });


        // Only a stock of exactly 0 counts as out of stock; any other value shows the quantity
        // area.
        if( product.getStock() == 0){
            holder.LLQtyVisible.setVisibility(View.GONE);
            holder.LLOutOfStockVisible.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.LLQtyVisible.setVisibility(View.VISIBLE);
            holder.LLOutOfStockVisible.setVisibility(View.GONE);
        }
        holder.tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog(product);
            }
        });

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product is passed to ProductDetailScreen through stored preferences, not
                // intent extras, so these writes must happen before the activity starts.
                Pref.setValue(context, AppConstants.PREF_SUB_CATEGORY_NAME_ENG, product.getName());
                Pref.setValue(context, AppConstants.PREF_PRODUCT_ID, ""+ product.getId());
                Intent intent = new Intent(context, ProductDetailScreen.class);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Pushes a changed quantity for one cart line. An accepted quantity is kept in that cart line,
     * so a row bound again shows it; a rejected one shows the server's message and rebinds the rows
     * with the kept quantities. Transport failures show as an alert. Offline, nothing is sent and
     * only the no-connection alert shows.
     */
    public void UpdateCartInfo(String id, String qty) {
        if (CommonUtils.isNetConnected(context)){
            Call<UpdateCartVO> call;
            // A non-empty existing-user token picks the existing-client endpoint and sends the
            // token. Otherwise the default endpoint is called without it. Both send the order id,
            // cart line id and quantity.
            if (!userTokenEC.equalsIgnoreCase("")){
                call = apiListenersExistClientLogin.UpdateCartInfo_EC(AppConstants.APP_ID,
                        "YOUR_API_KEY",userTokenEC,orderId,id,qty);
            }
            else{
                call = apiListeners.UpdateCartInfo(AppConstants.APP_ID,
                        "YOUR_API_KEY",orderId,id,qty);
            }
            call.enqueue(new Callback<UpdateCartVO>() {
                @Override
                public void onResponse(Call<UpdateCartVO> call, Response<UpdateCartVO> response) {
                    // Retrofit leaves the body null for unsuccessful HTTP codes; nothing happens
                    // then, and the row keeps the unconfirmed count.
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            for (int i=0;i<dataArrayListCartAllDetails.size();i++){
                                if (dataArrayListCartAllDetails.get(i).getId().equalsIgnoreCase(id)){
                                    // qty was built from an int, so parsing it back cannot fail
                                    // here.
                                    dataArrayListCartAllDetails.get(i).setQty(Integer.parseInt(qty));
                                }
                            }
                        }
                        else{
                            CommonUtils.showAlertDialog(context, response.body().getMessage());
                            notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UpdateCartVO> call, Throwable t) {
                    CommonUtils.showAlertDialog(context, t.getMessage());
                    t.printStackTrace();
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(context);
        }

    }
    /**
     * The quantity starts at the layout's initial tvCount value plus one. Totals are price × count
     * with two decimals, so a price of 120.0 with count 3 shows 360.00 followed by "/-".
     */
    private void bottomDialog(CategoryWiseProductListVO.Data data ) {
        // The context must be a SearchActivity; it supplies the inflater and, later, the
        // place-order dialog and the cart badge.
        final View view = ((SearchActivity)context).getLayoutInflater().inflate(R.layout.dialog_add_to_cart, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context,
                R.style.BottomSheetDialog);
        isFirstDialog = true;
        mBottomSheetDialog.setContentView(view);
        // Each opening reassigns the shared view fields, so handlers and addToCart act on the
        // newest dialog.
        tvName=mBottomSheetDialog.findViewById(R.id.tvName);
        ivMinus=mBottomSheetDialog.findViewById(R.id.ivMinus);
        tvCount=mBottomSheetDialog.findViewById(R.id.tvCount);
        tvAmt=mBottomSheetDialog.findViewById(R.id.tvAmt);
        tvTotal=mBottomSheetDialog.findViewById(R.id.tvTotal);
        progress = mBottomSheetDialog.findViewById(R.id.spin_kit);
        ivPlus=mBottomSheetDialog.findViewById(R.id.ivPlus);
        btnCancel = mBottomSheetDialog.findViewById(R.id.btnCancel);
        btnAdd = mBottomSheetDialog.findViewById(R.id.btnAdd);

        tvName.setText(data.getName());
        price = data.getSell_price().doubleValue();
        // Starts from the layout's counter text, so a counter of 0 opens at 1 and the total shows
        // price × 1.
        count=Integer.parseInt(tvCount.getText().toString().trim());
        count++;
        tvCount.setText(String.valueOf(count));
        tvTotal.setText(context.getString(R.string.Rs)+" "+new DecimalFormat("0.00").format(price*count)+"/-");
        tvAmt.setText(context.getString(R.string.Rs)+" "+new DecimalFormat("0.00").format(price*count)+"/-");


        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count=Integer.parseInt(tvCount.getText().toString().trim());
                // Same floor of 1 as the row stepper; at 1 neither the count nor the totals
                // change.
                if(count>1){
                    count--;
                    tvCount.setText(String.valueOf(count));
                    tvAmt.setText(context.getString(R.string.Rs)+" "+new DecimalFormat("0.00").format(price*count)+"/-");
                    tvTotal.setText(context.getString(R.string.Rs)+" "+new DecimalFormat("0.00").format(price*count)+"/-");
                }
            }
        });
        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increasing the count also makes Add and Cancel visible.
                btnAdd.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                count=Integer.parseInt(tvCount.getText().toString().trim());
                count++;
                tvCount.setText(String.valueOf(count));
                tvTotal.setText(context.getString(R.string.Rs)+" "+new DecimalFormat("0.00").format(price*count)+"/-");
                tvAmt.setText(context.getString(R.string.Rs)+" "+new DecimalFormat("0.00").format(price*count)+"/-");
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                ((SearchActivity)context).overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                p_id=data.getId()+"";
                crt_qty=tvCount.getText().toString().trim();

                // An existing-user token always goes straight to addToCart. Without a token and
                // with no order id yet, the order-creation flag decides. While it is false,
                // SearchActivity's place-order dialog gets the product id and quantity and this
                // sheet closes. Any other case adds directly.
                if (!userTokenEC.equalsIgnoreCase("")) {
                    addToCart(mBottomSheetDialog);
                }
                else {
                    if (orderId.equalsIgnoreCase("")){
                        if (!AppConstants.isCreateOrder){
                            ((SearchActivity)context).bottomDialogPlaceOrder(p_id, crt_qty);
                            mBottomSheetDialog.dismiss();
                        }
                        else {
                            addToCart(mBottomSheetDialog);
                        }

                    }else {
                        addToCart(mBottomSheetDialog);
                    }
                }
            }
        });

        // The close icon behaves like Cancel: it dismisses the sheet with the same slide-down
        // transition.
        ImageView ivClose = mBottomSheetDialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                ((SearchActivity)context).overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        mBottomSheetDialog.show();


    }
    private void addToCart(final BottomSheetDialog mBottomSheetDialog) {
        if (CommonUtils.isNetConnected(context)){
            // The spinner stays visible until a reply or failure arrives. Endpoint choice follows
            // the same token rule as UpdateCartInfo, sending product id, quantity and order id.
            progress.setVisibility(View.VISIBLE);
            Call<AddToCartVO> call;
            if (!userTokenEC.equalsIgnoreCase("")) {
                call = apiListenersExistClientLogin.AddToCart_EC(AppConstants.APP_ID,
                        "YOUR_API_KEY",userTokenEC,p_id, crt_qty,orderId);
            }
            else{
                call = apiListeners.AddToCart(AppConstants.APP_ID,
                        "YOUR_API_KEY",p_id, crt_qty,orderId);
            }
            call.enqueue(new Callback<AddToCartVO>() {
                @Override
                public void onResponse(Call<AddToCartVO> call, Response<AddToCartVO> response) {
                    if (response!=null){
                        if (response.body()!=null){
                            if(response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {

                                if (response.body().getData() != null) {
                                    // The stored cart count goes up by one per successful add,
                                    // whatever the quantity: "4" becomes 5, and the badge shows 5.
                                    int count = Integer.parseInt(Pref.getValue(context,AppConstants.PREF_CART_COUNT,"0"))+1;
                                    Pref.setValue(context,AppConstants.PREF_CART_COUNT,String.valueOf(count));
                                    ((SearchActivity)context).cart_badge.setVisibility(View.VISIBLE);
                                    ((SearchActivity)context).cart_badge.setText(String.valueOf(count));
                                    mBottomSheetDialog.dismiss();
                                    Toast.makeText(context, context.getResources().getString(R.string.added_cart), Toast.LENGTH_SHORT).show();
                                    ((SearchActivity)context).overridePendingTransition(R.anim.stay, R.anim.slide_down);

                                }
                                else{
                                    // Success without data still closes the sheet, but shows the
                                    // server's message instead of the confirmation.
                                    mBottomSheetDialog.dismiss();
                                    ((SearchActivity)context).overridePendingTransition(R.anim.stay, R.anim.slide_down);
                                    CommonUtils.showAlertDialog(context, response.body().getMessage());

                                }

                            }

                            else{
                                mBottomSheetDialog.dismiss();
                                ((SearchActivity)context).overridePendingTransition(R.anim.stay, R.anim.slide_down);
                                CommonUtils.showAlertDialog(context, response.body().getMessage());
                            }

                        }
                    }
                    // Runs after any reply, including a null body, which leaves the sheet open
                    // with no message.
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<AddToCartVO> call, Throwable t) {
                    // A transport failure hides the spinner but leaves the sheet open, so Add can
                    // be tapped again.
                    CommonUtils.showAlertDialog(context, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline, nothing is sent, the spinner stays hidden and the sheet stays open.
            CommonUtils.showAlertNoInternetConnection(context);
        }
    }
    @Override
    public int getItemCount() {return products.size();}

    /**
     * Looks up each row's views once, when the row is inflated, so every later bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName,tvDesc,tvAmt,tvAmtOffer;
        public ImageView tvAddCart;
        public ImageView ivImage;
        public LinearLayout llMain;
        public LinearLayout LLOutOfStockVisible,LLQtyVisible,LLAddQtyDirect;
        public TextView tvCount;
        public ImageView ivPlusAlreadyCart,ivMinusAlreadyCart;



        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.name);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvAmt = itemView.findViewById(R.id.tvAmt);
            tvAmtOffer = itemView.findViewById(R.id.tvAmtOffer);
            tvAddCart = itemView.findViewById(R.id.tvAddCart);
            ivImage = itemView.findViewById(R.id.ivImage);
            llMain = itemView.findViewById(R.id.llMain);
            LLOutOfStockVisible = itemView.findViewById(R.id.LLOutOfStockVisible);
            LLQtyVisible = itemView.findViewById(R.id.LLQtyVisible);
            tvCount=itemView.findViewById(R.id.tvCount);
            LLAddQtyDirect = itemView.findViewById(R.id.LLAddQtyDirect);
            ivPlusAlreadyCart=itemView.findViewById(R.id.ivPlusAlreadyCart);
            ivMinusAlreadyCart=itemView.findViewById(R.id.ivMinusAlreadyCart);

        }
    }
}
