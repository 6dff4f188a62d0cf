/*
 * Passes fifteen-day detail requests to FifteenDetailModelImp, built from either an activity or a
 * fragment, and forwards the parsed FifteenDataBean to the view. It also maps a moon phase number
 * to a label string and to a drawable for the view to show. The two mappings cover different
 * ranges, so callers may need to handle a missing label separately.
 */
package com.belvelor.xingkong.moduel.mvp.presenter;

import com.belvelor.xingkong.R;
import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.moduel.mvp.bean.FifteenDataBean;
import com.belvelor.xingkong.moduel.mvp.model.FifteenDetailModel;
import com.belvelor.xingkong.moduel.mvp.model.FifteenDetailModelImp;
import com.belvelor.xingkong.moduel.mvp.view.FifteenDetailView;

public class FifteenDetailPresenter extends BasePresenter<FifteenDetailView> implements FifteenDetailModel.LoadingCallBack {

    private FifteenDetailModel mModelImp;

    public FifteenDetailPresenter(BaseActivity lActivity) {
        this.mModelImp = new FifteenDetailModelImp(lActivity);
    }

    public FifteenDetailPresenter(BaseFragment lFragment) {
        this.mModelImp = new FifteenDetailModelImp(lFragment);
    }

    /**
     * Both request methods pass this presenter as the callback, so their results reach the view
     * through getFifteenDataCompleted.
     */
    public void requestData(int cityId) {
        mModelImp.requestData(this, cityId);
    }

    public void requestFifteenDetailData(int cityId) {
        mModelImp.requestFifteenDetailData(this, cityId);
    }

    @Override
    public void getFifteenDataCompleted(FifteenDataBean fifteenDataBean) {
        getView().getFifteenDataCompleted(fifteenDataBean);
    }

    /**
     * Only phases 1 to 8 have labels; any other value, such as 0 or 15, returns the initial empty
     * string.
     */
    public String getMoonName(int moonPhases) {
        String moon = "";
        switch (moonPhases) {
            case 1:
                moon = "\u65b0\u6708";
                break;
            case 2:
                moon = "\u5ce8\u7709\u6708";
                break;
            case 3:
                moon = "\u4e0a\u5f26\u6708";
                break;
            case 4:
                moon = "\u76c8\u51f8\u6708";
                break;
            case 5:
                moon = "\u6ee1\u6708";
                break;
            case 6:
                moon = "\u4e8f\u51f8\u6708";
                break;
            case 7:
                moon = "\u4e0b\u7384\u6708";
                break;
            case 8:
                moon = "\u6b8b\u6708";
                break;
        }

        return moon;
    }

    /**
     * Values 1 to 30 select moon_1 to moon_30; anything else keeps the moon_1 default. For
     * example, 12 gives moon_12, while 0 or 31 gives moon_1. Because the label covers only 1 to 8,
     * an input of 15 yields the moon_15 image but an empty name.
     */
    public int getMoonImageResource(int moonPhases) {
        int moonImg = R.drawable.moon_1;

        switch (moonPhases) {
            case 1:
                moonImg = R.drawable.moon_1;
                break;
            case 2:
                moonImg = R.drawable.moon_2;
                break;
            case 3:
                moonImg = R.drawable.moon_3;
                break;
            case 4:
                moonImg = R.drawable.moon_4;
                break;
            case 5:
                moonImg = R.drawable.moon_5;
                break;
            case 6:
                moonImg = R.drawable.moon_6;
                break;
            case 7:
                moonImg = R.drawable.moon_7;
                break;
            case 8:
                moonImg = R.drawable.moon_8;
                break;
            case 9:
                moonImg = R.drawable.moon_9;
                break;
            case 10:
                moonImg = R.drawable.moon_10;
                break;
            case 11:
                moonImg = R.drawable.moon_11;
                break;
            case 12:
                moonImg = R.drawable.moon_12;
                break;
            case 13:
                moonImg = R.drawable.moon_13;
                break;
            case 14:
                moonImg = R.drawable.moon_14;
                break;
            case 15:
                moonImg = R.drawable.moon_15;
                break;
            case 16:
                moonImg = R.drawable.moon_16;
                break;
            case 17:
                moonImg = R.drawable.moon_17;
                break;
            case 18:
                moonImg = R.drawable.moon_18;
                break;
            case 19:
                moonImg = R.drawable.moon_19;
                break;
            case 20:
                moonImg = R.drawable.moon_20;
                break;
            case 21:
                moonImg = R.drawable.moon_21;
                break;
            case 22:
                moonImg = R.drawable.moon_22;
                break;
            case 23:
                moonImg = R.drawable.moon_23;
                break;
            case 24:
                moonImg = R.drawable.moon_24;
                break;
            case 25:
                moonImg = R.drawable.moon_25;
                break;
            case 26:
                moonImg = R.drawable.moon_26;
                break;
            case 27:
                moonImg = R.drawable.moon_27;
                break;
            case 28:
                moonImg = R.drawable.moon_28;
                break;
            case 29:
                moonImg = R.drawable.moon_29;
                break;
            case 30:
                moonImg = R.drawable.moon_30;
                break;

        }

        return moonImg;
    }
}
