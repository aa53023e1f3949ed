/*
 * Gives callers typed, final references to every view of the item_moment_comment_jp_reply_cell
 * layout, so code that fills a reply row never repeats id lookups. Both inflate overloads create
 * the layout detached and pass its root to bind. bind looks each required id up under that root in
 * a fixed order, takes the root itself as commentCellRoot, and builds the instance only once every
 * lookup has succeeded. The first id that cannot be found stops binding with a
 * NullPointerException naming that id.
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

/**
 * Fields are assigned once in the constructor and never change, so an instance stays tied to the
 * view tree it was bound from; a newly inflated tree needs its own bind call.
 */
public final class ItemMomentCommentJpReplyCellBinding implements ViewBinding {
  /**
   * Same object as commentCellRoot; held privately and returned by getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionRow;

  @NonNull
  public final CircleWebImageProxyView avatar;

  /**
   * Not found by id: bind stores the root view here, so this field and getRoot() always refer to
   * one view.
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
   * Private, so instances come only from bind, which has already checked that each looked-up view
   * is non-null before calling it.
   */
  private ItemMomentCommentJpReplyCellBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Uses a null parent, so LayoutInflater creates no LayoutParams for the root; the caller must
   * supply them when adding the view to a container.
   */
  @NonNull
  public static ItemMomentCommentJpReplyCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentCommentJpReplyCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so the call returns the layout's own root rather than
    // parent. A non-null parent only supplies LayoutParams, and attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.item_moment_comment_jp_reply_cell, parent, false);
    // With attachToParent true a null parent fails here with a NullPointerException, so true
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentCommentJpReplyCellBinding bind(@NonNull View rootView) {
    // Reassigned just before each lookup, so after any break it holds exactly the id that was
    // missing; the exception message below relies on this ordering.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below; reaching the return means every lookup returned a view.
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

      // Plain cast, no lookup: a root that is not a ConstraintLayout throws ClassCastException
      // here, which can only happen after action_row and avatar were both found.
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

      return new ItemMomentCommentJpReplyCellBinding((ConstraintLayout) rootView, actionRow, avatar,
          commentCellRoot, commentSticker, commitDt, content, imageTextTranslate,
          imageTextTranslateVis, likeCount, likeIcon, likeRoot, replyAction, translateEntryRoot,
          translateProgress, userName);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing user_name
    // view yields a message ending in id/user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
