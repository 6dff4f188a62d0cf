/*
 * Starts the ad SDK for a stored source info. The KS id initializes the KS SDK with the entry's
 * app id, and other ids do nothing here.
 */
package com.belvelor.xingkong.utils.ttad;

import app.core.base.AppContext;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;

public class SourceInfoInitializer {

    public static void initSourceSdk(AdCloudResponse.SourceInfosBean sourceInfosBean){
        int sourceId = sourceInfosBean.getSourceId();
        if(AdSourceType.KSAdID.getSourceId() == sourceId ){
            KsSdkInitializer.init(AppContext.getContext(), sourceInfosBean.getAppId());
        }
    }
}
