/*
 * Fetches a scenic home page's data and a nearby-place list through mApiApiService. Its
 * observables are already typed, so results go to the callback without any JsonUtils step. Both
 * methods read the token through lFragment and subscribe with addLazyFragSubscribe. They report
 * failure differently: getScenicData shows the server message as a toast, while getSwitchListData
 * passes the failed response to the callback.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.ScenicHomeResponse;
import com.belvelor.xingkong.net.HttpResponse;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.SpUtils;
import com.belvelor.xingkong.utils.ToastUtils;

import java.util.List;

import io.reactivex.Observable;

public class ScenicHomeModelImp extends BaseModule implements ScenicHomeModel {

    public ScenicHomeModelImp(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void getScenicData(LoadingCallBack callBack, int id) {
        // The token is read through the fragment's context at call time, so lFragment must be set
        // before this runs.
        Observable<HttpResponse<ScenicHomeResponse>> scenicHomeData = mApiApiService.getScenicHomeData(id, SpUtils.getToken(lFragment.getContext()));
        addLazyFragSubscribe(scenicHomeData, new RxRequestCallBack<ScenicHomeResponse>() {

            @Override
            protected void onFailed(HttpResponse<ScenicHomeResponse> httpResponse) {
                super.onFailed(httpResponse);
                // The message is shown only when a response object is present. Either way, the
                // callback gets nothing on failure, so the caller learns of it only through the
                // toast.
                if (httpResponse != null){
                    ToastUtils.showToast(httpResponse.getMsg());
                }
            }

            @Override
            public void onSuccess(HttpResponse<ScenicHomeResponse> result) {
                // The data is already a ScenicHomeResponse, so it is passed straight to the
                // callback.
                ScenicHomeResponse data = result.getData();
                callBack.getScenicDataCompleted(data);


            }
        });
    }

    @Override
    public void getSwitchListData(LoadingCallBack callBack, int cityId) {
        Observable<HttpResponse<List<NearlyResponse>>> switchListData = mApiApiService.getSwitchListData(cityId, SpUtils.getToken(lFragment.getContext()));
        addLazyFragSubscribe(switchListData, new RxRequestCallBack<List<NearlyResponse>>() {

            @Override
            protected void onFailed(HttpResponse<List<NearlyResponse>> httpResponse) {
                super.onFailed(httpResponse);
                // The failed response is handed to the caller after the base handling has run, so
                // the caller can read its contents itself.
                callBack.getSwitchListDataFailure(httpResponse);

            }

            @Override
            public void onSuccess(HttpResponse<List<NearlyResponse>> result) {
                // The list comes typed as List<NearlyResponse> and is passed on as received.
                callBack.getSwitchListDataCompleted(result.getData());

            }
        });
    }
}
