/*
 * Binds the layout_farm_game_item layout, a ConstraintLayout, to typed references for seventeen
 * named descendants. These are one ConstraintLayout, five FrameLayouts, five text views, two
 * RedDotViews, one ImageView, one SVGAImageView and two ConstraintLayout Groups. inflate builds
 * the tree and calls bind. bind looks up every ID in a fixed sequence and throws a
 * NullPointerException naming the first one missing. A constructed binding therefore always has
 * all seventeen references set. getRoot exposes the root ConstraintLayout for placing into a
 * parent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import common.widget.RedDotView;

public final class LayoutFarmGameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRewardRpRoot;

  @NonNull
  public final FrameLayout digUpImage;

  @NonNull
  public final SVGAImageView digUpSvgaView;

  @NonNull
  public final AppCompatTextView fertilizerCountDownTimeText;

  @NonNull
  public final AppCompatTextView fertilizerCountText;

  @NonNull
  public final AppCompatTextView fertilizerCpCountText;

  @NonNull
  public final FrameLayout fertilizerImage;

  /**
   * A ConstraintLayout Group: setting its visibility applies to each view it references in the
   * layout, so those views are shown or hidden together.
   */
  @NonNull
  public final Group fertilizerNotUsableGroup;

  @NonNull
  public final FrameLayout insecticideImage;

  /**
   * Also a Group; its visibility is pushed to the views it lists in the layout rather than drawn
   * itself.
   */
  @NonNull
  public final Group itemsGroup;

  @NonNull
  public final ImageView ivRpIcon;

  @NonNull
  public final FrameLayout notice;

  /**
   * Typed as RedDotView, a class from the common.widget package.
   */
  @NonNull
  public final RedDotView noticeDot;

  @NonNull
  public final FrameLayout strategyImage;

  @NonNull
  public final TextView tvDigUpIng;

  /**
   * Held as a RedDotView, the same type as noticeDot, not as a TextView.
   */
  @NonNull
  public final RedDotView tvPlayUpdate;

  @NonNull
  public final TextView tvRpTime;

  /**
   * Private: the only route to an instance is bind, after all seventeen lookups have succeeded.
   * Several parameters share a type, for example three AppCompatTextViews and five FrameLayouts.
   * The argument order in bind must therefore match this list exactly, since a swap would still
   * compile.
   */
  private LayoutFarmGameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRewardRpRoot, @NonNull FrameLayout digUpImage,
      @NonNull SVGAImageView digUpSvgaView,
      @NonNull AppCompatTextView fertilizerCountDownTimeText,
      @NonNull AppCompatTextView fertilizerCountText,
      @NonNull AppCompatTextView fertilizerCpCountText, @NonNull FrameLayout fertilizerImage,
      @NonNull Group fertilizerNotUsableGroup, @NonNull FrameLayout insecticideImage,
      @NonNull Group itemsGroup, @NonNull ImageView ivRpIcon, @NonNull FrameLayout notice,
      @NonNull RedDotView noticeDot, @NonNull FrameLayout strategyImage,
      @NonNull TextView tvDigUpIng, @NonNull RedDotView tvPlayUpdate,
      @NonNull TextView tvRpTime) {
    this.rootView = rootView;
    this.clRewardRpRoot = clRewardRpRoot;
    this.digUpImage = digUpImage;
    this.digUpSvgaView = digUpSvgaView;
    this.fertilizerCountDownTimeText = fertilizerCountDownTimeText;
    this.fertilizerCountText = fertilizerCountText;
    this.fertilizerCpCountText = fertilizerCpCountText;
    this.fertilizerImage = fertilizerImage;
    this.fertilizerNotUsableGroup = fertilizerNotUsableGroup;
    this.insecticideImage = insecticideImage;
    this.itemsGroup = itemsGroup;
    this.ivRpIcon = ivRpIcon;
    this.notice = notice;
    this.noticeDot = noticeDot;
    this.strategyImage = strategyImage;
    this.tvDigUpIng = tvDigUpIng;
    this.tvPlayUpdate = tvPlayUpdate;
    this.tvRpTime = tvRpTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the view is attached only through addView below.
    // A null parent combined with attachToParent true makes that call throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_farm_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmGameItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null leaves the block with id still set. For
    // example, if only tv_rp_time is missing, sixteen lookups pass and the exception names
    // tv_rp_time.
    missingId: {
      id = R.id.cl_reward_rp_root;
      ConstraintLayout clRewardRpRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRewardRpRoot == null) {
        break missingId;
      }

      id = R.id.digUpImage;
      FrameLayout digUpImage = ViewBindings.findChildViewById(rootView, id);
      if (digUpImage == null) {
        break missingId;
      }

      id = R.id.digUpSvgaView;
      // The declared type decides the cast. The view under digUpSvgaView must be an SVGAImageView,
      // or this assignment throws ClassCastException.
      SVGAImageView digUpSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (digUpSvgaView == null) {
        break missingId;
      }

      id = R.id.fertilizerCountDownTimeText;
      AppCompatTextView fertilizerCountDownTimeText = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerCountDownTimeText == null) {
        break missingId;
      }

      id = R.id.fertilizerCountText;
      AppCompatTextView fertilizerCountText = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerCountText == null) {
        break missingId;
      }

      id = R.id.fertilizerCpCountText;
      AppCompatTextView fertilizerCpCountText = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerCpCountText == null) {
        break missingId;
      }

      id = R.id.fertilizerImage;
      FrameLayout fertilizerImage = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerImage == null) {
        break missingId;
      }

      id = R.id.fertilizerNotUsableGroup;
      // findChildViewById is generic, so its result is cast to Group at this assignment. A view of
      // another type under this ID fails with ClassCastException here, not with the missing-view
      // exception.
      Group fertilizerNotUsableGroup = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerNotUsableGroup == null) {
        break missingId;
      }

      id = R.id.insecticideImage;
      FrameLayout insecticideImage = ViewBindings.findChildViewById(rootView, id);
      if (insecticideImage == null) {
        break missingId;
      }

      id = R.id.itemsGroup;
      Group itemsGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemsGroup == null) {
        break missingId;
      }

      id = R.id.iv_rp_icon;
      ImageView ivRpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRpIcon == null) {
        break missingId;
      }

      id = R.id.notice;
      FrameLayout notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.notice_dot;
      // Both red-dot lookups expect a RedDotView under their IDs; a plain view there fails at the
      // assignment.
      RedDotView noticeDot = ViewBindings.findChildViewById(rootView, id);
      if (noticeDot == null) {
        break missingId;
      }

      id = R.id.strategyImage;
      FrameLayout strategyImage = ViewBindings.findChildViewById(rootView, id);
      if (strategyImage == null) {
        break missingId;
      }

      id = R.id.tvDigUpIng;
      TextView tvDigUpIng = ViewBindings.findChildViewById(rootView, id);
      if (tvDigUpIng == null) {
        break missingId;
      }

      id = R.id.tvPlayUpdate;
      RedDotView tvPlayUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayUpdate == null) {
        break missingId;
      }

      id = R.id.tv_rp_time;
      TextView tvRpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRpTime == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a ConstraintLayout. The argument
      // order mirrors the constructor's parameters one for one.
      return new LayoutFarmGameItemBinding((ConstraintLayout) rootView, clRewardRpRoot,
          digUpImage, digUpSvgaView, fertilizerCountDownTimeText, fertilizerCountText,
          fertilizerCpCountText, fertilizerImage, fertilizerNotUsableGroup, insecticideImage,
          itemsGroup, ivRpIcon, notice, noticeDot, strategyImage, tvDigUpIng, tvPlayUpdate,
          tvRpTime);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null.
    // getResourceName turns it into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
