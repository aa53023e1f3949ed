/*
 * Keeps typed references to nine views of the item_friend_apply layout, whose root is a
 * ConstraintLayout. inflate builds the tree, optionally adds it to a parent, then calls bind. bind
 * checks each required id in a fixed sequence and returns a holder whose fields are all non-null.
 * If any id is absent, bind throws an exception naming it, so a partially bound holder can never
 * exist.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemFriendApplyBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind supplies it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionFrameLayout;

  /**
   * Typed as Button rather than TextView, so the layout element with this id must be a Button or a
   * subclass for the field to be usable as typed.
   */
  @NonNull
  public final Button btnAction;

  @NonNull
  public final LinearLayout btnActionLayout;

  @NonNull
  public final TextView friendApplyTime;

  @NonNull
  public final CircleWebImageProxyView iconAvatar;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textNickname;

  /**
   * Private; bind is the only caller and passes references it has already confirmed to be present.
   */
  private ItemFriendApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionFrameLayout, @NonNull Button btnAction,
      @NonNull LinearLayout btnActionLayout, @NonNull TextView friendApplyTime,
      @NonNull CircleWebImageProxyView iconAvatar, @NonNull LinearLayout llApply,
      @NonNull TextView textAction, @NonNull TextView textDetail, @NonNull TextView textNickname) {
    this.rootView = rootView;
    this.actionFrameLayout = actionFrameLayout;
    this.btnAction = btnAction;
    this.btnActionLayout = btnActionLayout;
    this.friendApplyTime = friendApplyTime;
    this.iconAvatar = iconAvatar;
    this.llApply = llApply;
    this.textAction = textAction;
    this.textDetail = textDetail;
    this.textNickname = textNickname;
  }

  /**
   * Returns ConstraintLayout instead of View, so callers can apply constraint-specific operations
   * to the root directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false; the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout parameters can be generated for it, while attachToRoot
    // stays false to keep the decision to attach with attachToParent.
    View root = inflater.inflate(R.layout.item_friend_apply, parent, false);
    // With attachToParent true, a null parent causes a NullPointerException on addView before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendApplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.action_frame_layout;
      FrameLayout actionFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionFrameLayout == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_action_layout;
      LinearLayout btnActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnActionLayout == null) {
        break missingId;
      }

      id = R.id.friend_apply_time;
      TextView friendApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (friendApplyTime == null) {
        break missingId;
      }

      id = R.id.icon_avatar;
      CircleWebImageProxyView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.ll_apply;
      LinearLayout llApply = ViewBindings.findChildViewById(rootView, id);
      if (llApply == null) {
        break missingId;
      }

      id = R.id.text_action;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.text_detail;
      TextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      // Runs only after all nine lookups have passed; the ConstraintLayout cast throws
      // ClassCastException for a root of any other type.
      return new ItemFriendApplyBinding((ConstraintLayout) rootView, actionFrameLayout, btnAction,
          btnActionLayout, friendApplyTime, iconAvatar, llApply, textAction, textDetail,
          textNickname);
    }
    // The resource name comes from the root's own resources, and an id those resources do not know
    // raises Resources.NotFoundException before the intended message can be built.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException carrying the id's name; no
    // field of the holder is ever left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
