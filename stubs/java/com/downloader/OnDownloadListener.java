// Working replacement for PRDownloader (not served by the registry), written for this app from its callers.
package com.downloader;

/** Called on the main thread with the outcome of a download. */
public interface OnDownloadListener {
    /** The file is complete at dirPath/fileName. */
    void onDownloadComplete();

    void onError(Error error);
}
