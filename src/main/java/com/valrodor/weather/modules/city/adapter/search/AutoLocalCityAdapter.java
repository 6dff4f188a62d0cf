/*
 * Shows the auto-located city chip on the add-city screen. An item with an empty city name is
 * shown as the placeholder text on the unselected background; otherwise its name is shown on the
 * highlighted background. An offline tap only reloads hot cities. On the placeholder a tap asks
 * the presenter to locate; on a real city it posts the city as selected through CityManager and
 * closes the hosting Activity.
 */
package com.valrodor.weather.modules.city.adapter.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrodor.weather.R;
import com.valrodor.weather.city.bean.AutoLocalCityItem;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.common.DeviceInfo;
import com.valrodor.weather.common.ShapeDrawables;
import com.valrodor.weather.modules.city.addcity.AddCityPresenter;

import flyme.support.v7.widget.RecyclerView;

import binder.BaseItemBinder;

public class AutoLocalCityAdapter extends BaseItemBinder<AutoLocalCityItem, AutoLocalCityAdapter.AutoLocalCityHolder> {

    private final AddCityPresenter callback;
    public AutoLocalCityAdapter(AddCityPresenter callback) {
        this.callback = callback;
    }

    private void onItemClick(AutoLocalCityHolder holder, AutoLocalCityItem item, View v) {
        // Offline taps stop here after the presenter reloads hot cities, so neither locating nor
        // selection happens.
        if (!DeviceInfo.isNetworkConnected(v.getContext())) {
            callback.loadHotCities();
            return;
        }

        // the placeholder text means no city has been located yet
        if ("定位".equals(holder.cityNameView.getText().toString())) {
            if (callback != null) {
                callback.locate();
            }
        } else {
            CityManager.getInstance().postSelectedChanged(item);
            if (v.getContext() != null && v.getContext() instanceof Activity) {
                ((Activity) v.getContext()).finish();
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void bindItem(@NonNull AutoLocalCityHolder holder, @NonNull AutoLocalCityItem item) {
        // The item is also kept on the holder, though the click handler uses the item captured by
        // the lambda.
        holder.item = item;
        if (TextUtils.isEmpty(item.getCityName())) {
            holder.cityNameView.setText("定位");
            // Both branches draw a rounded solid background with radius 4; only the color differs,
            // and the two colors are the unselected and selected ones HotCityAdapter uses.
            holder.itemView.setBackground(ShapeDrawables.roundedSolid(4,
                    Color.parseColor("#F8F9FA")));
        } else {
            holder.cityNameView.setText(item.getCityName());
            holder.itemView.setBackground(ShapeDrawables.roundedSolid(4,
                    Color.parseColor("#194896E6")));
        }
        holder.itemView.setOnClickListener(v -> onItemClick(holder, item, v));

    }


    @NonNull
    @Override
    protected AutoLocalCityHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View viewRoot = inflater.inflate(R.layout.auto_local_city_item, parent, false);
        return new AutoLocalCityHolder(viewRoot);
    }

    @Override
    protected void onViewRecycled(@NonNull AutoLocalCityHolder holder) {
        super.onViewRecycled(holder);
    }


    static class AutoLocalCityHolder extends RecyclerView.ViewHolder {
        public TextView cityNameView;
        public AutoLocalCityItem item;

        AutoLocalCityHolder(View viewRoot) {
            super(viewRoot);
            cityNameView = (TextView) viewRoot.findViewById(R.id.city_name_view);
        }
    }
}
