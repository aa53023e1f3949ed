/*
 * Holds typed references to the six child views of a file-list row: arrow and icon images, a
 * checkbox, the layout around it, and two text views. Inflate builds the row from its layout and
 * passes it to bind, and bind can also be called on a row inflated elsewhere. Lookups run in field
 * order, and the first null ends the search with an exception naming that id. A layout that lacks
 * any of the six ids therefore cannot produce a binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemMusicAllFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fileArrow;

  /**
   * The checkbox and fileCheckboxLayout are looked up separately; bind checks only that both exist
   * under the root, not how they are nested.
   */
  @NonNull
  public final CheckBox fileCheckbox;

  @NonNull
  public final LinearLayout fileCheckboxLayout;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileOldselect;

  /**
   * The root and all six children are stored once and not reassigned, since every field is final.
   */
  private ItemMusicAllFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView fileArrow,
      @NonNull CheckBox fileCheckbox, @NonNull LinearLayout fileCheckboxLayout,
      @NonNull ImageView fileIcon, @NonNull TextView fileName, @NonNull TextView fileOldselect) {
    this.rootView = rootView;
    this.fileArrow = fileArrow;
    this.fileCheckbox = fileCheckbox;
    this.fileCheckboxLayout = fileCheckboxLayout;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileOldselect = fileOldselect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicAllFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the row itself; attaching to the parent, if requested, is done
    // by hand just below.
    View root = inflater.inflate(R.layout.item_music_all_file, parent, false);
    if (attachToParent) {
      // The parent must be non-null here; the one-argument overload passes false, so it never
      // reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicAllFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Six lookups guard the constructor. For example, if file_checkbox_layout is missing, the
    // arrow and checkbox are found, the third lookup returns null, and the break leaves id set to
    // file_checkbox_layout.
    missingId: {
      id = R.id.file_arrow;
      ImageView fileArrow = ViewBindings.findChildViewById(rootView, id);
      if (fileArrow == null) {
        break missingId;
      }

      id = R.id.file_checkbox;
      CheckBox fileCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fileCheckbox == null) {
        break missingId;
      }

      id = R.id.file_checkbox_layout;
      LinearLayout fileCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_oldselect;
      TextView fileOldselect = ViewBindings.findChildViewById(rootView, id);
      if (fileOldselect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all six
      // child ids were found.
      return new ItemMusicAllFileBinding((LinearLayout) rootView, fileArrow, fileCheckbox,
          fileCheckboxLayout, fileIcon, fileName, fileOldselect);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
