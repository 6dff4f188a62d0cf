/*
 * Relays air quality requests from the view to AirQualityModelImp, registering itself as the
 * LoadingCallBack. Each callback forwards its result unchanged to the view obtained from
 * getView(), so a view should be attached before results arrive. Request methods take a city id,
 * except getCategory.
 */
package com.belvelor.xingkong.moduel.mvp.presenter;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.AirParaResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.AirPollutionResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.AirQualityFifResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.AqiRankResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.DailyAirPreResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NationAirRankResponse;
import com.belvelor.xingkong.moduel.mvp.model.AirQualityModel;
import com.belvelor.xingkong.moduel.mvp.model.AirQualityModelImp;
import com.belvelor.xingkong.moduel.mvp.view.AirQualityView;
import com.belvelor.xingkong.utils.Logger2;

import java.util.List;

public class AirQualityPresenter extends BasePresenter<AirQualityView> implements AirQualityModel.LoadingCallBack {

    /**
     * Created in the constructor and used for every request; results come back through this
     * presenter's callback methods.
     */
    private AirQualityModel mModelImp;

    /**
     * There is only an activity-based constructor, unlike the sibling presenters.
     */
    public AirQualityPresenter(BaseActivity lActivity) {
        this.mModelImp = new AirQualityModelImp(lActivity);
    }

    @Override
    public void geAirQualityFifDataFailed(AirQualityFifResponse response) {
        getView().geAirQualityFifDataFailed(response);
    }

    /**
     * Result arrives in getAirParaDataCompleted or getAirParaDataFailed.
     */
    public void getAirParaData(int cityId)
    {

        mModelImp.getAirParaData(this, cityId);


    }

    @Override
    public void getAirParaDataCompleted(AirParaResponse.DataBean data) {
        getView().getAirParaDataCompleted(data);
    }

    @Override
    public void getAirParaDataFailed(AirParaResponse response) {
        getView().getAirParaDataFailed(response);
    }

    public void getAirPollutionData(int cityId) {
        mModelImp.getAirPollutionData(this, cityId);
    }

    @Override
    public void getAirPollutionDataCompleted(List<AirPollutionResponse.DataBean> data) {
        getView().getAirPollutionDataCompleted(data);
    }

    @Override
    public void getAirPollutionDataFailed(AirPollutionResponse data) {
        getView().getAirPollutionDataFailed(data);
    }

    public void getAirQualityFifData(int cityId) {
        mModelImp.getAirQualityFifData(this, cityId);
    }

    @Override
    public void getAirQualityFifDataCompleted(List<AirQualityFifResponse.DataBean> data) {
        getView().getAirQualityFifDataCompleted(data);
    }

    /**
     * Results of getRankData come back through the AQI rank callbacks below.
     */
    @Override
    public void getAqiRankDataCompleted(AqiRankResponse.DataBean data) {
        getView().getAqiRankDataCompleted(data);
    }

    @Override
    public void getAqiRankDataFailed(AqiRankResponse data) {
        getView().getAqiRankDataFailed(data);
    }

    /**
     * Rank request for the city; its results return through getAqiRankDataCompleted or
     * getAqiRankDataFailed.
     */
    public void getRankData(int cityId)
    {
        mModelImp.getRankData(this, cityId);
    }

    /**
     * Takes no city id; results return through the category callbacks.
     */
    public void getCategory()
    {
        mModelImp.getCategory(this);
    }

    @Override
    public void getCategoryCompleted(List<CategoryResponse.DataBean> list) {
        getView().getCategoryCompleted(list);
    }

    @Override
    public void getCategoryFailed(CategoryResponse response) {
        getView().getCategoryFailed(response);
    }

    public void getDailyAirPreData(int cityId)
    {
        mModelImp.getDailyAirPreData(this, cityId);
    }

    /**
     * Logs the list before forwarding; the view method is getDailyAirPreCompleted, without "Data"
     * in its name.
     */
    @Override
    public void getDailyAirPreDataCompleted(List<DailyAirPreResponse.DataBean> list) {
        Logger2.info("------------------001"+list);
        getView().getDailyAirPreCompleted(list);
    }

    @Override
    public void getDailyAirPreDataFailed(DailyAirPreResponse response) {
        getView().getDailyAirPreDataFailed(response);
    }

    /**
     * National ranking request; its results return through the NationAirRank callbacks.
     */
    public void getNationAirRankData(int cityId)
    {
        mModelImp.getNationAirRankData(this, cityId);
    }

    @Override
    public void getNationAirRankDataCompleted(NationAirRankResponse.DataBean data) {
        getView().getNationAirRankDataCompleted(data);
    }

    @Override
    public void getNationAirRankDataFailed(NationAirRankResponse response) {
        getView().getNationAirRankDataFailed(response);
    }
}
