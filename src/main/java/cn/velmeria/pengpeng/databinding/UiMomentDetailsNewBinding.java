/*
 * Wraps the ui_moment_details_new layout in typed view references. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up each required child by ID and treats the
 * root itself as the input layout. It either returns an instance whose fields are all set or
 * throws, so callers never see a half-filled binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.InputMethodRelativeLayout;
import cn.velmeria.pengpeng.R;

import common.widget.inputbox.TypicalInputBox;

import image.view.WebImageProxyView;

public final class UiMomentDetailsNewBinding implements ViewBinding {
  @NonNull
  private final InputMethodRelativeLayout rootView;

  @NonNull
  public final ImageView commentStickerPreviewClose;

  @NonNull
  public final WebImageProxyView commentStickerPreviewImage;

  @NonNull
  public final FrameLayout commentStickerPreviewRoot;

  @NonNull
  public final FrameLayout container;

  /**
   * Comes from the root view itself rather than a child lookup, so this field and getRoot() return
   * one object.
   */
  @NonNull
  public final InputMethodRelativeLayout inputRoot;

  @NonNull
  public final TypicalInputBox momentInputBox;

  private UiMomentDetailsNewBinding(@NonNull InputMethodRelativeLayout rootView,
      @NonNull ImageView commentStickerPreviewClose,
      @NonNull WebImageProxyView commentStickerPreviewImage,
      @NonNull FrameLayout commentStickerPreviewRoot, @NonNull FrameLayout container,
      @NonNull InputMethodRelativeLayout inputRoot, @NonNull TypicalInputBox momentInputBox) {
    this.rootView = rootView;
    this.commentStickerPreviewClose = commentStickerPreviewClose;
    this.commentStickerPreviewImage = commentStickerPreviewImage;
    this.commentStickerPreviewRoot = commentStickerPreviewRoot;
    this.container = container;
    this.inputRoot = inputRoot;
    this.momentInputBox = momentInputBox;
  }

  @Override
  @NonNull
  public InputMethodRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is passed only so the root gets
    // matching layout params. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ui_moment_details_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentDetailsNewBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup. A failed lookup breaks out with id still set, so the
    // exception names the first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.comment_sticker_preview_close;
      ImageView commentStickerPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (commentStickerPreviewClose == null) {
        break missingId;
      }

      id = R.id.comment_sticker_preview_image;
      WebImageProxyView commentStickerPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (commentStickerPreviewImage == null) {
        break missingId;
      }

      id = R.id.comment_sticker_preview_root;
      FrameLayout commentStickerPreviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (commentStickerPreviewRoot == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This is a cast, not a search. A root that is not an InputMethodRelativeLayout fails here
      // with ClassCastException instead of the missing-ID exception.
      InputMethodRelativeLayout inputRoot = (InputMethodRelativeLayout) rootView;

      id = R.id.moment_input_box;
      TypicalInputBox momentInputBox = ViewBindings.findChildViewById(rootView, id);
      if (momentInputBox == null) {
        break missingId;
      }

      return new UiMomentDetailsNewBinding((InputMethodRelativeLayout) rootView,
          commentStickerPreviewClose, commentStickerPreviewImage, commentStickerPreviewRoot,
          container, inputRoot, momentInputBox);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
