// Working replacement for PRDownloader (not served by the registry), written for this app from its callers.
package com.downloader;

import android.content.Context;

/**
 * Entry point: downloads a URL into dirPath/fileName over HttpURLConnection on a background
 * thread, with the listeners called on the main thread.
 */
public final class PRDownloader {

    private PRDownloader() {
    }

    /** Nothing needs setting up here: the config is accepted for the caller's sake. */
    public static void initialize(Context context, PRDownloaderConfig config) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Cancels every running download: each reports onCancel and none calls back after that. */
    public static void cancelAll() {
        DownloadRequest.cancelAll();
    }
}
