/*
 * Binds the sticky item layout: a RelativeLayout root with one required TextView, stickViewTv.
 * inflate inflates the layout without attaching it, optionally adds it to the parent, and hands it
 * to bind. bind finds the text view by id or throws with that id's resource name.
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

public final class UiFriendRecycleViewItemStickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView stickViewTv;

  private UiFriendRecycleViewItemStickBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView stickViewTv) {
    this.rootView = rootView;
    this.stickViewTv = stickViewTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFriendRecycleViewItemStickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFriendRecycleViewItemStickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_friend_recycle_view_item_stick, parent, false);
    // Requires a non-null parent when true. When false, the parent only supplies layout params
    // during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFriendRecycleViewItemStickBinding bind(@NonNull View rootView) {
    // Reports the id of the first required view that is missing.
    int id;
    // Only one id is checked, so a failure always reports R.id.stick_view_tv.
    missingId: {
      id = R.id.stick_view_tv;
      TextView stickViewTv = ViewBindings.findChildViewById(rootView, id);
      if (stickViewTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new UiFriendRecycleViewItemStickBinding((RelativeLayout) rootView, stickViewTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
