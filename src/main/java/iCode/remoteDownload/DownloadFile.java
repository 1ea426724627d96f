package iCode.remoteDownload;

import java.io.File;

/**
 * Downloads one file from a URL to a path, reporting to a Listener.
 */
public interface DownloadFile {

    void download(String url, String destPath);

    interface Listener {
        void onSuccess(String fileName, File file);

        void onFailure(Exception e);

        void onProgressUpdate(int progressPercent, int downloadedBytes);
    }
}
