/*
 * Binds the seat password dialog, a RelativeLayout holding a clearable text field, an OK button
 * and a title. Inflation goes through bind, which finds the three children by ID and throws on the
 * first one missing. Every field of a returned binding is therefore non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class DialogChatRoomSeatInputPasswdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same ID as in the lock dialogs above, but looked up only within this root, so the reuse does
   * not clash.
   */
  @NonNull
  public final ClearableEditText chatRoomLockEdit;

  @NonNull
  public final Button chatRoomLockOk;

  @NonNull
  public final TextView chatRoomSeatUnlockPwdTitle;

  /**
   * Only bind constructs instances, after all three lookups succeed.
   */
  private DialogChatRoomSeatInputPasswdBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearableEditText chatRoomLockEdit, @NonNull Button chatRoomLockOk,
      @NonNull TextView chatRoomSeatUnlockPwdTitle) {
    this.rootView = rootView;
    this.chatRoomLockEdit = chatRoomLockEdit;
    this.chatRoomLockOk = chatRoomLockOk;
    this.chatRoomSeatUnlockPwdTitle = chatRoomSeatUnlockPwdTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRoomSeatInputPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRoomSeatInputPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned View is the new root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.dialog_chat_room_seat_input_passwd, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRoomSeatInputPasswdBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // If chat_room_lock_edit and chat_room_seat_unlock_pwd_title are both missing, the message
    // names chat_room_lock_edit because it is checked first.
    missingId: {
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

      id = R.id.chat_room_seat_unlock_pwd_title;
      TextView chatRoomSeatUnlockPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatUnlockPwdTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new DialogChatRoomSeatInputPasswdBinding((RelativeLayout) rootView, chatRoomLockEdit,
          chatRoomLockOk, chatRoomSeatUnlockPwdTitle);
    }
    // getResourceName maps the numeric ID back to the package:id/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
