/*
 * Binds a list-item layout whose root is a FrameLayout to typed references for each of its
 * required child views, so callers reach them through fields instead of repeated lookups. Either
 * inflate overload creates the view tree from R.layout.item_online_room_list_v3_jp and hands its
 * root to bind; bind may also be called directly on a tree inflated elsewhere. bind looks every
 * child up by ID in a fixed order, stops at the first one that is absent, and throws an exception
 * naming it. Only when all are found does it call the private constructor, which stores them. The
 * object holds no other state and does not change the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.DoNothingLayout;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

public final class ItemOnlineRoomListV3JpBinding implements ViewBinding {
    /**
     * Root of the bound tree: the same object bind received, cast to FrameLayout. getRoot exposes
     * it, and it is the view callers add to a parent.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Every public field is final and set once by the constructor. bind reaches the constructor
     * only after each lookup returned non-null, so no field can be null on a constructed instance
     * and callers need no null checks.
     */
    @NonNull
    public final TextView chatRoomListItemTopicLabel;

    /**
     * Bound as a plain View, so only View methods are available on it without a cast;
     * vRoomTopSpace is typed the same way.
     */
    @NonNull
    public final View dividerRoom;

    @NonNull
    public final DoNothingLayout donothinglayout;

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
     * The three avatar slots are separate fields rather than a collection, so code filling them
     * must address ivMember1, ivMember2 and ivMember3 one by one.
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
    public final ConstraintLayout liveAnimLayout;

    @NonNull
    public final LinearLayout llHomeRoomListCpWuxiaRoot;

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
     * Typed as NobleIconNameView rather than TextView despite its prefix, so only that class's
     * methods apply to it.
     */
    @NonNull
    public final NobleIconNameView tvHomeRoomListOwnerName;

    @NonNull
    public final TextView tvHomeRoomListRoomName;

    /**
     * Only the nested RecyclerView itself is bound. This class attaches no adapter or layout
     * manager, so that setup is left to the caller.
     */
    @NonNull
    public final RecyclerView userRecyclerview;

    @NonNull
    public final View vRoomTopSpace;

    /**
     * Private so that instances come only from bind, which has already checked every view. Many
     * parameters share a type (several TextView, ImageView, LinearLayout and WebImageProxyView),
     * so swapping two of the same type in the call from bind still compiles but wires a field to
     * the wrong view. Keep the argument order in bind matched to this parameter list.
     */
    private ItemOnlineRoomListV3JpBinding(@NonNull FrameLayout rootView,
                                          @NonNull TextView chatRoomListItemTopicLabel, @NonNull View dividerRoom,
                                          @NonNull DoNothingLayout donothinglayout,
                                          @NonNull FrameLayout flGridItemRoomLabelOff,
                                          @NonNull TextView gridItemRoomLabelOff,
                                          @NonNull WebImageProxyView itemRoomMonsterIv,
                                          @NonNull ImageView itemRoomSuperGender, @NonNull ImageView ivHomeListLabelOff,
                                          @NonNull ImageView ivHomeRoomListFire,
                                          @NonNull WebImageProxyView ivHomeRoomListFlower,
                                          @NonNull WebImageProxyView ivHomeRoomListGame,
                                          @NonNull ImageView ivHomeRoomListLock,
                                          @NonNull ImageView ivHomeRoomListMember,
                                          @NonNull WebImageProxyView ivLiveAnim,
                                          @NonNull CircleWebImageProxyView ivMember1,
                                          @NonNull CircleWebImageProxyView ivMember2,
                                          @NonNull CircleWebImageProxyView ivMember3,
                                          @NonNull ImageView ivRoomListType,
                                          @NonNull CircleWebImageProxyView ivRoomOwnerAvatar,
                                          @NonNull ConstraintLayout liveAnimLayout,
                                          @NonNull LinearLayout llHomeRoomListCpWuxiaRoot,
                                          @NonNull ConstraintLayout llHomeRoomListItemBg,
                                          @NonNull LinearLayout llHomeRoomListLocationRoot,
                                          @NonNull LinearLayout llHomeRoomListMemberCount,
                                          @NonNull LinearLayout llListenUsersRoot,
                                          @NonNull LinearLayout llLiveMemberRoot,
                                          @NonNull LinearLayout llOwnerInfoRoot,
                                          @NonNull LinearLayout llRoomNameRoot,
                                          @NonNull TextView tvHomeRoomListCpWuxiaNum,
                                          @NonNull TextView tvHomeRoomListFlowerCount,
                                          @NonNull TextView tvHomeRoomListLocation,
                                          @NonNull TextView tvHomeRoomListMemberCount,
                                          @NonNull NobleIconNameView tvHomeRoomListOwnerName,
                                          @NonNull TextView tvHomeRoomListRoomName,
                                          @NonNull RecyclerView userRecyclerview,
                                          @NonNull View vRoomTopSpace) {
        // These are plain assignments with no checks; bind guarantees the values are non-null, and
        // nothing here enforces it.
        this.rootView = rootView;
        this.chatRoomListItemTopicLabel = chatRoomListItemTopicLabel;
        this.dividerRoom = dividerRoom;
        this.donothinglayout = donothinglayout;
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
     * Narrows the ViewBinding return type from View to FrameLayout, so callers get the root's
     * concrete type without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent the inflater has no ViewGroup
     * to build LayoutParams from, so the root's layout_ attributes are not applied until the view
     * is added to a parent that supplies them.
     */
    @NonNull
    public static ItemOnlineRoomListV3JpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnlineRoomListV3JpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Always inflates with attach set to false, even when attachToParent is true. The parent
        // is used only to create matching LayoutParams, and the explicit addView below does the
        // attaching. This way the returned view is the inflated FrameLayout rather than the
        // parent, which is what bind and its cast need.
        View root = inflater.inflate(R.layout.item_online_room_list_v3_jp, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException; when it is false, a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so a missing-view exception leaves the inflated root
        // already added to the parent.
        return bind(root);
    }

    @NonNull
    public static ItemOnlineRoomListV3JpBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID of the
        // lookup that failed, which the error message below needs.
        int id;
        // The labeled block gives every failed lookup one shared exit. Each null check breaks out
        // to the error path after the block, and the only normal way out is the return at its end.
        missingId: {
            // Each step assigns id before looking up the view, so id always names the view being
            // searched. Swapping these two lines would make the error report the previous view's
            // ID.
            id = R.id.chat_room_list_item_topic_label;
            // findChildViewById is generic and takes its return type from this variable. If the
            // layout's view with this ID is of another class, a ClassCastException is thrown here
            // rather than the missing-view error. It searches the root's descendants, not the root
            // itself.
            TextView chatRoomListItemTopicLabel = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomListItemTopicLabel == null) {
                break missingId;
            }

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

            // Example of the failure path: if tv_home_room_list_location is absent from the
            // layout, the 30 lookups before it succeed and this check breaks with id equal to
            // R.id.tv_home_room_list_location. The lookups after it never run, and the exception
            // message ends with that resource's name.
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

            id = R.id.user_recyclerview;
            RecyclerView userRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (userRecyclerview == null) {
                break missingId;
            }

            // This is the last lookup; once it succeeds, every view the constructor needs is in
            // hand.
            id = R.id.v_room_top_space;
            View vRoomTopSpace = ViewBindings.findChildViewById(rootView, id);
            if (vRoomTopSpace == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast assumes the tree's root is a
            // FrameLayout; binding a tree with any other root type throws ClassCastException here,
            // after all child lookups have already passed.
            return new ItemOnlineRoomListV3JpBinding((FrameLayout) rootView, chatRoomListItemTopicLabel,
                    dividerRoom, donothinglayout, flGridItemRoomLabelOff, gridItemRoomLabelOff, itemRoomMonsterIv,
                    itemRoomSuperGender, ivHomeListLabelOff, ivHomeRoomListFire, ivHomeRoomListFlower,
                    ivHomeRoomListGame, ivHomeRoomListLock, ivHomeRoomListMember, ivLiveAnim, ivMember1, ivMember2,
                    ivMember3, ivRoomListType, ivRoomOwnerAvatar, liveAnimLayout, llHomeRoomListCpWuxiaRoot,
                    llHomeRoomListItemBg, llHomeRoomListLocationRoot, llHomeRoomListMemberCount, llListenUsersRoot,
                    llLiveMemberRoot, llOwnerInfoRoot, llRoomNameRoot, tvHomeRoomListCpWuxiaNum,
                    tvHomeRoomListFlowerCount, tvHomeRoomListLocation, tvHomeRoomListMemberCount,
                    tvHomeRoomListOwnerName, tvHomeRoomListRoomName, userRecyclerview, vRoomTopSpace);
        }
        // Turns the numeric ID left by the failed lookup into its resource name, in the form
        // package:id/entry, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is signalled by throwing rather than returning null, so callers of bind or
        // inflate never get a partly bound object. When several views are missing, only the first
        // in the lookup order above is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
