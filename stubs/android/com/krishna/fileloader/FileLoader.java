/* Stand-in for the FileLoader library, which no registry serves: own code written from this
 * app's callers. Downloads each URL into a folder under external storage on a background thread
 * and reports every file on the main thread. */
package com.krishna.fileloader;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.krishna.fileloader.listener.MultiFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileLoader {
    private String directory;
    private MultiFileDownloadListener listener;

    public static FileLoader multiFileDownload(Context context) {
        return new FileLoader();
    }

    /** directory is read relative to external storage, whatever the directory type. */
    public FileLoader fromDirectory(String directory, int directoryType) {
        this.directory = directory;
        return this;
    }

    public FileLoader progressListener(MultiFileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void loadMultiple(final String... urls) {
        final File folder = new File(Environment.getExternalStorageDirectory(), directory);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < urls.length; i++) {
                    final int progress = i + 1;
                    try {
                        final File file = download(urls[i], folder);
                        main.post(new Runnable() {
                            public void run() {
                                listener.onProgress(file, progress, urls.length);
                            }
                        });
                    } catch (final Exception e) {
                        main.post(new Runnable() {
                            public void run() {
                                listener.onError(e, progress);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    private static File download(String url, File folder) throws Exception {
        folder.mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception("HTTP " + connection.getResponseCode() + " for " + url);
        }
        File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
        InputStream in = connection.getInputStream();
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        out.close();
        in.close();
        return file;
    }
}
