/*
 * One period of TomorrowBean's list, with bodyFeel, img and high and low temperatures all held as
 * strings. Nothing here parses, checks or orders the two temperatures.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import common.framework.base.bean.BaseBean;

public class PeriodsBean extends BaseBean {

    private String bodyFeel;
    private String img;
    /**
     * These underscored names match the same pair in WeathersBean. Any conversion of these strings
     * to numbers is left to callers.
     */
    private String temp_highest_c;
    private String temp_lowest_c;

    public String getBodyFeel() {
        return bodyFeel;
    }

    public String getImg() {
        return img;
    }

    public String getTemp_highest_c() {
        return temp_highest_c;
    }

    public String getTemp_lowest_c() {
        return temp_lowest_c;
    }

    public void setBodyFeel(String bodyFeel) {
        this.bodyFeel = bodyFeel;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTemp_highest_c(String temp_highest_c) {
        this.temp_highest_c = temp_highest_c;
    }

    public void setTemp_lowest_c(String temp_lowest_c) {
        this.temp_lowest_c = temp_lowest_c;
    }
}
