/*
 * One request: getSoftUogradeData takes an app id. It answers through the callback with the
 * DataBean on success or with the whole response on failure.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.moduel.mvp.bean.response.SoftUpgradeResponse;

/**
 * Software upgrade check data source.
 */
public interface TabHomeModel {

    interface LoadingCallBack {

        void getSoftUogradeDataCompleted(SoftUpgradeResponse.DataBean data);

        void getSoftUogradeDataFailed(SoftUpgradeResponse data);
    }

    void getSoftUogradeData(LoadingCallBack callBack, int appId);
}
