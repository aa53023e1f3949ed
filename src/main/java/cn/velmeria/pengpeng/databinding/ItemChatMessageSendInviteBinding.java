/*
 * Wraps the views of the item_chat_message_send_invite layout in typed fields. inflate builds the
 * layout, optionally adds it to a parent and hands the root to bind. bind looks up eight child
 * views by ID and either returns a binding holding them or throws, naming the first ID it could
 * not find. The fields are final and set once in the private constructor, so a binding always
 * refers to the views under the one root it was made from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

import image.view.WebImageProxyView;

public final class ItemChatMessageSendInviteBinding implements ViewBinding {
      /**
       * Returned by getRoot. bind casts the root to LinearLayout, so the layout's top element must
       * be one.
       */
      @NonNull
      private final LinearLayout rootView;

      @NonNull
      public final RLinearLayout bgView;

      @NonNull
      public final FrameLayout btnBestInviteResend;

      @NonNull
      public final ConstraintLayout clBestInviteSendFailedRoot;

      @NonNull
      public final WebImageProxyView ivOrnament;

      @NonNull
      public final ImageView ivSendFailed;

      @NonNull
      public final TextView leftTextDate;

      @NonNull
      public final LinearLayout llType1;

      @NonNull
      public final TextView messageLayoutText;

      private ItemChatMessageSendInviteBinding(@NonNull LinearLayout rootView,
                                               @NonNull RLinearLayout bgView, @NonNull FrameLayout btnBestInviteResend,
                                               @NonNull ConstraintLayout clBestInviteSendFailedRoot,
                                               @NonNull WebImageProxyView ivOrnament, @NonNull ImageView ivSendFailed,
                                               @NonNull TextView leftTextDate, @NonNull LinearLayout llType1,
                                               @NonNull TextView messageLayoutText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnBestInviteResend = btnBestInviteResend;
    this.clBestInviteSendFailedRoot = clBestInviteSendFailedRoot;
    this.ivOrnament = ivOrnament;
    this.ivSendFailed = ivSendFailed;
    this.leftTextDate = leftTextDate;
    this.llType1 = llType1;
    this.messageLayoutText = messageLayoutText;
  }

  /**
   * Returns the same root that was passed to bind; nothing is inflated again.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSendInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater use parent to build layout params,
    // and the view is attached separately below only when asked.
    View root = inflater.inflate(R.layout.item_chat_message_send_invite, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSendInviteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id holding the ID that failed, and the code after the block turns that ID
    // into a resource name for the message.
    missingId: {
      id = R.id.bgView;
      // Assigning the generic result to a typed local checks its class, so a view with this ID but
      // of a different type throws ClassCastException here.
      RLinearLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_best_invite_resend;
      FrameLayout btnBestInviteResend = ViewBindings.findChildViewById(rootView, id);
      if (btnBestInviteResend == null) {
        break missingId;
      }

      id = R.id.cl_best_invite_send_failed_root;
      ConstraintLayout clBestInviteSendFailedRoot = ViewBindings.findChildViewById(rootView, id);
      if (clBestInviteSendFailedRoot == null) {
        break missingId;
      }

      id = R.id.iv_ornament;
      WebImageProxyView ivOrnament = ViewBindings.findChildViewById(rootView, id);
      if (ivOrnament == null) {
        break missingId;
      }

      id = R.id.iv_send_failed;
      ImageView ivSendFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivSendFailed == null) {
        break missingId;
      }

      id = R.id.left_text_date;
      TextView leftTextDate = ViewBindings.findChildViewById(rootView, id);
      if (leftTextDate == null) {
        break missingId;
      }

      id = R.id.llType1;
      LinearLayout llType1 = ViewBindings.findChildViewById(rootView, id);
      if (llType1 == null) {
        break missingId;
      }

      id = R.id.message_layout_text;
      TextView messageLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new ItemChatMessageSendInviteBinding((LinearLayout) rootView, bgView,
          btnBestInviteResend, clBestInviteSendFailedRoot, ivOrnament, ivSendFailed, leftTextDate,
          llType1, messageLayoutText);
    }
    // getResourceName gives the ID as package:type/entry, so the message names the view rather
    // than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
