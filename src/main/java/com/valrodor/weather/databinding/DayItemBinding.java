/*
 * Wraps R.layout.day_item, a row of two icons and five text views under a LinearLayout root.
 * inflate passes the parent to the inflater only for layout parameters, adds the root itself when
 * attachToParent is true, then calls bind. bind tests each id in order and builds the object only
 * when all seven are found.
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
 * Binds the views of R.layout.day_item. Every field is non-null once bind returns, because any
 * missing view makes bind throw.
 */
public final class DayItemBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView dayIcon;

  @NonNull
  public final TextView highTempText;

  @NonNull
  public final TextView lowTempText;

  @NonNull
  public final ImageView nightIcon;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final TextView weekText;

  private DayItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull ImageView dayIcon, @NonNull TextView highTempText, @NonNull TextView lowTempText,
      @NonNull ImageView nightIcon, @NonNull TextView qualityText, @NonNull TextView weekText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.dayIcon = dayIcon;
    this.highTempText = highTempText;
    this.lowTempText = lowTempText;
    this.nightIcon = nightIcon;
    this.qualityText = qualityText;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row root, which is the view bind expects.
    View root = inflater.inflate(R.layout.day_item, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in layout order, and only the first missing one is reported.
    missingId: {
      id = R.id.week_text;
      // A view found under this id but of a type other than TextView throws ClassCastException,
      // not the missing-view error.
      TextView weekText = (TextView) rootView.findViewById(id);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.day_icon;
      ImageView dayIcon = (ImageView) rootView.findViewById(id);
      if (dayIcon == null) {
        break missingId;
      }

      id = R.id.high_temp_text;
      TextView highTempText = (TextView) rootView.findViewById(id);
      if (highTempText == null) {
        break missingId;
      }

      id = R.id.low_temp_text;
      TextView lowTempText = (TextView) rootView.findViewById(id);
      if (lowTempText == null) {
        break missingId;
      }

      id = R.id.night_icon;
      ImageView nightIcon = (ImageView) rootView.findViewById(id);
      if (nightIcon == null) {
        break missingId;
      }

      id = R.id.quality_text;
      TextView qualityText = (TextView) rootView.findViewById(id);
      if (qualityText == null) {
        break missingId;
      }

      // highTempText and lowTempText are both TextView, so swapping them here would compile yet
      // bind the wrong views; arguments follow the constructor's alphabetical order.
      return new DayItemBinding((LinearLayout) rootView, dateText, dayIcon, highTempText,
          lowTempText, nightIcon, qualityText, weekText);
    }
    // Example: a row without night_icon stops at that lookup, and the message ends with
    // id/night_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
