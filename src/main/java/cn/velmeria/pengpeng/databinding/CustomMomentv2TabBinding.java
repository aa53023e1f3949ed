/*
 * Binds the custom_momentv2_tab layout, whose ConstraintLayout root holds a badge View and a
 * NormalMomentTabTextView. The inflate overloads create the root and pass it to bind, which looks
 * up both children and fails on the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.NormalMomentTabTextView;

public final class CustomMomentv2TabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View badge;

  @NonNull
  public final NormalMomentTabTextView customText;

  private CustomMomentv2TabBinding(@NonNull ConstraintLayout rootView, @NonNull View badge,
      @NonNull NormalMomentTabTextView customText) {
    this.rootView = rootView;
    this.badge = badge;
    this.customText = customText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMomentv2TabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned unattached, and the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMomentv2TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; otherwise the addView call below throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.custom_momentv2_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMomentv2TabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run badge first, then custom_text, so if both are absent the error names badge.
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.custom_text;
      NormalMomentTabTextView customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CustomMomentv2TabBinding((ConstraintLayout) rootView, badge, customText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
