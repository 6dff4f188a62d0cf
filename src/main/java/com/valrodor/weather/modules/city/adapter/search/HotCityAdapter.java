/*
 * Shows hot cities as selectable chips on the add-city screen and toggles their selection on tap.
 * An online tap loads the saved cities from CityManager on the io scheduler and handles the result
 * on the main thread. An unselected city is added through AddCityPresenter.addCity, unless ten or
 * more cities are already saved, in which case a limit toast is shown. A selected city is
 * unselected only if the presenter reports it as added. One Toast field serves all rows and is
 * cancelled when any holder is recycled or detached.
 */
package com.valrodor.weather.modules.city.adapter.search;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valrodor.weather.R;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.common.DeviceInfo;
import com.valrodor.weather.common.ShapeDrawables;
import com.valrodor.weather.modules.city.addcity.AddCityPresenter;
import com.valrodor.weather.modules.city.search.view.hot.bean.HotCityItem;

import flyme.support.v7.widget.RecyclerView;

import binder.BaseItemBinder;

import scheduler.provider.DefaultSchedulerProvider;

import java.util.ArrayList;

public class HotCityAdapter extends BaseItemBinder<HotCityItem, HotCityAdapter.HotCityHolder> {

    final AddCityPresenter callback;

    public HotCityAdapter(AddCityPresenter callback) {
        this.callback = callback;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void bindItem(@NonNull HotCityHolder holder, @NonNull HotCityItem item) {
        holder.item = item;
        holder.cityNameView.setText(item.getCityName());
        // Background and text color both follow isSelect; the subscriber repeats the same two
        // expressions so a toggle repaints the chip without a rebind.
        holder.itemView.setBackground(ShapeDrawables.roundedSolid(4,
                Color.parseColor(item.isSelect() ? "#194896E6" : "#F8F9FA")));

        int color = item.isSelect() ? Color.parseColor("#4896E6") : ContextCompat.getColor(holder.itemView.getContext(), R.color.sub_title_color);

        holder.cityNameView.setTextColor(color);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (!DeviceInfo.isNetworkConnected(view.getContext())) {
                    callback.loadHotCities();
                    return;
                }
                // The returned Disposable is not stored, which is why CheckResult is suppressed on
                // bindItem.
                CityManager.getInstance().getCities(view.getContext())
                        .subscribeOn(DefaultSchedulerProvider.getInstance().io())
                        .observeOn(DefaultSchedulerProvider.getInstance().mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<ArrayList<NewCityItem>>() {
                            @Override
                            public void accept(ArrayList<NewCityItem> cities) {
                                if (!item.isSelect()) {
                                    // no more cities may be added once the limit is reached
                                    if (cities.size() >= 10) {
                                        // Cancelling the previous toast keeps repeated taps from
                                        // queuing several toasts.
                                        if (toast != null) {
                                            toast.cancel();
                                        }
                                        toast = Toast.makeText(view.getContext(), R.string.city_count_limit_title, Toast.LENGTH_SHORT);
                                        toast.show();
                                    } else {
                                        callback.addCity(item, true);
                                        item.setSelect(true);
                                    }
                                } else {//取消选择
                                    // Deselection here only clears the flag; this code does not
                                    // remove the city from the saved list.
                                    if (callback.isCityAdded(item)) {
                                        item.setSelect(false);
                                    }
                                }
                                int color = item.isSelect() ? Color.parseColor("#4896E6") : ContextCompat.getColor(holder.itemView.getContext(), R.color.sub_title_color);
                                holder.cityNameView.setTextColor(color);
                                holder.itemView.setBackground(ShapeDrawables.roundedSolid(4,
                                        Color.parseColor(item.isSelect() ? "#194896E6" : "#F8F9FA")));
                            }
                        });
            }
        });
    }

    /**
     * One toast is shared by all rows, so each new toast replaces the previous one, and it is
     * cancelled whenever any holder is recycled or detached.
     */
    public Toast toast;

    @NonNull
    @Override
    protected HotCityHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View viewRoot = inflater.inflate(R.layout.hot_city_item, parent, false);
        return new HotCityHolder(viewRoot);
    }

    @Override
    protected void onViewRecycled(@NonNull HotCityHolder holder) {
        super.onViewRecycled(holder);
        if (toast != null)
            toast.cancel();
    }

    @Override
    protected void onViewDetached(@NonNull HotCityHolder holder) {
        super.onViewDetached(holder);
        if (toast != null)
            toast.cancel();
    }

    static class HotCityHolder extends RecyclerView.ViewHolder {
        public TextView cityNameView;
        public HotCityItem item;

        HotCityHolder(View viewRoot) {
            super(viewRoot);
            cityNameView = (TextView) viewRoot.findViewById(R.id.city_name_view);
        }
    }
}
