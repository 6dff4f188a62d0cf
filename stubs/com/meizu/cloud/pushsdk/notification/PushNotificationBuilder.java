// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.notification.PushNotificationBuilder): how push notifications look.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
    private int statusBarIcon;

    public void setStatusBarIcon(int statusBarIcon) {
        this.statusBarIcon = statusBarIcon;
    }
}
