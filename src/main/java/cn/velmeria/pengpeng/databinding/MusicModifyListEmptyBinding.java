/*
 * Wraps the empty-list overlay layout for the music list editor. It holds a LinearLayout root, an
 * image and a text view. inflate builds the tree and passes it to bind, which finds both children
 * before the private constructor stores them. When a child is missing, bind names it in a
 * NullPointerException instead of returning a partly filled binding.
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

public final class MusicModifyListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView musicListOverlayPic;

  @NonNull
  public final TextView musicListOverlayText;

  private MusicModifyListEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView musicListOverlayPic, @NonNull TextView musicListOverlayText) {
    this.rootView = rootView;
    this.musicListOverlayPic = musicListOverlayPic;
    this.musicListOverlayText = musicListOverlayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicModifyListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root comes back detached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicModifyListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.music_modify_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicModifyListEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.music_list_overlay_pic;
      ImageView musicListOverlayPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (musicListOverlayPic == null) {
        // If the image is missing, the text view is never looked up and the error names
        // music_list_overlay_pic.
        break missingId;
      }

      id = R.id.music_list_overlay_text;
      TextView musicListOverlayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (musicListOverlayText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, matching the getRoot
      // return type.
      return new MusicModifyListEmptyBinding((LinearLayout) rootView, musicListOverlayPic,
          musicListOverlayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
