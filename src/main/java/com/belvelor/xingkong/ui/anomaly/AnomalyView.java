/*
 * Callbacks the presenter uses to hand a loaded anomaly result, or a failure, to the screen.
 */
package com.belvelor.xingkong.ui.anomaly;

import com.belvelor.xingkong.moduel.mvp.bean.response.AnomalyDataBean;

public interface AnomalyView {

    void showAnomaly(AnomalyDataBean.DataDTO data);

    void showError();
}
