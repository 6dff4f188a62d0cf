/*
 * Read-only holder: the class never sets name, so it stays null until it is filled from outside,
 * as by JSON parsing.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import common.framework.base.bean.BaseBean;

/**
 * A weather alarm of the city; the home card shows its name.
 */
public class AlarmBean extends BaseBean {

    private String name;

    public String getName() {
        return name;
    }
}
