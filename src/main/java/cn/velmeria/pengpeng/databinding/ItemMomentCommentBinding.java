/*
 * Binds the item_moment_comment layout, whose ConstraintLayout root holds an avatar, a sticker
 * image, a date text, a MomentAtTextView for the content, and a translation area made of two
 * texts, a LinearLayout and a ProgressBar. inflate builds the tree and passes it to bind. bind
 * resolves all eight children before it calls the constructor, so a caller never receives a partly
 * filled instance.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class ItemMomentCommentBinding implements ViewBinding {
  /**
   * This field is private and is exposed only through getRoot, which returns it typed as a
   * ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatar;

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
  public final LinearLayout translateLayout;

  @NonNull
  public final ProgressBar translateProgress;

  private ItemMomentCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull WebImageProxyView commentSticker,
      @NonNull TextView commitDt, @NonNull MomentAtTextView content,
      @NonNull TextView imageTextTranslate, @NonNull TextView imageTextTranslateVis,
      @NonNull LinearLayout translateLayout, @NonNull ProgressBar translateProgress) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentSticker = commentSticker;
    this.commitDt = commitDt;
    this.content = content;
    this.imageTextTranslate = imageTextTranslate;
    this.imageTextTranslateVis = imageTextTranslateVis;
    this.translateLayout = translateLayout;
    this.translateProgress = translateProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attachment is involved, so the caller must add getRoot() to a hierarchy
    // and the root's layout_ attributes are not resolved against a parent here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater call itself; attaching is done by hand
    // below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_moment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentCommentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that the first missing view can be reported by name.
    int id;
    // id is reassigned before every lookup, so on a break it names the view that came back null.
    // For example, if content is absent the block stops there, and image_text_translate through
    // translate_progress are never searched.
    missingId: {
      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment_sticker;
      // The sticker view is required like every other child; bind has no optional lookups, so a
      // layout without comment_sticker cannot be bound.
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

      id = R.id.translate_layout;
      LinearLayout translateLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateLayout == null) {
        break missingId;
      }

      id = R.id.translate_progress;
      ProgressBar translateProgress = ViewBindings.findChildViewById(rootView, id);
      if (translateProgress == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new ItemMomentCommentBinding((ConstraintLayout) rootView, avatar, commentSticker,
          commitDt, content, imageTextTranslate, imageTextTranslateVis, translateLayout,
          translateProgress);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
