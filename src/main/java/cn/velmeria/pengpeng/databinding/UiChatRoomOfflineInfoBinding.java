/*
 * Binds the views of the layout R.layout.ui_chat_room_offline_info to typed fields, so callers can
 * reach them without their own id lookups. Control runs from either inflate overload into bind.
 * Bind looks up thirty-seven child views by id in a fixed order and, only if every one is found,
 * hands them with the root to the private constructor. The resulting object holds nothing but
 * final references, so it shares no mutable state. If any id is absent, bind fails at once with an
 * exception naming that id instead of returning a partly filled binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

import image.view.CircleWebImageProxyView;

/**
 * Implements ViewBinding, so code that only needs the root can use it through getRoot. Every field
 * is final, and bind checks each lookup before construction, so no public view field is ever null
 * on an instance built by bind.
 */
public final class UiChatRoomOfflineInfoBinding implements ViewBinding {
    /**
     * The root of the inflated layout, exposed only through getRoot. It is typed RelativeLayout
     * because bind casts the root it receives to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up by R.id.chat_room_offline_info_bottom_layout. Like every public field below, it
     * refers to a view inside rootView's tree. Changing that view's class in the layout means
     * changing this declared type, the constructor parameter and the local in bind together, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout chatRoomOfflineInfoBottomLayout;

    @NonNull
    public final RelativeLayout chatRoomOfflineInfoContributionList;

    @NonNull
    public final ImageView chatRoomOfflineInfoContributionListArrow;

    @NonNull
    public final LinearLayout chatRoomOfflineInfoContributionListItemContainer;

    @NonNull
    public final TextView chatRoomOfflineInfoFavorite;

    @NonNull
    public final RelativeLayout chatRoomOfflineInfoFavoriteContainer;

    @NonNull
    public final Button chatRoomOfflineInfoFavoriteRoom;

    @NonNull
    public final RelativeLayout chatRoomOfflineInfoHotContainer;

    @NonNull
    public final Button chatRoomOfflineInfoJoin;

    @NonNull
    public final TextView chatRoomOfflineInfoLast;

    @NonNull
    public final TextView chatRoomOfflineInfoLike;

    @NonNull
    public final TextView chatRoomOfflineInfoLikeRank;

    @NonNull
    public final TextView chatRoomOfflineInfoMaxHot;

    @NonNull
    public final TextView chatRoomOfflineInfoMaxOnline;

    @NonNull
    public final RelativeLayout chatRoomOfflineInfoRecordList;

    /**
     * Uses CircleWebImageProxyView from image.view, the same class as the three ivAvatar fields;
     * bind finds it by R.id.chat_room_offline_info_room_avatar.
     */
    @NonNull
    public final CircleWebImageProxyView chatRoomOfflineInfoRoomAvatar;

    @NonNull
    public final TextView chatRoomOfflineInfoRoomId;

    /**
     * The three rank containers and the three avatar fields are declared in one, three, two order,
     * and the constructor and bind follow that same order. Only the words in the names, not the
     * position, tell which slot a field holds.
     */
    @NonNull
    public final RelativeLayout containerRankOne;

    @NonNull
    public final RelativeLayout containerRankThree;

    @NonNull
    public final RelativeLayout containerRankTwo;

    @NonNull
    public final CircleWebImageProxyView ivAvatarOne;

    @NonNull
    public final CircleWebImageProxyView ivAvatarThree;

    @NonNull
    public final CircleWebImageProxyView ivAvatarTwo;

    @NonNull
    public final ImageView ivChatRoomOfflineFlowerNum;

    @NonNull
    public final ImageView ivChatRoomOfflineGitNum;

    @NonNull
    public final ImageView ivChatRoomOfflineInfoPoint;

    /**
     * This ImageView and the RelativeLayout chatRoomOfflineInfoRecordList have similar names but
     * separate ids and types, so a layout edit to one leaves the other's lookup unaffected.
     */
    @NonNull
    public final ImageView ivChatRoomOfflineInfoRecordList;

    @NonNull
    public final LinearLayout lltChatRoomOfflineUserInfo;

    @NonNull
    public final RelativeLayout rltChatRoomOfflineSupport;

    /**
     * The only field of type WrapHeightGridView from common.widget; it is bound from
     * R.id.room_gift_gridview.
     */
    @NonNull
    public final WrapHeightGridView roomGiftGridview;

    @NonNull
    public final TextView roomMasterIntro;

    @NonNull
    public final TextView roomMasterName;

    @NonNull
    public final TextView textRoomFlowerCount;

    @NonNull
    public final TextView tvChatRoomOfflineGitNum;

    @NonNull
    public final TextView tvChatRoomOfflineInfoHeat;

    @NonNull
    public final TextView tvChatRoomOfflineInfoRecord;

    @NonNull
    public final TextView tvChatRoomOfflineSupport;

    /**
     * Private, so bind is the only shown way to build an instance, and bind passes only views it
     * has already checked for null. The parameters are positional and many share a type, such as
     * the TextViews and RelativeLayouts. Swapping two arguments of the same type therefore still
     * compiles but wires each field to the other's view.
     */
    private UiChatRoomOfflineInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout chatRoomOfflineInfoBottomLayout,
            @NonNull RelativeLayout chatRoomOfflineInfoContributionList,
            @NonNull ImageView chatRoomOfflineInfoContributionListArrow,
            @NonNull LinearLayout chatRoomOfflineInfoContributionListItemContainer,
            @NonNull TextView chatRoomOfflineInfoFavorite, @NonNull RelativeLayout chatRoomOfflineInfoFavoriteContainer,
            @NonNull Button chatRoomOfflineInfoFavoriteRoom, @NonNull RelativeLayout chatRoomOfflineInfoHotContainer,
            @NonNull Button chatRoomOfflineInfoJoin, @NonNull TextView chatRoomOfflineInfoLast,
            @NonNull TextView chatRoomOfflineInfoLike, @NonNull TextView chatRoomOfflineInfoLikeRank,
            @NonNull TextView chatRoomOfflineInfoMaxHot, @NonNull TextView chatRoomOfflineInfoMaxOnline,
            @NonNull RelativeLayout chatRoomOfflineInfoRecordList,
            @NonNull CircleWebImageProxyView chatRoomOfflineInfoRoomAvatar, @NonNull TextView chatRoomOfflineInfoRoomId,
            @NonNull RelativeLayout containerRankOne, @NonNull RelativeLayout containerRankThree,
            @NonNull RelativeLayout containerRankTwo, @NonNull CircleWebImageProxyView ivAvatarOne,
            @NonNull CircleWebImageProxyView ivAvatarThree, @NonNull CircleWebImageProxyView ivAvatarTwo,
            @NonNull ImageView ivChatRoomOfflineFlowerNum, @NonNull ImageView ivChatRoomOfflineGitNum,
            @NonNull ImageView ivChatRoomOfflineInfoPoint, @NonNull ImageView ivChatRoomOfflineInfoRecordList,
            @NonNull LinearLayout lltChatRoomOfflineUserInfo, @NonNull RelativeLayout rltChatRoomOfflineSupport,
            @NonNull WrapHeightGridView roomGiftGridview, @NonNull TextView roomMasterIntro,
            @NonNull TextView roomMasterName, @NonNull TextView textRoomFlowerCount,
            @NonNull TextView tvChatRoomOfflineGitNum, @NonNull TextView tvChatRoomOfflineInfoHeat,
            @NonNull TextView tvChatRoomOfflineInfoRecord, @NonNull TextView tvChatRoomOfflineSupport) {
        // Each assignment copies a parameter into the field of the same name, in parameter order.
        // Leaving one out fails to compile because every field is final.
        this.rootView = rootView;
        this.chatRoomOfflineInfoBottomLayout = chatRoomOfflineInfoBottomLayout;
        this.chatRoomOfflineInfoContributionList = chatRoomOfflineInfoContributionList;
        this.chatRoomOfflineInfoContributionListArrow = chatRoomOfflineInfoContributionListArrow;
        this.chatRoomOfflineInfoContributionListItemContainer = chatRoomOfflineInfoContributionListItemContainer;
        this.chatRoomOfflineInfoFavorite = chatRoomOfflineInfoFavorite;
        this.chatRoomOfflineInfoFavoriteContainer = chatRoomOfflineInfoFavoriteContainer;
        this.chatRoomOfflineInfoFavoriteRoom = chatRoomOfflineInfoFavoriteRoom;
        this.chatRoomOfflineInfoHotContainer = chatRoomOfflineInfoHotContainer;
        this.chatRoomOfflineInfoJoin = chatRoomOfflineInfoJoin;
        this.chatRoomOfflineInfoLast = chatRoomOfflineInfoLast;
        this.chatRoomOfflineInfoLike = chatRoomOfflineInfoLike;
        this.chatRoomOfflineInfoLikeRank = chatRoomOfflineInfoLikeRank;
        this.chatRoomOfflineInfoMaxHot = chatRoomOfflineInfoMaxHot;
        this.chatRoomOfflineInfoMaxOnline = chatRoomOfflineInfoMaxOnline;
        this.chatRoomOfflineInfoRecordList = chatRoomOfflineInfoRecordList;
        this.chatRoomOfflineInfoRoomAvatar = chatRoomOfflineInfoRoomAvatar;
        this.chatRoomOfflineInfoRoomId = chatRoomOfflineInfoRoomId;
        this.containerRankOne = containerRankOne;
        this.containerRankThree = containerRankThree;
        this.containerRankTwo = containerRankTwo;
        this.ivAvatarOne = ivAvatarOne;
        this.ivAvatarThree = ivAvatarThree;
        this.ivAvatarTwo = ivAvatarTwo;
        this.ivChatRoomOfflineFlowerNum = ivChatRoomOfflineFlowerNum;
        this.ivChatRoomOfflineGitNum = ivChatRoomOfflineGitNum;
        this.ivChatRoomOfflineInfoPoint = ivChatRoomOfflineInfoPoint;
        this.ivChatRoomOfflineInfoRecordList = ivChatRoomOfflineInfoRecordList;
        this.lltChatRoomOfflineUserInfo = lltChatRoomOfflineUserInfo;
        this.rltChatRoomOfflineSupport = rltChatRoomOfflineSupport;
        this.roomGiftGridview = roomGiftGridview;
        this.roomMasterIntro = roomMasterIntro;
        this.roomMasterName = roomMasterName;
        this.textRoomFlowerCount = textRoomFlowerCount;
        this.tvChatRoomOfflineGitNum = tvChatRoomOfflineGitNum;
        this.tvChatRoomOfflineInfoHeat = tvChatRoomOfflineInfoHeat;
        this.tvChatRoomOfflineInfoRecord = tvChatRoomOfflineInfoRecord;
        this.tvChatRoomOfflineSupport = tvChatRoomOfflineSupport;
    }

    /**
     * Returns the same RelativeLayout that bind received, so adding it to a window or parent
     * brings every bound child along with it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not resolved against any
     * container and the view stays detached. The caller must put getRoot into a hierarchy, for
     * example through setContentView.
     */
    @NonNull
    public static UiChatRoomOfflineInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, the inflater still receives it even if attachToParent is false, so
     * the root gets LayoutParams generated from that parent. Precondition: parent must be non-null
     * whenever attachToParent is true.
     */
    @NonNull
    public static UiChatRoomOfflineInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false here and attaches below instead, so the returned root is the
        // inflated layout itself. With true, LayoutInflater would return the parent, and bind
        // would then search and cast the parent rather than the layout.
        View root = inflater.inflate(R.layout.ui_chat_room_offline_info, parent, false);
        // With attachToParent true and parent null, parent.addView throws NullPointerException
        // before any binding is made.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if an id is missing the exception is thrown while the
        // root is already inside parent.
        return bind(root);
    }

    /**
     * Also works on a root inflated elsewhere, as long as it is a RelativeLayout holding every
     * required id somewhere below it.
     */
    @NonNull
    public static UiChatRoomOfflineInfoBinding bind(@NonNull View rootView) {
        // Set before each lookup and never after it, so once a break leaves the block, viewId
        // still holds the id whose lookup returned null.
        int viewId;
        // The labelled block works as a forward jump. Each failed null check breaks out past the
        // return to the code after the block. Only the first missing id in lookup order is
        // reported, even if several are absent.
        missingId: {
        viewId = R.id.chat_room_offline_info_bottom_layout;
                // The local's declared type fixes the generic return type. If the view found under
                // this id has a different class, the assignment throws ClassCastException instead
                // of giving null.
                RelativeLayout chatRoomOfflineInfoBottomLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoBottomLayout == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_contribution_list;
                // Example trace: if the layout lacks chat_room_offline_info_contribution_list, the
                // lookup above has already succeeded. viewId now holds this id, the check below
                // breaks, and the exception message names
                // chat_room_offline_info_contribution_list.
                RelativeLayout chatRoomOfflineInfoContributionList = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoContributionList == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_contribution_list_arrow;
                ImageView chatRoomOfflineInfoContributionListArrow = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoContributionListArrow == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_contribution_list_item_container;
                LinearLayout chatRoomOfflineInfoContributionListItemContainer = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoContributionListItemContainer == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_favorite;
                TextView chatRoomOfflineInfoFavorite = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoFavorite == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_favorite_container;
                RelativeLayout chatRoomOfflineInfoFavoriteContainer = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoFavoriteContainer == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_favorite_room;
                Button chatRoomOfflineInfoFavoriteRoom = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoFavoriteRoom == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_hot_container;
                RelativeLayout chatRoomOfflineInfoHotContainer = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoHotContainer == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_join;
                Button chatRoomOfflineInfoJoin = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoJoin == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_last;
                TextView chatRoomOfflineInfoLast = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoLast == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_like;
                TextView chatRoomOfflineInfoLike = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoLike == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_like_rank;
                TextView chatRoomOfflineInfoLikeRank = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoLikeRank == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_max_hot;
                TextView chatRoomOfflineInfoMaxHot = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoMaxHot == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_max_online;
                TextView chatRoomOfflineInfoMaxOnline = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoMaxOnline == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_record_list;
                RelativeLayout chatRoomOfflineInfoRecordList = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoRecordList == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_room_avatar;
                CircleWebImageProxyView chatRoomOfflineInfoRoomAvatar = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoRoomAvatar == null) {
            break missingId;
        }

        viewId = R.id.chat_room_offline_info_room_id;
                TextView chatRoomOfflineInfoRoomId = ViewBindings.findChildViewById(rootView, viewId);
        if (chatRoomOfflineInfoRoomId == null) {
            break missingId;
        }

        // Rank containers are looked up in one, three, two order, matching the field order. So if
        // both rank two and rank three are missing, the reported id is container_rank_three.
        viewId = R.id.container_rank_one;
                RelativeLayout containerRankOne = ViewBindings.findChildViewById(rootView, viewId);
        if (containerRankOne == null) {
            break missingId;
        }

        viewId = R.id.container_rank_three;
                RelativeLayout containerRankThree = ViewBindings.findChildViewById(rootView, viewId);
        if (containerRankThree == null) {
            break missingId;
        }

        viewId = R.id.container_rank_two;
                RelativeLayout containerRankTwo = ViewBindings.findChildViewById(rootView, viewId);
        if (containerRankTwo == null) {
            break missingId;
        }

        viewId = R.id.iv_avatar_one;
                CircleWebImageProxyView ivAvatarOne = ViewBindings.findChildViewById(rootView, viewId);
        if (ivAvatarOne == null) {
            break missingId;
        }

        viewId = R.id.iv_avatar_three;
                CircleWebImageProxyView ivAvatarThree = ViewBindings.findChildViewById(rootView, viewId);
        if (ivAvatarThree == null) {
            break missingId;
        }

        viewId = R.id.iv_avatar_two;
                CircleWebImageProxyView ivAvatarTwo = ViewBindings.findChildViewById(rootView, viewId);
        if (ivAvatarTwo == null) {
            break missingId;
        }

        viewId = R.id.iv_chat_room_offline_flower_num;
                ImageView ivChatRoomOfflineFlowerNum = ViewBindings.findChildViewById(rootView, viewId);
        if (ivChatRoomOfflineFlowerNum == null) {
            break missingId;
        }

        viewId = R.id.iv_chat_room_offline_git_num;
                ImageView ivChatRoomOfflineGitNum = ViewBindings.findChildViewById(rootView, viewId);
        if (ivChatRoomOfflineGitNum == null) {
            break missingId;
        }

        viewId = R.id.iv_chat_room_offline_info_point;
                ImageView ivChatRoomOfflineInfoPoint = ViewBindings.findChildViewById(rootView, viewId);
        if (ivChatRoomOfflineInfoPoint == null) {
            break missingId;
        }

        viewId = R.id.iv_chat_room_offline_info_record_list;
                ImageView ivChatRoomOfflineInfoRecordList = ViewBindings.findChildViewById(rootView, viewId);
        if (ivChatRoomOfflineInfoRecordList == null) {
            break missingId;
        }

        viewId = R.id.llt_chat_room_offline_user_info;
                LinearLayout lltChatRoomOfflineUserInfo = ViewBindings.findChildViewById(rootView, viewId);
        if (lltChatRoomOfflineUserInfo == null) {
            break missingId;
        }

        viewId = R.id.rlt_chat_room_offline_support;
                RelativeLayout rltChatRoomOfflineSupport = ViewBindings.findChildViewById(rootView, viewId);
        if (rltChatRoomOfflineSupport == null) {
            break missingId;
        }

        // The only lookup typed WrapHeightGridView. A view of any other class under this id makes
        // this assignment throw ClassCastException before the null check is reached.
        viewId = R.id.room_gift_gridview;
                WrapHeightGridView roomGiftGridview = ViewBindings.findChildViewById(rootView, viewId);
        if (roomGiftGridview == null) {
            break missingId;
        }

        viewId = R.id.room_master_intro;
                TextView roomMasterIntro = ViewBindings.findChildViewById(rootView, viewId);
        if (roomMasterIntro == null) {
            break missingId;
        }

        viewId = R.id.room_master_name;
                TextView roomMasterName = ViewBindings.findChildViewById(rootView, viewId);
        if (roomMasterName == null) {
            break missingId;
        }

        viewId = R.id.text_room_flower_count;
                TextView textRoomFlowerCount = ViewBindings.findChildViewById(rootView, viewId);
        if (textRoomFlowerCount == null) {
            break missingId;
        }

        viewId = R.id.tv_chat_room_offline_git_num;
                TextView tvChatRoomOfflineGitNum = ViewBindings.findChildViewById(rootView, viewId);
        if (tvChatRoomOfflineGitNum == null) {
            break missingId;
        }

        viewId = R.id.tv_chat_room_offline_info_heat;
                TextView tvChatRoomOfflineInfoHeat = ViewBindings.findChildViewById(rootView, viewId);
        if (tvChatRoomOfflineInfoHeat == null) {
            break missingId;
        }

        viewId = R.id.tv_chat_room_offline_info_record;
                TextView tvChatRoomOfflineInfoRecord = ViewBindings.findChildViewById(rootView, viewId);
        if (tvChatRoomOfflineInfoRecord == null) {
            break missingId;
        }

        // The last lookup; reaching the return below means all thirty-seven required views were
        // found.
        viewId = R.id.tv_chat_room_offline_support;
                TextView tvChatRoomOfflineSupport = ViewBindings.findChildViewById(rootView, viewId);
        if (tvChatRoomOfflineSupport == null) {
            break missingId;
        }

        // The cast is the final check. It succeeds only when the root passed in is a
        // RelativeLayout; otherwise ClassCastException is thrown even though every child was
        // found.
        return new UiChatRoomOfflineInfoBinding((RelativeLayout) rootView, chatRoomOfflineInfoBottomLayout,
                chatRoomOfflineInfoContributionList, chatRoomOfflineInfoContributionListArrow,
                chatRoomOfflineInfoContributionListItemContainer, chatRoomOfflineInfoFavorite,
                chatRoomOfflineInfoFavoriteContainer, chatRoomOfflineInfoFavoriteRoom,
                chatRoomOfflineInfoHotContainer, chatRoomOfflineInfoJoin, chatRoomOfflineInfoLast,
                chatRoomOfflineInfoLike, chatRoomOfflineInfoLikeRank, chatRoomOfflineInfoMaxHot,
                chatRoomOfflineInfoMaxOnline, chatRoomOfflineInfoRecordList, chatRoomOfflineInfoRoomAvatar,
                chatRoomOfflineInfoRoomId, containerRankOne, containerRankThree, containerRankTwo, ivAvatarOne,
                ivAvatarThree, ivAvatarTwo, ivChatRoomOfflineFlowerNum, ivChatRoomOfflineGitNum,
                ivChatRoomOfflineInfoPoint, ivChatRoomOfflineInfoRecordList, lltChatRoomOfflineUserInfo,
                rltChatRoomOfflineSupport, roomGiftGridview, roomMasterIntro, roomMasterName, textRoomFlowerCount,
                tvChatRoomOfflineGitNum, tvChatRoomOfflineInfoHeat, tvChatRoomOfflineInfoRecord,
                tvChatRoomOfflineSupport);
        }
        // Reached only through a break. getResourceName turns the numeric id back into its
        // package:type/entry form, so the message names the layout id, for example ending in
        // id/room_master_name.
        String missingId = rootView.getResources().getResourceName(viewId);
        // NullPointerException is unchecked, so neither inflate overload declares it. Callers get
        // the failure at bind time rather than meeting a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
