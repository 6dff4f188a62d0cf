/*
 * Warning payload carried inside WeatherResponse, holding the list of warning entries.
 */
package com.valrodor.weather.modules.warn.api;

import common.framework.base.bean.BaseBean;

import java.util.ArrayList;

public class WarningResponse extends BaseBean {
    public ArrayList<WarningData> data;
}
