// Working replacement for PRDownloader (not served by the registry), written for this app from its callers.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One download. start() fetches the URL on its own thread into "fileName.part" in dirPath and
 * renames it to fileName once complete, so a file at that name is always whole. Every listener
 * runs on the main thread; after a cancel none of them is called except onCancel.
 */
public class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Set<DownloadRequest> RUNNING = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** Kept for the caller; this replacement never pauses. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        // The id comes from a running counter, so starting the same URL and file again gives a new
        // id, whereas the library derives the id from url, dirPath and fileName.
        int id = NEXT_ID.getAndIncrement();
        RUNNING.add(this);
        Thread thread = new Thread(this::run, "PRDownloader-" + id);
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    static void cancelAll() {
        for (DownloadRequest request : RUNNING) {
            request.cancel();
        }
    }

    /**
     * This stub offers cancelling only through cancelAll; the library also cancels, pauses and
     * resumes a single download by its id.
     */
    private void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
        RUNNING.remove(this);
        mainHandler.post(() -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        });
    }

    private void run() {
        post(() -> {
            if (onStartOrResumeListener != null) {
                onStartOrResumeListener.onStartOrResume();
            }
        });
        File target = new File(dirPath, fileName);
        File part = new File(dirPath, fileName + ".part");
        try {
            InputStream in;
            long total;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                int code = connection.getResponseCode();
                if (code >= 400) {
                    fail(new Error(true, false));
                    return;
                }
                total = connection.getContentLength();
                in = connection.getInputStream();
            } catch (IOException e) {
                fail(new Error(false, true));
                return;
            }
            new File(dirPath).mkdirs();
            try (InputStream input = in; OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                long lastPercent = -1;
                while (true) {
                    int n;
                    try {
                        n = input.read(buffer);
                    } catch (IOException e) {
                        fail(new Error(false, true));
                        return;
                    }
                    if (n == -1) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    // The length is needed for a percentage, so progress is only told when it is
                    // known, and once per whole percent.
                    if (total > 0 && current * 100 / total != lastPercent) {
                        lastPercent = current * 100 / total;
                        Progress progress = new Progress(current, total);
                        post(() -> {
                            if (onProgressListener != null) {
                                onProgressListener.onProgress(progress);
                            }
                        });
                    }
                }
            }
            if (cancelled) {
                return;
            }
            if (target.exists() && !target.delete() || !part.renameTo(target)) {
                throw new IOException("Cannot move the download to " + target);
            }
            RUNNING.remove(this);
            post(() -> onDownloadListener.onDownloadComplete());
        } catch (IOException | RuntimeException e) {
            fail(new Error(false, false));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // The partial file is deleted on every way out, so a later start always begins from
            // zero bytes, whereas the library can resume a partial download.
            if (part.exists()) {
                part.delete();
            }
        }
    }

    private void fail(Error error) {
        RUNNING.remove(this);
        post(() -> onDownloadListener.onError(error));
    }

    /** Posts a callback to the main thread, dropped if the download is cancelled meanwhile. */
    private void post(Runnable callback) {
        mainHandler.post(() -> {
            if (!cancelled) {
                callback.run();
            }
        });
    }
}
