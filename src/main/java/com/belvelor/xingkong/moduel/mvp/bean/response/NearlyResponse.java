/*
 * A read-only scenic spot record; its place and weather fields are strings to show as sent.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * A scenic spot near a city, with its weather. distance is a text such as "3.2km".
 */
public class NearlyResponse {
    private int id;
    private String name;
    private String image;
    /**
     * The distance is text with its unit, such as "3.2km", so sorting by distance needs the number
     * parsed out first. String order would put "10km" before "3.2km".
     */
    private String distance;
    private String area;
    private String businessTime;
    private String temperature;
    private String weather;
    private String airQuality;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDistance() {
        return distance;
    }

    public String getArea() {
        return area;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }

    public String getAirQuality() {
        return airQuality;
    }
}
