/*
 * Binds the view_emoji_display layout to typed fields. An inflate call builds the layout's view
 * tree and passes its top view to bind. bind looks up three required children by id and wraps
 * them, with the top view cast to RelativeLayout, in one holder whose fields are final. Lookups
 * run in a fixed order, and the first missing child ends the call with a NullPointerException
 * naming its resource. Callers can either inflate a new tree or call bind on a tree that already
 * exists.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ViewEmojiDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView emojiViewerImageNormal;

  @NonNull
  public final ImageView emojiViewerShadow;

  @NonNull
  public final ImageView emojiViewerSpotlight;

  private ViewEmojiDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView emojiViewerImageNormal, @NonNull ImageView emojiViewerShadow,
      @NonNull ImageView emojiViewerSpotlight) {
    this.rootView = rootView;
    this.emojiViewerImageNormal = emojiViewerImageNormal;
    this.emojiViewerShadow = emojiViewerShadow;
    this.emojiViewerSpotlight = emojiViewerSpotlight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmojiDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top view gets no layout params from a container and is not
    // attached anywhere; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmojiDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params.
    // Attaching is done by the addView below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_emoji_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmojiDisplayBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // code after the block knows which view to report.
    missingId: {
      id = R.id.emoji_viewer_image_normal;
      WebImageProxyView emojiViewerImageNormal = ViewBindings.findChildViewById(rootView, id);
      if (emojiViewerImageNormal == null) {
        break missingId;
      }

      id = R.id.emoji_viewer_shadow;
      ImageView emojiViewerShadow = ViewBindings.findChildViewById(rootView, id);
      if (emojiViewerShadow == null) {
        break missingId;
      }

      id = R.id.emoji_viewer_spotlight;
      ImageView emojiViewerSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (emojiViewerSpotlight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, and it runs only
      // after all three children were found.
      return new ViewEmojiDisplayBinding((RelativeLayout) rootView, emojiViewerImageNormal,
          emojiViewerShadow, emojiViewerSpotlight);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
