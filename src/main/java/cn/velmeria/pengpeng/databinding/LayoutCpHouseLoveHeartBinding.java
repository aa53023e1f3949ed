/*
 * Binds the twelve child views of the layout_cp_house_love_heart layout to typed final fields.
 * inflate inflates the layout without attaching, optionally adds it to the parent, and then hands
 * the root to bind. bind resolves each id in a fixed order and throws on the first absent one with
 * its resource name. Only when all ids are found does it build the binding, so every field of a
 * returned instance is non-null. getRoot returns the bound root itself.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class LayoutCpHouseLoveHeartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child found by id, not the root. The root is kept separately in rootView and
   * returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout clHeartRoot;

  @NonNull
  public final ConstraintLayout clRandomBubbleRoot;

  @NonNull
  public final CircleWebImageProxyView ivCpAvatar;

  @NonNull
  public final WebImageProxyView ivCpCenter;

  @NonNull
  public final WebImageProxyView ivHeartBg;

  @NonNull
  public final CircleWebImageProxyView ivMasterAvatar;

  @NonNull
  public final Space randomBubbleAnchorView;

  /**
   * The field name comes from the id tvCpValue_cp: the underscore is dropped and the next letter
   * capitalised.
   */
  @NonNull
  public final AppCompatTextView tvCpValueCp;

  @NonNull
  public final AppCompatTextView tvHeartCpValue;

  @NonNull
  public final AppCompatTextView tvIncreaseWarmValue;

  @NonNull
  public final AppCompatTextView tvWarmValue;

  /**
   * This field comes from the id tvWarmValue_warm, which is a different id from tvWarmValue. The
   * two fields refer to separate views.
   */
  @NonNull
  public final AppCompatTextView tvWarmValueWarm;

  private LayoutCpHouseLoveHeartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeartRoot, @NonNull ConstraintLayout clRandomBubbleRoot,
      @NonNull CircleWebImageProxyView ivCpAvatar, @NonNull WebImageProxyView ivCpCenter,
      @NonNull WebImageProxyView ivHeartBg, @NonNull CircleWebImageProxyView ivMasterAvatar,
      @NonNull Space randomBubbleAnchorView, @NonNull AppCompatTextView tvCpValueCp,
      @NonNull AppCompatTextView tvHeartCpValue, @NonNull AppCompatTextView tvIncreaseWarmValue,
      @NonNull AppCompatTextView tvWarmValue, @NonNull AppCompatTextView tvWarmValueWarm) {
    this.rootView = rootView;
    this.clHeartRoot = clHeartRoot;
    this.clRandomBubbleRoot = clRandomBubbleRoot;
    this.ivCpAvatar = ivCpAvatar;
    this.ivCpCenter = ivCpCenter;
    this.ivHeartBg = ivHeartBg;
    this.ivMasterAvatar = ivMasterAvatar;
    this.randomBubbleAnchorView = randomBubbleAnchorView;
    this.tvCpValueCp = tvCpValueCp;
    this.tvHeartCpValue = tvHeartCpValue;
    this.tvIncreaseWarmValue = tvIncreaseWarmValue;
    this.tvWarmValue = tvWarmValue;
    this.tvWarmValueWarm = tvWarmValueWarm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpHouseLoveHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseLoveHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root rather than the parent, which is the
    // view bind must start from. addView then requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_cp_house_love_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpHouseLoveHeartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several ids are absent only the earliest one here
      // is reported.
      id = R.id.clHeartRoot;
      ConstraintLayout clHeartRoot = ViewBindings.findChildViewById(rootView, id);
      if (clHeartRoot == null) {
        break missingId;
      }

      id = R.id.clRandomBubbleRoot;
      ConstraintLayout clRandomBubbleRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRandomBubbleRoot == null) {
        break missingId;
      }

      id = R.id.ivCpAvatar;
      CircleWebImageProxyView ivCpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCpAvatar == null) {
        break missingId;
      }

      id = R.id.ivCpCenter;
      WebImageProxyView ivCpCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCpCenter == null) {
        break missingId;
      }

      id = R.id.ivHeartBg;
      WebImageProxyView ivHeartBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartBg == null) {
        break missingId;
      }

      id = R.id.ivMasterAvatar;
      CircleWebImageProxyView ivMasterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterAvatar == null) {
        break missingId;
      }

      id = R.id.randomBubbleAnchorView;
      Space randomBubbleAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (randomBubbleAnchorView == null) {
        break missingId;
      }

      // The id keeps its underscore here, while the local and field use the camel-cased name.
      id = R.id.tvCpValue_cp;
      AppCompatTextView tvCpValueCp = ViewBindings.findChildViewById(rootView, id);
      if (tvCpValueCp == null) {
        break missingId;
      }

      id = R.id.tvHeartCpValue;
      AppCompatTextView tvHeartCpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartCpValue == null) {
        break missingId;
      }

      id = R.id.tvIncreaseWarmValue;
      AppCompatTextView tvIncreaseWarmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseWarmValue == null) {
        break missingId;
      }

      id = R.id.tvWarmValue;
      AppCompatTextView tvWarmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWarmValue == null) {
        break missingId;
      }

      id = R.id.tvWarmValue_warm;
      AppCompatTextView tvWarmValueWarm = ViewBindings.findChildViewById(rootView, id);
      if (tvWarmValueWarm == null) {
        break missingId;
      }

      // The root cast happens only after all twelve lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only at this point.
      return new LayoutCpHouseLoveHeartBinding((ConstraintLayout) rootView, clHeartRoot,
          clRandomBubbleRoot, ivCpAvatar, ivCpCenter, ivHeartBg, ivMasterAvatar,
          randomBubbleAnchorView, tvCpValueCp, tvHeartCpValue, tvIncreaseWarmValue, tvWarmValue,
          tvWarmValueWarm);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, if only
    // tvWarmValue_warm is absent, id still holds R.id.tvWarmValue_warm and the message ends with
    // that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
