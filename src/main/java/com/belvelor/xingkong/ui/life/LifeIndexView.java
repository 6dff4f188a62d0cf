/*
 * Callback the presenter uses to hand a loaded life index to the screen.
 */
package com.belvelor.xingkong.ui.life;

import com.belvelor.xingkong.moduel.mvp.bean.YcLifeCityData;

public interface LifeIndexView {
    void showLifeIndex(YcLifeCityData.DataDTO data);
}
