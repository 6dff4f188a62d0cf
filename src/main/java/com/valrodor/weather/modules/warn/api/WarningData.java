/*
 * Holds one warning's parsed text fields behind getters. It can also serialize a list of warnings
 * back into JSON, so they can be passed on as one string.
 */
package com.valrodor.weather.modules.warn.api;

import com.google.gson.Gson;

import common.framework.base.bean.BaseBean;

import java.util.ArrayList;

/**
 * One weather warning of a city, as served by yc/alarm/city.
 */
public class WarningData extends BaseBean {
    private String infoid;
    private String cityId;
    private String cityName;
    private String name;
    private String content;
    private String typeNo;
    private String alarmLevelNo;

    /** The warnings as a JSON array. */
    public static String toJsonString(ArrayList<WarningData> list) {
        // Builds a new Gson on each call. By default Gson leaves out null fields, an empty list
        // gives [] and a null list gives the text null.
        return new Gson().toJson(list);
    }

    public String getInfoid() {
        return infoid;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getTypeNo() {
        return typeNo;
    }

    public String getAlarmLevelNo() {
        return alarmLevelNo;
    }
}
