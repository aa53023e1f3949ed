/*
 * Binds the views of the header_room_info_new layout to typed, final fields, so callers can reach
 * 59 child views without doing their own lookups. Control flows from either inflate overload into
 * bind. bind looks up each child by its R.id constant in a fixed order and hands all the results,
 * plus the root cast to LinearLayout, to the private constructor. There are no static fields and
 * no field changes after construction, so a binding stays tied to the one view tree it was built
 * from, and a missing child aborts bind with a NullPointerException naming the first ID not found.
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

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;

/**
 * Implements ViewBinding, whose contract is getRoot; the LinearLayout return type narrows it so
 * callers can use the root without a cast. Instances come only from the static factories, because
 * the constructor is private.
 */
public final class HeaderRoomInfoNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it holds the very object passed to bind, since
   * a Java cast never copies, so changes made through it show in the caller's tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.chat_room_info_contribution_list. Like every public field here, it is final
   * and non-null once constructed, because bind reaches the constructor only after every lookup
   * has succeeded.
   */
  @NonNull
  public final RelativeLayout chatRoomInfoContributionList;

  @NonNull
  public final ImageView chatRoomInfoContributionListArrow;

  /**
   * Typed as LinearLayout while its neighbours are RelativeLayouts. The declared type decides the
   * cast bind performs, so changing the view class in the layout without changing this type makes
   * bind fail with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final LinearLayout chatRoomInfoContributionListItemContainer;

  @NonNull
  public final TextView chatRoomInfoFavorite;

  @NonNull
  public final RelativeLayout chatRoomInfoFavoriteContainer;

  @NonNull
  public final RelativeLayout chatRoomInfoHotContainer;

  @NonNull
  public final TextView chatRoomInfoLast;

  @NonNull
  public final TextView chatRoomInfoLike;

  @NonNull
  public final RelativeLayout chatRoomInfoLikeLayout;

  @NonNull
  public final TextView chatRoomInfoLikeRank;

  @NonNull
  public final RelativeLayout chatRoomInfoManagerList;

  @NonNull
  public final ImageView chatRoomInfoManagerListArrow;

  @NonNull
  public final LinearLayout chatRoomInfoManagerListItemManager;

  @NonNull
  public final TextView chatRoomInfoMaxHot;

  @NonNull
  public final TextView chatRoomInfoMaxHotDate;

  @NonNull
  public final TextView chatRoomInfoMaxOnline;

  @NonNull
  public final TextView chatRoomInfoMaxOnlineDate;

  @NonNull
  public final TextView chatRoomInfoOwnerName;

  @NonNull
  public final RelativeLayout chatRoomInfoRecordList;

  /**
   * One of seven CircleWebImageProxyView fields; the layout must declare that class or a subclass
   * of it at this ID for the assignment in bind to succeed.
   */
  @NonNull
  public final CircleWebImageProxyView chatRoomInfoRoomAvatar;

  @NonNull
  public final TextView chatRoomInfoRoomId;

  @NonNull
  public final TextView chatRoomInfoWeekPraise;

  @NonNull
  public final TextView chatRoomOwnerIntro;

  @NonNull
  public final RelativeLayout chatRoomRecommend;

  @NonNull
  public final RelativeLayout chatRoomVisitor;

  /**
   * The three manager containers sit in the order One, Three, Two because members are sorted by
   * name, not by number; no array or list groups them, so per-slot handling means naming each
   * field.
   */
  @NonNull
  public final RelativeLayout containerManagerOne;

  @NonNull
  public final RelativeLayout containerManagerThree;

  @NonNull
  public final RelativeLayout containerManagerTwo;

  /**
   * The rank containers follow the same One, Three, Two naming order and, like the manager slots,
   * are separate fields with no collection tying them together.
   */
  @NonNull
  public final RelativeLayout containerRankOne;

  @NonNull
  public final RelativeLayout containerRankThree;

  @NonNull
  public final RelativeLayout containerRankTwo;

  @NonNull
  public final TextView giftPraiseFreeTime;

  @NonNull
  public final TextView giftPraiseFreeTimeEnd;

  @NonNull
  public final LinearLayout giftPraiseFreeTimeLayout;

  @NonNull
  public final TextView giftPraiseFreeTimeStart;

  @NonNull
  public final LinearLayout giftPraiseLayout;

  @NonNull
  public final TextView giftPraiseValue;

  @NonNull
  public final CircleWebImageProxyView ivAvatarManagerOne;

  @NonNull
  public final CircleWebImageProxyView ivAvatarManagerThree;

  @NonNull
  public final CircleWebImageProxyView ivAvatarManagerTwo;

  @NonNull
  public final CircleWebImageProxyView ivAvatarOne;

  @NonNull
  public final CircleWebImageProxyView ivAvatarThree;

  @NonNull
  public final CircleWebImageProxyView ivAvatarTwo;

  @NonNull
  public final ImageView ivChatRoomFlowerNum;

  @NonNull
  public final ImageView ivChatRoomGitNum;

  @NonNull
  public final ImageView ivChatRoomInfoRecord;

  @NonNull
  public final LinearLayout layoutRoomPraiseSoar;

  @NonNull
  public final LinearLayout layoutRoomThumbUpFlowers;

  @NonNull
  public final TextView roomFlowerCount;

  /**
   * Declared as a plain ImageView, so only ImageView methods are available on it without a cast.
   */
  @NonNull
  public final ImageView roomThumbUpFlowersCheckbox;

  @NonNull
  public final TextView soarFreeCount;

  /**
   * The only field of the imported RTextView type; bind requires the view at R.id.soar_open to be
   * an RTextView or a subclass of it.
   */
  @NonNull
  public final RTextView soarOpen;

  @NonNull
  public final TextView soarPraiseLeftFirst;

  @NonNull
  public final LinearLayout soarRightLayout;

  @NonNull
  public final TextView tvChatRoomGitNum;

  @NonNull
  public final TextView tvChatRoomInfoHeat;

  @NonNull
  public final TextView tvChatRoomInfoRecord;

  @NonNull
  public final TextView tvChatRoomInfoSupport;

  /**
   * Last in lookup order, so when several views are absent its ID is reported only if every other
   * lookup succeeded.
   */
  @NonNull
  public final TextView tvEmpty;

  /**
   * Parameters are positional, and many neighbours share a type, such as the runs of TextView and
   * RelativeLayout. Swapping two of them in bind's call still compiles but assigns a view to the
   * wrong field, so keep this list, the assignments and that call in the same order.
   */
  private HeaderRoomInfoNewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chatRoomInfoContributionList,
      @NonNull ImageView chatRoomInfoContributionListArrow,
      @NonNull LinearLayout chatRoomInfoContributionListItemContainer,
      @NonNull TextView chatRoomInfoFavorite,
      @NonNull RelativeLayout chatRoomInfoFavoriteContainer,
      @NonNull RelativeLayout chatRoomInfoHotContainer, @NonNull TextView chatRoomInfoLast,
      @NonNull TextView chatRoomInfoLike, @NonNull RelativeLayout chatRoomInfoLikeLayout,
      @NonNull TextView chatRoomInfoLikeRank,
      @NonNull RelativeLayout chatRoomInfoManagerList,
      @NonNull ImageView chatRoomInfoManagerListArrow,
      @NonNull LinearLayout chatRoomInfoManagerListItemManager,
      @NonNull TextView chatRoomInfoMaxHot, @NonNull TextView chatRoomInfoMaxHotDate,
      @NonNull TextView chatRoomInfoMaxOnline, @NonNull TextView chatRoomInfoMaxOnlineDate,
      @NonNull TextView chatRoomInfoOwnerName,
      @NonNull RelativeLayout chatRoomInfoRecordList,
      @NonNull CircleWebImageProxyView chatRoomInfoRoomAvatar,
      @NonNull TextView chatRoomInfoRoomId, @NonNull TextView chatRoomInfoWeekPraise,
      @NonNull TextView chatRoomOwnerIntro, @NonNull RelativeLayout chatRoomRecommend,
      @NonNull RelativeLayout chatRoomVisitor, @NonNull RelativeLayout containerManagerOne,
      @NonNull RelativeLayout containerManagerThree,
      @NonNull RelativeLayout containerManagerTwo, @NonNull RelativeLayout containerRankOne,
      @NonNull RelativeLayout containerRankThree, @NonNull RelativeLayout containerRankTwo,
      @NonNull TextView giftPraiseFreeTime, @NonNull TextView giftPraiseFreeTimeEnd,
      @NonNull LinearLayout giftPraiseFreeTimeLayout,
      @NonNull TextView giftPraiseFreeTimeStart, @NonNull LinearLayout giftPraiseLayout,
      @NonNull TextView giftPraiseValue, @NonNull CircleWebImageProxyView ivAvatarManagerOne,
      @NonNull CircleWebImageProxyView ivAvatarManagerThree,
      @NonNull CircleWebImageProxyView ivAvatarManagerTwo,
      @NonNull CircleWebImageProxyView ivAvatarOne,
      @NonNull CircleWebImageProxyView ivAvatarThree,
      @NonNull CircleWebImageProxyView ivAvatarTwo, @NonNull ImageView ivChatRoomFlowerNum,
      @NonNull ImageView ivChatRoomGitNum, @NonNull ImageView ivChatRoomInfoRecord,
      @NonNull LinearLayout layoutRoomPraiseSoar,
      @NonNull LinearLayout layoutRoomThumbUpFlowers, @NonNull TextView roomFlowerCount,
      @NonNull ImageView roomThumbUpFlowersCheckbox, @NonNull TextView soarFreeCount,
      @NonNull RTextView soarOpen, @NonNull TextView soarPraiseLeftFirst,
      @NonNull LinearLayout soarRightLayout, @NonNull TextView tvChatRoomGitNum,
      @NonNull TextView tvChatRoomInfoHeat, @NonNull TextView tvChatRoomInfoRecord,
      @NonNull TextView tvChatRoomInfoSupport, @NonNull TextView tvEmpty) {
    // Every field is assigned exactly once here and declared final, which is what lets the views
    // be exposed as public fields instead of through getters.
    this.rootView = rootView;
    this.chatRoomInfoContributionList = chatRoomInfoContributionList;
    this.chatRoomInfoContributionListArrow = chatRoomInfoContributionListArrow;
    this.chatRoomInfoContributionListItemContainer = chatRoomInfoContributionListItemContainer;
    this.chatRoomInfoFavorite = chatRoomInfoFavorite;
    this.chatRoomInfoFavoriteContainer = chatRoomInfoFavoriteContainer;
    this.chatRoomInfoHotContainer = chatRoomInfoHotContainer;
    this.chatRoomInfoLast = chatRoomInfoLast;
    this.chatRoomInfoLike = chatRoomInfoLike;
    this.chatRoomInfoLikeLayout = chatRoomInfoLikeLayout;
    this.chatRoomInfoLikeRank = chatRoomInfoLikeRank;
    this.chatRoomInfoManagerList = chatRoomInfoManagerList;
    this.chatRoomInfoManagerListArrow = chatRoomInfoManagerListArrow;
    this.chatRoomInfoManagerListItemManager = chatRoomInfoManagerListItemManager;
    this.chatRoomInfoMaxHot = chatRoomInfoMaxHot;
    this.chatRoomInfoMaxHotDate = chatRoomInfoMaxHotDate;
    this.chatRoomInfoMaxOnline = chatRoomInfoMaxOnline;
    this.chatRoomInfoMaxOnlineDate = chatRoomInfoMaxOnlineDate;
    this.chatRoomInfoOwnerName = chatRoomInfoOwnerName;
    this.chatRoomInfoRecordList = chatRoomInfoRecordList;
    this.chatRoomInfoRoomAvatar = chatRoomInfoRoomAvatar;
    this.chatRoomInfoRoomId = chatRoomInfoRoomId;
    this.chatRoomInfoWeekPraise = chatRoomInfoWeekPraise;
    this.chatRoomOwnerIntro = chatRoomOwnerIntro;
    this.chatRoomRecommend = chatRoomRecommend;
    this.chatRoomVisitor = chatRoomVisitor;
    this.containerManagerOne = containerManagerOne;
    this.containerManagerThree = containerManagerThree;
    this.containerManagerTwo = containerManagerTwo;
    this.containerRankOne = containerRankOne;
    this.containerRankThree = containerRankThree;
    this.containerRankTwo = containerRankTwo;
    this.giftPraiseFreeTime = giftPraiseFreeTime;
    this.giftPraiseFreeTimeEnd = giftPraiseFreeTimeEnd;
    this.giftPraiseFreeTimeLayout = giftPraiseFreeTimeLayout;
    this.giftPraiseFreeTimeStart = giftPraiseFreeTimeStart;
    this.giftPraiseLayout = giftPraiseLayout;
    this.giftPraiseValue = giftPraiseValue;
    this.ivAvatarManagerOne = ivAvatarManagerOne;
    this.ivAvatarManagerThree = ivAvatarManagerThree;
    this.ivAvatarManagerTwo = ivAvatarManagerTwo;
    this.ivAvatarOne = ivAvatarOne;
    this.ivAvatarThree = ivAvatarThree;
    this.ivAvatarTwo = ivAvatarTwo;
    this.ivChatRoomFlowerNum = ivChatRoomFlowerNum;
    this.ivChatRoomGitNum = ivChatRoomGitNum;
    this.ivChatRoomInfoRecord = ivChatRoomInfoRecord;
    this.layoutRoomPraiseSoar = layoutRoomPraiseSoar;
    this.layoutRoomThumbUpFlowers = layoutRoomThumbUpFlowers;
    this.roomFlowerCount = roomFlowerCount;
    this.roomThumbUpFlowersCheckbox = roomThumbUpFlowersCheckbox;
    this.soarFreeCount = soarFreeCount;
    this.soarOpen = soarOpen;
    this.soarPraiseLeftFirst = soarPraiseLeftFirst;
    this.soarRightLayout = soarRightLayout;
    this.tvChatRoomGitNum = tvChatRoomGitNum;
    this.tvChatRoomInfoHeat = tvChatRoomInfoHeat;
    this.tvChatRoomInfoRecord = tvChatRoomInfoRecord;
    this.tvChatRoomInfoSupport = tvChatRoomInfoSupport;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Returns the stored root unchanged: either the view the caller passed to bind or the one
   * created by inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the new root has no parent and is not added
   * anywhere, and the caller must attach getRoot itself. With a null root, LayoutInflater also
   * ignores the layout_ attributes on the layout's top element.
   */
  @NonNull
  public static HeaderRoomInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to LayoutInflater only so the root receives layout parameters generated by
   * that parent. Attaching is always declined there and done below instead. Passing attachToParent
   * true with a null parent fails at addView with a NullPointerException, so a parent is required
   * in that case.
   */
  @NonNull
  public static HeaderRoomInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated top view itself. With true and
    // a non-null parent it would return the parent, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.header_room_info_new, parent, false);
    // Adding after inflation keeps root pointing at the layout's own top view, so bind below
    // always receives that view whatever the flag.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required ID. When attachToParent is true, the
    // view has already been added to parent by then.
    return bind(root);
  }

  /**
   * Resolves every required child and builds the binding, or throws. It works on any view tree,
   * not only one from inflate, as long as rootView is a LinearLayout whose descendants include all
   * 59 IDs with compatible types.
   */
  @NonNull
  public static HeaderRoomInfoNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed, for the error message at the end.
    int id;
    // A labeled block lets each failed lookup jump straight to the error path with one break,
    // while the success path returns from inside. The label shares its name with the String
    // declared after the block, which Java allows because labels have their own namespace.
    missingId: {
      // Each step stores the ID in id before looking it up, so a break always leaves id matching
      // the missing view. For example, if only R.id.chat_room_info_like is absent, the first seven
      // lookups succeed, the eighth breaks, and the message names that ID.
      id = R.id.chat_room_info_contribution_list;
      // findChildViewById searches the children of rootView and skips rootView itself, so an ID
      // set on the root is not found. Its generic result is cast to the declared local type on
      // assignment.
      RelativeLayout chatRoomInfoContributionList = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoContributionList == null) {
        break missingId;
      }

      id = R.id.chat_room_info_contribution_list_arrow;
      ImageView chatRoomInfoContributionListArrow = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoContributionListArrow == null) {
        break missingId;
      }

      id = R.id.chat_room_info_contribution_list_item_container;
      LinearLayout chatRoomInfoContributionListItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoContributionListItemContainer == null) {
        break missingId;
      }

      id = R.id.chat_room_info_favorite;
      TextView chatRoomInfoFavorite = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoFavorite == null) {
        break missingId;
      }

      id = R.id.chat_room_info_favorite_container;
      RelativeLayout chatRoomInfoFavoriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoFavoriteContainer == null) {
        break missingId;
      }

      id = R.id.chat_room_info_hot_container;
      RelativeLayout chatRoomInfoHotContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoHotContainer == null) {
        break missingId;
      }

      id = R.id.chat_room_info_last;
      TextView chatRoomInfoLast = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoLast == null) {
        break missingId;
      }

      id = R.id.chat_room_info_like;
      TextView chatRoomInfoLike = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoLike == null) {
        break missingId;
      }

      id = R.id.chat_room_info_like_layout;
      RelativeLayout chatRoomInfoLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoLikeLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_info_like_rank;
      TextView chatRoomInfoLikeRank = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoLikeRank == null) {
        break missingId;
      }

      id = R.id.chat_room_info_manager_list;
      RelativeLayout chatRoomInfoManagerList = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoManagerList == null) {
        break missingId;
      }

      id = R.id.chat_room_info_manager_list_arrow;
      ImageView chatRoomInfoManagerListArrow = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoManagerListArrow == null) {
        break missingId;
      }

      id = R.id.chat_room_info_manager_list_item_manager;
      LinearLayout chatRoomInfoManagerListItemManager = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoManagerListItemManager == null) {
        break missingId;
      }

      id = R.id.chat_room_info_max_hot;
      TextView chatRoomInfoMaxHot = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoMaxHot == null) {
        break missingId;
      }

      id = R.id.chat_room_info_max_hot_date;
      TextView chatRoomInfoMaxHotDate = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoMaxHotDate == null) {
        break missingId;
      }

      id = R.id.chat_room_info_max_online;
      TextView chatRoomInfoMaxOnline = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoMaxOnline == null) {
        break missingId;
      }

      id = R.id.chat_room_info_max_online_date;
      TextView chatRoomInfoMaxOnlineDate = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoMaxOnlineDate == null) {
        break missingId;
      }

      id = R.id.chat_room_info_owner_name;
      TextView chatRoomInfoOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoOwnerName == null) {
        break missingId;
      }

      id = R.id.chat_room_info_record_list;
      RelativeLayout chatRoomInfoRecordList = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoRecordList == null) {
        break missingId;
      }

      id = R.id.chat_room_info_room_avatar;
      CircleWebImageProxyView chatRoomInfoRoomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoRoomAvatar == null) {
        break missingId;
      }

      id = R.id.chat_room_info_room_id;
      TextView chatRoomInfoRoomId = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoRoomId == null) {
        break missingId;
      }

      id = R.id.chat_room_info_week_praise;
      TextView chatRoomInfoWeekPraise = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoWeekPraise == null) {
        break missingId;
      }

      id = R.id.chat_room_owner_intro;
      TextView chatRoomOwnerIntro = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOwnerIntro == null) {
        break missingId;
      }

      id = R.id.chat_room_recommend;
      RelativeLayout chatRoomRecommend = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomRecommend == null) {
        break missingId;
      }

      id = R.id.chat_room_visitor;
      RelativeLayout chatRoomVisitor = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomVisitor == null) {
        break missingId;
      }

      id = R.id.container_manager_one;
      RelativeLayout containerManagerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerManagerOne == null) {
        break missingId;
      }

      // containerManagerThree is looked up before containerManagerTwo. When both are absent, the
      // reported ID is that of the Three container, because only the first failure is reported.
      id = R.id.container_manager_three;
      RelativeLayout containerManagerThree = ViewBindings.findChildViewById(rootView, id);
      if (containerManagerThree == null) {
        break missingId;
      }

      id = R.id.container_manager_two;
      RelativeLayout containerManagerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerManagerTwo == null) {
        break missingId;
      }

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

      id = R.id.gift_praise_free_time;
      TextView giftPraiseFreeTime = ViewBindings.findChildViewById(rootView, id);
      if (giftPraiseFreeTime == null) {
        break missingId;
      }

      id = R.id.gift_praise_free_time_end;
      TextView giftPraiseFreeTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (giftPraiseFreeTimeEnd == null) {
        break missingId;
      }

      // Visibility does not affect the lookup. A view set to GONE is still found and bound, so
      // hiding a section keeps bind working, while deleting its element from the layout makes bind
      // throw.
      id = R.id.gift_praise_free_time_layout;
      LinearLayout giftPraiseFreeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftPraiseFreeTimeLayout == null) {
        break missingId;
      }

      id = R.id.gift_praise_free_time_start;
      TextView giftPraiseFreeTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (giftPraiseFreeTimeStart == null) {
        break missingId;
      }

      id = R.id.gift_praise_layout;
      LinearLayout giftPraiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftPraiseLayout == null) {
        break missingId;
      }

      id = R.id.gift_praise_value;
      TextView giftPraiseValue = ViewBindings.findChildViewById(rootView, id);
      if (giftPraiseValue == null) {
        break missingId;
      }

      // A null check is the only test made here. A view that exists at this ID but is not a
      // CircleWebImageProxyView raises a ClassCastException at the assignment instead of reaching
      // the break.
      id = R.id.iv_avatar_manager_one;
      CircleWebImageProxyView ivAvatarManagerOne = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarManagerOne == null) {
        break missingId;
      }

      id = R.id.iv_avatar_manager_three;
      CircleWebImageProxyView ivAvatarManagerThree = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarManagerThree == null) {
        break missingId;
      }

      id = R.id.iv_avatar_manager_two;
      CircleWebImageProxyView ivAvatarManagerTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarManagerTwo == null) {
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

      id = R.id.iv_chat_room_flower_num;
      ImageView ivChatRoomFlowerNum = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRoomFlowerNum == null) {
        break missingId;
      }

      id = R.id.iv_chat_room_git_num;
      ImageView ivChatRoomGitNum = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRoomGitNum == null) {
        break missingId;
      }

      id = R.id.iv_chat_room_info_record;
      ImageView ivChatRoomInfoRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRoomInfoRecord == null) {
        break missingId;
      }

      id = R.id.layout_room_praise_soar;
      LinearLayout layoutRoomPraiseSoar = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomPraiseSoar == null) {
        break missingId;
      }

      id = R.id.layout_room_thumb_up_flowers;
      LinearLayout layoutRoomThumbUpFlowers = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomThumbUpFlowers == null) {
        break missingId;
      }

      id = R.id.room_flower_count;
      TextView roomFlowerCount = ViewBindings.findChildViewById(rootView, id);
      if (roomFlowerCount == null) {
        break missingId;
      }

      id = R.id.room_thumb_up_flowers_checkbox;
      ImageView roomThumbUpFlowersCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (roomThumbUpFlowersCheckbox == null) {
        break missingId;
      }

      id = R.id.soar_free_count;
      TextView soarFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (soarFreeCount == null) {
        break missingId;
      }

      // The RTextView lookup follows the same pattern, so a plain TextView at R.id.soar_open
      // passes the lookup but fails the cast.
      id = R.id.soar_open;
      RTextView soarOpen = ViewBindings.findChildViewById(rootView, id);
      if (soarOpen == null) {
        break missingId;
      }

      id = R.id.soar_praise_left_first;
      TextView soarPraiseLeftFirst = ViewBindings.findChildViewById(rootView, id);
      if (soarPraiseLeftFirst == null) {
        break missingId;
      }

      id = R.id.soar_right_layout;
      LinearLayout soarRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (soarRightLayout == null) {
        break missingId;
      }

      id = R.id.tv_chat_room_git_num;
      TextView tvChatRoomGitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomGitNum == null) {
        break missingId;
      }

      id = R.id.tv_chat_room_info_heat;
      TextView tvChatRoomInfoHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomInfoHeat == null) {
        break missingId;
      }

      id = R.id.tv_chat_room_info_record;
      TextView tvChatRoomInfoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomInfoRecord == null) {
        break missingId;
      }

      id = R.id.tv_chat_room_info_support;
      TextView tvChatRoomInfoSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomInfoSupport == null) {
        break missingId;
      }

      // The final lookup; passing its check means all 59 children were found non-null.
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // This cast is the only check on rootView's own class. A root that is not a LinearLayout
      // throws a ClassCastException here, after every child lookup has already passed.
      return new HeaderRoomInfoNewBinding((LinearLayout) rootView, chatRoomInfoContributionList,
          chatRoomInfoContributionListArrow, chatRoomInfoContributionListItemContainer,
          chatRoomInfoFavorite, chatRoomInfoFavoriteContainer, chatRoomInfoHotContainer,
          chatRoomInfoLast, chatRoomInfoLike, chatRoomInfoLikeLayout, chatRoomInfoLikeRank,
          chatRoomInfoManagerList, chatRoomInfoManagerListArrow,
          chatRoomInfoManagerListItemManager, chatRoomInfoMaxHot, chatRoomInfoMaxHotDate,
          chatRoomInfoMaxOnline, chatRoomInfoMaxOnlineDate, chatRoomInfoOwnerName,
          chatRoomInfoRecordList, chatRoomInfoRoomAvatar, chatRoomInfoRoomId,
          chatRoomInfoWeekPraise, chatRoomOwnerIntro, chatRoomRecommend, chatRoomVisitor,
          containerManagerOne, containerManagerThree, containerManagerTwo, containerRankOne,
          containerRankThree, containerRankTwo, giftPraiseFreeTime, giftPraiseFreeTimeEnd,
          giftPraiseFreeTimeLayout, giftPraiseFreeTimeStart, giftPraiseLayout, giftPraiseValue,
          ivAvatarManagerOne, ivAvatarManagerThree, ivAvatarManagerTwo, ivAvatarOne,
          ivAvatarThree, ivAvatarTwo, ivChatRoomFlowerNum, ivChatRoomGitNum,
          ivChatRoomInfoRecord, layoutRoomPraiseSoar, layoutRoomThumbUpFlowers, roomFlowerCount,
          roomThumbUpFlowersCheckbox, soarFreeCount, soarOpen, soarPraiseLeftFirst,
          soarRightLayout, tvChatRoomGitNum, tvChatRoomInfoHeat, tvChatRoomInfoRecord,
          tvChatRoomInfoSupport, tvEmpty);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its full resource name,
    // which ends in id/ and the entry name, such as id/tv_empty when that lookup failed. It throws
    // Resources.NotFoundException instead if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partially filled binding. The
    // message is the fixed prefix joined with the resource name, such as the prefix followed by
    // the full name of chat_room_info_like in the earlier example.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
