/*
 * Links AlertView to the alert model: loadAlertData starts a request with the presenter itself as
 * callback, and the result goes straight to the attached view.
 */
package com.belvelor.xingkong.ui.alert;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.WeeklyAlertData;

import java.util.List;

public class AlertPresenter extends BasePresenter<AlertView> implements AlertDataModel.AlertDataCallback {
    private AlertDataModel model;

    public AlertPresenter(BaseFragment fragment) {
        // The model receives the fragment and uses it for the request's context and subscription.
        this.model = new AlertDataModelImpl(fragment) {
        };
    }

    public void loadAlertData(int cityId) {
        model.requestAlertData(this, cityId);
    }

    @Override
    public void onAlertDataLoaded(List<WeeklyAlertData.DataBean> amData) {
        // 处理返回的预警数据
        getView().showAlertData( amData );
    }

}
