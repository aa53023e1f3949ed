/*
 * Binds the twelve child views of layout_content_music_comment_layout into a caller-supplied
 * container. These are the image-content views plus a set of music-comment views. inflate adds the
 * layout's content to parent and binds against parent, so the caller's container serves as the
 * binding root. bind looks up each child in declaration order, and the first one missing ends the
 * lookup with an exception. The fields are final, so an instance stays tied to the views it was
 * built with.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RRelativeLayout;

import moment.widget.MomentLinkTextView;
import moment.widget.MomentNineGridWraperGif;
import moment.widget.MomentTranslateLayout;

public final class LayoutContentMusicCommentLayoutBinding implements ViewBinding {
  /**
   * The container bind searched, kept as a plain View; after inflate it is the parent passed in.
   */
  @NonNull
  private final View rootView;

  /**
   * This field and the four below share their ids with the image-content bindings, so code written
   * against those views can work the same way with this binding.
   */
  @NonNull
  public final MomentLinkTextView imageText;

  @NonNull
  public final TextView imageTextMore;

  @NonNull
  public final MomentNineGridWraperGif imagesContainer;

  /**
   * The music-comment fields are typed with the widget library's classes, which callers can use
   * directly without casting.
   */
  @NonNull
  public final RFrameLayout itemFlMusicComment;

  @NonNull
  public final ImageView itemIvMusicCommentMakeRoom;

  @NonNull
  public final RRelativeLayout itemRlMusicComment;

  @NonNull
  public final TextView itemTvMusicCommentName;

  @NonNull
  public final TextView itemTvMusicCommentUserName;

  @NonNull
  public final LinearLayout momentContentLayout;

  @NonNull
  public final MomentTranslateLayout momentTranslateLayout;

  /**
   * Field name mirrors the resource id mucic_comment_moment_content_layout exactly. Renaming
   * either side breaks the lookup in bind.
   */
  @NonNull
  public final LinearLayout mucicCommentMomentContentLayout;

  @NonNull
  public final TextView tvMusicCommentMomentTopUsername;

  /**
   * Private, with one parameter per field, so only bind can create an instance once all twelve
   * views are found.
   */
  private LayoutContentMusicCommentLayoutBinding(@NonNull View rootView,
      @NonNull MomentLinkTextView imageText, @NonNull TextView imageTextMore,
      @NonNull MomentNineGridWraperGif imagesContainer, @NonNull RFrameLayout itemFlMusicComment,
      @NonNull ImageView itemIvMusicCommentMakeRoom, @NonNull RRelativeLayout itemRlMusicComment,
      @NonNull TextView itemTvMusicCommentName, @NonNull TextView itemTvMusicCommentUserName,
      @NonNull LinearLayout momentContentLayout,
      @NonNull MomentTranslateLayout momentTranslateLayout,
      @NonNull LinearLayout mucicCommentMomentContentLayout,
      @NonNull TextView tvMusicCommentMomentTopUsername) {
    this.rootView = rootView;
    this.imageText = imageText;
    this.imageTextMore = imageTextMore;
    this.imagesContainer = imagesContainer;
    this.itemFlMusicComment = itemFlMusicComment;
    this.itemIvMusicCommentMakeRoom = itemIvMusicCommentMakeRoom;
    this.itemRlMusicComment = itemRlMusicComment;
    this.itemTvMusicCommentName = itemTvMusicCommentName;
    this.itemTvMusicCommentUserName = itemTvMusicCommentUserName;
    this.momentContentLayout = momentContentLayout;
    this.momentTranslateLayout = momentTranslateLayout;
    this.mucicCommentMomentContentLayout = mucicCommentMomentContentLayout;
    this.tvMusicCommentMomentTopUsername = tvMusicCommentMomentTopUsername;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only an attaching form is offered; there is no overload that returns a detached root.
   */
  @NonNull
  public static LayoutContentMusicCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into an immediate NullPointerException named "parent", before the
    // inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no separate addView
    // step is needed.
    inflater.inflate(R.layout.layout_content_music_comment_layout, parent);
    // parent is searched because the children now live under it; getRoot will return this same
    // parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutContentMusicCommentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and each assigns id first. A break therefore leaves id
    // holding the earliest missing view, and the views after it are never checked.
    missingId: {
      id = R.id.image_text;
      MomentLinkTextView imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.image_text_more;
      TextView imageTextMore = ViewBindings.findChildViewById(rootView, id);
      if (imageTextMore == null) {
        break missingId;
      }

      id = R.id.images_container;
      MomentNineGridWraperGif imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.item_fl_music_comment;
      RFrameLayout itemFlMusicComment = ViewBindings.findChildViewById(rootView, id);
      if (itemFlMusicComment == null) {
        break missingId;
      }

      id = R.id.item_iv_music_comment_make_room;
      ImageView itemIvMusicCommentMakeRoom = ViewBindings.findChildViewById(rootView, id);
      if (itemIvMusicCommentMakeRoom == null) {
        break missingId;
      }

      id = R.id.item_rl_music_comment;
      RRelativeLayout itemRlMusicComment = ViewBindings.findChildViewById(rootView, id);
      if (itemRlMusicComment == null) {
        break missingId;
      }

      id = R.id.item_tv_music_comment_name;
      TextView itemTvMusicCommentName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvMusicCommentName == null) {
        break missingId;
      }

      id = R.id.item_tv_music_comment_user_name;
      TextView itemTvMusicCommentUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvMusicCommentUserName == null) {
        break missingId;
      }

      id = R.id.moment_content_layout;
      LinearLayout momentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentContentLayout == null) {
        break missingId;
      }

      id = R.id.moment_translate_layout;
      MomentTranslateLayout momentTranslateLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentTranslateLayout == null) {
        break missingId;
      }

      // Looked up by the same id spelling as the field name above.
      id = R.id.mucic_comment_moment_content_layout;
      LinearLayout mucicCommentMomentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mucicCommentMomentContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_music_comment_moment_top_username;
      TextView tvMusicCommentMomentTopUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCommentMomentTopUsername == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. rootView is passed without a cast, so the
      // container may be of any View type.
      return new LayoutContentMusicCommentLayoutBinding(rootView, imageText, imageTextMore,
          imagesContainer, itemFlMusicComment, itemIvMusicCommentMakeRoom, itemRlMusicComment,
          itemTvMusicCommentName, itemTvMusicCommentUserName, momentContentLayout,
          momentTranslateLayout, mucicCommentMomentContentLayout, tvMusicCommentMomentTopUsername);
    }
    // For example, if item_rl_music_comment is absent, id still equals R.id.item_rl_music_comment,
    // and getResourceName resolves it to the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
