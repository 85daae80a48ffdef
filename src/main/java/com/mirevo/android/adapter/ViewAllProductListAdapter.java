/*
 * Shows catalogue products in a RecyclerView and lets the user add them to a cart or change a cart
 * quantity. Each row shows the name, the struck-through list price, the selling price, an HTML
 * description and an image. A row whose product id is in the cart id list shows plus and minus
 * controls that send quantity updates through UpdateCartInfo; any other row shows an add button
 * that opens a bottom sheet, where a quantity is picked before addToCart runs. The constructor
 * builds two Retrofit clients, and both network methods pick the existing-client one when a stored
 * token is non-empty. The bottom sheet's views and the chosen product id and quantity sit in
 * adapter fields, so addToCart reads whatever bottomDialog stored last.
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
import com.mirevo.android.activity.ViewAllProductsActivity;
import com.mirevo.android.api.ApiListeners;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.AddToCartVO;
import com.mirevo.android.model.CartListVO;
import com.mirevo.android.model.DashboardNewVO;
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

public class ViewAllProductListAdapter extends RecyclerView.Adapter<ViewAllProductListAdapter.MyViewHolder>
{

    public Context context;
    /**
     * Rows currently shown; replaced as a whole by filterList.
     */
    private ArrayList<DashboardNewVO.Data> products;

    /**
     * Refreshed from preferences on every bind, defaulting to the user app type.
     */
    public String AppType = "";

    /**
     * Quantity shown in the open bottom sheet; every change first reads it back from that sheet's
     * tvCount text.
     */
    public int count = 1;
    public Button btnCancel;
    public Button btnAdd;
    /**
     * Product id and quantity chosen in the sheet, stored by the Add button and sent by addToCart.
     */
    public String p_id;
    public String crt_qty;
    public TextView tvName;
    /**
     * Counter of the most recently opened bottom sheet, not of a row; row counters live in
     * MyViewHolder.
     */
    private TextView tvCount;
    public ImageView ivPlus;
    public ImageView ivMinus;
    public TextView tvAmt;
    /**
     * Selling price of the product in the open sheet, multiplied by count for the totals.
     */
    public Double price;
    public TextView tvTotal;
    public boolean isFirstDialog = true;
    /**
     * Spinner inside the current sheet, visible while addToCart waits for the server.
     */
    SpinKitView progress;
    /**
     * Prefix joined directly with each product's image name to form the load URL.
     */
    public String image_base_url = "";
    /**
     * Read once in the constructor and sent with both cart calls; empty means no order exists yet,
     * which changes what the Add button does.
     */
    public String orderId = "";
    public int amount;
    /**
     * Product ids already in the cart; membership alone decides whether a row shows quantity
     * controls or the add button.
     */
    public List<String> dataArrayListCart;
    /**
     * Cart lines, matched to products by catalog product id; each gives the quantity to show and
     * the cart line id that updates must send.
     */
    public ArrayList<CartListVO.Data> dataArrayListCartAllDetails;
    /**
     * One value shared by all rows; it holds whichever quantity was read or written last, so the
     * listeners re-read it from the row's own text.
     */
    public int countAlreadyCart = 1;

    /**
     * An empty token selects the guest endpoints, any other value the existing-client endpoints.
     */
    public String userTokenEC;
    public ApiListeners apiListeners;
    public ApiListeners apiListenersExistClientLogin;

    /**
     * The lists are stored as given, so quantities written by UpdateCartInfo change the caller's
     * CartListVO.Data objects too.
     */
    public ViewAllProductListAdapter(Context context, ArrayList<DashboardNewVO.Data> products, List<String> dataArrayListCart, ArrayList<CartListVO.Data> dataArrayListCartAllDetails)
    {
        this.context = context;
        this.products = products;
        this.dataArrayListCart = dataArrayListCart;
        this.dataArrayListCartAllDetails = dataArrayListCartAllDetails;
        // Both preferences are read only here; a later change to either is not seen until a new
        // adapter is built.
        this.image_base_url = Pref.getValue(context, AppConstants.PREF_ASSETS_BASE_URL, "");
        this.orderId = Pref.getValue(context, AppConstants.PREF_ORDER_ID, "");

        //Existing client Login
        userTokenEC = Pref.getValue(context, AppConstants.PREF_EXISTING_USER_TOKEN, "");

        //API For New Client Login
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.WS_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Guest endpoints on WS_BASE_URL.
        apiListeners = retrofit.create(ApiListeners.class);

        //API For Existing Client Login
        final OkHttpClient clientEC = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS).build();

        final Retrofit retrofitEC = new Retrofit.Builder()
                .baseUrl(Constant.WS_BASE_URL_EXIST_CLIENT)
                .client(clientEC)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Same interface on WS_BASE_URL_EXIST_CLIENT, used when userTokenEC is non-empty.
        apiListenersExistClientLogin = retrofitEC.create(ApiListeners.class);

    }


    /**
     * Swaps in a new list and redraws every row.
     */
    public void filterList(ArrayList<DashboardNewVO.Data> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches it
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_screen_list_row_item_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        final DashboardNewVO.Data product = products.get(position);
        // Holders are recycled, so every visibility, text and listener below is set on every bind
        // to overwrite what the previous product left.
        AppType = Pref.getValue(context, AppConstants.PREF_IS_APP_TYPE, AppConstants.PREF_USER_APP);
        holder.tvName.setText(product.getName());
        holder.tvAmt.setText(context.getResources().getString(R.string.Rs) + " " + product.getList_price());
        holder.tvAmtOffer.setText(context.getResources().getString(R.string.Rs) + " " + product.getSell_price());
        // OR keeps the view's existing paint flags while adding the strike-through.
        holder.tvAmt.setPaintFlags(holder.tvAmt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The two-argument Html.fromHtml exists from API 24 (N); older devices use the
        // one-argument form. trim() requires a non-null description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tvDesc.setText(Html.fromHtml(product.getDescription().trim(), Html.FROM_HTML_MODE_COMPACT));
        }else {
            holder.tvDesc.setText(Html.fromHtml(product.getDescription().trim()));
        }
        // An empty image name skips the Picasso load and shows the placeholder.
        if (!product.getImage().equalsIgnoreCase("")) {
            Picasso.with(context).load(image_base_url + product.getImage())
                    .error(R.drawable.default_placeholder)
                    .placeholder(R.drawable.default_placeholder).into(holder.ivImage);
        } else {
            // Without the cancel, a Picasso load still pending from the product this holder showed
            // before could finish later and replace the placeholder.
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.default_placeholder);
        }


        // Checking product if already in The cart or Not
        if (dataArrayListCart.contains(product.getId())) {

            //Product is already in cart: show its quantity controls instead of the add to cart button
            for (int i = 0; i < dataArrayListCartAllDetails.size(); i++) {
                // If several cart lines carry this product id, the last one's quantity is what the
                // row shows.
                if (dataArrayListCartAllDetails.get(i).getCatalog_product_id().equalsIgnoreCase(product.getId())) {
                    holder.tvCount.setText("" + dataArrayListCartAllDetails.get(i).getQty());
                    countAlreadyCart = dataArrayListCartAllDetails.get(i).getQty();
                }
            }

            // Rows in the cart hide the add button; the two layouts never show together.
            holder.LLAddQtyDirect.setVisibility(View.VISIBLE);
            holder.tvAddCart.setVisibility(View.GONE);

        } else {

            holder.tvAddCart.setVisibility(View.VISIBLE);
            holder.LLAddQtyDirect.setVisibility(View.GONE);
        }


        // Reads the row's own counter because countAlreadyCart may hold another row's value. At 1
        // nothing happens, so the quantity never goes below 1; at 3 the row shows 2 and an update
        // for "2" is sent.
        holder.ivMinusAlreadyCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countAlreadyCart = Integer.parseInt(holder.tvCount.getText().toString().trim());
                if (countAlreadyCart > 1) {
                    countAlreadyCart--;
                    holder.tvCount.setText(String.valueOf(countAlreadyCart));

                    for (int i = 0; i < dataArrayListCartAllDetails.size(); i++) {
                        if (dataArrayListCartAllDetails.get(i).getCatalog_product_id().equalsIgnoreCase(product.getId())) {
                            // The row shows the new number before the server answers;
                            // UpdateCartInfo rebinds the rows only if the server rejects it.
                            UpdateCartInfo(dataArrayListCartAllDetails.get(i).getId(), "" + countAlreadyCart);
                        }
                    }
                }
            }
        });

        // No upper limit here; a counter showing 4 becomes 5 and "5" is sent for each matching
        // cart line.
        holder.ivPlusAlreadyCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                countAlreadyCart = Integer.parseInt(holder.tvCount.getText().toString().trim());
                countAlreadyCart++;
                holder.tvCount.setText(String.valueOf(countAlreadyCart));

                for (int i = 0; i < dataArrayListCartAllDetails.size(); i++) {
                    if (dataArrayListCartAllDetails.get(i).getCatalog_product_id().equalsIgnoreCase(product.getId())) {
                        UpdateCartInfo(dataArrayListCartAllDetails.get(i).getId(), "" + countAlreadyCart);
                    }
                }
            }
        });

        // A stock of exactly zero hides the quantity section and shows the out-of-stock section;
        // any other value, negative included, shows quantities.
        if(product.getStock() == 0){
            holder.LLQtyVisible.setVisibility(View.GONE);
            holder.LLOutOfStockVisible.setVisibility(View.VISIBLE);
        }else{
            holder.LLQtyVisible.setVisibility(View.VISIBLE);
            holder.LLOutOfStockVisible.setVisibility(View.GONE);
        }
        holder.tvAddCart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The sheet works on this row's product, captured when the row was bound.
                bottomDialog(product);
            }
        });
        holder.llMain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The detail screen gets the product from preferences, not intent extras, so both
                // values are written before the activity starts.
                Pref.setValue(context, AppConstants.PREF_SUB_CATEGORY_NAME_ENG, product.getName());
                Pref.setValue(context, AppConstants.PREF_PRODUCT_ID, ""+product.getId());
                Intent intent = new Intent(context, ProductDetailScreen.class);
                context.startActivity(intent);
            }
        });
    }



    /**
     * When an existing-client token is stored, the existing-client endpoint is used and the token
     * is sent. Otherwise the guest endpoint is used. The caller has already changed the displayed
     * count. An accepted quantity is kept in the cart line, so a row bound again shows it; a
     * rejected one shows the server's message and rebinds the rows with the kept quantities.
     */
    public void UpdateCartInfo(String cartItemId, String quantity)
    {
        // Offline, only an alert is shown; the row counter the caller already changed stays as it
        // is.
        if (CommonUtils.isNetConnected(context)) {

            Call<UpdateCartVO> call;

            if(!userTokenEC.equalsIgnoreCase("")){
                call = apiListenersExistClientLogin.UpdateCartInfo_EC(AppConstants.APP_ID, "YOUR_API_KEY", userTokenEC, orderId, cartItemId, quantity);
            }else{
                call = apiListeners.UpdateCartInfo(AppConstants.APP_ID, "YOUR_API_KEY", orderId, cartItemId, quantity);
            }

            call.enqueue(new Callback<UpdateCartVO>() {
                @Override
                public void onResponse(Call<UpdateCartVO> call, Response<UpdateCartVO> response) {
                    // A null body, as Retrofit gives for a non-2xx status, is ignored: no alert
                    // and no rebind.
                    if(response.body() != null){
                        if(response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)){
                            for (int i = 0; i < dataArrayListCartAllDetails.size(); i++) {
                                // Matches by cart line id, not product id, and stores the quantity
                                // the caller sent, so a later bind shows it.
                                if (dataArrayListCartAllDetails.get(i).getId().equalsIgnoreCase(cartItemId)) {
                                    dataArrayListCartAllDetails.get(i).setQty(Integer.parseInt(quantity));
                                }
                            }
                        }else{
                            CommonUtils.showAlertDialog(context, response.body().getMessage());
                            // Rebinding reads quantities back from dataArrayListCartAllDetails,
                            // which still holds the last accepted value, so the row drops the
                            // rejected number.
                            notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UpdateCartVO> call, Throwable t) {
                    // A failed call only shows the error; the row keeps the changed number while
                    // the stored quantity stays as it was.
                    CommonUtils.showAlertDialog(context, t.getMessage());
                    t.printStackTrace();
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(context);
        }
    }



    /**
     * Casts context to ViewAllProductsActivity, so the adapter must be created with that activity
     * for the sheet and its buttons to work.
     */
    private void bottomDialog(DashboardNewVO.Data product)
    {
        View view = ((ViewAllProductsActivity)context).getLayoutInflater().inflate(R.layout.dialog_add_to_cart, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        isFirstDialog = true;
        mBottomSheetDialog.setContentView(view);
        // These adapter fields are pointed at the new sheet's views on every open, so listeners
        // and addToCart always act on the latest sheet.
        tvName = mBottomSheetDialog.findViewById(R.id.tvName);
        ivMinus = mBottomSheetDialog.findViewById(R.id.ivMinus);
        tvCount = mBottomSheetDialog.findViewById(R.id.tvCount);
        tvAmt = mBottomSheetDialog.findViewById(R.id.tvAmt);
        tvTotal = mBottomSheetDialog.findViewById(R.id.tvTotal);
        progress = mBottomSheetDialog.findViewById(R.id.spin_kit);
        ivPlus = mBottomSheetDialog.findViewById(R.id.ivPlus);
        btnCancel = mBottomSheetDialog.findViewById(R.id.btnCancel);
        btnAdd = mBottomSheetDialog.findViewById(R.id.btnAdd);
        tvName.setText(product.getName());
        // Converted to double once so the totals below are price * count in floating point.
        price = product.getSell_price().doubleValue();
        // The sheet opens one above the number its layout's tvCount starts with.
        count = Integer.parseInt(tvCount.getText().toString().trim());
        count++;
        tvCount.setText(String.valueOf(count));
        // The total is shown with two decimals. For example, a price of 149.5 times 2 shows as
        // "299.00".
        String total = new DecimalFormat("0.00").format(price * count);
        // Both labels carry the same total here and after every change.
        tvTotal.setText(context.getString(R.string.Rs) + " " + total + "/-");
        tvAmt.setText(context.getString(R.string.Rs) + " " + total + "/-");
        // Minus stops at 1, so the sheet never offers a quantity of zero.
        ivMinus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                    count = Integer.parseInt(tvCount.getText().toString().trim());
                    if (count > 1) {
                        count--;
                        tvCount.setText(String.valueOf(count));
                        String total = new DecimalFormat("0.00").format(price * count);
                        tvAmt.setText(context.getString(R.string.Rs) + " " + total + "/-");
                        tvTotal.setText(context.getString(R.string.Rs) + " " + total + "/-");
                    }

            }
        });
        ivPlus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                    // Pressing plus makes the Add and Cancel buttons visible.
                    btnAdd.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.VISIBLE);
                    count = Integer.parseInt(tvCount.getText().toString().trim());
                    count++;
                    tvCount.setText(String.valueOf(count));
                    String total = new DecimalFormat("0.00").format(price * count);
                    tvTotal.setText(context.getString(R.string.Rs) + " " + total + "/-");
                    tvAmt.setText(context.getString(R.string.Rs) + " " + total + "/-");

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The transition override gives the closing sheet a slide-down exit animation.
                mBottomSheetDialog.dismiss();
                ((ViewAllProductsActivity)context).overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Stored in fields because addToCart takes only the dialog and reads the product
                // id and quantity from here.
                p_id = "" + product.getId();
                crt_qty = tvCount.getText().toString().trim();
                // With an existing-client token the item is added straight away; a guest needs an
                // order id first. With no order id and isCreateOrder false, the product id and
                // quantity go to the activity's place-order sheet and this sheet closes without a
                // call.
                if(!userTokenEC.equalsIgnoreCase("")){
                    addToCart(mBottomSheetDialog);
                }else{
                    if (!orderId.equalsIgnoreCase("")) {
                        addToCart(mBottomSheetDialog);
                    } else {
                        if (!AppConstants.isCreateOrder) {
                            ((ViewAllProductsActivity)context).bottomDialogPlaceOrder(p_id, crt_qty);
                            mBottomSheetDialog.dismiss();
                        } else {
                            addToCart(mBottomSheetDialog);
                        }
                    }
                }

            }
        });
        // The close icon behaves exactly like Cancel.
        ImageView ivClose = mBottomSheetDialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mBottomSheetDialog.dismiss();
                ((ViewAllProductsActivity)context).overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        mBottomSheetDialog.show();
    }
    /**
     * Uses p_id, crt_qty and progress set by bottomDialog, so it is called only from that sheet's
     * Add button.
     */
    private void addToCart(final BottomSheetDialog mBottomSheetDialog)
    {
        if (CommonUtils.isNetConnected(context))
        {
            progress.setVisibility(View.VISIBLE);

            Call<AddToCartVO> call;

            if(!userTokenEC.equalsIgnoreCase("")){
                // The token is sent only on the existing-client call; both calls carry the stored
                // order id, which may be empty.
                call = apiListenersExistClientLogin.AddToCart_EC(AppConstants.APP_ID, "YOUR_API_KEY", userTokenEC, p_id, crt_qty, orderId);
            }else{
                call = apiListeners.AddToCart(AppConstants.APP_ID, "YOUR_API_KEY", p_id, crt_qty, orderId);
            }

            call.enqueue(new Callback<AddToCartVO>()
            {
                @Override
                public void onResponse(Call<AddToCartVO> call, Response<AddToCartVO> response)
                {
                    if (response != null)
                    {
                        if (response.body() != null)
                        {
                            if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS))
                            {
                                if (response.body().getData() != null)
                                {
                                    // The badge counts successful adds, not units: a stored count
                                    // of "2" becomes 3 whether 1 or 5 units were added.
                                    int count = Integer.parseInt(Pref.getValue(context, AppConstants.PREF_CART_COUNT, "0"));
                                    count++;
                                    Pref.setValue(context, AppConstants.PREF_CART_COUNT, String.valueOf(count));
                                    ((ViewAllProductsActivity)context).cart_badge.setVisibility(View.VISIBLE);
                                    ((ViewAllProductsActivity)context).cart_badge.setText(String.valueOf(count));
                                    mBottomSheetDialog.dismiss();
                                    // On success the sheet closes and a toast confirms; on the
                                    // other paths an alert carries the server's message instead.
                                    Toast.makeText(context, context.getResources().getString(R.string.added_cart), Toast.LENGTH_SHORT).show();

                                    ((ViewAllProductsActivity)context).overridePendingTransition(R.anim.stay, R.anim.slide_down);

                                } else
                                {
                                    // A success status with no data is treated like a failure: the
                                    // sheet closes and the server message is shown.
                                    mBottomSheetDialog.dismiss();
                                    ((ViewAllProductsActivity)context).overridePendingTransition(R.anim.stay, R.anim.slide_down);
                                    CommonUtils.showAlertDialog(context, response.body().getMessage());
                                }
                            } else
                            {
                                mBottomSheetDialog.dismiss();
                                ((ViewAllProductsActivity)context).overridePendingTransition(R.anim.stay, R.anim.slide_down);
                                CommonUtils.showAlertDialog(context, response.body().getMessage());
                            }
                        }
                    }
                    // Hidden after every response, including one with a null body, where the sheet
                    // stays open.
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<AddToCartVO> call, Throwable t)
                {
                    CommonUtils.showAlertDialog(context, t.getMessage());
                    t.printStackTrace();
                    // On a network failure the sheet stays open so the user can press Add again.
                    progress.setVisibility(View.GONE);
                }
            });
        } else
        {
            CommonUtils.showAlertNoInternetConnection(context);
        }
    }
    @Override
    public int getItemCount()
    {
        // Counts the current products list, including after filterList replaces it.
        return products.size();
    }
    /**
     * Finds each row's views once, so binds only set values and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        public TextView tvName;
        public ImageView ivImage;
        public TextView tvDesc;
        public TextView tvAmt;
        public TextView tvAmtOffer;
        public ImageView tvAddCart;
        public LinearLayout llMain;
        public LinearLayout LLOutOfStockVisible;
        public LinearLayout LLQtyVisible;

        //AddCart
        public TextView tvCount;
        public LinearLayout LLAddQtyDirect;
        public ImageView ivPlusAlreadyCart;
        public ImageView ivMinusAlreadyCart;

        public MyViewHolder(View view)
        {
            super(view);
            tvName = itemView.findViewById(R.id.name);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvAmt = itemView.findViewById(R.id.tvAmt);
            tvAmtOffer = itemView.findViewById(R.id.tvAmtOffer);
            tvAddCart = itemView.findViewById(R.id.tvAddCart);
            ivImage = itemView.findViewById(R.id.ivImage);
            llMain = itemView.findViewById(R.id.llMain);
            LLOutOfStockVisible = itemView.findViewById(R.id.LLOutOfStockVisible);
            LLQtyVisible= itemView.findViewById(R.id.LLQtyVisible);


            //AddCart
            tvCount = itemView.findViewById(R.id.tvCount);
            LLAddQtyDirect = itemView.findViewById(R.id.LLAddQtyDirect);
            ivPlusAlreadyCart = itemView.findViewById(R.id.ivPlusAlreadyCart);
            ivMinusAlreadyCart = itemView.findViewById(R.id.ivMinusAlreadyCart);

        }
    }
}
