/*
 * Declares the requests behind the forty-day screen. Each request takes a LoadingCallBack and
 * answers through the pair of methods named after it: for example, getFortyDailyData reports to
 * getFortyDailyDataCompleted or getFortyDailyDataFailed. The interface does not state which thread
 * the callbacks run on.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.moduel.mvp.bean.response.FortyDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NextTermBean;

import java.util.List;

/**
 * Forty-day forecast data source: the daily forecast, the news feed categories and items, the city
 * news and the next solar term. Each request reports back through LoadingCallBack.
 */
public interface FortyPredictModel {

    /**
     * Completed methods receive the data part. Failed methods receive the whole response.
     */
    interface LoadingCallBack {

        void getFortyDailyDataCompleted(List<FortyDailyResponse.DataBean> data);

        void getFortyDailyDataFailed(FortyDailyResponse response);

        void getCategoryCompleted(List<CategoryResponse.DataBean> list);

        void getCategoryFailed(CategoryResponse response);

        void getCategoryContentCompleted(List<CategoryContentResponse.DataBean> data);

        void getCategoryContentFailed(CategoryContentResponse response);

        void getNewDataCompleted(List<CityNewData.DataBean> list);

        void getNewDataFailed(CityNewData list);

        void getNextTermCompleted(NextTermBean.DataBean data);

        void getNextTermFailed(NextTermBean data);
    }

    void getCategory(LoadingCallBack callBack);

    /**
     * Pages through one category by curPage and pageSize; the interface does not fix which number
     * the first page has.
     */
    void getCategoryContent(LoadingCallBack callBack, String catId, int curPage, int pageSize);

    void getFortyDailyData(LoadingCallBack callBack, int cityId);

    /**
     * Answers through getNewDataCompleted and getNewDataFailed, whose names drop the s.
     */
    void getNewsData(LoadingCallBack callBack, int city, int pageState);

    /**
     * Takes no city id; its answer comes back through the getNextTerm callback pair.
     */
    void getNextTerm(LoadingCallBack callBack);
}
