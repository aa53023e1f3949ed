/*
 * Holds typed references to the root and 34 child views of the inflated header_room_offline_info
 * layout, so callers reach them as fields rather than repeating lookups. Instances come only from
 * bind. Both inflate overloads route through bind after inflating the layout. bind resolves each
 * required view in a fixed order, then either builds the binding or throws an exception naming the
 * first ID it could not find. The root is a LinearLayout, and every reference is final and set
 * exactly once in the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

/**
 * A view binding class for the R.layout.header_room_offline_info layout file. */
public final class HeaderRoomOfflineInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and assigned once from bind's lookups, so a binding cannot be
   * re-pointed at other views; binding a different tree means calling bind again for a new
   * instance.
   */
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
  public final RelativeLayout chatRoomOfflineInfoHotContainer;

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

  @NonNull
  public final CircleWebImageProxyView chatRoomOfflineInfoRoomAvatar;

  @NonNull
  public final TextView chatRoomOfflineInfoRoomId;

  /**
   * The rank containers and avatars are declared in the order One, Three, Two. The constructor
   * parameters and bind's argument list follow that same order.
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

  @NonNull
  public final ImageView ivChatRoomOfflineInfoRecordList;

  @NonNull
  public final LinearLayout lltChatRoomOfflineUserInfo;

  @NonNull
  public final RelativeLayout rltChatRoomOfflineSupport;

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

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so bind is the only way to create an instance. The arguments are positional and many
   * share a type, so swapping two of them (for example containerRankThree and containerRankTwo,
   * both RelativeLayout) would still compile but wire a field to the wrong view.
   */
  private HeaderRoomOfflineInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chatRoomOfflineInfoContributionList,
      @NonNull ImageView chatRoomOfflineInfoContributionListArrow,
      @NonNull LinearLayout chatRoomOfflineInfoContributionListItemContainer,
      @NonNull TextView chatRoomOfflineInfoFavorite,
      @NonNull RelativeLayout chatRoomOfflineInfoFavoriteContainer,
      @NonNull RelativeLayout chatRoomOfflineInfoHotContainer,
      @NonNull TextView chatRoomOfflineInfoLast, @NonNull TextView chatRoomOfflineInfoLike,
      @NonNull TextView chatRoomOfflineInfoLikeRank, @NonNull TextView chatRoomOfflineInfoMaxHot,
      @NonNull TextView chatRoomOfflineInfoMaxOnline,
      @NonNull RelativeLayout chatRoomOfflineInfoRecordList,
      @NonNull CircleWebImageProxyView chatRoomOfflineInfoRoomAvatar,
      @NonNull TextView chatRoomOfflineInfoRoomId, @NonNull RelativeLayout containerRankOne,
      @NonNull RelativeLayout containerRankThree, @NonNull RelativeLayout containerRankTwo,
      @NonNull CircleWebImageProxyView ivAvatarOne,
      @NonNull CircleWebImageProxyView ivAvatarThree,
      @NonNull CircleWebImageProxyView ivAvatarTwo,
      @NonNull ImageView ivChatRoomOfflineFlowerNum, @NonNull ImageView ivChatRoomOfflineGitNum,
      @NonNull ImageView ivChatRoomOfflineInfoPoint,
      @NonNull ImageView ivChatRoomOfflineInfoRecordList,
      @NonNull LinearLayout lltChatRoomOfflineUserInfo,
      @NonNull RelativeLayout rltChatRoomOfflineSupport, @NonNull TextView roomMasterIntro,
      @NonNull TextView roomMasterName, @NonNull TextView textRoomFlowerCount,
      @NonNull TextView tvChatRoomOfflineGitNum, @NonNull TextView tvChatRoomOfflineInfoHeat,
      @NonNull TextView tvChatRoomOfflineInfoRecord, @NonNull TextView tvChatRoomOfflineSupport,
      @NonNull TextView tvEmpty) {
    // Plain assignments with no checks of their own; the non-null guarantee comes entirely from
    // the null checks bind runs before calling here.
    this.rootView = rootView;
    this.chatRoomOfflineInfoContributionList = chatRoomOfflineInfoContributionList;
    this.chatRoomOfflineInfoContributionListArrow = chatRoomOfflineInfoContributionListArrow;
    this.chatRoomOfflineInfoContributionListItemContainer = chatRoomOfflineInfoContributionListItemContainer;
    this.chatRoomOfflineInfoFavorite = chatRoomOfflineInfoFavorite;
    this.chatRoomOfflineInfoFavoriteContainer = chatRoomOfflineInfoFavoriteContainer;
    this.chatRoomOfflineInfoHotContainer = chatRoomOfflineInfoHotContainer;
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
    this.roomMasterIntro = roomMasterIntro;
    this.roomMasterName = roomMasterName;
    this.textRoomFlowerCount = textRoomFlowerCount;
    this.tvChatRoomOfflineGitNum = tvChatRoomOfflineGitNum;
    this.tvChatRoomOfflineInfoHeat = tvChatRoomOfflineInfoHeat;
    this.tvChatRoomOfflineInfoRecord = tvChatRoomOfflineInfoRecord;
    this.tvChatRoomOfflineSupport = tvChatRoomOfflineSupport;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root, the same object on every call, ready to be added to a parent or set
    // as content.
    return rootView;
  }

  @NonNull
  public static HeaderRoomOfflineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root element's
    // layout_ attributes in the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRoomOfflineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its generateLayoutParams can read the root's layout_ attributes, but
    // attaching is left to the explicit addView below so the view is added once and bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.header_room_offline_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Lookups in bind search only beneath the inflated root, so attaching to a parent first does
    // not change which views are found.
    return bind(root);
  }

  @NonNull
  public static HeaderRoomOfflineInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed and can be turned into the exception message.
    int id;
    // Every successful path returns from inside this block, so control reaches the code after it
    // only through a break on a missing view.
    missingId: {
      id = R.id.chat_room_offline_info_contribution_list;
      // findChildViewById searches the views beneath the root for this ID and returns null when
      // none matches. The generic result is cast to the variable's type, so a view of another
      // class under this ID throws ClassCastException at this assignment rather than later.
      RelativeLayout chatRoomOfflineInfoContributionList = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoContributionList == null) {
        break missingId;
      }

      id = R.id.chat_room_offline_info_contribution_list_arrow;
      ImageView chatRoomOfflineInfoContributionListArrow = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoContributionListArrow == null) {
        break missingId;
      }

      id = R.id.chat_room_offline_info_contribution_list_item_container;
      LinearLayout chatRoomOfflineInfoContributionListItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoContributionListItemContainer == null) {
        break missingId;
      }

      id = R.id.chat_room_offline_info_favorite;
      TextView chatRoomOfflineInfoFavorite = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoFavorite == null) {
        break missingId;
      }

      id = R.id.chat_room_offline_info_favorite_container;
      RelativeLayout chatRoomOfflineInfoFavoriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoFavoriteContainer == null) {
        break missingId;
      }

      id = R.id.chat_room_offline_info_hot_container;
      RelativeLayout chatRoomOfflineInfoHotContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoHotContainer == null) {
        break missingId;
      }

      id = R.id.chat_room_offline_info_last;
      TextView chatRoomOfflineInfoLast = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoLast == null) {
        break missingId;
      }

      id = R.id.chat_room_offline_info_like;
      TextView chatRoomOfflineInfoLike = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoLike == null) {
        break missingId;
      }

      id = R.id.chat_room_offline_info_like_rank;
      TextView chatRoomOfflineInfoLikeRank = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoLikeRank == null) {
        break missingId;
      }

      id = R.id.chat_room_offline_info_max_hot;
      TextView chatRoomOfflineInfoMaxHot = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoMaxHot == null) {
        break missingId;
      }

      id = R.id.chat_room_offline_info_max_online;
      TextView chatRoomOfflineInfoMaxOnline = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoMaxOnline == null) {
        break missingId;
      }

      id = R.id.chat_room_offline_info_record_list;
      RelativeLayout chatRoomOfflineInfoRecordList = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoRecordList == null) {
        break missingId;
      }

      id = R.id.chat_room_offline_info_room_avatar;
      CircleWebImageProxyView chatRoomOfflineInfoRoomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoRoomAvatar == null) {
        break missingId;
      }

      id = R.id.chat_room_offline_info_room_id;
      TextView chatRoomOfflineInfoRoomId = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoRoomId == null) {
        break missingId;
      }

      // Lookups stop at the first failure, so if container_rank_one is missing, this and every
      // later ID is never searched.
      id = R.id.container_rank_one;
      RelativeLayout containerRankOne = ViewBindings.findChildViewById(rootView, id);
      if (containerRankOne == null) {
        break missingId;
      }

      id = R.id.container_rank_three;
      RelativeLayout containerRankThree = ViewBindings.findChildViewById(rootView, id);
      if (containerRankThree == null) {
        break missingId;
      }

      id = R.id.container_rank_two;
      RelativeLayout containerRankTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerRankTwo == null) {
        break missingId;
      }

      id = R.id.iv_avatar_one;
      CircleWebImageProxyView ivAvatarOne = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarOne == null) {
        break missingId;
      }

      id = R.id.iv_avatar_three;
      CircleWebImageProxyView ivAvatarThree = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarThree == null) {
        break missingId;
      }

      id = R.id.iv_avatar_two;
      CircleWebImageProxyView ivAvatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarTwo == null) {
        break missingId;
      }

      id = R.id.iv_chat_room_offline_flower_num;
      ImageView ivChatRoomOfflineFlowerNum = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRoomOfflineFlowerNum == null) {
        break missingId;
      }

      id = R.id.iv_chat_room_offline_git_num;
      ImageView ivChatRoomOfflineGitNum = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRoomOfflineGitNum == null) {
        break missingId;
      }

      id = R.id.iv_chat_room_offline_info_point;
      ImageView ivChatRoomOfflineInfoPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRoomOfflineInfoPoint == null) {
        break missingId;
      }

      id = R.id.iv_chat_room_offline_info_record_list;
      ImageView ivChatRoomOfflineInfoRecordList = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRoomOfflineInfoRecordList == null) {
        break missingId;
      }

      id = R.id.llt_chat_room_offline_user_info;
      LinearLayout lltChatRoomOfflineUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (lltChatRoomOfflineUserInfo == null) {
        break missingId;
      }

      id = R.id.rlt_chat_room_offline_support;
      RelativeLayout rltChatRoomOfflineSupport = ViewBindings.findChildViewById(rootView, id);
      if (rltChatRoomOfflineSupport == null) {
        break missingId;
      }

      id = R.id.room_master_intro;
      TextView roomMasterIntro = ViewBindings.findChildViewById(rootView, id);
      if (roomMasterIntro == null) {
        break missingId;
      }

      id = R.id.room_master_name;
      TextView roomMasterName = ViewBindings.findChildViewById(rootView, id);
      if (roomMasterName == null) {
        break missingId;
      }

      id = R.id.text_room_flower_count;
      TextView textRoomFlowerCount = ViewBindings.findChildViewById(rootView, id);
      if (textRoomFlowerCount == null) {
        break missingId;
      }

      id = R.id.tv_chat_room_offline_git_num;
      TextView tvChatRoomOfflineGitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomOfflineGitNum == null) {
        break missingId;
      }

      id = R.id.tv_chat_room_offline_info_heat;
      TextView tvChatRoomOfflineInfoHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomOfflineInfoHeat == null) {
        break missingId;
      }

      id = R.id.tv_chat_room_offline_info_record;
      TextView tvChatRoomOfflineInfoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomOfflineInfoRecord == null) {
        break missingId;
      }

      id = R.id.tv_chat_room_offline_support;
      TextView tvChatRoomOfflineSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomOfflineSupport == null) {
        break missingId;
      }

      // Last of the 34 required lookups; reaching the constructor below means every one of them
      // returned a view.
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout, as can happen
      // when bind is handed a view from another layout.
      return new HeaderRoomOfflineInfoBinding((LinearLayout) rootView,
          chatRoomOfflineInfoContributionList, chatRoomOfflineInfoContributionListArrow,
          chatRoomOfflineInfoContributionListItemContainer, chatRoomOfflineInfoFavorite,
          chatRoomOfflineInfoFavoriteContainer, chatRoomOfflineInfoHotContainer,
          chatRoomOfflineInfoLast, chatRoomOfflineInfoLike, chatRoomOfflineInfoLikeRank,
          chatRoomOfflineInfoMaxHot, chatRoomOfflineInfoMaxOnline, chatRoomOfflineInfoRecordList,
          chatRoomOfflineInfoRoomAvatar, chatRoomOfflineInfoRoomId, containerRankOne,
          containerRankThree, containerRankTwo, ivAvatarOne, ivAvatarThree, ivAvatarTwo,
          ivChatRoomOfflineFlowerNum, ivChatRoomOfflineGitNum, ivChatRoomOfflineInfoPoint,
          ivChatRoomOfflineInfoRecordList, lltChatRoomOfflineUserInfo, rltChatRoomOfflineSupport,
          roomMasterIntro, roomMasterName, textRoomFlowerCount, tvChatRoomOfflineGitNum,
          tvChatRoomOfflineInfoHeat, tvChatRoomOfflineInfoRecord, tvChatRoomOfflineSupport,
          tvEmpty);
    }
    // id still holds the failing lookup's ID. For example, if iv_avatar_two is absent,
    // getResourceName yields the full package:id/iv_avatar_two form, and that string ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent ID in lookup order is reported; if both chat_room_offline_info_room_id
    // and tv_empty are missing, the message names only the former.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
