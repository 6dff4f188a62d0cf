/*
 * Adds to NewCityItem a selection flag that starts false and a hot flag that starts true, both
 * plain settable state.
 */
package com.valrodor.weather.modules.city.search.view.hot.bean;

import com.valrodor.weather.city.bean.NewCityItem;

public class HotCityItem extends NewCityItem {

    private boolean isSelect = false;
    private boolean isHot = true;

    public boolean isHot() {
        return isHot;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
