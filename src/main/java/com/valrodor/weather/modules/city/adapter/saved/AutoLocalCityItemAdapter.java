/*
 * Renders an auto-located city as a card in the daily forecast layout, showing only its name and a
 * background that WeatherIconUtils picks from the item's weather background; createCardHolder
 * inflates the binding and bindCard fills it.
 */
package com.valrodor.weather.modules.city.adapter.saved;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valrodor.weather.city.bean.AutoLocalCityItem;
import com.valrodor.weather.common.WeatherIconUtils;
import com.valrodor.weather.databinding.DailyForecastBinding;

import binder.BaseCardBinder;

public class AutoLocalCityItemAdapter extends BaseCardBinder<AutoLocalCityItem, DailyForecastBinding> {


    @Override
    public void bindCard(@NonNull DailyForecastBinding holder, @NonNull AutoLocalCityItem bodyObject) {
        // Only iconThree is shown, the reverse of SavedCityAdapter, which hides iconThree and
        // shows the other two icons in the same layout.
        holder.iconThree.setVisibility(View.VISIBLE);
        holder.iconOne.setVisibility(View.GONE);
        holder.iconTwo.setVisibility(View.GONE);
        holder.titleText.setText(bodyObject.getCityName());
        holder.getRoot().setBackgroundResource(WeatherIconUtils.getWeatherIconRes(bodyObject.getWeatherBackground()));
    }


    @Override
    public DailyForecastBinding createCardHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return DailyForecastBinding.inflate(inflater, parent, false);
    }
}
