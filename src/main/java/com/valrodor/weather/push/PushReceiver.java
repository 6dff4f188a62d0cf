/*
 * Receives callbacks from the push SDK. onMessage parses JSON payloads and passes those whose
 * hasWarning is true to WarnPushHandler. onRegisterStatus saves a newly issued push id, starts the
 * server sync through PushManager and sets the push switch. The remaining status callbacks only
 * log or do nothing, apart from setting the status bar icon for push notifications.
 */
package com.valrodor.weather.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.meizu.update.h.c_2;
import com.valrodor.weather.log.AppLogger;
import com.valrodor.weather.settings.AppSettings;
import com.valrodor.weather.warn.push.WarnPushHandler;
import com.valrodor.weather.R;

import org.json.JSONObject;

public class PushReceiver extends MzPushMessageReceiver {
    @Override
    public void onRegister(Context context, String pushId) {
    }

    @Override
    public void onUnRegister(Context context, boolean b) {
    }

    @Override
    public void onMessage(Context context, String message) {
        AppLogger.debug("PushReceiver", "onMessage = " + message);
        // The message is parsed as JSON only when c_2.d returns false for it.
        if (!c_2.d(context, message)) {
            try {
                // A payload that is not a JSON object throws here; the exception is caught below
                // and the message is dropped.
                JSONObject msgObj = new JSONObject(message);
                if (msgObj.has("hasWarning")) {
                    // A message with hasWarning false is ignored, and so is one where the key is
                    // missing and cpType is not HUAFENG.
                    boolean hasWarning = msgObj.getBoolean("hasWarning");
                    if (hasWarning) {
                        WarnPushHandler.handlePush(context, msgObj);
                    }
                } else if (msgObj.has("cpType")
                        && "HUAFENG".equals(msgObj.getString("cpType"))) {
                    if (msgObj.has("action") && "unusual".equals(msgObj.getString("action"))) {

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        Log.i("PushReceiver", "onRegisterStatus " + registerStatus);
        String pushId = registerStatus.getPushId();
        // An empty id is not saved, but the sync below still starts; RegisterTask then stops at
        // its own empty-id check.
        if (!TextUtils.isEmpty(pushId)) {
            com.meizu.update.c_2.g(context);
            PushSettings.savePushId(pushId);
        }

        boolean adEnabled = AppSettings.isAdEnabled(context);
        // The id must be saved first, because both the sync and switchPush read it back from
        // PushSettings.
        PushManager.getInstance(context).registerToServer();
        // The on/off state sent to the SDK is taken from the ad setting.
        PushManager.getInstance(context).switchPush(adEnabled);
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        Log.i("PushReceiver", "onSubAliasStatus " + subAliasStatus);
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        Log.i("PushReceiver", "onSubTagsStatus " + subTagsStatus);
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        Log.i("PushReceiver", "onUnRegisterStatus " + unRegisterStatus);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {
        // The SDK calls this before it builds a notification, so every push notification gets this
        // status bar icon.
        builder.setStatusBarIcon(R.drawable.ic_push_status_bar);
    }
}
