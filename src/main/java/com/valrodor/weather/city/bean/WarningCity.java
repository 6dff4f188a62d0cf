/*
 * Holds a warning city's id, name and warning flag.
 */
package com.valrodor.weather.city.bean;

import common.framework.base.bean.BaseBean;

public class WarningCity extends BaseBean {
    public String id;
    public String name;
    public boolean mWarningFlag;

    @Override
    public String toString() {
        return name;
    }
}
