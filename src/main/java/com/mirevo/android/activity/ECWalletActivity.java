/*
 * Lists the logged-in client's wallet transactions and offers an add-money bottom sheet. onCreate
 * binds the views, configures the RecyclerView and sets up the toolbar. If the ExistClientIsLogin
 * flag is set, it calls getAllTransInfo; otherwise a login-needed alert is shown. getAllTransInfo
 * fetches transactions asynchronously with userTokenEC, copies each returned item into
 * dataArrayList and hands that list to a new ExistUserWalletTransListAdapter, switching between
 * the list and the no-record view. The LLAddMoney tile opens the bottom sheet, where only the
 * close button is wired.
 */
package com.mirevo.android.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mirevo.android.R;
import com.mirevo.android.adapter.ExistUserWalletTransListAdapter;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.UserWalletTransListVO;
import com.mirevo.android.utils.CommonUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ECWalletActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView mTvTitle;
    public FrameLayout mHeaderLayout;
    public LinearLayout LLAddMoney;

    /**
     * Empty-state view, shown in place of recyclerView whenever the response yields no usable
     * transactions.
     */
    private RelativeLayout mRlNoRecordFound;


    private ExistUserWalletTransListAdapter existUserWalletTransListAdapter;
    private RecyclerView recyclerView;

    SpinKitView progress;

    /**
     * Backing list passed to the adapter; the callback only appends to it and never clears it.
     */
    public ArrayList<UserWalletTransListVO.Datas> dataArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ec_wallet);

        findViews();
        setupToolbar();

        if (ExistClientIsLogin) {
            getAllTransInfo();
        } else {
            CommonUtils.showAlertDialog(this, getString(R.string.need_login_drop_shipping));
        }


    }

    private void findViews() {
        progress = findViewById(R.id.spin_kit);
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = findViewById(R.id.toolbar_title);
        recyclerView = findViewById(R.id.recycler_view);
        mRlNoRecordFound =  findViewById(R.id.RLNoRecordFound);

        LLAddMoney =  findViewById(R.id.LLAddMoney);

        // A GridLayoutManager with a span count of 1 lays the items out as a single vertical
        // column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        LLAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog();
            }
        });
    }


    private void setupToolbar() {
        mTvTitle.setText(R.string.wallet_add_money);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void bottomDialog()
    {
        // Inflated with a null parent, because the dialog becomes the parent in setContentView.
        View view= getLayoutInflater().inflate(R.layout.dialog_ec_wallet, null);

        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ECWalletActivity.this, R.style.BottomSheetDialog);
        mBottomSheetDialog.setContentView(view);

        // Looked up through the dialog after setContentView, so iv_close must be in
        // dialog_ec_wallet; a new dialog is built on each tap of LLAddMoney.
        ImageView iv_close= mBottomSheetDialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });

        mBottomSheetDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            CommonUtils.RightAnimation(ECWalletActivity.this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back skips super and closes with the same right slide as the up button.
     */
    @Override
    public void onBackPressed() {
        finish();
        CommonUtils.RightAnimation(ECWalletActivity.this);
    }

    //get wallet transactions..
    private void getAllTransInfo() {
        // Offline, only the no-connection alert shows, and neither the list nor the empty view is
        // changed.
        if (CommonUtils.isNetConnected(this)) {
            progress.setVisibility(View.VISIBLE);

            // The request carries the app id, a key, the number 100 and userTokenEC, in that
            // order.
            final Call<UserWalletTransListVO> call = apiListenersExistClientLogin.Get_Wallet_Trans(AppConstants.APP_ID, "YOUR_API_KEY", 100,userTokenEC);
            call.enqueue(new retrofit2.Callback<UserWalletTransListVO>() {
                @Override
                public void onResponse(Call<UserWalletTransListVO> call, Response<UserWalletTransListVO> response) {
                    // A null body, as on a non-2xx response, leaves both views as they are and
                    // only hides the spinner.
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            if (response.body().getData() != null) {

                                if(response.body().getData().getData() != null)
                                {

                                    // Each item is copied field by field into a new Datas object
                                    // rather than added directly, so the adapter sees only these
                                    // eight fields. Example: a response with 3 transactions
                                    // appends 3 entries, the size check below passes and the list
                                    // is shown.
                                    for (int i = 0; i < response.body().getData().getData().size(); i++) {

                                        UserWalletTransListVO.Datas datas = new UserWalletTransListVO.Datas();
                                        datas.setId(response.body().getData().getData().get(i).getId());
                                        datas.setOrder_id(response.body().getData().getData().get(i).getOrder_id());
                                        datas.setChannel(response.body().getData().getData().get(i).getChannel());
                                        datas.setNarration(response.body().getData().getData().get(i).getNarration());
                                        datas.setAmount(response.body().getData().getData().get(i).getAmount());
                                        datas.setCreated_at(response.body().getData().getData().get(i).getCreated_at());
                                        datas.setIs_verified(response.body().getData().getData().get(i).getIs_verified());
                                        datas.setRazorpay_payer_name(response.body().getData().getData().get(i).getRazorpay_payer_name());


                                        dataArrayList.add(datas);
                                    }

                                    // The check uses the response's own size, not dataArrayList,
                                    // so an empty response shows the empty view regardless of what
                                    // the list already holds.
                                    if (response.body().getData().getData().size() > 0) {

                                        recyclerView.setVisibility(View.VISIBLE);
                                        mRlNoRecordFound.setVisibility(View.GONE);

                                        // A new adapter is created on each successful load rather
                                        // than notifying an existing one.
                                        existUserWalletTransListAdapter = new ExistUserWalletTransListAdapter(ECWalletActivity.this, dataArrayList);
                                        recyclerView.setAdapter(existUserWalletTransListAdapter);
                                    } else {
                                        recyclerView.setVisibility(View.GONE);
                                        mRlNoRecordFound.setVisibility(View.VISIBLE);
                                    }
                                }
                                else
                                {
                                    // A missing inner list, missing data and a non-SUCCESS status
                                    // all end in this same empty-state view, with no alert.
                                    recyclerView.setVisibility(View.GONE);
                                    mRlNoRecordFound.setVisibility(View.VISIBLE);
                                }

                            } else {
                                recyclerView.setVisibility(View.GONE);
                                mRlNoRecordFound.setVisibility(View.VISIBLE);
                            }
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            mRlNoRecordFound.setVisibility(View.VISIBLE);
                        }
                    }
                    progress.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(Call<UserWalletTransListVO> call, Throwable t) {
                    // Failure shows the throwable's message but leaves the list and the empty view
                    // unchanged.
                    CommonUtils.showAlertDialog(ECWalletActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }
}
