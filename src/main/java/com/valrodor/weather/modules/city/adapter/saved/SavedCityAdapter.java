/*
 * Lists saved cities in the daily forecast layout for the city-management screen, with iconOne as
 * a remove button and iconTwo as a drag handle. Pressing the handle starts a drag through the
 * DragStartListener. When a row is moved, the holder's onItemMoved passes the binder's current
 * item list and both positions to CityManagePresenter.moveCity. Tapping remove asks the presenter
 * to delete the city at the holder's current adapter position. The holder is an inner class so it
 * can reach the presenter and the binder's item list.
 */
package com.valrodor.weather.modules.city.adapter.saved;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valrodor.weather.R;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.common.WeatherIconUtils;
import com.valrodor.weather.databinding.DailyForecastBinding;
import com.valrodor.weather.modules.city.CityManagePresenter;
import com.valrodor.weather.modules.city.touch.DragStartListener;
import com.valrodor.weather.modules.city.touch.TouchViewHolder;

import flyme.support.v7.widget.RecyclerView;

import binder.BaseItemBinder;
import binder.ItemList;

import java.util.ArrayList;

public class SavedCityAdapter extends BaseItemBinder<NewCityItem, SavedCityAdapter.SavedCityHolder> {
    private final CityManagePresenter presenter;
    private final DragStartListener dragHelper;

    public SavedCityAdapter(CityManagePresenter presenter, DragStartListener dragHelper) {
        this.presenter = presenter;
        this.dragHelper = dragHelper;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindItem(@NonNull SavedCityHolder holder, @NonNull NewCityItem item) {
        holder.binding.iconThree.setVisibility(View.GONE);
        holder.binding.iconOne.setVisibility(View.VISIBLE);
        holder.binding.iconTwo.setVisibility(View.VISIBLE);
        holder.binding.titleText.setText(item.getCityName());
        holder.binding.getRoot().setBackgroundResource(WeatherIconUtils.getWeatherIconRes(item.getWeatherBackground()));
        // Both listeners are reattached on every bind so a recycled holder acts on the item it now
        // shows.
        holder.binding.iconTwo.setOnTouchListener((v, event) -> onTouch(holder, v, event));
        holder.binding.iconOne.setOnClickListener(v -> onRemoveClick(item, holder, v));
    }

    // dragging starts as soon as the handle is pressed
    private boolean onTouch(SavedCityHolder holder, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragHelper.startDrag(holder);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the drag starts.
        return false;
    }

    private void onRemoveClick(NewCityItem item, SavedCityHolder holder, View v) {
        // The position is read at click time rather than bind time, so moves made since binding
        // are taken into account.
        presenter.deleteCity(item, holder.getAdapterPosition());
    }

    @NonNull
    @Override
    protected SavedCityHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View viewRoot = inflater.inflate(R.layout.daily_forecast, parent, false);
        return new SavedCityHolder(viewRoot);
    }

    class SavedCityHolder extends RecyclerView.ViewHolder implements TouchViewHolder {

        private final DailyForecastBinding binding;

        public SavedCityHolder(View viewRoot) {
            super(viewRoot);
            binding = DailyForecastBinding.bind(viewRoot);

        }

        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
            ItemList itemList = getItemList();
            // The move is skipped when the presenter or the item list is null; the raw ArrayList
            // cast requires getItems to return an ArrayList instance, or a ClassCastException is
            // thrown.
            if (presenter != null && itemList != null) {
                presenter.moveCity((ArrayList) itemList.getItems(), fromPosition, toPosition);
            }
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }
}
