/*
 * Contract for loading a city's air-quality data. Each request method takes a LoadingCallBack and,
 * except getCategory, an int city id; results come back asynchronously through the callback's
 * paired Completed and Failed methods. Completed methods receive the unwrapped data bean or list,
 * while Failed methods receive the whole response object. AirQualityModelImp calls only the
 * Completed side.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.moduel.mvp.bean.response.AirParaResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.AirPollutionResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.AirQualityFifResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.AqiRankResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.DailyAirPreResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NationAirRankResponse;

import java.util.List;

public interface AirQualityModel {

    interface LoadingCallBack {

        void getAirPollutionDataCompleted(List<AirPollutionResponse.DataBean> dataBeans);

        void getAirPollutionDataFailed(AirPollutionResponse response);

        void getAqiRankDataCompleted(AqiRankResponse.DataBean dataBean);

        void getAqiRankDataFailed(AqiRankResponse response);

        void getAirParaDataCompleted(AirParaResponse.DataBean dataBean);

        void getAirParaDataFailed(AirParaResponse response);

        /**
         * The failure method for getAirQualityFifData is named geAirQualityFifDataFailed;
         * implementers must use that exact name to override it.
         */
        void geAirQualityFifDataFailed(AirQualityFifResponse response);

        void getAirQualityFifDataCompleted(List<AirQualityFifResponse.DataBean> dataBeans);

        void getNationAirRankDataFailed(NationAirRankResponse response);

        void getNationAirRankDataCompleted(NationAirRankResponse.DataBean dataBean);

        void getCategoryFailed(CategoryResponse response);

        void getCategoryCompleted(List<CategoryResponse.DataBean> categoryBeans);

        void getDailyAirPreDataFailed(DailyAirPreResponse response);

        void getDailyAirPreDataCompleted(List<DailyAirPreResponse.DataBean> dataBeans);

    }


    void getAirPollutionData(LoadingCallBack loadingCallBack, int cityId);

    /**
     * Reports through getAqiRankDataCompleted, not a method named after getRankData.
     */
    void getRankData(LoadingCallBack loadingCallBack, int cityId);

    void getAirParaData(LoadingCallBack loadingCallBack, int cityId);

    void getAirQualityFifData(LoadingCallBack loadingCallBack, int cityId);

    void getNationAirRankData(LoadingCallBack loadingCallBack, int cityId);

    /**
     * Takes no city id; the implementation sends a fixed category argument instead.
     */
    void getCategory(LoadingCallBack loadingCallBack);

    void getDailyAirPreData(LoadingCallBack loadingCallBack, int cityId);

}
