/*
 * Binds the time-limit panel layout: inflate builds R.layout.ui_chat_room_time_limit and hands its
 * root to bind, which requires two buttons and a ListView and throws, naming the first id it
 * cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiChatRoomTimeLimitBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout so getRoot returns that type; bind casts the root, so a root of any
   * other class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button chatRoomTimeLimitClose;

  @NonNull
  public final Button chatRoomTimeLimitMinimize;

  @NonNull
  public final ListView timesList;

  private UiChatRoomTimeLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull Button chatRoomTimeLimitClose, @NonNull Button chatRoomTimeLimitMinimize,
      @NonNull ListView timesList) {
    this.rootView = rootView;
    this.chatRoomTimeLimitClose = chatRoomTimeLimitClose;
    this.chatRoomTimeLimitMinimize = chatRoomTimeLimitMinimize;
    this.timesList = timesList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatRoomTimeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRoomTimeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in the inflater call so parent only supplies layout params;
    // the add, when asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_chat_room_time_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatRoomTimeLimitBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // A successful run returns inside the block, so the code after it runs only after a break,
    // with id still set to the missing child.
    missingId: {
      id = R.id.chat_room_time_limit_close;
      Button chatRoomTimeLimitClose = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomTimeLimitClose == null) {
        break missingId;
      }

      id = R.id.chat_room_time_limit_minimize;
      Button chatRoomTimeLimitMinimize = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomTimeLimitMinimize == null) {
        break missingId;
      }

      id = R.id.times_list;
      ListView timesList = ViewBindings.findChildViewById(rootView, id);
      if (timesList == null) {
        break missingId;
      }

      return new UiChatRoomTimeLimitBinding((RelativeLayout) rootView, chatRoomTimeLimitClose,
          chatRoomTimeLimitMinimize, timesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
