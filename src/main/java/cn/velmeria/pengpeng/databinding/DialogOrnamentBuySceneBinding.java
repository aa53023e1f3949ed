/*
 * Binds the dialog_ornament_buy_scene layout: a ConstraintLayout root that also serves as
 * llOperations, plus two TextViews, tv_buy and tv_switch, found by id. inflate passes its root to
 * bind, which returns the binding or throws, naming the first missing view.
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

public final class DialogOrnamentBuySceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llOperations;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvSwitch;

  private DialogOrnamentBuySceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llOperations, @NonNull TextView tvBuy, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.llOperations = llOperations;
    this.tvBuy = tvBuy;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrnamentBuySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrnamentBuySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ornament_buy_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrnamentBuySceneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // llOperations is not searched for; it is the root cast to ConstraintLayout. It and
      // getRoot() are the same view, and a different root type throws ClassCastException.
      ConstraintLayout llOperations = (ConstraintLayout) rootView;

      // tv_buy is checked before tv_switch, so if both are absent the exception names tv_buy.
      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      return new DialogOrnamentBuySceneBinding((ConstraintLayout) rootView, llOperations, tvBuy,
          tvSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
