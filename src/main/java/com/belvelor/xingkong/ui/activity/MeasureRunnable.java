/*
 * Resizes the day ViewPager2 to fit one page. It measures the page at its current width with
 * unbounded height and, when the measured height differs from the pager's layout height, sets the
 * pager's ConstraintLayout params to the measured size. The pager's parent must be a
 * ConstraintLayout for the cast to succeed.
 */
package com.belvelor.xingkong.ui.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

class MeasureRunnable implements Runnable{
    final PageChangeListener pageChangeListener;
    final View view;

    MeasureRunnable(PageChangeListener pageChangeListener, View myView) {
        this.pageChangeListener = pageChangeListener;
        this.view = myView;
    }

    public void run() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        // Comparing first skips setLayoutParams when nothing changed; otherwise each call would
        // request a new layout, which fires GlobalLayoutListener and posts this runnable again.
        if (pageChangeListener.activity.viewPager.getLayoutParams().height != view.getMeasuredHeight()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pageChangeListener.activity.viewPager.getLayoutParams();
            layoutParams.height = view.getMeasuredHeight();
            layoutParams.width = view.getMeasuredWidth();
            pageChangeListener.activity.viewPager.setLayoutParams(layoutParams);
        }
    }
}
