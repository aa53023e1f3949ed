/*
 * Holds typed references to the views of the fragment_room_info layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * passes its root to bind. bind looks up each of the 41 required child views by ID in a fixed
 * order and calls the private constructor only when all of them are found. The first missing ID
 * stops the search and is reported in a NullPointerException. The root must be a NestedScrollView,
 * because bind casts it to that type, and every reference is final and set once.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

/**
 * Instances come only from bind, since the constructor is private; getRoot fulfils the ViewBinding
 * contract by returning the root captured there.
 */
public final class FragmentRoomInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete NestedScrollView type, so callers
   * need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; the other fields
   * carry the exact widget class that bind assigns them.
   */
  @NonNull
  public final View avatarBg;

  @NonNull
  public final ImageView avatarDecoration;

  @NonNull
  public final TextView fansCount;

  /**
   * The imgRoomNo fields appear as One, Three, Two, matching the alphabetical order by name that
   * the fields, constructor parameters and bind lookups all share.
   */
  @NonNull
  public final ImageView imgRoomNoOne;

  @NonNull
  public final ImageView imgRoomNoThree;

  @NonNull
  public final ImageView imgRoomNoTwo;

  /**
   * Fields ending in Rank1, Rank2 and Rank3 come in parallel triples: eight name prefixes, each
   * with exactly one view per suffix, 24 views in all.
   */
  @NonNull
  public final ImageView ivConsumeIconRank1;

  @NonNull
  public final ImageView ivConsumeIconRank2;

  @NonNull
  public final ImageView ivConsumeIconRank3;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llMoreRank;

  @NonNull
  public final LinearLayout lyConsumeRank1;

  @NonNull
  public final LinearLayout lyConsumeRank2;

  @NonNull
  public final LinearLayout lyConsumeRank3;

  @NonNull
  public final TextView maxHot;

  @NonNull
  public final TextView maxOnline;

  @NonNull
  public final TextView moreRank;

  @NonNull
  public final TextView praiseCount;

  @NonNull
  public final RelativeLayout rlAvatarRank1;

  @NonNull
  public final RelativeLayout rlAvatarRank2;

  @NonNull
  public final RelativeLayout rlAvatarRank3;

  @NonNull
  public final RelativeLayout rlRoomRank;

  @NonNull
  public final RelativeLayout rlRoomRankOne;

  @NonNull
  public final RelativeLayout rlRoomRankTitle;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView roomNameTitle;

  @NonNull
  public final TextView tvConsumeGoldRank1;

  @NonNull
  public final TextView tvConsumeGoldRank2;

  @NonNull
  public final TextView tvConsumeGoldRank3;

  @NonNull
  public final TextView tvGenderAndAgeRank1;

  @NonNull
  public final TextView tvGenderAndAgeRank2;

  @NonNull
  public final TextView tvGenderAndAgeRank3;

  @NonNull
  public final TextView tvLocationRank1;

  @NonNull
  public final TextView tvLocationRank2;

  @NonNull
  public final TextView tvLocationRank3;

  @NonNull
  public final TextView tvUserNameRank1;

  @NonNull
  public final TextView tvUserNameRank2;

  @NonNull
  public final TextView tvUserNameRank3;

  @NonNull
  public final CircleWebImageProxyView userAvatarRank1;

  @NonNull
  public final CircleWebImageProxyView userAvatarRank2;

  @NonNull
  public final CircleWebImageProxyView userAvatarRank3;

  /**
   * Purely positional, with 42 parameters, many of the same type: passing two TextViews in swapped
   * order still compiles but ties each field to the wrong view, so the argument list in bind must
   * keep the declared order.
   */
  private FragmentRoomInfoBinding(@NonNull NestedScrollView rootView, @NonNull View avatarBg,
      @NonNull ImageView avatarDecoration, @NonNull TextView fansCount,
      @NonNull ImageView imgRoomNoOne, @NonNull ImageView imgRoomNoThree,
      @NonNull ImageView imgRoomNoTwo, @NonNull ImageView ivConsumeIconRank1,
      @NonNull ImageView ivConsumeIconRank2, @NonNull ImageView ivConsumeIconRank3,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llMoreRank,
      @NonNull LinearLayout lyConsumeRank1, @NonNull LinearLayout lyConsumeRank2,
      @NonNull LinearLayout lyConsumeRank3, @NonNull TextView maxHot, @NonNull TextView maxOnline,
      @NonNull TextView moreRank, @NonNull TextView praiseCount,
      @NonNull RelativeLayout rlAvatarRank1, @NonNull RelativeLayout rlAvatarRank2,
      @NonNull RelativeLayout rlAvatarRank3, @NonNull RelativeLayout rlRoomRank,
      @NonNull RelativeLayout rlRoomRankOne, @NonNull RelativeLayout rlRoomRankTitle,
      @NonNull TextView roomName, @NonNull TextView roomNameTitle,
      @NonNull TextView tvConsumeGoldRank1, @NonNull TextView tvConsumeGoldRank2,
      @NonNull TextView tvConsumeGoldRank3, @NonNull TextView tvGenderAndAgeRank1,
      @NonNull TextView tvGenderAndAgeRank2, @NonNull TextView tvGenderAndAgeRank3,
      @NonNull TextView tvLocationRank1, @NonNull TextView tvLocationRank2,
      @NonNull TextView tvLocationRank3, @NonNull TextView tvUserNameRank1,
      @NonNull TextView tvUserNameRank2, @NonNull TextView tvUserNameRank3,
      @NonNull CircleWebImageProxyView userAvatarRank1,
      @NonNull CircleWebImageProxyView userAvatarRank2,
      @NonNull CircleWebImageProxyView userAvatarRank3) {
    // Stores each argument as given with no null check; the @NonNull contract holds because bind
    // reaches this call only after every lookup returned non-null.
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.avatarDecoration = avatarDecoration;
    this.fansCount = fansCount;
    this.imgRoomNoOne = imgRoomNoOne;
    this.imgRoomNoThree = imgRoomNoThree;
    this.imgRoomNoTwo = imgRoomNoTwo;
    this.ivConsumeIconRank1 = ivConsumeIconRank1;
    this.ivConsumeIconRank2 = ivConsumeIconRank2;
    this.ivConsumeIconRank3 = ivConsumeIconRank3;
    this.llContainer = llContainer;
    this.llMoreRank = llMoreRank;
    this.lyConsumeRank1 = lyConsumeRank1;
    this.lyConsumeRank2 = lyConsumeRank2;
    this.lyConsumeRank3 = lyConsumeRank3;
    this.maxHot = maxHot;
    this.maxOnline = maxOnline;
    this.moreRank = moreRank;
    this.praiseCount = praiseCount;
    this.rlAvatarRank1 = rlAvatarRank1;
    this.rlAvatarRank2 = rlAvatarRank2;
    this.rlAvatarRank3 = rlAvatarRank3;
    this.rlRoomRank = rlRoomRank;
    this.rlRoomRankOne = rlRoomRankOne;
    this.rlRoomRankTitle = rlRoomRankTitle;
    this.roomName = roomName;
    this.roomNameTitle = roomNameTitle;
    this.tvConsumeGoldRank1 = tvConsumeGoldRank1;
    this.tvConsumeGoldRank2 = tvConsumeGoldRank2;
    this.tvConsumeGoldRank3 = tvConsumeGoldRank3;
    this.tvGenderAndAgeRank1 = tvGenderAndAgeRank1;
    this.tvGenderAndAgeRank2 = tvGenderAndAgeRank2;
    this.tvGenderAndAgeRank3 = tvGenderAndAgeRank3;
    this.tvLocationRank1 = tvLocationRank1;
    this.tvLocationRank2 = tvLocationRank2;
    this.tvLocationRank3 = tvLocationRank3;
    this.tvUserNameRank1 = tvUserNameRank1;
    this.tvUserNameRank2 = tvUserNameRank2;
    this.tvUserNameRank3 = tvUserNameRank3;
    this.userAvatarRank1 = userAvatarRank1;
    this.userAvatarRank2 = userAvatarRank2;
    this.userAvatarRank3 = userAvatarRank3;
  }

  /**
   * Returns the same root object on every call, narrowed from ViewBinding's View return type to
   * NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params for the root are not generated from any parent and
   * the root is not attached anywhere.
   */
  @NonNull
  public static FragmentRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_room_info and binds it. Passing attachToParent as true requires a non-null
   * parent, because parent.addView is then called directly; when it is false, parent may be null.
   */
  @NonNull
  public static FragmentRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent therefore only supplies layout
    // params for the root, and the returned view is the layout's own root rather than the parent,
    // which the cast in bind relies on.
    View root = inflater.inflate(R.layout.fragment_room_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so an exception from bind leaves the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree. It succeeds only if all 41 IDs are found under
   * rootView and rootView is a NestedScrollView; otherwise it throws.
   */
  @NonNull
  public static FragmentRoomInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Labeled block used as a jump target: any failed lookup breaks out to the error path below,
    // and the only normal exit from the block is the return.
    missingId: {
      // Each step sets id before its lookup; without that assignment, the error would report the
      // previous view's ID.
      id = R.id.avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      // Null means no view with this ID was found under rootView; the break skips every remaining
      // lookup.
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.avatar_decoration;
      // The generic result is cast to the local's declared type, so a view with this ID but of
      // another class fails here with ClassCastException instead of reaching the null check.
      ImageView avatarDecoration = ViewBindings.findChildViewById(rootView, id);
      if (avatarDecoration == null) {
        break missingId;
      }

      id = R.id.fans_count;
      TextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.img_room_no_one;
      ImageView imgRoomNoOne = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomNoOne == null) {
        break missingId;
      }

      id = R.id.img_room_no_three;
      ImageView imgRoomNoThree = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomNoThree == null) {
        break missingId;
      }

      id = R.id.img_room_no_two;
      ImageView imgRoomNoTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomNoTwo == null) {
        break missingId;
      }

      id = R.id.iv_consume_icon_rank1;
      ImageView ivConsumeIconRank1 = ViewBindings.findChildViewById(rootView, id);
      if (ivConsumeIconRank1 == null) {
        break missingId;
      }

      id = R.id.iv_consume_icon_rank2;
      ImageView ivConsumeIconRank2 = ViewBindings.findChildViewById(rootView, id);
      if (ivConsumeIconRank2 == null) {
        break missingId;
      }

      id = R.id.iv_consume_icon_rank3;
      ImageView ivConsumeIconRank3 = ViewBindings.findChildViewById(rootView, id);
      if (ivConsumeIconRank3 == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_more_rank;
      LinearLayout llMoreRank = ViewBindings.findChildViewById(rootView, id);
      if (llMoreRank == null) {
        break missingId;
      }

      id = R.id.ly_consume_rank1;
      LinearLayout lyConsumeRank1 = ViewBindings.findChildViewById(rootView, id);
      if (lyConsumeRank1 == null) {
        break missingId;
      }

      id = R.id.ly_consume_rank2;
      LinearLayout lyConsumeRank2 = ViewBindings.findChildViewById(rootView, id);
      if (lyConsumeRank2 == null) {
        break missingId;
      }

      id = R.id.ly_consume_rank3;
      LinearLayout lyConsumeRank3 = ViewBindings.findChildViewById(rootView, id);
      if (lyConsumeRank3 == null) {
        break missingId;
      }

      id = R.id.max_hot;
      TextView maxHot = ViewBindings.findChildViewById(rootView, id);
      if (maxHot == null) {
        break missingId;
      }

      id = R.id.max_online;
      TextView maxOnline = ViewBindings.findChildViewById(rootView, id);
      if (maxOnline == null) {
        break missingId;
      }

      id = R.id.more_rank;
      TextView moreRank = ViewBindings.findChildViewById(rootView, id);
      if (moreRank == null) {
        break missingId;
      }

      id = R.id.praise_count;
      TextView praiseCount = ViewBindings.findChildViewById(rootView, id);
      if (praiseCount == null) {
        break missingId;
      }

      id = R.id.rl_avatar_rank1;
      RelativeLayout rlAvatarRank1 = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarRank1 == null) {
        break missingId;
      }

      id = R.id.rl_avatar_rank2;
      RelativeLayout rlAvatarRank2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarRank2 == null) {
        break missingId;
      }

      id = R.id.rl_avatar_rank3;
      RelativeLayout rlAvatarRank3 = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarRank3 == null) {
        break missingId;
      }

      id = R.id.rl_room_rank;
      RelativeLayout rlRoomRank = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomRank == null) {
        break missingId;
      }

      id = R.id.rl_room_rank_one;
      RelativeLayout rlRoomRankOne = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomRankOne == null) {
        break missingId;
      }

      id = R.id.rl_room_rank_title;
      RelativeLayout rlRoomRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomRankTitle == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_name_title;
      TextView roomNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_consume_gold_rank1;
      TextView tvConsumeGoldRank1 = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeGoldRank1 == null) {
        break missingId;
      }

      id = R.id.tv_consume_gold_rank2;
      TextView tvConsumeGoldRank2 = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeGoldRank2 == null) {
        break missingId;
      }

      id = R.id.tv_consume_gold_rank3;
      TextView tvConsumeGoldRank3 = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeGoldRank3 == null) {
        break missingId;
      }

      id = R.id.tv_gender_and_age_rank1;
      TextView tvGenderAndAgeRank1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderAndAgeRank1 == null) {
        break missingId;
      }

      id = R.id.tv_gender_and_age_rank2;
      TextView tvGenderAndAgeRank2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderAndAgeRank2 == null) {
        break missingId;
      }

      id = R.id.tv_gender_and_age_rank3;
      TextView tvGenderAndAgeRank3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderAndAgeRank3 == null) {
        break missingId;
      }

      id = R.id.tv_location_rank1;
      TextView tvLocationRank1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationRank1 == null) {
        break missingId;
      }

      id = R.id.tv_location_rank2;
      TextView tvLocationRank2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationRank2 == null) {
        break missingId;
      }

      id = R.id.tv_location_rank3;
      TextView tvLocationRank3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationRank3 == null) {
        break missingId;
      }

      id = R.id.tv_user_name_rank1;
      TextView tvUserNameRank1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameRank1 == null) {
        break missingId;
      }

      id = R.id.tv_user_name_rank2;
      TextView tvUserNameRank2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameRank2 == null) {
        break missingId;
      }

      id = R.id.tv_user_name_rank3;
      TextView tvUserNameRank3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameRank3 == null) {
        break missingId;
      }

      id = R.id.user_avatar_rank1;
      CircleWebImageProxyView userAvatarRank1 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarRank1 == null) {
        break missingId;
      }

      id = R.id.user_avatar_rank2;
      CircleWebImageProxyView userAvatarRank2 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarRank2 == null) {
        break missingId;
      }

      id = R.id.user_avatar_rank3;
      CircleWebImageProxyView userAvatarRank3 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarRank3 == null) {
        break missingId;
      }

      // Reached only when all 41 lookups succeeded. The cast throws ClassCastException if the
      // layout root is some other type, and the argument order must match the constructor exactly.
      return new FragmentRoomInfoBinding((NestedScrollView) rootView, avatarBg, avatarDecoration,
          fansCount, imgRoomNoOne, imgRoomNoThree, imgRoomNoTwo, ivConsumeIconRank1,
          ivConsumeIconRank2, ivConsumeIconRank3, llContainer, llMoreRank, lyConsumeRank1,
          lyConsumeRank2, lyConsumeRank3, maxHot, maxOnline, moreRank, praiseCount, rlAvatarRank1,
          rlAvatarRank2, rlAvatarRank3, rlRoomRank, rlRoomRankOne, rlRoomRankTitle, roomName,
          roomNameTitle, tvConsumeGoldRank1, tvConsumeGoldRank2, tvConsumeGoldRank3,
          tvGenderAndAgeRank1, tvGenderAndAgeRank2, tvGenderAndAgeRank3, tvLocationRank1,
          tvLocationRank2, tvLocationRank3, tvUserNameRank1, tvUserNameRank2, tvUserNameRank3,
          userAvatarRank1, userAvatarRank2, userAvatarRank3);
    }
    // For example, if a tree has every ID up to max_hot but lacks max_online, fifteen lookups
    // succeed and the sixteenth returns null with id still equal to R.id.max_online. This line
    // then turns it into the full resource name ending in id/max_online.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException; only the first missing ID is named, even when
    // several are absent, because the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
