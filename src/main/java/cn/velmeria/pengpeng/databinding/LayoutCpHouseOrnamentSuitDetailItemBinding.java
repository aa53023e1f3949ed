/*
 * Binds one suit ornament detail item layout whose root is a LinearLayout and exposes its eleven
 * children as public final fields: a background, a click view, a gray mask, an action button
 * image, the ornament icon, the cost row and its text, and name, suit name and warm value texts.
 * Both inflate overloads inflate R.layout.layout_cp_house_ornament_suit_detail_item and delegate
 * to bind. bind resolves the children in a fixed order and constructs the binding only when all
 * are present. A missing child ends the search with an exception that names its id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * Exposes the views only and keeps no other state; each instance is tied to the one view tree
 * bound in bind.
 */
public final class LayoutCpHouseOrnamentSuitDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout clContentRoot;

  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView grayMaskView;

  @NonNull
  public final AppCompatImageView ivActionBtn;

  @NonNull
  public final WebImageProxyView ivOrnamentIcon;

  @NonNull
  public final LinearLayout llCostCoins;

  @NonNull
  public final AppCompatTextView tvCostCoins;

  @NonNull
  public final AppCompatTextView tvOrnamentName;

  /**
   * Typed as ControllableMarquee here, whereas the detail item binding keeps tvSuitName as an
   * AppCompatTextView; code shared between both item types cannot treat this field as the same
   * type.
   */
  @NonNull
  public final ControllableMarquee tvSuitName;

  @NonNull
  public final AppCompatTextView tvWarmValue;

  /**
   * Private, so every instance comes from bind after all eleven lookups succeeded, and no field
   * can be null.
   */
  private LayoutCpHouseOrnamentSuitDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull View bgView, @NonNull ConstraintLayout clContentRoot, @NonNull View clickView,
      @NonNull AppCompatImageView grayMaskView, @NonNull AppCompatImageView ivActionBtn,
      @NonNull WebImageProxyView ivOrnamentIcon, @NonNull LinearLayout llCostCoins,
      @NonNull AppCompatTextView tvCostCoins, @NonNull AppCompatTextView tvOrnamentName,
      @NonNull ControllableMarquee tvSuitName, @NonNull AppCompatTextView tvWarmValue) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.clContentRoot = clContentRoot;
    this.clickView = clickView;
    this.grayMaskView = grayMaskView;
    this.ivActionBtn = ivActionBtn;
    this.ivOrnamentIcon = ivOrnamentIcon;
    this.llCostCoins = llCostCoins;
    this.tvCostCoins = tvCostCoins;
    this.tvOrnamentName = tvOrnamentName;
    this.tvSuitName = tvSuitName;
    this.tvWarmValue = tvWarmValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching, so the root's layout params from XML are
   * not applied until the caller adds the view to a container.
   */
  @NonNull
  public static LayoutCpHouseOrnamentSuitDetailItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseOrnamentSuitDetailItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent to build layout params; attaching
    // is left to the conditional add below.
    View root = inflater.inflate(R.layout.layout_cp_house_ornament_suit_detail_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose root is a LinearLayout and whose subtree holds the eleven ids; the
   * root itself is not searched.
   */
  @NonNull
  public static LayoutCpHouseOrnamentSuitDetailItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Every lookup sets id first, so a break leaves the id that failed. For example, a layout
    // missing tvCostCoins passes seven checks, breaks at the eighth and reports tvCostCoins.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.clContentRoot;
      ConstraintLayout clContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (clContentRoot == null) {
        break missingId;
      }

      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.grayMaskView;
      AppCompatImageView grayMaskView = ViewBindings.findChildViewById(rootView, id);
      if (grayMaskView == null) {
        break missingId;
      }

      id = R.id.ivActionBtn;
      AppCompatImageView ivActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBtn == null) {
        break missingId;
      }

      id = R.id.ivOrnamentIcon;
      WebImageProxyView ivOrnamentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrnamentIcon == null) {
        break missingId;
      }

      id = R.id.llCostCoins;
      LinearLayout llCostCoins = ViewBindings.findChildViewById(rootView, id);
      if (llCostCoins == null) {
        break missingId;
      }

      id = R.id.tvCostCoins;
      AppCompatTextView tvCostCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCoins == null) {
        break missingId;
      }

      id = R.id.tvOrnamentName;
      AppCompatTextView tvOrnamentName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrnamentName == null) {
        break missingId;
      }

      id = R.id.tvSuitName;
      // If the view under this id is not a ControllableMarquee, the assignment throws
      // ClassCastException instead of reaching the break.
      ControllableMarquee tvSuitName = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitName == null) {
        break missingId;
      }

      id = R.id.tvWarmValue;
      AppCompatTextView tvWarmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWarmValue == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; a root that is not a LinearLayout fails at
      // this cast.
      return new LayoutCpHouseOrnamentSuitDetailItemBinding((LinearLayout) rootView, bgView,
          clContentRoot, clickView, grayMaskView, ivActionBtn, ivOrnamentIcon, llCostCoins,
          tvCostCoins, tvOrnamentName, tvSuitName, tvWarmValue);
    }
    // The resource name, in package:type/entry form, makes the exception message identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
