/*
 * Carries only the city id, set through setCityId; with no getter, whatever writes the body must
 * read the field directly.
 */
package com.belvelor.xingkong.moduel.mvp.bean.request;

/**
 * JSON body of the current weather, forty-day, life index, sun and moon and local time requests: the city id. RequestBodyUtil adds the token.
 */
public class CityCurrentRequest {
    private int cityId;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
