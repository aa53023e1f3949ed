/*
 * Binds stub_chat_room_owner_dice, a RelativeLayout root holding three ImageViews. inflate builds
 * the tree and calls bind, which finds each image by id in a fixed order and constructs the
 * binding only when all three exist. Otherwise it throws a NullPointerException that carries the
 * resource name of the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class StubChatRoomOwnerDiceBinding implements ViewBinding {
  /**
   * Returned by getRoot; the three image fields are its descendants, not the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatRoomOwnerDiceAnim;

  @NonNull
  public final ImageView chatRoomOwnerDiceRefresh;

  @NonNull
  public final ImageView chatRoomOwnerDiceResult;

  private StubChatRoomOwnerDiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatRoomOwnerDiceAnim, @NonNull ImageView chatRoomOwnerDiceRefresh,
      @NonNull ImageView chatRoomOwnerDiceResult) {
    this.rootView = rootView;
    this.chatRoomOwnerDiceAnim = chatRoomOwnerDiceAnim;
    this.chatRoomOwnerDiceRefresh = chatRoomOwnerDiceRefresh;
    this.chatRoomOwnerDiceResult = chatRoomOwnerDiceResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatRoomOwnerDiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomOwnerDiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added here rather than by the inflater, so the layout's own root reaches bind;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.stub_chat_room_owner_dice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomOwnerDiceBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.chat_room_owner_dice_anim;
      ImageView chatRoomOwnerDiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOwnerDiceAnim == null) {
        break missingId;
      }

      id = R.id.chat_room_owner_dice_refresh;
      ImageView chatRoomOwnerDiceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOwnerDiceRefresh == null) {
        break missingId;
      }

      id = R.id.chat_room_owner_dice_result;
      ImageView chatRoomOwnerDiceResult = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOwnerDiceResult == null) {
        break missingId;
      }

      return new StubChatRoomOwnerDiceBinding((RelativeLayout) rootView, chatRoomOwnerDiceAnim,
          chatRoomOwnerDiceRefresh, chatRoomOwnerDiceResult);
    }
    // Example: if chat_room_owner_dice_refresh is missing, the anim image is found, id is set to
    // the refresh id, the break skips the result lookup, and the message names the refresh id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
