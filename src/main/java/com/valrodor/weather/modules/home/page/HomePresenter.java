/*
 * Loads weather for a city and turns the response into the ordered list of card data items that
 * the home page view renders. loadCityWeather fetches on the io scheduler and hands the result to
 * onWeatherLoaded or onWeatherError on the main thread. refreshCityWeather reads
 * repository.loadWeather synchronously on the caller's thread. Both share the requesting flag, so
 * a call made while it is set returns at once. buildCards alone decides which cards appear and in
 * what order.
 */
package com.valrodor.weather.modules.home.page;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.valrodor.base.gmvp.presenter.BasePresenter;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.log.AppLogger;
import com.valrodor.weather.modules.home.page.binder.BlankCard;
import com.valrodor.weather.modules.home.page.binder.CurrentWeatherBinder;
import com.valrodor.weather.modules.home.page.binder.DailyCard;
import com.valrodor.weather.modules.home.page.binder.DividerCard;
import com.valrodor.weather.modules.home.page.binder.FortyCard;
import com.valrodor.weather.modules.home.page.binder.IndexCardBinder;
import com.valrodor.weather.modules.home.page.binder.NewsCardBinder;
import com.valrodor.weather.modules.home.page.binder.PaddingCard;
import com.valrodor.weather.modules.home.page.binder.TodayTomorrowBinder;
import com.valrodor.weather.modules.home.page.view.main.bean.ValueBean;
import com.valrodor.weather.modules.home.page.view.main.bean.WeatherResponse;
import com.valrodor.weather.repository.WeatherRepository;

import lifecycle.LifecycleProvider;
import lifecycle.event.FragmentEvent;

import java.util.ArrayList;

/**
 * The Disposable returned by subscribe is not kept; the subscription's lifetime comes from
 * bindUntilEvent(DESTROY) instead.
 */
@SuppressLint("CheckResult")
public class HomePresenter extends BasePresenter implements WeatherPagePresenter {

    private final WeatherPageView view;
    private final WeatherRepository repository;

    /**
     * Set when a request starts and cleared on its result or error; both entry points check it
     * first, so overlapping calls are dropped rather than queued.
     */
    private boolean requesting = false;

    public HomePresenter(@NonNull LifecycleProvider<FragmentEvent> provider, @NonNull WeatherPageView view) {
        super(provider);
        this.view = view;
        // Hands this presenter to the view right away, before the repository is fetched.
        this.view.attachView(this);
        repository = WeatherRepository.getInstance();
    }

    /**
     * Runs on the main thread because of observeOn, so it can touch the view directly; the flag is
     * cleared only after the cards are handed over.
     */
    private void onWeatherLoaded(WeatherResponse response) throws Exception {
        ArrayList<Object> cards = buildCards(response);
        view.showRefreshedData(cards);
        requesting = false;
    }

    /**
     * Logs the failure, stops the view's refresh indicator and clears the flag so a later call can
     * start a new request.
     */
    private void onWeatherError(Throwable err) throws Exception {
        AppLogger.logError("WeatherInfoPresenter", "getWeatherFromServer error");
        AppLogger.logException(err);
        view.hideRefreshing();
        requesting = false;
    }

    @Override
    public void loadCityWeather(NewCityItem city) {
        if (requesting) {
            return;
        }
        requesting = true;
        // Work runs on the io scheduler and results return on the main thread; the stream ends
        // when the fragment reaches DESTROY, so no callback reaches a destroyed view.
        repository.fetchWeather(city).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
                .compose(provider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::onWeatherLoaded, this::onWeatherError);
    }

    @Override
    public void refreshCityWeather(NewCityItem city) {
        if (requesting) {
            return;
        }
        requesting = true;
        // Blocking call on the current thread, so the flag is set and cleared within this one
        // method.
        WeatherResponse weatherResponse = repository.loadWeather(city);
        requesting = false;
        // A null response asks the view to retry when the network is available; otherwise the
        // cards go to showWeatherData rather than showRefreshedData.
        if (weatherResponse == null) {
            view.retryIfNetworkAvailable();
        } else {
            ArrayList<Object> cards = buildCards(weatherResponse);
            view.showWeatherData(cards);
        }
    }

    // 构建天气卡片数据
    private ArrayList<Object> buildCards(WeatherResponse weatherResponse) {
        ArrayList<Object> items = new ArrayList<>();
        // If the response, its value or its city is missing, the result is an empty list, not a
        // partial set of cards.
        if (weatherResponse != null && weatherResponse.getValue() != null && weatherResponse.getValue().getCity() != null) {
            // The add order is the display order: current, today and tomorrow, daily, blank,
            // forty, index, divider, news and padding, nine items in all.
            ValueBean value = weatherResponse.getValue();
            // The id is read once and passed to the cards that take only the id rather than the
            // whole city.
            int cityId = value.getCity().getCityId();
            // 构建天气卡片数据
            items.add(new CurrentWeatherBinder.CurrentWeatherData(value.getCity(), value.getRealtime(), value.getUnusual(), value.getAlarms()));
            items.add(new TodayTomorrowBinder.TodayTomorrowData(value.getCity(), value.getHourlys(), value.getTomorrow(), value.getUnusual(), value.getRealtime()));
            items.add(new DailyCard.DailyCardData(value.getCity(), value.getWeathers(), value.getUnusual()));
            items.add(new BlankCard.BlankCardData());
            items.add(new FortyCard.FortyCardData(cityId, value.getForty()));
            items.add(new IndexCardBinder.IndexCardData(value.getCity(), value.getIndexes()));
            items.add(new DividerCard.DividerCardData());
            items.add(new NewsCardBinder.NewsData(cityId));
            items.add(new PaddingCard.PaddingCardData());
        }
        return items;
    }
}
