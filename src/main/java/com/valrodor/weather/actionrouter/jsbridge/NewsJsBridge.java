/*
 * JavaScript bridge for the news feed page. It opens card links through the scheme router with a
 * web fallback, reports the system night-mode setting, and records click events tagged with the
 * page content that the host sets.
 */
package com.valrodor.weather.actionrouter.jsbridge;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.JavascriptInterface;

import com.valrodor.weather.actionrouter.ActionRouterUtils;
import com.valrodor.weather.analytics.UsageStatsHelper;

import java.util.HashMap;

public class NewsJsBridge {

    private Context context;
    /**
     * Set by the host through setContent; while it is null, card opens are not recorded.
     */
    private String content;

    public NewsJsBridge(Context context) {
        this.context = context;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * True only when the global setting holds 1; a missing setting reads as 0.
     */
    @JavascriptInterface
    public boolean isNightMode(){
        if (Settings.Global.getInt(context.getContentResolver(), "flymelab_flyme_night_mode", 0) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @JavascriptInterface
    public void open(String mOpenUri, String mOpenUrl, int mCardId, int mCardStyle, String mCardName, int mRank) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_news_type",true);
        bundle.putString("news_app_uri", mOpenUri);
        ActionRouterUtils.openUrlWithFallback(context, mOpenUri, mOpenUrl, bundle);
        if (content != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(mCardId));
            params.put("style", String.valueOf(mCardStyle));
            params.put("name", mCardName);
            params.put("content", content);
            UsageStatsHelper.getInstance(context).onEventProperties("inbox_click_operate", params);
        }
    }

    @JavascriptInterface
    public void open(String mOpenUri, String mOpenUrl, String mCardId, String mCardStyle, String mCardName, String mContent, String mRank) {

    }

    /**
     * Records the event with the caller's own content rather than the stored field, whether or not
     * setContent was called.
     */
    @JavascriptInterface
    public void clickAd(String id, String style, String name, String content){
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("style", style);
        params.put("name", name);
        params.put("content", content);
        UsageStatsHelper.getInstance(context).onEventProperties("inbox_click_operate", params);
    }

    @JavascriptInterface
    public void subjectAreaShow() {
    }
}
