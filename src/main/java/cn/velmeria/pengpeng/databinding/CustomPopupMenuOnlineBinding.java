/*
 * Wraps the custom_popup_menu_online layout in an object holding its FrameLayout root and four
 * required child views. Callers either inflate the layout through one of the two inflate overloads
 * or pass an already inflated root to bind. Both paths end in bind, which looks up each child by
 * id, stops at the first one missing, and only then runs the private constructor, so every public
 * field of an instance is non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RView;

public final class CustomPopupMenuOnlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivOnlineSelectIcon;

  @NonNull
  public final RView ivOnlineSelectIconSmall;

  @NonNull
  public final RRelativeLayout llOnlineInvisible;

  @NonNull
  public final RRelativeLayout llOnlineInvisibleOnline;

  private CustomPopupMenuOnlineBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivOnlineSelectIcon, @NonNull RView ivOnlineSelectIconSmall,
      @NonNull RRelativeLayout llOnlineInvisible, @NonNull RRelativeLayout llOnlineInvisibleOnline) {
    this.rootView = rootView;
    this.ivOnlineSelectIcon = ivOnlineSelectIcon;
    this.ivOnlineSelectIconSmall = ivOnlineSelectIconSmall;
    this.llOnlineInvisible = llOnlineInvisible;
    this.llOnlineInvisibleOnline = llOnlineInvisibleOnline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPopupMenuOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from any container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPopupMenuOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false, so the parent only supplies layout params.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.custom_popup_menu_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPopupMenuOnlineBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so when a break leaves this block, id still
    // names the view that was not found. For example, if iv_online_select_icon exists but
    // iv_online_select_icon_small does not, the exception names the latter and the two
    // RRelativeLayout lookups never run.
    missingId: {
      id = R.id.iv_online_select_icon;
      ImageView ivOnlineSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineSelectIcon == null) {
        break missingId;
      }

      id = R.id.iv_online_select_icon_small;
      RView ivOnlineSelectIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineSelectIconSmall == null) {
        break missingId;
      }

      id = R.id.ll_online_invisible;
      RRelativeLayout llOnlineInvisible = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineInvisible == null) {
        break missingId;
      }

      id = R.id.ll_online_invisible_online;
      RRelativeLayout llOnlineInvisibleOnline = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineInvisibleOnline == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new CustomPopupMenuOnlineBinding((FrameLayout) rootView, ivOnlineSelectIcon,
          ivOnlineSelectIconSmall, llOnlineInvisible, llOnlineInvisibleOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
