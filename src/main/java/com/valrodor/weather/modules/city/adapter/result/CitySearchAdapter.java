/*
 * Binds each CityItem search result to a row whose label joins getName, getPname (only when
 * non-empty) and getCounname with commas. Tapping a row when offline only asks the
 * AddCityPresenter to reload hot cities. When online, the tap wraps the result in a NewCityItem
 * and passes it to addCity. The presenter given to the constructor is the only state the adapter
 * keeps, and it is used only from the click handler.
 */
package com.valrodor.weather.modules.city.adapter.result;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrodor.weather.R;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.common.DeviceInfo;
import com.valrodor.weather.modules.city.addcity.AddCityPresenter;
import com.valrodor.weather.modules.city.search.repository.bean.CityItem;

import flyme.support.v7.widget.RecyclerView;

import binder.BaseItemBinder;

public class CitySearchAdapter extends BaseItemBinder<CityItem, CitySearchAdapter.CitySearchHolder> {

    private AddCityPresenter callback;

    public CitySearchAdapter(AddCityPresenter callback) {
        this.callback = callback;
    }

    @Override
    protected void bindItem(@NonNull CitySearchHolder holder, @NonNull CityItem item) {
        // Label example: name "A", pname "B", counname "C" gives "A,B,C"; an empty pname gives
        // "A,C", because getCounname is always appended.
        String name = item.getName();
        if (!TextUtils.isEmpty(item.getPname())) {
            name = name + "," + item.getPname();
        }
        name = name + "," + item.getCounname();
        holder.cityNameView.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // An offline tap adds nothing: the presenter reloads hot cities and the handler
                // returns.
                if (!DeviceInfo.isNetworkConnected(view.getContext())) {
                    callback.loadHotCities();
                    return;
                }
                // Only the id and name are copied, with the numeric id stored as its decimal
                // string, and false is passed to addCity where HotCityAdapter passes true.
                NewCityItem city = new NewCityItem();
                city.setCityId(String.valueOf(item.getId()));
                city.setCityName(item.getName());
                callback.addCity(city, false);
            }
        });
    }

    @NonNull
    @Override
    protected CitySearchHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View viewRoot = inflater.inflate(R.layout.search_city_result_item, parent, false);
        return new CitySearchHolder(viewRoot);
    }


    static class CitySearchHolder extends RecyclerView.ViewHolder {

        public TextView cityNameView;

        CitySearchHolder(View viewRoot) {
            super(viewRoot);
            cityNameView = (TextView) viewRoot.findViewById(R.id.search_result_name);
        }
    }
}
