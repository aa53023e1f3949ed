/*
 * Binds the views of the item_online_room_list_v3_jp_all layout to typed final fields, so callers
 * can reach each child view without doing their own lookups. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or pass an already inflated
 * view straight to bind. bind looks up all 41 child views by resource ID in a fixed order. Only
 * when every lookup succeeds does it call the private constructor, which stores the root and the
 * children. A missing view stops the chain at the first gap and throws an exception naming that
 * ID, so a partly filled binding is never built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.DoNothingLayout;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

/**
 * Holds the root and every required child of one inflated item. All fields are final and set once,
 * so a binding stays tied to the view tree it was built from. To reuse it for other data, set new
 * content on the same views; do not make a new binding for the same tree.
 */
public final class ItemOnlineRoomListV3JpAllBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed FrameLayout because bind casts the
   * root to that class before it constructs the binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is guaranteed non-null. The constructor is reached only after bind has
   * checked every lookup result against null.
   */
  @NonNull
  public final TextView chatRoomListItemTopicLabel;

  /**
   * Typed as a plain View because nothing more specific is declared for this ID. Callers get only
   * the View API here unless they cast.
   */
  @NonNull
  public final View dividerRoom;

  @NonNull
  public final DoNothingLayout donothinglayout;

  @NonNull
  public final FrameLayout flGridItemRoomLabelOff;

  @NonNull
  public final FrameLayout flGridItemRoomPeopleCnt;

  @NonNull
  public final TextView gridItemRoomLabelOff;

  @NonNull
  public final WebImageProxyView itemRoomMonsterIv;

  @NonNull
  public final ImageView itemRoomSuperGender;

  @NonNull
  public final ImageView ivGridItemRoomTypeFun;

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
  public final ImageView ivHomeRoomListSlotGame;

  @NonNull
  public final WebImageProxyView ivLiveAnim;

  /**
   * The three ivMember fields are separate views, each with its own ID. Code that fills them by
   * index has to map 1, 2 and 3 onto these fields itself.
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
  public final RelativeLayout listItemRoomGivePraiseGiftLayout;

  @NonNull
  public final LinearLayout listItemRoomGivePraiseGiftRoot;

  @NonNull
  public final ConstraintLayout liveAnimLayout;

  @NonNull
  public final LinearLayout llHomeRoomListCpWuxiaRoot;

  @NonNull
  public final ConstraintLayout llHomeRoomListItemBg;

  @NonNull
  public final LinearLayout llHomeRoomListLocationRoot;

  @NonNull
  public final ConstraintLayout llHomeRoomListMemberCount;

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

  @NonNull
  public final NobleIconNameView tvHomeRoomListOwnerName;

  @NonNull
  public final TextView tvHomeRoomListRoomName;

  /**
   * The binding only locates this RecyclerView. It sets no adapter or layout manager, so those
   * must be supplied elsewhere before it shows rows.
   */
  @NonNull
  public final RecyclerView userRecyclerview;

  @NonNull
  public final View vRoomTopSpace;

  /**
   * Private, so bind is the only way to create an instance. Arguments are positional, and many
   * neighbours share a type, such as the run of TextView and LinearLayout parameters. Swapping two
   * of them here or in bind's call still compiles, but wires the wrong view to a field.
   */
  private ItemOnlineRoomListV3JpAllBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chatRoomListItemTopicLabel, @NonNull View dividerRoom,
      @NonNull DoNothingLayout donothinglayout, @NonNull FrameLayout flGridItemRoomLabelOff,
      @NonNull FrameLayout flGridItemRoomPeopleCnt, @NonNull TextView gridItemRoomLabelOff,
      @NonNull WebImageProxyView itemRoomMonsterIv, @NonNull ImageView itemRoomSuperGender,
      @NonNull ImageView ivGridItemRoomTypeFun, @NonNull ImageView ivHomeListLabelOff,
      @NonNull ImageView ivHomeRoomListFire, @NonNull WebImageProxyView ivHomeRoomListFlower,
      @NonNull WebImageProxyView ivHomeRoomListGame, @NonNull ImageView ivHomeRoomListLock,
      @NonNull ImageView ivHomeRoomListMember, @NonNull ImageView ivHomeRoomListSlotGame,
      @NonNull WebImageProxyView ivLiveAnim, @NonNull CircleWebImageProxyView ivMember1,
      @NonNull CircleWebImageProxyView ivMember2, @NonNull CircleWebImageProxyView ivMember3,
      @NonNull ImageView ivRoomListType, @NonNull CircleWebImageProxyView ivRoomOwnerAvatar,
      @NonNull RelativeLayout listItemRoomGivePraiseGiftLayout,
      @NonNull LinearLayout listItemRoomGivePraiseGiftRoot, @NonNull ConstraintLayout liveAnimLayout,
      @NonNull LinearLayout llHomeRoomListCpWuxiaRoot, @NonNull ConstraintLayout llHomeRoomListItemBg,
      @NonNull LinearLayout llHomeRoomListLocationRoot, @NonNull ConstraintLayout llHomeRoomListMemberCount,
      @NonNull LinearLayout llListenUsersRoot, @NonNull LinearLayout llLiveMemberRoot,
      @NonNull LinearLayout llOwnerInfoRoot, @NonNull LinearLayout llRoomNameRoot,
      @NonNull TextView tvHomeRoomListCpWuxiaNum, @NonNull TextView tvHomeRoomListFlowerCount,
      @NonNull TextView tvHomeRoomListLocation, @NonNull TextView tvHomeRoomListMemberCount,
      @NonNull NobleIconNameView tvHomeRoomListOwnerName, @NonNull TextView tvHomeRoomListRoomName,
      @NonNull RecyclerView userRecyclerview, @NonNull View vRoomTopSpace) {
    // Each parameter is copied into the field of the same name, with no checks. The non-null
    // guarantee rests entirely on bind.
    this.rootView = rootView;
    this.chatRoomListItemTopicLabel = chatRoomListItemTopicLabel;
    this.dividerRoom = dividerRoom;
    this.donothinglayout = donothinglayout;
    this.flGridItemRoomLabelOff = flGridItemRoomLabelOff;
    this.flGridItemRoomPeopleCnt = flGridItemRoomPeopleCnt;
    this.gridItemRoomLabelOff = gridItemRoomLabelOff;
    this.itemRoomMonsterIv = itemRoomMonsterIv;
    this.itemRoomSuperGender = itemRoomSuperGender;
    this.ivGridItemRoomTypeFun = ivGridItemRoomTypeFun;
    this.ivHomeListLabelOff = ivHomeListLabelOff;
    this.ivHomeRoomListFire = ivHomeRoomListFire;
    this.ivHomeRoomListFlower = ivHomeRoomListFlower;
    this.ivHomeRoomListGame = ivHomeRoomListGame;
    this.ivHomeRoomListLock = ivHomeRoomListLock;
    this.ivHomeRoomListMember = ivHomeRoomListMember;
    this.ivHomeRoomListSlotGame = ivHomeRoomListSlotGame;
    this.ivLiveAnim = ivLiveAnim;
    this.ivMember1 = ivMember1;
    this.ivMember2 = ivMember2;
    this.ivMember3 = ivMember3;
    this.ivRoomListType = ivRoomListType;
    this.ivRoomOwnerAvatar = ivRoomOwnerAvatar;
    this.listItemRoomGivePraiseGiftLayout = listItemRoomGivePraiseGiftLayout;
    this.listItemRoomGivePraiseGiftRoot = listItemRoomGivePraiseGiftRoot;
    this.liveAnimLayout = liveAnimLayout;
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
    this.userRecyclerview = userRecyclerview;
    this.vRoomTopSpace = vRoomTopSpace;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to FrameLayout, so callers can use FrameLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching. With no parent,
   * LayoutInflater cannot turn the root element's layout_ attributes into LayoutParams, so the
   * returned root has none until someone adds it to a parent.
   */
  @NonNull
  public static ItemOnlineRoomListV3JpAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it
   * directly. When it is false, parent may be null, or may be given only to supply LayoutParams.
   */
  @NonNull
  public static ItemOnlineRoomListV3JpAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for attaching. A
    // non-null parent is still passed so that LayoutInflater generates LayoutParams from it for
    // the root.
    View root = inflater.inflate(R.layout.item_online_room_list_v3_jp_all, parent, false);
    // Attaching is done by hand after inflation. Either way, the object handed to bind is the
    // inflated root, which is what bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does not depend on whether the root was attached. The same lookups and checks run in
    // both cases.
    return bind(root);
  }

  /**
   * Expects the root of this layout, and that root must be a FrameLayout. Returns a binding only
   * if all 41 required IDs resolve under rootView. Otherwise it throws before any binding object
   * exists.
   */
  @NonNull
  public static ItemOnlineRoomListV3JpAllBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break. It always holds the ID
    // whose lookup ran last, which is the one that came back null.
    int id;
    // Every failed check jumps to the end of this block with break. That skips the constructor and
    // falls through to the error path below, replacing 41 separate throw statements.
    missingId: {
      id = R.id.chat_room_list_item_topic_label;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view that exists under the ID but has a different class throws ClassCastException here,
      // not the missing-view error.
      TextView chatRoomListItemTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemTopicLabel == null) {
        break missingId;
      }

      // The ID is set before each lookup, never after. If this order were reversed, a failure
      // would report the previous view's ID instead of this one.
      id = R.id.divider_room;
      View dividerRoom = ViewBindings.findChildViewById(rootView, id);
      if (dividerRoom == null) {
        break missingId;
      }

      id = R.id.donothinglayout;
      DoNothingLayout donothinglayout = ViewBindings.findChildViewById(rootView, id);
      if (donothinglayout == null) {
        break missingId;
      }

      id = R.id.fl_grid_item_room_label_off;
      FrameLayout flGridItemRoomLabelOff = ViewBindings.findChildViewById(rootView, id);
      if (flGridItemRoomLabelOff == null) {
        break missingId;
      }

      id = R.id.fl_grid_item_room_people_cnt;
      FrameLayout flGridItemRoomPeopleCnt = ViewBindings.findChildViewById(rootView, id);
      if (flGridItemRoomPeopleCnt == null) {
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

      id = R.id.iv_grid_item_room_type_fun;
      ImageView ivGridItemRoomTypeFun = ViewBindings.findChildViewById(rootView, id);
      if (ivGridItemRoomTypeFun == null) {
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

      id = R.id.iv_home_room_list_slot_game;
      ImageView ivHomeRoomListSlotGame = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRoomListSlotGame == null) {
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

      // This lookup and the next one use two distinct IDs with different container types. The
      // layout must provide both a RelativeLayout and a LinearLayout under them.
      id = R.id.list_item_room_give_praise_gift_layout;
      RelativeLayout listItemRoomGivePraiseGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (listItemRoomGivePraiseGiftLayout == null) {
        break missingId;
      }

      id = R.id.list_item_room_give_praise_gift_root;
      LinearLayout listItemRoomGivePraiseGiftRoot = ViewBindings.findChildViewById(rootView, id);
      if (listItemRoomGivePraiseGiftRoot == null) {
        break missingId;
      }

      id = R.id.live_anim_layout;
      ConstraintLayout liveAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveAnimLayout == null) {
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

      // Although its name begins with ll, this view is looked up and stored as a ConstraintLayout.
      // The declared type, not the name, decides which class the layout must use.
      id = R.id.ll_home_room_list_member_count;
      ConstraintLayout llHomeRoomListMemberCount = ViewBindings.findChildViewById(rootView, id);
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

      // Found like any other child view. Being a RecyclerView does not relax the required check,
      // so a layout without it fails here.
      id = R.id.user_recyclerview;
      RecyclerView userRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerview == null) {
        break missingId;
      }

      // This is the last lookup in the chain. Reaching the next statement means all 41 views were
      // found and none is null.
      id = R.id.v_room_top_space;
      View vRoomTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (vRoomTopSpace == null) {
        break missingId;
      }

      // The cast of rootView happens only after all child lookups succeed. So if a child is
      // missing and the root is also not a FrameLayout, the missing-view exception is the one
      // reported.
      return new ItemOnlineRoomListV3JpAllBinding((FrameLayout) rootView, chatRoomListItemTopicLabel,
          dividerRoom, donothinglayout, flGridItemRoomLabelOff, flGridItemRoomPeopleCnt,
          gridItemRoomLabelOff, itemRoomMonsterIv, itemRoomSuperGender, ivGridItemRoomTypeFun,
          ivHomeListLabelOff, ivHomeRoomListFire, ivHomeRoomListFlower, ivHomeRoomListGame,
          ivHomeRoomListLock, ivHomeRoomListMember, ivHomeRoomListSlotGame, ivLiveAnim, ivMember1,
          ivMember2, ivMember3, ivRoomListType, ivRoomOwnerAvatar, listItemRoomGivePraiseGiftLayout,
          listItemRoomGivePraiseGiftRoot, liveAnimLayout, llHomeRoomListCpWuxiaRoot, llHomeRoomListItemBg,
          llHomeRoomListLocationRoot, llHomeRoomListMemberCount, llListenUsersRoot, llLiveMemberRoot,
          llOwnerInfoRoot, llRoomNameRoot, tvHomeRoomListCpWuxiaNum, tvHomeRoomListFlowerCount,
          tvHomeRoomListLocation, tvHomeRoomListMemberCount, tvHomeRoomListOwnerName,
          tvHomeRoomListRoomName, userRecyclerview, vRoomTopSpace);
    }
    // Runs only after a break. Example: if chat_room_list_item_topic_label resolves but
    // divider_room does not, the block exits right after the divider_room lookup with id still
    // equal to R.id.divider_room. getResourceName then returns a name of the form
    // package:id/divider_room.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing ID in lookup order only. A layout lacking several views shows one
    // name per run, and each must be fixed before the next appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
