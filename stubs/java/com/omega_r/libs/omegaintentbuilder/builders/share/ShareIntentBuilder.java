// Stand-in for the OmegaIntentBuilder library (no registry here serves it).
// It holds only what this app calls: text, filesUrls and download, which fetches the files with
// OkHttp into the app's cache dir and hands a share intent (ACTION_SEND or ACTION_SEND_MULTIPLE,
// files as file:// Uris) to the callback on the main thread.
package com.omega_r.libs.omegaintentbuilder.builders.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.omega_r.libs.omegaintentbuilder.downloader.DownloadCallback;
import com.omega_r.libs.omegaintentbuilder.handlers.ContextIntentHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class ShareIntentBuilder {

    private final Context context;
    private CharSequence text;
    private final List<String> filesUrls = new ArrayList<>();

    public ShareIntentBuilder(Context context) {
        this.context = context;
    }

    public ShareIntentBuilder text(CharSequence text) {
        this.text = text;
        return this;
    }

    public ShareIntentBuilder filesUrls(List<String> filesUrls) {
        this.filesUrls.addAll(filesUrls);
        return this;
    }

    /** success is false when any file could not be downloaded; the intent carries those that were. */
    public void download(final DownloadCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                File dir = new File(context.getCacheDir(), "shared");
                dir.mkdirs();
                ArrayList<Uri> uris = new ArrayList<>();
                String type = null;
                boolean success = true;
                for (int i = 0; i < filesUrls.size(); i++) {
                    String url = filesUrls.get(i);
                    try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                        if (!response.isSuccessful() || response.body() == null) {
                            success = false;
                            continue;
                        }
                        File file = new File(dir, i + "_" + Uri.parse(url).getLastPathSegment());
                        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                            sink.writeAll(response.body().source());
                        }
                        uris.add(Uri.fromFile(file));
                        MediaType mediaType = response.body().contentType();
                        String fileType = mediaType == null ? "*/*" : mediaType.type() + "/" + mediaType.subtype();
                        type = type == null || type.equals(fileType) ? fileType : "*/*";
                    } catch (Exception e) {
                        success = false;
                    }
                }
                final Intent intent = buildIntent(uris, type);
                final boolean result = success;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDownloaded(result, new ContextIntentHandler(context, intent));
                    }
                });
            }
        }).start();
    }

    private Intent buildIntent(ArrayList<Uri> uris, String type) {
        Intent intent = new Intent(uris.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (uris.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }
        intent.setType(uris.isEmpty() ? "text/plain" : type);
        return intent;
    }
}
