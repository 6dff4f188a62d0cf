/*
 * Fetches one page of city news through mApiService, using the city code, the stored token, the
 * page number and the page size. On success the untyped payload becomes a list of
 * CityNewData.DataBean for getNewDataCompleted. On failure getNewDataFailed is called with null.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.net.HttpResponse;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.JsonUtils;
import com.belvelor.xingkong.utils.SpUtils;

import io.reactivex.Observable;

import java.util.List;

public class WheahterModelImp extends BaseModule implements WheatherModel {
    public WheahterModelImp(BaseActivity lActivity) {
        super(lActivity);
    }

    public WheahterModelImp(BaseFragment lFragment) {
        super(lFragment);
    }

    @Override
    public void getNewsData(LoadingCallBack callBack, int cityCode,int page,int pageSize) {
        // The token is read through the fragment's context, so this path needs the fragment
        // constructor rather than the activity one.
        Observable<HttpResponse<Object>> cityNewsData = mApiService.getNewsData(cityCode, SpUtils.getToken(lFragment.getContext()),page,pageSize);
        addLazyFragSubscribe(cityNewsData, new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> msg) {
                super.onFailed(msg);
                // Failure is still reported, with null, so callers learn that the request ended.
                callBack.getNewDataFailed(null);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                // Converts the untyped payload into typed news items with
                // JsonUtils.listFromObject.
                List<CityNewData.DataBean> cityNewDataBeans = JsonUtils.listFromObject(response.getData(), CityNewData.DataBean.class);
                callBack.getNewDataCompleted(cityNewDataBeans);
            }
        });

    }
}
