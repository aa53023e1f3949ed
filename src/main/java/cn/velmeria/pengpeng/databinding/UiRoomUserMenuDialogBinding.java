/*
 * Binds the ui_room_user_menu_dialog layout to one holder with thirty public view fields plus the
 * root. Both inflate overloads build the tree from the layout and pass its root to bind. bind
 * looks up the thirty children by id in a fixed order, then either constructs the holder or throws
 * a NullPointerException naming the first id not found. The constructor is private and bind checks
 * every lookup, so any instance has all fields non-null and a root that is a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.DrawableCenterTextView;
import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;
import common.widget.VAPView;
import common.widget.glidemenu.YWGlideMenuView;

import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

import pet.widget.PetRoomUserCardLayout;

import profile.widget.GiftCollectionUserMenuView;
import profile.widget.SuperAccountIDView;

public final class UiRoomUserMenuDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OrnamentAvatarView avatar;

  @NonNull
  public final OrnamentAvatarView avatarViewLeft;

  @NonNull
  public final OrnamentAvatarView avatarViewRight;

  @NonNull
  public final DrawableCenterTextView chatBtn;

  @NonNull
  public final WebImageProxyView chatRoomDialogBgImageview;

  @NonNull
  public final SuperAccountIDView chatRoomSuperAccountUserId;

  @NonNull
  public final YWGlideMenuView chatRoomUserMenuView;

  @NonNull
  public final ConstraintLayout clRoomUserParent;

  /**
   * Declared only as View, so its lookup accepts any view class with the id content_background.
   * Callers get only View methods unless they cast.
   */
  @NonNull
  public final View contentBackground;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView followBtn;

  @NonNull
  public final DrawableCenterTextView giftBtn;

  @NonNull
  public final GiftCollectionUserMenuView giftLayout;

  @NonNull
  public final ImageView iconOnlineGrade;

  @NonNull
  public final ImageView iconWealthGrade;

  /**
   * Also a bare View, so only the presence of imgNobleSkin is checked, not its class.
   */
  @NonNull
  public final View imgNobleSkin;

  @NonNull
  public final WebImageProxyView ivCenterEffect;

  @NonNull
  public final WebImageProxyView ivCenterEffectEnter;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llUserNameGenderAge;

  @NonNull
  public final NobleIconNameView nobleIconNameViewChatRoom;

  @NonNull
  public final PetRoomUserCardLayout petRoomUserCardLayout;

  @NonNull
  public final TextView reportBtn;

  @NonNull
  public final RelativeLayout rlLoginAvatar;

  @NonNull
  public final TextView tvGenderAge;

  @NonNull
  public final TextView tvUserLocation;

  @NonNull
  public final WebImageProxyView userCountryImage;

  @NonNull
  public final VAPView userVapView;

  /**
   * Private, so bind is the only way to get an instance. bind passes the arguments in this exact
   * order. Swapping two of the same type, such as the three OrnamentAvatarView ones or the four
   * WebImageProxyView ones, would still compile but would bind the wrong views.
   */
  private UiRoomUserMenuDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull OrnamentAvatarView avatar, @NonNull OrnamentAvatarView avatarViewLeft,
      @NonNull OrnamentAvatarView avatarViewRight, @NonNull DrawableCenterTextView chatBtn,
      @NonNull WebImageProxyView chatRoomDialogBgImageview,
      @NonNull SuperAccountIDView chatRoomSuperAccountUserId,
      @NonNull YWGlideMenuView chatRoomUserMenuView,
      @NonNull ConstraintLayout clRoomUserParent, @NonNull View contentBackground,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView followBtn,
      @NonNull DrawableCenterTextView giftBtn, @NonNull GiftCollectionUserMenuView giftLayout,
      @NonNull ImageView iconOnlineGrade, @NonNull ImageView iconWealthGrade,
      @NonNull View imgNobleSkin, @NonNull WebImageProxyView ivCenterEffect,
      @NonNull WebImageProxyView ivCenterEffectEnter, @NonNull View line, @NonNull View line2,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llUserNameGenderAge,
      @NonNull NobleIconNameView nobleIconNameViewChatRoom,
      @NonNull PetRoomUserCardLayout petRoomUserCardLayout, @NonNull TextView reportBtn,
      @NonNull RelativeLayout rlLoginAvatar, @NonNull TextView tvGenderAge,
      @NonNull TextView tvUserLocation, @NonNull WebImageProxyView userCountryImage,
      @NonNull VAPView userVapView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarViewLeft = avatarViewLeft;
    this.avatarViewRight = avatarViewRight;
    this.chatBtn = chatBtn;
    this.chatRoomDialogBgImageview = chatRoomDialogBgImageview;
    this.chatRoomSuperAccountUserId = chatRoomSuperAccountUserId;
    this.chatRoomUserMenuView = chatRoomUserMenuView;
    this.clRoomUserParent = clRoomUserParent;
    this.contentBackground = contentBackground;
    this.contentLayout = contentLayout;
    this.followBtn = followBtn;
    this.giftBtn = giftBtn;
    this.giftLayout = giftLayout;
    this.iconOnlineGrade = iconOnlineGrade;
    this.iconWealthGrade = iconWealthGrade;
    this.imgNobleSkin = imgNobleSkin;
    this.ivCenterEffect = ivCenterEffect;
    this.ivCenterEffectEnter = ivCenterEffectEnter;
    this.line = line;
    this.line2 = line2;
    this.llBottom = llBottom;
    this.llUserNameGenderAge = llUserNameGenderAge;
    this.nobleIconNameViewChatRoom = nobleIconNameViewChatRoom;
    this.petRoomUserCardLayout = petRoomUserCardLayout;
    this.reportBtn = reportBtn;
    this.rlLoginAvatar = rlLoginAvatar;
    this.tvGenderAge = tvGenderAge;
    this.tvUserLocation = tvUserLocation;
    this.userCountryImage = userCountryImage;
    this.userVapView = userVapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRoomUserMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRoomUserMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, because attaching through the
    // inflater would return the parent instead of the layout root. The parent is still used for
    // layout params. If attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.ui_room_user_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout. Each lookup searches the views below
   * rootView, not rootView itself.
   */
  @NonNull
  public static UiRoomUserMenuDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Lookups run in constructor parameter order. The first one that returns null ends the
      // block, so later ids are never checked.
      id = R.id.avatar;
      // The generic result is cast to the declared local type. A view with id avatar that is not
      // an OrnamentAvatarView therefore throws a ClassCastException here instead of the
      // missing-view exception.
      OrnamentAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarViewLeft;
      OrnamentAvatarView avatarViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewLeft == null) {
        break missingId;
      }

      id = R.id.avatarViewRight;
      OrnamentAvatarView avatarViewRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewRight == null) {
        break missingId;
      }

      // The id chat_btn is in snake case while its field is chatBtn. Ids written in camel case,
      // like avatarViewLeft, keep their spelling as field names.
      id = R.id.chat_btn;
      DrawableCenterTextView chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.chat_room_dialog_bg_imageview;
      WebImageProxyView chatRoomDialogBgImageview = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomDialogBgImageview == null) {
        break missingId;
      }

      id = R.id.chat_room_super_account_user_id;
      SuperAccountIDView chatRoomSuperAccountUserId = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSuperAccountUserId == null) {
        break missingId;
      }

      id = R.id.chat_room_user_menu_view;
      YWGlideMenuView chatRoomUserMenuView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserMenuView == null) {
        break missingId;
      }

      id = R.id.clRoomUserParent;
      ConstraintLayout clRoomUserParent = ViewBindings.findChildViewById(rootView, id);
      if (clRoomUserParent == null) {
        break missingId;
      }

      id = R.id.content_background;
      View contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Worked case: if follow_btn and gift_btn are both absent, bind stops here and the message
      // names follow_btn only. gift_btn is reported only after follow_btn is restored.
      id = R.id.follow_btn;
      TextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.gift_btn;
      DrawableCenterTextView giftBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftBtn == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      GiftCollectionUserMenuView giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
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

      id = R.id.imgNobleSkin;
      View imgNobleSkin = ViewBindings.findChildViewById(rootView, id);
      if (imgNobleSkin == null) {
        break missingId;
      }

      id = R.id.ivCenterEffect;
      WebImageProxyView ivCenterEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterEffect == null) {
        break missingId;
      }

      id = R.id.ivCenterEffectEnter;
      WebImageProxyView ivCenterEffectEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterEffectEnter == null) {
        break missingId;
      }

      // line and line2 are plain View lookups, so any class with these ids passes.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_user_name_gender_age;
      LinearLayout llUserNameGenderAge = ViewBindings.findChildViewById(rootView, id);
      if (llUserNameGenderAge == null) {
        break missingId;
      }

      id = R.id.noble_icon_name_view_chat_room;
      NobleIconNameView nobleIconNameViewChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (nobleIconNameViewChatRoom == null) {
        break missingId;
      }

      id = R.id.petRoomUserCardLayout;
      PetRoomUserCardLayout petRoomUserCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (petRoomUserCardLayout == null) {
        break missingId;
      }

      id = R.id.report_btn;
      TextView reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.rl_login_avatar;
      RelativeLayout rlLoginAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gender_age;
      TextView tvGenderAge = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderAge == null) {
        break missingId;
      }

      id = R.id.tv_user_location;
      TextView tvUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLocation == null) {
        break missingId;
      }

      id = R.id.user_country_image;
      WebImageProxyView userCountryImage = ViewBindings.findChildViewById(rootView, id);
      if (userCountryImage == null) {
        break missingId;
      }

      // This is the last of the thirty lookups. Reaching the return below means every field has a
      // non-null view.
      id = R.id.userVapView;
      VAPView userVapView = ViewBindings.findChildViewById(rootView, id);
      if (userVapView == null) {
        break missingId;
      }

      // The root is cast only after all thirty lookups succeed. A root of another class therefore
      // surfaces here as a ClassCastException, not as a missing-view error.
      return new UiRoomUserMenuDialogBinding((ConstraintLayout) rootView, avatar, avatarViewLeft,
          avatarViewRight, chatBtn, chatRoomDialogBgImageview, chatRoomSuperAccountUserId,
          chatRoomUserMenuView, clRoomUserParent, contentBackground, contentLayout, followBtn,
          giftBtn, giftLayout, iconOnlineGrade, iconWealthGrade, imgNobleSkin, ivCenterEffect,
          ivCenterEffectEnter, line, line2, llBottom, llUserNameGenderAge, nobleIconNameViewChatRoom,
          petRoomUserCardLayout, reportBtn, rlLoginAvatar, tvGenderAge, tvUserLocation,
          userCountryImage, userVapView);
    }
    // id still holds the resource id of the failing lookup. getResourceName turns it into a name
    // of the form package:id/entry, for example ending in id/user_country_image when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for a missing view even though nothing was dereferenced, so
    // code that handles a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
