// Stand-in for PdfViewPager's DownloadFileUrlConnectionImpl (not served): downloads over HttpURLConnection on a
// background thread and reports progress, success or failure to the listener through the given Handler.
package es.voghdev.pdfviewpager.library.remote;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFileUrlConnectionImpl implements DownloadFile {
    private final Handler handler;
    private final Listener listener;

    public DownloadFileUrlConnectionImpl(Context context, Handler handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void download(final String url, final String destinationPath) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    if (connection.getResponseCode() >= 400) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                    }
                    int total = connection.getContentLength();
                    File file = new File(destinationPath);
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read, done = 0;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            final int progress = done;
                            handler.post(() -> listener.onProgressUpdate(progress, total));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                handler.post(() -> listener.onSuccess(url, destinationPath));
            } catch (Exception e) {
                handler.post(() -> listener.onFailure(e));
            }
        }).start();
    }
}
