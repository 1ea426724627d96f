// Working replacement for PRDownloader (not served by the registry), written for this app from its callers.
package com.downloader;

/** Called on the main thread as bytes arrive, only when the server gives the length. */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
