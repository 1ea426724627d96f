/*
 * Downloads a URL to a file on a new thread for each download call and posts every listener
 * callback to the handler, so each runs on that handler's thread. Progress is posted after every
 * chunk written. The download then ends in either success, with the file's name and the file, or
 * failure, with the exception, after the partial file has been deleted.
 */
package iCode.remoteDownload;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * DownloadFile over HttpURLConnection on a thread of its own; the listener is called on the
 * given Handler's thread.
 */
public class DownloadFileUrlConnectionImpl implements DownloadFile {

    private final Context context;
    private final Handler handler;
    private final Listener listener;

    public DownloadFileUrlConnectionImpl(Context context, Handler handler, Listener listener) {
        this.context = context;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void download(final String url, final String destPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(destPath);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Any status other than 200 becomes an IOException, so it takes the same catch
                    // path as a network error.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                    }
                    // getContentLength returns -1 when the server sends no length. The percent
                    // then stays 0 while the byte count still grows.
                    int total = connection.getContentLength();
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int downloaded = 0;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            downloaded += n;
                            // Copied into a final local so each posted lambda reports the count at
                            // the time of its own chunk.
                            final int done = downloaded;
                            // 100L keeps the product in long. In int, 30,000,000 bytes times 100
                            // would overflow. Example: 4096 of 16384 bytes gives 25.
                            final int percent = total > 0 ? (int) (100L * done / total) : 0;
                            handler.post(() -> listener.onProgressUpdate(percent, done));
                        }
                    }
                    handler.post(() -> listener.onSuccess(file.getName(), file));
                } catch (final IOException e) {
                    // This also runs when the failure came before the file was opened; deleting a
                    // file that does not exist just returns false.
                    file.delete();
                    handler.post(() -> listener.onFailure(e));
                }
            }
        }).start();
    }
}
