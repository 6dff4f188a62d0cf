/*
 * Feeds fragments to a ViewPager from a list of items, creating each page through a
 * FragmentFactory and caching it weakly by position so a fragment that has not been collected is
 * reused. setItems removes every cached fragment from the FragmentManager in one transaction, runs
 * it at once, then swaps the list and notifies the pager, which rebuilds every page.
 */
package pager;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FragmentPagerAdapterBase<T, F extends Fragment> extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    private List<T> items;
    private FragmentFactory<F> fragmentFactory;
    /**
     * Weak references leave fragment lifetime to the FragmentManager; a collected entry only means
     * the factory is asked again.
     */
    private SparseArray<WeakReference<F>> fragments = new SparseArray<>();

    public interface FragmentFactory<F extends Fragment> {
        F createFragment(int position);
    }

    public FragmentPagerAdapterBase(FragmentManager fm, FragmentFactory fragmentFactory) {
        super(fm);
        this.fragmentManager = fm;
        items = new ArrayList<T>();
        this.fragmentFactory = fragmentFactory;
    }

    @Override
    public F getItem(int position) {
        // A slot whose fragment was collected falls through to the factory and is overwritten with
        // the new one.
        if (fragments != null && fragments.get(position) != null) {
            F cached = fragments.get(position).get();
            if (cached != null) {
                return cached;
            }
        }

        F fragment = fragmentFactory.createFragment(position);
        fragments.put(position, new WeakReference<F>(fragment));
        return fragment;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // A null list is ignored, leaving the current items and pages untouched.
        if (null == items) {
            return;
        }

        if (null != fragments && fragments.size() > 0) {
            // 移除所有 Fragment
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                WeakReference<F> ref = fragments.valueAt(i);
                if (null != ref) {
                    F fragment = ref.get();
                    if (null != fragment) {
                        ft.remove(fragment);
                    }
                }
            }
            // Cleared before the commit, so the next getItem() call asks the factory for fresh
            // fragments.
            fragments.clear();
            ft.commitAllowingStateLoss();
            // FragmentPagerAdapter reuses fragments it finds already added, so the removal must
            // finish before notifyDataSetChanged for getItem to be called for new pages.
            fragmentManager.executePendingTransactions();
        }

        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are always recreated.
        return POSITION_NONE;
    }
}
