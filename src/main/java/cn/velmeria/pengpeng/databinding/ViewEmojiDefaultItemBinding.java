/*
 * Binds the view_emoji_default_item layout, whose single EmojiDefaultGridView grid is inflated
 * directly into a required parent; the binding's root is that parent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.emoji.EmojiDefaultGridView;

public final class ViewEmojiDefaultItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EmojiDefaultGridView grid;

  private ViewEmojiDefaultItemBinding(@NonNull View rootView, @NonNull EmojiDefaultGridView grid) {
    this.rootView = rootView;
    this.grid = grid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmojiDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the inflated views to parent, and parent is then searched for grid.
    inflater.inflate(R.layout.view_emoji_default_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEmojiDefaultItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // With only one lookup, the block either returns or leaves with id set to grid, so a missing
    // grid always yields a message naming that id.
    missingId: {
      id = R.id.grid;
      EmojiDefaultGridView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      return new ViewEmojiDefaultItemBinding(rootView, grid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
