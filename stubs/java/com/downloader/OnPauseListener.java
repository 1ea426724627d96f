// Working replacement for PRDownloader (not served by the registry), written for this app from its callers.
package com.downloader;

/** Called on the main thread when a download is paused. This replacement has no pause, so it is never called. */
public interface OnPauseListener {
    void onPause();
}
