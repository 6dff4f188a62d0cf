/*
 * Extends the city item with the street, country, region, province and coordinates of an
 * auto-located position, and carries these across in overrideFrom.
 */
package com.valrodor.weather.city.bean;

import androidx.annotation.Keep;

@Keep
public class AutoLocalCityItem extends NewCityItem {
    private String street;
    private String country;
    private String region;
    private String province;

    /**
     * Coordinates stay 0 until they are set.
     */
    private double Lat = 0;
    private double Longitude = 0;

    public String getCountry() {
        return country;
    }


    public double getLat() {
        return Lat;
    }

    public double getLongitude() {
        return Longitude;
    }

    /**
     * getPro and setPro read and write the province field.
     */
    public String getPro() {
        return province;
    }

    public String getRegion() {
        return region;
    }

    public String getStreet() {
        return street;
    }

    @Override
    public void overrideFrom(NewCityItem newItem){
        super.overrideFrom(newItem);
        // Location fields are copied only from another AutoLocalCityItem; a plain NewCityItem
        // updates the base fields and leaves this item's location as it was.
        if (newItem instanceof AutoLocalCityItem) {
            country = ((AutoLocalCityItem) newItem).country;
            Lat = ((AutoLocalCityItem) newItem).Lat;
            Longitude = ((AutoLocalCityItem) newItem).Longitude;
            region = ((AutoLocalCityItem) newItem).region;
            street = ((AutoLocalCityItem) newItem).street;
            province = ((AutoLocalCityItem) newItem).province;
        }
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setPro(String province) {
        this.province = province;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
