/*
 * Has the same one-field shape as the current-weather body and is filled once with setCityId.
 */
package com.belvelor.xingkong.moduel.mvp.bean.request;

/**
 * JSON body of the forty-day forecast requests: the city id. RequestBodyUtil adds the token.
 */
public class CityFortyRequest {
    private int cityId;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
