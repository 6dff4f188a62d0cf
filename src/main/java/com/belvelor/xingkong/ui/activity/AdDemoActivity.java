/*
 * Screen that shows the activity_ad_demo layout through BaseActivity and returns null from
 * createPresenter, so it has no presenter.
 */
package com.belvelor.xingkong.ui.activity;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BasePresenter;

import com.belvelor.xingkong.R;

public class AdDemoActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_demo;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
