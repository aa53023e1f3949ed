/*
 * Binds the ui_official_chat layout, a RelativeLayout root holding a message list, an input box
 * and an included action layout that gets its own nested binding. Both inflate overloads funnel
 * into bind. bind checks each child in order and throws, naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import message.widget.OfficialMsgInputBox;

public final class UiOfficialChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the action_layout child, not the child view itself; that layout's
   * views are reached through this object.
   */
  @NonNull
  public final ViewOfficialMenuLayoutNewBinding actionLayout;

  @NonNull
  public final PtrWithListView listMessage;

  @NonNull
  public final OfficialMsgInputBox messageInputBox;

  private UiOfficialChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewOfficialMenuLayoutNewBinding actionLayout,
      @NonNull PtrWithListView listMessage, @NonNull OfficialMsgInputBox messageInputBox) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.listMessage = listMessage;
    this.messageInputBox = messageInputBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiOfficialChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiOfficialChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added explicitly below, so bind always receives this
    // layout's root rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_official_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiOfficialChatBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it
    int id;
    missingId: {
      id = R.id.action_layout;
      // Looked up as a plain View because only its children are typed; the nested bind below wraps
      // it before the next id is checked.
      View actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      ViewOfficialMenuLayoutNewBinding binding_actionLayout = ViewOfficialMenuLayoutNewBinding.bind(actionLayout);

      id = R.id.list_message;
      PtrWithListView listMessage = ViewBindings.findChildViewById(rootView, id);
      if (listMessage == null) {
        break missingId;
      }

      id = R.id.message_input_box;
      OfficialMsgInputBox messageInputBox = ViewBindings.findChildViewById(rootView, id);
      if (messageInputBox == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException in place
      // of the missing-view error.
      return new UiOfficialChatBinding((RelativeLayout) rootView, binding_actionLayout, listMessage,
          messageInputBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
