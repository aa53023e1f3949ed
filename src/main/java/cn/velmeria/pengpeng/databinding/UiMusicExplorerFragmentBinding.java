/*
 * Holds typed references to the four required children of the ui_music_explorer_fragment layout: a
 * LinearLayout container, an image view, a text view and a list view. The layout is inflated and
 * its root passed to bind, or an existing tree is passed to bind directly. bind checks the IDs in
 * a fixed order and builds the holder only after all four are found. A missing ID stops binding
 * with an exception that names it, so callers never see a holder with null fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiMusicExplorerFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the same ID lookup as its siblings, so it may be any LinearLayout under the root, not
   * necessarily a direct child.
   */
  @NonNull
  public final LinearLayout musicFolderBack;

  @NonNull
  public final ImageView musicFolderBackIcon;

  @NonNull
  public final TextView musicFolderBackText;

  @NonNull
  public final ListView musicFolderListview;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private UiMusicExplorerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout musicFolderBack, @NonNull ImageView musicFolderBackIcon,
      @NonNull TextView musicFolderBackText, @NonNull ListView musicFolderListview) {
    this.rootView = rootView;
    this.musicFolderBack = musicFolderBack;
    this.musicFolderBackIcon = musicFolderBackIcon;
    this.musicFolderBackText = musicFolderBackText;
    this.musicFolderListview = musicFolderListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMusicExplorerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMusicExplorerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the call returns the layout's own root for bind. The parent is used
    // only to build layout params, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.ui_music_explorer_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMusicExplorerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block to the exception code, leaving id set to the ID
    // that was not found.
    missingId: {
      // id is set before each lookup so that the value left at a break names the lookup that
      // failed.
      id = R.id.music_folder_back;
      LinearLayout musicFolderBack = ViewBindings.findChildViewById(rootView, id);
      if (musicFolderBack == null) {
        break missingId;
      }

      id = R.id.music_folder_back_icon;
      ImageView musicFolderBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicFolderBackIcon == null) {
        break missingId;
      }

      id = R.id.music_folder_back_text;
      TextView musicFolderBackText = ViewBindings.findChildViewById(rootView, id);
      if (musicFolderBackText == null) {
        break missingId;
      }

      id = R.id.music_folder_listview;
      ListView musicFolderListview = ViewBindings.findChildViewById(rootView, id);
      if (musicFolderListview == null) {
        break missingId;
      }

      return new UiMusicExplorerFragmentBinding((LinearLayout) rootView, musicFolderBack,
          musicFolderBackIcon, musicFolderBackText, musicFolderListview);
    }
    // Example: if music_folder_back_text is absent, the first two lookups pass and id holds
    // R.id.music_folder_back_text. getResourceName expands it to the full package:type/entry name
    // for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never holds a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
