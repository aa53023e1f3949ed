/*
 * Binds the v5_dialog_chat_room_create_pwd layout. inflate builds the tree from the layout and
 * passes its root to bind, which looks up five child views by id in a fixed order and stores them
 * in a new instance. The first id with no matching descendant ends the labeled block and is
 * reported in a NullPointerException, so every field of a built instance is non-null. The root
 * must be a ConstraintLayout, the type bind casts it to.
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

public final class V5DialogChatRoomCreatePwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView chatRoomEnterPwdTitle;

  @NonNull
  public final Button chatRoomLockCancel;

  @NonNull
  public final ClearableEditText chatRoomLockEdit;

  @NonNull
  public final Button chatRoomLockOk;

  /**
   * Private so that instances come only from bind, after all five lookups succeeded.
   */
  private V5DialogChatRoomCreatePwdBinding(@NonNull ConstraintLayout rootView,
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
  public static V5DialogChatRoomCreatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true. Otherwise parent only
   * supplies layout params, since the inflater is never told to attach.
   */
  @NonNull
  public static V5DialogChatRoomCreatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_dialog_chat_room_create_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5DialogChatRoomCreatePwdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so it names the failing view after the break. For example,
      // with bottom_layout and chat_room_enter_pwd_title found but chat_room_lock_cancel absent,
      // the message names chat_room_lock_cancel.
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

      // The ConstraintLayout cast runs only after all five children were found, so a wrong root
      // type surfaces here as ClassCastException.
      return new V5DialogChatRoomCreatePwdBinding((ConstraintLayout) rootView, bottomLayout,
          chatRoomEnterPwdTitle, chatRoomLockCancel, chatRoomLockEdit, chatRoomLockOk);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
