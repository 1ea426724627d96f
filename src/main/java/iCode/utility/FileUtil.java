package iCode.utility;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /**
     * Copies an asset to filePath, replacing any existing content. Returns true or throws; the
     * streams are closed only on success, so an IOException mid-copy leaves both open.
     */
    public static boolean copyAsset(Context context, String assetFileAlias, String filePath) throws IOException {
        InputStream fis = context.getAssets().open(assetFileAlias);
        File file = new File(filePath);
        file.createNewFile();
        OutputStream myOutput = new FileOutputStream(filePath);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = fis.read(buffer)) != -1) {
            myOutput.write(buffer, 0, length);
        }
        fis.close();
        myOutput.close();
        return true;
    }

    public static String extractFileNameFromURL(String tempUrl) {
        // Everything after the last slash; with no slash lastIndexOf gives -1, so the whole string
        // is returned, and a trailing slash gives an empty name.
        return tempUrl.substring(tempUrl.lastIndexOf('/') + 1);
    }
}
