/*
 * A presenter can forward ScenicHomeModel's LoadingCallBack results here directly, because the
 * three methods match in name and argument type. Only the switch list has a failure path.
 */
package com.belvelor.xingkong.moduel.mvp.view;

import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.ScenicHomeResponse;
import com.belvelor.xingkong.net.HttpResponse;

import java.util.List;

/**
 * The scenic spot home screen. The switch list failure hands on the whole response.
 */
public interface ScenicHomeView {

    void getScenicDataCompleted(ScenicHomeResponse scenicHomeResponse);

    void getSwitchListDataFailure(HttpResponse httpResponse);

    void getSwitchListDataCompleted(List<NearlyResponse> nearlyResponses);
}
