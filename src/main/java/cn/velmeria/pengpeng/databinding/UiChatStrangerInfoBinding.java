/*
 * Binds the stranger info card layout. inflate builds R.layout.ui_chat_stranger_info and passes
 * its root to bind. bind looks up eleven required children by id and fills twelve view fields, the
 * twelfth, strangerRootLayout, being the root itself. A missing id aborts bind with an exception
 * naming that id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

import profile.widget.LabelLayout;

public final class UiChatStrangerInfoBinding implements ViewBinding {
  /**
   * Holds the same object as strangerRootLayout; both come from casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view with id btn_add_friend must be that class or a
   * subclass, or the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnAddFriend;

  @NonNull
  public final ConstraintLayout clStrangerInfo;

  @NonNull
  public final ImageView imgNobleSkin;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final CircleWebImageProxyView ivStrangerAvatar;

  @NonNull
  public final LabelLayout labelFlowLayout;

  @NonNull
  public final LinearLayout layoutLabel;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout strangerRootLayout;

  @NonNull
  public final TextView tvStrangerAgeConstellation;

  @NonNull
  public final TextView tvStrangerDistance;

  @NonNull
  public final TextView tvStrangerLocation;

  private UiChatStrangerInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnAddFriend, @NonNull ConstraintLayout clStrangerInfo,
      @NonNull ImageView imgNobleSkin, @NonNull ImageView ivOnline,
      @NonNull CircleWebImageProxyView ivStrangerAvatar, @NonNull LabelLayout labelFlowLayout,
      @NonNull LinearLayout layoutLabel, @NonNull LinearLayout llUserInfo,
      @NonNull RelativeLayout strangerRootLayout, @NonNull TextView tvStrangerAgeConstellation,
      @NonNull TextView tvStrangerDistance, @NonNull TextView tvStrangerLocation) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.clStrangerInfo = clStrangerInfo;
    this.imgNobleSkin = imgNobleSkin;
    this.ivOnline = ivOnline;
    this.ivStrangerAvatar = ivStrangerAvatar;
    this.labelFlowLayout = labelFlowLayout;
    this.layoutLabel = layoutLabel;
    this.llUserInfo = llUserInfo;
    this.strangerRootLayout = strangerRootLayout;
    this.tvStrangerAgeConstellation = tvStrangerAgeConstellation;
    this.tvStrangerDistance = tvStrangerDistance;
    this.tvStrangerLocation = tvStrangerLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatStrangerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatStrangerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params, since attach is forced false; with attachToParent true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.ui_chat_stranger_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatStrangerInfoBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Checks follow the field order, so if several children are missing only the first in that
    // order is reported.
    missingId: {
      id = R.id.btn_add_friend;
      AppCompatImageView btnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.cl_stranger_info;
      ConstraintLayout clStrangerInfo = ViewBindings.findChildViewById(rootView, id);
      if (clStrangerInfo == null) {
        break missingId;
      }

      id = R.id.imgNobleSkin;
      ImageView imgNobleSkin = ViewBindings.findChildViewById(rootView, id);
      if (imgNobleSkin == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_stranger_avatar;
      CircleWebImageProxyView ivStrangerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivStrangerAvatar == null) {
        break missingId;
      }

      id = R.id.labelFlowLayout;
      LabelLayout labelFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelFlowLayout == null) {
        break missingId;
      }

      id = R.id.layoutLabel;
      LinearLayout layoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabel == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before the last three ids are checked, while a missing earlier id is
      // still reported first.
      RelativeLayout strangerRootLayout = (RelativeLayout) rootView;

      id = R.id.tv_stranger_age_constellation;
      TextView tvStrangerAgeConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvStrangerAgeConstellation == null) {
        break missingId;
      }

      id = R.id.tv_stranger_distance;
      TextView tvStrangerDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvStrangerDistance == null) {
        break missingId;
      }

      id = R.id.tv_stranger_location;
      TextView tvStrangerLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStrangerLocation == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the same
      // object, so rootView and strangerRootLayout are identical.
      return new UiChatStrangerInfoBinding((RelativeLayout) rootView, btnAddFriend, clStrangerInfo,
          imgNobleSkin, ivOnline, ivStrangerAvatar, labelFlowLayout, layoutLabel, llUserInfo,
          strangerRootLayout, tvStrangerAgeConstellation, tvStrangerDistance, tvStrangerLocation);
    }
    // Reached only through a break; getResourceName converts the remembered id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
