/*
 * JavaScript bridge for the air-quality ranking web page. Page calls recolor the host screen's
 * action bar through a listener, open further web screens and record usage events. Methods marked
 * @JavascriptInterface run on the WebView's bridge thread, so the listener is called off the main
 * thread.
 */
package com.valrodor.weather.actionrouter.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.valrodor.weather.R;
import com.valrodor.weather.actionrouter.ActionRouterUtils;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.common.ColorUtils;
import com.valrodor.weather.router.ui.AqiRankWebViewActivity;

import java.util.HashMap;

public class AqiRankJsBridge {

    private Context context;
    /**
     * May be null, in which case colour changes are skipped but the event is still recorded.
     */
    private ActionBarColorListener listener;

    public AqiRankJsBridge(Context context, ActionBarColorListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Nothing happens unless both color and linkUrl are non-empty. Any exception is caught and
     * logged.
     */
    @JavascriptInterface
    public void changeActionBarBg(String color, String linkUrl, String content) {
        try {
            Log.i("ActionRouter", "AndroidJavaScriptForAqiRank changeActionBarBg color = " + color);
            if (TextUtils.isEmpty(color) || TextUtils.isEmpty(linkUrl)) {
                return;
            }
            if (listener != null) {
                listener.onColorChanged(ColorUtils.parseColor(color, Color.WHITE));
            }
            // The event id is the text after the last "/": ".../rank/42" gives "42", and a link
            // with no slash is used whole.
            String id = linkUrl.substring(linkUrl.lastIndexOf("/") + 1);
            HashMap<String, String> params = new HashMap<>();
            params.put("content", content);
            params.put("id", id);
            UsageStatsHelper.getInstance(context).onEventProperties("Ranking_show_figure", params);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ActionRouter", "AndroidJavaScriptForAqiRank changeActionBarBg color = " + color, e);
        }
    }

    /**
     * Opens the national ranking in AqiRankWebViewActivity with a fixed title, an empty page name
     * and the FROM_ALL_AQI_RANK flag. The click event is recorded only after the start succeeds,
     * and failures are swallowed.
     */
    @JavascriptInterface
    public void startAqiNationalRankActivity(String aqiUrl) {
        try {
            Log.i("ActionRouter", "AndroidJavaScriptForAqiRank startAqiNationalRankActivity aqiUrl = " + aqiUrl);
            Intent intent = ActionRouterUtils.newWebViewIntent(context, aqiUrl, context.getString(R.string.jsbridge_aqi_national_rank_activity_title), AqiRankWebViewActivity.class)
                    .putExtra("FROM_ALL_AQI_RANK", true);
            context.startActivity(intent);
            UsageStatsHelper.getInstance(context).onEventGeneric("Ranking_click_all");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens targetUrl in the generic web view, and the event id comes from the last path part of
     * moreUrl. The event is recorded whether or not the page opened, because openWebPage reports
     * failure only through its ignored return value.
     */
    @JavascriptInterface
    public void startPicActivity(String targetUrl, String moreUrl, String content) {
        Log.i("ActionRouter", "AndroidJavaScriptForAqiRank startPicActivity jumpUrl = " + targetUrl);
        ActionRouterUtils.openWebPage(context, targetUrl, context.getString(R.string.jsbridge_aqi_rank_pic_more_title));
        String id = moreUrl.substring(moreUrl.lastIndexOf("/") + 1);
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("id", id);
        UsageStatsHelper.getInstance(context).onEventProperties("Ranking_click_atlas", params);
    }

    /**
     * Implemented by the hosting screen to receive the parsed colour int for its action bar.
     */
    public interface ActionBarColorListener {
        void onColorChanged(int color);
    }
}
