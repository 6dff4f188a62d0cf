/*
 * Top-level payload carried inside WeatherResponse, gathering every section the home page reads.
 * It holds city, current conditions, tomorrow, forty and unusual, plus lists of alarms, hourly
 * entries, indexes and daily weathers, and strings for two versions and a typhoon track URL. Each
 * member is stored and returned as the same reference, so the nested beans form a tree that a
 * caller walks from here downward.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import common.framework.base.bean.BaseBean;

import java.util.List;

public class ValueBean extends BaseBean {

    private CityBean city;
    private String dataVersion;
    private String flymeVersion;
    private FortyBean forty;
    /**
     * This is a single current-conditions object, unlike weathers and hourlys, which are lists.
     * See RealtimeBean for its string-typed values.
     */
    private RealtimeBean realtime;
    private TomorrowBean tomorrow;
    /**
     * This is stored only as a string. Nothing here checks that it is a well-formed URL.
     */
    private String typhoonTrackUrl;
    private UnusualBean unusual;
    /**
     * List fields start as null and stay null unless set, so a caller should treat null and an
     * empty list alike before looping.
     */
    private List<AlarmBean> alarms;
    private List<HourlysBean> hourlys;
    private List<IndexesBean> indexes;
    private List<WeathersBean> weathers;

    public List<AlarmBean> getAlarms() {
        return alarms;
    }

    public CityBean getCity() {
        return city;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public String getFlymeVersion() {
        return flymeVersion;
    }

    public FortyBean getForty() {
        return forty;
    }

    public List<HourlysBean> getHourlys() {
        return hourlys;
    }

    public List<IndexesBean> getIndexes() {
        return indexes;
    }

    public RealtimeBean getRealtime() {
        return realtime;
    }

    public TomorrowBean getTomorrow() {
        return tomorrow;
    }

    public String getTyphoonTrackUrl() {
        return typhoonTrackUrl;
    }

    public UnusualBean getUnusual() {
        return unusual;
    }

    public List<WeathersBean> getWeathers() {
        return weathers;
    }

    public void setAlarms(List<AlarmBean> alarms) {
        this.alarms = alarms;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setFlymeVersion(String flymeVersion) {
        this.flymeVersion = flymeVersion;
    }

    public void setForty(FortyBean forty) {
        this.forty = forty;
    }

    public void setHourlys(List<HourlysBean> hourlys) {
        this.hourlys = hourlys;
    }

    public void setIndexes(List<IndexesBean> indexes) {
        this.indexes = indexes;
    }

    public void setRealtime(RealtimeBean realtime) {
        this.realtime = realtime;
    }

    public void setTomorrow(TomorrowBean tomorrow) {
        this.tomorrow = tomorrow;
    }

    public void setTyphoonTrackUrl(String typhoonTrackUrl) {
        this.typhoonTrackUrl = typhoonTrackUrl;
    }

    public void setUnusual(UnusualBean unusual) {
        this.unusual = unusual;
    }

    public void setWeathers(List<WeathersBean> weathers) {
        this.weathers = weathers;
    }
}
