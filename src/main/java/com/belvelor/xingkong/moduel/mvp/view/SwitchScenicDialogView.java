/*
 * Receives the results of SwitchScenicDialogModel's six requests: one method per request, with the
 * same name and argument type as that model's callback.
 */
package com.belvelor.xingkong.moduel.mvp.view;

import com.belvelor.xingkong.moduel.mvp.bean.response.AreaResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNameResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CurrentSelectResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;

import java.util.List;

/**
 * The scenic spot switching screens. There are no failure callbacks.
 */
public interface SwitchScenicDialogView {

    void getAreaDataCompleted(List<AreaResponse> data);

    void getCityNameByIdDataCompleted(CityNameResponse data);

    /**
     * This receives the whole response, while the province variant below receives only its
     * DetailBean list.
     */
    void getCurrentWeatherCompleted(CurrentSelectResponse data);

    void getNearlyDataCompleted(List<NearlyResponse> data);

    void getProvinceWeatherCompleted(List<CurrentSelectResponse.DetailBean> data);

    void getSwitchListDataCompleted(List<NearlyResponse> data);
}
