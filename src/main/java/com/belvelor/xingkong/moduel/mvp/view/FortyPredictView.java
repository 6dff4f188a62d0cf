/*
 * The success callbacks receive only the unwrapped data part of each response. The failure
 * callbacks receive the whole response object. The ad methods carry only the slice of
 * AdCloudResponse that each site needs.
 */
package com.belvelor.xingkong.moduel.mvp.view;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.moduel.mvp.bean.response.FortyDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NextTermBean;

import java.util.List;

/**
 * The forty-day screen: one Completed and one Failed method per request, and one method per ad
 * site the presenter dispatches (29 to 36).
 */
public interface FortyPredictView {

    void getFortyDailyDataCompleted(List<FortyDailyResponse.DataBean> data);

    void getFortyDailyDataFailed(FortyDailyResponse error);

    void getCategoryCompleted(List<CategoryResponse.DataBean> list);

    void getCategoryFailed(CategoryResponse error);

    void getCategoryContentCompleted(List<CategoryContentResponse.DataBean> list);

    void getCategoryContentFailed(CategoryContentResponse error);

    void getNewDataCompleted(List<CityNewData.DataBean> list);

    void getNewDataFailed(CityNewData error);

    /**
     * Next-term data arrives as a single DataBean, while the other successes pass lists.
     */
    void getNextTermCompleted(NextTermBean.DataBean data);

    void getNextTermFailed(NextTermBean error);

    /**
     * Sites 29 and 33 receive Result0Bean lists and site 30 receives one Result2Bean. Sites 31,
     * 34, 35 and 36 carry no data at all, so whatever they show comes from the view alone.
     */
    void showAd29(List<AdCloudResponse.Result0Bean> bean0s);

    void showAd30(AdCloudResponse.Result2Bean result2);

    void showAd31();

    void showAd33(List<AdCloudResponse.Result0Bean> bean0s);

    void showAd34();

    void showAd35();

    void showAd36();
}
