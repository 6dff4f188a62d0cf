/*
 * Loads a city's unusual-weather data. It reads the saved token as uid and subscribes to the API
 * request through the base module's fragment-bound subscription. On success the raw response is
 * logged as JSON, and its data part is converted into AnomalyDataBean.DataDTO and handed to the
 * callback. On failure the base callback's own handling runs first, then the error is forwarded to
 * the caller.
 */
package com.belvelor.xingkong.ui.anomaly;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.response.AnomalyDataBean;
import com.belvelor.xingkong.net.HttpResponse;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.JsonUtils;
import com.belvelor.xingkong.utils.Logger2;
import com.belvelor.xingkong.utils.SpUtils;

public class AnomalyModel extends BaseModule implements AnomalyInteractor {
    public AnomalyModel(BaseFragment context) {
        super(context);
    }

    @Override
    public void loadAnomaly(AnomalyLoadCallback callback, int cityId) {
        String uid = SpUtils.getToken(lFragment.getContext());
        addLazyFragSubscribe(mApiApiService.getYcUnusualWeather(cityId, uid), new RxRequestCallBack<Object>(lFragment.getContext()) {
            @Override
            protected void onFailed(HttpResponse<Object> error) {
                super.onFailed(error);
                callback.onLoadFailed(error);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                Logger2.debug("getCityUnusualData：" + JsonUtils.toJsonOrThrow(response));
                callback.onAnomalyLoaded(JsonUtils.fromObject(response.getData(), AnomalyDataBean.DataDTO.class));
            }
        });
    }
}
