/*
 * Binds the game room input bar: a RConstraintLayout root with an EmojiEditText, two ImageViews, a
 * send Button and two TextViews. inflate builds R.layout.stub_game_room_input_bar and passes the
 * view to bind. bind looks up the six children in order and then calls the private constructor, so
 * a returned binding has all seven public fields set. A missing child ends in an exception
 * instead.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;

import common.widget.EmojiEditText;

public final class StubGameRoomInputBarBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final EmojiEditText elbeLiaInputBoxEditText;

  @NonNull
  public final ImageView elbeLiaInputDaodaoFace;

  @NonNull
  public final ImageView elbeLiaInputDaodaoImage;

  @NonNull
  public final Button elbeLiaInputSendMsg;

  @NonNull
  public final TextView danmakuBroadcast;

  @NonNull
  public final TextView danmakuChat;

  /**
   * Not found by id: bind fills it by casting the root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RConstraintLayout gameRoomInputRootLayout;

  private StubGameRoomInputBarBinding(@NonNull RConstraintLayout rootView,
      @NonNull EmojiEditText elbeLiaInputBoxEditText,
      @NonNull ImageView elbeLiaInputDaodaoFace,
      @NonNull ImageView elbeLiaInputDaodaoImage, @NonNull Button elbeLiaInputSendMsg,
      @NonNull TextView danmakuBroadcast, @NonNull TextView danmakuChat,
      @NonNull RConstraintLayout gameRoomInputRootLayout) {
    this.rootView = rootView;
    this.elbeLiaInputBoxEditText = elbeLiaInputBoxEditText;
    this.elbeLiaInputDaodaoFace = elbeLiaInputDaodaoFace;
    this.elbeLiaInputDaodaoImage = elbeLiaInputDaodaoImage;
    this.elbeLiaInputSendMsg = elbeLiaInputSendMsg;
    this.danmakuBroadcast = danmakuBroadcast;
    this.danmakuChat = danmakuChat;
    this.gameRoomInputRootLayout = gameRoomInputRootLayout;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubGameRoomInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubGameRoomInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that parent can still supply layout
    // params, then added by hand; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stub_game_room_input_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubGameRoomInputBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id that was not
    // found; the return at the end runs only when all six lookups succeed.
    missingId: {
      // The field names differ from the ids they are read from; this view comes from
      // accompany_room_input_box_edit_text, and error messages name the id, not the field.
      id = R.id.accompany_room_input_box_edit_text;
      // findChildViewById searches below rootView and yields null when no view has the id. A view
      // that has the id but is not an EmojiEditText throws ClassCastException here instead of
      // being reported as missing.
      EmojiEditText elbeLiaInputBoxEditText = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaInputBoxEditText == null) {
        break missingId;
      }

      id = R.id.accompany_room_input_daodao_face;
      ImageView elbeLiaInputDaodaoFace = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaInputDaodaoFace == null) {
        break missingId;
      }

      id = R.id.accompany_room_input_daodao_image;
      ImageView elbeLiaInputDaodaoImage = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaInputDaodaoImage == null) {
        break missingId;
      }

      // A match of any other type than Button, such as a plain TextView, would fail this
      // assignment with ClassCastException.
      id = R.id.accompany_room_input_send_msg;
      Button elbeLiaInputSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaInputSendMsg == null) {
        break missingId;
      }

      id = R.id.danmakuBroadcast;
      TextView danmakuBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (danmakuBroadcast == null) {
        break missingId;
      }

      id = R.id.danmakuChat;
      TextView danmakuChat = ViewBindings.findChildViewById(rootView, id);
      if (danmakuChat == null) {
        break missingId;
      }

      // Because the root doubles as this field, the layout root must be a RConstraintLayout. This
      // cast comes after the six lookups, so a missing child is reported before a wrongly typed
      // root.
      RConstraintLayout gameRoomInputRootLayout = (RConstraintLayout) rootView;

      return new StubGameRoomInputBarBinding((RConstraintLayout) rootView,
          elbeLiaInputBoxEditText, elbeLiaInputDaodaoFace, elbeLiaInputDaodaoImage,
          elbeLiaInputSendMsg, danmakuBroadcast, danmakuChat, gameRoomInputRootLayout);
    }
    // Example: if accompany_room_input_send_msg is absent while the first three are found, id
    // equals that id here, and the message ends with its full
    // package:id/accompany_room_input_send_msg name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
