/*
 * Holds typed references to the ui_music_explorer layout's LinearLayout root and its two required
 * children, a Button and a SafeRtlViewPager. inflate builds the tree and passes its root to bind.
 * bind looks up both children by ID and either returns the filled holder or throws, naming the
 * missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class UiMusicExplorerBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to LinearLayout, so the layout must have one at
   * the top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button musicExplorerAdd;

  @NonNull
  public final SafeRtlViewPager musicExplorerViewpager;

  private UiMusicExplorerBinding(@NonNull LinearLayout rootView, @NonNull Button musicExplorerAdd,
      @NonNull SafeRtlViewPager musicExplorerViewpager) {
    this.rootView = rootView;
    this.musicExplorerAdd = musicExplorerAdd;
    this.musicExplorerViewpager = musicExplorerViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMusicExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMusicExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the returned view is the layout root that bind
    // expects; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.ui_music_explorer, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMusicExplorerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, control goes to the exception code after the block, with id holding the ID that
    // was not found.
    missingId: {
      id = R.id.music_explorer_add;
      Button musicExplorerAdd = ViewBindings.findChildViewById(rootView, id);
      if (musicExplorerAdd == null) {
        break missingId;
      }

      id = R.id.music_explorer_viewpager;
      // Assigned as SafeRtlViewPager, so a view of a different class with this ID would cause a
      // ClassCastException.
      SafeRtlViewPager musicExplorerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (musicExplorerViewpager == null) {
        break missingId;
      }

      return new UiMusicExplorerBinding((LinearLayout) rootView, musicExplorerAdd,
          musicExplorerViewpager);
    }
    // Example: if music_explorer_add is missing, the first lookup breaks at once, and the message
    // ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
