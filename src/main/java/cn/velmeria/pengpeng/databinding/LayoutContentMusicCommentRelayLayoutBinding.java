/*
 * Exposes ten child views of a layout as typed final fields, so callers can reach them without
 * looking up ids again. inflate adds the layout's views straight into the caller's parent and
 * passes that same parent to bind, so the parent becomes the root. bind can also be called on its
 * own, on any view whose subtree already holds the children. bind looks up the ten ids in a fixed
 * order and builds an instance only if every one is found; otherwise it throws and names the first
 * absent id. The constructor is private, so bind is the only way to get an instance.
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

public final class LayoutContentMusicCommentRelayLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MomentLinkTextView imageText;

  @NonNull
  public final TextView imageTextMore;

  @NonNull
  public final MomentNineGridWraperGif imagesContainer;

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

  private LayoutContentMusicCommentRelayLayoutBinding(@NonNull View rootView,
      @NonNull MomentLinkTextView imageText, @NonNull TextView imageTextMore,
      @NonNull MomentNineGridWraperGif imagesContainer, @NonNull RFrameLayout itemFlMusicComment,
      @NonNull ImageView itemIvMusicCommentMakeRoom, @NonNull RRelativeLayout itemRlMusicComment,
      @NonNull TextView itemTvMusicCommentName, @NonNull TextView itemTvMusicCommentUserName,
      @NonNull LinearLayout momentContentLayout,
      @NonNull MomentTranslateLayout momentTranslateLayout) {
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
  }

  @Override
  @NonNull
  public View getRoot() {
    // For an instance made by inflate, this is the caller's own parent, so detaching it or reusing
    // it also moves every other child that parent holds.
    return rootView;
  }

  @NonNull
  public static LayoutContentMusicCommentRelayLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation does not block a null at run time, so this check fails early with the
    // argument name. Without a parent, inflate would return a detached tree and bind would have no
    // root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the new views to parent, so its return value is
    // not needed. Calling it twice on the same parent adds a second copy of each view.
    inflater.inflate(R.layout.layout_content_music_comment_relay_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutContentMusicCommentRelayLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so it still holds the failing id when a break leaves
    // the block. For example, if image_text is found but image_text_more is not, id equals
    // R.id.image_text_more on exit.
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

      // Reached only after all ten lookups returned non-null, which is what allows every public
      // field to be marked non-null.
      return new LayoutContentMusicCommentRelayLayoutBinding(rootView, imageText, imageTextMore,
          imagesContainer, itemFlMusicComment, itemIvMusicCommentMakeRoom, itemRlMusicComment,
          itemTvMusicCommentName, itemTvMusicCommentUserName, momentContentLayout,
          momentTranslateLayout);
    }
    // getResourceName turns the int into a name of the form package:id/entry, so the message reads
    // like "Missing required view with ID: <package>:id/image_text_more". An id unknown to these
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
