/*
 * Binds the dialog_ornament_gift_scene layout in the same shape as the buy-scene binding. The
 * ConstraintLayout root is exposed both through getRoot and as llOperations, and tv_buy and
 * tv_switch are looked up by id. A failed lookup ends bind with an exception, so a returned
 * binding always holds all three views.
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

public final class DialogOrnamentGiftSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llOperations;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvSwitch;

  private DialogOrnamentGiftSceneBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogOrnamentGiftSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrnamentGiftSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned View as this layout's root; passing true to
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_ornament_gift_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrnamentGiftSceneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Taken from the root by cast rather than by id lookup, so a root that is not a
      // ConstraintLayout fails here before tv_buy is searched.
      ConstraintLayout llOperations = (ConstraintLayout) rootView;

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

      return new DialogOrnamentGiftSceneBinding((ConstraintLayout) rootView, llOperations, tvBuy,
          tvSwitch);
    }
    // id still holds the lookup that returned null, tv_buy or tv_switch, and its resource name is
    // added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
