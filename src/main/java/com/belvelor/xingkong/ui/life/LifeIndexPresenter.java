/*
 * Links LifeIndexFragment and LifeIndexModelImpl: fetchLifeIndex passes itself to the model as the
 * listener, and onLifeIndexLoaded forwards the data to the attached view's showLifeIndex.
 */
package com.belvelor.xingkong.ui.life;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.YcLifeCityData;

public class LifeIndexPresenter extends BasePresenter<LifeIndexView> implements LifeIndexModel.LifeIndexListener {

    private LifeIndexModel model;

    public LifeIndexPresenter(BaseFragment baseFragment){
        model=new LifeIndexModelImpl(baseFragment);
    }


    @Override
    public void onLifeIndexLoaded(YcLifeCityData.DataDTO data) {
        getView().showLifeIndex(data);
    }

    public void fetchLifeIndex(int cityId, int typeId) {
        model.fetchLifeIndex(this,cityId,typeId);
    }
}
