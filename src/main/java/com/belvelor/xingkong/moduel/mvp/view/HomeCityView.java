/*
 * Success methods receive only the DataBean, or list of DataBeans, taken out of each response. The
 * failure methods that exist receive the whole response, except the unusual-weather one, which
 * receives nothing. The ad methods split into two groups: ad data and initialisation lists, then
 * one show method per ad site.
 */
package com.belvelor.xingkong.moduel.mvp.view;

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
 * The home city page: the data callbacks and one method per ad site the presenter dispatches.
 */
public interface HomeCityView {

    /**
     * The current, warning, hourly, daily, forty-day, now, sun and moon, and life index results
     * have no failure callback here. Neither does the two-hour rain result.
     */
    void getCityCurrentDataCompleted(CityCurrentResponse.DataBean res);

    void getCityWarnTipsDataCompleted(CityWarnTipResponse.DataBean res);

    void getCityHourlyDataCompleted(List<CityHourlyResponse.DataBean> res);

    void getCityDailyDataCompleted(List<CityDailyResponse.DataBean> res);

    void getCityFortyDataCompleted(List<CityFortyResponse.DataBean> res);

    void getCityFortyForecastCompleted(CityFortyForecastResponse.DataBean res);

    void getCityNowDataCompleted(CityNowResponse.DataBean res);

    void getCitySunMoonTimeCompleted(CitySunMoonResponse.DataBean res);

    void getLifeIndexPartDataCompleted(CityLifeIndexPartResponse.DataBean res);

    void getCityUnusualDataCompleted(CityUnusualResponse.DataBean res);

    void getCityUnusualDataCompletedFailed();

    /**
     * The cache and cloud variants share element types: DspInfosBean lists for ad data and
     * SourceInfosBean lists for the Init calls. Only the cloud ad request has a failure method.
     */
    void getAdCacheCloudData(List<AdCloudResponse.DspInfosBean> res);

    void getAdInitCacheCompleted(List<AdCloudResponse.SourceInfosBean> res);

    void getAdCloudCompleted(List<AdCloudResponse.DspInfosBean> res);

    void getAdCloudFailed(AdCloudResponse res);

    void getAdInitCloudCompleted(List<AdCloudResponse.SourceInfosBean> res);

    void getTyphoonDataCompleted(List<TyphoonResponse.DataBean> res);

    void getTyphoonDataFailed(TyphoonResponse res);

    void getTopicDataCompleted(List<TopicResponse.DataBean> res);

    void getTopicFailed(TopicResponse res);

    void getTwoHourRainDataCompleted(TwoHourRainResponse.DataBean res);

    void getCategoryCompleted(List<CategoryResponse.DataBean> res);

    void getCategoryFailed(CategoryResponse res);

    /**
     * Each ad site receives just its slice of AdCloudResponse. That is a Result1Bean for site 1, a
     * Result2Bean for sites 2, 3 and 6, and a Result3Bean list for site 10. Sites 4, 7 and 8 get
     * one DspInfosBean, banners 5 and 9 get Result0Bean lists, and sites 11, 12 and 38 get
     * nothing.
     */
    void showAD1(AdCloudResponse.Result1Bean ad);

    void showAD10(List<AdCloudResponse.Result3Bean> ad);

    void showAD2(AdCloudResponse.Result2Bean ad);

    void showAd3(AdCloudResponse.Result2Bean ad);

    void showAd38();

    void showAd4(AdCloudResponse.DspInfosBean ad);

    void showAd7(AdCloudResponse.DspInfosBean ad);

    void showAd8(AdCloudResponse.DspInfosBean ad);

    void showAd12();

    void showAd11();

    void showAd6(AdCloudResponse.Result2Bean ad);

    void showAdBanner5(List<AdCloudResponse.Result0Bean> ad);

    void showAdBanner9(List<AdCloudResponse.Result0Bean> ad);
}
