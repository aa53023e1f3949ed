/*
 * Binds the left random-match game row, whose layout is inflated straight into a parent supplied
 * by the caller. inflate adds the layout's views to parent and then binds parent itself. The root
 * held here and returned by getRoot is therefore that container, not a new view. bind finds the
 * FrameLayout and the game view beneath it and throws, naming the first id it cannot find.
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

public final class ItemChatMessageRandomMatchGameLeftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout layoutParent;

  @NonNull
  public final RandomMatchSieveGameView randomMatchSieveGameView;

  private ItemChatMessageRandomMatchGameLeftBinding(@NonNull View rootView,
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
  public static ItemChatMessageRandomMatchGameLeftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at runtime, so this check fails early with
    // a clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.item_chat_message_random_match_game_left, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemChatMessageRandomMatchGameLeftBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error names the first missing view.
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

      return new ItemChatMessageRandomMatchGameLeftBinding(rootView, layoutParent,
          randomMatchSieveGameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
