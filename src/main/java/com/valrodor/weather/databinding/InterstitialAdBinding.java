/*
 * Binds the interstitial_ad layout, whose FrameLayout root must contain an AdBannerView with id
 * ad_banner; inflate builds the tree and bind verifies that child before wrapping the root.
 */
package com.valrodor.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvelor.xingkong.utils.ttad.view.AdBannerView;
import com.valrodor.weather.R;

public final class InterstitialAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private InterstitialAdBinding(@NonNull FrameLayout rootView, @NonNull AdBannerView adBanner) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterstitialAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView makes root the layout's own FrameLayout
    // regardless of attachToParent.
    View root = inflater.inflate(R.layout.interstitial_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterstitialAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    // A failed lookup breaks out of the labeled block to the common throw, with id still set to
    // ad_banner.
    missingId: {
      id = R.id.ad_banner;
      AdBannerView adBanner = (AdBannerView) rootView.findViewById(id);
      if (adBanner == null) {
        break missingId;
      }

      return new InterstitialAdBinding((FrameLayout) rootView, adBanner);
    }
    // The message uses the resource name of the id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
