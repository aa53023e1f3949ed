/*
 * Holds typed references to the views of the item_room_skin layout so callers skip repeated id
 * lookups. Either inflate overload inflates the layout and hands its root to bind. bind looks up
 * the seven child views by id, stops at the first one that is absent, and otherwise passes them
 * all to the private constructor. Fields are final and assigned once, and getRoot returns the same
 * ConstraintLayout that bind received.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RView;

import image.view.WebImageProxyView;

public final class ItemRoomSkinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final TextView downloadProgressText;

  @NonNull
  public final WebImageProxyView lockImg;

  @NonNull
  public final RView lockImgBg;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to the views it references rather
   * than drawing anything itself.
   */
  @NonNull
  public final Group progressGroup;

  @NonNull
  public final WebImageProxyView skinImage;

  @NonNull
  public final TextView skinNameText;

  private ItemRoomSkinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar downloadProgressBar, @NonNull TextView downloadProgressText,
      @NonNull WebImageProxyView lockImg, @NonNull RView lockImgBg, @NonNull Group progressGroup,
      @NonNull WebImageProxyView skinImage, @NonNull TextView skinNameText) {
    this.rootView = rootView;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadProgressText = downloadProgressText;
    this.lockImg = lockImg;
    this.lockImgBg = lockImgBg;
    this.progressGroup = progressGroup;
    this.skinImage = skinImage;
    this.skinNameText = skinNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while forcing attach to false lets the inflater build layout params
    // from the parent, and keeps the returned view the layout root rather than the parent, which
    // bind needs; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_room_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomSkinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below, and only reaching the return means all seven views
    // were found; if lockImg and skinImage were both absent, only lockImg would be reported.
    missingId: {
      id = R.id.downloadProgressBar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.downloadProgressText;
      TextView downloadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressText == null) {
        break missingId;
      }

      id = R.id.lockImg;
      WebImageProxyView lockImg = ViewBindings.findChildViewById(rootView, id);
      if (lockImg == null) {
        break missingId;
      }

      id = R.id.lockImgBg;
      RView lockImgBg = ViewBindings.findChildViewById(rootView, id);
      if (lockImgBg == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      Group progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.skinImage;
      WebImageProxyView skinImage = ViewBindings.findChildViewById(rootView, id);
      if (skinImage == null) {
        break missingId;
      }

      id = R.id.skinNameText;
      TextView skinNameText = ViewBindings.findChildViewById(rootView, id);
      if (skinNameText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemRoomSkinBinding((ConstraintLayout) rootView, downloadProgressBar,
          downloadProgressText, lockImg, lockImgBg, progressGroup, skinImage, skinNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
