/*
 * Gives typed references to the dialog_moment_comment_reply_jp layout. Its root is an
 * InputMethodRelativeLayout, and it holds a comment panel, a sticker preview with close button and
 * image, a content container, a dismiss area, a reply list with an empty-state TextView, an input
 * box and a title. Both inflate overloads end in bind, which looks up each required child by id.
 * bind either builds the binding or throws naming the first id not found. dialogRoot and the
 * private root both refer to the same top view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.InputMethodRelativeLayout;
import cn.velmeria.lmkit.widget.ObservableListView;
import cn.velmeria.pengpeng.R;

import common.widget.inputbox.TypicalInputBox;

import image.view.WebImageProxyView;

public final class DialogMomentCommentReplyJpBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot with its InputMethodRelativeLayout type, so callers
   * need no cast.
   */
  @NonNull
  private final InputMethodRelativeLayout rootView;

  @NonNull
  public final LinearLayout commentPanel;

  @NonNull
  public final ImageView commentStickerPreviewClose;

  @NonNull
  public final WebImageProxyView commentStickerPreviewImage;

  @NonNull
  public final FrameLayout commentStickerPreviewRoot;

  @NonNull
  public final LinearLayout dialogContentContainer;

  @NonNull
  public final View dialogDismissArea;

  /**
   * Refers to the same view as rootView, because bind fills both from the one root.
   */
  @NonNull
  public final InputMethodRelativeLayout dialogRoot;

  @NonNull
  public final TextView listEmptyView;

  @NonNull
  public final TypicalInputBox momentInputBox;

  @NonNull
  public final ObservableListView replyList;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every child reference has been checked for
   * null.
   */
  private DialogMomentCommentReplyJpBinding(@NonNull InputMethodRelativeLayout rootView,
      @NonNull LinearLayout commentPanel, @NonNull ImageView commentStickerPreviewClose,
      @NonNull WebImageProxyView commentStickerPreviewImage,
      @NonNull FrameLayout commentStickerPreviewRoot,
      @NonNull LinearLayout dialogContentContainer, @NonNull View dialogDismissArea,
      @NonNull InputMethodRelativeLayout dialogRoot, @NonNull TextView listEmptyView,
      @NonNull TypicalInputBox momentInputBox, @NonNull ObservableListView replyList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.commentPanel = commentPanel;
    this.commentStickerPreviewClose = commentStickerPreviewClose;
    this.commentStickerPreviewImage = commentStickerPreviewImage;
    this.commentStickerPreviewRoot = commentStickerPreviewRoot;
    this.dialogContentContainer = dialogContentContainer;
    this.dialogDismissArea = dialogDismissArea;
    this.dialogRoot = dialogRoot;
    this.listEmptyView = listEmptyView;
    this.momentInputBox = momentInputBox;
    this.replyList = replyList;
    this.title = title;
  }

  @Override
  @NonNull
  public InputMethodRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMomentCommentReplyJpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMomentCommentReplyJpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_moment_comment_reply_jp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMomentCommentReplyJpBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id naming the missing view. Only the path where all
    // eleven children are found returns from inside the block.
    missingId: {
      id = R.id.comment_panel;
      LinearLayout commentPanel = ViewBindings.findChildViewById(rootView, id);
      if (commentPanel == null) {
        break missingId;
      }

      id = R.id.comment_sticker_preview_close;
      ImageView commentStickerPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (commentStickerPreviewClose == null) {
        break missingId;
      }

      id = R.id.comment_sticker_preview_image;
      // The result is cast to the WebImageProxyView type, so a view with this id of another class
      // fails with a ClassCastException, not the missing-view exception.
      WebImageProxyView commentStickerPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (commentStickerPreviewImage == null) {
        break missingId;
      }

      id = R.id.comment_sticker_preview_root;
      FrameLayout commentStickerPreviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (commentStickerPreviewRoot == null) {
        break missingId;
      }

      id = R.id.dialog_content_container;
      LinearLayout dialogContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentContainer == null) {
        break missingId;
      }

      id = R.id.dialog_dismiss_area;
      View dialogDismissArea = ViewBindings.findChildViewById(rootView, id);
      if (dialogDismissArea == null) {
        break missingId;
      }

      // dialogRoot is not looked up. It is the root view cast, so it cannot be missing, but a root
      // of another class throws a ClassCastException here.
      InputMethodRelativeLayout dialogRoot = (InputMethodRelativeLayout) rootView;

      id = R.id.list_empty_view;
      TextView listEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (listEmptyView == null) {
        break missingId;
      }

      id = R.id.moment_input_box;
      // TypicalInputBox and ObservableListView are custom types. Their lookups succeed only if the
      // views with these ids have those classes.
      TypicalInputBox momentInputBox = ViewBindings.findChildViewById(rootView, id);
      if (momentInputBox == null) {
        break missingId;
      }

      id = R.id.reply_list;
      ObservableListView replyList = ViewBindings.findChildViewById(rootView, id);
      if (replyList == null) {
        break missingId;
      }

      // The id is the plain name title, and the lookup takes the first descendant with that id.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView fills both the private root and dialogRoot. Field order matches the constructor's
      // parameter order, which a change to the layout's children must keep in step.
      return new DialogMomentCommentReplyJpBinding((InputMethodRelativeLayout) rootView, commentPanel,
          commentStickerPreviewClose, commentStickerPreviewImage, commentStickerPreviewRoot,
          dialogContentContainer, dialogDismissArea, dialogRoot, listEmptyView, momentInputBox,
          replyList, title);
    }
    // The resource name for the first missing id, for example "<package>:id/reply_list", is added
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
