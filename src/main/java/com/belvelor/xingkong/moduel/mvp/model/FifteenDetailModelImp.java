/*
 * Gathers the data for a fifteen-day detail view into one shared FifteenDataBean and hands it to
 * the caller when every request it started has finished. requestData starts three independent
 * parts: a feed ad, the daily forecast zipped with sun and moon times, and the forecast map. Each
 * part raises mRequestNum when it starts and lowers it on success or failure before calling
 * getFifteenDataCompleted, which delivers only at zero. A failed part leaves its field of
 * mDataBean unchanged, so the callback still arrives with whatever did load.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.FifteenDataBean;
import com.belvelor.xingkong.moduel.mvp.bean.request.CityCurrentRequest;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.FortyPreVIewResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.SunAndMoonResponse;
import com.belvelor.xingkong.net.HttpResponse;
import com.belvelor.xingkong.net.RequestBodyUtil;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.SpUtils;
import com.belvelor.xingkong.utils.ttad.FeedAdHelper;
import com.kwad.sdk.api.KsFeedAd;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class FifteenDetailModelImp extends BaseModule implements FifteenDetailModel {
    private static final String TAG = "FifteenDetailModelImp";
    // 未完成的请求数，归零后才回调
    private int mRequestNum = 0;
    /**
     * Created once per model and filled in place. A later round of requests reuses it, so a part
     * that fails keeps the earlier round's value, and the callback receives the same instance each
     * time.
     */
    private FifteenDataBean mDataBean = new FifteenDataBean();

    public FifteenDetailModelImp(BaseFragment fragment) {
        super(fragment);
    }

    public FifteenDetailModelImp(BaseActivity activity) {
        super(activity);
    }




    /**
     * After requestData the counter is 3. The first two completions take it to 2 and then 1 with
     * no callback; the third, whether it succeeds or fails, takes it to 0 and delivers mDataBean.
     * A null back suppresses delivery, but the counter still moves.
     */
    private void getFifteenDataCompleted(LoadingCallBack back) {
        if (back != null && mRequestNum == 0) {
            back.getFifteenDataCompleted(mDataBean);
        }
    }

    @Override
    public void requestData(LoadingCallBack callBack, int cityId) {
        // Each part raises the counter only as it starts. A part that finished before the later
        // ones started would therefore see zero and deliver partial data. requestLocalTimeData is
        // not part of this set.
        requestAd(callBack);
        requestFifteenDetailData(callBack, cityId);
        requestFortyMapData(callBack, cityId);
    }

    /**
     * 请求每日天气，并合并日出日落数据
     */

    @SuppressLint("CheckResult")
    @Override
    public void requestFifteenDetailData(LoadingCallBack callBack, int cityId) {
        // Counted before subscribing, so the pending count includes this request while both of its
        // responses are in flight.
        mRequestNum++;
        // zip emits only after both the daily and the sun/moon responses arrive; if either fails,
        // or apply throws, the error consumer runs instead. Once the activity (or, for a model
        // built from a fragment, the fragment) is destroyed, neither consumer runs.
        Observable.zip(
                mApiService.getDailyWeather(cityId, SpUtils.getToken(d.d.a.a_2.a())),
                mApiApiService.getSunAndMoonData(cityId),
                new BiFunction<HttpResponse<List<CityDailyResponse.DataBean>>, HttpResponse<List<SunAndMoonResponse>>,
                        List<CityDailyResponse.DataBean>>() {
                    @NonNull
                    @Override
                    public List<CityDailyResponse.DataBean> apply(@NonNull HttpResponse<List<CityDailyResponse.DataBean>> listHttpResponse,
                                                                  @NonNull HttpResponse<List<SunAndMoonResponse>> listHttpResponse2) throws Exception {
                        // The list is new, but its DataBean objects are the ones from the daily
                        // response, changed in place by setSunAndMoon.
                        List<CityDailyResponse.DataBean> dataBeanList = new ArrayList<>();
                        // Entries pair by position. With 15 daily entries and 10 sun-and-moon
                        // entries, days 0 to 9 get their sun and moon data and days 10 to 14 keep
                        // none.
                        for (int i = 0; i < listHttpResponse.getData().size(); i++) {
                            CityDailyResponse.DataBean dataBean = listHttpResponse.getData().get(i);
                            if (i < listHttpResponse2.getData().size() && listHttpResponse2.getData().get(i) != null) {
                                dataBean.setSunAndMoon(listHttpResponse2.getData().get(i));
                            }
                            dataBeanList.add(dataBean);
                        }
                        return dataBeanList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(mActivity != null ? mActivity.bindUntilEvent(lifecycle.event.ActivityEvent.DESTROY) : lFragment.bindUntilEvent(lifecycle.event.FragmentEvent.DESTROY))
                .subscribe(new Consumer<List<CityDailyResponse.DataBean>>() {
                    @Override
                    public void accept(List<CityDailyResponse.DataBean> dataBeans) throws Exception {
                        mRequestNum--;
                        mDataBean.setData(dataBeans);
                        getFifteenDataCompleted(callBack);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "accept: error");
                        // On error the daily data in mDataBean is left as it was, so a previous
                        // round's list stays.
                        mRequestNum--;
                        getFifteenDataCompleted(callBack);
                    }
                });

    }

    /**
     * Public, but requestData does not start it. Called alone, it raises the counter from 0 to 1
     * and delivers mDataBean as soon as it finishes.
     */
    public void requestLocalTimeData(LoadingCallBack callBack, int cityId) {
        mRequestNum++;
        CityCurrentRequest request = new CityCurrentRequest();
        request.setCityId(cityId);
        RequestBody body = RequestBodyUtil.creatRequest(request);
        addActSubscribe(mApiService.getLocalTimeCity(body), new RxRequestCallBack<String>(mActivity) {
            @Override
            protected void onFailed(HttpResponse<String> response) {
                super.onFailed(response);
                mRequestNum--;
                mDataBean.setLocalTime("");
                getFifteenDataCompleted(callBack);
            }

            @Override
            public void onSuccess(HttpResponse<String> response) {
                mRequestNum--;
                // Keeps the five characters at indices 11 to 15 of the returned string; substring
                // throws if the string has fewer than 16 characters.
                mDataBean.setLocalTime(response.getData().substring(11, 16));
                getFifteenDataCompleted(callBack);
            }
        });
    }




    private void requestFortyMapData(LoadingCallBack callBack, int cityId) {
        mRequestNum++;
        // The callback is typed with FortyPreVIewResponse, so the data is already parsed when
        // onSuccess runs.
        addActSubscribe(mApiApiService.getForecast(cityId), new RxRequestCallBack<FortyPreVIewResponse>(mActivity) {
            @Override
            protected void onFailed(HttpResponse<FortyPreVIewResponse> response) {
                super.onFailed(response);
                mRequestNum--;
                getFifteenDataCompleted(callBack);
            }

            @Override
            public void onSuccess(HttpResponse<FortyPreVIewResponse> response) {
                mRequestNum--;
                mDataBean.setEntity(response.getData());
                getFifteenDataCompleted(callBack);
            }
        });
    }

    private void requestAd(LoadingCallBack callBack) {
        mRequestNum++;
        FeedAdHelper feedAdHelper = new FeedAdHelper();
        // Both listener outcomes count the ad request down; a failed load only leaves the previous
        // ad in mDataBean.
        feedAdHelper.loadFeedAd(null, 5003, new FeedAdHelper.FeedAdLoadListener() {

            @Override
            public void loadAdFail() {
                mRequestNum--;
                getFifteenDataCompleted(callBack);
            }

            @Override
            public void onFeedAdLoad(KsFeedAd ksFeedAd) {
                mRequestNum--;
                mDataBean.setKsFeedAd(ksFeedAd);
                getFifteenDataCompleted(callBack);
            }
        }, false);
    }



}
