// Working replacement for PRDownloader (not served by the registry), written for this app from its callers.
package com.downloader;

/** Called on the main thread when the download is cancelled (see PRDownloader.cancelAll). */
public interface OnCancelListener {
    void onCancel();
}
