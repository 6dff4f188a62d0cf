/*
 * Declares every request the home city page makes. Each takes a LoadingCallBack and answers
 * through methods named after it, such as getCityNowData through getCityNowDataCompleted. The
 * weather requests take a city id, while getAdCloud, getCategory and getTyphoonData take none.
 * Many requests, such as getCityNowData and getCityHourlyData, have only a Completed callback, so
 * nothing here reports when they fail.
 */
package com.belvelor.xingkong.moduel.mvp.model;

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

import java.util.List;

/**
 * Home city page data source: the weather of a city, its alarms, anomaly, topics and typhoons,
 * the ad configuration and the feed categories. Each request reports back through LoadingCallBack.
 */
public interface HomeCityModel {

    /**
     * Completed methods receive the data part. Failed methods receive the whole response.
     */
    interface LoadingCallBack {

        /**
         * Ad data has two sources for each list: cached and cloud dsp infos, and init cache and
         * init cloud source infos. Only the cloud dsp list has a failure callback.
         */
        void getAdCacheCloudData(List<AdCloudResponse.DspInfosBean> dspInfos);

        void getAdCloudCompleted(List<AdCloudResponse.DspInfosBean> dspInfos);

        void getAdCloudFailed(AdCloudResponse data);

        void getAdInitCacheCompleted(List<AdCloudResponse.SourceInfosBean> data);

        void getAdInitCloudCompleted(List<AdCloudResponse.SourceInfosBean> data);

        void getCategoryCompleted(List<CategoryResponse.DataBean> data);

        void getCategoryFailed(CategoryResponse data);

        void getCityCurrentDataCompleted(CityCurrentResponse.DataBean dataBean);

        void getSunMoonTimeDataCompleted(CitySunMoonResponse.DataBean dataBean);

        void getCityNowDataCompleted(CityNowResponse.DataBean dataBean);

        void getCityFortyDataCompleted(List<CityFortyResponse.DataBean> dataBean);

        void getCityFortyForecastDataCompleted(CityFortyForecastResponse.DataBean dataBean);

        void getCityDailyDataCompleted(List<CityDailyResponse.DataBean> dataBean);

        void getLifeIndexPartDataCompleted(CityLifeIndexPartResponse.DataBean dataBean);

        void getCityHourlyDataCompleted(List<CityHourlyResponse.DataBean> dataBean);

        void getCityWarnTipsDataCompleted(CityWarnTipResponse.DataBean dataBean);

        void getCityUnusualDataCompleted(CityUnusualResponse.DataBean dataBean);

        /**
         * This is the only failure callback without an argument. It signals a failed anomaly
         * request but gives no response to inspect.
         */
        void getCityUnusualDataCompletedFailed();

        void getTwoHourRainDataCompleted(TwoHourRainResponse.DataBean dataBean);

        void getTyphoonDataCompleted(List<TyphoonResponse.DataBean> dataBean);

        void getTyphoonDataFailed(TyphoonResponse data);

        void getTopicDataCompleted(List<TopicResponse.DataBean> data);

        void getTopicFailed(TopicResponse data);
    }

    /**
     * Answers through getCityDailyDataCompleted with a list of DataBean.
     */
    void getCityDailyData(LoadingCallBack back, int cityId);

    /**
     * getCityFortyData and getCityFortyForecastData are separate requests: the first answers with
     * a list, the second with one summary bean.
     */
    void getCityFortyData(LoadingCallBack callBack, int cityId);

    void getAdCloud(LoadingCallBack callBack);

    void getCategory(LoadingCallBack callBack);

    void getCityCurrentData(LoadingCallBack callBack, int cityId);

    void getCityWarnTipsData(LoadingCallBack callBack, int cityId);

    void getTwoHourRainData(LoadingCallBack callBack, int cityId);

    void getTyphoonData(LoadingCallBack callBack);

    void getCityFortyForecastData(LoadingCallBack callBack, int cityId);

    void getCityHourlyData(LoadingCallBack callBack, int cityId);

    void getCityNowData(LoadingCallBack callBack, int cityId);

    void getCityUnusualData(LoadingCallBack callBack, int cityId);

    /**
     * No callback method carries this request's name, so this interface does not say which
     * callback it reaches.
     */
    void getFifteenDetailData(LoadingCallBack back, int cityId);

    void getLifeIndexPartData(LoadingCallBack callBack, int cityId);

    void getSunMoonTimeData(LoadingCallBack callBack, int cityId);

    /**
     * Reports through getTopicDataCompleted or getTopicFailed; there is no getTopicCompleted
     * method.
     */
    void getTopic(LoadingCallBack callBack, int cityId);
}
