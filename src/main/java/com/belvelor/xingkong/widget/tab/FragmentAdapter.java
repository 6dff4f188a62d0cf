/*
 * Adds, attaches and detaches fragments through one FragmentTransaction that collects the pager's
 * instantiateItem and destroyItem calls and is committed in finishUpdate. Each fragment is found
 * again by its tag, so a page that returns to the screen reuses its fragment and that fragment's
 * state instead of calling getItem again.
 */
package com.belvelor.xingkong.widget.tab;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A PagerAdapter of (platform) fragments for MyViewPagerTab: each page is the fragment of
 * getItem, added once under a tag made from the pager id and the position, and detached while
 * off screen. getFragment returns the fragment of a position once it was created.
 */
public abstract class FragmentAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Holds the pager id from the latest instantiateItem. getFragment builds its tags from it, so
     * it finds nothing before any page has been created.
     */
    private int lastContainerId;

    public FragmentAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment for a page, created the first time the page is shown. */
    public abstract Fragment getItem(int position);

    public Fragment getFragment(int position) {
        return fragmentManager.findFragmentByTag(tag(lastContainerId, position));
    }

    private static String tag(int containerId, int position) {
        // Example: pager id 7 and position 2 give "tab:7:2".
        return "tab:" + containerId + ":" + position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        lastContainerId = container.getId();
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        String name = tag(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            // Attaching a fragment that already exists brings back its view without creating a new
            // instance.
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, name);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager, so instantiateItem finds it by its tag next
        // time.
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state, where commit would throw.
            transaction.commitAllowingStateLoss();
            transaction = null;
            // Running the pending transactions at once makes each fragment's view exist before the
            // pager calls isViewFromObject.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }
}
