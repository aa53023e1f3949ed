/*
 * Binds the chat-room password entry dialog, a RelativeLayout holding a clearable text field, a
 * confirm image and a title. The inflate overloads and bind share one path: inflate produces the
 * root, then bind finds the three children by ID. bind returns a binding only when all three are
 * present and otherwise throws.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class DialogChatRoomEnterPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only stored here; no listener, hint or input type is set on it, so the caller wires any text
   * handling.
   */
  @NonNull
  public final ClearableEditText chatRoomEnterPwdEt;

  @NonNull
  public final ImageView chatRoomEnterPwdOk;

  @NonNull
  public final TextView chatRoomEnterPwdTitle;

  private DialogChatRoomEnterPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearableEditText chatRoomEnterPwdEt, @NonNull ImageView chatRoomEnterPwdOk,
      @NonNull TextView chatRoomEnterPwdTitle) {
    this.rootView = rootView;
    this.chatRoomEnterPwdEt = chatRoomEnterPwdEt;
    this.chatRoomEnterPwdOk = chatRoomEnterPwdOk;
    this.chatRoomEnterPwdTitle = chatRoomEnterPwdTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRoomEnterPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits a dialog whose content view has no parent yet; the inflater then does not apply the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRoomEnterPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_room_enter_pwd, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRoomEnterPwdBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The three lookups go in alphabetical ID order, and the first null ends the block with id
    // still naming that view, so for example a missing chat_room_enter_pwd_ok is reported even if
    // the title is also absent.
    missingId: {
      id = R.id.chat_room_enter_pwd_et;
      ClearableEditText chatRoomEnterPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomEnterPwdEt == null) {
        break missingId;
      }

      id = R.id.chat_room_enter_pwd_ok;
      ImageView chatRoomEnterPwdOk = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomEnterPwdOk == null) {
        break missingId;
      }

      id = R.id.chat_room_enter_pwd_title;
      TextView chatRoomEnterPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomEnterPwdTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast requires the layout's root element to be that class or a subclass
      // of it.
      return new DialogChatRoomEnterPwdBinding((RelativeLayout) rootView, chatRoomEnterPwdEt,
          chatRoomEnterPwdOk, chatRoomEnterPwdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
