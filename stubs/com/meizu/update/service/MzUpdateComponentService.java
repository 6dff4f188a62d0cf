// Stand-in for the Meizu update SDK (com.meizu.update.service.MzUpdateComponentService). The SDK's
// service becomes static calls: downloads run on one background thread, installs go to the platform
// installer. Results go to the MzUpdateResponse, if one is given.
package com.meizu.update.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.meizu.update.UpdateInfo;
import com.meizu.update.iresponse.MzUpdateResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MzUpdateComponentService {
    private static final String TAG = "MzUpdateService";
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static volatile boolean cancelled;

    /**
     * Downloads the package of updateInfo.mUpdateUrl into the cache. Reports 0 with "apk_path", or
     * 1 when there is no URL, the download fails or is cancelled. Without a response, a downloaded
     * package goes straight on to requestInstall.
     */
    public static void requestDownload(final Context context, final UpdateInfo updateInfo, final MzUpdateResponse response) {
        cancelled = false;
        executor.execute(() -> {
            File apk = new File(new File(context.getCacheDir(), "update"), "update-" + updateInfo.mVersionName + ".apk");
            boolean done = updateInfo.mUpdateUrl != null && download(updateInfo.mUpdateUrl, apk);
            if (!done) {
                apk.delete();
                if (response != null) {
                    response.onDownloadResult(1, new Bundle());
                }
                return;
            }
            if (response != null) {
                Bundle data = new Bundle();
                data.putString("apk_path", apk.getAbsolutePath());
                response.onDownloadResult(0, data);
            } else {
                requestInstall(context, updateInfo, apk.getAbsolutePath(), null);
            }
        });
    }

    /** Stops the running download, which then reports 1. */
    public static void requestCancelDownload(Context context) {
        cancelled = true;
    }

    /** Hands the package to the platform installer: reports 0, or 3 when that is not possible. */
    public static void requestInstall(Context context, UpdateInfo updateInfo, String apkPath, MzUpdateResponse response) {
        int result;
        File apk = new File(apkPath);
        if (!apk.isFile()) {
            result = 3;
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                result = 0;
            } catch (RuntimeException e) {
                Log.w(TAG, "installer not started: " + e);
                result = 3;
            }
        }
        if (response != null) {
            response.onInstallResult(result, new Bundle());
        }
    }

    private static boolean download(String url, File target) {
        HttpURLConnection connection = null;
        try {
            target.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    if (cancelled) {
                        return false;
                    }
                    out.write(chunk, 0, n);
                }
            }
            return !cancelled;
        } catch (IOException e) {
            Log.w(TAG, "download of " + url + " failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
