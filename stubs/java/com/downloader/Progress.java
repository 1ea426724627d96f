// Working replacement for PRDownloader (not served by the registry), written for this app from its callers.
package com.downloader;

/** Bytes received so far and the length the server announced. */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
