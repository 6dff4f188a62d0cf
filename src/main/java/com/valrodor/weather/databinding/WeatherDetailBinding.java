/*
 * Binds the weather_detail layout, a ConstraintLayout that must contain ten specific children: a
 * refresh button, a city name, a weather image, three arrow images, an update time, a temperature
 * value, a temperature unit and a description. inflate builds the detached tree, optionally
 * attaches it, and calls bind, which checks each child in a fixed order and throws naming the
 * first absent id. The refresh button, city name and update time are kept as public fields.
 */
package com.valrodor.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrodor.weather.R;

public final class WeatherDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final TextView cityNameText;

  @NonNull
  public final TextView updateTimeText;

  private WeatherDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button refreshButton,
      @NonNull TextView cityNameText, @NonNull ImageView weatherIcon, @NonNull ImageView arrowRight,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowDown, @NonNull TextView updateTimeText,
      @NonNull TextView tempValue, @NonNull TextView tempUnit, @NonNull TextView weatherDescText) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.cityNameText = cityNameText;
    this.updateTimeText = updateTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so root is the ConstraintLayout; addView then attaches it when
    // requested.
    View root = inflater.inflate(R.layout.weather_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is reassigned before every lookup, it holds the id being searched when a break
    // happens; for example, a layout lacking img_left but containing the four views before it
    // reports img_left.
    missingId: {
      id = R.id.btn_refresh;
      Button refreshButton = (Button) rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.city_name_text;
      TextView cityNameText = (TextView) rootView.findViewById(id);
      if (cityNameText == null) {
        break missingId;
      }

      id = R.id.img_weather;
      ImageView weatherIcon = (ImageView) rootView.findViewById(id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView arrowRight = (ImageView) rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView arrowLeft = (ImageView) rootView.findViewById(id);
      if (arrowLeft == null) {
        break missingId;
      }

      // Every image view is required, so a layout variant without the down arrow fails to bind at
      // this step.
      id = R.id.img_down;
      ImageView arrowDown = (ImageView) rootView.findViewById(id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.update_time_text;
      TextView updateTimeText = (TextView) rootView.findViewById(id);
      if (updateTimeText == null) {
        break missingId;
      }

      id = R.id.temp_value;
      TextView tempValue = (TextView) rootView.findViewById(id);
      if (tempValue == null) {
        break missingId;
      }

      id = R.id.temp_unit;
      TextView tempUnit = (TextView) rootView.findViewById(id);
      if (tempUnit == null) {
        break missingId;
      }

      id = R.id.weather_desc_text;
      TextView weatherDescText = (TextView) rootView.findViewById(id);
      if (weatherDescText == null) {
        break missingId;
      }

      // All ten lookups succeeded by now; a root that is not a ConstraintLayout still throws
      // ClassCastException at this cast.
      return new WeatherDetailBinding((ConstraintLayout) rootView, refreshButton, cityNameText,
          weatherIcon, arrowRight, arrowLeft, arrowDown, updateTimeText, tempValue, tempUnit,
          weatherDescText);
    }
    // The message carries the full resource name, for example com.valrodor.weather:id/btn_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
