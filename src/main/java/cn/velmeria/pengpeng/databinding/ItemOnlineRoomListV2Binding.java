/*
 * Binds the views of the item_online_room_list_v2 layout to typed fields, so callers reach them
 * without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind, and both paths end in bind. bind
 * looks up 31 child views by id in a fixed order. It stops at the first one that is absent and
 * throws a NullPointerException naming it; otherwise it builds the binding through the private
 * constructor. The resulting object holds only final references, so it is fixed once built, and
 * getRoot returns the FrameLayout the lookups ran against.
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

/**
 * Meets the ViewBinding contract by returning the stored root FrameLayout from getRoot; the class
 * is final and its constructor private, so instances come only from inflate or bind.
 */
public final class ItemOnlineRoomListV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to FrameLayout
   * there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is final and non-null, because bind refuses to construct the binding
   * unless each view is found, so callers need no null checks.
   */
  @NonNull
  public final TextView chatRoomListItemTopicLabel;

  @NonNull
  public final FrameLayout flGridItemRoomLabelOff;

  @NonNull
  public final TextView gridItemRoomLabelOff;

  @NonNull
  public final WebImageProxyView itemRoomMonsterIv;

  @NonNull
  public final ImageView itemRoomSuperGender;

  @NonNull
  public final ImageView ivHomeListLabelOff;

  @NonNull
  public final ImageView ivHomeRoomListFire;

  @NonNull
  public final WebImageProxyView ivHomeRoomListFlower;

  @NonNull
  public final WebImageProxyView ivHomeRoomListGame;

  @NonNull
  public final ImageView ivHomeRoomListLock;

  @NonNull
  public final ImageView ivHomeRoomListMember;

  @NonNull
  public final WebImageProxyView ivLiveAnim;

  /**
   * ivMember1 to ivMember3 are three separate fields with their own ids, iv_member_1 to
   * iv_member_3; the binding offers them only by name, not as a list or array.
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
   * Despite the ll prefix, this field is a ConstraintLayout, matching the variable its lookup in
   * bind is assigned to, so LinearLayout-only methods do not apply to it.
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
   * Typed as NobleIconNameView rather than TextView despite the tv prefix, so the layout must
   * declare a view of that class for this id or bind fails on it.
   */
  @NonNull
  public final NobleIconNameView tvHomeRoomListOwnerName;

  @NonNull
  public final TextView tvHomeRoomListRoomName;

  /**
   * Private and called only from bind, after every argument has been checked for null; it stores
   * the references and does no other work.
   */
  private ItemOnlineRoomListV2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView chatRoomListItemTopicLabel, @NonNull FrameLayout flGridItemRoomLabelOff,
      @NonNull TextView gridItemRoomLabelOff, @NonNull WebImageProxyView itemRoomMonsterIv,
      @NonNull ImageView itemRoomSuperGender, @NonNull ImageView ivHomeListLabelOff,
      @NonNull ImageView ivHomeRoomListFire, @NonNull WebImageProxyView ivHomeRoomListFlower,
      @NonNull WebImageProxyView ivHomeRoomListGame, @NonNull ImageView ivHomeRoomListLock,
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
    this.flGridItemRoomLabelOff = flGridItemRoomLabelOff;
    this.gridItemRoomLabelOff = gridItemRoomLabelOff;
    this.itemRoomMonsterIv = itemRoomMonsterIv;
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object bind received, not a copy, so adding it to a parent or changing its
    // layout params acts on the live item view.
    return rootView;
  }

  @NonNull
  public static ItemOnlineRoomListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build LayoutParams from and the
    // layout_ attributes on the layout's root are dropped; use the three-argument form when a
    // parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineRoomListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. The parent
    // still supplies LayoutParams, and the call returns the layout's root rather than the parent,
    // which bind needs as its root.
    View root = inflater.inflate(R.layout.item_online_room_list_v2, parent, false);
    // Attaching is done by hand afterwards; parent must be non-null whenever attachToParent is
    // true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the id checks in bind apply to freshly inflated layouts
    // as well as to roots handed in from outside.
    return bind(root);
  }

  @NonNull
  public static ItemOnlineRoomListV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break out of this labeled block skips the return and falls through to the error after it,
    // with id still holding the view that was not found.
    missingId: {
      id = R.id.chat_room_list_item_topic_label;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches. The result is assigned straight to the declared type, so a view of another class
      // would fail here with ClassCastException rather than being reported as missing.
      TextView chatRoomListItemTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemTopicLabel == null) {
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

      id = R.id.item_room_monster_iv;
      WebImageProxyView itemRoomMonsterIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomMonsterIv == null) {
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
      WebImageProxyView ivHomeRoomListGame = ViewBindings.findChildViewById(rootView, id);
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

      // The three member avatars are checked in order 1, 2, 3; if two of them were absent, only
      // the first absent one would be named in the exception.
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

      // Last lookup; once it succeeds, all 31 views are non-null and control reaches the return
      // below instead of leaving the block.
      id = R.id.tv_home_room_list_room_name;
      TextView tvHomeRoomListRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRoomListRoomName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a layout whose root is another
      // ViewGroup would throw ClassCastException here even after every child was found.
      return new ItemOnlineRoomListV2Binding((FrameLayout) rootView, chatRoomListItemTopicLabel,
          flGridItemRoomLabelOff, gridItemRoomLabelOff, itemRoomMonsterIv, itemRoomSuperGender,
          ivHomeListLabelOff, ivHomeRoomListFire, ivHomeRoomListFlower, ivHomeRoomListGame,
          ivHomeRoomListLock, ivHomeRoomListMember, ivLiveAnim, ivMember1, ivMember2, ivMember3,
          ivRoomListType, ivRoomOwnerAvatar, llHomeRoomListCpWuxiaRoot, llHomeRoomListItemBg,
          llHomeRoomListLocationRoot, llHomeRoomListMemberCount, llListenUsersRoot, llLiveMemberRoot,
          llOwnerInfoRoot, llRoomNameRoot, tvHomeRoomListCpWuxiaNum, tvHomeRoomListFlowerCount,
          tvHomeRoomListLocation, tvHomeRoomListMemberCount, tvHomeRoomListOwnerName,
          tvHomeRoomListRoomName);
    }
    // Turns the numeric id back into its full resource name, in package:type/entry form, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if iv_live_anim and iv_member_2 are both absent, the lookups stop at iv_live_anim
    // because it is checked first, so the message names only it and the constructor is never
    // reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
