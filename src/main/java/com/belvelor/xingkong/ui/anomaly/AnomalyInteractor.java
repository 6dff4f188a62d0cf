/*
 * Contract between the anomaly model and its caller: loadAnomaly fetches a city's data and reports
 * back through the callback, with the parsed data on success or the error response on failure.
 */
package com.belvelor.xingkong.ui.anomaly;

import com.belvelor.xingkong.moduel.mvp.bean.response.AnomalyDataBean;
import com.belvelor.xingkong.net.HttpResponse;

public interface AnomalyInteractor {

    void loadAnomaly(AnomalyLoadCallback callback, int cityId);

    public interface AnomalyLoadCallback {
        void onLoadFailed(HttpResponse<Object> error);

        void onAnomalyLoaded(AnomalyDataBean.DataDTO data);
    }
}
