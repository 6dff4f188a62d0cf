/*
 * Static entry points that open the weather detail screens for a city. Each start method first
 * asks RapidClickGuard whether the tap should be ignored and, if so, returns having done nothing.
 * Otherwise it stores the city id through SpUtils, then launches the screen with the city id and
 * any name or position as intent extras. The alert screen's intent is assembled by
 * buildAlertWeatherIntent, which startAlertWeather reuses, so callers can also get that intent
 * without starting it.
 */
package com.valrodor.weather.hf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvelor.xingkong.ui.activity.AirQualityActivity;
import com.belvelor.xingkong.ui.activity.FortyPredictActivity;
import com.belvelor.xingkong.ui.alert.AlertWeatherActivity;
import com.belvelor.xingkong.ui.anomaly.AnomalyCityActivity;
import com.belvelor.xingkong.ui.life.LifeIndexAllActivity;
import com.belvelor.xingkong.utils.SpUtils;
import com.valrodor.weather.actionrouter.ActionRouterUtils;
import com.valrodor.weather.common.RapidClickGuard;

public class ActivityNavigator {

    /**
     * Stores the city id even though it only builds the intent; the caller decides when, or
     * whether, to start it.
     */
    public static Intent buildAlertWeatherIntent(Context context, int cityId, String cityName) {
        SpUtils.saveCityId(context, cityId);
        return new Intent(context, AlertWeatherActivity.class)
                .putExtra("cityId", cityId)
                .putExtra("cityName", cityName);
    }

    public static void startAirQuality(Context context, int cityId) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        SpUtils.saveCityId(context, cityId);
        Intent intent = new Intent(context, AirQualityActivity.class);
        // The id goes in a Bundle, and putExtras merges it into the intent's extras, so the
        // receiver reads it under the same cityId key as the screens started with putExtra.
        Bundle bundle = new Bundle();
        bundle.putInt("cityId", cityId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startFifteenDetail(Context context, int cityId, int position) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        SpUtils.saveCityId(context, cityId);
        Intent intent = new Intent(context, com.belvelor.xingkong.ui.activity.FifteenDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("cityId", cityId);
        // The position is passed through unchanged; this method never checks its range.
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startFortyPredict(Context context, int cityId) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        SpUtils.saveCityId(context, cityId);
        context.startActivity(new Intent(context, FortyPredictActivity.class).putExtra("cityId", cityId));
    }

    public static void startLifeIndexAll(Context context, int cityId, String cityName, int position) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        SpUtils.saveCityId(context, cityId);
        // The position argument travels under the key typeId, not position.
        context.startActivity(new Intent(context, LifeIndexAllActivity.class).putExtra("cityId", cityId).putExtra("cityName", cityName).putExtra("typeId", position));
    }

    public static void openPrivacyPolicy(Context context) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        // No city is involved here, so nothing is stored; ActionRouterUtils opens a fixed web
        // address with a fixed page title.
        ActionRouterUtils.openWebPage(context, "https://docs.sample-app.example/privacy.html", "隐私政策");
    }

    public static void startScenicHome(Context context, int cityId, String cityName) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        SpUtils.saveCityId(context, cityId);
        Intent intent = new Intent(context, ScenicHomeActivity.class).putExtra("cityId", cityId);
        // A null or empty name adds no extra, so ScenicHomeActivity keeps the title its layout
        // already shows.
        if (!TextUtils.isEmpty(cityName)) {
            intent.putExtra("cityName", cityName);
        }
        context.startActivity(intent);
    }

    public static void startAnomalyCity(Context context, int cityId, String cityName, int position) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        SpUtils.saveCityId(context, cityId);
        context.startActivity(new Intent(context, AnomalyCityActivity.class).putExtra("cityId", cityId).putExtra("cityName", cityName).putExtra("typeId", position));
    }

    public static void startAlertWeather(Context context, int cityId, String cityName) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        SpUtils.saveCityId(context, cityId);
        context.startActivity(buildAlertWeatherIntent(context, cityId, cityName));
    }
}
