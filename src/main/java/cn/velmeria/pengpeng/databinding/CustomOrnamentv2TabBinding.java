/*
 * Binds custom_ornamentv2_tab, a RelativeLayout root holding a badge View and a NormalOrTextView.
 * It looks up the same badge and custom_text ids as the momentv2 tab binding but expects a
 * different root type. bind finds both children or throws, naming the first missing one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.NormalOrTextView;

public final class CustomOrnamentv2TabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View badge;

  @NonNull
  public final NormalOrTextView customText;

  private CustomOrnamentv2TabBinding(@NonNull RelativeLayout rootView, @NonNull View badge,
      @NonNull NormalOrTextView customText) {
    this.rootView = rootView;
    this.badge = badge;
    this.customText = customText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOrnamentv2TabBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOrnamentv2TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView call below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_ornamentv2_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOrnamentv2TabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // badge is checked first, so it is the id named when both views are absent.
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.custom_text;
      NormalOrTextView customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here, not the ConstraintLayout the momentv2 tab expects;
      // any other type throws ClassCastException.
      return new CustomOrnamentv2TabBinding((RelativeLayout) rootView, badge, customText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
