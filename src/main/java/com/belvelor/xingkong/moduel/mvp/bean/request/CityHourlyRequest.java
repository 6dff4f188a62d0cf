/*
 * Holds only the city id; with no getter, the field is written straight into the body.
 */
package com.belvelor.xingkong.moduel.mvp.bean.request;

/**
 * JSON body of the hourly air quality requests: the city id. RequestBodyUtil adds the token.
 */
public class CityHourlyRequest {
    private int cityId;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
