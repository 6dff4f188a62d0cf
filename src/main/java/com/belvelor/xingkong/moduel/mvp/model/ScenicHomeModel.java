/*
 * Callers hand a LoadingCallBack to each request method and get the outcome through its same-named
 * method. ScenicHomeView has these same three callbacks, with the same argument types.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.ScenicHomeResponse;
import com.belvelor.xingkong.net.HttpResponse;

import java.util.List;

/**
 * Scenic spot home data source: the scenic weather of a city and the scenic spots to switch to.
 */
public interface ScenicHomeModel {

    interface LoadingCallBack {

        void getScenicDataCompleted(ScenicHomeResponse data);

        /**
         * The one failure path in this contract, and it passes the raw HttpResponse rather than a
         * parsed body.
         */
        void getSwitchListDataFailure(HttpResponse data);

        void getSwitchListDataCompleted(List<NearlyResponse> data);
    }

    void getScenicData(LoadingCallBack callBack, int id);

    void getSwitchListData(LoadingCallBack callBack, int cityId);
}
