/*
 * Shows one of three stored HTML texts, chosen by AppConstants.APP_ABOUT_TYPE. The text is read
 * from the preference keys that the splash screen fills. A missing value reads as "" and shows an
 * empty view.
 */
package com.mirevo.android.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mirevo.android.R;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.constants.AppConstants;

/**
 * The drawer's terms ("1"), privacy policy ("2") and return policy ("3"), chosen by
 * AppConstants.APP_ABOUT_TYPE, shown from the HTML that the splash screen stored.
 */
public class AboutUsFragment extends Fragment {
    private TextView tvAbout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        findViews(view);
        String key;
        // Any value other than "2" or "3", "1" included, falls through to the terms.
        if (AppConstants.APP_ABOUT_TYPE.equalsIgnoreCase("2")) {
            key = AppConstants.PREF_COMPANY_PRIVACY_POLICY;
        } else if (AppConstants.APP_ABOUT_TYPE.equalsIgnoreCase("3")) {
            key = AppConstants.PREF_COMPANY_RETURN_POLICY;
        } else {
            key = AppConstants.PREF_COMPANY_TERMS;
        }
        String html = Pref.getValue(getActivity(), key, "");
        // From API 24, the flags overload of Html.fromHtml is used; older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvAbout.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvAbout.setText(Html.fromHtml(html));
        }
        return view;
    }

    private void findViews(View view) {
        tvAbout = view.findViewById(R.id.tvAbout);
    }
}
