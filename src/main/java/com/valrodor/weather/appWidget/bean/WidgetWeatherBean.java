/*
 * Plain data holder for one city's widget weather. It holds strings for the city, air quality, sun
 * times, temperatures, time and descriptions, two int codes, and two lists for backgrounds and
 * hourly items. There is no logic: each setter stores exactly what it is given and each getter
 * returns it, with no checks or copies. An instance arrives as the value of WidgetWeatherResponse.
 * WidgetActionHandler passes it to the widget updaters and logs its city name.
 */
package com.valrodor.weather.appWidget.bean;

import com.valrodor.weather.modules.home.page.view.main.bean.HourlysBean;

import common.framework.base.bean.BaseBean;

import java.util.List;

public class WidgetWeatherBean extends BaseBean {

    private String aqi ;// 空气质量
    private String cityId ;// 城市id
    private String cityName ;// 城市名称
    /**
     * Fields get no defaults. Unset ints read as 0, and unset strings and lists read as null.
     */
    private int img ;// 天气图标
    private int pattern ;
    private String quality ;// 质量
    private String sunRise ;// 日出
    private String sunSet ;// 日落

    private String tcname ;

     /**
      * Kept apart from the day and night temperatures below. All three are strings, so any unit or
      * formatting comes with the data itself.
      */
     private String temp ;

    private String temp_day_c ;//      String    当前城市日间气温
    private String temp_night_c ;//      String    当前城市夜间气温
    private String time ;//      String    时间
    private String weather ;//      String    天气描述
    private String weatherDesc ;
    private String weatherVoiceDesc ;

     /**
      * The setters keep the caller's list object, so later changes to that list are seen through
      * the getters.
      */
     private List<String> background ;//背景
    private List<HourlysBean> weatherHourlys ;//逐小时数据

     public String getAqi () {
         return aqi ;
     }

     public List<String> getBackground () {
         return background ;
     }

     public String getCityId () {
         return cityId ;
     }

     public String getCityName () {
         return cityName ;
     }

     public int getImg () {
         return img ;
     }

     public int getPattern () {
         return pattern ;
     }

     public String getQuality () {
         return quality ;
     }

     public String getSunRise () {
         return sunRise ;
     }

     public String getSunSet () {
         return sunSet ;
     }

     public String getTcname () {
         return tcname ;
     }

     public String getTemp () {
         return temp ;
     }

     public String getTemp_day_c () {
         return temp_day_c ;
     }

     public String getTemp_night_c () {
         return temp_night_c ;
     }

     public String getTime () {
         return time ;
     }

     public String getWeather () {
         return weather ;
     }

     public String getWeatherDesc () {
         return weatherDesc ;
     }

     public List<HourlysBean> getWeatherHourlys () {
         return weatherHourlys ;
     }

     public String getWeatherVoiceDesc () {
         return weatherVoiceDesc ;
     }

     public void setAqi (String aqi ) {
         this.aqi = aqi ;
     }

     public void setBackground (List<String> background ) {
         this.background = background ;
     }

     public void setCityId (String cityId ) {
         this.cityId = cityId ;
     }

     public void setCityName (String cityName ) {
         this.cityName = cityName ;
     }

     public void setImg (int img ) {
         this.img = img ;
     }

     public void setPattern (int pattern ) {
         this.pattern = pattern ;
     }

     public void setQuality (String quality ) {
         this.quality = quality ;
     }

     public void setSunRise (String sunRise ) {
         this.sunRise = sunRise ;
     }

     public void setSunSet (String sunSet ) {
         this.sunSet = sunSet ;
     }

     public void setTcname (String tcname ) {
         this.tcname = tcname ;
     }

     public void setTemp (String temp ) {
         this.temp = temp ;
     }

     public void setTemp_day_c (String temp_day_c ) {
         this.temp_day_c = temp_day_c ;
     }

     public void setTemp_night_c (String temp_night_c ) {
         this.temp_night_c = temp_night_c ;
     }

     public void setTime (String time ) {
         this.time = time ;
     }

     public void setWeather (String weather ) {
         this.weather = weather ;
     }

     public void setWeatherDesc (String weatherDesc ) {
         this.weatherDesc = weatherDesc ;
     }

     public void setWeatherHourlys (List<HourlysBean> weatherHourlys ) {
         this.weatherHourlys = weatherHourlys ;
     }

     public void setWeatherVoiceDesc (String weatherVoiceDesc ) {
         this.weatherVoiceDesc = weatherVoiceDesc ;
     }

     @Override
     public String toString () {
         return "WidgetWeatherBean{" +
                 "aqi='" + aqi + '\'' +
                 ", cityId='" + cityId + '\'' +
                 ", cityName='" + cityName + '\'' +
                 ", img=" + img +
                 ", pattern=" + pattern +
                 ", quality='" + quality + '\'' +
                 ", sunRise='" + sunRise + '\'' +
                 ", sunSet='" + sunSet + '\'' +
                 ", tcname='" + tcname + '\'' +
                 ", temp='" + temp + '\'' +
                 ", temp_day_c='" + temp_day_c + '\'' +
                 ", temp_night_c='" + temp_night_c + '\'' +
                 ", time='" + time + '\'' +
                 ", weather='" + weather + '\'' +
                 ", weatherDesc='" + weatherDesc + '\'' +
                 ", weatherVoiceDesc='" + weatherVoiceDesc + '\'' +
                 ", background=" + background +
                 ", weatherHourlys=" + weatherHourlys +
                 '}' ;
     }
}
