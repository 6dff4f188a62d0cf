// Stand-in for the Meizu update SDK's entry points, under their obfuscated name (com.meizu.update.h.c).
// The check asks the project's replacement server (system property "weather.server") instead of the vendor's;
// without the property it asks nothing and reports the check as failed. An update push runs the same check and
// offers what it finds in a notification that opens the app, whose own check then shows the update dialog.
package com.meizu.update.h;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.meizu.update.UpdateInfo;
import com.meizu.update.common.Strings;
import com.meizu.update.push.PushHelper;
import com.meizu.update.util.PackageUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class c_2 {
    private static final String TAG = "MzUpdateStandIn";
    /** The server's base URL is read from this system property. */
    public static final String SERVER_PROPERTY = "weather.server";
    private static final String CHANNEL = "mz_update";

    /**
     * Checks for an update on a background thread: sends the installed version code to the server's
     * /update/check, which compares it with its latest version. The listener is called on that
     * thread, with 0 and the answer, or with 2 when the server can't be asked (or is not set).
     */
    public static void a(Activity activity, final a_2 listener) {
        checkInBackground(activity.getApplicationContext(), listener);
    }

    private static void checkInBackground(final Context context, final a_2 listener) {
        new Thread(() -> {
            try {
                UpdateInfo info = check(context);
                listener.a(0, info);
            } catch (IOException | JSONException e) {
                Log.w(TAG, "update check failed: " + e);
                listener.a(2, null);
            }
        }, "MzUpdateCheck").start();
    }

    /**
     * Takes a push message meant for the update SDK: a JSON object whose "type" is "update", and
     * runs the check of a(). A newer version that the user has not declined is offered in a
     * notification. Returns false for any other message.
     */
    public static boolean d(Context context, String message) {
        try {
            if (!"update".equals(new JSONObject(message).optString("type"))) {
                return false;
            }
        } catch (JSONException e) {
            return false;
        }
        final Context app = context.getApplicationContext();
        checkInBackground(app, (code, info) -> {
            if (code == 0 && info.mExistsUpdate && !PushHelper.isDeclined(app, info.mVersionName)) {
                offer(app, info);
            }
        });
        return true;
    }

    /** Posts the update as a notification; a tap opens the app. */
    private static void offer(Context context, UpdateInfo info) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(Strings.updateChannel), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL);
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(context.getString(Strings.updateTitleFormat, info.mVersionName))
                .setContentText(info.mVersionDesc)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        manager.notify(CHANNEL.hashCode(), builder.build());
    }

    private static UpdateInfo check(Context context) throws IOException, JSONException {
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null) {
            throw new IOException(SERVER_PROPERTY + " is not set");
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String url = base + "/update/check?package=" + URLEncoder.encode(context.getPackageName(), "UTF-8")
                + "&version=" + PackageUtils.getSelfVersionCode(context);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            JSONObject reply = new JSONObject(readAll(connection.getInputStream()));
            if (reply.getInt("code") != 200) {
                throw new IOException("code " + reply.getInt("code") + " from " + url);
            }
            JSONObject data = reply.getJSONObject("data");
            UpdateInfo info = new UpdateInfo();
            info.mExistsUpdate = data.optBoolean("existsUpdate");
            info.mVersionName = data.optString("versionName");
            info.mVersionDesc = data.optString("description");
            info.mSize = data.optString("size");
            info.mUpdateUrl = data.optString("url", null);
            return info;
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = input.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        }
    }
}
