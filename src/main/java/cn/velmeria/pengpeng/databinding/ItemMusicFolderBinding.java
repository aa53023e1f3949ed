/*
 * Wraps the item_music_folder layout, whose LinearLayout root holds a folder icon, a name, an info
 * line and a selection count, and exposes each of these as a final typed field. inflate builds the
 * views and passes the root to bind; bind finds the four children by id in a fixed order and fails
 * on the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemMusicFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseCount;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final TextView folderInfo;

  @NonNull
  public final TextView folderName;

  private ItemMusicFolderBinding(@NonNull LinearLayout rootView, @NonNull TextView chooseCount,
      @NonNull ImageView folderIcon, @NonNull TextView folderInfo, @NonNull TextView folderName) {
    this.rootView = rootView;
    this.chooseCount = chooseCount;
    this.folderIcon = folderIcon;
    this.folderInfo = folderInfo;
    this.folderName = folderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false but a real parent gives the root the parent's layout params without
    // adding it; addView below adds it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_music_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicFolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing both choose_count and folder_name reports choose_count
      // in the exception.
      id = R.id.choose_count;
      TextView chooseCount = ViewBindings.findChildViewById(rootView, id);
      if (chooseCount == null) {
        break missingId;
      }

      id = R.id.folder_icon;
      ImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.folder_info;
      TextView folderInfo = ViewBindings.findChildViewById(rootView, id);
      if (folderInfo == null) {
        break missingId;
      }

      id = R.id.folder_name;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when the passed root is some other view
      // type, even though all four children were found.
      return new ItemMusicFolderBinding((LinearLayout) rootView, chooseCount, folderIcon, folderInfo,
          folderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
