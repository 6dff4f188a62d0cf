/*
 * Builds the 4x2 widget's RemoteViews from a WidgetWeatherBean and applies them to every placed
 * 4x2 widget. With a bean it fills in current conditions, day and night temperatures, the location
 * marker, up to five hourly slots and a gradient background drawn into a bitmap. With null it
 * shows the loading indicator, a fixed background and five placeholder hour slots. getHourViewId
 * maps a slot index to its container id on both paths, and the tap action is set again on every
 * call.
 */
package com.valrodor.weather.c.updater;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RemoteViews;

import com.valrodor.weather.R;
import com.valrodor.weather.appWidget.bean.WidgetWeatherBean;
import com.valrodor.weather.appWidget.handle.WidgetProviderUtils;
import com.valrodor.weather.appWidget.widget.Weather4x2Provider;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.common.DensityUtils;
import com.valrodor.weather.common.ShapeDrawables;
import com.valrodor.weather.common.WeatherIconUtils;
import com.valrodor.weather.location.storage.LocationStorage;
import com.valrodor.weather.modules.home.page.view.main.bean.HourlysBean;

import java.util.Calendar;
import java.util.List;

public class Weather4x2Updater extends BaseWidgetUpdater {


    public void updateWidget(Context context, WidgetWeatherBean widgetWeatherBean){
        RemoteViews launchViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_4x2);

        // Null shows only the loading indicator; any bean shows the content and the hourly row
        // instead.
        launchViews.setViewVisibility(R.id.iv_location_loading, widgetWeatherBean == null ? View.VISIBLE : View.GONE);
        launchViews.setViewVisibility(R.id.ll_content_view, widgetWeatherBean == null ? View.GONE : View.VISIBLE);
        launchViews.setViewVisibility(R.id.ll_by_hour_weather_data_list, widgetWeatherBean == null ? View.GONE : View.VISIBLE);

        NewCityItem locationCity;//自动定位小部件

        if (widgetWeatherBean != null){
            launchViews.setTextViewText(R.id.tv_temperature, widgetWeatherBean.getTemp() + "");
            launchViews.setTextViewText(R.id.tv_location, widgetWeatherBean.getCityName());
            launchViews.setTextViewText(R.id.tv_weather, widgetWeatherBean.getWeather());
            launchViews.setTextViewText(R.id.tv_quality, widgetWeatherBean.getAqi() + " " + widgetWeatherBean.getQuality());
            // Displayed as day/night, so for example 25 and 18 become "25/18".
            launchViews.setTextViewText(R.id.tv_day_temperature, widgetWeatherBean.getTemp_day_c() + "/" + widgetWeatherBean.getTemp_night_c() + "");

            launchViews.setImageViewResource(R.id.iv_weather_icon, WeatherIconUtils.getWeatherCodeLargeIcon(widgetWeatherBean.getImg()));

            locationCity = LocationStorage.getAutoLocateCity(context);
            // Same rule as the 4x1 widget: the marker is shown only when the stored auto-located
            // city has the bean's city id.
            if (locationCity == null || !locationCity.getCityId().equals(widgetWeatherBean.getCityId())) {
                launchViews.setViewVisibility(R.id.iv_location, View.GONE);
            }else{
                launchViews.setViewVisibility(R.id.iv_location, View.VISIBLE);
            }

            //按小时天气数据
            List<HourlysBean> weatherHourlys = widgetWeatherBean.getWeatherHourlys();
            // At most five hours are shown, one for each slot container. A null list skips the
            // loop, and extra entries are ignored: for example, eight entries fill slots 0 to 4.
            for (int i = 0; weatherHourlys != null && i < Math.min(weatherHourlys.size(), 5); i++) {
                final HourlysBean itemHour = weatherHourlys.get(i);
                RemoteViews itemViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_weather_hour_4x2);

                itemViews.setTextViewText(R.id.tv_temperature, itemHour.getTemp() + "");
                itemViews.setTextViewText(R.id.tv_day_time, itemHour.getHour());
                itemViews.setImageViewResource(R.id.iv_weather_icon, WeatherIconUtils.getWeatherCodeLargeIcon(itemHour.getImg()));

                int viewId = getHourViewId(i);
                if (viewId != -1){
                    // Clearing the container before adding means the slot holds only this update's
                    // item and not items added by earlier updates.
                    launchViews.removeAllViews(viewId);
                    launchViews.addView(viewId, itemViews);
                }
            }

            //背景
            List<String> background = widgetWeatherBean.getBackground();
            // Only a list of exactly two colour strings is used, as the start and end of the
            // gradient; with any other size no background is set here.
            if (background != null && background.size() == 2){
                try{
                    int startColor = Color.parseColor(background.get(0)); // 起始颜色
                    int endColor = Color.parseColor(background.get(1)); // 终止颜色

                    // The bitmap size is converted from dp to pixels so it scales with screen
                    // density.
                    int width = DensityUtils.dpToPxInt(312); // 目标宽度
                    int height = DensityUtils.dpToPxInt(168); // 目标高度

                    GradientDrawable gradientDrawable = ShapeDrawables.gradientDrawable(16, new int[]{startColor, endColor});
                    gradientDrawable.setBounds(0, 0, width, height);

                    // 创建Bitmap对象
                    Bitmap bitmap = Bitmap.createBitmap(width, height, gradientDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

                    // 在Bitmap对象上绘制Drawable
                    Canvas canvas = new Canvas(bitmap);
                    gradientDrawable.draw(canvas);
                    launchViews.setImageViewBitmap(R.id.iv_background, bitmap);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else{
            // Placeholder state: a fixed background and five hour slots showing dashes and a fixed
            // icon, labelled from the current hour onward.
            launchViews.setImageViewResource(R.id.iv_background, R.drawable.round_rectangle_shape_20bg);
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            for (int i = 0; i < 5; i++) {
                RemoteViews itemViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_weather_hour_4x2);

                itemViews.setTextViewText(R.id.tv_temperature, "- -");
                // Hours wrap past midnight: for example, at 22 the labels are 22:00, 23:00, 0:00,
                // 1:00 and 2:00.
                itemViews.setTextViewText(R.id.tv_day_time, ((hour + i) % 24) + ":00");
                itemViews.setImageViewResource(R.id.iv_weather_icon, R.drawable.no99);

                int viewId = getHourViewId(i);
                if (viewId != -1){
                    launchViews.removeAllViews(viewId);
                    launchViews.addView(viewId, itemViews);
                }
            }

        }

        //点击事件
        launchViews.setOnClickPendingIntent(R.id.ll_widget_4x1_layout, createPendingIntent(context, "2"));
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName widget4x1 = WidgetProviderUtils.getComponentName(context, Weather4x2Provider.class);
        appWidgetManager.updateAppWidget(widget4x1, launchViews);
    }



    /**
     * Maps slot indexes 0 to 4 onto the five container ids; any other index returns -1, which
     * callers treat as no slot and skip.
     */
    private int getHourViewId(int index){
        switch (index){
            case 0:
                return R.id.ll_weather_data_item_1;
            case 1:
                return R.id.ll_weather_data_item_2;
            case 2:
                return R.id.ll_weather_data_item_3;
            case 3:
                return R.id.ll_weather_data_item_4;
            case 4:
                return R.id.ll_weather_data_item_5;
            default:
                return -1;
        }

    }

}
