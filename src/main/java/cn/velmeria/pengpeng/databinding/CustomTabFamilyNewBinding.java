/*
 * Binds the custom_tab_family_new layout: a ConstraintLayout root, a badge View and a
 * NormalFamilyTabTextView as the tab text. Both inflate overloads inflate the layout and hand its
 * root to bind. bind finds the two children by id in order, and either builds the holder or throws
 * a NullPointerException with the first missing id's name.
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

import common.widget.NormalFamilyTabTextView;

public final class CustomTabFamilyNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View badge;

  @NonNull
  public final NormalFamilyTabTextView customText;

  private CustomTabFamilyNewBinding(@NonNull ConstraintLayout rootView, @NonNull View badge,
      @NonNull NormalFamilyTabTextView customText) {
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
  public static CustomTabFamilyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabFamilyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means parent only supplies layout params. The addView below
    // performs the attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_tab_family_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabFamilyNewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the exception below.
    int id;
    // Because badge is resolved first, a layout missing both children reports badge in the
    // exception message.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.custom_text;
      // The lookup is assigned straight to NormalFamilyTabTextView. A view with id custom_text of
      // another type throws ClassCastException here rather than returning null.
      NormalFamilyTabTextView customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CustomTabFamilyNewBinding((ConstraintLayout) rootView, badge, customText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
