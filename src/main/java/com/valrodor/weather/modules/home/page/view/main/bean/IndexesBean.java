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

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLiveIndexType(String liveIndexType) {
        this.liveIndexType = liveIndexType;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }
}
