/*
 * Binds the item_emoji_download layout: a LinearLayout root with two buttons, an icon, name and
 * description texts, and a progress bar. inflate creates the tree and hands the root to bind. bind
 * resolves six children in a fixed order and builds the holder only when every one is present.
 * Callers then read the widgets from the public fields without repeated lookups.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemEmojiDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final Button remove;

  /**
   * Parameter order matches the field order and the lookup order in bind. Adding or removing a
   * view means changing the fields, this signature and the final call in bind together. Several
   * parameters share a type, so a swap would still compile.
   */
  private ItemEmojiDownloadBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull ProgressBar progressBar2, @NonNull Button remove) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.icon = icon;
    this.name = name;
    this.progressBar2 = progressBar2;
    this.remove = remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only and attaching happens afterwards, so inflate(inflater)
    // yields a detached root with no parent layout params.
    View root = inflater.inflate(R.layout.item_emoji_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiDownloadBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.button;
      // Lookups stop at the first absent id. If both description and name were missing, id would
      // still hold R.id.description when the block is left, and only that one would be reported.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.remove;
      Button remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      return new ItemEmojiDownloadBinding((LinearLayout) rootView, button, description, icon, name,
          progressBar2, remove);
    }
    // getResourceName turns the stored int into its package:type/entry name for the message. If
    // the id cannot be resolved, it throws Resources.NotFoundException instead of reaching the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
