/*
 * Binds the random-match add-friend chat row to typed fields for its two custom views under a
 * FrameLayout root. inflate builds the tree and passes its root to bind. bind looks up both
 * children by id and fails with a NullPointerException naming the first id it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import randommatch.widget.RandomMatchBecomingFriendsView;
import randommatch.widget.RandomMatchChatAddFriendView;

public final class ItemChatMessageRandomMatchAddFriendBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to FrameLayout, so a root of any other type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RandomMatchChatAddFriendView randomMatchAddFriendView;

  @NonNull
  public final RandomMatchBecomingFriendsView randomMatchBecomingFriendsView;

  private ItemChatMessageRandomMatchAddFriendBinding(@NonNull FrameLayout rootView,
      @NonNull RandomMatchChatAddFriendView randomMatchAddFriendView,
      @NonNull RandomMatchBecomingFriendsView randomMatchBecomingFriendsView) {
    this.rootView = rootView;
    this.randomMatchAddFriendView = randomMatchAddFriendView;
    this.randomMatchBecomingFriendsView = randomMatchBecomingFriendsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageRandomMatchAddFriendBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageRandomMatchAddFriendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the root take parent's layout params.
    // attachToParent true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_chat_message_random_match_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageRandomMatchAddFriendBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.randomMatchAddFriendView;
      RandomMatchChatAddFriendView randomMatchAddFriendView = ViewBindings.findChildViewById(rootView, id);
      if (randomMatchAddFriendView == null) {
        break missingId;
      }

      id = R.id.randomMatchBecomingFriendsView;
      RandomMatchBecomingFriendsView randomMatchBecomingFriendsView = ViewBindings.findChildViewById(rootView, id);
      if (randomMatchBecomingFriendsView == null) {
        break missingId;
      }

      return new ItemChatMessageRandomMatchAddFriendBinding((FrameLayout) rootView,
          randomMatchAddFriendView, randomMatchBecomingFriendsView);
    }
    // Reports the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
