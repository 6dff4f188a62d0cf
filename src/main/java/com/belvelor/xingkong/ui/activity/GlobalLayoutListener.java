package com.belvelor.xingkong.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * On a layout pass of the watched page, the current page is re-measured. The measuring is posted
 * rather than run inside the layout callback.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
   final PageChangeListener pageChangeListener;

    GlobalLayoutListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void onGlobalLayout() {
        View myView = pageChangeListener.activity.viewPager.findViewWithTag("myview" + pageChangeListener.currentPage);
        if (myView != null) {
            pageChangeListener.postResize(myView);
        }
    }
}
