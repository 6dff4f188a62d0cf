/*
 * Adds optional callbacks, set from outside, to BaseFragment: event listeners with Object or
 * String values and a layout handler for ad slot placeholders, each doing nothing while unset.
 * onDestroyView clears all three, so a recreated view needs them set again. refreshWeather reloads
 * a WeatherFragment found in this fragment's child manager.
 */
package com.belvelor.xingkong.base;

import android.view.View;
import android.widget.FrameLayout;

import com.belvelor.xingkong.ui.topic.WeatherFragment;
import com.belvelor.xingkong.R;
import app.ad.AdSlot;
import app.callback.LayoutCallback;
import app.callback.ParamsCallback;
import app.callback.StringParamsCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseMvpFragment<V,T extends BasePresenter<V>> extends BaseFragment<V,T> {

    protected StringParamsCallback stringEventListener;
    protected ParamsCallback eventListener;
    protected LayoutCallback placeholderHandler;


    /**
     * With no handler, the container is left untouched; otherwise it is made visible and passed
     * along with the slot id.
     */
    protected void showPlaceholder(AdSlot adSlot, FrameLayout container) {
        if (placeholderHandler != null) {
            container.setVisibility(View.VISIBLE);
            placeholderHandler.onLayout(adSlot.getSlotId(), container);
        }
    }

    public void setStringEventListener(StringParamsCallback listener) {
        stringEventListener = listener;
    }

    public void setEventListener(ParamsCallback listener) {
        eventListener = listener;
    }


    protected void trackEvent(String eventName, Map<String, Object> eventParams) {
        if (eventListener == null) return;

        // A null map becomes an empty HashMap, so the listener never gets null; trackStringEvent
        // does the same.
        if (eventParams == null) {
            eventParams = new HashMap<>();
        }
        eventListener.onParams(eventName, eventParams);
    }

    protected void trackStringEvent(String eventName, Map<String, String> eventParams) {
        if (stringEventListener == null) return;

        if (eventParams == null) {
            eventParams = new HashMap<>();
        }
        stringEventListener.onStringParams(eventName, eventParams);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        placeholderHandler = null;
        stringEventListener = null;
        eventListener = null;
    }

    public void refreshWeather() {
        // Looks in the child fragment manager, unlike BaseFragment.onDestroy, which looks in the
        // manager this fragment belongs to.
        WeatherFragment weatherFragment = (WeatherFragment) getChildFragmentManager().findFragmentById(R.id.WEATHER_FRAGMENT);
        if (weatherFragment != null) {
            weatherFragment.reloadNews();
        }
    }
}
