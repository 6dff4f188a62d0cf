/*
 * Sends click, scroll and show analytics events to a tracing endpoint. Each short form passes null
 * parameters to its params form. The params form picks an identity, builds the request with a
 * fixed source tag and the event type value, and subscribes on the IO scheduler so the call runs
 * off the caller's thread. Results and errors both go to empty consumers, so a failed post is
 * dropped without retry or notice.
 */
package app.analytics;

import android.text.TextUtils;

import com.belvelor.xingkong.net.ApiRetrofit;
import com.belvelor.xingkong.utils.AccountUtils;
import com.belvelor.xingkong.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EventTracker {
    //埋点
    public static void trackClick(String pageName2, String elementId) {
        trackClickWithParams(pageName2, elementId, null);
    }
    public static void trackClickWithParams(String pageName2, String elementId, Map<String, String> params) {
        // A non-empty user id is sent as the user. Only when it is null or empty is the stored
        // virtual id looked up; otherwise the virtual id stays empty.
        String isLogin = AccountUtils.getUserId();
        String virtualId = "";
        if (TextUtils.isEmpty(isLogin)) {
            virtualId = SpUtils.getVirtualId();
        }
        // Null params become a fresh empty map, so the request always carries a map.
        ApiRetrofit.getInstance().getTraciService().postTrace(isLogin, "",
                virtualId, pageName2, elementId, EventType.click.getValue(), "cloud_weather", params == null ? new HashMap<String, String>() : params)
                .subscribeOn(Schedulers.
                        io()
                ).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    public static void trackScroll(String pageName2, String elementId) {
        trackScrollWithParams(pageName2, elementId, null);
    }
    /**
     * Takes a HashMap rather than any Map, unlike the click and show forms.
     */
    public static void trackScrollWithParams(String pageName2, String elementId, HashMap<String, String> params) {
        String isLogin = AccountUtils.getUserId();
        String virtualId = "";
        if (TextUtils.isEmpty(isLogin)) {
            virtualId = SpUtils.getVirtualId();
        }
        ApiRetrofit.getInstance().getTraciService().postTrace(isLogin, "",
                virtualId, pageName2, elementId, EventType.scroll.getValue(), "cloud_weather", params == null ? new HashMap<String, String>() : params)
                .subscribeOn(Schedulers.
                        io()
                ).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    public static void trackShow(String pageName2) {
        trackShowWithParams(pageName2, null);
    }
    public static void trackShowWithParams(String pageName2, Map<String, String> params) {
        String isLogin = AccountUtils.getUserId();
        String virtualId = "";
        if (TextUtils.isEmpty(isLogin)) {
            virtualId = SpUtils.getVirtualId();
        }
        // Show events have no element, so the element id is sent as "-1".
        ApiRetrofit.getInstance().getTraciService().postTrace(isLogin, "",
                virtualId, pageName2, "-1", EventType.show.getValue(), "cloud_weather", params == null ? new HashMap<String, String>() : params)
                .subscribeOn(Schedulers.
                        io()
                ).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

}
