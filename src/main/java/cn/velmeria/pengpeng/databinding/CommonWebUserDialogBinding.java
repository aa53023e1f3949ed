/*
 * Wraps the views of the common_web_user_dialog layout so callers reach each required child
 * through a typed final field instead of repeated lookups. Callers either inflate the layout
 * through one of the inflate overloads, which end in bind, or call bind directly on a view tree
 * they already hold. bind resolves all eighteen children before constructing the object, so a
 * binding exists only when every field is non-null; otherwise it throws, naming the first missing
 * ID. Instances hold no shared state, and the fields never change after construction.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.StateButton;
import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class CommonWebUserDialogBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot with its concrete FrameLayout
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StateButton commonWebDialogAddFriend;

  @NonNull
  public final StateButton commonWebDialogSendGift;

  @NonNull
  public final ImageView commonWebDialogUserGender;

  @NonNull
  public final TextView commonWebDialogUserName;

  @NonNull
  public final TextView commonWebDialogUserSignature;

  @NonNull
  public final CircleWebImageProxyView commonWebUserDialogAvatar;

  @NonNull
  public final RelativeLayout commonWebUserDialogAvatarLayout;

  @NonNull
  public final ImageView commonWebUserDialogClose;

  @NonNull
  public final LinearLayout gradeLayout;

  @NonNull
  public final ImageView iconCharmGrade;

  @NonNull
  public final ImageView iconOnlineGrade;

  @NonNull
  public final ImageView iconWealthGrade;

  @NonNull
  public final LinearLayout profileOnlineGradeLayout;

  @NonNull
  public final LinearLayout profileWealthGradeLayout;

  @NonNull
  public final TextView textCharmGradeCount;

  @NonNull
  public final TextView textOnlineGradeCount;

  @NonNull
  public final TextView textWealthGradeCount;

  @NonNull
  public final LinearLayout userNameLayout;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private CommonWebUserDialogBinding(@NonNull FrameLayout rootView,
      @NonNull StateButton commonWebDialogAddFriend, @NonNull StateButton commonWebDialogSendGift,
      @NonNull ImageView commonWebDialogUserGender, @NonNull TextView commonWebDialogUserName,
      @NonNull TextView commonWebDialogUserSignature,
      @NonNull CircleWebImageProxyView commonWebUserDialogAvatar,
      @NonNull RelativeLayout commonWebUserDialogAvatarLayout,
      @NonNull ImageView commonWebUserDialogClose, @NonNull LinearLayout gradeLayout,
      @NonNull ImageView iconCharmGrade, @NonNull ImageView iconOnlineGrade,
      @NonNull ImageView iconWealthGrade, @NonNull LinearLayout profileOnlineGradeLayout,
      @NonNull LinearLayout profileWealthGradeLayout, @NonNull TextView textCharmGradeCount,
      @NonNull TextView textOnlineGradeCount, @NonNull TextView textWealthGradeCount,
      @NonNull LinearLayout userNameLayout) {
    this.rootView = rootView;
    this.commonWebDialogAddFriend = commonWebDialogAddFriend;
    this.commonWebDialogSendGift = commonWebDialogSendGift;
    this.commonWebDialogUserGender = commonWebDialogUserGender;
    this.commonWebDialogUserName = commonWebDialogUserName;
    this.commonWebDialogUserSignature = commonWebDialogUserSignature;
    this.commonWebUserDialogAvatar = commonWebUserDialogAvatar;
    this.commonWebUserDialogAvatarLayout = commonWebUserDialogAvatarLayout;
    this.commonWebUserDialogClose = commonWebUserDialogClose;
    this.gradeLayout = gradeLayout;
    this.iconCharmGrade = iconCharmGrade;
    this.iconOnlineGrade = iconOnlineGrade;
    this.iconWealthGrade = iconWealthGrade;
    this.profileOnlineGradeLayout = profileOnlineGradeLayout;
    this.profileWealthGradeLayout = profileWealthGradeLayout;
    this.textCharmGradeCount = textCharmGradeCount;
    this.textOnlineGradeCount = textOnlineGradeCount;
    this.textWealthGradeCount = textWealthGradeCount;
    this.userNameLayout = userNameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWebUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for root; attachment is
    // false here and done below, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.common_web_user_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebUserDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and the return is
    // reached only when every lookup succeeded. Lookups run in this fixed order, so when two views
    // are missing the error names the earlier one; for example, a layout lacking both the
    // send-gift button and the close icon reports the send-gift ID.
    missingId: {
      id = R.id.common_web_dialog_add_friend;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // if the ID is absent; its result is cast to the declared type, so a view of another class
      // with this ID throws ClassCastException.
      StateButton commonWebDialogAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (commonWebDialogAddFriend == null) {
        break missingId;
      }

      id = R.id.common_web_dialog_send_gift;
      StateButton commonWebDialogSendGift = ViewBindings.findChildViewById(rootView, id);
      if (commonWebDialogSendGift == null) {
        break missingId;
      }

      id = R.id.common_web_dialog_user_gender;
      ImageView commonWebDialogUserGender = ViewBindings.findChildViewById(rootView, id);
      if (commonWebDialogUserGender == null) {
        break missingId;
      }

      id = R.id.common_web_dialog_user_name;
      TextView commonWebDialogUserName = ViewBindings.findChildViewById(rootView, id);
      if (commonWebDialogUserName == null) {
        break missingId;
      }

      id = R.id.common_web_dialog_user_signature;
      TextView commonWebDialogUserSignature = ViewBindings.findChildViewById(rootView, id);
      if (commonWebDialogUserSignature == null) {
        break missingId;
      }

      id = R.id.common_web_user_dialog_avatar;
      CircleWebImageProxyView commonWebUserDialogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commonWebUserDialogAvatar == null) {
        break missingId;
      }

      id = R.id.common_web_user_dialog_avatar_layout;
      RelativeLayout commonWebUserDialogAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonWebUserDialogAvatarLayout == null) {
        break missingId;
      }

      id = R.id.common_web_user_dialog_close;
      ImageView commonWebUserDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (commonWebUserDialogClose == null) {
        break missingId;
      }

      id = R.id.grade_layout;
      LinearLayout gradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradeLayout == null) {
        break missingId;
      }

      id = R.id.icon_charm_grade;
      ImageView iconCharmGrade = ViewBindings.findChildViewById(rootView, id);
      if (iconCharmGrade == null) {
        break missingId;
      }

      id = R.id.icon_online_grade;
      ImageView iconOnlineGrade = ViewBindings.findChildViewById(rootView, id);
      if (iconOnlineGrade == null) {
        break missingId;
      }

      id = R.id.icon_wealth_grade;
      ImageView iconWealthGrade = ViewBindings.findChildViewById(rootView, id);
      if (iconWealthGrade == null) {
        break missingId;
      }

      id = R.id.profile_online_grade_layout;
      LinearLayout profileOnlineGradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileOnlineGradeLayout == null) {
        break missingId;
      }

      id = R.id.profile_wealth_grade_layout;
      LinearLayout profileWealthGradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileWealthGradeLayout == null) {
        break missingId;
      }

      id = R.id.text_charm_grade_count;
      TextView textCharmGradeCount = ViewBindings.findChildViewById(rootView, id);
      if (textCharmGradeCount == null) {
        break missingId;
      }

      id = R.id.text_online_grade_count;
      TextView textOnlineGradeCount = ViewBindings.findChildViewById(rootView, id);
      if (textOnlineGradeCount == null) {
        break missingId;
      }

      id = R.id.text_wealth_grade_count;
      TextView textWealthGradeCount = ViewBindings.findChildViewById(rootView, id);
      if (textWealthGradeCount == null) {
        break missingId;
      }

      id = R.id.user_name_layout;
      LinearLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; a root of any other type throws
      // ClassCastException here even when all children were found.
      return new CommonWebUserDialogBinding((FrameLayout) rootView, commonWebDialogAddFriend,
          commonWebDialogSendGift, commonWebDialogUserGender, commonWebDialogUserName,
          commonWebDialogUserSignature, commonWebUserDialogAvatar, commonWebUserDialogAvatarLayout,
          commonWebUserDialogClose, gradeLayout, iconCharmGrade, iconOnlineGrade, iconWealthGrade,
          profileOnlineGradeLayout, profileWealthGradeLayout, textCharmGradeCount,
          textOnlineGradeCount, textWealthGradeCount, userNameLayout);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so bind and both inflate overloads can fail this way at
    // runtime without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
