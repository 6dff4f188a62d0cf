/*
 * Groups the forty section of the payload into a normal part, a precipitation part, a temperature
 * part and an int type, each passed through its accessor with no checks. Any part left unset reads
 * as null.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import common.framework.base.bean.BaseBean;

public class FortyBean extends BaseBean {

    private FortyNormalBean normal;
    private PrecipitationBean precipitation;
    private TemperatureBean temperature;
    /**
     * This is a primitive, so a missing value reads as 0 rather than null. Nothing here ties its
     * value to which of the three parts are filled.
     */
    private int type;

    public FortyNormalBean getNormal() {
        return normal;
    }

    public PrecipitationBean getPrecipitation() {
        return precipitation;
    }

    public TemperatureBean getTemperature() {
        return temperature;
    }

    public int getType() {
        return type;
    }

    public void setNormal(FortyNormalBean normal) {
        this.normal = normal;
    }

    public void setPrecipitation(PrecipitationBean precipitation) {
        this.precipitation = precipitation;
    }

    public void setTemperature(TemperatureBean temperature) {
        this.temperature = temperature;
    }

    public void setType(int type) {
        this.type = type;
    }
}
