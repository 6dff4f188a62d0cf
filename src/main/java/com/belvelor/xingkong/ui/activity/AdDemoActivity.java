package com.belvelor.xingkong.ui.activity;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BasePresenter;

import sdk.common.app.res.LayoutRes2;

public class AdDemoActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return LayoutRes2.activityAdDemo;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
