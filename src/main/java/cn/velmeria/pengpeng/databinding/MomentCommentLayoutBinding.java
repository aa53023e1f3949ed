/*
 * Gives typed access to the views of the moment_comment_layout layout, whose root is an
 * InputMethodRelativeLayout. The inflate overloads build a new tree, optionally add it to a
 * parent, and bind its root. bind finds five required descendants by id and uses the root itself
 * for inputRoot, so inputRoot and getRoot return the same object.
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

public final class MomentCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final InputMethodRelativeLayout rootView;

  @NonNull
  public final ImageView commentStickerPreviewClose;

  @NonNull
  public final WebImageProxyView commentStickerPreviewImage;

  @NonNull
  public final FrameLayout commentStickerPreviewRoot;

  /**
   * Same object as rootView; bind fills it from the root, not by an id lookup.
   */
  @NonNull
  public final InputMethodRelativeLayout inputRoot;

  @NonNull
  public final TypicalInputBox momentInputBox;

  @NonNull
  public final FrameLayout momentInputSpace;

  private MomentCommentLayoutBinding(@NonNull InputMethodRelativeLayout rootView,
      @NonNull ImageView commentStickerPreviewClose,
      @NonNull WebImageProxyView commentStickerPreviewImage,
      @NonNull FrameLayout commentStickerPreviewRoot,
      @NonNull InputMethodRelativeLayout inputRoot, @NonNull TypicalInputBox momentInputBox,
      @NonNull FrameLayout momentInputSpace) {
    this.rootView = rootView;
    this.commentStickerPreviewClose = commentStickerPreviewClose;
    this.commentStickerPreviewImage = commentStickerPreviewImage;
    this.commentStickerPreviewRoot = commentStickerPreviewRoot;
    this.inputRoot = inputRoot;
    this.momentInputBox = momentInputBox;
    this.momentInputSpace = momentInputSpace;
  }

  @Override
  @NonNull
  public InputMethodRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree whose root has no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent, while a non-null parent
    // still provides its LayoutParams. Attaching is done separately by addView.
    View root = inflater.inflate(R.layout.moment_comment_layout, parent, false);
    // true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentCommentLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks to the throw below. The lookup order decides which id gets reported
    // when several views are missing.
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

      // findChildViewById searches only the root's children, so the root cannot be found by its
      // own id and is cast instead. The cast sits between lookups: if the three sticker-preview
      // views exist but the root is another class, ClassCastException is thrown before
      // moment_input_box is even checked.
      InputMethodRelativeLayout inputRoot = (InputMethodRelativeLayout) rootView;

      id = R.id.moment_input_box;
      TypicalInputBox momentInputBox = ViewBindings.findChildViewById(rootView, id);
      if (momentInputBox == null) {
        break missingId;
      }

      id = R.id.moment_input_space;
      FrameLayout momentInputSpace = ViewBindings.findChildViewById(rootView, id);
      if (momentInputSpace == null) {
        break missingId;
      }

      // Casts rootView again; it is the same object already assigned to inputRoot.
      return new MomentCommentLayoutBinding((InputMethodRelativeLayout) rootView,
          commentStickerPreviewClose, commentStickerPreviewImage, commentStickerPreviewRoot,
          inputRoot, momentInputBox, momentInputSpace);
    }
    // id holds the constant of the failed lookup; it never refers to the root, which is not looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
