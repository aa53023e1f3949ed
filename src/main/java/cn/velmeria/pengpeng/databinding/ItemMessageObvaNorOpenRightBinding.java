/*
 * View binding for a row whose root is a LinearLayout, inflated from
 * R.layout.item_message_family_war_open_right. inflate builds the view tree and passes it to bind.
 * bind looks up eight required children by id and builds the holder only when every one of them is
 * found. No model or rebinding is involved, so callers read the public view fields directly.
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

import message.widget.MessageRightObvaNorOpenView;

public final class ItemMessageObvaNorOpenRightBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageRightObvaNorOpenView itemInviteView;

  @NonNull
  public final CircleWebImageProxyView leftIconAvatar;

  @NonNull
  public final ImageView leftLayoutSuperAccountIcon;

  @NonNull
  public final WebImageProxyView nobleIcon;

  @NonNull
  public final Space nobleIconSpace;

  @NonNull
  public final ConstraintLayout relativeLayoutAvatar;

  @NonNull
  public final Space saSpace;

  @NonNull
  public final TextView textDate;

  private ItemMessageObvaNorOpenRightBinding(@NonNull LinearLayout rootView,
      @NonNull MessageRightObvaNorOpenView itemInviteView,
      @NonNull CircleWebImageProxyView leftIconAvatar,
      @NonNull ImageView leftLayoutSuperAccountIcon, @NonNull WebImageProxyView nobleIcon,
      @NonNull Space nobleIconSpace, @NonNull ConstraintLayout relativeLayoutAvatar,
      @NonNull Space saSpace, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.itemInviteView = itemInviteView;
    this.leftIconAvatar = leftIconAvatar;
    this.leftLayoutSuperAccountIcon = leftLayoutSuperAccountIcon;
    this.nobleIcon = nobleIcon;
    this.nobleIconSpace = nobleIconSpace;
    this.relativeLayoutAvatar = relativeLayoutAvatar;
    this.saSpace = saSpace;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageObvaNorOpenRightBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageObvaNorOpenRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards, so the parent still supplies
    // layout params. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_family_war_open_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is looked up by bind just like an externally inflated view.
    return bind(root);
  }

  @NonNull
  public static ItemMessageObvaNorOpenRightBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for, so the failure path can name the first missing
    // child.
    int id;
    // Any break jumps past the constructor call straight to the exception, so a holder is never
    // built with a null field.
    missingId: {
      id = R.id.item_invite_view;
      // findChildViewById searches only below rootView, not the root itself.
      MessageRightObvaNorOpenView itemInviteView = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the root view to be a LinearLayout.
      return new ItemMessageObvaNorOpenRightBinding((LinearLayout) rootView, itemInviteView,
          leftIconAvatar, leftLayoutSuperAccountIcon, nobleIcon, nobleIconSpace,
          relativeLayoutAvatar, saSpace, textDate);
    }
    // Example: if nobleIconSpace is absent, the lookups stop there, id still holds
    // R.id.nobleIconSpace, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind or inflate see it without a declared throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
