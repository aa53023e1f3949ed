/*
 * Wraps the item_music_list layout, a RelativeLayout root with a checkbox and two text views, and
 * gives callers typed fields for them. Either inflate overload ends in bind, which does all id
 * lookups once and returns a holder with final fields, or throws if any child is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemMusicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CheckBox, so a view found under item_music_list_checkbox that is not a CheckBox fails
   * at the assignment in bind with ClassCastException rather than giving a null result.
   */
  @NonNull
  public final CheckBox itemMusicListCheckbox;

  @NonNull
  public final TextView itemMusicListName;

  @NonNull
  public final TextView itemMusicListOldselect;

  private ItemMusicListBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox itemMusicListCheckbox, @NonNull TextView itemMusicListName,
      @NonNull TextView itemMusicListOldselect) {
    this.rootView = rootView;
    this.itemMusicListCheckbox = itemMusicListCheckbox;
    this.itemMusicListName = itemMusicListName;
    this.itemMusicListOldselect = itemMusicListOldselect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.item_music_list_checkbox;
      CheckBox itemMusicListCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicListCheckbox == null) {
        break missingId;
      }

      id = R.id.item_music_list_name;
      TextView itemMusicListName = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicListName == null) {
        break missingId;
      }

      id = R.id.item_music_list_oldselect;
      TextView itemMusicListOldselect = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicListOldselect == null) {
        break missingId;
      }

      return new ItemMusicListBinding((RelativeLayout) rootView, itemMusicListCheckbox,
          itemMusicListName, itemMusicListOldselect);
    }
    // Reached only after a break, with id still naming the lookup that returned null; for example,
    // if only item_music_list_oldselect is absent, the first two lookups succeed and the message
    // names that third id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
