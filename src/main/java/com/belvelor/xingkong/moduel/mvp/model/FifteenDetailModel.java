/*
 * Contract for loading a city's fifteen-day detail data, delivered as one FifteenDataBean through
 * LoadingCallBack.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.moduel.mvp.bean.FifteenDataBean;

public interface FifteenDetailModel {


    interface LoadingCallBack {
        void getFifteenDataCompleted(FifteenDataBean entity);
    }

    void requestData(LoadingCallBack callBack, int cityId);

    void requestFifteenDetailData(LoadingCallBack callBack, int cityId);

}
