/*
 * Collects the views of the ui_loveletter_dialog layout, whose ConstraintLayout root contains an
 * ImageButton, a LinearLayout and a RelativeLayout, an EditText, an ImageView and four TextViews.
 * inflate builds the tree and hands it to bind, which finds nine children by id, stopping at the
 * first missing one, and otherwise constructs the holder. The rootLayout field is not looked up
 * but set to the root itself, so rootLayout and getRoot() return the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiLoveletterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final RelativeLayout loveLinearLayout;

  @NonNull
  public final EditText loveletterDialogMessage;

  @NonNull
  public final ImageView loveletterDialogTitle;

  @NonNull
  public final TextView messageCount;

  @NonNull
  public final TextView receiver;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by a child search.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final TextView sender;

  private UiLoveletterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelButton, @NonNull LinearLayout cardLayout,
      @NonNull RelativeLayout loveLinearLayout, @NonNull EditText loveletterDialogMessage,
      @NonNull ImageView loveletterDialogTitle, @NonNull TextView messageCount,
      @NonNull TextView receiver, @NonNull ConstraintLayout rootLayout, @NonNull TextView sendBtn,
      @NonNull TextView sender) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cardLayout = cardLayout;
    this.loveLinearLayout = loveLinearLayout;
    this.loveletterDialogMessage = loveletterDialogMessage;
    this.loveletterDialogTitle = loveletterDialogTitle;
    this.messageCount = messageCount;
    this.receiver = receiver;
    this.rootLayout = rootLayout;
    this.sendBtn = sendBtn;
    this.sender = sender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLoveletterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLoveletterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below so the parent only provides layout params. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.ui_loveletter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLoveletterDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource that was not found.
    int id;
    // Each lookup sets id before searching, so a break reports the view just tried. For example,
    // if message_count is missing, id is R.id.message_count, and receiver, send_btn and sender are
    // not checked.
    missingId: {
      id = R.id.cancel_button;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.love_linear_layout;
      RelativeLayout loveLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (loveLinearLayout == null) {
        break missingId;
      }

      id = R.id.loveletter_dialog_message;
      EditText loveletterDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (loveletterDialogMessage == null) {
        break missingId;
      }

      id = R.id.loveletter_dialog_title;
      ImageView loveletterDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (loveletterDialogTitle == null) {
        break missingId;
      }

      id = R.id.message_count;
      TextView messageCount = ViewBindings.findChildViewById(rootView, id);
      if (messageCount == null) {
        break missingId;
      }

      id = R.id.receiver;
      TextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }

      // The root is cast here, not searched for, so id is not updated. This step can only fail
      // with ClassCastException, never with the missing-view message. If rootView is not a
      // ConstraintLayout, that exception surfaces before send_btn and sender are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.sender;
      TextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      return new UiLoveletterDialogBinding((ConstraintLayout) rootView, cancelButton, cardLayout,
          loveLinearLayout, loveletterDialogMessage, loveletterDialogTitle, messageCount, receiver,
          rootLayout, sendBtn, sender);
    }
    // Reached only by a break. The resource name of the id that failed is appended to the message
    // of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
