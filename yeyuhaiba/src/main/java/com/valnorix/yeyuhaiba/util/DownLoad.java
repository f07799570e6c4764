/*
 * Singleton that hands a file download to the system DownloadManager, which runs it outside the
 * app and leaves a notification visible after it completes.
 */
package com.valnorix.yeyuhaiba.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads the new version's APK through the system DownloadManager.
 */
public class DownLoad {

    private static final DownLoad instance = new DownLoad();

    public static DownLoad Initialize() {
        return instance;
    }

    public void DownLoad(Context context, String url, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved as the title plus .apk in the app's external files Downloads folder,
        // so the title must be usable as a file name.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, title + ".apk");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
