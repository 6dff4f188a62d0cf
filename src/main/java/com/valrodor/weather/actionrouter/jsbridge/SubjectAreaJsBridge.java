/*
 * JavaScript bridge for the subject-area block that opens an item through the router and records
 * show and click events.
 */
package com.valrodor.weather.actionrouter.jsbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.valrodor.weather.actionrouter.ActionRouterUtils;
import com.valrodor.weather.analytics.UsageStatsHelper;

import java.util.HashMap;

public class SubjectAreaJsBridge {

    Context context;

    public SubjectAreaJsBridge(Context context) {
        this.context = context;
    }

    /**
     * openUrl is tried first and openUri is the fallback, with no extras, so web targets get the
     * plain web view. The click event is recorded even when nothing opened, with subPos stored as
     * content and pos as city.
     */
    @JavascriptInterface
    public void open(String name,
                     String type,
                     String subPos,
                     String pos,
                     String mid,
                     String openUrl,
                     String openUri) {

        try {
            ActionRouterUtils.openUrlWithFallback(context,openUrl,openUri,null);
        }catch (Exception e){
            try {
                e.printStackTrace();
            }catch (Exception e1){
                e1.printStackTrace();
                return;
            }
        }

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("content", subPos);
            params.put("city", pos);
            params.put("id", mid);
            UsageStatsHelper.getInstance(context).onEventProperties("subject_area_click", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Records a bare show event with no properties.
     */
    @JavascriptInterface
    public void subjectAreaShow() {
        UsageStatsHelper.getInstance(context).onEventGeneric("subject_area_show");
    }

}
