/*
 * Routes app analytics to two reporting SDKs: UsageStatsProxy3 receives events and page start/stop
 * calls, while MobclickAgent receives events only. A lazily created singleton fronts the calls,
 * and each tracking method first runs ensureInit. ensureInit retries UsageStatsProxy3 setup when
 * its getInstance throws, and sets up UMConfigure once per process through its isInit flag. Every
 * event variant funnels into trackAction; onEventValue first wraps a single value under the key
 * "value".
 */
package com.valrodor.weather.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.meizu.statsapp.v3.InitConfig;
import com.meizu.statsapp.v3.PkgType;
import com.meizu.statsapp.v3.UsageStatsProxy3;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.valrodor.weather.WeatherApplication;
import com.valrodor.weather.common.AppConfig;
import com.valrodor.weather.common.AppInfoUtils;

import java.util.Map;

/**
 * 应用埋点统计
 *
 */

public final class UsageStatsHelper {
    /**
     * Runs the lazy setup when the singleton is first built, then calls init again if the proxy's
     * getInstance returns null.
     */
    private UsageStatsHelper() {
        ensureInit();
        if (UsageStatsProxy3.getInstance() == null) {
            init(WeatherApplication.getInstance());
        }
    }

    /**
     * Pairs arguments as key, value, key, value, so mapOf("a", "1", "b", "2") yields two entries;
     * a repeated key keeps its last value, and an odd count throws before any map is built.
     */
    public static Map<String, String> mapOf(String... v) {
        if (v.length % 2 != 0) {
            throw new IllegalArgumentException("Argument must be a multiple of 2");
        }
        ArrayMap<String, String> r = new ArrayMap<>();
        for (int i = 0; i < v.length; i += 2) {
            r.put(v[i], v[i + 1]);
        }
        return r;
    }

    /**
     * Reads the UMENG_CHANNEL manifest meta-data entry; a missing or empty value falls back to the
     * fixed default channel name.
     */
    private static String getChannel() {
        Bundle ai = AppInfoUtils.getMetaData(WeatherApplication.getInstance(), WeatherApplication.getInstance().getPackageName());
        String channel = ai.getString("UMENG_CHANNEL");
        if(TextUtils.isEmpty(channel)){
            channel = "ycweather";
        }
        return channel;
    }

    /**
     * Location reporting is turned off for UsageStatsProxy3, then the Umeng setup runs with the
     * same application.
     */
    public static void init(Application application) {
        UsageStatsProxy3.init(application, PkgType.APP, AppConfig.secretKey, new InitConfig().setReportLocation(false));
        initUmeng(application);
    }

    /**
     * getInstance is used as a probe: an exception means the proxy is not set up yet, so init runs
     * with the application instance. initUmeng is called every time, but it does nothing once
     * UMConfigure.isInit is set.
     */
    private static void ensureInit() {
        try {
            UsageStatsProxy3.getInstance();
        } catch (Exception e) {
            init(WeatherApplication.getInstance());
        }
        initUmeng(WeatherApplication.getInstance());
    }

    /**
     * Skips a null context and an already initialised UMConfigure, so repeated calls are cheap;
     * page collection is switched to automatic mode right after init.
     */
    private static void initUmeng(Context application) {
        if(application != null && !UMConfigure.isInit) {
            UMConfigure.setLogEnabled(true);
            UMConfigure.init(application, "YOUR_UMENG_APP_KEY", getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }

    /**
     * Lazily created shared instance; the Context argument of getInstance is not used to build it.
     */
    private static UsageStatsHelper instance;

    public static UsageStatsHelper get() {
        return getInstance(WeatherApplication.getInstance());
    }

    public static UsageStatsHelper getInstance(Context application) {
        if (instance == null) {
            instance = new UsageStatsHelper();
        }
        return instance;
    }

    public static void preload() {
        ensureInit();
    }

    /**
     * Sends the event with an empty value, which ends up as an empty property map.
     */
    public void onEvent2(String eventName) {
        onEventValue(eventName, "");
    }

    public static UsageStatsHelper getInstance() {
        return get();
    }

    public void onEventGeneric(String eventName) {
        onEvent2(eventName);
    }

    public void trackEvent(String eventName) {
        onEvent2(eventName);
    }

    public void trackEventWithParams(String eventName, Map<String, String> params) {
        onEventProperties(eventName, params);
    }

    /**
     * A one-entry property map.
     */
    public static Map<String, String> buildParams(String key, String value) {
        return mapOf(key, value);
    }

    /**
     * A null or empty eventValue adds no entry, so the map stays empty and trackAction takes the
     * no-property MobclickAgent call.
     */
    public void onEventValue(String eventName, String eventValue) {
        Map<String, String> data = new ArrayMap<>();
        if (!TextUtils.isEmpty(eventValue)) {
            data.put("value", eventValue);
        }
        onEventProperties(eventName, data);
    }

    /**
     * subPage goes only to UsageStatsProxy3. MobclickAgent gets the properties overload only for a
     * non-null, non-empty map; otherwise it gets the plain event overload.
     */
    public void trackAction(String eventName, String subPage, Map<String, String> properties) {
        ensureInit();
        UsageStatsProxy3.getInstance().onEvent(eventName, subPage, properties);

        if(properties != null && !properties.isEmpty()){
            MobclickAgent.onEvent(WeatherApplication.getInstance(), eventName, properties);
        }else{
            MobclickAgent.onEvent(WeatherApplication.getInstance(), eventName);
        }
        Log.e("UsageStatsHelper", "onActionX: eventName = " + eventName + ", pageName = " + subPage + ", properties = " + (properties == null ? "" : properties.toString()));
    }

    /**
     * Sends with a null sub-page.
     */
    public void onEventProperties(String eventName, Map<String, String> properties) {
        trackAction(eventName, null, properties);
    }

    /**
     * MobclickAgent gets no page call here; its page collection is set to automatic in initUmeng.
     */
    public void onPageStart2(String pageName) {
        ensureInit();
        UsageStatsProxy3.getInstance().onPageStart(pageName);
        Log.d("UsageStatsHelper", "onPageStart: " + pageName);
    }

    public void onPageStop2(String pageName) {
        ensureInit();
        UsageStatsProxy3.getInstance().onPageStop(pageName);
        Log.d("UsageStatsHelper", "onPageStop : " + pageName);
    }
}
