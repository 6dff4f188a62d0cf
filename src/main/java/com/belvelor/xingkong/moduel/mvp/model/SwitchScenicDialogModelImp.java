/*
 * Loads the area code list from a bundled raw JSON resource, and fetches city name, current
 * weather, nearby, province weather and switch list data for a city code. Every network method has
 * the same shape. It builds the request from the city code and the token read through SpUtils with
 * the fragment's context. It hands the request to addLazyFragSubscribe with an RxRequestCallBack,
 * whose onSuccess passes response.getData() to the matching LoadingCallBack method. All of these
 * methods, including getAreaData, dereference lFragment.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.core.base.AppContext;
import com.belvelor.xingkong.R;
import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.response.AreaResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNameResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CurrentSelectResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.net.HttpResponse;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.RawResourceReader;
import com.belvelor.xingkong.utils.SpUtils;
import lifecycle.event.FragmentEvent;
import com.valrodor.base.ui.rx.support.RxDialogFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Model behind the scenic switch dialog; the callback passed to each method receives the result on
 * success.
 */
public class SwitchScenicDialogModelImp  extends BaseModule implements SwitchScenicDialogModel {

    /**
     * Log tag, used only by the nearby-data success log.
     */
    private static final String TAG = "SwitchScenicDialogModel";
    /**
     * Built from a dialog fragment; the base class receives it.
     */
    public SwitchScenicDialogModelImp(RxDialogFragment rxFragment) {
        super(rxFragment);
    }

    public SwitchScenicDialogModelImp(BaseFragment lFragment) {
        super(lFragment);
    }

    /**
     * Parses the whole area_code resource with Gson on an IO thread and delivers one list, then
     * completion, on the main thread. The list arrives at getAreaDataCompleted unless the fragment
     * is destroyed first or the read or parse throws.
     */
    @Override
    public void getAreaData(LoadingCallBack callBack) {
        //异步读取城市数据代码数据
        Flowable.create(new FlowableOnSubscribe<List<AreaResponse>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<List<AreaResponse>> e) throws Exception {
                String jsonData = RawResourceReader.readRawResource(AppContext.getContext(), R.raw.area_code);
                List<AreaResponse> areaResponseList = new ArrayList<>();
                // The anonymous TypeToken subclass keeps the generic type ArrayList<AreaResponse>
                // at runtime, so Gson builds AreaResponse elements instead of generic maps.
                areaResponseList = new Gson().fromJson(jsonData.toString(), new TypeToken<ArrayList<AreaResponse>>() {
                }.getType());
                e.onNext(areaResponseList);
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<List<AreaResponse>>() {
                    @Override
                    public void accept(List<AreaResponse> areaResponses) throws Exception {
                        callBack.getAreaDataCompleted(areaResponses);
                    }
                }, new Consumer<Throwable>() {
                    // Because an error consumer is supplied, RxJava does not raise
                    // OnErrorNotImplementedException on failure; the callback is just never
                    // invoked.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void getCityNameById(final LoadingCallBack callBack, int cityCode) {
        Observable<HttpResponse<CityNameResponse>> cityNameById = mApiApiService.getCityNameData(cityCode, SpUtils.getToken(lFragment.getContext()));

        addLazyFragSubscribe(cityNameById, new RxRequestCallBack<CityNameResponse>() {

            // Only the base failure handling runs here, so a failed request produces no call on
            // the LoadingCallBack.
            @Override
            protected void onFailed(HttpResponse<CityNameResponse> msg) {
                super.onFailed(msg);
            }

            @Override
            public void onSuccess(HttpResponse<CityNameResponse> response) {
                callBack.getCityNameByIdDataCompleted(response.getData());

            }
        });
    }

    @Override
    public void getCurrentWeatherData(LoadingCallBack callBack, int cityCode) {
        Observable<HttpResponse<CurrentSelectResponse>> currentSelectData = mApiApiService.getCurrentSelectData(cityCode, SpUtils.getToken(lFragment.getContext()));
        addLazyFragSubscribe(currentSelectData, new RxRequestCallBack<CurrentSelectResponse>() {
            @Override
            protected void onFailed(HttpResponse<CurrentSelectResponse> msg) {
                super.onFailed(msg);
            }

            @Override
            public void onSuccess(HttpResponse<CurrentSelectResponse> response) {
                callBack.getCurrentWeatherCompleted(response.getData());
            }
        });
    }

    @Override
    public void getNearlyData(LoadingCallBack callBack, int cityCode) {
        Observable<HttpResponse<List<NearlyResponse>>> nearlyData = mApiApiService.getNearlyData(cityCode, SpUtils.getToken(lFragment.getContext()));

        addLazyFragSubscribe(nearlyData, new RxRequestCallBack<List<NearlyResponse>>() {
            @Override
            protected void onFailed(HttpResponse<List<NearlyResponse>> msg) {
                super.onFailed(msg);
            }

            @Override
            public void onSuccess(HttpResponse<List<NearlyResponse>> response) {

                callBack.getNearlyDataCompleted(response.getData());
                Log.e(TAG, "onSuccess: " );
            }
        });
    }

    @Override
    public void getProvinceWeatherData(LoadingCallBack callBack, int cityCode) {
        Observable<HttpResponse<List<CurrentSelectResponse.DetailBean>>> provinceWeatherData = mApiApiService.getProvinceWeatherData(cityCode, SpUtils.getToken(lFragment.getContext()));
        addLazyFragSubscribe(provinceWeatherData, new RxRequestCallBack<List<CurrentSelectResponse.DetailBean>>() {
            @Override
            protected void onFailed(HttpResponse<List<CurrentSelectResponse.DetailBean>> msg) {
                super.onFailed(msg);
            }

            @Override
            public void onSuccess(HttpResponse<List<CurrentSelectResponse.DetailBean>> response) {
                callBack.getProvinceWeatherCompleted(response.getData());
            }
        });

    }

    @Override
    public void getSwitchListData(LoadingCallBack callBack, int cityCode) {
        Observable<HttpResponse<List<NearlyResponse>>> switchListData = mApiApiService.getSwitchListData(cityCode, SpUtils.getToken(lFragment.getContext()));

        addLazyFragSubscribe(switchListData, new RxRequestCallBack<List<NearlyResponse>>() {
            @Override
            protected void onFailed(HttpResponse<List<NearlyResponse>> msg) {
                super.onFailed(msg);
            }

            @Override
            public void onSuccess(HttpResponse<List<NearlyResponse>> response) {

                callBack.getSwitchListDataCompleted(response.getData());

            }
        });

    }

}
