/*
 * Binds the chat-room lock password dialog: a ConstraintLayout with a title, a clearable text
 * field, a bottom LinearLayout, and cancel and OK buttons. Both inflate overloads hand the
 * inflated root to bind. bind resolves the five children in a fixed order and throws on the first
 * one missing. A returned binding therefore always holds five non-null views plus the root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class DialogChatRoomLockInputPasswdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like the other fields, so bind throws if the layout drops this container.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Shares its ID, chat_room_enter_pwd_title, with the password-entry dialog binding; the lookup
   * is limited to this root, so the two do not interfere.
   */
  @NonNull
  public final TextView chatRoomEnterPwdTitle;

  @NonNull
  public final Button chatRoomLockCancel;

  @NonNull
  public final ClearableEditText chatRoomLockEdit;

  @NonNull
  public final Button chatRoomLockOk;

  /**
   * Private, so the five views always come from a successful bind.
   */
  private DialogChatRoomLockInputPasswdBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView chatRoomEnterPwdTitle,
      @NonNull Button chatRoomLockCancel, @NonNull ClearableEditText chatRoomLockEdit,
      @NonNull Button chatRoomLockOk) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.chatRoomEnterPwdTitle = chatRoomEnterPwdTitle;
    this.chatRoomLockCancel = chatRoomLockCancel;
    this.chatRoomLockEdit = chatRoomLockEdit;
    this.chatRoomLockOk = chatRoomLockOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRoomLockInputPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not apply the root's layout_ width and height
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRoomLockInputPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root that bind searches, not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_chat_room_lock_input_passwd, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRoomLockInputPasswdBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Five lookups run in alphabetical ID order; with bottom_layout and chat_room_lock_ok both
    // absent, the thrown message names bottom_layout because it is checked first.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_enter_pwd_title;
      TextView chatRoomEnterPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomEnterPwdTitle == null) {
        break missingId;
      }

      id = R.id.chat_room_lock_cancel;
      Button chatRoomLockCancel = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomLockCancel == null) {
        break missingId;
      }

      id = R.id.chat_room_lock_edit;
      ClearableEditText chatRoomLockEdit = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomLockEdit == null) {
        break missingId;
      }

      id = R.id.chat_room_lock_ok;
      Button chatRoomLockOk = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomLockOk == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, or
      // ClassCastException is thrown here.
      return new DialogChatRoomLockInputPasswdBinding((ConstraintLayout) rootView, bottomLayout,
          chatRoomEnterPwdTitle, chatRoomLockCancel, chatRoomLockEdit, chatRoomLockOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
