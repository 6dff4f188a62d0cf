/*
 * Envelope for one widget weather reply: a status code, a message, a ui int, and the
 * WidgetWeatherBean value. WidgetActionHandler and WidgetWeatherLoader treat a reply as usable
 * only when the code is 200 and the value is non-null. Any other reply is neither cached nor
 * shown; the widgets get the older cache or null instead.
 */
package com.valrodor.weather.appWidget.bean;

import common.framework.base.bean.BaseBean;

public class WidgetWeatherResponse extends BaseBean {

     private int code ;
     private String msg ;
     private int ui ;
     private WidgetWeatherBean value ;

     public int getCode () {
         return code ;
     }

     public String getMsg () {
         return msg ;
     }

     public int getUi () {
         return ui ;
     }

     public WidgetWeatherBean getValue () {
         return value ;
     }

     public void setCode (int code ) {
         this.code = code ;
     }

     public void setMsg (String msg ) {
         this.msg = msg ;
     }

     public void setUi (int ui ) {
         this.ui = ui ;
     }

     public void setValue (WidgetWeatherBean value ) {
         this.value = value ;
     }
}
