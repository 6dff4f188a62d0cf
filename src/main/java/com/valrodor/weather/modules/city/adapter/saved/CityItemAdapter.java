/*
 * Card binder for saved cities that shows the name, weather status, temperature, an auto-locate
 * marker and a weather background. A tap publishes the city as the selected one through
 * CityManager and closes the hosting Activity. Item ids come from the city id, so the list can
 * track cards by city.
 */
package com.valrodor.weather.modules.city.adapter.saved;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.common.WeatherIconUtils;
import com.valrodor.weather.databinding.CityItemBinding;

import binder.BaseCardBinder;

public class CityItemAdapter extends BaseCardBinder<NewCityItem, CityItemBinding> {

    @Override
    protected long getItemId(@NonNull NewCityItem bodyObject) {
        return Long.parseLong(bodyObject.getCityId()) ;
    }

    @Override
    public void bindCard(@NonNull CityItemBinding holder, @NonNull NewCityItem item) {
        holder.iconView.setVisibility(item.isAutoLocate() ? View.VISIBLE : View.GONE);
        holder.titleText.setText(item.getCityName());
        holder.unitText.setText(item.getWeatherStatus());
        // The degree sign is appended even when the temperature is empty, so the next line hides
        // the value view in that case rather than showing a lone "°".
        holder.valueText.setText(item.getTemperature() + "°");
        holder.valueText.setVisibility(TextUtils.isEmpty(item.getTemperature()) ? View.GONE : View.VISIBLE);
        holder.unitText.setVisibility(TextUtils.isEmpty(item.getWeatherStatus()) ? View.GONE : View.VISIBLE);
        holder.getRoot().setBackgroundResource(WeatherIconUtils.getWeatherIconRes(item.getWeatherBackground()));
        holder.getRoot().setOnClickListener(v -> {
            // The selection is posted before finishing so it is sent before the screen closes; the
            // Activity is finished only when the view's context is an Activity.
            CityManager.getInstance().postSelectedChanged(item);
            if (v.getContext() != null && v.getContext() instanceof Activity) {
                ((Activity) v.getContext()).finish();
            }
        });
    }

    @Override
    public CityItemBinding createCardHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return CityItemBinding.inflate(inflater, parent, false);
    }
}
