/*
 * Shows a drop-shipping request form. When the view is created, the fragment builds a Retrofit
 * client and loads a list of states into a spinner. Tapping submit validates the fields in a fixed
 * order and posts them with the chosen state. The state name is shared through StateItemName,
 * which the spinner's selection listener writes and CallApi reads. On each resume the back key is
 * redirected to restart MainActivity instead of popping the fragment.
 */
package com.mirevo.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.core.Constant;
import com.mirevo.android.R;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.api.ApiListeners;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.DropShippingVO;
import com.mirevo.android.model.StateVo;
import com.mirevo.android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DropShippingFormFragment extends Fragment {
    public static final String FRAGMENT_TAG = "com.deodap.gallery.DEBUG_EXAMPLE_TWO_FRAGMENT_TAG";
    public ApiListeners apiListeners;
    SpinKitView progress;
    ArrayList<String> spinnerArrayListState = new ArrayList<>();
    /**
     * Starts empty and changes only when the state spinner reports a selection; CallApi sends
     * whatever it holds, so a submit before the state list arrives sends an empty state.
     */
    public String StateItemName = "";
    Spinner spinner_state;
    private Button btnSubmit;
    private EditText etPhone, etEmail;
    private EditText etAddress, etCity, etName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drop_shipping, container, false);

        // Adjust-resize shrinks the window when the keyboard opens, so the lower form fields can
        // still be scrolled into view; state-hidden keeps the keyboard closed when the form first
        // appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Must run before CallGetStateApi and the click listener below, since both dereference the
        // fields findViews assigns.
        findViews(view);
        // With 180-second connect and read timeouts, a stalled server keeps the progress view
        // showing for up to that long before onFailure hides it.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.WS_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        apiListeners = retrofit.create(ApiListeners.class);

        // The state list is requested once per view creation; if there is no connection, an alert
        // is shown, the spinner stays empty and nothing here asks again.
        CallGetStateApi();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before validation; submitForm only reaches the network when
                // every check passes.
                closeKeyboard();
                submitForm();
            }
        });
        return view;
    }

    public void CallGetStateApi() {
        if (CommonUtils.isNetConnected(getActivity())) {
            progress.setVisibility(View.VISIBLE);
            apiListeners.StateList(AppConstants.APP_ID, "YOUR_API_KEY")
                    .enqueue(new Callback<StateVo>() {
                        @Override
                        public void onResponse(Call<StateVo> call, final Response<StateVo> response) {
                            // The callback can arrive after the fragment has been detached, when
                            // getActivity would be null for the adapter, so isAdded is checked
                            // first; a null body or non-success status leaves the spinner
                            // unchanged.
                            if (isAdded() && response.body() != null) {
                                if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                                    spinnerArrayListState = new ArrayList<>();
                                    spinnerArrayListState.clear();
                                    // Copies each state name in server order; an empty data list
                                    // gives an empty spinner and leaves StateItemName as "".
                                    for (int i = 0; i < response.body().getData().size(); i++)
                                        spinnerArrayListState.add(response.body().getData().get(i));
                                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.view_spinner_item, spinnerArrayListState);
                                    // Drop down layout style - list view with radio button
                                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    // attaching data adapter to spinner
                                    spinner_state.setAdapter(dataAdapter);

                                    // Returning false lets the spinner go on handling the touch
                                    // and open its drop-down; the listener only closes the
                                    // keyboard on the way.
                                    spinner_state.setOnTouchListener(new View.OnTouchListener() {
                                        public boolean onTouch(final View v, final MotionEvent event) {
                                            closeKeyboard();
                                            return false;
                                        }
                                    });

                                    // A Spinner reports the item at position 0 once its adapter is
                                    // laid out, so StateItemName takes the first state even if the
                                    // user never opens the list.
                                    spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            StateItemName = parent.getItemAtPosition(position).toString();
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {
                                        }
                                    });
                                }
                            }
                            // Sits outside the isAdded check so the progress view is hidden for
                            // every response, successful or not.
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<StateVo> call, Throwable t) {
                            progress.setVisibility(View.GONE);
                        }
                    });

        } else {
            CommonUtils.showAlertNoInternetConnection(getActivity());
        }
    }

    /**
     * Any failure, such as getCurrentFocus returning null when no view has focus, is swallowed and
     * the keyboard stays as it was.
     */
    public void closeKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusedView = getActivity().getCurrentFocus();
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        // getView exists by onResume, and the focus and key listener are set up again on every
        // resume so the root view regains focus after returning from another screen.
        back();
        super.onResume();
    }


    /**
     * Each check runs only if the previous one passed, in the order name, phone, email, address,
     * city, then connectivity, so the first failing check stops the chain.
     */
    private void submitForm() {
        if (CommonUtils.validName(etName, getActivity())) {
            if (CommonUtils.validaContactNumber(etPhone, getActivity())) {
                if (CommonUtils.validatesEmail(etEmail, getActivity())) {
                    if (CommonUtils.validAddress(etAddress, getActivity())) {
                        if (CommonUtils.validCityName(etCity, getActivity())) {
                            if (CommonUtils.isNetConnected(getActivity())) {
                                CallApi();
                            } else {
                                CommonUtils.showAlertNoInternetConnection(getActivity());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the trimmed field values and the current StateItemName; only a non-success status
     * produces a dialog with the server's message, while success shows nothing and leaves the form
     * filled.
     */
    public void CallApi() {

        progress.setVisibility(View.VISIBLE);
        apiListeners.DropShipping(AppConstants.APP_ID, "YOUR_API_KEY",
                etPhone.getText().toString().trim(),
                etEmail.getText().toString().trim(),
                etAddress.getText().toString().trim(),
                etCity.getText().toString().trim(),
                etName.getText().toString().trim(),
                StateItemName)
                .enqueue(new Callback<DropShippingVO>() {
                    @Override
                    public void onResponse(Call<DropShippingVO> call, final Response<DropShippingVO> response) {
                        if (isAdded() && response.body() != null) {
                            if (!response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {

                                CommonUtils.showAlertDialog(getActivity(), response.body().getMessage());

                            }
                        }
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<DropShippingVO> call, Throwable t) {

                        // Hiding the progress view is wrapped so that an exception raised in the
                        // failure path is swallowed rather than thrown from the callback.
                        try {
                            t.printStackTrace();
                            progress.setVisibility(View.GONE);
                        } catch (Exception ex) {

                        }
                    }
                });
    }

    /**
     * A key listener on the root view only receives keys while that view holds focus, which is why
     * focusable-in-touch-mode and requestFocus come first.
     */
    public void back() {
        try {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new android.view.View.OnKeyListener() {
                @Override
                public boolean onKey(android.view.View v, int keyCode, android.view.KeyEvent event) {
                    // Acting only on ACTION_UP makes one back press fire once; returning true
                    // consumes it so the default back handling never runs.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Looks up each view of the inflated layout into its field; the address field gets its
     * multi-line setup right after it is found.
     */
    private void findViews(View view) {
        progress = view.findViewById(R.id.spin_kit);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        etPhone = view.findViewById(R.id.etPhone);
        etEmail = view.findViewById(R.id.etEmail);
        spinner_state = view.findViewById(R.id.spinner_state);
        etAddress = view.findViewById(R.id.etAddress);
        CommonUtils.addressMultiLine(etAddress);
        etCity = view.findViewById(R.id.etCity);
        etName = view.findViewById(R.id.etName);
    }
}
