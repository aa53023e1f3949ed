/*
 * Binds the chat-room lock dialog that asks for an ID: a RelativeLayout with cancel and OK buttons
 * around a clearable text field. Inflation always passes through bind, which resolves the three
 * children and throws for the first one not found. A returned binding therefore never holds a null
 * view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class DialogChatRoomLockInputIdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button chatRoomLockCancel;

  @NonNull
  public final ClearableEditText chatRoomLockEdit;

  @NonNull
  public final Button chatRoomLockOk;

  /**
   * Private; bind is the only caller and reaches it only after every lookup succeeded.
   */
  private DialogChatRoomLockInputIdBinding(@NonNull RelativeLayout rootView,
      @NonNull Button chatRoomLockCancel, @NonNull ClearableEditText chatRoomLockEdit,
      @NonNull Button chatRoomLockOk) {
    this.rootView = rootView;
    this.chatRoomLockCancel = chatRoomLockCancel;
    this.chatRoomLockEdit = chatRoomLockEdit;
    this.chatRoomLockOk = chatRoomLockOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRoomLockInputIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRoomLockInputIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root itself, which is what bind needs;
    // attaching to parent is a separate step below.
    View root = inflater.inflate(R.layout.dialog_chat_room_lock_input_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRoomLockInputIdBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The IDs chat_room_lock_edit and chat_room_lock_ok also appear in other dialog bindings, but
    // each lookup is confined to this rootView, so the shared names do not collide.
    missingId: {
      id = R.id.chat_room_lock_cancel;
      Button chatRoomLockCancel = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomLockCancel == null) {
        break missingId;
      }

      // Checked second; if both this view and chatRoomLockOk are missing, the message names this
      // one.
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

      return new DialogChatRoomLockInputIdBinding((RelativeLayout) rootView, chatRoomLockCancel,
          chatRoomLockEdit, chatRoomLockOk);
    }
    // Reached only through a break, so id always holds the value whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
