/*
 * Read-only record of one life index, with getters only. When the parsed data leaves a field out,
 * the int fields id and ratio read as 0 and the string fields read as null.
 */
package com.valrodor.weather.modules.home.page.view.main.bean;

import common.framework.base.bean.BaseBean;

/**
 * A life index of the city: its type id, name, short content, longer description, type key
 * (liveIndexType) and level (ratio).
 */
public class IndexesBean extends BaseBean {

    private int id;
    private String name;
    private String content;
    private String desc;
    private String liveIndexType;
    private int ratio;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getLiveIndexType() {
        return liveIndexType;
    }

    public int getRatio() {
        return ratio;
    }
}
