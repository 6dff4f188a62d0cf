/*
 * Asks the server for software upgrade information for an app id. The call goes through
 * mApiService with no token, and the untyped payload is mapped to SoftUpgradeResponse.DataBean
 * before it reaches the callback.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.response.SoftUpgradeResponse;
import com.belvelor.xingkong.net.HttpResponse;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.JsonUtils;

import io.reactivex.Observable;

public class TabHomeModelImp extends BaseModule implements TabHomeModel {


    public TabHomeModelImp(BaseFragment lFragment) {
        super(lFragment);
    }

    @Override
    public void getSoftUogradeData(LoadingCallBack callBack, int appId) {
        Observable<HttpResponse<Object>> softUpgrade = mApiService.getSoftUpgrade(appId);

        addLazyFragSubscribe(softUpgrade, new RxRequestCallBack<Object>() {
            // Failures only get the base handling; getSoftUogradeDataCompleted is not called.
            @Override
            protected void onFailed(HttpResponse<Object> msg) {
                super.onFailed(msg);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                // The response is declared as HttpResponse<Object>, so getData holds parsed but
                // untyped JSON that JsonUtils.fromObject converts into the bean.
                SoftUpgradeResponse.DataBean dataBean = JsonUtils.fromObject(response.getData(), SoftUpgradeResponse.DataBean.class);
                callBack.getSoftUogradeDataCompleted(dataBean);
            }
        });

    }
}
