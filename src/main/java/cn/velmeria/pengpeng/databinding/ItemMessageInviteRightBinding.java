/*
 * Wraps a row inflated from item_message_invite_right and exposes nine of its id'd child views,
 * among them two Space views and a ConstraintLayout around the avatar, as final fields. inflate
 * inflates without attaching, optionally adds the root to the given parent, and hands the root to
 * bind. bind resolves the nine ids in a fixed order and builds the binding only when every one
 * resolves; the first missing id aborts with a NullPointerException naming that resource.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import message.widget.MessageRightInviteView;

/**
 * A view Binding object can inflate XML layout resources and provide direct
 * access to all the views that have an ID in the corresponding layout.
 */
public final class ItemMessageInviteRightBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageRightInviteView itemInviteView;

  @NonNull
  public final CircleWebImageProxyView leftIconAvatar;

  /**
   * 特权图标
   */
  @NonNull
  public final ImageView leftLayoutSuperAccountIcon;

  @NonNull
  public final WebImageProxyView nobleIcon;

  /**
   * Space views are kept as fields like any other view, so removing their ids from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space nobleIconSpace;

  @NonNull
  public final ConstraintLayout relativeLayoutAvatar;

  @NonNull
  public final ImageView rightTextReadState;

  @NonNull
  public final Space saSpace;

  /**
   * 消息时间
   */
  @NonNull
  public final TextView textDate;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private ItemMessageInviteRightBinding(@NonNull LinearLayout rootView,
      @NonNull MessageRightInviteView itemInviteView, @NonNull CircleWebImageProxyView leftIconAvatar,
      @NonNull ImageView leftLayoutSuperAccountIcon, @NonNull WebImageProxyView nobleIcon,
      @NonNull Space nobleIconSpace, @NonNull ConstraintLayout relativeLayoutAvatar,
      @NonNull ImageView rightTextReadState, @NonNull Space saSpace, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.itemInviteView = itemInviteView;
    this.leftIconAvatar = leftIconAvatar;
    this.leftLayoutSuperAccountIcon = leftLayoutSuperAccountIcon;
    this.nobleIcon = nobleIcon;
    this.nobleIconSpace = nobleIconSpace;
    this.relativeLayoutAvatar = relativeLayoutAvatar;
    this.rightTextReadState = rightTextReadState;
    this.saSpace = saSpace;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageInviteRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageInviteRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the method can return it instead of the parent; it is added
    // with addView only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_invite_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageInviteRightBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so the error after the labeled block can name whichever view
    // was missing.
    int id;
    missingId: {
      id = R.id.item_invite_view;
      // Returns null rather than throwing when no child has this id, which is what the break
      // checks.
      MessageRightInviteView itemInviteView = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteView == null) {
        break missingId;
      }

      id = R.id.left_icon_avatar;
      CircleWebImageProxyView leftIconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftIconAvatar == null) {
        break missingId;
      }

      id = R.id.left_layout_super_account_icon;
      ImageView leftLayoutSuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftLayoutSuperAccountIcon == null) {
        break missingId;
      }

      id = R.id.nobleIcon;
      WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleIcon == null) {
        break missingId;
      }

      id = R.id.nobleIconSpace;
      Space nobleIconSpace = ViewBindings.findChildViewById(rootView, id);
      if (nobleIconSpace == null) {
        break missingId;
      }

      id = R.id.relativeLayout_avatar;
      ConstraintLayout relativeLayoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAvatar == null) {
        break missingId;
      }

      id = R.id.right_text_read_state;
      ImageView rightTextReadState = ViewBindings.findChildViewById(rootView, id);
      if (rightTextReadState == null) {
        break missingId;
      }

      id = R.id.saSpace;
      Space saSpace = ViewBindings.findChildViewById(rootView, id);
      if (saSpace == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the XML root is not a LinearLayout.
      return new ItemMessageInviteRightBinding((LinearLayout) rootView, itemInviteView,
          leftIconAvatar, leftLayoutSuperAccountIcon, nobleIcon, nobleIconSpace,
          relativeLayoutAvatar, rightTextReadState, saSpace, textDate);
    }
    // getResourceName turns the numeric id into its resource name for the message; the exception
    // is always a NullPointerException, whichever view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
