/*
 * Shows announcements as RecyclerView rows with a title, a date formatted by CommonUtils and an
 * optional description, and makes a tapped row open the announcement's URL in whatever activity
 * can view it. The list is read by reference on every getItemCount and bind, so code that changes
 * it must notify the adapter itself. watchYoutubeVideo tries a video app URI first and falls back
 * to a web page URI when no activity handles the first.
 */
package com.mirevo.android.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.R;
import com.mirevo.android.model.AnnouncementListVO;
import com.mirevo.android.utils.CommonUtils;

import java.util.ArrayList;

public class AnnouncementListAdapter extends RecyclerView.Adapter<AnnouncementListAdapter.MyViewHolder> {
    public Context context;
    public ArrayList<AnnouncementListVO.Data> announcements;

    public AnnouncementListAdapter(Context context, ArrayList<AnnouncementListVO.Data> announcements) {
        this.context = context;
        this.announcements = announcements;
    }

    @Override
    public AnnouncementListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.announcement_list_row_item_layout, parent, false);
        AnnouncementListAdapter.MyViewHolder vh = new AnnouncementListAdapter.MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AnnouncementListAdapter.MyViewHolder holder, int position) {

        final AnnouncementListVO.Data announcement = announcements.get(position);
        holder.tvName.setText(announcement.getTitle());
        holder.tvDate.setText(CommonUtils.dateFormat(announcement.getCreated_at()));

        // Empty descriptions are hidden with GONE so the row collapses; the else branch sets
        // VISIBLE again because a holder hidden for one row can be reused for another.
        if (announcement.getDescription().equalsIgnoreCase("")) {
            holder.desc.setVisibility(View.GONE);
        } else {
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(announcement.getDescription());
        }
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty URL makes the tap do nothing.
                if (announcement.getUrl() != null && !announcement.getUrl().equalsIgnoreCase("")) {
                    openBrowser(announcement.getUrl());
                }
            }
        });
    }

    /**
     * If no activity handles the vnd.youtube scheme, the ActivityNotFoundException switches to the
     * web page intent; an ActivityNotFoundException from that second start is not caught and
     * reaches the caller.
     */
    public void watchYoutubeVideo(String id) {
        // For an id of abc, the app URI is vnd.youtube:abc and the web URI ends in watch?v=abc.
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));

        try {
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(webIntent);
        }

    }

    /**
     * Parses the argument as a URI and views it. With no matching activity, the exception's message
     * is shown in an alert.
     */
    public void openBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            CommonUtils.showAlertDialog(context, ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return announcements.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets their
     * contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, desc, tvDate;
        public RelativeLayout rowLayout;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.name);
            desc = view.findViewById(R.id.desc);
            rowLayout = view.findViewById(R.id.ll_row1);
            // The date is written into the view with id tvCount.
            tvDate = view.findViewById(R.id.tvCount);
        }
    }
}
