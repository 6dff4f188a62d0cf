/*
 * Binds an already inflated view with a LinearLayout root, requiring six child views by id and
 * keeping the hourly, forecast and detail containers, the divider and the summary text in public
 * fields. There is no inflate method here, so callers create the view tree themselves and hand it
 * to bind.
 */
package com.valrodor.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrodor.weather.R;

public final class HourlyForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout hourlyContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout forecastContainer;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ConstraintLayout detailContainer;

  private HourlyForecastBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout hourlyContainer, @NonNull LinearLayout layout,
      @NonNull ImageView airQualityIcon, @NonNull View divider,
      @NonNull ConstraintLayout forecastContainer, @NonNull TextView summaryText,
      @NonNull ConstraintLayout detailContainer) {
    this.rootView = rootView;
    this.hourlyContainer = hourlyContainer;
    this.divider = divider;
    this.forecastContainer = forecastContainer;
    this.summaryText = summaryText;
    this.detailContainer = detailContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyForecastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and id is updated before each one, so a break leaves id at the
    // first absent view.
    missingId: {
      id = R.id.hourly_container;
      ConstraintLayout hourlyContainer = (ConstraintLayout) rootView.findViewById(id);
      if (hourlyContainer == null) {
        break missingId;
      }

      // Casts the root itself rather than searching for a child; this happens before the remaining
      // lookups, so a root that is not a LinearLayout throws ClassCastException even if a later
      // child is missing.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.air_quality_icon;
      ImageView airQualityIcon = (ImageView) rootView.findViewById(id);
      if (airQualityIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is fetched as a plain View, so any view type with this id is accepted.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.forecast_container;
      ConstraintLayout forecastContainer = (ConstraintLayout) rootView.findViewById(id);
      if (forecastContainer == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = (TextView) rootView.findViewById(id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.detail_container;
      ConstraintLayout detailContainer = (ConstraintLayout) rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      return new HourlyForecastBinding((LinearLayout) rootView, hourlyContainer, layout,
          airQualityIcon, divider, forecastContainer, summaryText, detailContainer);
    }
    // Resolves the int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
