/*
 * Binds the open-VIP layout, whose root ConstraintLayout is also exposed as btnBuyVip. bind takes
 * btnBuyVip from the root with a cast instead of a lookup. It then finds tv_buy_vip and throws
 * with that ID's resource name if it is absent. The same root view is therefore reachable both
 * through getRoot() and through btnBuyVip.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutOpenVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnBuyVip;

  @NonNull
  public final TextView tvBuyVip;

  private LayoutOpenVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnBuyVip, @NonNull TextView tvBuyVip) {
    this.rootView = rootView;
    this.btnBuyVip = btnBuyVip;
    this.tvBuyVip = tvBuyVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens on the next lines, and attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenVipBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before tv_buy_vip is ever searched.
    ConstraintLayout btnBuyVip = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_buy_vip;
      TextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as btnBuyVip, so both fields refer to
      // the same view.
      return new LayoutOpenVipBinding((ConstraintLayout) rootView, btnBuyVip, tvBuyVip);
    }
    // Only tv_buy_vip can reach this path, and its resource name is used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
