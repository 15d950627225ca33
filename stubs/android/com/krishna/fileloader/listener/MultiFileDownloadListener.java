/* Stand-in for the FileLoader library, which no registry serves: own code written from this
 * app's callers. */
package com.krishna.fileloader.listener;

import java.io.File;

public abstract class MultiFileDownloadListener {
    public abstract void onProgress(File downloadedFile, int progress, int total);

    public void onError(Exception e, int progress) {
        e.printStackTrace();
    }
}
