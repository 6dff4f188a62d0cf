/*
 * Keeps the day pager and the tab list in step when the page changes. It records the current page,
 * moves the single GlobalLayoutListener so that only the selected page's view triggers resizing,
 * marks that day as the only selected one, logs its date and smooth-scrolls the tab list to it.
 */
package com.belvelor.xingkong.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;

import app.analytics.EventTracker;

import java.util.HashMap;

class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    final FifteenDetailActivity activity;
    final RecyclerView.SmoothScroller smoothScroller;
    /**
     * Read by GlobalLayoutListener to find the page view it should resize.
     */
    int currentPage;

    PageChangeListener(FifteenDetailActivity activity, RecyclerView.SmoothScroller smoothScroller) {
        this.globalLayoutListener = new GlobalLayoutListener(this);
        this.activity = activity;
        this.smoothScroller = smoothScroller;
    }

    /**
     * Posting defers measurement until the view's current layout pass has finished.
     */
    final void postResize(View myView) {
        myView.post(new MeasureRunnable(this, myView));
    }

    @Override
    public void onPageSelected(final int position) {
        super.onPageSelected(position);
        currentPage = position;
        View myView = activity.viewPager.findViewWithTag("myview" + position);
        // content view might not have been added at this moment
        for (int i = 0; i < activity.days.size(); i++) {
            View view = activity.viewPager.findViewWithTag("myview" + i);
            if (view != null) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }
        if (myView != null) {
            myView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
        for (CityDailyResponse.DataBean day : activity.days) {
            day.setUserSelected(false);
        }
        // position must be a valid index into days, since get throws otherwise.
        final CityDailyResponse.DataBean item = activity.days.get(position);
        EventTracker.trackClickWithParams(activity.getPageName(), "yc_15days_click_date", new HashMap<String, String>() {
            {
                put("date", item.getDate());
            }
        });
        item.setUserSelected(true);
        activity.dayAdapter.notifyDataSetChanged();

        smoothScroller.setTargetPosition(position);
        activity.dayList.getLayoutManager().startSmoothScroll(smoothScroller);
    }
}
