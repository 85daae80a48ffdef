/*
 * Sends a star rating and comment, together with the stored user name and contact number, to the
 * service at Constant.WS_BASE_URL_LMS. init() builds this fragment's own Retrofit client for that
 * base URL on each onCreateView. Submit checks the rating and comment and the network, then posts
 * the "add_rating" action. Any returned message is shown in a dialog.
 */
package com.mirevo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.R;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.api.ApiListeners;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.core.Constant;
import com.mirevo.android.model.RateAppVO;
import com.mirevo.android.utils.CommonUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The drawer's feedback item: a star rating and a comment, sent with the stored user's name and
 * mobile to the ratings server (Constant.WS_BASE_URL_LMS).
 */
public class RateAppFragment extends Fragment {
    /**
     * Built by init(), which runs before the submit listener is attached, so it is set before any
     * call is made.
     */
    ApiListeners apiListeners;
    SpinKitView progress;
    private RatingBar ratingBar;
    private EditText etComment;
    private Button btnSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rate_app, container, false);
        findViews(view);
        init();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.closeKeyboard(getActivity(), etComment.getWindowToken());
                submitForm();
            }
        });
        return view;
    }

    private void findViews(View view) {
        progress = view.findViewById(R.id.spin_kit);
        ratingBar = view.findViewById(R.id.ratingBar);
        etComment = view.findViewById(R.id.etComment);
        btnSubmit = view.findViewById(R.id.btnSubmit);
    }

    /**
     * A 180-second connect timeout and a 180-second read timeout apply, and the Gson converter
     * parses each reply into RateAppVO.
     */
    public void init() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.WS_BASE_URL_LMS)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        apiListeners = retrofit.create(ApiListeners.class);
    }

    private void submitForm() {
        // A rating of 0 means no star is selected.
        if (ratingBar.getRating() == 0) {
            Toast.makeText(getActivity(), getString(R.string.rate_app_please_rate), Toast.LENGTH_SHORT).show();
            return;
        }
        // A comment of only spaces counts as empty once trimmed.
        if (etComment.getText().toString().trim().equalsIgnoreCase("")) {
            etComment.setError(getString(R.string.rate_app_please_enter_comment));
            CommonUtils.requestFocus(etComment, getActivity());
            return;
        }
        if (CommonUtils.isNetConnected(getActivity())) {
            CallRateAppApi();
        } else {
            CommonUtils.showAlertNoInternetConnection(getActivity());
        }
    }

    public void CallRateAppApi() {
        progress.setVisibility(View.VISIBLE);
        apiListeners.userRating("add_rating",
                Pref.getValue(getActivity(), AppConstants.PREF_USER_NAME, ""),
                Pref.getValue(getActivity(), AppConstants.PREF_USER_CONTACT_NUMBER, ""),
                etComment.getText().toString().trim(),
                String.valueOf((int) ratingBar.getRating()),
                AppConstants.LMS_APP_ID,
                AppConstants.LMS_SOURCE_ID)
                .enqueue(new Callback<RateAppVO>() {
                    @Override
                    public void onResponse(Call<RateAppVO> call, Response<RateAppVO> response) {
                        // The status is not checked: any non-null body's message is shown, and a
                        // null body shows nothing.
                        progress.setVisibility(View.GONE);
                        if (response.body() != null) {
                            CommonUtils.showAlertDialog(getActivity(), response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<RateAppVO> call, Throwable t) {
                        t.printStackTrace();
                        progress.setVisibility(View.GONE);
                        CommonUtils.showAlertDialog(getActivity(), t.getMessage());
                    }
                });
    }
}
