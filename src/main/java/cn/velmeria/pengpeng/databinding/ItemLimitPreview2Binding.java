/*
 * Binds the item_limit_preview_2 layout, a FrameLayout root, to ten typed children: decorative and
 * banner images, a web image background, a ConstraintLayout container, two text views for the
 * limit, and an avatar and nickname on each side. Both inflate overloads inflate the layout and
 * pass it to bind. bind looks up each child in field order and throws on the first one it can't
 * find. A holder therefore exists only when all ten views are present, and every public field is
 * non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemLimitPreview2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView intimateLimitLineIv;

  @NonNull
  public final CircleWebImageProxyView leftAvatar;

  @NonNull
  public final TextView leftNicknameTv;

  @NonNull
  public final ImageView limitBannerBgIv;

  @NonNull
  public final WebImageProxyView limitBg;

  @NonNull
  public final ConstraintLayout limitCl;

  @NonNull
  public final TextView limitDayTv;

  @NonNull
  public final TextView limitNameTv;

  @NonNull
  public final CircleWebImageProxyView rightAvatar;

  @NonNull
  public final TextView rightNicknameTv;

  private ItemLimitPreview2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView intimateLimitLineIv, @NonNull CircleWebImageProxyView leftAvatar,
      @NonNull TextView leftNicknameTv, @NonNull ImageView limitBannerBgIv,
      @NonNull WebImageProxyView limitBg, @NonNull ConstraintLayout limitCl,
      @NonNull TextView limitDayTv, @NonNull TextView limitNameTv,
      @NonNull CircleWebImageProxyView rightAvatar, @NonNull TextView rightNicknameTv) {
    this.rootView = rootView;
    this.intimateLimitLineIv = intimateLimitLineIv;
    this.leftAvatar = leftAvatar;
    this.leftNicknameTv = leftNicknameTv;
    this.limitBannerBgIv = limitBannerBgIv;
    this.limitBg = limitBg;
    this.limitCl = limitCl;
    this.limitDayTv = limitDayTv;
    this.limitNameTv = limitNameTv;
    this.rightAvatar = rightAvatar;
    this.rightNicknameTv = rightNicknameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitPreview2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from its XML attributes and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitPreview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The false flag leaves attaching to the
    // optional addView call below.
    View root = inflater.inflate(R.layout.item_limit_preview_2, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitPreview2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // The ten lookups run in a fixed order, from intimate_limit_line_iv to right_nickname_tv. If
    // several ids are missing, only the earliest in that sequence appears in the error.
    missingId: {
      id = R.id.intimate_limit_line_iv;
      ImageView intimateLimitLineIv = ViewBindings.findChildViewById(rootView, id);
      if (intimateLimitLineIv == null) {
        break missingId;
      }

      id = R.id.left_avatar;
      CircleWebImageProxyView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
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
      // limit_cl is a ConstraintLayout container. Lookups below and above it still search the
      // whole tree under the root, so views nested inside it resolve in the same way.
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

      id = R.id.right_avatar;
      CircleWebImageProxyView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.right_nickname_tv;
      TextView rightNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (rightNicknameTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException. The ten children
      // are passed in the same order as the constructor's parameters.
      return new ItemLimitPreview2Binding((FrameLayout) rootView, intimateLimitLineIv, leftAvatar,
          leftNicknameTv, limitBannerBgIv, limitBg, limitCl, limitDayTv, limitNameTv, rightAvatar,
          rightNicknameTv);
    }
    // id holds the failing lookup's id. For example, if the first six children are found but
    // limit_day_tv is not, the message names limit_day_tv, and the last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
