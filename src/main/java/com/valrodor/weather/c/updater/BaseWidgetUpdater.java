/*
 * Gives widget updaters a shared tap action that opens WeatherMainActivity with source "widget"
 * and the given widget type as extras.
 */
package com.valrodor.weather.c.updater;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valrodor.weather.modules.home.WeatherMainActivity;

import java.util.Random;

public abstract class BaseWidgetUpdater {


    public PendingIntent createPendingIntent(Context context, String widgetType){
        Intent intentJump = new Intent(context, WeatherMainActivity.class)
                .putExtra("source", "widget")
                .putExtra("widget_type", widgetType);
        // A random request code gives each call its own PendingIntent; FLAG_IMMUTABLE is set
        // because newer Android versions require a mutability flag.
        return PendingIntent.getActivity(context, new Random().nextInt(), intentJump, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

}
