/*
 * Holds one process-wide permission value and treats any value other than -1 as granted. The
 * singleton loads the value from the key-value store when it is first built. applyPermissionValue
 * stores and applies a new value under the listener lock, then pushes the resulting granted flag
 * to one fixed collaborator and to each registered listener in the order they were added. The two
 * static helpers work on their own: they read the system notification switch and, when it differs
 * from the cached app setting, copy it into the settings and the push manager.
 */
package com.valrodor.weather;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.valrodor.weather.common.KvStore;
import com.valrodor.weather.settings.AppSettings;
import com.valrodor.weather.push.PushManager;

import java.util.ArrayList;
import java.util.List;

public class NotificationPermission {
    private static NotificationPermission instance;
     public static synchronized NotificationPermission getInstance () {
         if (instance == null) {
             instance = new NotificationPermission();
         }
         return instance ;
     }

     /**
      * -1 means never set. The constructor replaces it with the stored value, which also falls
      * back to -1 when nothing is stored.
      */
     private int permissionValue  = -1;
     private final List<PermissionListener> listeners  = new ArrayList<>();

     private NotificationPermission () {
         permissionValue = KvStore.getInt("key_permission_value", -1);
     }

     public void applyPermissionValue (int value ) {
         synchronized (listeners) {
             // A value of 1 is kept only in memory. Any other value is also written to the store,
             // so after a restart the constructor reads back the last value that was not 1.
             if (value != 1) {
                 KvStore.putInt("key_permission_value", value );
             }
             permissionValue = value;
             // Listeners run while the lock on the list is held, so a concurrent addListener from
             // another thread waits until every callback has returned.
             d.d.a.a_2.b().g(WeatherApplication.getInstance(), isGranted());

             for (PermissionListener listener : listeners) {
                 listener.onPermissionChanged(WeatherApplication. getInstance(), isGranted());
             }
         }
     }

     public static boolean syncPermissionChanged (Context context ) {
         // 通知状态同步
         boolean notificationEnabledCached = AppSettings. isNotificationEnabled();
         boolean notificationEnabled = isNotificationEnabled(context);
         if (notificationEnabledCached != notificationEnabled) {
             AppSettings.setNotificationEnabled(notificationEnabled);
             AppSettings.setAdEnabled(notificationEnabled);
             PushManager.getInstance(context).setNotificationEnabled(notificationEnabled);
         }
         // True only when the system state differed from the cached setting, which is exactly when
         // the three updates above ran.
         return notificationEnabledCached != notificationEnabled;
     }

     /**
      * For example, stored values 0 and 1 both count as granted; only -1 does not.
      */
     public boolean isGranted () {
         // 未设置时为 -1
         return permissionValue != -1 ;
     }

     public void addListener (PermissionListener listener ) {
         synchronized (listeners) {
             // Registering the same listener twice has no effect, so it is notified once per
             // change.
             if (! listeners.contains(listener)) {
                 listeners.add(listener);
             }
         }
     }

     public static boolean isNotificationEnabled (Context context ) {
         // Starts as true, so on API levels below N (24), when the service is missing, or when the
         // lookup throws, notifications are reported as enabled.
         boolean areNotificationEnabled = true;
         try {
             if (Build.VERSION. SDK_INT >= Build.VERSION_CODES.N) {
                 NotificationManager manager = (NotificationManager) context.getSystemService(Context. NOTIFICATION_SERVICE);
                 if (manager != null) {
                     areNotificationEnabled = manager.areNotificationsEnabled();
                 }
             }
         } catch (Exception e) {
             Log. w("WarnNotification", "get notification permission failed", e);
         }
         return areNotificationEnabled ;
     }

     /**
     * Permission changed listener.
      */
     public interface PermissionListener {

         /**
         * Permission changed.
          * @param granted status value.
          */
         void onPermissionChanged (Context context , boolean granted);
     }
}
