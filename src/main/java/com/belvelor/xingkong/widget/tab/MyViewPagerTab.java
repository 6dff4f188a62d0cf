/*
 * Keeps a horizontally scrolling row of tabs in step with a ViewPager. setViewPager installs its
 * own page change listener and calls populateTabs, which builds one CheckedTextView per adapter
 * page inside an inner LinearLayout, either directly or wrapped in a weighted RelativeLayout pane.
 * While the pager scrolls, the listener stores scrollPosition and positionOffset, scrolls the
 * strip through scrollToTab and invalidates, so onDraw can paint the sliding indicator, bottom
 * line, dividers and badge dots. onPageSelected moves the checked state, colors and scale
 * animation from the old tab to the new one and then updates selectedPosition. Pages whose
 * fragment implements TabFragmentLoader have their data loaded on an AsyncTask, and a newer task
 * cancels the older one.
 */
package com.belvelor.xingkong.widget.tab;

import android.app.Fragment;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.ScaleAnimation;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvelor.xingkong.R;

import java.util.ArrayList;

/**
 * Scroll view whose single child is tabsContainer. Drawing and scrolling read tabCount,
 * scrollPosition and selectedPosition, so tabs must be built by populateTabs before those values
 * mean anything.
 */
public class MyViewPagerTab extends HorizontalScrollView {

    /**
     * An adapter that implements this gives populateTabs a drawable resource id for each page,
     * which is shown above that tab's text.
     */
    public interface PageIconProvider {
        public int getPageIconResId(int position);
    }

    /**
     * Called at the end of onPageSelected, after selectedPosition has been updated and after
     * pageChangeListener has been told.
     */
    public interface OnTabSelectedListener {
        public void onTabSelected(int position);
    }

    /**
     * prepareLoad runs on the UI thread, loadInBackground on an AsyncTask worker thread, and
     * onLoadFinished gets that result back on the UI thread, unless the task was cancelled first.
     */
    public interface TabFragmentLoader {
        public Object[] loadInBackground();
        public void onLoadFinished(Object[] result);
        public void prepareLoad();
    }

    public Context context = null;
    /**
     * The most recent loading task. A new page event cancels it before starting another, so at
     * most one task is tracked.
     */
    private AsyncTask loadTask;
    /**
     * Layout used for tabs when shouldExpand is false: wraps the width and fills the height.
     */
    private final LinearLayout.LayoutParams defaultTabLayoutParams;

    /**
     * Receives every pager callback after this view has handled it. setViewPager replaces the
     * pager's own listener, so other code should listen here.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabSelectedListener tabSelectedListener;
    private LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * The adapter that dataSetObserver is registered with. populateTabs compares it with the
     * pager's current adapter, moves the registration when they differ, and so never registers the
     * same adapter twice.
     */
    private PagerAdapter observedAdapter;
    /**
     * Rebuilds every tab whenever the observed adapter reports that its data changed.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }
    };

    /**
     * Number of tabs built by the last populateTabs call. It is 0 when no pager is set, and onDraw
     * and scrollToTab then return early.
     */
    private int tabCount;
    private boolean shouldExpand;

    private int indicatorColor;
    private int indicatorHeight;

    private Paint underlinePaint;
    private int underlineColor;
    private int underlineHeight;

    private Paint dividerPaint;
    private int dividerColor;
    private int dividerWidth;
    private int dividerPadding;

    private int scrollOffset;
    private int tabPaddingLeftRight;
    private int tabIconWidth;
    private int tabIconHeight;
    private int tabIconPadding;
    private int textSize;
    private ColorStateList textColorStateList;

    /**
     * Index of the checked tab. It starts from the selectedPosition layout attribute and changes
     * only at the end of onPageSelected. scrollToTab uses it to decide which scroll direction is
     * allowed.
     */
    private int selectedPosition;
    /**
     * Left-hand page index from the latest onPageScrolled. The indicator is drawn from this tab,
     * and this value is what gets saved and restored.
     */
    private int scrollPosition;
    /**
     * Fraction from 0 toward 1 of the way scrollPosition has moved toward the next page. It drives
     * the indicator interpolation in onDraw.
     */
    private float positionOffset;
    private int scrollState;

    private Paint badgePaint;
    /**
     * Tab indices that get a dot. Entries outside 0..tabCount-1 are skipped when drawing.
     */
    private ArrayList<Integer> badgePositions;

    public MyViewPagerTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyViewPagerTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        // Built-in defaults. The attribute reads below convert most of them from dp to px with
        // applyDimension before using them as fallbacks. The textSize and underlineHeight
        // fallbacks are used as raw pixels.
        shouldExpand = true;
        indicatorColor = this.getResources().getColor(R.color.tab_line_default);
        indicatorHeight = 0;
        underlineColor = this.getResources().getColor(R.color.tab_line_default);
        underlineHeight = 0;
        dividerColor = this.getResources().getColor(R.color.tab_divider_default);
        dividerWidth = 0;
        dividerPadding = 10;
        scrollOffset = 80;
        tabPaddingLeftRight = 20;
        tabIconWidth = 0;
        tabIconHeight = 0;
        tabIconPadding = 0;
        textSize = 14;
        textColorStateList = null;
        selectedPosition = 0;
        scrollPosition = 0;
        positionOffset = 0;
        scrollState = ViewPager.SCROLL_STATE_IDLE;
        badgePositions = new ArrayList<Integer>();

        needsInitialScroll = true;
        this.context = context;
        // Stretches tabsContainer to at least the scroll view's width, so the weighted panes made
        // when shouldExpand is set fill the visible strip.
        setFillViewport(true);
        // A HorizontalScrollView, being a ViewGroup, skips onDraw by default. Without this line
        // the indicator, bottom line, dividers and badges would never be painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        tabsContainer.setLayoutParams(layoutParams);
        addView(tabsContainer);
        // Reads two framework attributes. Index 0 is textSize and index 1 is textColor, matching
        // the order of the array passed in.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.textSize,
                android.R.attr.textColor });
        textSize = array.getDimensionPixelSize(0, textSize);
        textColorStateList = array.getColorStateList(1);
        array.recycle();

        // 获取工程中定义的属性
        DisplayMetrics dm = getResources().getDisplayMetrics();
        array = context.obtainStyledAttributes(attrs, R.styleable.MyViewPagerTab);
        indicatorColor = array.getColor(R.styleable.MyViewPagerTab_indicatorColor, indicatorColor);
        underlineColor = array.getColor(R.styleable.MyViewPagerTab_underlineColor, underlineColor);
        dividerColor = array.getColor(R.styleable.MyViewPagerTab_dividerColor, dividerColor);
        // Example at density 2: scrollOffset's 80dp default becomes 160px, dividerPadding's 10dp
        // becomes 20px and tabPaddingLeftRight's 20dp becomes 40px. A value set in layout XML
        // replaces the default outright.
        indicatorHeight = array.getDimensionPixelSize(R.styleable.MyViewPagerTab_indicatorHeight,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm));
        underlineHeight = array.getDimensionPixelSize(R.styleable.MyViewPagerTab_underlineHeight, underlineHeight);
        dividerPadding = array.getDimensionPixelSize(R.styleable.MyViewPagerTab_dividerPadding,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm));
        dividerWidth = array.getDimensionPixelSize(R.styleable.MyViewPagerTab_dividerWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm));
        tabPaddingLeftRight = array
                .getDimensionPixelSize(R.styleable.MyViewPagerTab_tabPaddingLeftRight,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm));
        scrollOffset = array.getDimensionPixelSize(R.styleable.MyViewPagerTab_scrollOffset,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm));
        shouldExpand = array.getBoolean(R.styleable.MyViewPagerTab_shouldExpand, shouldExpand);
        // Lets the layout preselect a tab. onDraw's one-time initial scroll and populateTabs'
        // setCurrentItem both honour it.
        selectedPosition = array.getInt(R.styleable.MyViewPagerTab_selectedPosition, selectedPosition);
        tabIconWidth = array.getDimensionPixelSize(R.styleable.MyViewPagerTab_tabIconWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabIconWidth, dm));
        tabIconHeight = array
                .getDimensionPixelSize(R.styleable.MyViewPagerTab_tabIconHeight,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabIconHeight, dm));
        tabIconPadding = array
                .getDimensionPixelSize(R.styleable.MyViewPagerTab_tabIconPadding,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabIconPadding, dm));
        array.recycle();

        // init underline drawing helper class
        underlinePaint = new Paint();
        underlinePaint.setAntiAlias(true);
        underlinePaint.setStyle(Paint.Style.FILL);

        // init divider drawing helper class
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        // The stroke width is taken from dividerWidth once, here, at construction.
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    /**
     * Draws a 3dp dot near the top right of the text, or of the top icon, of each badged tab.
     * Positions are estimated from the text size and icon bounds rather than measured text.
     */
    private void drawBadges(Canvas canvas) {
        if (badgePositions == null || badgePositions.size() <= 0) {
            return;
        }
        // Dot radius converted to px. Example: at density 2 it is 6px.
        int dotRadiusPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        for (int pos : badgePositions) {
            if (pos < 0 || pos >= tabCount) {
                continue;
            }
            View targetTab = tabsContainer.getChildAt(pos);
            // Only direct TextView children get a dot. With shouldExpand the children are
            // RelativeLayout panes, so those tabs are skipped.
            if (targetTab == null || !(targetTab instanceof TextView) || badgePaint == null) {
                continue;
            }
            float textSizeFloat = getTextSize();
            TextView textView = (TextView) targetTab;
            int textLength = textView.getText().length();
            // Index 1 of getCompoundDrawables is the top drawable, the slot populateTabs fills
            // with page icons.
            Drawable imageDrawable = textView.getCompoundDrawables()[1];
            int imageDrawablePadding = textView.getCompoundDrawablePadding();
            int imageDrawableWidth = 0;
            int imageDrawableHeight = 0;
            if (imageDrawable != null) {
                imageDrawableWidth = imageDrawable.getBounds().width();
                imageDrawableHeight = imageDrawable.getBounds().height();
            }
            int xPosition = 0;
            int yPosition = 0;
            // With an icon, x is the tab's centre plus half the icon width, and y sits above the
            // stacked text, padding and icon. Example: tab 200x100, icon 48x48, text 28px, padding
            // 8 gives x=124 and y=50-42-6=2.
            if (imageDrawableWidth > 0 && imageDrawableHeight > 0) {
                xPosition = (int) (targetTab.getWidth() / 2 + imageDrawableWidth / 2);
                yPosition = (int) (targetTab.getHeight() / 2
                        - (textSizeFloat + imageDrawablePadding + imageDrawableHeight) / 2f - dotRadiusPx);
            } else {
                // Without an icon, half the text width is estimated as length × textSize / 2.
                // Example: 4 characters at 28px in a 200x100 tab give x=156 and y=50-14-6=30.
                xPosition = (int) (targetTab.getWidth() / 2 + textLength * textSizeFloat / 2f);
                yPosition = (int) (targetTab.getHeight() / 2 - textSizeFloat / 2f - dotRadiusPx);
            }
            // Shifts from tab coordinates to container coordinates, which the canvas uses, and
            // nudges the dot by one radius. In the icon example above the dot lands at left+130,
            // top+8.
            xPosition = targetTab.getLeft() + xPosition + dotRadiusPx;
            yPosition = targetTab.getTop() + yPosition + dotRadiusPx;
            canvas.drawCircle(xPosition, yPosition, dotRadiusPx, badgePaint);
        }
    }

    /**
     * One-shot flag. It is set in the constructor and cleared by onDraw after the first jump to a
     * preset selectedPosition greater than 0.
     */
    private boolean needsInitialScroll;

    /**
     * 将标签栏滚动到指定的索引位置
     * @param position      索引位置
     * @param positionOffsetPx   在该索引位置基础上的偏移像素
     */
    private void scrollToTab(int position, int positionOffsetPx) {
        // With no tabs there is no child to measure. Otherwise position must be below the child
        // count, because getChildAt returns null past it.
        if (tabCount == 0) {
            return;
        }
        // Target scroll is the tab's left edge plus the offset into it. Example: tab left 300,
        // offset 0, scrollOffset 160 gives 140.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + positionOffsetPx;
        // At tab 0 with no offset, scrollOffset is not subtracted, so the strip can rest at scroll
        // 0.
        if (position > 0 || positionOffsetPx > 0) {
            newScrollX -= scrollOffset;
        }
        // Moves in one direction only. For a position before selectedPosition it scrolls only when
        // the target is to the right of the current scroll. For one at or after it, only when the
        // target is to the left.
        if (position < selectedPosition && newScrollX > getScrollX()) {
            scrollTo(newScrollX, 0);
        } else if (position >= selectedPosition && newScrollX < getScrollX()) {
            scrollTo(newScrollX, 0);
        }
    }

    /** 获取间隔线颜色 */
    public int getDividerColor() {
        return this.dividerColor;
    }
    /** 获取间隔线的上下padding */
    public int getDividerPadding() {
        return this.dividerPadding;
    }
    /** 获取间隔线宽度 */
    public int getDividerWidth() {
        return this.dividerWidth;
    }
    /** 获取滑动指示条颜色 */
    public int getIndicatorColor() {
        return this.indicatorColor;
    }
    /** 获取滑动指示条高度 */
    public int getIndicatorHeight() {
        return indicatorHeight;
    }
    /** 获取偏移，一般用于配置滑动到某一个索引 */
    public int getScrollOffset() {
        return scrollOffset;
    }
    /** 获取标签是否被拉伸满屏宽度 */
    public boolean getShouldExpand() {
        return shouldExpand;
    }
    /** 获取Indicator的文字图片的高度（如果有图片） */
    public int getTabIconHeight() {
        return tabIconHeight;
    }
    /** 获取Indicator的文字和图片之间的间隔（如果有图片） */
    public int getTabIconPadding() {
        return tabIconPadding;
    }
    /** 获取Indicator的文字图片的宽度（如果有图片） */
    public int getTabIconWidth() {
        return tabIconWidth;
    }
    /** 获取每个Indicator的padding */
    public int getTabPaddingLeftRight() {
        return tabPaddingLeftRight;
    }
    /** 获取Indicator的文字大小 */
    public int getTextSize() {
        return textSize;
    }
    /** 获取底线的颜色 */
    public int getUnderlineColor() {
        return underlineColor;
    }
    /** 获取底线的高度 */
    public int getUnderlineHeight() {
        return underlineHeight;
    }

    /**
     * 自定义的填充整个滑动Indicator的方法
     */
    public void populateTabs() {
        // Rebuilds from scratch, so any tabs, listeners and animations on the old children are
        // dropped.
        tabsContainer.removeAllViews();

        if (viewPager != null) {

            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null) {
                // A pager without an adapter cannot supply titles or a count, so the rebuild stops
                // with an exception.
                throw new UnsupportedOperationException("ViewPager未设置Adapter，请设置Adapter之后再调用setViewPager方法");
            }

            tabCount = adapter.getCount();

            int baseWidth = 0;
            for (int i = 0; i < tabCount; i++) {
                CheckedTextView tab = new CheckedTextView(getContext());
                // getPageTitle must not return null here. Titles are trimmed and cut to 6 chars,
                // e.g. "Favourites" becomes "Favour".
                String title = adapter.getPageTitle(i).toString().trim();
                if (title.length() > 6) {
                    title = title.substring(0, 6);
                }
                tab.setText(title);
                tab.setFocusable(true);
                tab.setGravity(Gravity.CENTER);
                tab.setSingleLine();

                final int tabPosition = i;
                // textSize is in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // A provisional color. The selection check below sets the final one.
                tab.setTextColor(this.getResources().getColor(R.color.tab_selected));

                // Tapping only moves the pager. The checked state and colors then change through
                // onPageSelected.
                OnClickListener tabClicker = new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(tabPosition);
                    }
                };
                tab.setOnClickListener(tabClicker);
                tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
                if (adapter instanceof PageIconProvider) {
                    // Uses the configured icon size when both dimensions are positive. Otherwise
                    // it uses the drawable's own intrinsic size.
                    if (tabIconWidth > 0 && tabIconHeight > 0) {
                        // The provider must return a valid resource id, since getDrawable throws
                        // Resources.NotFoundException for an unknown one.
                        Drawable drawable = getResources().getDrawable(((PageIconProvider) adapter).getPageIconResId(i));
                        if (drawable != null) {
                            drawable.setBounds(0, 0, tabIconWidth, tabIconHeight);
                        }
                        tab.setCompoundDrawables(null, drawable, null, null);
                    } else {
                        tab.setCompoundDrawablesWithIntrinsicBounds(0, ((PageIconProvider) adapter).getPageIconResId(i), 0, 0);
                    }
                    tab.setCompoundDrawablePadding(tabIconPadding);
                }
                if (i == selectedPosition) {
                    tab.setChecked(true);
                    tab.setTextColor(getResources().getColor(R.color.tab_selected));
                } else {
                    tab.setChecked(false);
                    tab.setTextColor(getResources().getColor(R.color.tab_normal));
                }
                // Estimates each tab's natural width so the weights below share the strip in
                // proportion to it.
                if (shouldExpand) {
                    // 非单字节字符按整字宽计算，单字节字符按半字宽计算
                    char[] titleBytes = title.toCharArray();
                    int chineseCount = 0;
                    int pureCount = 0;
                    for (int c = 0; c < titleBytes.length; c++) {
                        // The byte cast keeps only the low 8 bits, and converting back to char
                        // matches only for characters 0–127. Every other character counts as full
                        // width.
                        if ((char)(byte)titleBytes[c] != titleBytes[c]) {
                            chineseCount ++;
                        } else {
                            pureCount ++;
                        }
                    }
                    // Example: textSize 28, padding 40, title of 3 ASCII chars plus 1 other char
                    // gives 1×28 + 28×3/2 + 80 = 28 + 42 + 80 = 150.
                    int width = chineseCount * textSize + textSize * pureCount / 2 + tabPaddingLeftRight * 2;
                    float weight = 1;
                    // The first tab's width is the baseline with weight 1. Each later tab's weight
                    // is its width over that baseline. Example: first 150, second 200 gives weight
                    // about 1.333.
                    if (i == 0) {
                        baseWidth = width;
                    } else {
                        weight = ((float)width) / baseWidth;
                    }

                    final RelativeLayout pane = new RelativeLayout(context);
                    FrameLayout.LayoutParams framePaneParams = new FrameLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
                    pane.setLayoutParams(framePaneParams);

                    pane.addView(tab);
                    RelativeLayout.LayoutParams paneTabParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Centres the tab inside its pane, so the pane's extra width becomes equal
                    // space on both sides.
                    paneTabParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    tab.setLayoutParams(paneTabParams);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, weight);
                    tabsContainer.addView(pane, i, layoutParams);
                } else {
                    tabsContainer.addView(tab, i, defaultTabLayoutParams);
                }
            }

            // Syncs the pager to the strip's selected index without a smooth scroll.
            viewPager.setCurrentItem(selectedPosition, false);

            // Child left edges are 0 until the new tabs are laid out, so scrolling waits for the
            // next layout pass. The listener removes itself and runs once per rebuild.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    scrollPosition = viewPager.getCurrentItem();
                    scrollToTab(scrollPosition, 0);
                }
            });

            // Moves the data observer to the pager's current adapter, so later data changes
            // rebuild the tabs.
            if (observedAdapter != adapter) {
                if (observedAdapter != null) {
                    observedAdapter.unregisterDataSetObserver(dataSetObserver);
                }
                observedAdapter = adapter;
                adapter.registerDataSetObserver(dataSetObserver);
            }

        } else {
            tabCount = 0;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The layout editor and an empty strip draw nothing beyond the scroll view itself.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        // 画指示条
        if (indicatorHeight > 0) {
            underlinePaint.setColor(this.getResources().getColor(R.color.tab_selected));
            View currentTab = tabsContainer.getChildAt(scrollPosition);
            float lineLeft = currentTab.getLeft();
            float lineRight = currentTab.getRight();

            // 滑动时，指示条在当前标签和下一个标签之间按偏移量插值
            if (positionOffset > 0f && scrollPosition < tabCount - 1) {
                View nextTab = tabsContainer.getChildAt(scrollPosition + 1);
                final float nextTabLeft = nextTab.getLeft();
                final float nextTabRight = nextTab.getRight();
                lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
                lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
            }

            // With paddingRate at 0, lineLeftPadding is 0 and lineRightPadding equals lineRight.
            float paddingRate = 0.0f;
            float lineLeftPadding = (lineRight - lineLeft) * paddingRate;
            float lineRightPadding = lineRight - lineLeftPadding;
            // The bar spans the bottom indicatorHeight pixels and is inset 80px on each side.
            // Example: edges 50–250 become 130–170.
            canvas.drawRect(lineLeft + lineLeftPadding + 80, height - indicatorHeight, lineRightPadding - 80, height, underlinePaint);
        }

        // 底部线条
        if (underlineHeight > 0) {
            underlinePaint.setColor(this.getResources().getColor(R.color.tab_selected));
            canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, underlinePaint);
        }

        // 指示条之间间隔线
        if (dividerWidth > 0) {
            dividerPaint.setColor(dividerColor);
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }

        // 标志小圆点
        drawBadges(canvas);

        // On the first draw, if a tab was preselected and the strip is still at 0, it jumps so
        // that tab sits scrollOffset from the left. Example: left 500, offset 160 gives scroll
        // 340.
        if (needsInitialScroll && getScrollX() == 0 && selectedPosition > 0) {
            needsInitialScroll = false;
            scrollToTab(selectedPosition, 0);
            int scrollXEffect = tabsContainer.getChildAt(selectedPosition).getLeft() - scrollOffset;
            scrollTo(scrollXEffect, 0);
        }
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only state written by onSaveInstanceState is expected here, because the cast fails on
        // any other Parcelable.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Restores only the indicator's page index. The checked tab still comes from
        // selectedPosition.
        scrollPosition = savedState.savedPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Saves scrollPosition alongside the scroll view's own state.
        savedState.savedPosition = scrollPosition;
        return savedState;
    }

    /**
     * 设置滑动条之间 间隔线 的颜色
     * @param dividerColor  颜色值
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /**
     * 设置滑动条之间 间隔线 的颜色资源
     * @param resId
     */
    public void setDividerColorResource(int resId) {
        this.dividerColor = getResources().getColor(resId);
        invalidate();
    }

    /**
     * 设置滑动条之间 间隔线 的间隔值(上下padding)
     * @param dividerPadding    相隔值
     */
    public void setDividerPadding(int dividerPadding) {
        this.dividerPadding = dividerPadding;
        invalidate();
    }

    /**
     * 设置滑动条之间 间隔线 宽度
     * @param dividerWidth  宽度值
     */
    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        invalidate();
    }

    /**
     * 设置Indicator的滑动条颜色
     * @param indicatorColor
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * 设置Indicator的滑动条颜色资源
     * @param resId
     */
    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    /**
     * 设置Indicator的滑动条高度
     * @param indicatorLineHeightPx  高度
     */
    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    /**
     * 设置Indicator选中时的页面监听器
     * @param listener
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // This listener is called after the strip's own handling of each pager event.
        this.pageChangeListener = listener;
    }

    /**
     * 设置Indicator选中时的页面监听器
     * @param listener
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    /**
     * 设置自定义的滑动偏移值
     * @param scrollOffsetPx    偏移值
     */
    public void setScrollOffset(int scrollOffsetPx) {
        // Takes effect on the next scrollToTab call, i.e. the next pager scroll or idle.
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    /**
     * 设置Indicator是否可扩展
     * @param shouldExpand
     */
    public void setShouldExpand(boolean shouldExpand) {
        // shouldExpand is read only in populateTabs, so the new value shapes tabs at the next
        // rebuild.
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    /**
     * 设置Indicator图片和文字之间的padding值
     * @param tabIconPaddingPx  padding值
     */
    public void setTabIconPadding(int tabIconPaddingPx) {
        this.tabIconPadding = tabIconPaddingPx;
        // Only direct TextView children are updated, which means only tabs built without
        // shouldExpand.
        int childCount = tabCount;
        for (int i = 0; i < childCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setCompoundDrawablePadding(tabIconPaddingPx);
            }
        }
        invalidate();
    }

    /**
     * 设置每个Indicator的padding值，确定活动的宽度
     * @param tabPaddingLeftRightPx
     */
    public void setTabPaddingLeftRight(int tabPaddingLeftRightPx) {
        this.tabPaddingLeftRight = tabPaddingLeftRightPx;
        // Applied to each direct child, which is the pane rather than the text when shouldExpand
        // is set.
        int childCount = tabCount;
        for (int i = 0; i < childCount; i++) {
            View tab = tabsContainer.getChildAt(i);
            if (tab != null) {
                tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
            }
        }
    }

    /**
     * 设置Indicator的文字颜色资源
     * @param resId
     */
    public void setTextColorResource(int resId) {
        // Applied only to direct TextView children. onPageSelected later resets the colors of the
        // old and new tab from fixed resources.
        textColorStateList = getResources().getColorStateList(resId);
        int childCount = tabCount;
        for (int i = 0; i < childCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(textColorStateList);
            }
        }
    }

    /**
     * 设置Indicator的文字大小
     * @param textSizePx  字体大小
     */
    public void setTextSize(int textSizePx) {
        // The size is in pixels. Only direct TextView children change, and populateTabs uses the
        // new value on its next rebuild.
        this.textSize = textSizePx;
        int childCount = tabCount;
        for (int i = 0; i < childCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    /** 设置底线颜色 */
    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    /** 设置底线颜色资源 */
    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    /** 设置底线高度 */
    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        // The pager must already have an adapter. The check below throws otherwise.
        this.viewPager = pager;

        final PagerAdapter adapter = viewPager.getAdapter();

        if (this.viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Replaces any listener already set on the pager. Outside listeners should use
        // setOnPageChangeListener on this view.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;

                // When the pager settles, it loads data for the fragment at selectedPosition, as
                // last set by onPageSelected.
                if (state == ViewPager.SCROLL_STATE_IDLE && adapter instanceof FragmentAdapter) {
                    Fragment fragment = ((FragmentAdapter)adapter).getFragment(selectedPosition);
                    if (fragment instanceof TabFragmentLoader) {
                        ((TabFragmentLoader)fragment).prepareLoad();
                        // cancel(true) interrupts the older task's thread. A cancelled AsyncTask
                        // does not run onPostExecute, so its result never reaches the fragment.
                        if (loadTask != null) {
                            loadTask.cancel(true);
                        }
                        loadTask = new AsyncTask<Object, Void, Object[]>() {
                            @Override
                            protected Object[] doInBackground(Object... params) {
                                return ((TabFragmentLoader)fragment).loadInBackground();
                            }

                            @Override
                            protected void onPostExecute(Object[] result) {
                                ((TabFragmentLoader)fragment).onLoadFinished(result);
                            }
                        };
                        loadTask.execute();
                    }
                }

                // Realigns the strip to the settled page once scrolling ends.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scrollToTab(viewPager.getCurrentItem(), 0);
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Loads only for scroll callbacks that arrive while the pager is idle, not during
                // a drag or settle.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE && adapter instanceof FragmentAdapter) {
                    Fragment fragment = ((FragmentAdapter)adapter).getFragment(selectedPosition);
                    if (fragment instanceof TabFragmentLoader) {
                        // 项目里面的懒加载逻辑
                        ((TabFragmentLoader)fragment).prepareLoad();
                        if (loadTask != null) {
                            loadTask.cancel(true);
                        }
                        loadTask = new AsyncTask<Object, Void, Object[]>() {
                            @Override
                            protected Object[] doInBackground(Object... params) {
                                try {
                                    // Waits 300ms before loading. An interrupt from cancel(true)
                                    // ends the wait early, and the exception is swallowed.
                                    Thread.sleep(300);
                                } catch (Exception e) {
                                } catch (Error e) {
                                }
                                return ((TabFragmentLoader)fragment).loadInBackground();
                            }

                            @Override
                            protected void onPostExecute(Object[] result) {
                                ((TabFragmentLoader)fragment).onLoadFinished(result);
                            }
                        };
                        loadTask.execute();
                    }
                }

                // 记录滚动位置和偏移，让标签栏跟随页面滚动
                scrollPosition = position;
                MyViewPagerTab.this.positionOffset = positionOffset;
                // Pixel offset into the current tab. Example: a 200px tab at offset 0.5 gives 100,
                // and the strip follows halfway across it.
                int newX = (int) (tabsContainer.getChildAt(position).getWidth() * positionOffset);
                scrollToTab(position, newX);

                // Redraws so onDraw moves the indicator to the new interpolated position.
                invalidate();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // currentTab is the previous selection. Both branches cover direct CheckedTextView
                // tabs and RelativeLayout panes that hold one.
                View currentTab = tabsContainer.getChildAt(selectedPosition);
                View selectedTab = tabsContainer.getChildAt(position);
                if (currentTab instanceof CheckedTextView) {
                    ((CheckedTextView) currentTab).setChecked(false);
                    ((CheckedTextView) currentTab).setTextColor(getResources().getColor(R.color.tab_normal));
                } else if (currentTab instanceof RelativeLayout) {
                    for (int c = 0; c < ((RelativeLayout)currentTab).getChildCount(); c++) {
                        View child = ((RelativeLayout)currentTab).getChildAt(c);
                        if (child instanceof CheckedTextView) {
                            ((CheckedTextView) child).setChecked(false);
                            ((CheckedTextView) child).setTextColor(getResources().getColor(R.color.tab_normal));
                        }
                    }
                }
                if (selectedTab instanceof CheckedTextView) {
                    ((CheckedTextView) selectedTab).setChecked(true);
                    ((CheckedTextView) selectedTab).setTextColor(getResources().getColor(R.color.tab_selected));
                } else if (selectedTab instanceof RelativeLayout) {
                    for (int c = 0; c < ((RelativeLayout)selectedTab).getChildCount(); c++) {
                        View child = ((RelativeLayout)selectedTab).getChildAt(c);
                        if (child instanceof CheckedTextView) {
                            ((CheckedTextView) child).setChecked(true);
                            ((CheckedTextView) child).setTextColor(getResources().getColor(R.color.tab_selected));
                        }
                    }
                }

                // A width of 0 means the tab is not laid out yet, so animating about its centre
                // would be meaningless. Scaling by 32/30 makes 16.875dp text look like 18dp, the
                // size the other branch sets directly.
                if (selectedTab.getWidth() > 0) {
                    if (currentTab instanceof CheckedTextView) {
                        ((CheckedTextView) currentTab).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.875f);
                    }
                    ScaleAnimation selectedAnim = new ScaleAnimation(
                            1f, 32f / 30f,
                            1f, 32f / 30f,
                            selectedTab.getWidth() / 2, selectedTab.getHeight() / 2);
                    selectedAnim.setDuration(200);
                    // fillAfter keeps the new tab enlarged after the 200ms animation. The old tab
                    // animates from 32/30 back to normal.
                    selectedAnim.setFillAfter(true);
                    selectedTab.clearAnimation();
                    selectedTab.startAnimation(selectedAnim);
                    if (selectedTab instanceof CheckedTextView) {
                        ((CheckedTextView) selectedTab).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.875f);
                    }
                    ScaleAnimation currentAnim = new ScaleAnimation(
                            32f / 30f, 1f,
                            32f / 30f, 1f,
                            currentTab.getWidth() / 2, currentTab.getHeight() / 2);
                    currentAnim.setDuration(200);
                    currentAnim.setFillAfter(true);
                    currentTab.clearAnimation();
                    currentTab.startAnimation(currentAnim);
                } else {
                    if (selectedTab instanceof CheckedTextView) {
                        ((CheckedTextView) selectedTab).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    }
                }

                // Updated only after the visual swap, because the code above reads the old value
                // to find the previous tab.
                selectedPosition = position;

                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
                if (tabSelectedListener != null) {
                    tabSelectedListener.onTabSelected(position);
                }
            }
        });

        populateTabs();
    }

    /**
     * Parcels scrollPosition after the superclass state. Reading and writing must keep this same
     * order.
     */
    static class SavedState extends BaseSavedState {

        int savedPosition;

        public SavedState(Parcelable state) {
            super(state);
        }

        /**
         * Reads in the order writeToParcel wrote: superclass state first, then the position.
         */
        private SavedState(Parcel in) {
            super(in);
            savedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(savedPosition);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild saved state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
