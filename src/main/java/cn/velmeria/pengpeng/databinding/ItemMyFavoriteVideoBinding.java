/*
 * Binds the item_my_favorite_video layout, whose ConstraintLayout root holds a date text, a play
 * button image, a source text, an ImageBubbleView container and a WebImageProxyView cover. Either
 * inflate overload feeds its freshly inflated view into bind, and bind can also be called on a
 * view inflated elsewhere. bind checks the five children in a fixed order and builds the binding
 * only when all are present, so the public fields are never null once construction succeeds.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import message.widget.ImageBubbleView;

public final class ItemMyFavoriteVideoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its ConstraintLayout type is fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatTextView sourceText;

  /**
   * Typed as the project's ImageBubbleView; bind accepts a view with this id only if it is that
   * class, and a different class fails at the assignment.
   */
  @NonNull
  public final ImageBubbleView videoContainer;

  @NonNull
  public final WebImageProxyView videoCover;

  private ItemMyFavoriteVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatImageView playButton,
      @NonNull AppCompatTextView sourceText, @NonNull ImageBubbleView videoContainer,
      @NonNull WebImageProxyView videoCover) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.playButton = playButton;
    this.sourceText = sourceText;
    this.videoContainer = videoContainer;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFavoriteVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container at hand. It is the same as inflate(inflater,
    // null, false), so the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFavoriteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView separately keeps the binding's
    // root equal to the inflated view rather than the parent. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_my_favorite_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFavoriteVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.playButton;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.sourceText;
      AppCompatTextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      ImageBubbleView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoCover;
      WebImageProxyView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      // Only runs when all five lookups succeeded. The root must really be a ConstraintLayout or
      // the cast throws.
      return new ItemMyFavoriteVideoBinding((ConstraintLayout) rootView, dateText, playButton,
          sourceText, videoContainer, videoCover);
    }
    // If several children are missing, only the first in lookup order is named. For example, when
    // playButton and videoCover are both absent, the message names playButton, because the block
    // breaks there first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
