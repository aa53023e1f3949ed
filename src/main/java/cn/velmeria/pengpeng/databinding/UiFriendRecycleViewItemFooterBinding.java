/*
 * Binds the footer item layout, whose whole tree is one TextView, so no child lookup happens. bind
 * checks for null and casts the root, and inflate feeds it a freshly inflated layout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class UiFriendRecycleViewItemFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView footerView;

  private UiFriendRecycleViewItemFooterBinding(@NonNull TextView rootView,
      @NonNull TextView footerView) {
    this.rootView = rootView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFriendRecycleViewItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFriendRecycleViewItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_friend_recycle_view_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFriendRecycleViewItemFooterBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts below and be stored in both fields,
    // because casting null succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the footer, so footerView and rootView refer to the same object. A root
    // that is not a TextView throws ClassCastException here.
    TextView footerView = (TextView) rootView;

    return new UiFriendRecycleViewItemFooterBinding((TextView) rootView, footerView);
  }
}
