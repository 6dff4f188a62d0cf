/*
 * Wraps R.layout.daily_card: a CustomHorizontalScrollView, a day container, a LineChart and three
 * anomaly views, all found under one LinearLayout root. inflate resolves layout parameters against
 * the parent without attaching and adds the root itself when asked. It then calls bind, which
 * either returns the filled object or throws, naming the first missing id.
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

import com.valrodor.chart.charts.LineChart;
import com.valrodor.weather.widget.CustomHorizontalScrollView;
import com.valrodor.weather.R;

/**
 * Binds the views of R.layout.daily_card. Every field is non-null once bind returns, because any
 * missing view makes bind throw.
 */
public final class DailyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView anomalyArrow;

  @NonNull
  public final LinearLayout anomalyLayout;

  @NonNull
  public final TextView anomalyText;

  @NonNull
  public final LinearLayout dayContainer;

  /**
   * The layout must declare scroll_view with this exact class or a subclass; a plain
   * HorizontalScrollView under the same id makes bind throw ClassCastException.
   */
  @NonNull
  public final CustomHorizontalScrollView scrollView;

  /**
   * The same rule applies: the view under temp_chart must be this LineChart type.
   */
  @NonNull
  public final LineChart tempChart;

  private DailyCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView anomalyArrow,
      @NonNull LinearLayout anomalyLayout, @NonNull TextView anomalyText,
      @NonNull LinearLayout dayContainer, @NonNull CustomHorizontalScrollView scrollView,
      @NonNull LineChart tempChart) {
    this.rootView = rootView;
    this.anomalyArrow = anomalyArrow;
    this.anomalyLayout = anomalyLayout;
    this.anomalyText = anomalyText;
    this.dayContainer = dayContainer;
    this.scrollView = scrollView;
    this.tempChart = tempChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_card, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; the inflater never attaches, so the root is added at most
      // once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in layout order, and only the first missing one is reported.
    missingId: {
      id = R.id.scroll_view;
      CustomHorizontalScrollView scrollView = (CustomHorizontalScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.day_container;
      LinearLayout dayContainer = (LinearLayout) rootView.findViewById(id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.temp_chart;
      LineChart tempChart = (LineChart) rootView.findViewById(id);
      if (tempChart == null) {
        break missingId;
      }

      id = R.id.anomaly_layout;
      LinearLayout anomalyLayout = (LinearLayout) rootView.findViewById(id);
      if (anomalyLayout == null) {
        break missingId;
      }

      id = R.id.anomaly_text;
      TextView anomalyText = (TextView) rootView.findViewById(id);
      if (anomalyText == null) {
        break missingId;
      }

      id = R.id.anomaly_arrow;
      ImageView anomalyArrow = (ImageView) rootView.findViewById(id);
      if (anomalyArrow == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical order, not the lookup order above, so keep
      // them matched by name when editing.
      return new DailyCardBinding((LinearLayout) rootView, anomalyArrow, anomalyLayout, anomalyText,
          dayContainer, scrollView, tempChart);
    }
    // id still holds the last id tried, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
