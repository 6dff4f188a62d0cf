/*
 * Models a city entry with its ids, names, display weather and flags, and passes it between
 * components as a Parcelable. equals and hashCode use only cityName, cityId, pname and tcname, so
 * items that differ in weather, sort order or flags still compare equal. overrideFrom copies every
 * field from another item into this one. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.valrodor.weather.city.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import common.framework.base.bean.BaseBean;

import java.util.Objects;

@Keep
public class NewCityItem extends BaseBean implements Parcelable {
    /**
     * Name and id start as empty strings rather than null, and keep those values until set.
     */
    private String cityName = "";
    private String cityId = "";
    private String pname;    // 省
    private String tcname;    // 城市

    private boolean isAutoLocate = false;
    private int type = 1;
    private int sortId = 1;
    private String temperature;
    private String weatherStatus;
    /**
     * Defaults are img 99, type 1 and sortId 1, with auto-locate and warning both off.
     */
    private int img =99;
    private boolean warningOpen = false;


    private String weatherBackground;

    public NewCityItem() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because classes are compared with getClass, a subclass such as AutoLocalCityItem never
        // equals a plain NewCityItem, even when the four fields match.
        if (o == null || getClass() != o.getClass()) return false;
        NewCityItem cityBean = (NewCityItem) o;
        // Objects.equals treats two null fields as equal, so items with null pname and tcname are
        // matched on name and id alone.
        return Objects.equals(cityName, cityBean.cityName)
                && Objects.equals(cityId, cityBean.cityId)
                && Objects.equals(pname, cityBean.pname)
                && Objects.equals(tcname, cityBean.tcname);
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getImg() {
        return img;
    }


    public String getPname() {
        return pname;
    }

    public int getSortId() {
        return sortId;
    }

    public String getTcname() {
        return tcname;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getType() {
        return type;
    }

    public String getWeatherBackground() {
        return weatherBackground;
    }

    public String getWeatherStatus() {
        return weatherStatus;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal items always produce the same
        // hash.
        return Objects.hash(cityName, cityId, pname, tcname);
    }

    public boolean isAutoLocate() {
        return isAutoLocate;
    }

    public boolean isWarningOpen() {
        return warningOpen;
    }

    /**
     * Copies all twelve fields, including the four identity fields, so this item matches newItem
     * on those four afterwards; a null newItem throws NullPointerException.
     */
    public void overrideFrom(NewCityItem newItem){
        this.isAutoLocate = newItem.isAutoLocate;
        this.cityId = newItem.cityId;
        this.cityName = newItem.cityName;
        this.img = newItem.img;
        this.sortId = newItem.sortId;
        this.temperature = newItem.temperature;
        this.warningOpen = newItem.warningOpen;
        this.type = newItem.type;
        this.weatherStatus = newItem.weatherStatus;
        this.weatherBackground = newItem.weatherBackground;
        this.pname = newItem.pname;
        this.tcname = newItem.tcname;
    }

    public void setAutoLocate(boolean autoLocate) {
        isAutoLocate = autoLocate;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setTcname(String tcname) {
        this.tcname = tcname;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWarningOpen(boolean warningOpen) {
        this.warningOpen = warningOpen;
    }

    public void setWeatherBackground(String weatherBackground) {
        this.weatherBackground = weatherBackground;
    }

    public void setWeatherStatus(String weatherStatus) {
        this.weatherStatus = weatherStatus;
    }

    @Override
    public String toString() {
        return "NewCityItem{" +
                "cityName='" + cityName + '\'' +
                ", cityId='" + cityId + '\'' +
                ", isAutoLocate=" + isAutoLocate +
                ", type=" + type +
                ", sortId=" + sortId +
                ", temperature='" + temperature + '\'' +
                ", weatherStatus='" + weatherStatus + '\'' +
                ", weatherBackgroud='" + weatherBackground + '\'' +
                ", img=" + img +
                ", warningOpen=" + warningOpen +
                ", pname='" + pname + '\'' +
                ", tcname='" + tcname + '\'' +
                '}';
    }

    //******************************* parcel start *********************************/
    public static final Creator<NewCityItem> CREATOR = new Creator<NewCityItem>() {
        @Override
        public NewCityItem createFromParcel(Parcel in) {
            // Rebuilds the item through the Parcel constructor below.
            return new NewCityItem(in);
        }

        @Override
        public NewCityItem[] newArray(int size) {
            return new NewCityItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in NewCityItem(Parcel); a new field must be
        // added at the same position in both.
        dest.writeString(cityName);
        dest.writeString(cityId);
        // Booleans are written as 1 or 0 and are read back as true only for 1.
        dest.writeInt(isAutoLocate ? 1 : 0);
        dest.writeInt(type);
        dest.writeInt(sortId);
        dest.writeString(temperature);
        dest.writeString(weatherStatus);
        dest.writeInt(img);
        dest.writeInt(warningOpen ? 1 : 0);
        dest.writeString(pname);
        dest.writeString(tcname);
        dest.writeString(weatherBackground);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch would put values
     * into the wrong fields. readString gives back null wherever null was written, even for
     * cityName and cityId, whose defaults are empty.
     */
    protected NewCityItem(Parcel in) {
        cityName = in.readString();
        cityId = in.readString();
        isAutoLocate = (in.readInt() == 1);
        type = in.readInt();
        sortId = in.readInt();
        temperature = in.readString();
        weatherStatus = in.readString();
        img = in.readInt();
        warningOpen = (in.readInt() == 1);
        pname = in.readString();
        tcname = in.readString();
        weatherBackground = in.readString();
    }
    //******************************* parcel end *********************************/

}
