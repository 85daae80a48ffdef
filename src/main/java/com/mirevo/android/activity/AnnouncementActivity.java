/*
 * Shows the announcements fetched from the server in a single-column RecyclerView, with
 * pull-to-refresh, a no-records view and a popup menu for clearing all notifications. onCreate
 * wires the views first, then the toolbar, then starts the first fetch. Each fetch appends to
 * dataArrayList and, when the list ends up non-empty, binds a new adapter over it, so a refresh
 * clears the list before fetching again. The spinner is hidden whenever a fetch or clear-all call
 * returns or fails. A clear-all answered with status 200 swaps the list for the no-records view.
 */
package com.mirevo.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.R;
import com.mirevo.android.adapter.AnnouncementListAdapter;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.AnnouncementListVO;
import com.mirevo.android.model.ClearNotificationVO;
import com.mirevo.android.utils.CommonUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnnouncementActivity extends BaseActivity {
    private RecyclerView recyclerView;
    SpinKitView progress;
    private AnnouncementListAdapter announcementListAdapter;
    /**
     * Backing list for the adapter; the same instance is passed to AnnouncementListAdapter, and
     * each fetch appends to it, so it must be emptied before a reload.
     */
    public ArrayList<AnnouncementListVO.Data> dataArrayList = new ArrayList<>();
    private Toolbar mToolbar;
    public FrameLayout mHeaderLayout;
    private TextView mTvTitle;
    private RelativeLayout mRlNoRecordFound;
    private SwipeRefreshLayout swipeContainer;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_announcement);
        trackScreen("Announcement.this");

        // findViews must run before setupToolbar and the fetch, since both read the view fields it
        // assigns.
        findViews();
        setupToolbar();
        getAnnouncementListInfo();

    }

    /**
     * The title is shown in the custom TextView while the action bar's own title is hidden;
     * getSupportActionBar reads the toolbar that setSupportActionBar has just installed.
     */
    private void setupToolbar() {
        this.mTvTitle.setText(R.string.noti);
        setSupportActionBar(this.mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * The home/up arrow finishes the activity with a slide animation; the event is still passed to
     * super afterwards, so the return value is whatever super returns.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            back();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void back() {
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    private void findViews() {
        this.progress = findViewById(R.id.spin_kit);
        this.mHeaderLayout = findViewById(R.id.toolbar);
        this.mToolbar = this.mHeaderLayout.findViewById(R.id.tl_toolbar);
        this.mTvTitle = findViewById(R.id.toolbar_title);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.mRlNoRecordFound = findViewById(R.id.RLNoRecordFound);
        this.swipeContainer = findViewById(R.id.swipeContainer);
        // A GridLayoutManager with a span count of 1 lays the items out as a single vertical
        // column.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // Pull-to-refresh empties the list before fetching again, because getAnnouncementListInfo
        // appends rather than replaces; without a connection it only shows the no-internet alert.
        this.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                if (CommonUtils.isNetConnected(AnnouncementActivity.this)) {
                    if (AnnouncementActivity.this.dataArrayList != null ||
                            AnnouncementActivity.this.dataArrayList.size() > 0) {
                        AnnouncementActivity.this.dataArrayList.clear();
                    }
                    AnnouncementActivity.this.getAnnouncementListInfo();
                } else {
                    CommonUtils.showAlertNoInternetConnection(AnnouncementActivity.this);
                }
            }
        });
        CommonUtils.SwipeRefreshColor(this.swipeContainer);
    }

    /**
     * With no connection it shows an alert and sends no request; otherwise the spinner stays
     * visible until the callback runs on the main thread, which lets it touch views directly.
     */
    private void getAnnouncementListInfo() {
        if (CommonUtils.isNetConnected(this)) {
            this.progress.setVisibility(View.VISIBLE);
            this.apiListeners.ListAnnouncement(AppConstants.APP_ID, "YOUR_CLIENT_ID").enqueue(new Callback<AnnouncementListVO>() {
                public void onResponse(Call<AnnouncementListVO> call, Response<AnnouncementListVO> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            AnnouncementListVO.Data announcementVO;
                            // When getData() is null, neither branch below runs, so the no-records
                            // view keeps its current visibility.
                            if (response.body().getData() != null) {
                                if (response.body().getData().size() > 0) {
                                    // Each item is copied field by field (title, id, url,
                                    // description, created_at) into a new Data and appended, so a
                                    // list that already holds 3 entries ends with 3 + n after a
                                    // reply of n items.
                                    for (int i = 0; i < response.body().getData().size(); i++) {
                                        announcementVO = new AnnouncementListVO.Data();
                                        announcementVO.setTitle(response.body().getData().get(i).getTitle());
                                        announcementVO.setId(response.body().getData().get(i).getId());
                                        announcementVO.setUrl(response.body().getData().get(i).getUrl());
                                        announcementVO.setDescription(response.body().getData().get(i).getDescription());
                                        announcementVO.setCreated_at(response.body().getData().get(i).getCreated_at());
                                        AnnouncementActivity.this.dataArrayList.add(announcementVO);
                                    }
                                    if (AnnouncementActivity.this.dataArrayList.size() > 0) {
                                        AnnouncementActivity.this.mRlNoRecordFound.setVisibility(View.GONE);
                                        // A new adapter is built on every non-empty load rather
                                        // than notifying the old one of changes.
                                        AnnouncementActivity.this.announcementListAdapter = new AnnouncementListAdapter(AnnouncementActivity.this, AnnouncementActivity.this.dataArrayList);
                                        AnnouncementActivity.this.recyclerView.setAdapter(AnnouncementActivity.this.announcementListAdapter);
                                        AnnouncementActivity.this.swipeContainer.setRefreshing(false);
                                    } else {
                                        AnnouncementActivity.this.mRlNoRecordFound.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A data array that is present but empty counts as no records.
                                    AnnouncementActivity.this.mRlNoRecordFound.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            AnnouncementActivity.this.mRlNoRecordFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        AnnouncementActivity.this.mRlNoRecordFound.setVisibility(View.VISIBLE);
                    }
                    // Runs on every response path, including a null body, so the spinner and
                    // refresh indicator do not stay on after a reply.
                    AnnouncementActivity.this.swipeContainer.setRefreshing(false);
                    AnnouncementActivity.this.progress.setVisibility(View.GONE);
                }

                public void onFailure(Call<AnnouncementListVO> call, Throwable th) {
                    // Network or parsing failures show the throwable's message in a dialog and
                    // stop both indicators.
                    CommonUtils.showAlertDialog(AnnouncementActivity.this, th.getMessage());
                    th.printStackTrace();
                    AnnouncementActivity.this.swipeContainer.setRefreshing(false);
                    AnnouncementActivity.this.progress.setVisibility(View.GONE);
                }
            });
            return;
        }
        CommonUtils.showAlertNoInternetConnection(this);
    }

    /**
     * Builds a popup from my_options_menu anchored to the given view. Only Menu_ClearAll is
     * handled; returning false for any other item leaves the click unconsumed.
     */
    public void showMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() != R.id.Menu_ClearAll) {
                    return false;
                }
                AnnouncementActivity.this.showAlertDialog(AnnouncementActivity.this, "Are you sure want to clear all notifications?");
                return true;
            }
        });
        popupMenu.inflate(R.menu.my_options_menu);
        popupMenu.show();
    }

    /**
     * Not cancelable, so only the buttons close it; Yes clears the announcements on the server.
     */
    public void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.app_name)).setCancelable(false).setMessage(message).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The dialog is dismissed first, and then the clear-all request starts; its result
                // updates the screen later, in the callback.
                getClearAllNotificationListInfo();
            }
        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setIcon(R.drawable.app_logo).show();
    }

    /**
     * On status 200 it hides the RecyclerView and shows the no-records view without touching
     * dataArrayList or the adapter. Any other status shows the server's message. A null response
     * or body changes nothing but the spinner.
     */
    private void getClearAllNotificationListInfo() {
        if (CommonUtils.isNetConnected(this)) {
            this.progress.setVisibility(View.VISIBLE);
            this.apiListeners.ClearAllListNotification("1").enqueue(new Callback<ClearNotificationVO>() {
                public void onResponse(Call<ClearNotificationVO> call, Response<ClearNotificationVO> response) {
                    if (!(response == null || response.body() == null)) {
                        if (response.body().getStatus() == 200) {
                            AnnouncementActivity.this.recyclerView.setVisibility(View.GONE);
                            AnnouncementActivity.this.mRlNoRecordFound.setVisibility(View.VISIBLE);
                        } else {
                            CommonUtils.showAlertDialog(AnnouncementActivity.this, response.body().getMessage());
                        }
                    }
                    AnnouncementActivity.this.progress.setVisibility(View.GONE);
                }

                public void onFailure(Call<ClearNotificationVO> call, Throwable th) {
                    CommonUtils.showAlertDialog(AnnouncementActivity.this, th.getMessage());
                    th.printStackTrace();
                    AnnouncementActivity.this.swipeContainer.setRefreshing(false);
                    AnnouncementActivity.this.progress.setVisibility(View.GONE);
                }
            });
            return;
        }
        CommonUtils.showAlertNoInternetConnection(this);
    }

    /**
     * The system back press finishes with CommonUtils.RightAnimation rather than the
     * overridePendingTransition that back() uses.
     */
    public void onBackPressed() {
        finish();
        CommonUtils.RightAnimation(this);
    }
}
