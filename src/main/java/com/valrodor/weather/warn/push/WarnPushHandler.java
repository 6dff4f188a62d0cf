/*
 * Handles a warning push by fetching the current warnings for each city it names and showing a
 * notification for each warning not already sent within the last 30 days. Nothing happens unless
 * notification permission is granted. An Observable parses the push's "cityids" array. Then, on
 * the io scheduler, it calls the warning API synchronously for each city, prunes and reads that
 * city's sent-warnings cache, notifies the unseen warnings and appends their IDs as one new cache
 * entry. Errors for one city are printed and that city is skipped, so the remaining cities are
 * still handled.
 */
package com.valrodor.weather.warn.push;

import android.content.Context;
import android.text.TextUtils;

import com.valrodor.base.network.ApiClient;
import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.warn.cache.WarnCacheStore;
import com.valrodor.weather.log.AppLogger;
import com.valrodor.weather.modules.warn.api.WarningApi;
import com.valrodor.weather.modules.warn.api.WarningData;
import com.valrodor.weather.modules.warn.api.WarningResponse;
import com.valrodor.weather.server.WeatherResponse;

import scheduler.provider.DefaultSchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class WarnPushHandler {
    public static void handlePush(Context context, JSONObject jsonObject) {
        if (!NotificationPermission.getInstance().isGranted()) {
            AppLogger.info("HandleWarnPush", "Permission is not allow, return");
            return;
        }
        AppLogger.info("HandleWarnPush", "warn push: " + jsonObject.toString());
        // The emitter sends exactly one list, so the doOnNext stage runs once; the list may be
        // empty or partial if "cityids" is missing or malformed.
        Observable.create((ObservableEmitter<ArrayList<String>> t) -> {
            final ArrayList<String> params = new ArrayList<>();
            try {
                JSONArray jsArray = jsonObject.getJSONArray("cityids");
                for (int i = 0; i < jsArray.length(); i++) {
                    String cityId = jsArray.getString(i);
                    // Blank entries are dropped so that no request is sent with an empty city ID.
                    if (!TextUtils.isEmpty(cityId)) {
                        params.add(cityId);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            t.onNext(params);
            t.onComplete();
        }).doOnNext(params -> {

            // This stage runs on the io scheduler set by subscribeOn, which is what lets the
            // blocking execute call below stay off the main thread.
            WarningApi service = ApiClient.getInstance().createService(WarningApi.class);
            // 处理灾害
            for (String cityID : params) {
                try {
                    long currentTime = System.currentTimeMillis();
                    final List<String> onceTimeParam = new ArrayList<>();
                    onceTimeParam.add(cityID);

                    Call<WeatherResponse<WarningResponse>> infoCall = service.fetchWarnings(cityID);

                    // execute blocks until the response arrives; an IOException goes to the catch
                    // for this city and the loop moves on to the next one.
                    Response<WeatherResponse<WarningResponse>> now = infoCall.execute();
                    // A non-200 code or an empty body skips the city, and both of its cache keys
                    // are left unchanged.
                    if (now.code() == 200
                            && now.body() != null
                            && now.body().getValue() != null) {
                        ArrayList<WarningData> off = now.body().getValue().data;
                        // 缓存
                        WarnCacheStore.saveWarnKey(cityID, WarningData.toJsonString(off));

                        List<String> warnIds = new ArrayList<>();
                        // The cache is a JSON array of objects holding sentTime and warns, where
                        // warns is a comma-joined string of the info IDs that were sent together.
                        String warnCache = WarnCacheStore.getWarnCache(cityID);
                        JSONArray object = null;
                        try {
                            object = new JSONArray(warnCache);
                            // The loop runs backwards so that remove(i) never shifts indexes that
                            // are still to be visited.
                            for (int i = object.length() - 1; i >= 0; i--) {
                                JSONObject cacheItem = object.getJSONObject(i);
                                if (cacheItem.has("sentTime") && cacheItem.has("warns")) {
                                    long sentTime = cacheItem.getLong("sentTime");
                                    // 30L * 24 * 60 * 60 * 1000 is 2,592,000,000 ms, or 30 days;
                                    // the L keeps the product in long, because the value is beyond
                                    // int range.
                                    if (System.currentTimeMillis() - sentTime > 30L * 24 * 60 * 60 * 1000) {
                                        object.remove(i);
                                    } else {
                                        String ids = cacheItem.getString("warns");
                                        warnIds.add(ids);
                                    }
                                } else {
                                    object.remove(i);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String sendIds = "";
                        for (WarningData data : off) {

                            boolean hasSent = false;
                            for (String id : warnIds) {
                                // This is a substring test on each kept warns string; for example,
                                // info ID 12 counts as sent when a stored string is "5,12,30".
                                if (id.contains(data.getInfoid())) {
                                    hasSent = true;
                                    break;
                                }
                            }

                            if (!hasSent) {
                                // 发送
                                WarnNotifier.showNotification(context, data.getCityId(), data.getCityName(), data.getName(), data.getContent(), Integer.parseInt(data.getTypeNo()), data.getAlarmLevelNo());
                                // Builds the same comma-joined shape that the check above reads
                                // back: "a", then "a,b".
                                if (!TextUtils.isEmpty(sendIds)) {
                                    sendIds += ",";
                                    sendIds += data.getInfoid();
                                } else {
                                    sendIds = data.getInfoid();
                                }
                                AppLogger.info("HandleWarnPush", "Weather Warn sent: " + data.getCityName() + " " + data.getContent());
                            } else {
                                // 已发送
                                AppLogger.info("HandleWarnPush", "Weather Warn has sent: " + data.getCityName() + " " + data.getContent());
                            }
                        }

                        try {
                            // object is null only when the cached text failed to parse; in that
                            // case the history is replaced by a fresh array.
                            if (object == null) {
                                object = new JSONArray("[]");
                            }
                            if (!TextUtils.isEmpty(sendIds)) {
                                // 更新已发送状态
                                JSONObject infoObj = new JSONObject("{}");
                                infoObj.put("sentTime", System.currentTimeMillis());
                                infoObj.put("warns", sendIds);
                                object.put(infoObj);
                            }
                            // The array is saved even when nothing new was sent, so the pruning
                            // done above is kept.
                            WarnCacheStore.saveWarnData(cityID, object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(DefaultSchedulerProvider.getInstance().io())
                .observeOn(DefaultSchedulerProvider.getInstance().mainThread())
                .subscribe(new Consumer<ArrayList<String>>() {
                    @Override
                    public void accept(ArrayList<String> onceTimeParam) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
