/*
 * Gives callers typed references to the views of one inflated profile-info layout whose root is a
 * ConstraintLayout. The inflate overloads load the layout and pass its root to bind. bind looks up
 * each required child in turn and, if all are present, hands every view to the private
 * constructor. Otherwise it stops at the first absent child with a NullPointerException naming its
 * resource. One public field is the root itself rather than a child, so it and getRoot return the
 * same object. Instances only hold these references; they add no listeners and keep no other
 * state.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

import profile.widget.LabelLayout;
import profile.widget.SuperAccountIDView;

public final class IncludeUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by searching below the root, so it is a separate ConstraintLayout from rootView even
   * though the two share a type.
   */
  @NonNull
  public final ConstraintLayout clLabelContainer;

  @NonNull
  public final ImageView iconOnlineGrade;

  @NonNull
  public final ImageView iconWealthGrade;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the view under this ID must be of
   * that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView ivAddLabel;

  @NonNull
  public final AppCompatImageView ivCheckLabel;

  @NonNull
  public final FrameLayout labelContainer;

  /**
   * labelLayout and officialLabelLayout share the LabelLayout class but come from separate IDs, so
   * they are distinct instances that must be updated separately.
   */
  @NonNull
  public final LabelLayout labelLayout;

  @NonNull
  public final LinearLayout llAccompanyLayout;

  @NonNull
  public final LinearLayout llFollowerLayout;

  @NonNull
  public final LinearLayout llVisitorsLayout;

  @NonNull
  public final NobleIconNameView nobleIconNameViewProfile;

  @NonNull
  public final LabelLayout officialLabelLayout;

  @NonNull
  public final LinearLayout profileIdLayout;

  @NonNull
  public final TextView profileRemark;

  /**
   * Same object as rootView; bind fills it by casting the root, not by looking up an ID.
   */
  @NonNull
  public final ConstraintLayout profileUserCardLayout;

  @NonNull
  public final WebImageProxyView profileUserCountryWImage;

  @NonNull
  public final TextView profileUserGenderAndAge;

  @NonNull
  public final ImageView profileUserOnlineIcon;

  @NonNull
  public final SuperAccountIDView superAccountUserId;

  @NonNull
  public final TextView tvAccompany;

  @NonNull
  public final TextView tvAccompanyText;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowersText;

  /**
   * Declared as AppCompatTextView unlike the other text fields, so the view under tvLabelTips must
   * be of that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvLabelTips;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvVisitors;

  @NonNull
  public final TextView tvVisitorsText;

  @NonNull
  public final TextView userArea;

  private IncludeUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLabelContainer, @NonNull ImageView iconOnlineGrade,
      @NonNull ImageView iconWealthGrade, @NonNull AppCompatImageView ivAddLabel,
      @NonNull AppCompatImageView ivCheckLabel, @NonNull FrameLayout labelContainer,
      @NonNull LabelLayout labelLayout, @NonNull LinearLayout llAccompanyLayout,
      @NonNull LinearLayout llFollowerLayout, @NonNull LinearLayout llVisitorsLayout,
      @NonNull NobleIconNameView nobleIconNameViewProfile,
      @NonNull LabelLayout officialLabelLayout, @NonNull LinearLayout profileIdLayout,
      @NonNull TextView profileRemark, @NonNull ConstraintLayout profileUserCardLayout,
      @NonNull WebImageProxyView profileUserCountryWImage,
      @NonNull TextView profileUserGenderAndAge, @NonNull ImageView profileUserOnlineIcon,
      @NonNull SuperAccountIDView superAccountUserId, @NonNull TextView tvAccompany,
      @NonNull TextView tvAccompanyText, @NonNull TextView tvFollowers,
      @NonNull TextView tvFollowersText, @NonNull AppCompatTextView tvLabelTips,
      @NonNull TextView tvSignature, @NonNull TextView tvVisitors, @NonNull TextView tvVisitorsText,
      @NonNull TextView userArea) {
    this.rootView = rootView;
    this.clLabelContainer = clLabelContainer;
    this.iconOnlineGrade = iconOnlineGrade;
    this.iconWealthGrade = iconWealthGrade;
    this.ivAddLabel = ivAddLabel;
    this.ivCheckLabel = ivCheckLabel;
    this.labelContainer = labelContainer;
    this.labelLayout = labelLayout;
    this.llAccompanyLayout = llAccompanyLayout;
    this.llFollowerLayout = llFollowerLayout;
    this.llVisitorsLayout = llVisitorsLayout;
    this.nobleIconNameViewProfile = nobleIconNameViewProfile;
    this.officialLabelLayout = officialLabelLayout;
    this.profileIdLayout = profileIdLayout;
    this.profileRemark = profileRemark;
    this.profileUserCardLayout = profileUserCardLayout;
    this.profileUserCountryWImage = profileUserCountryWImage;
    this.profileUserGenderAndAge = profileUserGenderAndAge;
    this.profileUserOnlineIcon = profileUserOnlineIcon;
    this.superAccountUserId = superAccountUserId;
    this.tvAccompany = tvAccompany;
    this.tvAccompanyText = tvAccompanyText;
    this.tvFollowers = tvFollowers;
    this.tvFollowersText = tvFollowersText;
    this.tvLabelTips = tvLabelTips;
    this.tvSignature = tvSignature;
    this.tvVisitors = tvVisitors;
    this.tvVisitorsText = tvVisitorsText;
    this.userArea = userArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller must place it in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout parameters that fit it; attachment is left
    // to addView below, so the returned view is the layout's root, not the parent.
    View root = inflater.inflate(R.layout.include_user_info, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step assigns id before its lookup, so when a null result breaks out of this labeled
    // block, id still names the failed view. A successful run returns from inside the block and
    // never reaches the error code after it. Because lookups run in order, only the first absent
    // view is reported.
    missingId: {
      id = R.id.clLabelContainer;
      // Searches the root's descendants, not the root itself; the assignment fixes the result
      // type, so a view of another class under this ID throws ClassCastException rather than the
      // missing-view error.
      ConstraintLayout clLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLabelContainer == null) {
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

      id = R.id.ivAddLabel;
      AppCompatImageView ivAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLabel == null) {
        break missingId;
      }

      id = R.id.ivCheckLabel;
      AppCompatImageView ivCheckLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckLabel == null) {
        break missingId;
      }

      id = R.id.labelContainer;
      FrameLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.labelLayout;
      LabelLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.ll_accompany_layout;
      LinearLayout llAccompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAccompanyLayout == null) {
        break missingId;
      }

      id = R.id.ll_follower_layout;
      LinearLayout llFollowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFollowerLayout == null) {
        break missingId;
      }

      id = R.id.ll_visitors_layout;
      LinearLayout llVisitorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llVisitorsLayout == null) {
        break missingId;
      }

      id = R.id.nobleIconNameViewProfile;
      NobleIconNameView nobleIconNameViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (nobleIconNameViewProfile == null) {
        break missingId;
      }

      id = R.id.officialLabelLayout;
      LabelLayout officialLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (officialLabelLayout == null) {
        break missingId;
      }

      id = R.id.profile_id_layout;
      LinearLayout profileIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileIdLayout == null) {
        break missingId;
      }

      id = R.id.profile_remark;
      TextView profileRemark = ViewBindings.findChildViewById(rootView, id);
      if (profileRemark == null) {
        break missingId;
      }

      // The cast sits between lookups: it runs only after profile_remark is found and before
      // profile_user_country_WImage. A root that is not a ConstraintLayout therefore throws
      // ClassCastException here, and later absent views are never reported.
      ConstraintLayout profileUserCardLayout = (ConstraintLayout) rootView;

      id = R.id.profile_user_country_WImage;
      WebImageProxyView profileUserCountryWImage = ViewBindings.findChildViewById(rootView, id);
      if (profileUserCountryWImage == null) {
        break missingId;
      }

      id = R.id.profile_user_gender_and_age;
      TextView profileUserGenderAndAge = ViewBindings.findChildViewById(rootView, id);
      if (profileUserGenderAndAge == null) {
        break missingId;
      }

      id = R.id.profile_user_online_icon;
      ImageView profileUserOnlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileUserOnlineIcon == null) {
        break missingId;
      }

      id = R.id.superAccountUserId;
      SuperAccountIDView superAccountUserId = ViewBindings.findChildViewById(rootView, id);
      if (superAccountUserId == null) {
        break missingId;
      }

      id = R.id.tv_accompany;
      TextView tvAccompany = ViewBindings.findChildViewById(rootView, id);
      if (tvAccompany == null) {
        break missingId;
      }

      id = R.id.tv_accompany_text;
      TextView tvAccompanyText = ViewBindings.findChildViewById(rootView, id);
      if (tvAccompanyText == null) {
        break missingId;
      }

      id = R.id.tv_followers;
      TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tv_followers_text;
      TextView tvFollowersText = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersText == null) {
        break missingId;
      }

      id = R.id.tvLabelTips;
      AppCompatTextView tvLabelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTips == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_visitors;
      TextView tvVisitors = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitors == null) {
        break missingId;
      }

      id = R.id.tv_visitors_text;
      TextView tvVisitorsText = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorsText == null) {
        break missingId;
      }

      id = R.id.user_area;
      TextView userArea = ViewBindings.findChildViewById(rootView, id);
      if (userArea == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as profileUserCardLayout, so the
      // constructor receives one object in both positions.
      return new IncludeUserInfoBinding((ConstraintLayout) rootView, clLabelContainer,
          iconOnlineGrade, iconWealthGrade, ivAddLabel, ivCheckLabel, labelContainer, labelLayout,
          llAccompanyLayout, llFollowerLayout, llVisitorsLayout, nobleIconNameViewProfile,
          officialLabelLayout, profileIdLayout, profileRemark, profileUserCardLayout,
          profileUserCountryWImage, profileUserGenderAndAge, profileUserOnlineIcon, superAccountUserId,
          tvAccompany, tvAccompanyText, tvFollowers, tvFollowersText, tvLabelTips, tvSignature,
          tvVisitors, tvVisitorsText, userArea);
    }
    // Reached only through a break. For example, if user_area alone is missing, every earlier
    // lookup succeeded and id holds R.id.user_area, so the resolved name ends in id/user_area.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with some
    // fields unset; a missing view surfaces at bind time, not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
