/*
 * Presents the home city weather screen. Each public request method hands a city id, a device id
 * or nothing to one HomeCityModelImp, passing this presenter as the LoadingCallBack, and the model
 * later answers through one of the overridden completion or failure methods. Most of those
 * callbacks pass their argument unchanged to the HomeCityView returned by getView(). They call
 * getView() with no null check, so they rely on it returning a view whenever the model reports
 * back. The ad callback also splits the returned ad list by site id into separate show calls on
 * the view.
 */
package com.belvelor.xingkong.moduel.mvp.presenter;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityCurrentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityFortyForecastResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityFortyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityHourlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityLifeIndexPartResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNowResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CitySunMoonResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityUnusualResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityWarnTipResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TopicResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TwoHourRainResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TyphoonResponse;
import com.belvelor.xingkong.moduel.mvp.model.HomeCityModel;
import com.belvelor.xingkong.moduel.mvp.model.HomeCityModelImp;
import com.belvelor.xingkong.moduel.mvp.view.HomeCityView;
import com.belvelor.xingkong.utils.Logger2;

import java.util.List;

public class HomeCityPresenter extends BasePresenter<HomeCityView> implements HomeCityModel.LoadingCallBack {
    private static final String TAG = "HomeCityPresenter";
    /**
     * The constructor creates this model and it is never reassigned, so every request shares one
     * model and all results come back through this presenter's callbacks.
     */
    private HomeCityModel mModelImp;

    /**
     * The cached ad list goes straight to the view here, unlike getAdCloudCompleted, which also
     * dispatches each open entry to a per-site show method.
     */
    @Override
    public void getAdCacheCloudData(List<AdCloudResponse.DspInfosBean> dspInfos) {
        getView().getAdCacheCloudData(dspInfos);
    }

    /**
     * The fragment is handed only to the model; the presenter keeps no reference to it.
     */
    public HomeCityPresenter(BaseFragment mBaseFragment) {
        mModelImp = new HomeCityModelImp(mBaseFragment);
    }

    @Override
    public void getCityCurrentDataCompleted(CityCurrentResponse.DataBean dataBean) {
        getView().getCityCurrentDataCompleted(dataBean);
    }

    public void getCityCurrentData(int cityId) {
        mModelImp.getCityCurrentData(this, cityId);
    }

    @Override
    public void getSunMoonTimeDataCompleted(CitySunMoonResponse.DataBean dataBean) {
        // The model's sun/moon callback name differs from the view method it forwards to, which is
        // getCitySunMoonTimeCompleted.
        getView().getCitySunMoonTimeCompleted(dataBean);
    }

    @Override
    public void getCityNowDataCompleted(CityNowResponse.DataBean dataBean) {
        getView().getCityNowDataCompleted(dataBean);
    }

    public void getCityNowData(int cityId) {
        mModelImp.getCityNowData(this, cityId);
    }

    public void getSunMoonTimeData(int cityId) {
        mModelImp.getSunMoonTimeData(this, cityId);
    }

    public void getCityFortyData(int cityId) {
        mModelImp.getCityFortyData(this, cityId);
    }

    /**
     * This asks the model for getCityFortyForecastData, and the result arrives at
     * getCityFortyForecastDataCompleted, not at getCityFortyDataCompleted.
     */
    public void getFortyForecastData(int cityId) {
        mModelImp.getCityFortyForecastData(this, cityId);
    }

    @Override
    public void getCityFortyDataCompleted(List<CityFortyResponse.DataBean> dataBean) {
    }

    @Override
    public void getCityFortyForecastDataCompleted(CityFortyForecastResponse.DataBean dataBean) {
        getView().getCityFortyForecastCompleted(dataBean);
    }

    @Override
    public void getCityDailyDataCompleted(List<CityDailyResponse.DataBean> dataBean) {
        getView().getCityDailyDataCompleted(dataBean);
    }

    public void getLifeIndexPartData(int cityId) {
        mModelImp.getLifeIndexPartData(this, cityId);
    }

   @Override
    public void getLifeIndexPartDataCompleted(CityLifeIndexPartResponse.DataBean dataBean) {
        getView().getLifeIndexPartDataCompleted(dataBean);
    }

    public void getCityDailyData(int cityId) {
        mModelImp.getCityDailyData(this, cityId);
    }

    @Override
    public void getCityHourlyDataCompleted(List<CityHourlyResponse.DataBean> dataBean) {
        getView().getCityHourlyDataCompleted(dataBean);
    }

    public void getCityHourlyData(int cityId) {
        mModelImp.getCityHourlyData(this, cityId);
    }

    @Override
    public void getCityWarnTipsDataCompleted(CityWarnTipResponse.DataBean dataBean) {
        getView().getCityWarnTipsDataCompleted(dataBean);
    }

    public void getCityWarnTipsData(int cityId) {
        mModelImp.getCityWarnTipsData(this, cityId);
    }

    @Override
    public void getCityUnusualDataCompleted(CityUnusualResponse.DataBean dataBean) {
        getView().getCityUnusualDataCompleted(dataBean);
    }
    /**
     * On failure the view is notified with no payload, so it learns only that the unusual-weather
     * request did not succeed.
     */
    @Override
    public void getCityUnusualDataCompletedFailed() {
        getView().getCityUnusualDataCompletedFailed();
    }

    public void getCityUnusualData(int cityId) {
        mModelImp.getCityUnusualData(this, cityId);
    }

    @Override
    public void getTwoHourRainDataCompleted(TwoHourRainResponse.DataBean dataBean) {
        getView().getTwoHourRainDataCompleted(dataBean);
    }

    @Override
    public void getTyphoonDataCompleted(List<TyphoonResponse.DataBean> dataBean) {
        getView().getTyphoonDataCompleted(dataBean);
    }

    /**
     * On failure the view receives the whole TyphoonResponse rather than a list of DataBean.
     */
    @Override
    public void getTyphoonDataFailed(TyphoonResponse data) {
        getView().getTyphoonDataFailed(data);
    }

    public void getTwoHourRainData(int cityId) {
        mModelImp.getTwoHourRainData(this, cityId);
    }
    public void getTyphoonData() {
        // Writes a debug log line before starting the typhoon request, which takes no city id.
        Logger2.debug("搜索城市列表：");
        mModelImp.getTyphoonData(this);
    }

    public void getCategory() {
        mModelImp.getCategory(this);
    }

    @Override
    public void getCategoryCompleted(List<CategoryResponse.DataBean> data) {
        getView().getCategoryCompleted(data);
    }

    @Override
    public void getCategoryFailed(CategoryResponse data) {
        getView().getCategoryFailed(data);
    }

    public void getAdCloud() {
        mModelImp.getAdCloud(this);
    }

    /**
     * Topics are keyed by a device id, not a city id like most requests in this class.
     */
    public void getTopic(int deviceId) {
        mModelImp.getTopic(this, deviceId);
    }

    /**
     * Hands the full ad list to the view, then walks it and routes each open entry by getSiteId()
     * to one show method. For example, an open entry with site id 10 whose getResult() and
     * getResult3() are both non-null leads to showAD10(getResult3()).
     */
    @Override
    public void getAdCloudCompleted(List<AdCloudResponse.DspInfosBean> dspInfos) {
        // The view gets the whole list before any per-site call. A null list would reach the view
        // and then throw NullPointerException in the loop below.
        getView().getAdCloudCompleted(dspInfos);
        for (AdCloudResponse.DspInfosBean dspInfosBean : dspInfos) {
            // Closed entries are skipped entirely, whatever their site id.
            if (dspInfosBean.isOpen()) {
                int siteId = dspInfosBean.getSiteId();
                switch (siteId) {
                    case 1:
                        // Sites 1, 2, 3, 6, 10, 137 and 139 need both getResult() and their own
                        // result field (result1, result2, result3 or result0) to be non-null. If
                        // either is null, that slot gets no call.
                        if (dspInfosBean.getResult() != null && dspInfosBean.getResult1() != null) {
                            getView().showAD1(dspInfosBean.getResult1());
                        }
                        break;
                    case 2:
                        if (dspInfosBean.getResult() != null && dspInfosBean.getResult2() != null) {
                            getView().showAD2(dspInfosBean.getResult2());
                        }
                        break;
                    case 3:
                        // Site 3 reads getResult2(), the same field as sites 2 and 6, but goes to
                        // showAd3.
                        if (dspInfosBean.getResult() != null && dspInfosBean.getResult2() != null) {
                            getView().showAd3(dspInfosBean.getResult2());
                        }
                        break;
                    // Sites 4, 7 and 138 pass the whole entry with no null checks, so the view
                    // decides what to do with its fields.
                    case 4: {
                        getView().showAd4(dspInfosBean);

                        break;
                    }

                    case 6:
                        if (dspInfosBean.getResult() != null && dspInfosBean.getResult2() != null) {
                            getView().showAd6(dspInfosBean.getResult2());
                        }
                        break;
                    case 7: {
                        getView().showAd7(dspInfosBean);
                        break;
                    }
                    case 10:
                        if (dspInfosBean.getResult() != null && dspInfosBean.getResult3() != null) {
                            getView().showAD10(dspInfosBean.getResult3());
                        }
                        break;
                    // Sites 11, 12 and 38 call their show method with no argument and do not look
                    // at any result field.
                    case 11:
                        getView().showAd11();
                        break;
                    case 12:
                        getView().showAd12();
                        break;
                    case 38:
                        getView().showAd38();
                        break;
                    // Site 138 goes to showAd8, 137 to showAdBanner5 and 139 to showAdBanner9. Any
                    // site id not listed in a case, such as 5, 8 or 9, falls through the switch
                    // with no call.
                    case 138:
                        getView().showAd8(dspInfosBean);
                        break;
                    case 137: {
                        if ( dspInfosBean.getResult() != null&&dspInfosBean.getResult0()
                                != null) {
                            getView().showAdBanner5(dspInfosBean.getResult0());
                        }
                        break;
                    }
                    case 139: {
                        if (dspInfosBean.getResult() != null&&dspInfosBean.getResult0()
                                != null) {
                            getView().showAdBanner9(dspInfosBean.getResult0());
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * On failure the whole AdCloudResponse is forwarded, so the per-site dispatch above never
     * runs.
     */
    @Override
    public void getAdCloudFailed(AdCloudResponse data) {
        getView().getAdCloudFailed(data);
    }

    /**
     * The cached and cloud source-info callbacks forward their lists unchanged, to separate view
     * methods.
     */
    @Override
    public void getAdInitCacheCompleted(List<AdCloudResponse.SourceInfosBean> data) {
        getView().getAdInitCacheCompleted(data);

    }

    @Override
    public void getAdInitCloudCompleted(List<AdCloudResponse.SourceInfosBean> data) {
        getView().getAdInitCloudCompleted(data);
    }

    @Override
    public void getTopicFailed(TopicResponse data) {
        getView().getTopicFailed(data);
    }

    @Override
    public void getTopicDataCompleted(List<TopicResponse.DataBean> data) {
        getView().getTopicDataCompleted(data);
    }
}
