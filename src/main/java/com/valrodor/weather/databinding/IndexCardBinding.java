/*
 * Wraps R.layout.index_card: a LinearLayout root holding a dress layout, a header icon,
 * description text and an index container. inflate lets the parent shape layout parameters without
 * attaching and adds the root itself when attachToParent is true. It then calls bind, which
 * returns the object only when all four ids resolve.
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
 * Binds the views of R.layout.index_card. Every field is non-null once bind returns, because any
 * missing view makes bind throw.
 */
public final class IndexCardBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot hands back this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dressDescText;

  @NonNull
  public final LinearLayout dressLayout;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final LinearLayout indexContainer;

  private IndexCardBinding(@NonNull LinearLayout rootView, @NonNull TextView dressDescText,
      @NonNull LinearLayout dressLayout, @NonNull ImageView headerIcon,
      @NonNull LinearLayout indexContainer) {
    this.rootView = rootView;
    this.dressDescText = dressDescText;
    this.dressLayout = dressLayout;
    this.headerIcon = headerIcon;
    this.indexContainer = indexContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.index_card, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in layout order, and only the first missing one is reported.
    missingId: {
      id = R.id.dress_layout;
      // When dress_layout names a view that is not a LinearLayout, the cast fails with
      // ClassCastException, not the missing-view error.
      LinearLayout dressLayout = (LinearLayout) rootView.findViewById(id);
      if (dressLayout == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView headerIcon = (ImageView) rootView.findViewById(id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.dress_desc_text;
      TextView dressDescText = (TextView) rootView.findViewById(id);
      if (dressDescText == null) {
        break missingId;
      }

      id = R.id.index_container;
      LinearLayout indexContainer = (LinearLayout) rootView.findViewById(id);
      if (indexContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical order, so dressDescText comes before
      // dressLayout even though it is looked up after it.
      return new IndexCardBinding((LinearLayout) rootView, dressDescText, dressLayout, headerIcon,
          indexContainer);
    }
    // id still holds the last id tried, for example R.id.index_container when only that view is
    // absent, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
