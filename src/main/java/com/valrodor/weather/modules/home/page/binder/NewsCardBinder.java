/*
 * Places a WeatherFragment for a city inside a list item. bindItem gives the item view an id and
 * posts the work. showNewsFragment then replaces whatever sits in that view with a new fragment
 * carrying the city id. The holder's loaded flag and loadedCityId record what was committed, and
 * bindItem reads them to skip a city the holder already shows.
 */
package com.valrodor.weather.modules.home.page.binder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.belvelor.xingkong.ui.topic.WeatherFragment;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.log.AppLogger;
import com.valrodor.weather.R;

import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.widget.RecyclerView;

import binder.BaseItemBinder;

public class NewsCardBinder extends BaseItemBinder<NewsCardBinder.NewsData, NewsCardBinder.NewsViewHolder> {

    @Override @NonNull
    protected NewsViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.news_card,parent,false);
        return new NewsViewHolder(view);
    }

    @Override
    protected long getItemId(@androidx.annotation.NonNull NewsData item) {
        // The city id doubles as the stable item id, so each city maps to exactly one id.
        return item.getCityId();
    }

    @Override
    protected void bindItem(@androidx.annotation.NonNull NewsViewHolder holder, @androidx.annotation.NonNull NewsData item) {
        // A holder that already hosts the fragment for this city is left alone, so rebinding never
        // adds a second one.
        if (holder.loaded && holder.loadedCityId == item.getCityId()) return;


        // A fresh id gives the transaction a container that matches this item only. A holder bound
        // again before its posted commit ran keeps its id, so that commit still finds its container.
        int viewId = holder.itemView.getId() != View.NO_ID ? holder.itemView.getId() : View.generateViewId();
        holder.itemView.setId(viewId);
        // Posting defers the transaction to a later turn of the main message loop, after the
        // current bind returns, so the fragment manager looks up the container by id once the item
        // view has been handed back to the list.
        holder.itemView.post(() -> showNewsFragment(holder,item,viewId));
    }

    private void showNewsFragment(NewsViewHolder holder, NewsData item, int viewId) {
        try {
            // Only an AppCompatActivity context supplies the fragment manager used here; with any
            // other context nothing is committed and loaded stays false, so the next bind tries
            // again.
            if (holder.itemView.getContext() instanceof AppCompatActivity) {
                 AppCompatActivity activity = (AppCompatActivity) holder.itemView.getContext();
                WeatherFragment fragment = new WeatherFragment();
                fragment.setOnWeatherActionListener(new WeatherFragment.OnWeatherActionListener() {
                    @Override
                    public void onNewsClicked(int pos) {
                        // The clicked news position is sent as the event value in string form.
                        UsageStatsHelper.get().onEventValue("yc_home_click_news",String.valueOf(pos));
                    }

                    @Override
                    public void onConsultClicked() {
                        UsageStatsHelper.get().onEvent2("yc_home_click_more_news");
                    }
                });
                Bundle bundle = new Bundle();
                // The fragment receives the city only through this cityId argument.
                bundle.putInt("cityId",item.getCityId());
                fragment.setArguments(bundle);
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // replace removes any fragment already in this container, so moving a holder to
                // another city swaps the news instead of stacking a second fragment.
                transaction.replace(viewId, fragment);
                // Unlike commit, this does not throw when the activity has already saved its
                // state; the cost is that the change can be missing after a state restore.
                transaction.commitAllowingStateLoss();
                // The flags are set only after the commit call returns, so an exception above
                // leaves them unset and a later bind retries.
                holder.loaded = true;
                holder.loadedCityId = item.getCityId();
            }
        } catch (Exception e) {
            // Failures are logged, not rethrown, so one item that cannot host its fragment does
            // not stop binding.
            AppLogger.logException(e);
            AppLogger.debug("NewsBinder",e.getMessage());
        }

    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * True once a fragment has been committed into this holder's view.
         */
        public boolean loaded;

        /**
         * City whose fragment this holder hosts, valid while loaded is true.
         */
        public int loadedCityId;
    }

    public static class NewsData {
        private final int cityId;
        public NewsData(int cityId) {
            this.cityId = cityId;
        }
        public int getCityId() {
            return cityId;
        }
    }
}
