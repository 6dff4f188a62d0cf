/*
 * Wraps a ViewPager whose adapter must be a FragmentPagerAdapterBase, passing item access to that
 * adapter and page-change callbacks to an optional listener. The constructor sets the off-screen
 * page limit and installs one forwarding listener, so setPageListener can replace or clear the
 * target at any time without registering again.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewPagerHelper<T, F extends Fragment> {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;

    public ViewPagerHelper(ViewPager viewPager, int offscreenPageLimit) {
        this.viewPager = viewPager;

        viewPager.setOffscreenPageLimit(offscreenPageLimit);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Checked on each callback because the listener may be set after construction or
                // set back to null.
                if (pageListener != null) {
                    pageListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageListener != null) {
                    pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageListener != null) {
                    pageListener.onPageSelected(position);
                }
            }
        });
    }

    /**
     * Unchecked cast: another adapter type fails with ClassCastException, and before setAdapter
     * this returns null, so getItems and setItems throw NullPointerException.
     */
    public FragmentPagerAdapterBase<T, F> getAdapter() {
        return (FragmentPagerAdapterBase<T, F>) viewPager.getAdapter();
    }

    public List<T> getItems() {
        return getAdapter().getItems();
    }

    public void setAdapter(FragmentPagerAdapterBase<T, F> adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setItems(List<T> items) {
        getAdapter().setItems(items);
    }

    public void setPageListener(ViewPager.OnPageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }
}
