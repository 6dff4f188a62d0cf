/*
 * Receives broadcasts for the 4x1 weather widget and passes each one that has a non-empty action,
 * while at least one 4x1 widget is placed, to the WidgetActionHandler from getInstance().
 */
package com.valrodor.weather.appWidget.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valrodor.weather.appWidget.handle.WidgetActionHandler;
import com.valrodor.weather.appWidget.handle.WidgetProviderUtils;
import com.valrodor.weather.log.AppLogger;

/**
 * 天气4x1小部件
 */
public class Weather4x1Provider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppLogger.info("Weather4x1Provider", "Weather4x1Provider-onReceive " + action);

        if (TextUtils.isEmpty(action)){
            return;
        }

        // Broadcasts that arrive with no 4x1 widget placed are dropped, so no update work runs for
        // an absent widget.
        if (!WidgetProviderUtils.hasWidgetInstances(context, Weather4x1Provider.class)){
            return;
        }
        WidgetActionHandler.getInstance().handleBroadcast(context, intent);
    }


}
