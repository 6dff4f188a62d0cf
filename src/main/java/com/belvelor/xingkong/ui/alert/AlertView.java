/*
 * Contract for a view that receives the loaded alert list, which may be empty.
 */
package com.belvelor.xingkong.ui.alert;

import com.belvelor.xingkong.moduel.mvp.bean.response.WeeklyAlertData;

import java.util.List;

public interface AlertView {
    void showAlertData(List<WeeklyAlertData.DataBean> alertData);
}
