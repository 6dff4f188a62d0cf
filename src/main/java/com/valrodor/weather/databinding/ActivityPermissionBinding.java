/*
 * Inflates R.layout.activity_permission and looks up its three required children, keeping them in
 * final fields for the caller. inflate never lets the inflater attach the root. It adds the root
 * to the parent itself when asked, then hands it to bind. bind casts the root to LinearLayout and
 * fails on the first child it cannot find.
 */
package com.valrodor.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrodor.weather.R;

/**
 * Binds R.layout.activity_permission, the consent screen: the consent text with its privacy link,
 * and the agree and exit buttons.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button exitButton;

  private ActivityPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView privacyText,
      @NonNull Button agreeButton, @NonNull Button exitButton) {
    this.rootView = rootView;
    this.privacyText = privacyText;
    this.agreeButton = agreeButton;
    this.exitButton = exitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view that was not found, and the code after the block turns that
    // id into its resource name.
    missingId: {
      id = R.id.privacy_text;
      TextView privacyText = (TextView) rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.agree_button;
      Button agreeButton = (Button) rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.exit_button;
      Button exitButton = (Button) rootView.findViewById(id);
      if (exitButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityPermissionBinding((LinearLayout) rootView, privacyText, agreeButton,
          exitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
