/*
 * Callback contract for air-quality results. Each of seven requests has one method that receives
 * the unwrapped payload on success and another that receives the whole response object on failure,
 * so the implementer gets more than just the data when a request fails.
 */
package com.belvelor.xingkong.moduel.mvp.view;

import com.belvelor.xingkong.moduel.mvp.bean.response.AirParaResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.AirPollutionResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.AirQualityFifResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.AqiRankResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.DailyAirPreResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NationAirRankResponse;

import java.util.List;

public interface AirQualityView {

    /**
     * Success callbacks differ in shape. getAirQualityFifDataCompleted, getDailyAirPreCompleted,
     * getAirPollutionDataCompleted and getCategoryCompleted take a list of DataBean; the other
     * three take a single DataBean.
     */
    void getAirQualityFifDataCompleted(List<AirQualityFifResponse.DataBean> data);
    void geAirQualityFifDataFailed(AirQualityFifResponse data);

    void getAqiRankDataCompleted(AqiRankResponse.DataBean data);
    void getAqiRankDataFailed(AqiRankResponse data);

    void getDailyAirPreCompleted(List<DailyAirPreResponse.DataBean> data);
    void getDailyAirPreDataFailed(DailyAirPreResponse data);

    void getAirPollutionDataCompleted(List<AirPollutionResponse.DataBean> data);
    void getAirPollutionDataFailed(AirPollutionResponse data);

    void getAirParaDataCompleted(AirParaResponse.DataBean data);
    void getAirParaDataFailed(AirParaResponse data);

    void getNationAirRankDataCompleted(NationAirRankResponse.DataBean data);
    void getNationAirRankDataFailed(NationAirRankResponse data);

    void getCategoryCompleted(List<CategoryResponse.DataBean> data);
    void getCategoryFailed(CategoryResponse data);

}
