/*
 * Wraps R.layout.forty_view, a LinearLayout root with nineteen required children. They are a
 * status text and arrow, empty and content layouts, a weather container, and two parallel groups,
 * temp and rain. Each group has an icon, count, label and empty view, plus month and day text
 * beside a date layout. inflate uses the parent only for layout parameters, adds the root itself
 * when asked, and calls bind. bind walks the ids in layout order and returns only when all are
 * found; otherwise it throws, naming the first one that is absent.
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
 * Binds the views of R.layout.forty_view. Every field is non-null once bind returns, because any
 * missing view makes bind throw.
 */
public final class FortyViewBinding implements ViewBinding {
  /**
   * Set from the view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Each group has its own fields for count, label, empty view, date layout, month and day text,
   * so renaming an id in one group leaves its twin in the other untouched.
   */
  @NonNull
  public final TextView rainCountText;

  @NonNull
  public final LinearLayout rainDateLayout;

  @NonNull
  public final TextView rainDayText;

  @NonNull
  public final TextView rainEmptyView;

  @NonNull
  public final ImageView rainIcon;

  @NonNull
  public final TextView rainLabelText;

  @NonNull
  public final TextView rainMonthText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tempCountText;

  @NonNull
  public final LinearLayout tempDateLayout;

  @NonNull
  public final TextView tempDayText;

  @NonNull
  public final TextView tempEmptyView;

  @NonNull
  public final TextView tempLabelText;

  @NonNull
  public final TextView tempMonthText;

  @NonNull
  public final ImageView tempTrendIcon;

  @NonNull
  public final LinearLayout weatherContainer;

  /**
   * Parameters are in alphabetical order by field name. With so many TextView and LinearLayout
   * parameters, a swapped argument still compiles but binds the wrong view.
   */
  private FortyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout emptyLayout,
      @NonNull TextView rainCountText, @NonNull LinearLayout rainDateLayout,
      @NonNull TextView rainDayText, @NonNull TextView rainEmptyView, @NonNull ImageView rainIcon,
      @NonNull TextView rainLabelText, @NonNull TextView rainMonthText,
      @NonNull TextView statusText, @NonNull TextView tempCountText,
      @NonNull LinearLayout tempDateLayout, @NonNull TextView tempDayText,
      @NonNull TextView tempEmptyView, @NonNull TextView tempLabelText,
      @NonNull TextView tempMonthText, @NonNull ImageView tempTrendIcon,
      @NonNull LinearLayout weatherContainer) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.rainCountText = rainCountText;
    this.rainDateLayout = rainDateLayout;
    this.rainDayText = rainDayText;
    this.rainEmptyView = rainEmptyView;
    this.rainIcon = rainIcon;
    this.rainLabelText = rainLabelText;
    this.rainMonthText = rainMonthText;
    this.statusText = statusText;
    this.tempCountText = tempCountText;
    this.tempDateLayout = tempDateLayout;
    this.tempDayText = tempDayText;
    this.tempEmptyView = tempEmptyView;
    this.tempLabelText = tempLabelText;
    this.tempMonthText = tempMonthText;
    this.tempTrendIcon = tempTrendIcon;
    this.weatherContainer = weatherContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout root itself is returned, which bind needs for its
    // LinearLayout cast.
    View root = inflater.inflate(R.layout.forty_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in layout order, and only the first missing one is reported.
    missingId: {
      id = R.id.status_text;
      // findViewById searches the whole subtree from the root; a view of the wrong class under
      // this id throws ClassCastException instead of the missing-view error.
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = (ImageView) rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = (LinearLayout) rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.weather_container;
      LinearLayout weatherContainer = (LinearLayout) rootView.findViewById(id);
      if (weatherContainer == null) {
        break missingId;
      }

      id = R.id.temp_trend_icon;
      ImageView tempTrendIcon = (ImageView) rootView.findViewById(id);
      if (tempTrendIcon == null) {
        break missingId;
      }

      id = R.id.temp_count_text;
      TextView tempCountText = (TextView) rootView.findViewById(id);
      if (tempCountText == null) {
        break missingId;
      }

      id = R.id.temp_label_text;
      TextView tempLabelText = (TextView) rootView.findViewById(id);
      if (tempLabelText == null) {
        break missingId;
      }

      id = R.id.temp_empty_view;
      TextView tempEmptyView = (TextView) rootView.findViewById(id);
      if (tempEmptyView == null) {
        break missingId;
      }

      // The month and day texts that follow are searched from the root, not from tempDateLayout,
      // so they are found wherever they sit in the tree.
      id = R.id.temp_date_layout;
      LinearLayout tempDateLayout = (LinearLayout) rootView.findViewById(id);
      if (tempDateLayout == null) {
        break missingId;
      }

      id = R.id.temp_month_text;
      TextView tempMonthText = (TextView) rootView.findViewById(id);
      if (tempMonthText == null) {
        break missingId;
      }

      id = R.id.temp_day_text;
      TextView tempDayText = (TextView) rootView.findViewById(id);
      if (tempDayText == null) {
        break missingId;
      }

      id = R.id.rain_icon;
      ImageView rainIcon = (ImageView) rootView.findViewById(id);
      if (rainIcon == null) {
        break missingId;
      }

      id = R.id.rain_count_text;
      TextView rainCountText = (TextView) rootView.findViewById(id);
      if (rainCountText == null) {
        break missingId;
      }

      id = R.id.rain_label_text;
      TextView rainLabelText = (TextView) rootView.findViewById(id);
      if (rainLabelText == null) {
        break missingId;
      }

      id = R.id.rain_empty_view;
      TextView rainEmptyView = (TextView) rootView.findViewById(id);
      if (rainEmptyView == null) {
        break missingId;
      }

      id = R.id.rain_date_layout;
      LinearLayout rainDateLayout = (LinearLayout) rootView.findViewById(id);
      if (rainDateLayout == null) {
        break missingId;
      }

      id = R.id.rain_month_text;
      TextView rainMonthText = (TextView) rootView.findViewById(id);
      if (rainMonthText == null) {
        break missingId;
      }

      id = R.id.rain_day_text;
      TextView rainDayText = (TextView) rootView.findViewById(id);
      if (rainDayText == null) {
        break missingId;
      }

      // Argument order here follows the constructor, not the lookups above; statusText, for
      // example, is looked up first but passed twelfth, counting the root.
      return new FortyViewBinding((LinearLayout) rootView, arrowIcon, contentLayout, emptyLayout,
          rainCountText, rainDateLayout, rainDayText, rainEmptyView, rainIcon, rainLabelText,
          rainMonthText, statusText, tempCountText, tempDateLayout, tempDayText, tempEmptyView,
          tempLabelText, tempMonthText, tempTrendIcon, weatherContainer);
    }
    // Example: a layout lacking rain_day_text passes all eighteen earlier checks and fails at the
    // last one, and the message ends with id/rain_day_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
