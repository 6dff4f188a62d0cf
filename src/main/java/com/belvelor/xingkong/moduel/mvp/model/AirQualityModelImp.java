/*
 * Implements AirQualityModel by issuing one network request per method through BaseModule's
 * addActSubscribe, each with an RxRequestCallBack<Object>. On success, JsonUtils converts the raw
 * HttpResponse data into the response bean type, using fromObject for single beans and
 * listFromObject for lists. The result goes to the matching Completed method of the caller's
 * LoadingCallBack. Three requests send a JSON body built from a CityHourlyRequest carrying only
 * the city id; the others pass the city id and the stored token as separate arguments.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BaseModule;
import com.belvelor.xingkong.moduel.mvp.bean.request.CityHourlyRequest;
import com.belvelor.xingkong.moduel.mvp.bean.response.AirParaResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.AirPollutionResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.AirQualityFifResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.AqiRankResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.DailyAirPreResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NationAirRankResponse;
import com.belvelor.xingkong.net.HttpResponse;
import com.belvelor.xingkong.net.RequestBodyUtil;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.JsonUtils;
import com.belvelor.xingkong.utils.Logger2;
import com.belvelor.xingkong.utils.SpUtils;

import okhttp3.RequestBody;

public class AirQualityModelImp extends BaseModule implements AirQualityModel {


    /**
     * The activity given here becomes mActivity, which the requests below pass to
     * SpUtils.getToken.
     */
    public AirQualityModelImp(BaseActivity activity) {
        super(activity);
        Logger2.info("热门城市列表：");
    }

    @Override
    public void getAirParaData(LoadingCallBack loadingCallBack, int cityId) {
        // Argument order differs per endpoint: getAirPara takes the city id first and the token
        // second, while getAirPollution takes the token first.
        addActSubscribe(mApiService.getAirPara(cityId, SpUtils.getToken(mActivity)), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                // Only the base class failure handling runs; none of the callback's Failed methods
                // is invoked from this class.
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                // loadingCallBack is not null-checked, so it must be non-null by the time a
                // successful response arrives.
                loadingCallBack.getAirParaDataCompleted(JsonUtils.fromObject(response.getData(), AirParaResponse.DataBean.class));
            }
        });
    }

    @Override
    public void getAirPollutionData(LoadingCallBack loadingCallBack, int cityId) {
        addActSubscribe(mApiService.getAirPollution(SpUtils.getToken(mActivity), cityId), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                // listFromObject turns the raw data into a list of beans rather than a single one.
                loadingCallBack.getAirPollutionDataCompleted(JsonUtils.listFromObject(response.getData(), AirPollutionResponse.DataBean.class));
            }
        });
    }

    @Override
    public void getAirQualityFifData(LoadingCallBack loadingCallBack, int cityId) {
        addActSubscribe(mApiService.getAirQualityFif(cityId, SpUtils.getToken(mActivity)), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                loadingCallBack.getAirQualityFifDataCompleted(JsonUtils.listFromObject(response.getData(), AirQualityFifResponse.DataBean.class));
            }
        });
    }

    @Override
    public void getCategory(LoadingCallBack loadingCallBack) {
        // Goes through mAdApiService instead of mApiService, sends no token and always passes the
        // fixed argument 5.
        addActSubscribe(mAdApiService.getCategory(5), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                loadingCallBack.getCategoryCompleted(JsonUtils.listFromObject(response.getData(), CategoryResponse.DataBean.class));
            }
        });
    }

    @Override
    public void getDailyAirPreData(LoadingCallBack loadingCallBack, int cityId) {
        // The body carries only the city id; RequestBodyUtil.creatRequest turns the request object
        // into the okhttp RequestBody the service method takes.
        CityHourlyRequest request = new CityHourlyRequest();
        request.setCityId(cityId);
        RequestBody body = RequestBodyUtil.creatRequest(request);
        addActSubscribe(mApiService.getDailyAirPre(body), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                loadingCallBack.getDailyAirPreDataCompleted(JsonUtils.listFromObject(response.getData(), DailyAirPreResponse.DataBean.class));
            }
        });
    }

    @Override
    public void getNationAirRankData(LoadingCallBack loadingCallBack, int cityId) {
        CityHourlyRequest request = new CityHourlyRequest();
        request.setCityId(cityId);
        RequestBody body = RequestBodyUtil.creatRequest(request);
        addActSubscribe(mApiService.getNationAirRank(body), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                // fromObject is used because this result is a single object, not a list.
                loadingCallBack.getNationAirRankDataCompleted(JsonUtils.fromObject(response.getData(), NationAirRankResponse.DataBean.class));
            }
        });
    }

    @Override
    public void getRankData(LoadingCallBack loadingCallBack, int cityId) {
        CityHourlyRequest request = new CityHourlyRequest();
        request.setCityId(cityId);
        RequestBody body = RequestBodyUtil.creatRequest(request);
        addActSubscribe(mApiService.getAqiRank(body), new RxRequestCallBack<Object>() {
            @Override
            protected void onFailed(HttpResponse<Object> response) {
                super.onFailed(response);
            }

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                loadingCallBack.getAqiRankDataCompleted(JsonUtils.fromObject(response.getData(), AqiRankResponse.DataBean.class));
            }
        });
    }
}
