/*
 * Static file helpers: copy a bundled asset to a filesystem path, cut a file name out of a URL,
 * and name a fixed image file in app storage.
 */
package com.quabelix.com.Utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public static boolean copyAsset(Context ctx, String from, String to) throws IOException {
        InputStream inStream = ctx.getAssets().open(from);

        File out = new File(to);
        // If the file already exists, createNewFile just returns false, and the FileOutputStream
        // below truncates it, so an existing file is overwritten.
        out.createNewFile();

        OutputStream outStream = new FileOutputStream(new File(to));

        byte[] buf = new byte[1024];
        int len;
        // Copies in 1024-byte chunks until read returns -1 at end of stream.
        while ((len = inStream.read(buf)) != -1) {
            outStream.write(buf, 0, len);
        }

        inStream.close();
        outStream.close();

        return true;
    }

    public static String extractFileNameFromURL(String url) {
        if (url.contains("agentCardId=")) {
            // For "h/f?gpEnd=1&agentCardId=2" the start is 2 and the end is indexOf("gpEnd=") + 1
            // = 5, giving "f?g".
            return url.substring(url.lastIndexOf("/") + 1, url.indexOf("gpEnd=") + 1);

        }
        // Everything after the last '/', or the whole string if it has none.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
