/*
 * Wraps the views of the item_chat_message_send_limit_invite layout in typed fields. Either
 * inflate overload builds the layout and passes the root to bind, which resolves nine child views
 * by ID in a fixed order. If all nine are present, bind hands them to the private constructor.
 * Otherwise it stops at the first absent one and throws NullPointerException naming it. The root
 * must be a LinearLayout for the final cast to succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

public final class ItemChatMessageSendLimitInviteBinding implements ViewBinding {
      /**
       * The top view of the layout, returned unchanged by getRoot.
       */
      @NonNull
      private final LinearLayout rootView;

      @NonNull
      public final RLinearLayout bgView;

      @NonNull
      public final ConstraintLayout clBestInviteSendFailedRoot;

      @NonNull
      public final ImageView ivSendFailed;

      @NonNull
      public final TextView leftTextDate;

      @NonNull
      public final LinearLayout llType1;

      @NonNull
      public final TextView messageLayoutText;

      /**
       * Typed as plain View, so any view class carrying this ID satisfies the lookup; the other
       * fields require their exact type.
       */
      @NonNull
      public final View orientationDivideLine;

      @NonNull
      public final TextView tvHint;

      @NonNull
      public final TextView tvResend;

      private ItemChatMessageSendLimitInviteBinding(@NonNull LinearLayout rootView,
                                                    @NonNull RLinearLayout bgView,
                                                    @NonNull ConstraintLayout clBestInviteSendFailedRoot,
                                                    @NonNull ImageView ivSendFailed,
                                                    @NonNull TextView leftTextDate,
                                                    @NonNull LinearLayout llType1,
                                                    @NonNull TextView messageLayoutText,
                                                    @NonNull View orientationDivideLine,
                                                    @NonNull TextView tvHint,
                                                    @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.clBestInviteSendFailedRoot = clBestInviteSendFailedRoot;
    this.ivSendFailed = ivSendFailed;
    this.leftTextDate = leftTextDate;
    this.llType1 = llType1;
    this.messageLayoutText = messageLayoutText;
    this.orientationDivideLine = orientationDivideLine;
    this.tvHint = tvHint;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSendLimitInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSendLimitInviteBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
    // attachToRoot is always false here, so attaching is left to the check below and happens only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message_send_limit_invite, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because the parent is
      // dereferenced directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSendLimitInviteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in the same order as the fields. If several views are missing, only the
    // first in this order is reported.
    missingId: {
      id = R.id.bgView;
      RLinearLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cl_best_invite_send_failed_root;
      ConstraintLayout clBestInviteSendFailedRoot = ViewBindings.findChildViewById(rootView, id);
      if (clBestInviteSendFailedRoot == null) {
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

      id = R.id.orientation_divide_line;
      // No cast check applies to this lookup, since the target type is View.
      View orientationDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (orientationDivideLine == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // Reached only after all nine lookups have returned non-null views.
      return new ItemChatMessageSendLimitInviteBinding((LinearLayout) rootView, bgView,
              clBestInviteSendFailedRoot, ivSendFailed, leftTextDate, llType1, messageLayoutText,
              orientationDivideLine, tvHint, tvResend);
    }
    // id still holds the ID whose lookup broke out of the block, so the message reports that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
