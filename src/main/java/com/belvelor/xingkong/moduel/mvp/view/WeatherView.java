/*
 * WeatherListFragment implements this. Success passes the news DataBean list and failure passes
 * the whole CityNewData response.
 */
package com.belvelor.xingkong.moduel.mvp.view;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;

import java.util.List;

/**
 * The city news list.
 */
public interface WeatherView {

    void getNewDataCompleted(List<CityNewData.DataBean> dataBeanList);

    void getNewDataFailed(CityNewData errorResponse);
}
