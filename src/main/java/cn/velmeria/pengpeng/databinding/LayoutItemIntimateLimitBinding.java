/*
 * Wraps one inflated instance of the layout_item_intimate_limit layout and exposes fifteen of its
 * child views as typed final fields, so callers skip repeated lookups. Control enters through
 * either inflate overload or straight through bind. Both inflate overloads build the view tree and
 * then always delegate to bind. bind resolves every id in a fixed order and calls the private
 * constructor only after all of them are found, so a binding never holds a null view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class LayoutItemIntimateLimitBinding implements ViewBinding {
  /**
   * The inflated layout's root, kept private and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView intimateLimitLineIv;

  @NonNull
  public final CircleWebImageProxyView leftAvatar;

  @NonNull
  public final CardView leftCardView;

  @NonNull
  public final TextView leftNicknameTv;

  @NonNull
  public final ImageView limitBannerBgIv;

  @NonNull
  public final WebImageProxyView limitBg;

  /**
   * A nested ConstraintLayout found by its own id under the root. It is a separate field from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout limitCl;

  @NonNull
  public final TextView limitDayTv;

  @NonNull
  public final TextView limitNameTv;

  @NonNull
  public final ImageView operateIv;

  /**
   * Declared as an ImageView, so callers get image methods on it and no text methods.
   */
  @NonNull
  public final ImageView pinTv;

  @NonNull
  public final CircleWebImageProxyView rightAvatar;

  @NonNull
  public final CardView rightCardView;

  @NonNull
  public final TextView rightNicknameTv;

  /**
   * An RTextView from the ruffian widget library rather than a plain TextView. The view found by
   * bind is assigned to this type.
   */
  @NonNull
  public final RTextView seeLimitTv;

  /**
   * Private, so every instance comes from bind after all fifteen lookups succeeded. The parameter
   * order must match the argument order of the call in bind.
   */
  private LayoutItemIntimateLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView intimateLimitLineIv, @NonNull CircleWebImageProxyView leftAvatar,
      @NonNull CardView leftCardView, @NonNull TextView leftNicknameTv,
      @NonNull ImageView limitBannerBgIv, @NonNull WebImageProxyView limitBg,
      @NonNull ConstraintLayout limitCl, @NonNull TextView limitDayTv,
      @NonNull TextView limitNameTv, @NonNull ImageView operateIv, @NonNull ImageView pinTv,
      @NonNull CircleWebImageProxyView rightAvatar, @NonNull CardView rightCardView,
      @NonNull TextView rightNicknameTv, @NonNull RTextView seeLimitTv) {
    this.rootView = rootView;
    this.intimateLimitLineIv = intimateLimitLineIv;
    this.leftAvatar = leftAvatar;
    this.leftCardView = leftCardView;
    this.leftNicknameTv = leftNicknameTv;
    this.limitBannerBgIv = limitBannerBgIv;
    this.limitBg = limitBg;
    this.limitCl = limitCl;
    this.limitDayTv = limitDayTv;
    this.limitNameTv = limitNameTv;
    this.operateIv = operateIv;
    this.pinTv = pinTv;
    this.rightAvatar = rightAvatar;
    this.rightCardView = rightCardView;
    this.rightNicknameTv = rightNicknameTv;
    this.seeLimitTv = seeLimitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIntimateLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams built from its XML layout_ attributes. A
    // container that adds it later supplies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIntimateLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflate can build matching LayoutParams. attachToRoot stays
    // false so inflate returns the layout's own root rather than the parent, which is what bind
    // needs. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.layout_item_intimate_limit, parent, false);
    // If attachToParent is true while parent is null, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIntimateLimitBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.intimate_limit_line_iv;
      // findChildViewById returns null when no view under rootView has this id. A view with this
      // id but of another class fails with ClassCastException at this assignment.
      ImageView intimateLimitLineIv = ViewBindings.findChildViewById(rootView, id);
      if (intimateLimitLineIv == null) {
        break missingId;
      }

      id = R.id.left_avatar;
      CircleWebImageProxyView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.left_cardView;
      CardView leftCardView = ViewBindings.findChildViewById(rootView, id);
      if (leftCardView == null) {
        break missingId;
      }

      id = R.id.left_nickname_tv;
      TextView leftNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (leftNicknameTv == null) {
        break missingId;
      }

      id = R.id.limit_banner_bg_iv;
      ImageView limitBannerBgIv = ViewBindings.findChildViewById(rootView, id);
      if (limitBannerBgIv == null) {
        break missingId;
      }

      id = R.id.limit_bg;
      WebImageProxyView limitBg = ViewBindings.findChildViewById(rootView, id);
      if (limitBg == null) {
        break missingId;
      }

      id = R.id.limit_cl;
      ConstraintLayout limitCl = ViewBindings.findChildViewById(rootView, id);
      if (limitCl == null) {
        break missingId;
      }

      id = R.id.limit_day_tv;
      TextView limitDayTv = ViewBindings.findChildViewById(rootView, id);
      if (limitDayTv == null) {
        break missingId;
      }

      id = R.id.limit_name_tv;
      TextView limitNameTv = ViewBindings.findChildViewById(rootView, id);
      if (limitNameTv == null) {
        break missingId;
      }

      id = R.id.operate_iv;
      ImageView operateIv = ViewBindings.findChildViewById(rootView, id);
      if (operateIv == null) {
        break missingId;
      }

      id = R.id.pin_tv;
      ImageView pinTv = ViewBindings.findChildViewById(rootView, id);
      if (pinTv == null) {
        break missingId;
      }

      id = R.id.right_avatar;
      CircleWebImageProxyView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.right_cardView;
      CardView rightCardView = ViewBindings.findChildViewById(rootView, id);
      if (rightCardView == null) {
        break missingId;
      }

      id = R.id.right_nickname_tv;
      TextView rightNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (rightNicknameTv == null) {
        break missingId;
      }

      id = R.id.see_limit_tv;
      RTextView seeLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (seeLimitTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of any other class throws
      // ClassCastException here.
      return new LayoutItemIntimateLimitBinding((ConstraintLayout) rootView, intimateLimitLineIv,
          leftAvatar, leftCardView, leftNicknameTv, limitBannerBgIv, limitBg, limitCl, limitDayTv,
          limitNameTv, operateIv, pinTv, rightAvatar, rightCardView, rightNicknameTv, seeLimitTv);
    }
    // Example: if left_avatar and see_limit_tv are both absent, the block is left at the second
    // check. id then holds R.id.left_avatar, and the message ends with a full resource name of the
    // form package:id/left_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so its result is never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
