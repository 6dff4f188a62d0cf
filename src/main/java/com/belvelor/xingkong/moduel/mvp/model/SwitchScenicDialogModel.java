/*
 * Each of the six request methods takes a LoadingCallBack and answers on its same-named Completed
 * method. The callback set matches SwitchScenicDialogView one for one. No failure method exists,
 * so this contract has no way to report a failed request.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.moduel.mvp.bean.response.AreaResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNameResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CurrentSelectResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;

import java.util.List;

/**
 * Scenic spot switching data source: the provinces and cities, the name of a city, the scenic
 * weather of a city or a province, and the nearby scenic spots.
 */
public interface SwitchScenicDialogModel {

    interface LoadingCallBack {

        void getAreaDataCompleted(List<AreaResponse> data);

        void getCityNameByIdDataCompleted(CityNameResponse data);

        void getCurrentWeatherCompleted(CurrentSelectResponse data);

        void getNearlyDataCompleted(List<NearlyResponse> data);

        void getProvinceWeatherCompleted(List<CurrentSelectResponse.DetailBean> data);

        void getSwitchListDataCompleted(List<NearlyResponse> data);
    }

    void getAreaData(LoadingCallBack callBack);

    void getCityNameById(LoadingCallBack callBack, int cityCode);

    void getCurrentWeatherData(LoadingCallBack callBack, int cityCode);

    void getNearlyData(LoadingCallBack callBack, int cityCode);

    /**
     * Takes a cityCode but answers with a list of DetailBean entries. getCurrentWeatherData
     * answers with the whole CurrentSelectResponse instead.
     */
    void getProvinceWeatherData(LoadingCallBack callBack, int cityCode);

    /**
     * The same request as ScenicHomeModel.getSwitchListData, where the parameter is called cityId
     * instead of cityCode.
     */
    void getSwitchListData(LoadingCallBack callBack, int cityCode);
}
