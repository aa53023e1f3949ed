/*
 * Binds the show_off_video_player_controller layout and exposes its ConstraintLayout root, the
 * image view and the play button. Both inflate overloads end in bind, and bind can also take a
 * root inflated elsewhere. The constructor sets every field once.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ShowOffVideoPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView image;

  @NonNull
  public final ImageView playBtn;

  private ShowOffVideoPlayerControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView image, @NonNull ImageView playBtn) {
    this.rootView = rootView;
    this.image = image;
    this.playBtn = playBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowOffVideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowOffVideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching is done by hand
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.show_off_video_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the ID being checked, so when a lookup fails the code after the labeled block
   * can name that view. image is checked before playBtn.
   */
  @NonNull
  public static ShowOffVideoPlayerControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      WebImageProxyView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ShowOffVideoPlayerControllerBinding((ConstraintLayout) rootView, image, playBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
