/*
 * Fans page callbacks out to registered listeners through one shared instance: page-change events
 * go to ViewPager listeners and offset events go to OffsetListeners. Each list holds a given
 * instance at most once, checked by identity. release empties both lists and drops the shared
 * instance, so the next getInstance builds a fresh, empty hub.
 */
package com.valrodor.weather.modules.home;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class PageListenerHub {
    public interface OffsetListener {
        /**
         * HomeFragment's listener reads the negation of offsetPx as the scrolled distance and
         * compares it with fractions of offsetExtent.
         */
        void onOffsetChanged(int position, int offsetPx, int pageWidth, int offsetExtent);
    }

    private static PageListenerHub instance;
    private ArrayList<OffsetListener> offsetListeners = new ArrayList<>();
    private ArrayList<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();

    private PageListenerHub() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized PageListenerHub getInstance() {
        if (instance == null) {
            instance = new PageListenerHub();
        }
        return instance;
    }

    /**
     * Checks by identity, not equals, so two distinct but equal listeners are both kept, while
     * repeated adds of one instance are ignored.
     */
    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        boolean find = false;
        for (ViewPager.OnPageChangeListener pageChangeListener : pageChangeListeners) {
            if (pageChangeListener == listener) {
                find = true;
                break;
            }
        }
        if (!find) {
            pageChangeListeners.add(listener);
        }
    }

    public void addOffsetListener(final OffsetListener listener) {
        boolean find = false;
        for (OffsetListener offsetListener : offsetListeners) {
            if (offsetListener == listener) {
                find = true;
                break;
            }
        }
        if (!find) {
            offsetListeners.add(listener);
        }
    }

    public void dispatchPageScrollStateChanged(int state) {
        for (ViewPager.OnPageChangeListener pageChangeListener : pageChangeListeners) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (ViewPager.OnPageChangeListener pageChangeListener : pageChangeListeners) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void dispatchPageSelected(int position) {
        for (ViewPager.OnPageChangeListener pageChangeListener : pageChangeListeners) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public void dispatchOffset(int position, int offsetPx, int pageWidth, int offsetExtent) {
        for (OffsetListener offsetListener : offsetListeners) {
            offsetListener.onOffsetChanged(position, offsetPx, pageWidth, offsetExtent);
        }
    }

    /**
     * Listeners registered before this call are gone, and getInstance afterwards returns a new,
     * empty hub.
     */
    public void release() {
        offsetListeners.clear();
        offsetListeners = null;
        pageChangeListeners.clear();
        pageChangeListeners = null;
        instance = null;
    }

    public void removePageChangeListener(ViewPager.OnPageChangeListener listener) {
        for (ViewPager.OnPageChangeListener pageChangeListener : pageChangeListeners) {
            if (pageChangeListener == listener) {
                // Breaking right after the removal matters, because continuing the for-each over a
                // list that was just modified would throw ConcurrentModificationException.
                pageChangeListeners.remove(pageChangeListener);
                break;
            }
        }
    }

    public void removeOffsetListener(OffsetListener offsetListener) {
        for (OffsetListener registeredListener : offsetListeners) {
            if (registeredListener == offsetListener) {
                offsetListeners.remove(registeredListener);
                break;
            }
        }
    }
}
