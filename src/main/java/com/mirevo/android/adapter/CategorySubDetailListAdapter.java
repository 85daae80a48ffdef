/*
 * Shows catalog products in a RecyclerView, one row each with name, struck-through list price,
 * sell price, HTML description and image, and lets the user open a product, change the quantity of
 * a product already in the cart, or pick a quantity in a bottom sheet and add it. Cart state
 * arrives as two inputs: the product ids in the cart, which decide which controls a row shows, and
 * the full cart lines, which supply each line's id and quantity. The constructor builds two
 * Retrofit clients, one per base URL, and both cart calls go to the existing-client endpoint when
 * the stored existing-user token is non-empty and to the other endpoint otherwise. The bottom
 * sheet keeps its views, the chosen product id and the quantity in adapter fields, and addToCart
 * reads them, so addToCart depends on bottomDialog having run first.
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
import com.mirevo.android.activity.CategorySubDetailActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.activity.ProductDetailScreen;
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

public class CategorySubDetailListAdapter extends RecyclerView.Adapter<CategorySubDetailListAdapter.MyViewHolder> {

    /**
     * A single value for the whole adapter, not one per row: binding an in-cart row and each plus
     * or minus click overwrite it with that row's count.
     */
    public int countAlreadyCart = 1;
    /**
     * Quantity chosen in the open bottom sheet. Each click reads it back from the sheet's count
     * text.
     */
    public int count = 1;
    /**
     * These hold the bottom sheet's views and are reassigned each time bottomDialog runs. They are
     * separate from the holder's views of the same names.
     */
    public TextView tvName, tvAmt;
    public ImageView ivPlus, ivMinus;
    public Button btnAdd, btnCancel;
    public TextView tvTotal;
    public boolean isFirstDialog = true;
    /**
     * Sell price of the product in the open sheet, kept so every plus or minus click can recompute
     * the total.
     */
    public Double price;
    public Context context;
    /**
     * apiListeners targets Constant.WS_BASE_URL and apiListenersExistClientLogin targets
     * Constant.WS_BASE_URL_EXIST_CLIENT.
     */
    public ApiListeners apiListeners,apiListenersExistClientLogin;
    /**
     * The constructor reads userID, image_base_url, orderId and userTokenEC from preferences once,
     * each defaulting to "". AppType is read again on every bind. p_id and crt_qty are set by the
     * sheet's Add button just before addToCart reads them.
     */
    public String AppType = "", image_base_url = "", userID, orderId = "", p_id, crt_qty,userTokenEC;
    public int amount;
    /**
     * The open sheet's count view, not the row's.
     */
    private TextView tvCount;
    /**
     * Backing list for the rows. filterList replaces it.
     */
    private ArrayList<CategoryWiseProductListVO.Data> products;
    /**
     * The open sheet's spinner, shown while addToCart waits for the server.
     */
    SpinKitView progress;
    /**
     * Product ids present in the cart. A row shows the direct quantity controls only when its
     * product id is in this list.
     */
    public List<String> dataArrayListCart;
    /**
     * Cart lines carrying a line id, a catalog product id and a quantity. UpdateCartInfo writes an
     * accepted quantity back into the matching line, in place.
     */
    public ArrayList<CartListVO.Data> dataArrayListCartAllDetails;

    /**
     * Keeps the given list references as they are, so the cart line quantities it changes are
     * changed in the caller's list. Preferences are read only here, so an order id or token stored
     * later is not seen by this adapter.
     */
    public CategorySubDetailListAdapter(Context context, ArrayList<CategoryWiseProductListVO.Data> products, List<String> dataArrayListCart, ArrayList<CartListVO.Data> dataArrayListCartAllDetails) {
        this.context = context;
        this.products = products;
        this.dataArrayListCart = dataArrayListCart;
        this.dataArrayListCartAllDetails = dataArrayListCartAllDetails;
        userID = Pref.getValue(context, AppConstants.PREF_USER_ID, "");
        image_base_url = Pref.getValue(context, AppConstants.PREF_ASSETS_BASE_URL, "");
        orderId = Pref.getValue(context, AppConstants.PREF_ORDER_ID, "");
        userTokenEC=Pref.getValue(context, AppConstants.PREF_EXISTING_USER_TOKEN, "");
        // Connect and read timeouts are both 180 seconds. The second client below uses the same
        // values.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(180, TimeUnit.SECONDS).readTimeout(180, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.WS_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiListeners = retrofit.create(ApiListeners.class);


        OkHttpClient clientEC = new OkHttpClient.Builder().connectTimeout(180, TimeUnit.SECONDS).readTimeout(180, TimeUnit.SECONDS).build();
        Retrofit retrofitEC = new Retrofit.Builder()
                .baseUrl(Constant.WS_BASE_URL_EXIST_CLIENT)
                .client(clientEC)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiListenersExistClientLogin = retrofitEC.create(ApiListeners.class);
    }

    /**
     * Swaps in the new list reference and redraws every row. The cart lists stay as they were.
     */
    public void filterList(ArrayList<CategoryWiseProductListVO.Data> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public CategorySubDetailListAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for its layout params, with attachToRoot false because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_screen_list_row_item_layout, viewGroup, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final CategorySubDetailListAdapter.MyViewHolder holder, int position) {
        CategoryWiseProductListVO.Data product = products.get(position);
        AppType = Pref.getValue(context, AppConstants.PREF_IS_APP_TYPE, AppConstants.PREF_USER_APP);
        holder.tvName.setText(product.getName());
        holder.tvAmt.setText(context.getResources().getString(R.string.Rs)+" "+product.getList_price());
        holder.tvAmtOffer.setText(context.getResources().getString(R.string.Rs)+" "+product.getSell_price());
        // The strike flag is ORed onto the existing paint flags, so other flags are kept.
        holder.tvAmt.setPaintFlags(holder.tvAmt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // From API level N, fromHtml takes a mode flag. Older levels use the single-argument form.
        // trim is called on the description, so it must not be null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tvDesc.setText(Html.fromHtml(product.getDescription().trim(), Html.FROM_HTML_MODE_COMPACT));

        } else {
            holder.tvDesc.setText(Html.fromHtml(product.getDescription().trim()));
        }

        // With an empty image name no load is started, and the ImageView shows the placeholder.
        if (!product.getImage().equalsIgnoreCase("")) {
            // The URL is the base URL concatenated with the image name. A failed load shows the
            // same placeholder.
            Picasso.with(context).load(image_base_url + product.getImage()).error(R.drawable.default_placeholder).placeholder(R.drawable.default_placeholder).into(holder.ivImage);
        } else {
            // Cancelling matters for a recycled ImageView: a load started for an earlier product
            // could otherwise finish later and replace the placeholder.
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.default_placeholder);
        }

        // Every cart line is scanned, and each line matching this product writes its quantity, so
        // the last match wins. For example, lines for product "7" with quantities 2 and then 5
        // show 5.
        if (dataArrayListCart.contains(product.getId())) {
            for (int i = 0; i < dataArrayListCartAllDetails.size(); i++) {
                if (dataArrayListCartAllDetails.get(i).getCatalog_product_id().equalsIgnoreCase(product.getId())) {
                    holder.tvCount.setText(""+dataArrayListCartAllDetails.get(i).getQty());
                    countAlreadyCart=dataArrayListCartAllDetails.get(i).getQty();
                }
            }
            holder.LLAddQtyDirect.setVisibility(View.VISIBLE);
            holder.tvAddCart.setVisibility(View.GONE);
        }else {
            holder.tvAddCart.setVisibility(View.VISIBLE);
            holder.LLAddQtyDirect.setVisibility(View.GONE);
        }

        holder.ivMinusAlreadyCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is read from this row's text, not the shared field, because the field
                // may hold another row's value. A count of 1 is the floor, and a click at 1 does
                // nothing. From "3", the text becomes 2 at once and an update is sent for every
                // cart line of this product.
                countAlreadyCart = Integer.parseInt(holder.tvCount.getText().toString().trim());
                if (countAlreadyCart>1) {
                    countAlreadyCart--;
                    holder.tvCount.setText(String.valueOf(countAlreadyCart));
                    for (int i = 0; i < dataArrayListCartAllDetails.size(); i++) {
                        if (dataArrayListCartAllDetails.get(i).getCatalog_product_id().equalsIgnoreCase(product.getId())) {
                            UpdateCartInfo(dataArrayListCartAllDetails.get(i).getId(), "" + countAlreadyCart);
                        }
                    }
                }
            }
        });

        holder.ivPlusAlreadyCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no upper bound here. The server's answer decides whether the new
                // quantity is kept. For example, "4" becomes 5 and is sent for each matching cart
                // line.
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

        // Only a stock of exactly zero hides the quantity controls. Any other value, negative
        // included, shows them.
        if (product.getStock() ==0) {
            holder.LLQtyVisible.setVisibility(View.GONE);
            holder.LLOutOfStockVisible.setVisibility(View.VISIBLE);
        } else {
            holder.LLQtyVisible.setVisibility(View.VISIBLE);
            holder.LLOutOfStockVisible.setVisibility(View.GONE);
        }
        holder.tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-to-cart sheet for this row's product.
                bottomDialog(product);
            }
        });


        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product name and id reach ProductDetailScreen through preferences, not
                // intent extras, so they are written before the activity starts.
                Pref.setValue(context,AppConstants.PREF_SUB_CATEGORY_NAME_ENG,product.getName());
                Pref.setValue(context, AppConstants.PREF_PRODUCT_ID, "" + product.getId());
                Intent intent = new Intent(context, ProductDetailScreen.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Sends a new quantity for one cart line id. An accepted quantity is kept in that cart line, so
     * a row bound again shows it; a rejected one shows the server's message and rebinds the rows
     * with the kept quantities. Without a connection, only the no-internet alert is shown.
     */
    public void UpdateCartInfo(String id, String qty) {
        if (CommonUtils.isNetConnected(context)) {
            Call<UpdateCartVO> call;
            // A non-empty existing-user token selects the existing-client endpoint, which also
            // receives the token.
            if (!userTokenEC.equalsIgnoreCase("")) {
                call = apiListenersExistClientLogin.UpdateCartInfo_EC(AppConstants.APP_ID, "YOUR_APP_KEY", userTokenEC, orderId, id, qty);
            } else {
                call = apiListeners.UpdateCartInfo(AppConstants.APP_ID, "YOUR_APP_KEY", orderId, id, qty);
            }
            call.enqueue(new Callback<UpdateCartVO>() {
                @Override
                public void onResponse(Call<UpdateCartVO> call, Response<UpdateCartVO> response) {
                    // With no parsed body, neither branch runs: the row keeps the count the click
                    // showed and the cart line keeps its old quantity.
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            for (int i = 0; i < dataArrayListCartAllDetails.size(); i++) {
                                // Lines are matched by cart line id, not product id. The quantity
                                // string is parsed back to an int before it is stored.
                                if (dataArrayListCartAllDetails.get(i).getId().equalsIgnoreCase(id)) {
                                    dataArrayListCartAllDetails.get(i).setQty(Integer.parseInt(qty));
                                }
                            }
                        } else {
                            CommonUtils.showAlertDialog(context, response.body().getMessage());
                            // The rebind redraws the rows from the kept cart line quantities,
                            // replacing the count text the click had set.
                            notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UpdateCartVO> call, Throwable t) {
                    // On a transport failure, only the message is shown. There is no rebind, so
                    // the row keeps the clicked count.
                    CommonUtils.showAlertDialog(context, t.getMessage());
                    t.printStackTrace();

                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(context);
        }
    }

    private void bottomDialog(CategoryWiseProductListVO.Data product) {
        // The context is cast to CategorySubDetailActivity here and again later for transitions,
        // the cart badge and bottomDialogPlaceOrder, so this adapter must be created with that
        // activity. The views found below go into adapter fields, so only the most recently opened
        // sheet is reachable through them.
        View view = ((CategorySubDetailActivity) context).getLayoutInflater().inflate(R.layout.dialog_add_to_cart, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        isFirstDialog = true;
        mBottomSheetDialog.setContentView(view);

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
        price = product.getSell_price().doubleValue();
        // The starting quantity is the sheet's initial count text plus one.
        count = Integer.parseInt(tvCount.getText().toString().trim());
        count++;
        tvCount.setText(String.valueOf(count));
        // The total is price times count with two decimals. For example, a sell price of 120 and
        // a count of 2 give "240.00".
        String totalAmount = new DecimalFormat("0.00").format(price * count);
        tvTotal.setText(context.getString(R.string.Rs) + " " + totalAmount + "/-");
        tvAmt.setText(context.getString(R.string.Rs) + " " + totalAmount + "/-");
        // Minus stops at 1 and recomputes both total labels from price times the new count. For
        // example, a price of 50 going from 3 to 2 gives "100.00".
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count = Integer.parseInt(tvCount.getText().toString().trim());
                if (count > 1) {
                    count--;
                    tvCount.setText(String.valueOf(count));
                    String totalAmount = new DecimalFormat("0.00").format(price * count);
                    tvAmt.setText(context.getString(R.string.Rs) + " " + totalAmount + "/-");
                    tvTotal.setText(context.getString(R.string.Rs) + " " + totalAmount + "/-");
                }
            }
        });

        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first plus click makes Add and Cancel visible, and the total is recomputed
                // as in the minus handler.
                btnAdd.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                count = Integer.parseInt(tvCount.getText().toString().trim());
                count++;
                tvCount.setText(String.valueOf(count));
                String totalAmount = new DecimalFormat("0.00").format(price * count);
                tvTotal.setText(context.getString(R.string.Rs) + " " + totalAmount + "/-");
                tvAmt.setText(context.getString(R.string.Rs) + " " + totalAmount + "/-");

            }
        });


        // Closes the sheet with the stay/slide_down transition and adds nothing.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                ((CategorySubDetailActivity) context).overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved into fields because addToCart takes no product or quantity arguments.
                p_id = "" + product.getId();
                crt_qty = tvCount.getText().toString().trim();
                // The checks run in this order: a token means add at once; otherwise an existing
                // order id means add. Without both, when AppConstants.isCreateOrder is false, the
                // activity's place-order sheet gets the id and quantity and this sheet closes;
                // when it is true, the add goes ahead. For example, no token, an empty order id
                // and isCreateOrder false lead to the place-order sheet.
                if (!userTokenEC.equalsIgnoreCase("")) {
                    addToCart(mBottomSheetDialog);
                } else {
                    if (!orderId.equalsIgnoreCase("")) {
                        addToCart(mBottomSheetDialog);
                    } else {
                        if (!AppConstants.isCreateOrder) {
                            ((CategorySubDetailActivity) context).bottomDialogPlaceOrder(p_id, crt_qty);
                            mBottomSheetDialog.dismiss();
                        } else {
                            addToCart(mBottomSheetDialog);
                        }

                    }
                }
            }
        });


        ImageView img_close = mBottomSheetDialog.findViewById(R.id.iv_close);
        // The close icon behaves like Cancel.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                ((CategorySubDetailActivity) context).overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });

        mBottomSheetDialog.show();
    }

    /**
     * Uses p_id, crt_qty and progress, so bottomDialog must have set them. The spinner stays
     * visible until a response or a failure arrives.
     */
    private void addToCart(BottomSheetDialog mBottomSheetDialog) {
        if (CommonUtils.isNetConnected(context)) {
            progress.setVisibility(View.VISIBLE);
            Call<AddToCartVO> call;
            if (!userTokenEC.equalsIgnoreCase("")) {
                 call = apiListenersExistClientLogin.AddToCart_EC(AppConstants.APP_ID, "YOUR_APP_KEY", userTokenEC,p_id, crt_qty, orderId);

            }else {
                 call = apiListeners.AddToCart(AppConstants.APP_ID, "YOUR_APP_KEY", p_id, crt_qty, orderId);
            }
            call.enqueue(new Callback<AddToCartVO>() {
                @Override
                public void onResponse(Call<AddToCartVO> call, Response<AddToCartVO> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            // A status other than success closes the sheet and shows the server's
                            // message.
                            if (!response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                                mBottomSheetDialog.dismiss();
                                ((CategorySubDetailActivity) context).overridePendingTransition(R.anim.stay, R.anim.slide_down);
                                CommonUtils.showAlertDialog(context, response.body().getMessage());
                            } else {
                                if (response.body().getData() != null) {
                                    // The stored count is a string that defaults to "0", and it
                                    // goes up by one per successful add whatever the quantity. For
                                    // example, adding 3 units when "4" is stored makes the badge
                                    // show 5.
                                    int cart_count = Integer.parseInt(Pref.getValue(context, AppConstants.PREF_CART_COUNT, "0"));
                                    cart_count = cart_count + 1;
                                    Pref.setValue(context, AppConstants.PREF_CART_COUNT, String.valueOf(cart_count));
                                    ((CategorySubDetailActivity) context).cart_badge.setVisibility(View.VISIBLE);
                                    ((CategorySubDetailActivity) context).cart_badge.setText(String.valueOf(cart_count));
                                    mBottomSheetDialog.dismiss();
                                    Toast.makeText(context, context.getResources().getString(R.string.added_cart), Toast.LENGTH_SHORT).show();
                                    ((CategorySubDetailActivity) context).overridePendingTransition(R.anim.stay, R.anim.slide_down);
                                } else {
                                    // Success without data closes the sheet and shows the server's
                                    // message instead of counting an item.
                                    mBottomSheetDialog.dismiss();
                                    ((CategorySubDetailActivity) context).overridePendingTransition(R.anim.stay, R.anim.slide_down);
                                    CommonUtils.showAlertDialog(context, response.body().getMessage());
                                }
                            }
                        }

                    }
                    // Runs after every response, including one with a null body, so the spinner
                    // never stays on.
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<AddToCartVO> call, Throwable t) {
                    // The sheet stays open on failure, so the user can press Add again.
                    CommonUtils.showAlertDialog(context, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            // Without a connection, the spinner is never shown and the sheet stays open.
            CommonUtils.showAlertNoInternetConnection(context);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list currently set, which filterList may have replaced.
        return products.size();
    }


    /**
     * Looks up each row's views once, so binding does no findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName,tvAmtOffer;
        public TextView tvAmt;
        public TextView tvCount;
        public ImageView tvAddCart;
        public ImageView ivPlusAlreadyCart;
        public ImageView ivMinusAlreadyCart;
        public ImageView ivImage;
        public LinearLayout llMain, llBottom, LLOutOfStockVisible, LLQtyVisible,LLAddQtyDirect;
        public TextView tvDesc;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.name);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvAmt = itemView.findViewById(R.id.tvAmt);
            tvAmtOffer = itemView.findViewById(R.id.tvAmtOffer);
            tvCount = itemView.findViewById(R.id.tvCount);
            tvAddCart = itemView.findViewById(R.id.tvAddCart);
            ivImage = itemView.findViewById(R.id.ivImage);
            llMain = itemView.findViewById(R.id.llMain);
            llBottom = itemView.findViewById(R.id.llBottom);
            LLOutOfStockVisible = itemView.findViewById(R.id.LLOutOfStockVisible);
            LLQtyVisible = itemView.findViewById(R.id.LLQtyVisible);
            LLAddQtyDirect = itemView.findViewById(R.id.LLAddQtyDirect);
            ivPlusAlreadyCart = itemView.findViewById(R.id.ivPlusAlreadyCart);
            ivMinusAlreadyCart = itemView.findViewById(R.id.ivMinusAlreadyCart);
            // The gallery flag is read only when a holder is built, so holders built earlier keep
            // their bottom block even if the flag changes later.
            if (AppConstants.isGallery)
                llBottom.setVisibility(View.GONE);
        }
    }
}
