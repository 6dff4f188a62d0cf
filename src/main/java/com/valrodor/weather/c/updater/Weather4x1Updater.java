/*
 * Builds the 4x1 widget's RemoteViews from a WidgetWeatherBean and pushes them to every placed 4x1
 * widget through AppWidgetManager. A null bean shows only the loading indicator. Otherwise the
 * temperature, city, weather text with AQI and quality, and an icon are filled in, and the
 * location marker appears when the bean's city is the auto-located city. Every call also sets the
 * tap action again.
 */
package com.valrodor.weather.c.updater;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.valrodor.weather.R;
import com.valrodor.weather.appWidget.bean.WidgetWeatherBean;
import com.valrodor.weather.appWidget.handle.WidgetProviderUtils;
import com.valrodor.weather.appWidget.widget.Weather4x1Provider;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.common.WeatherIconUtils;
import com.valrodor.weather.location.storage.LocationStorage;

public class Weather4x1Updater extends BaseWidgetUpdater {


    public void updateWidget(Context context, WidgetWeatherBean widgetWeatherBean){
        RemoteViews launchViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_4x1);

        // The loading indicator and the content are shown one at a time: null shows the indicator
        // and hides the content, and any bean does the reverse.
        launchViews.setViewVisibility(R.id.iv_location_loading, widgetWeatherBean == null ? View.VISIBLE : View.GONE);
        launchViews.setViewVisibility(R.id.ll_content_view, widgetWeatherBean == null ? View.GONE : View.VISIBLE);
        if (widgetWeatherBean != null){

            launchViews.setTextViewText(R.id.tv_temperature, widgetWeatherBean.getTemp() + "");
            launchViews.setTextViewText(R.id.tv_location, widgetWeatherBean.getCityName());
            launchViews.setTextViewText(R.id.tv_weather, widgetWeatherBean.getWeather() + " " + widgetWeatherBean.getAqi() + " " + widgetWeatherBean.getQuality());

            launchViews.setImageViewResource(R.id.iv_weather_icon, WeatherIconUtils.getWeatherCodeLargeIcon(widgetWeatherBean.getImg()));

            //自动定位小部件
            NewCityItem locationCity = LocationStorage.getAutoLocateCity(context);
            // The marker is hidden when no auto-located city is stored or when its id differs from
            // the bean's city id.
            if (locationCity == null || !locationCity.getCityId().equals(widgetWeatherBean.getCityId())) {
                launchViews.setViewVisibility(R.id.iv_location, View.GONE);
            }else{
                launchViews.setViewVisibility(R.id.iv_location, View.VISIBLE);
            }
        }

        //点击事件
        launchViews.setOnClickPendingIntent(R.id.ll_widget_4x1_layout, createPendingIntent(context, ""));
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName widget4x1 = WidgetProviderUtils.getComponentName(context, Weather4x1Provider.class);
        // Updating by ComponentName replaces the views of all instances of this provider at once.
        appWidgetManager.updateAppWidget(widget4x1, launchViews);
    }

}
