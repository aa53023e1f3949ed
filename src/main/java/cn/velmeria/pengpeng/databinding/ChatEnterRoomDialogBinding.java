/*
 * Binds the chat_enter_room_dialog layout: a RelativeLayout root and five TextViews. Two field
 * names differ from their ids: elbeLiaView is found by accompany_room_view and zenlaRioView by
 * music_room_view. bind checks the five ids in order, stops at the first one that is absent, and
 * reports its resource name in a NullPointerException. When all five are found, every field is
 * non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class ChatEnterRoomDialogBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView elbeLiaView;

  @NonNull
  public final TextView commonEnterDialogList;

  @NonNull
  public final TextView commonRoomManager;

  @NonNull
  public final TextView commonRoomView;

  @NonNull
  public final TextView zenlaRioView;

  /**
   * Private, so bind is the only place that creates instances, after all five lookups succeed.
   */
  private ChatEnterRoomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView elbeLiaView, @NonNull TextView commonEnterDialogList,
      @NonNull TextView commonRoomManager, @NonNull TextView commonRoomView,
      @NonNull TextView zenlaRioView) {
    this.rootView = rootView;
    this.elbeLiaView = elbeLiaView;
    this.commonEnterDialogList = commonEnterDialogList;
    this.commonRoomManager = commonRoomManager;
    this.commonRoomView = commonRoomView;
    this.zenlaRioView = zenlaRioView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEnterRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEnterRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; the view is added to it only by the addView call
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_enter_room_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEnterRoomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.accompany_room_view;
      // The accompany_room_view id is stored in the field elbeLiaView.
      TextView elbeLiaView = rootView.findViewById(id);
      if (elbeLiaView == null) {
        break missingId;
      }

      id = R.id.common_enter_dialog_list;
      TextView commonEnterDialogList = rootView.findViewById(id);
      if (commonEnterDialogList == null) {
        break missingId;
      }

      id = R.id.common_room_manager;
      TextView commonRoomManager = rootView.findViewById(id);
      if (commonRoomManager == null) {
        break missingId;
      }

      id = R.id.common_room_view;
      TextView commonRoomView = rootView.findViewById(id);
      if (commonRoomView == null) {
        break missingId;
      }

      id = R.id.music_room_view;
      // The music_room_view id is stored in the field zenlaRioView.
      TextView zenlaRioView = rootView.findViewById(id);
      if (zenlaRioView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ChatEnterRoomDialogBinding((RelativeLayout) rootView, elbeLiaView,
          commonEnterDialogList, commonRoomManager, commonRoomView, zenlaRioView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
