/*
 * Contract for fetching one life index by city and type and delivering it to a LifeIndexListener.
 */
package com.belvelor.xingkong.ui.life;

import com.belvelor.xingkong.moduel.mvp.bean.YcLifeCityData;

public interface LifeIndexModel {

    interface LifeIndexListener {
        void onLifeIndexLoaded(YcLifeCityData.DataDTO data);

    }

    void fetchLifeIndex(LifeIndexListener listener, int mCity, int type);

}
