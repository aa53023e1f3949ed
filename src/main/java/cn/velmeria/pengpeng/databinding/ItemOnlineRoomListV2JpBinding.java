/*
 * Looks up the child views of one room-list item layout and holds each in a typed, non-null field,
 * so list code can fill the item without its own findViewById calls. Control enters through either
 * inflate overload, which builds the layout from R.layout.item_online_room_list_v2_jp, optionally
 * adds it to a parent, and then hands the root to bind. bind looks up every required id in a fixed
 * order, and the first one that is absent stops the search and ends in a NullPointerException
 * naming that id. Only a complete set of 31 views reaches the private constructor, so a finished
 * instance never holds a null view. No state is shared between instances.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

public final class ItemOnlineRoomListV2JpBinding implements ViewBinding {
  /**
   * The layout's root view, kept private and exposed only through getRoot. It is typed FrameLayout
   * because bind casts the view it is given to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is final and is assigned once in the constructor, from a lookup in bind
   * that has already rejected null, so callers can use these fields without null checks.
   */
  @NonNull
  public final TextView chatRoomListItemTopicLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flGridItemRoomLabelOff;

  @NonNull
  public final TextView gridItemRoomLabelOff;

  @NonNull
  public final ImageView itemRoomSuperGender;

  @NonNull
  public final ImageView ivHomeListLabelOff;

  @NonNull
  public final ImageView ivHomeRoomListFire;

  /**
   * The lookup in bind is generic, so the type named here is checked only when bind assigns the
   * result. If the layout's widget type is changed without updating this field, bind fails with a
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final WebImageProxyView ivHomeRoomListFlower;

  @NonNull
  public final ImageView ivHomeRoomListGame;

  @NonNull
  public final ImageView ivHomeRoomListLock;

  @NonNull
  public final ImageView ivHomeRoomListMember;

  @NonNull
  public final WebImageProxyView ivLiveAnim;

  /**
   * The three member avatars are separate required fields, not a list. A layout that drops any one
   * of them makes bind throw, even when the other two exist.
   */
  @NonNull
  public final CircleWebImageProxyView ivMember1;

  @NonNull
  public final CircleWebImageProxyView ivMember2;

  @NonNull
  public final CircleWebImageProxyView ivMember3;

  @NonNull
  public final ImageView ivRoomListType;

  @NonNull
  public final CircleWebImageProxyView ivRoomOwnerAvatar;

  @NonNull
  public final LinearLayout llHomeRoomListCpWuxiaRoot;

  /**
   * This is the only ConstraintLayout field; the other containers are LinearLayout or FrameLayout,
   * and the lookup in bind uses the same type.
   */
  @NonNull
  public final ConstraintLayout llHomeRoomListItemBg;

  @NonNull
  public final LinearLayout llHomeRoomListLocationRoot;

  @NonNull
  public final LinearLayout llHomeRoomListMemberCount;

  @NonNull
  public final LinearLayout llListenUsersRoot;

  @NonNull
  public final LinearLayout llLiveMemberRoot;

  @NonNull
  public final LinearLayout llOwnerInfoRoot;

  @NonNull
  public final LinearLayout llRoomNameRoot;

  @NonNull
  public final TextView tvHomeRoomListCpWuxiaNum;

  @NonNull
  public final TextView tvHomeRoomListFlowerCount;

  @NonNull
  public final TextView tvHomeRoomListLocation;

  @NonNull
  public final TextView tvHomeRoomListMemberCount;

  /**
   * Typed as NobleIconNameView, not TextView, so code that sets the owner name must use that
   * view's own API.
   */
  @NonNull
  public final NobleIconNameView tvHomeRoomListOwnerName;

  @NonNull
  public final TextView tvHomeRoomListRoomName;

  /**
   * Private, so instances come only from bind, after every view has been found. The parameter
   * order must match both the field list and the argument list of the call in bind, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ItemOnlineRoomListV2JpBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chatRoomListItemTopicLabel, @NonNull View divider,
      @NonNull FrameLayout flGridItemRoomLabelOff, @NonNull TextView gridItemRoomLabelOff,
      @NonNull ImageView itemRoomSuperGender, @NonNull ImageView ivHomeListLabelOff,
      @NonNull ImageView ivHomeRoomListFire, @NonNull WebImageProxyView ivHomeRoomListFlower,
      @NonNull ImageView ivHomeRoomListGame, @NonNull ImageView ivHomeRoomListLock,
      @NonNull ImageView ivHomeRoomListMember, @NonNull WebImageProxyView ivLiveAnim,
      @NonNull CircleWebImageProxyView ivMember1, @NonNull CircleWebImageProxyView ivMember2,
      @NonNull CircleWebImageProxyView ivMember3, @NonNull ImageView ivRoomListType,
      @NonNull CircleWebImageProxyView ivRoomOwnerAvatar,
      @NonNull LinearLayout llHomeRoomListCpWuxiaRoot,
      @NonNull ConstraintLayout llHomeRoomListItemBg,
      @NonNull LinearLayout llHomeRoomListLocationRoot,
      @NonNull LinearLayout llHomeRoomListMemberCount, @NonNull LinearLayout llListenUsersRoot,
      @NonNull LinearLayout llLiveMemberRoot, @NonNull LinearLayout llOwnerInfoRoot,
      @NonNull LinearLayout llRoomNameRoot, @NonNull TextView tvHomeRoomListCpWuxiaNum,
      @NonNull TextView tvHomeRoomListFlowerCount, @NonNull TextView tvHomeRoomListLocation,
      @NonNull TextView tvHomeRoomListMemberCount, @NonNull NobleIconNameView tvHomeRoomListOwnerName,
      @NonNull TextView tvHomeRoomListRoomName) {
    this.rootView = rootView;
    this.chatRoomListItemTopicLabel = chatRoomListItemTopicLabel;
    this.divider = divider;
    this.flGridItemRoomLabelOff = flGridItemRoomLabelOff;
    this.gridItemRoomLabelOff = gridItemRoomLabelOff;
    this.itemRoomSuperGender = itemRoomSuperGender;
    this.ivHomeListLabelOff = ivHomeListLabelOff;
    this.ivHomeRoomListFire = ivHomeRoomListFire;
    this.ivHomeRoomListFlower = ivHomeRoomListFlower;
    this.ivHomeRoomListGame = ivHomeRoomListGame;
    this.ivHomeRoomListLock = ivHomeRoomListLock;
    this.ivHomeRoomListMember = ivHomeRoomListMember;
    this.ivLiveAnim = ivLiveAnim;
    this.ivMember1 = ivMember1;
    this.ivMember2 = ivMember2;
    this.ivMember3 = ivMember3;
    this.ivRoomListType = ivRoomListType;
    this.ivRoomOwnerAvatar = ivRoomOwnerAvatar;
    this.llHomeRoomListCpWuxiaRoot = llHomeRoomListCpWuxiaRoot;
    this.llHomeRoomListItemBg = llHomeRoomListItemBg;
    this.llHomeRoomListLocationRoot = llHomeRoomListLocationRoot;
    this.llHomeRoomListMemberCount = llHomeRoomListMemberCount;
    this.llListenUsersRoot = llListenUsersRoot;
    this.llLiveMemberRoot = llLiveMemberRoot;
    this.llOwnerInfoRoot = llOwnerInfoRoot;
    this.llRoomNameRoot = llRoomNameRoot;
    this.tvHomeRoomListCpWuxiaNum = tvHomeRoomListCpWuxiaNum;
    this.tvHomeRoomListFlowerCount = tvHomeRoomListFlowerCount;
    this.tvHomeRoomListLocation = tvHomeRoomListLocation;
    this.tvHomeRoomListMemberCount = tvHomeRoomListMemberCount;
    this.tvHomeRoomListOwnerName = tvHomeRoomListOwnerName;
    this.tvHomeRoomListRoomName = tvHomeRoomListRoomName;
  }

  /**
   * Returns the same FrameLayout that bind received, which for the inflate overloads is the view
   * just built from the layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater cannot build
   * layout params for the root, so the root's layout_ attributes are not applied until some
   * container adds the view.
   */
  @NonNull
  public static ItemOnlineRoomListV2JpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineRoomListV2JpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params matching that parent, while
    // attachment is always refused here and handled on the next lines. This way the returned root
    // is the item view itself and not the parent.
    View root = inflater.inflate(R.layout.item_online_room_list_v2_jp, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same id checks as a direct call to bind, so an inflated layout missing a view still
    // fails here.
    return bind(root);
  }

  @NonNull
  public static ItemOnlineRoomListV2JpBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that just failed, which the code after the block turns into the error message.
    int id;
    // Each null check breaks out of this block, skipping the return at its end. Code after the
    // block is therefore reached only when some required view is missing.
    missingId: {
      // Lookups run in the same order as the constructor parameters, and the search stops at the
      // first missing id. For example, if both divider and iv_member_2 are absent, only divider is
      // reported, because it is checked earlier.
      id = R.id.chat_room_list_item_topic_label;
      TextView chatRoomListItemTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemTopicLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_grid_item_room_label_off;
      FrameLayout flGridItemRoomLabelOff = ViewBindings.findChildViewById(rootView, id);
      if (flGridItemRoomLabelOff == null) {
        break missingId;
      }

      id = R.id.grid_item_room_label_off;
      TextView gridItemRoomLabelOff = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomLabelOff == null) {
        break missingId;
      }

      id = R.id.item_room_super_gender;
      ImageView itemRoomSuperGender = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomSuperGender == null) {
        break missingId;
      }

      id = R.id.iv_home_list_label_off;
      ImageView ivHomeListLabelOff = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeListLabelOff == null) {
        break missingId;
      }

      id = R.id.iv_home_room_list_fire;
      ImageView ivHomeRoomListFire = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRoomListFire == null) {
        break missingId;
      }

      id = R.id.iv_home_room_list_flower;
      WebImageProxyView ivHomeRoomListFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRoomListFlower == null) {
        break missingId;
      }

      id = R.id.iv_home_room_list_game;
      ImageView ivHomeRoomListGame = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRoomListGame == null) {
        break missingId;
      }

      id = R.id.iv_home_room_list_lock;
      ImageView ivHomeRoomListLock = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRoomListLock == null) {
        break missingId;
      }

      id = R.id.iv_home_room_list_member;
      ImageView ivHomeRoomListMember = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRoomListMember == null) {
        break missingId;
      }

      id = R.id.iv_live_anim;
      WebImageProxyView ivLiveAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveAnim == null) {
        break missingId;
      }

      id = R.id.iv_member_1;
      CircleWebImageProxyView ivMember1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember1 == null) {
        break missingId;
      }

      id = R.id.iv_member_2;
      CircleWebImageProxyView ivMember2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember2 == null) {
        break missingId;
      }

      id = R.id.iv_member_3;
      CircleWebImageProxyView ivMember3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember3 == null) {
        break missingId;
      }

      id = R.id.iv_room_list_type;
      ImageView ivRoomListType = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomListType == null) {
        break missingId;
      }

      id = R.id.iv_room_owner_avatar;
      CircleWebImageProxyView ivRoomOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.ll_home_room_list_cp_wuxia_root;
      LinearLayout llHomeRoomListCpWuxiaRoot = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRoomListCpWuxiaRoot == null) {
        break missingId;
      }

      id = R.id.ll_home_room_list_item_bg;
      ConstraintLayout llHomeRoomListItemBg = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRoomListItemBg == null) {
        break missingId;
      }

      id = R.id.ll_home_room_list_location_root;
      LinearLayout llHomeRoomListLocationRoot = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRoomListLocationRoot == null) {
        break missingId;
      }

      id = R.id.ll_home_room_list_member_count;
      LinearLayout llHomeRoomListMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRoomListMemberCount == null) {
        break missingId;
      }

      id = R.id.ll_listen_users_root;
      LinearLayout llListenUsersRoot = ViewBindings.findChildViewById(rootView, id);
      if (llListenUsersRoot == null) {
        break missingId;
      }

      id = R.id.ll_live_member_root;
      LinearLayout llLiveMemberRoot = ViewBindings.findChildViewById(rootView, id);
      if (llLiveMemberRoot == null) {
        break missingId;
      }

      id = R.id.ll_owner_info_root;
      LinearLayout llOwnerInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerInfoRoot == null) {
        break missingId;
      }

      id = R.id.ll_room_name_root;
      LinearLayout llRoomNameRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoomNameRoot == null) {
        break missingId;
      }

      id = R.id.tv_home_room_list_cp_wuxia_num;
      TextView tvHomeRoomListCpWuxiaNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRoomListCpWuxiaNum == null) {
        break missingId;
      }

      id = R.id.tv_home_room_list_flower_count;
      TextView tvHomeRoomListFlowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRoomListFlowerCount == null) {
        break missingId;
      }

      id = R.id.tv_home_room_list_location;
      TextView tvHomeRoomListLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRoomListLocation == null) {
        break missingId;
      }

      id = R.id.tv_home_room_list_member_count;
      TextView tvHomeRoomListMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRoomListMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_home_room_list_owner_name;
      NobleIconNameView tvHomeRoomListOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRoomListOwnerName == null) {
        break missingId;
      }

      id = R.id.tv_home_room_list_room_name;
      TextView tvHomeRoomListRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRoomListRoomName == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a FrameLayout. A root of any other type throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new ItemOnlineRoomListV2JpBinding((FrameLayout) rootView, chatRoomListItemTopicLabel,
          divider, flGridItemRoomLabelOff, gridItemRoomLabelOff, itemRoomSuperGender,
          ivHomeListLabelOff, ivHomeRoomListFire, ivHomeRoomListFlower, ivHomeRoomListGame,
          ivHomeRoomListLock, ivHomeRoomListMember, ivLiveAnim, ivMember1, ivMember2, ivMember3,
          ivRoomListType, ivRoomOwnerAvatar, llHomeRoomListCpWuxiaRoot, llHomeRoomListItemBg,
          llHomeRoomListLocationRoot, llHomeRoomListMemberCount, llListenUsersRoot, llLiveMemberRoot,
          llOwnerInfoRoot, llRoomNameRoot, tvHomeRoomListCpWuxiaNum, tvHomeRoomListFlowerCount,
          tvHomeRoomListLocation, tvHomeRoomListMemberCount, tvHomeRoomListOwnerName,
          tvHomeRoomListRoomName);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form. For example, when the divider lookup fails, id still equals R.id.divider, and the
    // message ends with that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a layout that lacks a
    // required view fails at bind time and not later, when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
