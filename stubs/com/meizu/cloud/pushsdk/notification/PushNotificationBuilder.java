// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.notification.PushNotificationBuilder): how push notifications look.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
    /** The stand-in shows no notification of its own: it hands each message to the app's receiver. */
    public void setStatusBarIcon(int statusBarIcon) {
    }
}
