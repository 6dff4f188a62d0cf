// Stand-in for the Meizu update SDK's entry points, under their obfuscated name (com.meizu.update.h.c).
// The check asks the project's replacement server (system property "weather.server") instead of the vendor's.
package com.meizu.update.h;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.meizu.update.UpdateInfo;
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

    /**
     * Checks for an update on a background thread: sends the installed version code to the server's
     * /update/check, which compares it with its latest version. The listener is called on that
     * thread, with 0 and the answer, or with 2 when the server can't be asked.
     */
    public static void a(Activity activity, final a_2 listener) {
        final Context context = activity.getApplicationContext();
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
     * Takes a push message meant for the update SDK: a JSON object whose "type" is "update". A
     * version the user declined before is ignored. Returns false for any other message.
     */
    public static boolean d(Context context, String message) {
        try {
            JSONObject json = new JSONObject(message);
            if (!"update".equals(json.optString("type"))) {
                return false;
            }
            String versionName = json.optString("versionName");
            if (PushHelper.isDeclined(context, versionName)) {
                Log.i(TAG, "update push ignored, declined version " + versionName);
            } else {
                Log.i(TAG, "update push for version " + versionName);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private static UpdateInfo check(Context context) throws IOException, JSONException {
        String base = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8080");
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
