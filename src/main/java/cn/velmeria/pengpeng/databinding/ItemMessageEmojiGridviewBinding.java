/*
 * Wraps the item_message_emoji_gridview layout, whose LinearLayout root must contain one
 * WrapHeightGridView. Each inflate overload inflates the layout and hands the root to bind, which
 * finds that child by id or throws naming it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

public final class ItemMessageEmojiGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WrapHeightGridView gridviewMessageEmoji;

  private ItemMessageEmojiGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull WrapHeightGridView gridviewMessageEmoji) {
    this.rootView = rootView;
    this.gridviewMessageEmoji = gridviewMessageEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageEmojiGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root, which the caller must add to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageEmojiGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new root as the return value, so bind always receives the item root
    // whether or not it is attached below.
    View root = inflater.inflate(R.layout.item_message_emoji_gridview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageEmojiGridviewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.gridview_message_emoji;
      WrapHeightGridView gridviewMessageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (gridviewMessageEmoji == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemMessageEmojiGridviewBinding((LinearLayout) rootView, gridviewMessageEmoji);
    }
    // Only reached through the break, with id still R.id.gridview_message_emoji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
