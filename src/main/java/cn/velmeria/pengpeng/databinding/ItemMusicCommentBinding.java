/*
 * Binds a music comment row that shows an avatar, a user name, a date and linked content text. It
 * also holds a like icon with its count, a reply count with an arrow, a reply-to-me icon, and the
 * layouts grouping them. Inflate creates the row and defers to bind, which resolves eleven child
 * ids one after another. Bind builds the binding only when all eleven exist and otherwise throws,
 * naming the first missing id. The ConstraintLayout root is exposed twice, through getRoot() and
 * through musicCommentRoot, and both hold the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

import moment.widget.MomentLinkTextView;

public final class ItemMusicCommentBinding implements ViewBinding {
  /**
   * Kept for getRoot; after bind this is the identical object stored in musicCommentRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MomentLinkTextView musicCommentContentText;

  @NonNull
  public final TextView musicCommentDate;

  @NonNull
  public final ImageView musicCommentLike;

  @NonNull
  public final TextView musicCommentLikeCountText;

  @NonNull
  public final ImageView musicCommentReplyCountArrow;

  @NonNull
  public final LinearLayout musicCommentReplyCountRoot;

  @NonNull
  public final ImageView musicCommentReplyMeIcon;

  /**
   * This is not found by id; bind fills it with the root itself, so changes made through this
   * field apply to the whole row.
   */
  @NonNull
  public final ConstraintLayout musicCommentRoot;

  /**
   * The avatar view is stored as found; no image is loaded or set in this class.
   */
  @NonNull
  public final CircleWebImageProxyView musicCommentUserAvatar;

  @NonNull
  public final TextView musicCommentUserName;

  /**
   * musicLikeRoot and musicCommentLike are separate lookups; bind confirms that both exist under
   * the root, but not that one contains the other.
   */
  @NonNull
  public final LinearLayout musicLikeRoot;

  @NonNull
  public final TextView musicReplyCountText;

  /**
   * Parameters follow the alphabetical order of the field names, and bind passes its arguments in
   * that same order. Adding a view therefore means editing the fields, this signature and the call
   * in bind together.
   */
  private ItemMusicCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MomentLinkTextView musicCommentContentText, @NonNull TextView musicCommentDate,
      @NonNull ImageView musicCommentLike, @NonNull TextView musicCommentLikeCountText,
      @NonNull ImageView musicCommentReplyCountArrow,
      @NonNull LinearLayout musicCommentReplyCountRoot,
      @NonNull ImageView musicCommentReplyMeIcon, @NonNull ConstraintLayout musicCommentRoot,
      @NonNull CircleWebImageProxyView musicCommentUserAvatar,
      @NonNull TextView musicCommentUserName, @NonNull LinearLayout musicLikeRoot,
      @NonNull TextView musicReplyCountText) {
    this.rootView = rootView;
    this.musicCommentContentText = musicCommentContentText;
    this.musicCommentDate = musicCommentDate;
    this.musicCommentLike = musicCommentLike;
    this.musicCommentLikeCountText = musicCommentLikeCountText;
    this.musicCommentReplyCountArrow = musicCommentReplyCountArrow;
    this.musicCommentReplyCountRoot = musicCommentReplyCountRoot;
    this.musicCommentReplyMeIcon = musicCommentReplyMeIcon;
    this.musicCommentRoot = musicCommentRoot;
    this.musicCommentUserAvatar = musicCommentUserAvatar;
    this.musicCommentUserName = musicCommentUserName;
    this.musicLikeRoot = musicLikeRoot;
    this.musicReplyCountText = musicReplyCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the row itself rather than the parent, which is what bind
    // expects; attaching, if asked for, happens just below.
    View root = inflater.inflate(R.layout.item_music_comment, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // The eleven lookups run in the same alphabetical order as the fields, and the first id not
    // found ends the block.
    missingId: {
      id = R.id.music_comment_content_text;
      MomentLinkTextView musicCommentContentText = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentContentText == null) {
        break missingId;
      }

      id = R.id.music_comment_date;
      TextView musicCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentDate == null) {
        break missingId;
      }

      id = R.id.music_comment_like;
      ImageView musicCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentLike == null) {
        break missingId;
      }

      id = R.id.music_comment_like_count_text;
      TextView musicCommentLikeCountText = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentLikeCountText == null) {
        break missingId;
      }

      id = R.id.music_comment_reply_count_arrow;
      ImageView musicCommentReplyCountArrow = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentReplyCountArrow == null) {
        break missingId;
      }

      id = R.id.music_comment_reply_count_root;
      LinearLayout musicCommentReplyCountRoot = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentReplyCountRoot == null) {
        break missingId;
      }

      id = R.id.music_comment_reply_me_icon;
      ImageView musicCommentReplyMeIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentReplyMeIcon == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup. Because the cast sits here, a root that
      // is not a ConstraintLayout throws ClassCastException before the avatar lookup, even if a
      // later id is also missing.
      ConstraintLayout musicCommentRoot = (ConstraintLayout) rootView;

      id = R.id.music_comment_user_avatar;
      CircleWebImageProxyView musicCommentUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentUserAvatar == null) {
        break missingId;
      }

      id = R.id.music_comment_user_name;
      TextView musicCommentUserName = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentUserName == null) {
        break missingId;
      }

      id = R.id.music_like_root;
      LinearLayout musicLikeRoot = ViewBindings.findChildViewById(rootView, id);
      if (musicLikeRoot == null) {
        break missingId;
      }

      id = R.id.music_reply_count_text;
      TextView musicReplyCountText = ViewBindings.findChildViewById(rootView, id);
      if (musicReplyCountText == null) {
        break missingId;
      }

      // rootView is cast again here; the result is the same object already held in
      // musicCommentRoot.
      return new ItemMusicCommentBinding((ConstraintLayout) rootView, musicCommentContentText,
          musicCommentDate, musicCommentLike, musicCommentLikeCountText, musicCommentReplyCountArrow,
          musicCommentReplyCountRoot, musicCommentReplyMeIcon, musicCommentRoot, musicCommentUserAvatar,
          musicCommentUserName, musicLikeRoot, musicReplyCountText);
    }
    // Example: if only music_like_root is absent, the first nine lookups (content text through
    // user name) pass, the tenth returns null, and the message names music_like_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
