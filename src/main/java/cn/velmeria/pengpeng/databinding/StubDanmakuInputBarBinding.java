/*
 * Binds the input bar layout: a RConstraintLayout root and twelve descendants, among them text
 * tabs, image buttons, an EditText, a horizontal scroll row and a cross-room match panel with a
 * RecyclerView. inflate builds R.layout.stub_danmaku_input_bar and hands the view to bind. bind
 * resolves every child by id before it calls the private constructor, so a returned binding has
 * each of its thirteen public fields set to a found view. If a child is absent, bind throws
 * instead of returning a partly filled binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;

public final class StubDanmakuInputBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as danmakuInputBar.
   */
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final TextView danmakuBroadcast;

  @NonNull
  public final TextView danmakuChat;

  @NonNull
  public final ImageView danmakuCrossRoomMatchClose;

  @NonNull
  public final RecyclerView danmakuCrossRoomMatchList;

  @NonNull
  public final LinearLayout danmakuCrossRoomMatchPanel;

  @NonNull
  public final ImageView danmakuFace;

  @NonNull
  public final TextView danmakuGame;

  @NonNull
  public final EditText danmakuInput;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the layout root itself.
   */
  @NonNull
  public final RConstraintLayout danmakuInputBar;

  @NonNull
  public final ImageView danmakuKeyboard;

  @NonNull
  public final ImageView danmakuSend;

  @NonNull
  public final ImageView danmakuState;

  @NonNull
  public final HorizontalScrollView danmakuTypeScrollContainer;

  private StubDanmakuInputBarBinding(@NonNull RConstraintLayout rootView,
      @NonNull TextView danmakuBroadcast, @NonNull TextView danmakuChat,
      @NonNull ImageView danmakuCrossRoomMatchClose, @NonNull RecyclerView danmakuCrossRoomMatchList,
      @NonNull LinearLayout danmakuCrossRoomMatchPanel, @NonNull ImageView danmakuFace,
      @NonNull TextView danmakuGame, @NonNull EditText danmakuInput,
      @NonNull RConstraintLayout danmakuInputBar, @NonNull ImageView danmakuKeyboard,
      @NonNull ImageView danmakuSend, @NonNull ImageView danmakuState,
      @NonNull HorizontalScrollView danmakuTypeScrollContainer) {
    this.rootView = rootView;
    this.danmakuBroadcast = danmakuBroadcast;
    this.danmakuChat = danmakuChat;
    this.danmakuCrossRoomMatchClose = danmakuCrossRoomMatchClose;
    this.danmakuCrossRoomMatchList = danmakuCrossRoomMatchList;
    this.danmakuCrossRoomMatchPanel = danmakuCrossRoomMatchPanel;
    this.danmakuFace = danmakuFace;
    this.danmakuGame = danmakuGame;
    this.danmakuInput = danmakuInput;
    this.danmakuInputBar = danmakuInputBar;
    this.danmakuKeyboard = danmakuKeyboard;
    this.danmakuSend = danmakuSend;
    this.danmakuState = danmakuState;
    this.danmakuTypeScrollContainer = danmakuTypeScrollContainer;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubDanmakuInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubDanmakuInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that parent can still supply layout
    // params, then added by hand; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stub_danmaku_input_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubDanmakuInputBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that failed.
    // Only when all twelve lookups succeed is the return at the end of the block reached.
    missingId: {
      // The lookups run in this fixed order, so when several children are missing only the
      // earliest is reported; if both danmakuBroadcast and danmaku_face are absent, the message
      // names danmakuBroadcast.
      id = R.id.danmakuBroadcast;
      // findChildViewById searches below rootView and yields null when no view carries the id. A
      // view that has the id but is of another type fails with ClassCastException here rather than
      // taking the missing-id path.
      TextView danmakuBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (danmakuBroadcast == null) {
        break missingId;
      }

      id = R.id.danmakuChat;
      TextView danmakuChat = ViewBindings.findChildViewById(rootView, id);
      if (danmakuChat == null) {
        break missingId;
      }

      id = R.id.danmaku_cross_room_match_close;
      ImageView danmakuCrossRoomMatchClose = ViewBindings.findChildViewById(rootView, id);
      if (danmakuCrossRoomMatchClose == null) {
        break missingId;
      }

      id = R.id.danmaku_cross_room_match_list;
      RecyclerView danmakuCrossRoomMatchList = ViewBindings.findChildViewById(rootView, id);
      if (danmakuCrossRoomMatchList == null) {
        break missingId;
      }

      id = R.id.danmaku_cross_room_match_panel;
      LinearLayout danmakuCrossRoomMatchPanel = ViewBindings.findChildViewById(rootView, id);
      if (danmakuCrossRoomMatchPanel == null) {
        break missingId;
      }

      id = R.id.danmaku_face;
      ImageView danmakuFace = ViewBindings.findChildViewById(rootView, id);
      if (danmakuFace == null) {
        break missingId;
      }

      id = R.id.danmakuGame;
      TextView danmakuGame = ViewBindings.findChildViewById(rootView, id);
      if (danmakuGame == null) {
        break missingId;
      }

      id = R.id.danmaku_input;
      EditText danmakuInput = ViewBindings.findChildViewById(rootView, id);
      if (danmakuInput == null) {
        break missingId;
      }

      // The root doubles as danmakuInputBar, so the layout root must be a RConstraintLayout; any
      // other root throws ClassCastException at this cast before the remaining lookups run.
      RConstraintLayout danmakuInputBar = (RConstraintLayout) rootView;

      id = R.id.danmaku_keyboard;
      ImageView danmakuKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (danmakuKeyboard == null) {
        break missingId;
      }

      id = R.id.danmaku_send;
      ImageView danmakuSend = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSend == null) {
        break missingId;
      }

      id = R.id.danmaku_state;
      ImageView danmakuState = ViewBindings.findChildViewById(rootView, id);
      if (danmakuState == null) {
        break missingId;
      }

      id = R.id.danmaku_type_scroll_container;
      HorizontalScrollView danmakuTypeScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (danmakuTypeScrollContainer == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, which keeps it identical to
      // danmakuInputBar.
      return new StubDanmakuInputBarBinding((RConstraintLayout) rootView, danmakuBroadcast,
          danmakuChat, danmakuCrossRoomMatchClose, danmakuCrossRoomMatchList,
          danmakuCrossRoomMatchPanel, danmakuFace, danmakuGame, danmakuInput, danmakuInputBar,
          danmakuKeyboard, danmakuSend, danmakuState, danmakuTypeScrollContainer);
    }
    // Example: if danmaku_face is absent, id still equals R.id.danmaku_face here, and
    // getResourceName turns it into the full package:id/danmaku_face name that is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
