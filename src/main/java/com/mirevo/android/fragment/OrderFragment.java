/*
 * Lets a user view their orders, keyed by a mobile number. If a number was saved after an earlier
 * successful lookup, the phone step is skipped and orders load at once. Otherwise the user enters
 * a phone number, the server is asked to send an OTP, and the OTP that the user types is sent
 * together with the phone in the order request. The fields etPhone and etOTP carry what
 * getAllOrderInfo sends, and a successful response saves that phone as mobile. Visibility of
 * LLPhone, LLOTP, LLForm and tvLabel switches the screen between phone entry, OTP entry and
 * results.
 */
package com.mirevo.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.core.Constant;
import com.mirevo.android.R;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.adapter.OrderListAdapter;
import com.mirevo.android.api.ApiListeners;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.OrderListVO;
import com.mirevo.android.model.SentOTPVO;
import com.mirevo.android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OrderFragment extends Fragment {
    public static final String FRAGMENT_TAG = "com.deodap.gallery.DEBUG_EXAMPLE_TWO_FRAGMENT_TAG";
    /**
     * Cleared and refilled on each successful order response; the adapter built for results is
     * given this list.
     */
    public ArrayList<OrderListVO.Data> dataArrayList = new ArrayList<>();
    ApiListeners apiListeners;
    private OrderListAdapter orderListAdapter;
    private RecyclerView recyclerView;
    private RelativeLayout mRlNoRecordFound;
    SpinKitView progress;
    public LinearLayout LLPhone,LLForm,LLOTP;
    public EditText etPhone,etOTP;
    /**
     * Empty until init loads the saved number; compared with the entered phone to decide whether
     * an OTP round-trip is needed.
     */
    public String mobile="";
    private TextView tvLabel,tvTempOtp,tvShowMobileNo;
    public Button btnSubmitPhone,btnSubmitOTP;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        findViews(view);
        // init must follow findViews because it sets the layout manager on the recycler view that
        // findViews looks up.
        init();
        // With a saved number, etPhone is still empty here, so getAllOrderInfo copies mobile into
        // it before sending the request.
        if(!mobile.equalsIgnoreCase("")){
            LLPhone.setVisibility(View.GONE);
            getAllOrderInfo();
        }else {
            LLPhone.setVisibility(View.VISIBLE);
        }
        tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets to phone entry: both inputs are cleared, the results are hidden, and
                // dataArrayList gets a new empty list, while the adapter built earlier keeps its
                // own reference.
                LLOTP.setVisibility(View.GONE);
                etPhone.setText("");
                etOTP.setText("");
                etPhone.requestFocus();
                LLForm.setVisibility(View.VISIBLE);
                LLPhone.setVisibility(View.VISIBLE);
                dataArrayList= new ArrayList<>();
                recyclerView.setVisibility(View.GONE);
                tvLabel.setVisibility(View.GONE);
            }
        });
        btnSubmitPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the typed number equals the saved mobile, orders are fetched straight away
                // with whatever etOTP holds, normally empty; any other number first requests an
                // OTP for it.
                if (!etPhone.getText().toString().trim().equalsIgnoreCase("")) {
                    if(mobile.equalsIgnoreCase(etPhone.getText().toString().trim())){
                        LLForm.setVisibility(View.GONE);
                        CommonUtils.closeKeyboard(getActivity(), etOTP.getWindowToken());
                        getAllOrderInfo();
                    }else {
                        CallSentOTPApi(etPhone.getText().toString().trim());
                    }
                } else {
                    // An empty phone is flagged through the hint text and colour plus a focus
                    // request rather than a dialog.
                    etPhone.setHint(getResources().getString(R.string.please_enter_contact_number));
                    etPhone.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    CommonUtils.requestFocus(etPhone, getActivity());
                }

            }
        });
        btnSubmitOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only checks that something was typed; the OTP travels with the phone in
                // getAllOrderInfo and the server's status decides the outcome.
                if (!etOTP.getText().toString().trim().equalsIgnoreCase("")) {
                    LLForm.setVisibility(View.GONE);
                    CommonUtils.closeKeyboard(getActivity(), etOTP.getWindowToken());
                    getAllOrderInfo();
                } else {
                    etOTP.setHint(getResources().getString(R.string.otp_is_required));
                    etOTP.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    CommonUtils.requestFocus(etOTP, getActivity());
                }

            }
        });
        // Goes back from the OTP step to the phone step and clears both inputs; LLForm and any
        // results are left as they are.
        tvShowMobileNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LLOTP.setVisibility(View.GONE);
                etPhone.setText("");
                etOTP.setText("");
                etPhone.requestFocus();
                LLPhone.setVisibility(View.VISIBLE);
            }
        });

        return view;
    }

    public void findViews(View view) {
        progress = view.findViewById(R.id.spin_kit);
        recyclerView = view.findViewById(R.id.recycler_view);
        LLForm = view.findViewById(R.id.LLForm);
        LLPhone = view.findViewById(R.id.LLPhone);
        LLOTP = view.findViewById(R.id.LLOTP);
        tvTempOtp = view.findViewById(R.id.tvTempOtp);
        tvShowMobileNo = view.findViewById(R.id.tvShowMobileNo);
        etPhone = view.findViewById(R.id.etPhone);
        etOTP = view.findViewById(R.id.etOTP);
        tvLabel = view.findViewById(R.id.tvLabel);
        btnSubmitPhone = view.findViewById(R.id.btnSubmitPhone);
        btnSubmitOTP = view.findViewById(R.id.btnSubmitOTP);
        mRlNoRecordFound = view.findViewById(R.id.RLNoRecordFound);
    }

    public void init() {
        // Defaults to "" when nothing was saved, which onCreateView treats as having no stored
        // number.
        mobile = Pref.getValue(getActivity(), AppConstants.PREF_PLACE_ORDER_MOBILE_NO, "");

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.WS_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        apiListeners = retrofit.create(ApiListeners.class);
        // A grid with a span count of 1 lays the orders out as a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
    }

    /**
     * The phone is captured as final so the success branch can show which number the OTP went to.
     */
    public void CallSentOTPApi(final String phone) {
        progress.setVisibility(View.VISIBLE);
        apiListeners.OTP(AppConstants.APP_ID, "YOUR_API_KEY", phone).enqueue(new Callback<SentOTPVO>() {
            @Override
            public void onResponse(Call<SentOTPVO> call, final Response<SentOTPVO> response) {
                // Returns before touching views or resources when the fragment no longer has an
                // activity.
                if (getActivity() == null) return;
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                        // On success the phone panel is swapped for the OTP panel and focus moves
                        // to the OTP field; a non-success status shows the server's message and
                        // leaves the phone panel in place.
                        LLPhone.setVisibility(View.GONE);
                        LLOTP.setVisibility(View.VISIBLE);
                        etOTP.requestFocus();
                        tvShowMobileNo.setText(getActivity().getResources().getString(R.string.mno) + " " + phone );
                        CommonUtils.closeKeyboard(getActivity(), etPhone.getWindowToken());
                    } else {
                        CommonUtils.showAlertDialog(getActivity(), response.body().getMessage());
                    }
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<SentOTPVO> call, Throwable t) {
                // The dialog call is wrapped so that an exception raised while showing it is
                // swallowed after the progress view has already been hidden.
                try {
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                    CommonUtils.showAlertDialog(getActivity(), t.getMessage());
                } catch (Exception ex) {

                }
            }
        });
    }


    @Override
    public void onResume() {
        back();
        super.onResume();
    }


    /**
     * Same back handling as the drop-shipping form: the root view takes focus so its key listener
     * receives the back key, which restarts MainActivity with a slide-right transition.
     */
    public void back() {
        try {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new android.view.View.OnKeyListener() {
                @Override
                public boolean onKey(android.view.View v, int keyCode, android.view.KeyEvent event) {
                    if (event.getAction() == android.view.KeyEvent.ACTION_UP && keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);

                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception ex) {

        }

    }

    /**
     * The label and request use etPhone, which is empty only on the saved-number path; then mobile
     * is copied in first so both show the same number.
     */
    private void getAllOrderInfo() {
        if (CommonUtils.isNetConnected(getActivity())) {
            progress.setVisibility(View.VISIBLE);
            tvLabel.setVisibility(View.VISIBLE);
            if(etPhone.getText().toString().trim().equalsIgnoreCase("")){
                etPhone.setText(mobile);
                tvLabel.setText("Your Order History No. is "+ mobile+" Tap To Change Mobile No.");
            }else {
                tvLabel.setText("Your Order History No. is "+ etPhone.getText().toString().trim()+" Tap To Change Mobile No.");

            }
            // Sends the phone and the OTP field's text; on the saved-number path the OTP is empty.
            apiListeners.Get_Order(AppConstants.APP_ID, "YOUR_API_KEY", etPhone.getText().toString().trim(), etOTP.getText().toString().trim())
                    .enqueue(new Callback<OrderListVO>() {
                        @Override
                        public void onResponse(Call<OrderListVO> call, Response<OrderListVO> response) {
                            if (getActivity() == null) return;
                            if (response.body() != null) {
                                if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                                    // The server has taken the OTP (or knows the number): it is the one kept.
                                    mobile = etPhone.getText().toString().trim();
                                    Pref.setValue(getActivity(), AppConstants.PREF_PLACE_ORDER_MOBILE_NO, mobile);
                                    // Clearing before the loop keeps earlier results from piling
                                    // up across repeated lookups.
                                    dataArrayList.clear();
                                    if (response.body().getData() != null) {
                                        for (int i = 0; i < response.body().getData().size(); i++) {
                                            // Each order is copied field by field into a new Data
                                            // object, so the list holds only the fields set here.
                                            OrderListVO.Data ordervo = new OrderListVO.Data();
                                            ordervo.setId(response.body().getData().get(i).getId());
                                            ordervo.setName(response.body().getData().get(i).getName());
                                            ordervo.setPhone(response.body().getData().get(i).getPhone());
                                            ordervo.setEmail(response.body().getData().get(i).getEmail());
                                            ordervo.setAddress(response.body().getData().get(i).getAddress());
                                            ordervo.setCity(response.body().getData().get(i).getCity());
                                            ordervo.setState(response.body().getData().get(i).getState());
                                            ordervo.setPincode(response.body().getData().get(i).getPincode());
                                            ordervo.setCreated_at(response.body().getData().get(i).getCreated_at());
                                            ordervo.setCheckout_at(response.body().getData().get(i).getCheckout_at());
                                            ordervo.setItems_count(response.body().getData().get(i).getItems_count());
                                            ordervo.setOrder_total(response.body().getData().get(i).getOrder_total());
                                            dataArrayList.add(ordervo);
                                        }

                                        // A non-empty list gets a new adapter holding this
                                        // fragment; an empty or null data list shows the no-record
                                        // view instead.
                                        if (response.body().getData().size() > 0) {
                                            recyclerView.setVisibility(View.VISIBLE);
                                            mRlNoRecordFound.setVisibility(View.GONE);
                                            orderListAdapter = new OrderListAdapter(getActivity(), dataArrayList,OrderFragment.this);
                                            recyclerView.setAdapter(orderListAdapter);

                                        } else {
                                            recyclerView.setVisibility(View.GONE);
                                            mRlNoRecordFound.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        recyclerView.setVisibility(View.GONE);
                                        mRlNoRecordFound.setVisibility(View.VISIBLE);

                                    }

                                } else {
                                    // On a non-success status the form is shown again so the user
                                    // can retry, and the server's message is shown in a dialog;
                                    // mobile is not updated.
                                    recyclerView.setVisibility(View.GONE);
                                    mRlNoRecordFound.setVisibility(View.VISIBLE);
                                    LLForm.setVisibility(View.VISIBLE);
                                    CommonUtils.showAlertDialog(getActivity(), response.body().getMessage());
                                }
                            }
                            // Runs for any response with an activity, including a null body, so
                            // the progress view never stays visible after a reply.
                            progress.setVisibility(View.GONE);

                        }

                        @Override
                        public void onFailure(Call<OrderListVO> call, Throwable t) {
                            // Returns early when detached, because both the dialog and the error
                            // path need the activity.
                            if (getActivity() == null) return;
                            CommonUtils.showAlertDialog(getActivity(), t.getMessage());
                            t.printStackTrace();
                            progress.setVisibility(View.GONE);
                        }
                    });
        } else {
            CommonUtils.showAlertNoInternetConnection(getActivity());
        }
    }

    /**
     * Applies the slide-left animation pair to the host activity's pending transition, the
     * opposite direction to the slide-right pair used on back.
     */
    public void leftAnim() {
        getActivity().overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
    }

}
