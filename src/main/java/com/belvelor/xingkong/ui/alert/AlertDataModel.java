/*
 * Defines how to fetch a city's weather alerts asynchronously and deliver the resulting list to an
 * AlertDataCallback.
 */
package com.belvelor.xingkong.ui.alert;

import com.belvelor.xingkong.moduel.mvp.bean.response.WeeklyAlertData;

import java.util.List;

public interface AlertDataModel {
    // 定义回调接口
    interface AlertDataCallback {
        // 成功时的回调
        void onAlertDataLoaded(List<WeeklyAlertData.DataBean> alertData);
    }

    // 请求预警数据的方法
    void requestAlertData(AlertDataCallback callback, int cityId);
}
