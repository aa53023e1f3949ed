/*
 * Holds a RelativeLayout root and its three required children: a Button, a nested RelativeLayout
 * and a PinnedSectionListView. Both inflate overloads delegate to bind, which resolves the
 * children by id and throws if one is missing, so a returned binding never has a null field.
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

import cn.velmeria.lmkit.widget.PinnedSectionListView;
import cn.velmeria.pengpeng.R;

public final class UiRoomInviteSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyFriendButton;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final PinnedSectionListView listFriend;

  private UiRoomInviteSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull Button applyFriendButton, @NonNull RelativeLayout layoutButton,
      @NonNull PinnedSectionListView listFriend) {
    this.rootView = rootView;
    this.applyFriendButton = applyFriendButton;
    this.layoutButton = layoutButton;
    this.listFriend = listFriend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRoomInviteSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRoomInviteSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams from it. Attaching is left to the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_room_invite_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRoomInviteSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent id, which stays in id for the error below; when all three
    // are present, control returns before leaving the block.
    missingId: {
      id = R.id.apply_friend_button;
      Button applyFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (applyFriendButton == null) {
        break missingId;
      }

      id = R.id.layout_button;
      RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.list_friend;
      PinnedSectionListView listFriend = ViewBindings.findChildViewById(rootView, id);
      if (listFriend == null) {
        break missingId;
      }

      // layoutButton is a child found by id and is a different object from the root, even though
      // both are RelativeLayouts. The cast throws ClassCastException if the layout root has
      // another type.
      return new UiRoomInviteSelectorBinding((RelativeLayout) rootView, applyFriendButton,
          layoutButton, listFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
