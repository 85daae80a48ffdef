/*
 * Shows contact details fetched from the server and turns each one into an action: dialing the
 * phone, writing an email, searching the address in a maps app and opening the website. onCreate
 * binds the views, sets up the toolbar and starts the fetch when online. The fetch fills the four
 * text views and stores the mobile number in preferences. Click handlers read the text views at
 * click time, so they act on whatever the fetch filled in. Network failures show a local dialog
 * whose Retry button runs the fetch again.
 */
package com.mirevo.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.R;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.ContactUsVO;
import com.mirevo.android.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends BaseActivity {
    TextView tvMobile, tvEmail, tvAddr, tvWebsite;

    SpinKitView progress;

    private FrameLayout mHeaderLayout;
    private Toolbar mToolbar;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        findViews();
        setupToolbar();
        // getContactUsDetailInfo checks connectivity itself too; this check only decides whether
        // to start it.
        if (CommonUtils.isNetConnected(ContactUsActivity.this)) {
            getContactUsDetailInfo();
        } else {
            CommonUtils.showAlertNoInternetConnection(ContactUsActivity.this);
        }
        tvMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the displayed text, so before the fetch completes it dials whatever the
                // layout shows.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvMobile.getText().toString().trim() + ""));
                startActivity(intent);
            }
        });

        tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SENDTO with a mailto URI limits handlers to email apps; subject and body are
                // filled with constant texts.
                final Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", tvEmail.getText().toString().trim(), null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Body");
                // createChooser makes the user pick an app each time instead of using a default.
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
        });

        tvAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // search the maps app for the address text
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(tvAddr.getText().toString().trim())));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String website = tvWebsite.getText().toString().trim();
                    if (!website.startsWith("https://") && !website.startsWith("http://")) {
                        website = "http://" + website;
                    }
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
                    startActivity(myIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void findViews() {
        progress = findViewById(R.id.spin_kit);
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = findViewById(R.id.toolbar_title);
        tvMobile = findViewById(R.id.tvMobile_conUs);
        // Email and website are bound to the views with ids tvName_conUs and tvHrs.
        tvEmail = findViewById(R.id.tvName_conUs);
        tvAddr = findViewById(R.id.tvAddr_conUs);
        tvWebsite = findViewById(R.id.tvHrs);
    }


    private void getContactUsDetailInfo() {

        if (CommonUtils.isNetConnected(ContactUsActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            // userID comes from the base class; the request is asynchronous, and Retrofit on
            // Android delivers callbacks on the main thread, so views are updated directly.
            apiListeners.ContactUsDetail(userID).enqueue(new Callback<ContactUsVO>() {
                @Override
                public void onResponse(Call<ContactUsVO> call, Response<ContactUsVO> response) {
                    if (response.body() != null) {
                        // getSuccess is a boolean here; false shows the server's message through
                        // CommonUtils, with no retry option.
                        if (response.body().getSuccess()) {
                            // The fetched mobile number is also stored in preferences under
                            // PREF_CONTACT_US_MOBILE.
                            Pref.setValue(ContactUsActivity.this, AppConstants.PREF_CONTACT_US_MOBILE, response.body().getData().getMobile());
                            tvMobile.setText(response.body().getData().getMobile());
                            tvEmail.setText(response.body().getData().getEmail());
                            tvAddr.setText(response.body().getData().getAddress());
                            tvWebsite.setText(response.body().getData().getSite());
                        } else {
                            CommonUtils.showAlertDialog(ContactUsActivity.this, response.body().getMessage());
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ContactUsVO> call, Throwable t) {
                    try {
                        // Uses this class's own dialog, so only transport failures offer Retry.
                        showAlertDialog(ContactUsActivity.this, t.getMessage());
                        t.printStackTrace();
                        progress.setVisibility(View.GONE);
                    } catch (Exception ignored) {
                    }
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(ContactUsActivity.this);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose OK, Cancel or Retry; OK and Cancel
     * only close it, while Retry checks connectivity again and refetches.
     */
    public void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.app_name)).setCancelable(false).setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNeutralButton(R.string.retry, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (CommonUtils.isNetConnected(ContactUsActivity.this)) {
                    getContactUsDetailInfo();
                } else {
                    CommonUtils.showAlertNoInternetConnection(ContactUsActivity.this);
                }
                dialog.dismiss();
            }
        }).setIcon(R.drawable.app_logo).show();
    }

    private void setupToolbar() {
        mTvTitle.setText(getString(R.string.nav_contact_us));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Called after finish to set the exit animation.
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }
}
