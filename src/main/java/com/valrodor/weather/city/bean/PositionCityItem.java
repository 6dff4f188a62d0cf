/*
 * Holds a landmark city's id and name together with the coordinates and address parts of a
 * position.
 */
package com.valrodor.weather.city.bean;

import common.framework.base.bean.BaseBean;

public class PositionCityItem extends BaseBean {
    //******************************* 地标城市 *********************************/

    public String cityId;//地标城市cityId
    public String cityName;//地标城市名

    /**
     * Leaves every field null or 0, to be filled later through the public fields or the setters.
     */
    public PositionCityItem(){

    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    //******************************* 坐标信息 *********************************/
    public double lat; //纬度
    public double lon;//经度
    public String mCountry;  //国家
    public String mProvince;//省
    public String mCity; //城市
    public String mRegion;//地区
    public String mStreet;//街道

    /**
     * Fills all nine fields at once; country, province, city, region and street go to the
     * m-prefixed fields.
     */
    public PositionCityItem(String cityId, String cityName,double lat, double lon, String country,
                            String province, String city, String region, String street){
        this.cityId = cityId;
        this.cityName = cityName;
        this.lat = lat;
        this.lon = lon;
        this.mCountry = country;
        this.mProvince = province;
        this.mCity = city;
        this.mRegion = region;
        this.mStreet = street;
    }

}
