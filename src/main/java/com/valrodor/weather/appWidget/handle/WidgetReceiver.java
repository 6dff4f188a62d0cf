/*
 * Receives widget and system broadcasts and the scheduled UPDATE_WIDGET alarm. It passes each
 * intent unchanged to WidgetActionHandler.handleBroadcast, which filters by action and refreshes
 * without forcing.
 */
package com.valrodor.weather.appWidget.handle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrodor.weather.log.AppLogger;

public class WidgetReceiver extends BroadcastReceiver {

     @Override
     public void onReceive (Context context , Intent intent ) {
         AppLogger.debug("WidgetReceiver", "onReceive action = " + intent.getAction());
         WidgetActionHandler.getInstance().handleBroadcast(context, intent);
     }
}
