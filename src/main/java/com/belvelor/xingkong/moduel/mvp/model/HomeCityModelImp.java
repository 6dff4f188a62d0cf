/*
 * Loads, from a fragment, each block of a city's weather view: current and hourly conditions,
 * daily and forty-day forecasts, warnings, two-hour rain, typhoons, life indices, sun and moon
 * times, topics, categories and ad configuration. Each request method builds an Observable from
 * mApiService or mAdApiService and subscribes it with addLazyFragSubscribe. Most success handlers
 * read the untyped data into beans with JsonUtils and pass them to one LoadingCallBack method.
 * Many methods read lFragment for the token, a context or its activity. The requests are
 * independent of each other: no method here waits on another, and nothing orders when their
 * callbacks fire.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.request.CityCurrentRequest;
import com.belvelor.xingkong.moduel.mvp.bean.request.CityFortyRequest;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityCurrentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityFortyForecastResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityFortyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityHourlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityLifeIndexPartResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNowResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CitySunMoonResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityUnusualResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityWarnTipResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TopicResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TwoHourRainResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TyphoonResponse;
import com.belvelor.xingkong.net.HttpResponse;
import com.belvelor.xingkong.net.RequestBodyUtil;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.JsonUtils;
import com.belvelor.xingkong.utils.Logger2;
import com.belvelor.xingkong.utils.SpUtils;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class HomeCityModelImp extends BaseModule implements HomeCityModel {

    public HomeCityModelImp(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void getCityDailyData(LoadingCallBack back, int cityId) {
        // This uses the same getFifDetailCity endpoint as getFifteenDetailData, but this method
        // parses the result into CityDailyResponse.DataBean items and passes them on. With no
        // onFailed override, a failure gets only the base handling.
        addLazyFragSubscribe(mApiService.getFifDetailCity(cityId, SpUtils.getToken(lFragment.getContext())), new RxRequestCallBack<Object>() {
            @Override
            public void onSuccess(HttpResponse<Object> result) {
                back.getCityDailyDataCompleted(JsonUtils.listFromObject(result.getData(), CityDailyResponse.DataBean.class));
            }
        });

    }

    @Override
    public void getCityFortyData(LoadingCallBack callBack, int cityId) {
        //40天气预报
        CityFortyRequest requests = new CityFortyRequest();
        requests.setCityId(cityId);
        // The city id travels in a request body built from the request bean, the same way
        // getCityCurrentData, getLifeIndexPartData and getSunMoonTimeData send theirs.
        RequestBody body = RequestBodyUtil.creatRequest(requests);
        Observable<HttpResponse<Object>> fortyWeather = mApiService.getFortyWeather(body);
        // No context is passed to this callback, while getCityCurrentData and some others pass
        // lFragment.getActivity(); each request makes this choice on its own.
        addLazyFragSubscribe(fortyWeather, new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);

            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                List<CityFortyResponse.DataBean> dataBeans = JsonUtils.listFromObject(result.getData(), CityFortyResponse.DataBean.class);
                callBack.getCityFortyDataCompleted(dataBeans);
            }
        });
    }

    @Override
    public void getAdCloud(LoadingCallBack callBack) {
        Observable<HttpResponse<Object>> adCloud = mAdApiService.getAdCloud();
        addLazyFragSubscribe(adCloud, new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);
                // On failure, the ad configuration saved by the last successful call is replayed
                // from SpUtils, read through the fragment's context.
                List<AdCloudResponse.SourceInfosBean> sourceBeans = SpUtils.getSourceInfos(lFragment.getContext());
                // A null or empty cached source list means nothing is replayed for it;
                // getAdInitCacheCompleted fires only when at least one source entry was saved.
                if (sourceBeans != null && sourceBeans.size() > 0) {
                    callBack.getAdInitCacheCompleted(sourceBeans);
                }
                List<AdCloudResponse.DspInfosBean> dspInfosBeans = SpUtils.getDspInfos(lFragment.getContext());
                // The dsp list alone decides which branch runs. With cached sources but no cached
                // dsp entries, the caller gets both getAdInitCacheCompleted and
                // getAdCloudFailed(null); with both lists cached, it gets both cache callbacks and
                // no failure.
                if (dspInfosBeans != null && dspInfosBeans.size() > 0) {
                    callBack.getAdCacheCloudData(dspInfosBeans);
                } else {
                    // Nothing cached either: the page still loads its weather.
                    callBack.getAdCloudFailed(null);
                }
            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                Logger2.info("获取ad云控：" + JsonUtils.toJsonOrThrow(result));
                // One DataBean carries both lists: sourceInfos goes to the init callback and
                // dspInfos to the cloud callback, in that order.
                AdCloudResponse.DataBean dataBeans = JsonUtils.fromObject(result.getData(), AdCloudResponse.DataBean.class);

                //初始化
                callBack.getAdInitCloudCompleted(dataBeans.getSourceInfos());
                //广告位
                callBack.getAdCloudCompleted(dataBeans.getDspInfos());

                // The lists are saved only after both callbacks have run. The failure branch above
                // then replays what the last successful response held; if a callback throws, this
                // save is not reached and the older cache stays.
                SpUtils.saveSourceInfos(lFragment.getContext(), dataBeans.getSourceInfos());
                SpUtils.saveDspInfos(lFragment.getContext(), dataBeans.getDspInfos());
            }
        });
    }

    @Override
    public void getCategory(LoadingCallBack callBack) {
        // Same fixed argument and parsing as the category request in FortyPredictModelImp, but
        // subscribed through the fragment path with no context on the callback.
        Observable<HttpResponse<Object>> category = mAdApiService.getCategory(5);
        addLazyFragSubscribe(category, new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);
            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                Logger2.info("台风路径数据：" + JsonUtils.toJsonOrThrow(result));
                List<CategoryResponse.DataBean> dataList = JsonUtils.listFromObject(result.getData(), CategoryResponse.DataBean.class);
                callBack.getCategoryCompleted(dataList);
            }
        });
    }

    @Override
    public void getCityCurrentData(LoadingCallBack callBack, int cityId) {
        CityCurrentRequest requests = new CityCurrentRequest();
        requests.setCityId(cityId);
        RequestBody body = RequestBodyUtil.creatRequest(requests);
        // The current-weather request takes a body built from the city id, not the id and token as
        // separate arguments.
        Observable<HttpResponse<Object>> currentWeather = mApiService.getCurrentWeather(body);
        // This callback gets lFragment.getActivity(). On Android that returns null while the
        // fragment is not attached, so in that case the callback gets no activity.
        addLazyFragSubscribe(currentWeather, new RxRequestCallBack<Object>(lFragment.getActivity()) {
            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);
            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                CityCurrentResponse.DataBean dataBeans = JsonUtils.fromObject(result.getData(), CityCurrentResponse.DataBean.class);
                callBack.getCityCurrentDataCompleted(dataBeans);
            }
        });
    }

    @Override
    public void getCityWarnTipsData(LoadingCallBack callBack, int cityId) {
        // The warning request takes the city id and a token that is read through the fragment's
        // context each time this is called.
        Observable<HttpResponse<Object>> cityWarnTip = mApiService.getCityWarnTip(cityId, SpUtils.getToken(lFragment.getContext()));
        addLazyFragSubscribe(cityWarnTip, new RxRequestCallBack<Object>(lFragment.getActivity()) {
            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);
            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                // Warnings arrive as one CityWarnTipResponse.DataBean, not a list.
                CityWarnTipResponse.DataBean dataBeans = JsonUtils.fromObject(result.getData(), CityWarnTipResponse.DataBean.class);
                callBack.getCityWarnTipsDataCompleted(dataBeans);
            }
        });
    }

    @Override
    public void getTwoHourRainData(LoadingCallBack callBack, int cityId) {
        Observable<HttpResponse<Object>> twoHourRain = mApiService.getTwoHourRainCity(cityId, SpUtils.getToken(lFragment.getContext()));
        addLazyFragSubscribe(twoHourRain, new RxRequestCallBack<Object>(lFragment.getActivity()) {
            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);
            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                // When the response carries no data, no callback runs at all, so the caller sees
                // neither success nor failure. Other methods here pass the data to JsonUtils
                // without this check.
                if (result.getData() != null) {
                    TwoHourRainResponse.DataBean dataBeans = JsonUtils.fromObject(result.getData(), TwoHourRainResponse.DataBean.class);
                    callBack.getTwoHourRainDataCompleted(dataBeans);
                }
            }
        });
    }

    @Override
    public void getTyphoonData(LoadingCallBack callBack) {
        // The typhoon request sends only the token, with no city id, and the result is parsed as a
        // list.
        Observable<HttpResponse<Object>> typhoonData = mApiService.getTyphoonData(SpUtils.getToken(lFragment.getContext()));
        addLazyFragSubscribe(typhoonData, new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);
            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                Logger2.info("台风路径数据：" + JsonUtils.toJsonOrThrow(result));
                List<TyphoonResponse.DataBean> dataList = JsonUtils.listFromObject(result.getData(), TyphoonResponse.DataBean.class);
                callBack.getTyphoonDataCompleted(dataList);
            }
        });
    }

    @Override
    public void getCityFortyForecastData(LoadingCallBack callBack, int cityId) {
        // This differs from getCityFortyData: it calls getFortyForecast with the id and token as
        // arguments and reads the result into one object, not a list.
        addLazyFragSubscribe(mApiService.getFortyForecast(cityId, SpUtils.getToken(lFragment.getContext())), new RxRequestCallBack<Object>(lFragment.getActivity()) {
            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);
            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                CityFortyForecastResponse.DataBean object = JsonUtils.fromObject(result.getData(), CityFortyForecastResponse.DataBean.class);
                callBack.getCityFortyForecastDataCompleted(object);
            }
        });
    }

    @Override
    public void getCityHourlyData(LoadingCallBack callBack, int cityId) {
        // The hourly and now requests take the id and token as call arguments and give their
        // callbacks no context.
        addLazyFragSubscribe(mApiService.getHourlyWeather(cityId, SpUtils.getToken(lFragment.getContext())), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);
            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                // The hourly forecast is a list of CityHourlyResponse.DataBean, handed to the
                // callback without further filtering.
                List<CityHourlyResponse.DataBean> dataBeans = JsonUtils.listFromObject(result.getData(), CityHourlyResponse.DataBean.class);
                callBack.getCityHourlyDataCompleted(dataBeans);
            }
        });
    }

    @Override
    public void getCityNowData(LoadingCallBack callBack, int cityId) {
        addLazyFragSubscribe(mApiService.getNowWeather(cityId, SpUtils.getToken(lFragment.getContext())), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);
            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                Logger2.info("获取首页实况数据：" + JsonUtils.toJsonOrThrow(result));
                CityNowResponse.DataBean dataBeans = JsonUtils.fromObject(result.getData(), CityNowResponse.DataBean.class);
                callBack.getCityNowDataCompleted(dataBeans);
            }
        });
    }

    @Override
    public void getCityUnusualData(LoadingCallBack callBack, int cityId) {
        addLazyFragSubscribe(mApiService.getUnusualWeather(cityId, SpUtils.getToken(lFragment.getContext()), true), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);
                // Unlike most methods here, a failure is reported to the caller, and only after
                // the base handling has run, so both take place.
                callBack.getCityUnusualDataCompletedFailed();
            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                // The unusual-weather data is one object, parsed with fromObject.
                CityUnusualResponse.DataBean dataBeans = JsonUtils.fromObject(result.getData(), CityUnusualResponse.DataBean.class);
                callBack.getCityUnusualDataCompleted(dataBeans);

            }
        });
    }

    @Override
    public void getFifteenDetailData(LoadingCallBack back, int cityId) {
        addLazyFragSubscribe(mApiService.getFifDetailCity(cityId, SpUtils.getToken(lFragment.getContext())), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);
            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                Logger2.info("获取十五日详情：" + JsonUtils.toJsonOrThrow(result));
            }
        });
    }

    @Override
    public void getLifeIndexPartData(LoadingCallBack callBack, int cityId) {
        CityCurrentRequest requests = new CityCurrentRequest();
        requests.setCityId(cityId);
        // The life-index request reuses CityCurrentRequest as its body, so it sends the same
        // city-id payload as getCityCurrentData.
        RequestBody body = RequestBodyUtil.creatRequest(requests);
        Observable<HttpResponse<Object>> lifeIndexPart = mApiService.getLifeIndexPart(body);
        addLazyFragSubscribe(lifeIndexPart, new RxRequestCallBack<Object>(lFragment.getActivity()) {

            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);
            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                CityLifeIndexPartResponse.DataBean dataBeans = JsonUtils.fromObject(result.getData(), CityLifeIndexPartResponse.DataBean.class);
                callBack.getLifeIndexPartDataCompleted(dataBeans);
            }
        });
    }

    @Override
    public void getSunMoonTimeData(LoadingCallBack callBack, int cityId) {
        CityCurrentRequest requests = new CityCurrentRequest();
        requests.setCityId(cityId);
        RequestBody body = RequestBodyUtil.creatRequest(requests);
        Observable<HttpResponse<Object>> sunMoonTime = mApiService.getSunMoonTime(body);
        // Unlike the other body-based requests here that pass lFragment.getActivity(), this
        // callback is built with no context.
        addLazyFragSubscribe(sunMoonTime, new RxRequestCallBack<Object>(){

            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);
            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                CitySunMoonResponse.DataBean dataBeans = JsonUtils.fromObject(result.getData(), CitySunMoonResponse.DataBean.class);
                callBack.getSunMoonTimeDataCompleted(dataBeans);
            }
        });
    }

    @Override
    public void getTopic(LoadingCallBack callBack, int cityId) {
        // Topics are fetched by city id and token and parsed into a list of
        // TopicResponse.DataBean.
        Observable<HttpResponse<Object>> topicData = mApiService.getTopicData(cityId, SpUtils.getToken(lFragment.getContext()));
        addLazyFragSubscribe(topicData, new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);
            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                Logger2.info("台风路径数据：" + JsonUtils.toJsonOrThrow(result));
                List<TopicResponse.DataBean> topicDataList = JsonUtils.listFromObject(result.getData(), TopicResponse.DataBean.class);
                callBack.getTopicDataCompleted(topicDataList);
            }
        });
    }
}
