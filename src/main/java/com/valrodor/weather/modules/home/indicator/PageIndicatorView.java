/*
 * Draws a horizontal row of ImageView dots, one per page of a ViewPager, and restyles them to show
 * the selected page. setViewPager stores the pager and rebuilds the dots from its adapter's count,
 * so the adapter must be set first; refresh repeats that after the page count changes. The view
 * implements ViewPager.OnPageChangeListener and forwards each callback to one optional extra
 * listener, restyling the dots in onPageSelected. Dots are plain colour backgrounds until
 * setIndicatorDrawables supplies drawables, and when an auto-located city is stored the first dot
 * shows a location icon instead.
 */
package com.valrodor.weather.modules.home.indicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrodor.weather.R;
import com.valrodor.weather.location.storage.LocationStorage;

import d.f.b.c_2;

/**
 * 首页 天气模块 ViewPager指示器自定义view.
 */
@SuppressLint("ResourceType")
public class PageIndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Set by setViewPager; refreshFromAdapter and setCurrentItem both need it to be non-null.
     */
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int currentPosition;
    /**
     * Applied to every dot's LayoutParams when the dots are built.
     */
    private int indicatorWidth = LayoutParams.WRAP_CONTENT;
    private int indicatorHeight = LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no drawable was set, which switches the dots to colour backgrounds.
     */
    private int selectedDrawable = -1;
    private int normalDrawable = -1;
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, opaque white.
     */
    private int selectedColor = -1;
    private int normalColor = Color.BLACK;
    /**
     * Tint applied to every dot that shows an image, including the location icons.
     */
    private int tintColor = Color.WHITE;


    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a count of 0 this only sets the horizontal orientation and adds no dots.
        addIndicators(0);
    }

    /**
     * Rebuilds all dots from scratch, removing old children first so repeated calls never stack
     * extra dots. Dot 0 is drawn as selected.
     */
    private void addIndicators(int count) {
        if (getChildCount() != 0) {
            removeAllViews();
        }
        this.setOrientation(HORIZONTAL);
        //定位成功才显示定位点...
        boolean hasLocationSuccess = LocationStorage.getAutoLocateCity(getContext()) != null;
        if (hasLocationSuccess) {
            for (int i = 0; i < count; i++) {
                ImageView imageView0 = new ImageView(getContext());
                LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
                if (i == 0) {
                    //第一个
                    if (i == 0) {
                        // When a location is stored, the first dot always gets the location icon,
                        // whatever drawables were set.
                        imageView0.setImageResource(R.drawable.ic_page_locate);
                        imageView0.setImageTintList(ColorStateList.valueOf(tintColor));
                    } else {
                        if (selectedDrawable == -1) {
                            imageView0.setBackgroundColor(selectedColor);
                        } else {
                            imageView0.setImageResource(selectedDrawable);
                            imageView0.setImageTintList(ColorStateList.valueOf(tintColor));
                        }
                    }
                } else {
                    // Every dot after the first is spaced 9 px from its left neighbour; setMargins
                    // takes raw pixels, not dp.
                    params.setMargins(9, 0, 0, 0);
                    if (normalDrawable == -1) {
                        imageView0.setBackgroundColor(normalColor);
                    } else {
                        imageView0.setImageResource(normalDrawable);
                        imageView0.setImageTintList(ColorStateList.valueOf(tintColor));
                    }
                }
                addView(imageView0, params);
            }
        } else {
            for (int i = 0; i < count; i++) {
                ImageView imageView0 = new ImageView(getContext());
                LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
                // Without a stored location, dot 0 uses the selected style and all other dots the
                // normal style.
                if (i == 0) {
                    if (selectedDrawable == -1) {
                        imageView0.setBackgroundColor(selectedColor);
                    } else {
                        imageView0.setImageResource(selectedDrawable);
                        imageView0.setImageTintList(ColorStateList.valueOf(tintColor));
                    }
                } else {
                    params.setMargins(9, 0, 0, 0);
                    if (normalDrawable == -1) {
                        imageView0.setBackgroundColor(normalColor);
                    } else {
                        imageView0.setImageResource(normalDrawable);
                        imageView0.setImageTintList(ColorStateList.valueOf(tintColor));
                    }
                }
                addView(imageView0, params);
            }
        }
    }

    /**
     * With no adapter, the message is passed to c_2.a and the existing dots are left unchanged.
     */
    private void refreshFromAdapter() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            int count = adapter.getCount();
            addIndicators(count);
        } else {
            c_2.a("The ViewPager must set the adpter first befor invoking setViewPager(ViewPager view)");
        }
    }

    private void attachPager(ViewPager pager) {
        this.viewPager = pager;
        refreshFromAdapter();
    }

    /**
     * 更新指示器状态
     *
     * @param useReset 是否使用默认的背景色
     * @param position 当前位置
     */
    private void updateIndicatorStates(boolean useReset, int position) {
        // Restyles only the existing children and creates none; a position outside 0..count-1
        // leaves every dot unselected. Example with a location stored, 4 dots and position 2: dot
        // 0 gets the unselected location icon, dot 2 the selected style and dots 1 and 3 the
        // normal style.
        int count = getChildCount();
        boolean hasLocationSuccess = LocationStorage.getAutoLocateCity(getContext()) != null;
        if (hasLocationSuccess) {
            for (int i = 0; i < count; i++) {
                ImageView imageView = (ImageView) getChildAt(i);
                if (i == position) {//当前位置
                    // The first dot keeps the location icon even when selected, and only switches
                    // to its unselected variant below.
                    if (i == 0) {
                        imageView.setImageResource(R.drawable.ic_page_locate);
                        imageView.setImageTintList(ColorStateList.valueOf(tintColor));
                    } else {
                        // useReset chooses background colours over drawables for the dots after
                        // the first.
                        if (useReset) {
                            imageView.setBackgroundColor(selectedColor);
                            imageView.setImageTintList(ColorStateList.valueOf(tintColor));
                        } else {
                            imageView.setImageResource(selectedDrawable);
                            imageView.setImageTintList(ColorStateList.valueOf(tintColor));
                        }
                    }
                } else {//非当前位置
                    if (i == 0) {
                        imageView.setImageResource(R.drawable.ic_page_locate_change);
                        imageView.setImageTintList(ColorStateList.valueOf(tintColor));
                    } else {
                        if (useReset) {
                            imageView.setBackgroundColor(normalColor);
                        } else {
                            imageView.setImageResource(normalDrawable);
                            imageView.setImageTintList(ColorStateList.valueOf(tintColor));
                        }
                    }

                }
            }
        } else {
            // Without a location all dots, including the first, follow the same selected and
            // normal rules.
            for (int i = 0; i < count; i++) {
                ImageView imageView = (ImageView) getChildAt(i);
                if (i == position) {
                    if (useReset) {
                        imageView.setBackgroundColor(selectedColor);
                    } else {
                        imageView.setImageResource(selectedDrawable);
                        imageView.setImageTintList(ColorStateList.valueOf(tintColor));
                    }
                } else {
                    if (useReset) {
                        imageView.setBackgroundColor(normalColor);
                    } else {
                        imageView.setImageResource(normalDrawable);
                        imageView.setImageTintList(ColorStateList.valueOf(tintColor));
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the dots from the adapter's current count, which draws dot 0 as selected whatever
     * page is shown.
     */
    public void refresh() {
        refreshFromAdapter();
        invalidate();
    }

    public void setIndicatorDrawables(int selectedDrawable, int normalDrawable) {
        this.selectedDrawable = selectedDrawable;
        this.normalDrawable = normalDrawable;
        // Restyles the existing dots with the new drawables, marking position 0 as selected
        // whatever page is showing.
        updateIndicatorStates(false, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (null != pageChangeListener) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (null != pageChangeListener) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Colour mode is used while no selected drawable is set, so the style follows whether
        // setIndicatorDrawables has been called.
        updateIndicatorStates(selectedDrawable == -1, position);
        if (null != pageChangeListener) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Stores the colour for dots built later and retints the existing ones; dots drawn only as
     * background colours do not change.
     */
    public void setColorTint(int color) {
        this.tintColor = color;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ((ImageView) getChildAt(i)).setImageTintList(ColorStateList.valueOf(color));
        }
    }


    /**
     * Calls onPageSelected directly, so the dots restyle and the extra listener is told even
     * without a page-change callback from the pager.
     */
    public void setCurrentItem(int position) {
        currentPosition = position;
        viewPager.setCurrentItem(position);
        onPageSelected(position);
    }

    public void setIsVisibility(int type) {
        // 0 shows the row; any other value makes it INVISIBLE, which still keeps its layout space.
        if (type == 0) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(INVISIBLE);
        }
    }

    /**
     * Only one listener is kept; each call replaces the previous one, and null stops forwarding.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * The pager must already have its adapter; this view is not added as the pager's page-change
     * listener here.
     */
    public void setViewPager(ViewPager pager) {
        attachPager(pager);
    }


}
