/*
 * Stores the user's city list as a JSON array under the "CITYLIST" preference and keeps
 * AppConstants.cityList in step with it. Every write goes through saveCityList, which stores the
 * string, reads it back and replaces the global list with the parsed copy. addCity checks the
 * stored list for a matching city id but appends to the global list, so that list must already
 * hold the stored cities. updateHomeCity replaces the entry at index 0.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;

import com.belvelor.xingkong.moduel.mvp.bean.entity.CityInfoBean;

import java.util.ArrayList;
import java.util.List;

import weather.sdk.core.config.AppConstants;

/**
 * 城市工具类，统一管理城市的增删改查，以及列表的存储
 */
public class CityListUtils {

    /**
     * Cities match when their getCityId values are equal under ==. A city already present is only
     * logged and is not stored again.
     */
    public static void addCity(Context ctx, CityInfoBean cityInfoBean) {
        List<CityInfoBean> cities = getCityList(ctx);
        boolean exist = false;
        if (cities != null && cities.size() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                if (cityInfoBean.getCityId() == cities.get(i).getCityId()) {
                    exist = true;
                }
            }
        }
        if (!exist) {
            AppConstants.cityList.add(cityInfoBean);
            saveCityList(ctx, JsonUtils.toJsonOrThrow(AppConstants.cityList));
        } else {
            Logger2.error("已存在这个城市，不再添加：" + JsonUtils.toJsonOrThrow(cityInfoBean));
        }
    }

    /**
     * Returns an empty list when no string is stored under the key.
     */
    public static List<CityInfoBean> getCityList(Context ctx) {
        List<CityInfoBean> cities = new ArrayList<>();
        String jsonStr = SpUtils.getString(ctx, "CITYLIST");
        if (jsonStr != null) {
            cities = JsonUtils.parseList(jsonStr, CityInfoBean.class);
        }
        return cities;
    }


    //重新存储cityinfo的城市数组，设置到全局变量中去
    public static void saveCityList(Context ctx, String value) {
        SpUtils.putString(ctx, "CITYLIST", value);
        // The global list is rebuilt from the stored text, not from the caller's objects, so it
        // holds fresh copies.
        String cityListStr = SpUtils.getString(ctx, "CITYLIST");
        if (StringUtils.isNotEmpty(cityListStr)) {
            AppConstants.cityList = JsonUtils.parseList(cityListStr, CityInfoBean.class);
            Logger2.warn("*******最新城市数组：" + JsonUtils.toJsonOrThrow(AppConstants.cityList));
        }
    }

    //替换列表中的首个城市，列表为空时添加
    public static void updateHomeCity(Context ctx, CityInfoBean cityInfoBean) {
        List<CityInfoBean> cities = getCityList(ctx);
        Logger2.warn("更新首页cityinfo:" + JsonUtils.toJsonOrThrow(cities));
        if (cities != null && cities.size() > 0) {
            // Index 0 is the home city, and the other cities keep their order.
            cities.remove(0);
            cities.add(0, cityInfoBean);
            saveCityList(ctx, JsonUtils.toJsonOrThrow(cities));
        } else {
            addCity(ctx, cityInfoBean);
        }
    }

}
