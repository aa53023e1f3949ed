/*
 * Gives callers typed references to the views of one inflated profile-header layout whose root is
 * a RelativeLayout. Both inflate overloads load the layout and pass its root to bind. bind looks
 * up each required child in a fixed order and, if all are found, hands them to the private
 * constructor. The first child it cannot find stops binding with a NullPointerException naming
 * that resource, so a returned instance has every field filled. One field is a nested binding for
 * an included sub-layout rather than a view.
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

import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;
import common.widget.PraiseView;

import image.view.WebImageProxyView;

import ornament.widget.HomeShowView;

import profile.guard.widget.GuardEntranceView;
import profile.widget.ProfilePetLayout;

public final class IncludeUserHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OrnamentAvatarView avatarView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final HomeShowView homeShowView;

  @NonNull
  public final ImageView ivProfilePraise;

  /**
   * A binding object, not a view: the included sub-layout's views are reached through it, and its
   * getRoot gives the included view itself.
   */
  @NonNull
  public final LayoutProfileUserCoupleBinding layoutUserCouple;

  @NonNull
  public final FrameLayout layoutUsercard;

  @NonNull
  public final GuardEntranceView leftGuardView;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final ProfilePetLayout petLayout;

  @NonNull
  public final WebImageProxyView profileBackground;

  @NonNull
  public final View profileBg;

  @NonNull
  public final PraiseView profileUserPraiseAnim;

  @NonNull
  public final GuardEntranceView rightGuardView;

  @NonNull
  public final RelativeLayout rlLoginAvatar;

  @NonNull
  public final TextView tvProfileLike;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by searching
   * the children.
   */
  @NonNull
  public final RelativeLayout userProfileLayout;

  private IncludeUserHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull OrnamentAvatarView avatarView, @NonNull View dividerTop,
      @NonNull HomeShowView homeShowView, @NonNull ImageView ivProfilePraise,
      @NonNull LayoutProfileUserCoupleBinding layoutUserCouple,
      @NonNull FrameLayout layoutUsercard, @NonNull GuardEntranceView leftGuardView,
      @NonNull LinearLayout llTab, @NonNull ProfilePetLayout petLayout,
      @NonNull WebImageProxyView profileBackground, @NonNull View profileBg,
      @NonNull PraiseView profileUserPraiseAnim, @NonNull GuardEntranceView rightGuardView,
      @NonNull RelativeLayout rlLoginAvatar, @NonNull TextView tvProfileLike,
      @NonNull RelativeLayout userProfileLayout) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.dividerTop = dividerTop;
    this.homeShowView = homeShowView;
    this.ivProfilePraise = ivProfilePraise;
    this.layoutUserCouple = layoutUserCouple;
    this.layoutUsercard = layoutUsercard;
    this.leftGuardView = leftGuardView;
    this.llTab = llTab;
    this.petLayout = petLayout;
    this.profileBackground = profileBackground;
    this.profileBg = profileBg;
    this.profileUserPraiseAnim = profileUserPraiseAnim;
    this.rightGuardView = rightGuardView;
    this.rlLoginAvatar = rlLoginAvatar;
    this.tvProfileLike = tvProfileLike;
    this.userProfileLayout = userProfileLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching stays
    // false here and is done by addView below, so the layout's own root is returned rather than
    // the parent. With attachToParent true, parent must be non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.include_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before its lookup, so a null result that breaks out of this labeled
    // block leaves id naming the view that failed. Lookups run in the listed order, so only the
    // first absent view is reported: with both divider_top and ll_tab missing, the error names
    // divider_top.
    missingId: {
      id = R.id.avatar_view;
      // Searches the root's descendants; the result type comes from the assignment, so a view of
      // another class under this ID fails with a ClassCastException instead of the missing-view
      // error.
      OrnamentAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.homeShowView;
      HomeShowView homeShowView = ViewBindings.findChildViewById(rootView, id);
      if (homeShowView == null) {
        break missingId;
      }

      id = R.id.iv_profile_praise;
      ImageView ivProfilePraise = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePraise == null) {
        break missingId;
      }

      id = R.id.layoutUserCouple;
      View layoutUserCoupleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserCoupleView == null) {
        break missingId;
      }
      // Delegates to the included layout's own binding, using the found view as its root; only
      // that root view's presence is checked here.
      LayoutProfileUserCoupleBinding layoutUserCouple = LayoutProfileUserCoupleBinding.bind(layoutUserCoupleView);

      id = R.id.layout_usercard;
      FrameLayout layoutUsercard = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsercard == null) {
        break missingId;
      }

      id = R.id.leftGuardView;
      GuardEntranceView leftGuardView = ViewBindings.findChildViewById(rootView, id);
      if (leftGuardView == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.pet_layout;
      ProfilePetLayout petLayout = ViewBindings.findChildViewById(rootView, id);
      if (petLayout == null) {
        break missingId;
      }

      id = R.id.profile_background;
      WebImageProxyView profileBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileBackground == null) {
        break missingId;
      }

      id = R.id.profile_bg;
      View profileBg = ViewBindings.findChildViewById(rootView, id);
      if (profileBg == null) {
        break missingId;
      }

      id = R.id.profile_user_praise_anim;
      PraiseView profileUserPraiseAnim = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPraiseAnim == null) {
        break missingId;
      }

      id = R.id.rightGuardView;
      GuardEntranceView rightGuardView = ViewBindings.findChildViewById(rootView, id);
      if (rightGuardView == null) {
        break missingId;
      }

      id = R.id.rl_login_avatar;
      RelativeLayout rlLoginAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginAvatar == null) {
        break missingId;
      }

      id = R.id.tv_profile_like;
      TextView tvProfileLike = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLike == null) {
        break missingId;
      }

      // No lookup: the root itself serves this field, and the cast throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      RelativeLayout userProfileLayout = (RelativeLayout) rootView;

      return new IncludeUserHeaderBinding((RelativeLayout) rootView, avatarView, dividerTop,
          homeShowView, ivProfilePraise, layoutUserCouple, layoutUsercard, leftGuardView, llTab,
          petLayout, profileBackground, profileBg, profileUserPraiseAnim, rightGuardView,
          rlLoginAvatar, tvProfileLike, userProfileLayout);
    }
    // Reached only through a break, with id holding the ID whose lookup failed; getResourceName
    // turns it into the full package:id/name form, such as package:id/tv_profile_like, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
