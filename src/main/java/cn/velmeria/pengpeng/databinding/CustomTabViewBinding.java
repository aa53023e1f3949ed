/*
 * Binds the custom_tab_view layout: a RelativeLayout root with an indicator view, a
 * RedCompoundView red dot and a text view. inflate creates the tree and calls bind, which resolves
 * the three children by id in a fixed order. A child that is not found aborts with a
 * NullPointerException naming its id, so a returned binding never holds a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedCompoundView;

public final class CustomTabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View customTabIndicator;

  @NonNull
  public final RedCompoundView customTabRedDot;

  @NonNull
  public final TextView customTabText;

  private CustomTabViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View customTabIndicator, @NonNull RedCompoundView customTabRedDot,
      @NonNull TextView customTabText) {
    this.rootView = rootView;
    this.customTabIndicator = customTabIndicator;
    this.customTabRedDot = customTabRedDot;
    this.customTabText = customTabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here but is not attached to yet; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before each lookup, which is how the code after the labeled block knows
      // which view was missing.
      id = R.id.custom_tab_indicator;
      View customTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customTabIndicator == null) {
        break missingId;
      }

      id = R.id.custom_tab_red_dot;
      // The result type is inferred from the variable, so a view with this id but another class
      // fails with ClassCastException here rather than with the missing-id message.
      RedCompoundView customTabRedDot = ViewBindings.findChildViewById(rootView, id);
      if (customTabRedDot == null) {
        break missingId;
      }

      id = R.id.custom_tab_text;
      TextView customTabText = ViewBindings.findChildViewById(rootView, id);
      if (customTabText == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout, which holds for trees built by inflate from
      // this layout.
      return new CustomTabViewBinding((RelativeLayout) rootView, customTabIndicator,
          customTabRedDot, customTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
