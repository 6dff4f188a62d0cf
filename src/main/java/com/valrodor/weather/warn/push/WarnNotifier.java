/*
 * Posts one system notification per weather warning; tapping it opens the alert screen for that
 * city. showNotification creates a high-importance channel on Android 8.0 and later, builds a
 * PendingIntent to the alert activity and shows a big-text notification. Its ID is derived from
 * the city ID and the message type, so a later warning of the same type for the same city replaces
 * the earlier one.
 */
package com.valrodor.weather.warn.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.valrodor.weather.R;
import com.valrodor.weather.WeatherApplication;
import com.valrodor.weather.hf.ActivityNavigator;

public class WarnNotifier {
    /**
     * Used by both createChannel and setChannelId; on 8.0 and later the two must match for the
     * notification to appear.
     */
    public static String channelId = "weather_warning_notification_channel_id";

    @TargetApi(26)
    private static NotificationChannel createChannel() {
        String channelName = WeatherApplication.getInstance().getString(R.string.weather_notification_channel_name);
        NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        mChannel.setShowBadge(true);
        mChannel.enableVibration(true);
        mChannel.enableLights(true);
        // VISIBILITY_SECRET keeps these notifications off the secure lock screen.
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

        return mChannel;
    }

    private static int notificationId(String cityId, int messageType) {
        // For example, cityId "101" and messageType 3 give 1013; cityId must parse as an integer,
        // or parseInt throws NumberFormatException.
        return Integer.parseInt(cityId) * 10 + messageType;
    }

    public static void showNotification(Context context, String cityId, String cityName, String msgTtile, String msgContent, int messageType, String alarmLevelNo) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The platform allows an existing channel to be created again, so this runs on every
            // call.
            notificationManager.createNotificationChannel(createChannel());
        }

        Intent intent = ActivityNavigator.buildAlertWeatherIntent(context, Integer.parseInt(cityId), cityName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Using the city ID as the request code keeps one PendingIntent per city, and
        // FLAG_UPDATE_CURRENT refreshes its extras with the newest intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, Integer.parseInt(cityId), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // copy produces a mutable ARGB_8888 bitmap, which is used as the large icon.
        Bitmap largeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_large).copy(Bitmap.Config.ARGB_8888, true);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(msgTtile)
                .setContentText(msgContent)
                .setContentIntent(contentIntent)
                .setLargeIcon(largeBitmap)
                .setSmallIcon(R.mipmap.icon_large)
                .setTicker(msgTtile)
                .setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }

        Notification notification = new Notification.BigTextStyle(builder).bigText(msgContent).build();
        // Setting defaults after build adds the default sound on versions before 8.0; from 8.0 on,
        // the channel's settings decide the sound.
        notification.defaults = Notification.DEFAULT_SOUND;
        notificationManager.notify(notificationId(cityId, messageType), notification);
    }
}
