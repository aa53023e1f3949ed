/*
 * Gives typed access to the 24 required views of the ui_my_invitations layout, which has a
 * ConstraintLayout root. inflate builds the tree without attaching it, adds it to the parent when
 * asked, and always finishes in bind. bind resolves every id in a fixed alphabetical sequence and
 * stops at the first absent one by throwing a NullPointerException with that id's resource name. A
 * constructed binding therefore holds a non-null reference for every view it lists.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class UiMyInvitationsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose return type is narrowed to ConstraintLayout from the
   * View declared by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView chargeDesc;

  @NonNull
  public final TextView chargeRewardDesc;

  @NonNull
  public final TextView chargeRewardUnit;

  @NonNull
  public final TextView chargeUnit;

  @NonNull
  public final ConstraintLayout clInvitationInfo;

  @NonNull
  public final ConstraintLayout clShareTo;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView headBackground;

  @NonNull
  public final TextView invitationMore;

  @NonNull
  public final TextView invitationReward;

  @NonNull
  public final TextView invitationRewardDesc;

  @NonNull
  public final TextView invitationRewardUnit;

  @NonNull
  public final TextView invitedCount;

  @NonNull
  public final TextView invitedDesc;

  @NonNull
  public final TextView invitedUnit;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView rechargeCount;

  @NonNull
  public final TextView rechargeReward;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView shareModeRecyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewTitle;

  /**
   * Private, so instances come only from bind. Many parameters share the TextView type, so
   * argument position is the only thing that matches each view to its field; swapping two of them
   * in the call below would still compile but would bind the wrong views.
   */
  private UiMyInvitationsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView chargeDesc, @NonNull TextView chargeRewardDesc,
      @NonNull TextView chargeRewardUnit, @NonNull TextView chargeUnit,
      @NonNull ConstraintLayout clInvitationInfo, @NonNull ConstraintLayout clShareTo,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView headBackground,
      @NonNull TextView invitationMore, @NonNull TextView invitationReward,
      @NonNull TextView invitationRewardDesc, @NonNull TextView invitationRewardUnit,
      @NonNull TextView invitedCount, @NonNull TextView invitedDesc,
      @NonNull TextView invitedUnit, @NonNull LinearLayout llEmpty,
      @NonNull TextView rechargeCount, @NonNull TextView rechargeReward,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView shareModeRecyclerView,
      @NonNull TextView title, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.chargeDesc = chargeDesc;
    this.chargeRewardDesc = chargeRewardDesc;
    this.chargeRewardUnit = chargeRewardUnit;
    this.chargeUnit = chargeUnit;
    this.clInvitationInfo = clInvitationInfo;
    this.clShareTo = clShareTo;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.headBackground = headBackground;
    this.invitationMore = invitationMore;
    this.invitationReward = invitationReward;
    this.invitationRewardDesc = invitationRewardDesc;
    this.invitationRewardUnit = invitationRewardUnit;
    this.invitedCount = invitedCount;
    this.invitedDesc = invitedDesc;
    this.invitedUnit = invitedUnit;
    this.llEmpty = llEmpty;
    this.rechargeCount = rechargeCount;
    this.rechargeReward = rechargeReward;
    this.recyclerView = recyclerView;
    this.shareModeRecyclerView = shareModeRecyclerView;
    this.title = title;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMyInvitationsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved into layout params until
    // a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMyInvitationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the inflater can create matching layout params; attach stays
    // false and the add happens here. attachToParent set to true needs a non-null parent, or
    // addView is invoked on null.
    View root = inflater.inflate(R.layout.ui_my_invitations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMyInvitationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Checks run alphabetically by id, and that order decides what is reported. For example, if
      // back_btn and view_title are both absent, back_btn is named because its check comes first.
      id = R.id.back_btn;
      // findChildViewById looks through the root's children and their subtrees but never matches
      // the root. A root that is not a ViewGroup yields null here, so back_btn would be reported.
      // A view of another type under this id throws ClassCastException on assignment.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.charge_desc;
      TextView chargeDesc = ViewBindings.findChildViewById(rootView, id);
      if (chargeDesc == null) {
        break missingId;
      }

      id = R.id.charge_reward_desc;
      TextView chargeRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (chargeRewardDesc == null) {
        break missingId;
      }

      id = R.id.charge_reward_unit;
      TextView chargeRewardUnit = ViewBindings.findChildViewById(rootView, id);
      if (chargeRewardUnit == null) {
        break missingId;
      }

      id = R.id.charge_unit;
      TextView chargeUnit = ViewBindings.findChildViewById(rootView, id);
      if (chargeUnit == null) {
        break missingId;
      }

      id = R.id.cl_invitation_info;
      // Because the search covers the whole subtree, views nested inside this ConstraintLayout or
      // cl_share_to are still found by the later lookups.
      ConstraintLayout clInvitationInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInvitationInfo == null) {
        break missingId;
      }

      id = R.id.cl_share_to;
      ConstraintLayout clShareTo = ViewBindings.findChildViewById(rootView, id);
      if (clShareTo == null) {
        break missingId;
      }

      id = R.id.divider1;
      // Typed as plain View, so a view of any class carrying this id is accepted and only its
      // absence fails the check; the same holds for divider2.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.head_background;
      ImageView headBackground = ViewBindings.findChildViewById(rootView, id);
      if (headBackground == null) {
        break missingId;
      }

      id = R.id.invitation_more;
      TextView invitationMore = ViewBindings.findChildViewById(rootView, id);
      if (invitationMore == null) {
        break missingId;
      }

      id = R.id.invitation_reward;
      TextView invitationReward = ViewBindings.findChildViewById(rootView, id);
      if (invitationReward == null) {
        break missingId;
      }

      id = R.id.invitation_reward_desc;
      TextView invitationRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (invitationRewardDesc == null) {
        break missingId;
      }

      id = R.id.invitation_reward_unit;
      TextView invitationRewardUnit = ViewBindings.findChildViewById(rootView, id);
      if (invitationRewardUnit == null) {
        break missingId;
      }

      id = R.id.invited_count;
      TextView invitedCount = ViewBindings.findChildViewById(rootView, id);
      if (invitedCount == null) {
        break missingId;
      }

      id = R.id.invited_desc;
      TextView invitedDesc = ViewBindings.findChildViewById(rootView, id);
      if (invitedDesc == null) {
        break missingId;
      }

      id = R.id.invited_unit;
      TextView invitedUnit = ViewBindings.findChildViewById(rootView, id);
      if (invitedUnit == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recharge_count;
      TextView rechargeCount = ViewBindings.findChildViewById(rootView, id);
      if (rechargeCount == null) {
        break missingId;
      }

      id = R.id.recharge_reward;
      TextView rechargeReward = ViewBindings.findChildViewById(rootView, id);
      if (rechargeReward == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_mode_recycler_view;
      RecyclerView shareModeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareModeRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_title;
      // Reaching the return below requires all 24 lookups to have succeeded.
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a
      // ConstraintLayout. The argument list must keep the constructor's parameter order.
      return new UiMyInvitationsBinding((ConstraintLayout) rootView, backBtn, chargeDesc,
          chargeRewardDesc, chargeRewardUnit, chargeUnit, clInvitationInfo, clShareTo, divider1,
          divider2, headBackground, invitationMore, invitationReward, invitationRewardDesc,
          invitationRewardUnit, invitedCount, invitedDesc, invitedUnit, llEmpty, rechargeCount,
          rechargeReward, recyclerView, shareModeRecyclerView, title, viewTitle);
    }
    // getResourceName gives the full package:id/entry form of the failing id, so the message tells
    // which layout entry is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
