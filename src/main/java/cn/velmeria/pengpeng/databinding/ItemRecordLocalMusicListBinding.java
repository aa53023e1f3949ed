/*
 * Binds the item_record_local_music_list layout, whose RelativeLayout root holds a single TextView
 * for a music list name. Both inflate overloads end in bind, which throws an exception rather than
 * return a holder without that text view.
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
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemRecordLocalMusicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemMusicListName;

  private ItemRecordLocalMusicListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemMusicListName) {
    this.rootView = rootView;
    this.itemMusicListName = itemMusicListName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordLocalMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordLocalMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_local_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordLocalMusicListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_music_list_name;
      // findChildViewById returns null when no view below rootView carries the id, and that null
      // sends control to the throw below.
      TextView itemMusicListName = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicListName == null) {
        break missingId;
      }

      // The root is cast rather than checked, so binding a view whose root is not a RelativeLayout
      // throws ClassCastException even when the text view is found.
      return new ItemRecordLocalMusicListBinding((RelativeLayout) rootView, itemMusicListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
