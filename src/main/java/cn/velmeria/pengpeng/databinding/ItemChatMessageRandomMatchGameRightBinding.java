/*
 * Binds the right random-match game row by inflating its layout directly into the caller's parent
 * and then binding that parent. getRoot therefore returns the container itself rather than a
 * freshly made view. bind locates layout_parent and the sieve game view beneath the root. It
 * throws a NullPointerException naming the first id that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import randommatch.widget.RandomMatchSieveGameView;

public final class ItemChatMessageRandomMatchGameRightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout layoutParent;

  @NonNull
  public final RandomMatchSieveGameView randomMatchSieveGameView;

  private ItemChatMessageRandomMatchGameRightBinding(@NonNull View rootView,
      @NonNull FrameLayout layoutParent, @NonNull RandomMatchSieveGameView randomMatchSieveGameView) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.randomMatchSieveGameView = randomMatchSieveGameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageRandomMatchGameRightBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Annotations do not enforce non-null at runtime, so a null parent is rejected here before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the layout's views to parent.
    inflater.inflate(R.layout.item_chat_message_random_match_game_right, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemChatMessageRandomMatchGameRightBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that failed, which the exception message names.
    int id;
    missingId: {
      id = R.id.layout_parent;
      FrameLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.randomMatchSieveGameView;
      RandomMatchSieveGameView randomMatchSieveGameView = ViewBindings.findChildViewById(rootView, id);
      if (randomMatchSieveGameView == null) {
        break missingId;
      }

      return new ItemChatMessageRandomMatchGameRightBinding(rootView, layoutParent,
          randomMatchSieveGameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
