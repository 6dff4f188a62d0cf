/*
 * Fills the current-conditions card from a CurrentWeatherData holder. Realtime values supply the
 * temperature, condition, wind, humidity and air-quality text. The card also shows a scenic-spots
 * button when the city has that flag, and a single alert strip. bindCard is the only place where
 * data reaches the views. Each tap handler opens a screen through ActivityNavigator with the
 * city's id and records a usage event. createCardHolder inflates the layout that bindCard later
 * fills, and the nested CurrentWeatherData carries the four inputs.
 */
package com.valrodor.weather.modules.home.page.binder;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.common.ShapeDrawables;
import com.valrodor.weather.common.WeatherIconUtils;
import com.valrodor.weather.databinding.CurrentWeatherBinding;
import com.valrodor.weather.hf.ActivityNavigator;
import com.valrodor.weather.modules.home.page.view.main.bean.AlarmBean;
import com.valrodor.weather.modules.home.page.view.main.bean.CityBean;
import com.valrodor.weather.modules.home.page.view.main.bean.RealtimeBean;
import com.valrodor.weather.modules.home.page.view.main.bean.UnusualBean;
import com.valrodor.weather.R;

import binder.BaseCardBinder;

import java.util.List;

public class CurrentWeatherBinder extends BaseCardBinder<CurrentWeatherBinder.CurrentWeatherData, CurrentWeatherBinding> {

    @SuppressLint("SetTextI18n")
    @Override
    public void bindCard(@NonNull CurrentWeatherBinding binding, @NonNull CurrentWeatherData data) {


        // Views tied to realtime conditions are written only when realtime data exists. With null
        // realtime these views, realtimeLayout included, keep whatever state they already had,
        // while the AQI button, scenic button and alert strip below are still bound.
        if (data.getRealtime2() != null) {
            RealtimeBean realtimeBean = data.getRealtime2();
            binding.tempText.setText(String.valueOf(realtimeBean.getTemp()));


            binding.realtimeLayout.setVisibility(View.VISIBLE);
            binding.weatherText.setText(realtimeBean.getWeather());//天气状况
            // Wind text is the direction and the force joined by a space, with a fixed unit suffix
            // after the force.
            binding.windText.setText(realtimeBean.getWd() + " " + realtimeBean.getWs() + "级");
            binding.humidityText.setText("湿度 " + realtimeBean.getSd() + "%");

            //AQI-- 空气质量
            binding.aqiText.setText(realtimeBean.getAqi() + " " + "空气" + realtimeBean.getQuality());
            binding.aqiText.setText(realtimeBean.getAqi() + " " + realtimeBean.getQuality());
            // One color, derived from the quality string, tints the AQI text and both AQI icons,
            // so the three always agree.
            int color = WeatherIconUtils.getAqiColor(realtimeBean.getQuality());
            binding.aqiText.setTextColor(color);
            binding.aqiIcon.setImageTintList(ColorStateList.valueOf(color));
            binding.aqiArrowIcon.setImageTintList(ColorStateList.valueOf(color));
        }

        // The AQI background and click handler are set even when realtime is null; the handler
        // reads the city id only at tap time, through the captured data.
        binding.aqiLayout.setBackground(ShapeDrawables.roundedSolid(6, ContextCompat.getColor(binding.getRoot().getContext(), R.color.home_aqi_background)));
        binding.aqiLayout.setOnClickListener(v -> {
            ActivityNavigator.startAirQuality(v.getContext(),data.getCity().getCityId());
            UsageStatsHelper.get().onEvent2("yc_home_click_air_quality");
        });
        // Both branches set visibility, so a recycled card that showed the button for a scenic
        // city hides it again for a non-scenic one.
        if (data.getCity().isScenic()) {
            binding.scenicButton.setVisibility(View.VISIBLE);
            binding.scenicButton.setOnClickListener(v -> {
                ActivityNavigator.startScenicHome(v.getContext(), data.getCity().getCityId(),data.getCity().getName());
                UsageStatsHelper.get().onEvent2("yc_home_click_spots_nearby_button");
            });

        } else {
            binding.scenicButton.setVisibility(View.GONE);
        }


        // The alert strip shows at most one message, picked in order: the first alarm in the list,
        // else the unusual bean's realtime title if non-empty, else nothing. Example: one alarm
        // plus an unusual title shows the alarm, and a tap opens the alert screen rather than the
        // anomaly screen.
        if (data.alarms != null && !data.alarms.isEmpty()) {
            //天气预警
            AlarmBean alarmBean = data.alarms.get(0);

            binding.alertLayout.setVisibility(View.VISIBLE);
            binding.alertLayout.setBackground(ShapeDrawables.roundedRadii(new float[]{6f,6f,0f,0f,0f,0f,6f,6f}, ContextCompat.getColor(binding.getRoot().getContext(), R.color.home_alert_background)));
            binding.alertText.setText(alarmBean.getName());
            binding.alertIcon.setImageResource(R.drawable.home_alarm_icon);

            // alarmBean is captured by the lambda, so the logged name is always that of the alarm
            // whose text is displayed.
            binding.alertLayout.setOnClickListener(v -> {
                ActivityNavigator.startAlertWeather(v.getContext(),data.getCity().getCityId(),data.getCity().getName());
                UsageStatsHelper.get().onEventProperties("yc_home_click_warning", UsageStatsHelper.mapOf("name",alarmBean.getName()));
            });


        } else if (data.unusual != null) {
            String realtimeTitle = data.getUnusual().getRealtime();
            if (TextUtils.isEmpty(realtimeTitle)) {
                binding.alertLayout.setVisibility(View.GONE);
            } else {
                binding.alertLayout.setVisibility(View.VISIBLE);
                binding.alertLayout.setBackground(ShapeDrawables.roundedRadii(new float[]{6f,6f,0f,0f,0f,0f,6f,6f}, ContextCompat.getColor(binding.getRoot().getContext(), R.color.home_alert_background)));
                binding.alertText.setText(realtimeTitle);
                binding.alertIcon.setImageResource(R.drawable.home_anomaly_icon);
                binding.alertLayout.setOnClickListener(v -> {
                    // This card passes 2 as the last argument, where the two-day card passes 3 to
                    // the same launcher.
                    ActivityNavigator.startAnomalyCity(v.getContext(),data.getCity().getCityId(),data.getCity().getName(),2);
                    UsageStatsHelper.get().onEventProperties("yc_home_click_anomaly", UsageStatsHelper.mapOf("name", realtimeTitle));
                });
            }
        } else {
            // Neither alarms nor an unusual bean: the strip is hidden, so a recycled card drops an
            // alert from its previous binding.
            binding.alertLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public CurrentWeatherBinding createCardHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return CurrentWeatherBinding.inflate(inflater, parent, false);
    }

    /**
     * Input for bindCard. city must be non-null because every tap handler reads its id; realtime,
     * unusual and alarms may each be null, and bindCard checks each before use.
     */
    public static class CurrentWeatherData {
        private final CityBean city;
        private final RealtimeBean realtime;
        private final UnusualBean unusual;
        private final List<AlarmBean> alarms;


        public CurrentWeatherData(@NonNull CityBean city, RealtimeBean realtimeBean, UnusualBean unusualBean, List<AlarmBean> alarms) {
            this.city = city;
            this.realtime = realtimeBean;
            this.unusual = unusualBean;
            this.alarms  = alarms;
        }

        public List<AlarmBean> getAlarms() {
            return alarms;
        }

        public CityBean getCity() {
            return city;
        }

        public RealtimeBean getRealtime2() {
            return realtime;
        }

        public UnusualBean getUnusual() {
            return unusual;
        }
    }
}
