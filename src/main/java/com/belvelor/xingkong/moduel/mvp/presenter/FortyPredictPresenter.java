/*
 * Handles the forty-day screen. It forwards daily forecast, category, category content, next term
 * and news requests to FortyPredictModelImp, with itself as the callback, and passes successful
 * results to the view. Failures of the daily forecast and news loads are not passed on. News is
 * trimmed to at most three items. setAdListEntity sends ad slot data to the view by site id, in
 * list order.
 */
package com.belvelor.xingkong.moduel.mvp.presenter;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.moduel.mvp.bean.response.FortyDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NextTermBean;
import com.belvelor.xingkong.moduel.mvp.model.FortyPredictModel;
import com.belvelor.xingkong.moduel.mvp.model.FortyPredictModelImp;
import com.belvelor.xingkong.moduel.mvp.view.FortyPredictView;

import java.util.List;

public class FortyPredictPresenter extends BasePresenter<FortyPredictView> implements FortyPredictModel.LoadingCallBack {


    private FortyPredictModel mModelImp;


    public FortyPredictPresenter(BaseActivity lActivity) {
        this.mModelImp = new FortyPredictModelImp(lActivity);
    }

    public FortyPredictPresenter(BaseFragment lFragment) {
        this.mModelImp = new FortyPredictModelImp(lFragment);
    }


    public void getFortyDailyData(int cityId) {
        mModelImp.getFortyDailyData(this, cityId);
    }

    @Override
    public void getFortyDailyDataCompleted(List<FortyDailyResponse.DataBean> data) {
        getView().getFortyDailyDataCompleted(data);
    }

    /**
     * A failed forty-day load is dropped here, so the view gets no failure notice.
     */
    @Override
    public void getFortyDailyDataFailed(FortyDailyResponse response) {

    }

    @Override
    public void getCategoryFailed(CategoryResponse response) {
        getView().getCategoryFailed(response);
    }


    public void getCategoryContent(String categoryId, int currentPage, int pageSize) {
        mModelImp.getCategoryContent(this, categoryId, currentPage, pageSize);
    }

    public void getNextTerm() {
        mModelImp.getNextTerm(this);

    }

    public void getCategory() {
        mModelImp.getCategory(this);
    }

    @Override
    public void getNextTermCompleted(NextTermBean.DataBean data) {
        getView().getNextTermCompleted(data);
    }

    @Override
    public void getNextTermFailed(NextTermBean data) {
        getView().getNextTermFailed(data);
    }

    @Override
    public void getCategoryCompleted(List<CategoryResponse.DataBean> list) {
        getView().getCategoryCompleted(list);
    }

    @Override
    public void getCategoryContentCompleted(List<CategoryContentResponse.DataBean> data) {
        getView().getCategoryContentCompleted(data);
    }

    @Override
    public void getCategoryContentFailed(CategoryContentResponse response) {
        getView().getCategoryContentFailed(response);
    }

    /**
     * A news failure is ignored; the view keeps whatever it showed before.
     */
    @Override
    public void getNewDataFailed(CityNewData list) {

    }

    /**
     * A null or empty list produces no view call. Otherwise the view gets the first three items,
     * or all of them if there are fewer. For example, 5 items give subList(0, 3) and 2 items give
     * subList(0, 2). subList returns a view backed by the model's list.
     */
    @Override
    public void getNewDataCompleted(List<CityNewData.DataBean> list) {
        if (list != null && list.size() > 0) {
            if (list.size() >= 3) {
                getView().getNewDataCompleted(list.subList(0, 3));
            } else {
                getView().getNewDataCompleted(list.subList(0, list.size()));
            }
        }
    }

    /**
     * Only the page is passed; FortyPredictModel's getNewsData takes no page size argument.
     */
    public void getNewsData(int cityCode, int page) {
        mModelImp.getNewsData(this, cityCode, page);
    }

    // Hands each enabled ad slot to the view according to its site id
    public void setAdListEntity(List<AdCloudResponse.DspInfosBean> listEntity) {

        // A null list is a no-op, so the view shows no ads.
        if (listEntity == null) {
            return;
        }

        for (AdCloudResponse.DspInfosBean entity : listEntity) {

            //  设置开关是否打开
            boolean isOpen = entity.isOpen();

            // Slots whose switch is off are skipped before any site id check.
            if (!isOpen) {
                continue;
            }

            // Site ids with no case are ignored. If the list repeats an id, that slot's show
            // method is called once per entry.
            switch (entity.getSiteId()) {
                case 29:

                    // Inside the switch, continue skips to the next entity in the for loop. Slot
                    // 29 needs a non-null result and a non-empty result0 list.
                    if (entity.getResult() == null || entity.getResult0() == null || entity.getResult0().size() <= 0) {
                        continue;
                    }
                    getView().showAd29(entity.getResult0());

                    break;

                case 30:

                    // Slot 30 only needs result and result2 to be non-null; its content is not
                    // size-checked.
                    if (entity.getResult() == null || entity.getResult2() == null) {
                        continue;
                    }
                    getView().showAd30(entity.getResult2());
                    break;

                case 33:

                    if (entity.getResult() == null || entity.getResult0() == null || entity.getResult0().size() <= 0) {
                        continue;
                    }
                    getView().showAd33(entity.getResult0());
                    break;

                // Slots 34, 35, 36 and 31 are shown without checking any result data.
                case 34:
                    getView().showAd34();
                    break;

                case 35:
                    getView().showAd35();
                    break;

                case 36:
                    getView().showAd36();
                    break;
                case 31:
                    getView().showAd31();

                    break;
            }
        }
    }

}
