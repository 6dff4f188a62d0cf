/*
 * Contract for loading paged city news, with a callback for the item list or for failure.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;

import java.util.List;

public interface WheatherModel {


    interface LoadingCallBack {
        /**
         * WheahterModelImp always passes null here, so implementations must not rely on the
         * argument.
         */
        void getNewDataFailed(CityNewData newData);

        void getNewDataCompleted(List<CityNewData.DataBean> newData);
    }

    void getNewsData(LoadingCallBack callBack, int locationId,int page,int pageSize);
}
