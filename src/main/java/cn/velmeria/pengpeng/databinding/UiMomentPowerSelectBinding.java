/*
 * Gives typed access to the 20 required child views of the ui_moment_power_select layout, whose
 * root must be a LinearLayout. inflate inflates the layout, optionally adds it to a parent, and
 * calls bind. bind finds each child by id in a fixed order and aborts with a NullPointerException
 * naming the first absent id. Most option views appear as a LinearLayout followed by an ImageView
 * whose name adds Select or Check, and bind looks up each such pair one after the other.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Holds no state beyond final view references set once by the private constructor. A new binding
 * is made for each bind call.
 */
public final class UiMomentPowerSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  /**
   * Typed as AppCompatImageView, so the layout view with this id must be that class or a subclass
   * of it. A plain ImageView fails the cast in bind.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView momentCommentTypeText;

  @NonNull
  public final LinearLayout momentForbidDownload;

  @NonNull
  public final ImageView momentForbidDownloadCheck;

  @NonNull
  public final LinearLayout momentForbidForward;

  @NonNull
  public final ImageView momentForbidForwardCheck;

  @NonNull
  public final LinearLayout momentMask;

  @NonNull
  public final ImageView momentMaskSelect;

  @NonNull
  public final LinearLayout momentOnlyFriend;

  @NonNull
  public final ImageView momentOnlyFriendSelect;

  @NonNull
  public final LinearLayout momentPart;

  @NonNull
  public final ImageView momentPartSelect;

  @NonNull
  public final LinearLayout momentPrivate;

  @NonNull
  public final ImageView momentPrivateSelect;

  @NonNull
  public final TextView momentPrivateTip;

  @NonNull
  public final LinearLayout momentPublic;

  @NonNull
  public final ImageView momentPublicSelect;

  @NonNull
  public final LinearLayout momentWhoCanComment;

  /**
   * Typed as AppCompatTextView, so a plain TextView with this id fails the cast in bind rather
   * than producing the missing-view message.
   */
  @NonNull
  public final AppCompatTextView tvComplete;

  /**
   * Parameters follow the order in which bind finds the views. Swapping two arguments of the same
   * type, such as two ImageViews, would compile but bind the wrong views.
   */
  private UiMomentPowerSelectBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTitle,
      @NonNull AppCompatImageView ivBack, @NonNull TextView momentCommentTypeText,
      @NonNull LinearLayout momentForbidDownload, @NonNull ImageView momentForbidDownloadCheck,
      @NonNull LinearLayout momentForbidForward, @NonNull ImageView momentForbidForwardCheck,
      @NonNull LinearLayout momentMask, @NonNull ImageView momentMaskSelect,
      @NonNull LinearLayout momentOnlyFriend, @NonNull ImageView momentOnlyFriendSelect,
      @NonNull LinearLayout momentPart, @NonNull ImageView momentPartSelect,
      @NonNull LinearLayout momentPrivate, @NonNull ImageView momentPrivateSelect,
      @NonNull TextView momentPrivateTip, @NonNull LinearLayout momentPublic,
      @NonNull ImageView momentPublicSelect, @NonNull LinearLayout momentWhoCanComment,
      @NonNull AppCompatTextView tvComplete) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.momentCommentTypeText = momentCommentTypeText;
    this.momentForbidDownload = momentForbidDownload;
    this.momentForbidDownloadCheck = momentForbidDownloadCheck;
    this.momentForbidForward = momentForbidForward;
    this.momentForbidForwardCheck = momentForbidForwardCheck;
    this.momentMask = momentMask;
    this.momentMaskSelect = momentMaskSelect;
    this.momentOnlyFriend = momentOnlyFriend;
    this.momentOnlyFriendSelect = momentOnlyFriendSelect;
    this.momentPart = momentPart;
    this.momentPartSelect = momentPartSelect;
    this.momentPrivate = momentPrivate;
    this.momentPrivateSelect = momentPrivateSelect;
    this.momentPrivateTip = momentPrivateTip;
    this.momentPublic = momentPublic;
    this.momentPublicSelect = momentPublicSelect;
    this.momentWhoCanComment = momentWhoCanComment;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentPowerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling inflate with a null parent and false. The root then gets no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentPowerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself, and the conditional addView below does that. A
    // true attachToParent with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.ui_moment_power_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentPowerSelectBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the failure message can name the missing view.
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view's id. Only a
    // complete run reaches the return inside it.
    missingId: {
      id = R.id.flTitle;
      // Lookups run in a fixed order, and the first failure ends the scan. For example, if flTitle
      // and tvComplete are both absent, only flTitle is reported.
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.moment_comment_type_text;
      TextView momentCommentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (momentCommentTypeText == null) {
        break missingId;
      }

      id = R.id.moment_forbid_download;
      // The row and its indicator are separate lookups. A layout that keeps moment_forbid_download
      // but drops moment_forbid_download_check still fails, with the check id named in the
      // message.
      LinearLayout momentForbidDownload = ViewBindings.findChildViewById(rootView, id);
      if (momentForbidDownload == null) {
        break missingId;
      }

      id = R.id.moment_forbid_download_check;
      ImageView momentForbidDownloadCheck = ViewBindings.findChildViewById(rootView, id);
      if (momentForbidDownloadCheck == null) {
        break missingId;
      }

      id = R.id.moment_forbid_forward;
      LinearLayout momentForbidForward = ViewBindings.findChildViewById(rootView, id);
      if (momentForbidForward == null) {
        break missingId;
      }

      id = R.id.moment_forbid_forward_check;
      ImageView momentForbidForwardCheck = ViewBindings.findChildViewById(rootView, id);
      if (momentForbidForwardCheck == null) {
        break missingId;
      }

      id = R.id.moment_mask;
      LinearLayout momentMask = ViewBindings.findChildViewById(rootView, id);
      if (momentMask == null) {
        break missingId;
      }

      id = R.id.moment_mask_select;
      ImageView momentMaskSelect = ViewBindings.findChildViewById(rootView, id);
      if (momentMaskSelect == null) {
        break missingId;
      }

      id = R.id.moment_only_friend;
      LinearLayout momentOnlyFriend = ViewBindings.findChildViewById(rootView, id);
      if (momentOnlyFriend == null) {
        break missingId;
      }

      id = R.id.moment_only_friend_select;
      ImageView momentOnlyFriendSelect = ViewBindings.findChildViewById(rootView, id);
      if (momentOnlyFriendSelect == null) {
        break missingId;
      }

      id = R.id.moment_part;
      LinearLayout momentPart = ViewBindings.findChildViewById(rootView, id);
      if (momentPart == null) {
        break missingId;
      }

      id = R.id.moment_part_select;
      ImageView momentPartSelect = ViewBindings.findChildViewById(rootView, id);
      if (momentPartSelect == null) {
        break missingId;
      }

      id = R.id.moment_private;
      LinearLayout momentPrivate = ViewBindings.findChildViewById(rootView, id);
      if (momentPrivate == null) {
        break missingId;
      }

      id = R.id.moment_private_select;
      ImageView momentPrivateSelect = ViewBindings.findChildViewById(rootView, id);
      if (momentPrivateSelect == null) {
        break missingId;
      }

      id = R.id.moment_private_tip;
      TextView momentPrivateTip = ViewBindings.findChildViewById(rootView, id);
      if (momentPrivateTip == null) {
        break missingId;
      }

      id = R.id.moment_public;
      LinearLayout momentPublic = ViewBindings.findChildViewById(rootView, id);
      if (momentPublic == null) {
        break missingId;
      }

      id = R.id.moment_public_select;
      ImageView momentPublicSelect = ViewBindings.findChildViewById(rootView, id);
      if (momentPublicSelect == null) {
        break missingId;
      }

      id = R.id.moment_who_can_comment;
      LinearLayout momentWhoCanComment = ViewBindings.findChildViewById(rootView, id);
      if (momentWhoCanComment == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      AppCompatTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after all 20 lookups. A root of another type passes
      // every lookup and then throws ClassCastException here.
      return new UiMomentPowerSelectBinding((LinearLayout) rootView, flTitle, ivBack,
          momentCommentTypeText, momentForbidDownload, momentForbidDownloadCheck,
          momentForbidForward, momentForbidForwardCheck, momentMask, momentMaskSelect,
          momentOnlyFriend, momentOnlyFriendSelect, momentPart, momentPartSelect, momentPrivate,
          momentPrivateSelect, momentPrivateTip, momentPublic, momentPublicSelect,
          momentWhoCanComment, tvComplete);
    }
    // Turns the failing id into its package:id/name form for the message. For example, an absent
    // moment_private_tip is reported as that entry name under id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull result true, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
