/*
 * Fetches a city's alerts through the BaseModule API service and passes the list to the callback;
 * the request is tied to the fragment given to the constructor.
 */
package com.belvelor.xingkong.ui.alert;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.response.WeeklyAlertData;
import com.belvelor.xingkong.net.HttpResponse;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.JsonUtils;
import com.belvelor.xingkong.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class AlertDataModelImpl extends BaseModule implements AlertDataModel {
    public AlertDataModelImpl(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void requestAlertData(AlertDataCallback callback, int cityId) {
        // The request sends the stored token and is registered through addLazyFragSubscribe, which
        // binds it to lFragment, the fragment passed to the constructor.
        addLazyFragSubscribe( mApiApiService.getYcCityAlert( cityId, SpUtils.getToken( lFragment.getContext() ) ), new RxRequestCallBack<Object>( lFragment.getContext() ) {
            @Override
            public void onSuccess(HttpResponse<Object> data) {
                Object o = data.getData();
                // The untyped response payload is converted into a list of alert beans.
                List<WeeklyAlertData.DataBean> result = JsonUtils.listFromObject( o, WeeklyAlertData.DataBean.class );
                callback.onAlertDataLoaded(result);
            }

            @Override
            protected void onFailed(HttpResponse<Object> data) {
                super.onFailed( data );
                // A failure still calls back, with an empty list, so the view leaves its loading
                // state and shows its empty view.
                callback.onAlertDataLoaded(new ArrayList<>());
            }
        } );

    }
}
