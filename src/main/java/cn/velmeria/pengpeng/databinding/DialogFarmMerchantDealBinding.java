/*
 * Binds the views of the dialog_farm_merchant_deal layout to typed final fields. Either inflate
 * overload builds the tree and hands it to bind, which finds each required child by id in a fixed
 * order before calling the private constructor. If any lookup returns null, bind throws with that
 * view's resource name instead of returning a binding. The root must be a ConstraintLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogFarmMerchantDealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final View headerBg;

  @NonNull
  public final AppCompatTextView leftDt;

  @NonNull
  public final RelativeLayout rlVerticalFarmMerchant;

  @NonNull
  public final RelativeLayout rlVerticalFarmMerchantIn;

  @NonNull
  public final RecyclerView rvVerticalFarmMerchant;

  @NonNull
  public final Space space;

  private DialogFarmMerchantDealBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView closeBtn, @NonNull View headerBg, @NonNull AppCompatTextView leftDt,
      @NonNull RelativeLayout rlVerticalFarmMerchant,
      @NonNull RelativeLayout rlVerticalFarmMerchantIn,
      @NonNull RecyclerView rvVerticalFarmMerchant, @NonNull Space space) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeBtn = closeBtn;
    this.headerBg = headerBg;
    this.leftDt = leftDt;
    this.rlVerticalFarmMerchant = rlVerticalFarmMerchant;
    this.rlVerticalFarmMerchantIn = rlVerticalFarmMerchantIn;
    this.rvVerticalFarmMerchant = rvVerticalFarmMerchant;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmMerchantDealBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches getRoot to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmMerchantDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating, so the returned root is always the layout root. Passing a
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_farm_merchant_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmMerchantDealBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A null result breaks out of this block with id left on the missing view. Example: if
    // headerBg is absent, bgView and closeBtn are found, the third check breaks, and leftDt and
    // later views are never searched.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.headerBg;
      View headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.leftDt;
      AppCompatTextView leftDt = ViewBindings.findChildViewById(rootView, id);
      if (leftDt == null) {
        break missingId;
      }

      // Resource ids use underscores here while the fields use camel case, so
      // R.id.rl_vertical_farm_merchant fills rlVerticalFarmMerchant.
      id = R.id.rl_vertical_farm_merchant;
      RelativeLayout rlVerticalFarmMerchant = ViewBindings.findChildViewById(rootView, id);
      if (rlVerticalFarmMerchant == null) {
        break missingId;
      }

      id = R.id.rl_vertical_farm_merchant_in;
      RelativeLayout rlVerticalFarmMerchantIn = ViewBindings.findChildViewById(rootView, id);
      if (rlVerticalFarmMerchantIn == null) {
        break missingId;
      }

      id = R.id.rv_vertical_farm_merchant;
      RecyclerView rvVerticalFarmMerchant = ViewBindings.findChildViewById(rootView, id);
      if (rvVerticalFarmMerchant == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root of another type that contains all
      // the ids throws ClassCastException here rather than the missing-view error.
      return new DialogFarmMerchantDealBinding((ConstraintLayout) rootView, bgView, closeBtn,
          headerBg, leftDt, rlVerticalFarmMerchant, rlVerticalFarmMerchantIn, rvVerticalFarmMerchant,
          space);
    }
    // Reports the first missing view by its full resource name, so the failure points at the
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
