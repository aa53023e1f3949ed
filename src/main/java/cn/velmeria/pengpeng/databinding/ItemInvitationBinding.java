/*
 * Wraps the item_invitation layout, a RelativeLayout root, as one object with typed references to
 * seventeen child views, among them an avatar, a gain button, grade icons and counts, several
 * texts and a mission list. Callers either inflate the layout through an inflate overload or hand
 * an existing view to bind, and both paths end in bind. bind looks up every child id first and
 * only then calls the private constructor. A layout lacking any of these ids cannot produce a
 * binding, because bind throws instead, so every public field is non-null once an instance exists.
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

import invitation.ui.widget.InvitationMissionView;

public final class ItemInvitationBinding implements ViewBinding {
  /**
   * Root of the item view, kept private and reached only through getRoot, which is what callers
   * add to a parent or return from an adapter.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarInvitationItem;

  @NonNull
  public final TextView btnInvitationGain;

  @NonNull
  public final TextView coverView;

  @NonNull
  public final LinearLayout gradeLayout;

  @NonNull
  public final ImageView iconCharmGrade;

  @NonNull
  public final ImageView iconOnlineGrade;

  @NonNull
  public final ImageView iconWealthGrade;

  @NonNull
  public final ImageView invitationMasterImg;

  @NonNull
  public final InvitationMissionView missionList;

  @NonNull
  public final LinearLayout profileOnlineGradeLayout;

  @NonNull
  public final LinearLayout profileWealthGradeLayout;

  @NonNull
  public final TextView textCharmGradeCount;

  @NonNull
  public final TextView textInvitationItemAccompany;

  @NonNull
  public final TextView textInvitationItemGold;

  @NonNull
  public final TextView textInvitationItemName;

  @NonNull
  public final TextView textOnlineGradeCount;

  @NonNull
  public final TextView textWealthGradeCount;

  /**
   * Only bind calls this, and only after it has found every view, so the constructor does no
   * checks and just stores the references it is given.
   */
  private ItemInvitationBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView avatarInvitationItem,
      @NonNull TextView btnInvitationGain, @NonNull TextView coverView,
      @NonNull LinearLayout gradeLayout, @NonNull ImageView iconCharmGrade,
      @NonNull ImageView iconOnlineGrade, @NonNull ImageView iconWealthGrade,
      @NonNull ImageView invitationMasterImg, @NonNull InvitationMissionView missionList,
      @NonNull LinearLayout profileOnlineGradeLayout,
      @NonNull LinearLayout profileWealthGradeLayout, @NonNull TextView textCharmGradeCount,
      @NonNull TextView textInvitationItemAccompany, @NonNull TextView textInvitationItemGold,
      @NonNull TextView textInvitationItemName, @NonNull TextView textOnlineGradeCount,
      @NonNull TextView textWealthGradeCount) {
    this.rootView = rootView;
    this.avatarInvitationItem = avatarInvitationItem;
    this.btnInvitationGain = btnInvitationGain;
    this.coverView = coverView;
    this.gradeLayout = gradeLayout;
    this.iconCharmGrade = iconCharmGrade;
    this.iconOnlineGrade = iconOnlineGrade;
    this.iconWealthGrade = iconWealthGrade;
    this.invitationMasterImg = invitationMasterImg;
    this.missionList = missionList;
    this.profileOnlineGradeLayout = profileOnlineGradeLayout;
    this.profileWealthGradeLayout = profileWealthGradeLayout;
    this.textCharmGradeCount = textCharmGradeCount;
    this.textInvitationItemAccompany = textInvitationItemAccompany;
    this.textInvitationItemGold = textInvitationItemGold;
    this.textInvitationItemName = textInvitationItemName;
    this.textOnlineGradeCount = textOnlineGradeCount;
    this.textWealthGradeCount = textWealthGradeCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, typed as RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes are not resolved against any
    // parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, because then inflate returns
    // the layout's own root rather than the parent, while the parent still supplies layout params
    // for that root.
    View root = inflater.inflate(R.layout.item_invitation, parent, false);
    // Attachment happens after inflation by adding the root to parent, so parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id when the block is left early
    int id;
    // Lookups run in a fixed order and each failure leaves the block at once, so only the first
    // absent id is reported even if several are missing; the return inside is reached only when
    // all seventeen views are found.
    missingId: {
      id = R.id.avatar_invitation_item;
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // the result is typed to the declared variable, so a view of another class fails with a
      // ClassCastException.
      CircleWebImageProxyView avatarInvitationItem = ViewBindings.findChildViewById(rootView, id);
      if (avatarInvitationItem == null) {
        break missingId;
      }

      // For example, if the layout has an avatar but no btn_invitation_gain, the check below
      // breaks with id equal to R.id.btn_invitation_gain, and the fifteen later lookups never run.
      id = R.id.btn_invitation_gain;
      TextView btnInvitationGain = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitationGain == null) {
        break missingId;
      }

      id = R.id.cover_view;
      TextView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.grade_layout;
      LinearLayout gradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradeLayout == null) {
        break missingId;
      }

      id = R.id.icon_charm_grade;
      ImageView iconCharmGrade = ViewBindings.findChildViewById(rootView, id);
      if (iconCharmGrade == null) {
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

      id = R.id.invitation_master_img;
      ImageView invitationMasterImg = ViewBindings.findChildViewById(rootView, id);
      if (invitationMasterImg == null) {
        break missingId;
      }

      id = R.id.mission_list;
      InvitationMissionView missionList = ViewBindings.findChildViewById(rootView, id);
      if (missionList == null) {
        break missingId;
      }

      id = R.id.profile_online_grade_layout;
      LinearLayout profileOnlineGradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileOnlineGradeLayout == null) {
        break missingId;
      }

      id = R.id.profile_wealth_grade_layout;
      LinearLayout profileWealthGradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileWealthGradeLayout == null) {
        break missingId;
      }

      id = R.id.text_charm_grade_count;
      TextView textCharmGradeCount = ViewBindings.findChildViewById(rootView, id);
      if (textCharmGradeCount == null) {
        break missingId;
      }

      id = R.id.text_invitation_item_accompany;
      TextView textInvitationItemAccompany = ViewBindings.findChildViewById(rootView, id);
      if (textInvitationItemAccompany == null) {
        break missingId;
      }

      id = R.id.text_invitation_item_gold;
      TextView textInvitationItemGold = ViewBindings.findChildViewById(rootView, id);
      if (textInvitationItemGold == null) {
        break missingId;
      }

      id = R.id.text_invitation_item_name;
      TextView textInvitationItemName = ViewBindings.findChildViewById(rootView, id);
      if (textInvitationItemName == null) {
        break missingId;
      }

      id = R.id.text_online_grade_count;
      TextView textOnlineGradeCount = ViewBindings.findChildViewById(rootView, id);
      if (textOnlineGradeCount == null) {
        break missingId;
      }

      id = R.id.text_wealth_grade_count;
      TextView textWealthGradeCount = ViewBindings.findChildViewById(rootView, id);
      if (textWealthGradeCount == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type fails here with a
      // ClassCastException, after all the lookups have succeeded.
      return new ItemInvitationBinding((RelativeLayout) rootView, avatarInvitationItem,
          btnInvitationGain, coverView, gradeLayout, iconCharmGrade, iconOnlineGrade,
          iconWealthGrade, invitationMasterImg, missionList, profileOnlineGradeLayout,
          profileWealthGradeLayout, textCharmGradeCount, textInvitationItemAccompany,
          textInvitationItemGold, textInvitationItemName, textOnlineGradeCount,
          textWealthGradeCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull promise of bind, and it is the
    // only way this method ends without a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
