// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.PushManager), which no registry serves.
// register gives the app a generated push id; what is handed to deliverMessage reaches the app's receiver.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    private static final String TAG = "MzPushStandIn";
    private static final String PREFS = "mz_push_stand_in";
    private static final String KEY_PUSH_ID = "push_id";
    static final String CODE_SUCCESS = "200";

    /** Registers the app: the push id is generated once, kept, and reported to the app's receiver. */
    public static void register(Context context) {
        SharedPreferences prefs = prefs(context);
        String pushId = prefs.getString(KEY_PUSH_ID, null);
        if (pushId == null) {
            // Unlike the Meizu SDK, which gets the push id from its push service, this stub makes
            // a random one locally and keeps it in shared preferences.
            pushId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_PUSH_ID, pushId).apply();
        }
        Intent intent = new Intent(MzPushMessageReceiver.ACTION_REGISTER_STATUS)
                .putExtra(MzPushMessageReceiver.EXTRA_CODE, CODE_SUCCESS)
                .putExtra(MzPushMessageReceiver.EXTRA_PUSH_ID, pushId);
        deliver(context, intent);
    }

    /** Turns pass-through messages on or off for the push id, and reports the new state. */
    public static void switchPush(Context context, String appId, String appKey, String pushId, int pushType, boolean on) {
        // No request goes to a push service, unlike the Meizu SDK: appId, appKey and pushType are
        // ignored and success is always reported.
        Intent intent = new Intent(MzPushMessageReceiver.ACTION_PUSH_STATUS)
                .putExtra(MzPushMessageReceiver.EXTRA_CODE, CODE_SUCCESS)
                .putExtra(MzPushMessageReceiver.EXTRA_PUSH_ID, pushId)
                .putExtra(MzPushMessageReceiver.EXTRA_SWITCH_ON, on);
        deliver(context, intent);
    }

    /** Hands a pass-through message to the app's receiver (its onMessage). */
    public static void deliverMessage(Context context, String message) {
        deliver(context, new Intent(MzPushMessageReceiver.ACTION_MESSAGE)
                .putExtra(MzPushMessageReceiver.EXTRA_MESSAGE, message));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Sends the intent to each receiver of the app's manifest that extends MzPushMessageReceiver. */
    private static void deliver(Context context, Intent intent) {
        String pkg = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return;
            }
            for (ActivityInfo receiver : info.receivers) {
                if (isPushReceiver(receiver.name)) {
                    context.sendBroadcast(new Intent(intent).setClassName(pkg, receiver.name));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no package info for " + pkg, e);
        }
    }

    private static boolean isPushReceiver(String className) {
        try {
            return MzPushMessageReceiver.class.isAssignableFrom(Class.forName(className));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
