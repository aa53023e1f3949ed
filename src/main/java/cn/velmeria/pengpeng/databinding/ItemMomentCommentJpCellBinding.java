/*
 * Binds the item_moment_comment_jp_cell layout, a comment cell with a ConstraintLayout root. The
 * root carries an avatar, user name, date, content text, sticker, translation widgets, and an
 * action row with like and reply controls. inflate creates the tree, and bind resolves fourteen
 * children by id into public final fields, throwing a NullPointerException that names the first
 * absent id. The root itself is exposed twice, through getRoot() and as commentCellRoot, and both
 * refer to the same view object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import moment.widget.MomentAtTextView;

public final class ItemMomentCommentJpCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionRow;

  @NonNull
  public final CircleWebImageProxyView avatar;

  /**
   * Not a separate child: bind fills this with the root view itself, so it is the same object that
   * getRoot returns and changes to one show on the other.
   */
  @NonNull
  public final ConstraintLayout commentCellRoot;

  @NonNull
  public final WebImageProxyView commentSticker;

  @NonNull
  public final TextView commitDt;

  @NonNull
  public final MomentAtTextView content;

  @NonNull
  public final TextView imageTextTranslate;

  @NonNull
  public final TextView imageTextTranslateVis;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout likeRoot;

  @NonNull
  public final TextView replyAction;

  @NonNull
  public final LinearLayout translateEntryRoot;

  @NonNull
  public final ProgressBar translateProgress;

  @NonNull
  public final TextView userName;

  /**
   * bind, the only caller, reaches this private constructor only after every lookup has returned
   * non-null, so none of the public fields can be null.
   */
  private ItemMomentCommentJpCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionRow, @NonNull CircleWebImageProxyView avatar,
      @NonNull ConstraintLayout commentCellRoot, @NonNull WebImageProxyView commentSticker,
      @NonNull TextView commitDt, @NonNull MomentAtTextView content,
      @NonNull TextView imageTextTranslate, @NonNull TextView imageTextTranslateVis,
      @NonNull TextView likeCount, @NonNull ImageView likeIcon, @NonNull LinearLayout likeRoot,
      @NonNull TextView replyAction, @NonNull LinearLayout translateEntryRoot,
      @NonNull ProgressBar translateProgress, @NonNull TextView userName) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.avatar = avatar;
    this.commentCellRoot = commentCellRoot;
    this.commentSticker = commentSticker;
    this.commitDt = commitDt;
    this.content = content;
    this.imageTextTranslate = imageTextTranslate;
    this.imageTextTranslateVis = imageTextTranslateVis;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.likeRoot = likeRoot;
    this.replyAction = replyAction;
    this.translateEntryRoot = translateEntryRoot;
    this.translateProgress = translateProgress;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentCommentJpCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is detached and its layout_ attributes wait
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentCommentJpCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachment happens below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_moment_comment_jp_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentCommentJpCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that the first missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was not found.
    // For example, if like_icon is absent, like_count has already been found, and like_root,
    // reply_action, translate_entry_root, translate_progress and user_name are never looked up.
    missingId: {
      id = R.id.action_row;
      RelativeLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root doubles as commentCellRoot, so no lookup is done and id is not changed. Because
      // this cast runs before the remaining lookups, a root of another type fails here with
      // ClassCastException even if later children are also absent.
      ConstraintLayout commentCellRoot = (ConstraintLayout) rootView;

      id = R.id.comment_sticker;
      WebImageProxyView commentSticker = ViewBindings.findChildViewById(rootView, id);
      if (commentSticker == null) {
        break missingId;
      }

      id = R.id.commit_dt;
      TextView commitDt = ViewBindings.findChildViewById(rootView, id);
      if (commitDt == null) {
        break missingId;
      }

      id = R.id.content;
      MomentAtTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image_text_translate;
      TextView imageTextTranslate = ViewBindings.findChildViewById(rootView, id);
      if (imageTextTranslate == null) {
        break missingId;
      }

      id = R.id.image_text_translate_vis;
      TextView imageTextTranslateVis = ViewBindings.findChildViewById(rootView, id);
      if (imageTextTranslateVis == null) {
        break missingId;
      }

      // The like count, like icon and like container are all required, so a cell layout lacking
      // any of them fails binding rather than leaving that field null.
      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_root;
      LinearLayout likeRoot = ViewBindings.findChildViewById(rootView, id);
      if (likeRoot == null) {
        break missingId;
      }

      id = R.id.reply_action;
      TextView replyAction = ViewBindings.findChildViewById(rootView, id);
      if (replyAction == null) {
        break missingId;
      }

      id = R.id.translate_entry_root;
      LinearLayout translateEntryRoot = ViewBindings.findChildViewById(rootView, id);
      if (translateEntryRoot == null) {
        break missingId;
      }

      id = R.id.translate_progress;
      ProgressBar translateProgress = ViewBindings.findChildViewById(rootView, id);
      if (translateProgress == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView for getRoot and once as
      // commentCellRoot.
      return new ItemMomentCommentJpCellBinding((ConstraintLayout) rootView, actionRow, avatar,
          commentCellRoot, commentSticker, commitDt, content, imageTextTranslate,
          imageTextTranslateVis, likeCount, likeIcon, likeRoot, replyAction, translateEntryRoot,
          translateProgress, userName);
    }
    // getResourceName converts the failing id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
