// Stand-in for com.amap.api.location.AMapLocation (AMap location SDK, not served): a platform Location
// (as in the SDK) plus the address the SDK adds, filled from the platform's Geocoder when it has one.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {

    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNum;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    void setAddress(Address address) {
        country = address.getCountryName();
        province = address.getAdminArea();
        // City falls back to the sub-admin area when the Geocoder gives no locality; the AMap SDK
        // fills its address fields from its own reverse geocoding instead.
        city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
        district = address.getSubLocality();
        street = address.getThoroughfare();
        streetNum = address.getSubThoroughfare();
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** AMap's own city code; the platform has no such code, so it stays null here. */
    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }
}
