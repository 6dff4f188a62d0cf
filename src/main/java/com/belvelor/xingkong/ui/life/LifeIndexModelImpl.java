/*
 * Requests a life index from the API service for a city and type, sending the token read through
 * SpUtils. The request is registered with addLazyFragSubscribe against the constructor's fragment,
 * whose context also supplies the token and the callback.
 */
package com.belvelor.xingkong.ui.life;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.YcLifeCityData;
import com.belvelor.xingkong.net.HttpResponse;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.JsonUtils;
import com.belvelor.xingkong.utils.Logger2;
import com.belvelor.xingkong.utils.SpUtils;

public class LifeIndexModelImpl extends BaseModule implements LifeIndexModel{

    public LifeIndexModelImpl(BaseFragment baseFragment){
        super(baseFragment);
    }

    @Override
    public void fetchLifeIndex(LifeIndexListener listener, int mCity, int type) {
        addLazyFragSubscribe(mApiApiService.getYcLifeIndextCity(mCity,type, SpUtils.getToken(lFragment.getContext())),new RxRequestCallBack<Object>(lFragment.getContext()){
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                // Failure only reaches the base callback, so the listener is not called.
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                Logger2.error("getLifeIndext："+JsonUtils.toJsonOrThrow(response));
                // The untyped data field is converted with JsonUtils.fromObject, and whatever that
                // returns goes to the listener, including null, which showLifeIndex handles.
                YcLifeCityData.DataDTO dataDTO = JsonUtils.fromObject(response.getData(),YcLifeCityData.DataDTO.class);
                listener.onLifeIndexLoaded(dataDTO);
            }
        });
    }
}
