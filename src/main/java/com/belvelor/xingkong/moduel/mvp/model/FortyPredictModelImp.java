/*
 * Fetches the data behind the forty-day forecast view: category lists and their paged content from
 * the ad service, a city's forty-day daily series, city news and the next term. Each request
 * method builds an Observable from an inherited API service and subscribes it with an
 * RxRequestCallBack. On success, that callback reads the response's untyped data into typed beans
 * with JsonUtils and passes them to one LoadingCallBack method. None of the onFailed overrides
 * calls the LoadingCallBack, so a failed request reaches only the base failure handling. Only
 * getFortyDailyData picks between the fragment and activity subscription paths; the others always
 * use addActSubscribe with mActivity.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.request.CityCurrentRequest;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.moduel.mvp.bean.response.FortyDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NextTermBean;
import com.belvelor.xingkong.net.HttpResponse;
import com.belvelor.xingkong.net.RequestBodyUtil;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.JsonUtils;
import com.belvelor.xingkong.utils.Logger2;
import com.belvelor.xingkong.utils.SpUtils;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class FortyPredictModelImp extends BaseModule implements FortyPredictModel {

    /**
     * Can be built from a fragment or an activity. Most methods here subscribe through mActivity;
     * getFortyDailyData uses lFragment when the model was built from one.
     */
    public FortyPredictModelImp(BaseFragment mActivity) {
        super(mActivity);
    }

    public FortyPredictModelImp(BaseActivity mActivity) {
        super(mActivity);
    }

    @Override
    public void getCategory(LoadingCallBack callBack) {
        // Both category requests here pass the same fixed first argument, 5, to the ad service;
        // the argument is not taken from the caller.
        Observable<HttpResponse<Object>> category = mAdApiService.getCategory(5);
        // This request always takes the activity path and is handed mActivity, whichever
        // constructor built the model; getFortyDailyData is the one method that checks lFragment
        // first.
        addActSubscribe(category, new RxRequestCallBack<Object>(mActivity) {

            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                // Only the base handling runs here, and getCategoryCompleted is never called on
                // failure, so a caller that waits on it alone will wait forever.
                super.onFailed(httpResponse);

            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                Logger2.info("台风路径数据：" + JsonUtils.toJsonOrThrow(result));
                // The response is typed as HttpResponse<Object>, so its data is re-read here as a
                // list of CategoryResponse.DataBean before it is handed on.
                List<CategoryResponse.DataBean> dataList = JsonUtils.listFromObject(result.getData(), CategoryResponse.DataBean.class);
                callBack.getCategoryCompleted(dataList);
            }
        });
    }

    @Override
    public void getCategoryContent(LoadingCallBack callBack, String catId, int curPage, int pageSize) {
        // catId, curPage and pageSize are forwarded unchanged with no range check, so page
        // numbering follows whatever the server accepts.
        Observable<HttpResponse<Object>> category = mAdApiService.getCategoryContent(5, catId, curPage, pageSize);
        addActSubscribe(category, new RxRequestCallBack<Object>(mActivity) {

            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);
            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                Logger2.info("台风路径数据：" + JsonUtils.toJsonOrThrow(result));
                List<CategoryContentResponse.DataBean> dataList = JsonUtils.listFromObject(result.getData(), CategoryContentResponse.DataBean.class);
                // The page of content goes to its own callback, getCategoryContentCompleted, so
                // the caller can tell it apart from the category list itself.
                callBack.getCategoryContentCompleted(dataList);
            }
        });
    }

    @Override
    public void getFortyDailyData(LoadingCallBack callBack, int cityId) {
        CityCurrentRequest request = new CityCurrentRequest();
        request.setCityId(cityId);
        // The city id is wrapped in a CityCurrentRequest and sent as a request body built by
        // RequestBodyUtil, not as a call argument as in getNewsData.
        RequestBody params = RequestBodyUtil.creatRequest(request);
        Observable<HttpResponse<Object>> daily = mApiService.getFortyDailyCity(params);
        // The activity-built model (MzFortyPredictActivity) has no fragment: it binds to the activity.
        RxRequestCallBack<Object> observer = new RxRequestCallBack<Object>(lFragment != null ? lFragment.getContext() : mActivity) {
            @Override
            public void onSuccess(HttpResponse<Object> result) {
                List<FortyDailyResponse.DataBean> beans = JsonUtils.listFromObject(result.getData(), FortyDailyResponse.DataBean.class);
                callBack.getFortyDailyDataCompleted(beans);
            }

            // A failed request runs the base failure handling, as the other requests here do.
            @Override
            protected void onFailed(HttpResponse<Object> orcHttpResponse) {
                super.onFailed(orcHttpResponse);
            }
        };
        // The observer built above is reused on both paths. The test on lFragment is the same one
        // used to pick its context, so a fragment context always pairs with fragment subscription
        // and mActivity with activity subscription.
        if (lFragment != null) addLazyFragSubscribe(daily, observer); else addActSubscribe(daily, observer);
    }

    @Override
    public void getNewsData(LoadingCallBack callBack, int city, int pageState) {
        // The token is read through mActivity on every call. The last two arguments are fixed at 1
        // and 3 rather than taken from the parameters.
        Observable<HttpResponse<Object>> dataCity = mApiService.getNewsData(city, SpUtils.getToken(mActivity), 1, 3);
        addActSubscribe(dataCity, new RxRequestCallBack<Object>(mActivity) {
            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);

            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                List<CityNewData.DataBean> dataBeans = JsonUtils.listFromObject(result.getData(), CityNewData.DataBean.class);
                callBack.getNewDataCompleted(dataBeans);
            }
        });
    }

    @Override
    public void getNextTerm(LoadingCallBack callBack) {
        Observable<HttpResponse<Object>> nextTerm = mApiService.getNextTerm();
        addActSubscribe(nextTerm, new RxRequestCallBack<Object>(mActivity) {
            @Override
            protected void onFailed(HttpResponse<Object> httpResponse) {
                super.onFailed(httpResponse);

            }

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                Logger2.info("台风路径数据：" + JsonUtils.toJsonOrThrow(result));
                // The next-term data is one object, not a list, so fromObject is used here instead
                // of listFromObject.
                NextTermBean.DataBean dataBeans = JsonUtils.fromObject(result.getData(), NextTermBean.DataBean.class);
                callBack.getNextTermCompleted(dataBeans);
            }
        });
    }
}
