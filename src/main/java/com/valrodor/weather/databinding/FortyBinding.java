/*
 * Wraps R.layout.forty, whose LinearLayout root holds a single required forty_container. inflate
 * uses the parent only for layout parameters, adds the root itself when asked, and calls bind.
 * bind throws a NullPointerException naming forty_container when that child is missing.
 */
package com.valrodor.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrodor.weather.R;

/**
 * Binds the views of R.layout.forty. Every field is non-null once bind returns, because any
 * missing view makes bind throw.
 */
public final class FortyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fortyContainer;

  private FortyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fortyContainer) {
    this.rootView = rootView;
    this.fortyContainer = fortyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forty, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in layout order, and only the first missing one is reported.
    missingId: {
      id = R.id.forty_container;
      LinearLayout fortyContainer = (LinearLayout) rootView.findViewById(id);
      if (fortyContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FortyBinding((LinearLayout) rootView, fortyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
