/*
 * Wraps the today/tomorrow layout in typed references to its tab strip, its pager and its anomaly
 * row (the row itself, its text and its icon). inflate always inflates the layout detached from
 * the parent, adds the root itself when asked to, and then passes it to bind. bind finds each view
 * by id under the given root and builds the binding only once all five are present; otherwise it
 * throws and names the first id it could not find. The root must be a LinearLayout, because bind
 * casts it.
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
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.valrodor.weather.R;

/**
 * Binds the views of R.layout.today_tomorrow. Every field is non-null once bind returns, because any
 * missing view makes bind throw.
 */
public final class TodayTomorrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView anomalyIcon;

  @NonNull
  public final LinearLayout anomalyLayout;

  @NonNull
  public final TextView anomalyText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private TodayTomorrowBinding(@NonNull LinearLayout rootView, @NonNull ImageView anomalyIcon,
      @NonNull LinearLayout anomalyLayout, @NonNull TextView anomalyText,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.anomalyIcon = anomalyIcon;
    this.anomalyLayout = anomalyLayout;
    this.anomalyText = anomalyText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayTomorrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply the root's layout params. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.today_tomorrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayTomorrowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after any break it holds the id that was not found.
    int id;
    // Lookups run in layout order, and only the first missing one is reported.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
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

      id = R.id.anomaly_icon;
      ImageView anomalyIcon = (ImageView) rootView.findViewById(id);
      if (anomalyIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, not with the
      // missing-view message.
      return new TodayTomorrowBinding((LinearLayout) rootView, anomalyIcon, anomalyLayout,
          anomalyText, tabLayout, viewPager);
    }
    // Reached only through a break. For example, a layout without view_pager is reported by that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
