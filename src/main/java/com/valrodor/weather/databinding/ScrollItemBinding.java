/*
 * Wraps the scroll_item layout so callers reach its icon, label, container and
 * CustomHorizontalScrollView through typed fields. inflate builds the view tree and hands it to
 * bind, which looks up four required children by ID in a fixed order and throws with the resource
 * name of the first one that is absent. The root is cast to ConstraintLayout without a check.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrodor.weather.R;
import com.valrodor.weather.widget.CustomHorizontalScrollView;

public final class ScrollItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final CustomHorizontalScrollView scrollView;

  /**
   * The constructor takes container first, while bind looks it up third, so the arguments must
   * stay matched by name when views are added or reordered.
   */
  private ScrollItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView icon, @NonNull TextView label,
      @NonNull CustomHorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.label = label;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root its layout params; it is added only when
    // attachToParent is true, and bind runs on it either way.
    View root = inflater.inflate(R.layout.scroll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollItemBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its value after a break is the ID whose lookup failed.
    int id;
    // The order is icon, label, container, then scrollView; a null result breaks out at once, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The cast assumes the view with this ID is a CustomHorizontalScrollView; any other view
      // type throws ClassCastException.
      CustomHorizontalScrollView scrollView = (CustomHorizontalScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new ScrollItemBinding((ConstraintLayout) rootView, container, icon, label, scrollView);
    }
    // Converts the int ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
