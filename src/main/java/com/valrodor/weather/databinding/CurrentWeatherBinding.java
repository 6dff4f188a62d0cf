/*
 * Turns an inflated R.layout.current_weather tree into one object holding thirteen typed child
 * views plus the root. inflate uses the parent only for layout parameters, adds the root by hand
 * when attachToParent is set, and defers to bind. bind checks each id in turn and casts each hit
 * to the type its field declares. It then either builds the object or throws a
 * NullPointerException carrying the resource name of the first id it failed to find.
 */
package com.valrodor.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrodor.weather.R;

/**
 * Binds the views of R.layout.current_weather. Every field is non-null once bind returns, because any
 * missing view makes bind throw.
 */
public final class CurrentWeatherBinding implements ViewBinding {
  /**
   * Holds the view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final LinearLayout alertLayout;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final ImageView aqiArrowIcon;

  @NonNull
  public final ImageView aqiIcon;

  @NonNull
  public final LinearLayout aqiLayout;

  @NonNull
  public final TextView aqiText;

  @NonNull
  public final TextView humidityText;

  @NonNull
  public final LinearLayout realtimeLayout;

  /**
   * Declared as TextView, so the view with this id must be a TextView or a subclass such as
   * Button; any other type makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView scenicButton;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView weatherText;

  @NonNull
  public final TextView windText;

  private CurrentWeatherBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertIcon,
      @NonNull LinearLayout alertLayout, @NonNull TextView alertText,
      @NonNull ImageView aqiArrowIcon, @NonNull ImageView aqiIcon, @NonNull LinearLayout aqiLayout,
      @NonNull TextView aqiText, @NonNull TextView humidityText,
      @NonNull LinearLayout realtimeLayout, @NonNull TextView scenicButton,
      @NonNull TextView tempText, @NonNull TextView weatherText, @NonNull TextView windText) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertLayout = alertLayout;
    this.alertText = alertText;
    this.aqiArrowIcon = aqiArrowIcon;
    this.aqiIcon = aqiIcon;
    this.aqiLayout = aqiLayout;
    this.aqiText = aqiText;
    this.humidityText = humidityText;
    this.realtimeLayout = realtimeLayout;
    this.scenicButton = scenicButton;
    this.tempText = tempText;
    this.weatherText = weatherText;
    this.windText = windText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.current_weather, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in layout order, and only the first missing one is reported.
    missingId: {
      id = R.id.realtime_layout;
      // findViewById searches the root and its descendants; a hit of another type fails the cast
      // with ClassCastException, not the missing-view error.
      LinearLayout realtimeLayout = (LinearLayout) rootView.findViewById(id);
      if (realtimeLayout == null) {
        break missingId;
      }

      id = R.id.temp_text;
      TextView tempText = (TextView) rootView.findViewById(id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.weather_text;
      TextView weatherText = (TextView) rootView.findViewById(id);
      if (weatherText == null) {
        break missingId;
      }

      id = R.id.wind_text;
      TextView windText = (TextView) rootView.findViewById(id);
      if (windText == null) {
        break missingId;
      }

      id = R.id.humidity_text;
      TextView humidityText = (TextView) rootView.findViewById(id);
      if (humidityText == null) {
        break missingId;
      }

      id = R.id.aqi_layout;
      LinearLayout aqiLayout = (LinearLayout) rootView.findViewById(id);
      if (aqiLayout == null) {
        break missingId;
      }

      id = R.id.aqi_icon;
      ImageView aqiIcon = (ImageView) rootView.findViewById(id);
      if (aqiIcon == null) {
        break missingId;
      }

      id = R.id.aqi_text;
      TextView aqiText = (TextView) rootView.findViewById(id);
      if (aqiText == null) {
        break missingId;
      }

      id = R.id.aqi_arrow_icon;
      ImageView aqiArrowIcon = (ImageView) rootView.findViewById(id);
      if (aqiArrowIcon == null) {
        break missingId;
      }

      id = R.id.scenic_button;
      TextView scenicButton = (TextView) rootView.findViewById(id);
      if (scenicButton == null) {
        break missingId;
      }

      id = R.id.alert_layout;
      LinearLayout alertLayout = (LinearLayout) rootView.findViewById(id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ImageView alertIcon = (ImageView) rootView.findViewById(id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = (TextView) rootView.findViewById(id);
      if (alertText == null) {
        break missingId;
      }

      // Constructor arguments run in alphabetical order, unlike the lookups. Many share the
      // TextView type, so swapping two of them still compiles but binds the wrong view.
      return new CurrentWeatherBinding((LinearLayout) rootView, alertIcon, alertLayout, alertText,
          aqiArrowIcon, aqiIcon, aqiLayout, aqiText, humidityText, realtimeLayout, scenicButton,
          tempText, weatherText, windText);
    }
    // Example: if temp_text is absent, id still equals R.id.temp_text and the message ends with
    // id/temp_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
