// Stand-in for the OmegaIntentBuilder library (no registry here serves it).
// It holds only what this app implements: the end of ShareIntentBuilder.download.
package com.omega_r.libs.omegaintentbuilder.downloader;

import com.omega_r.libs.omegaintentbuilder.handlers.ContextIntentHandler;

public interface DownloadCallback {

    void onDownloaded(boolean success, ContextIntentHandler handler);
}
