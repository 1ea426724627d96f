/*
 * Static helpers: one copies a bundled asset into a file at a given path in 1024-byte chunks and
 * returns true, the other keeps the part of a URL after its last slash.
 */
package iCode.utility;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    public static boolean copyAsset(Context context, String assetName, String filePath) throws IOException {
        InputStream input = context.getAssets().open(assetName);
        new File(filePath).createNewFile();
        OutputStream output = new FileOutputStream(filePath);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = input.read(buffer)) != -1) {
            output.write(buffer, 0, length);
        }
        input.close();
        output.close();
        return true;
    }

    public static String extractFileNameFromURL(String url) {
        // With no slash, lastIndexOf gives -1, so the whole string comes back; "a/b.pdf" gives
        // "b.pdf".
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
