/*
 * Wraps the item_music_comment_reply layout, a ConstraintLayout root holding reply text, a date,
 * two icons, two user names and a round avatar, and hands callers a typed reference to each of
 * those views. Both inflate methods turn the layout resource into views and pass the root to bind,
 * which looks up every child by id and builds the binding in one step. bind can also be called
 * alone on a view tree inflated elsewhere. Once built, the binding holds final references, so
 * callers need no further lookups.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

import moment.widget.MomentLinkTextView;

public final class ItemMusicCommentReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MomentLinkTextView musicCommentContentText;

  @NonNull
  public final TextView musicCommentReplyDate;

  @NonNull
  public final ImageView musicCommentReplyMeIcon;

  @NonNull
  public final ImageView musicCommentReplyNameArrow;

  @NonNull
  public final TextView musicCommentReplyOtherUserName;

  /**
   * Refers to the same ConstraintLayout object as rootView, not to a child, so getRoot() and this
   * field return the same view.
   */
  @NonNull
  public final ConstraintLayout musicCommentReplyRoot;

  @NonNull
  public final CircleWebImageProxyView musicCommentReplyUserAvatar;

  @NonNull
  public final TextView musicCommentReplyUserName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemMusicCommentReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MomentLinkTextView musicCommentContentText,
      @NonNull TextView musicCommentReplyDate, @NonNull ImageView musicCommentReplyMeIcon,
      @NonNull ImageView musicCommentReplyNameArrow,
      @NonNull TextView musicCommentReplyOtherUserName,
      @NonNull ConstraintLayout musicCommentReplyRoot,
      @NonNull CircleWebImageProxyView musicCommentReplyUserAvatar,
      @NonNull TextView musicCommentReplyUserName) {
    this.rootView = rootView;
    this.musicCommentContentText = musicCommentContentText;
    this.musicCommentReplyDate = musicCommentReplyDate;
    this.musicCommentReplyMeIcon = musicCommentReplyMeIcon;
    this.musicCommentReplyNameArrow = musicCommentReplyNameArrow;
    this.musicCommentReplyOtherUserName = musicCommentReplyOtherUserName;
    this.musicCommentReplyRoot = musicCommentReplyRoot;
    this.musicCommentReplyUserAvatar = musicCommentReplyUserAvatar;
    this.musicCommentReplyUserName = musicCommentReplyUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting a non-null
    // parent supply layout params for the root; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_music_comment_reply, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so the caller must give a non-null parent in that
      // case; the one-argument overload passes false and never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicCommentReplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: if the content text and the user name were both missing,
      // the message names music_comment_content_text, since the block exits at the first null.
      id = R.id.music_comment_content_text;
      MomentLinkTextView musicCommentContentText = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentContentText == null) {
        break missingId;
      }

      id = R.id.music_comment_reply_date;
      TextView musicCommentReplyDate = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentReplyDate == null) {
        break missingId;
      }

      id = R.id.music_comment_reply_me_icon;
      ImageView musicCommentReplyMeIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentReplyMeIcon == null) {
        break missingId;
      }

      id = R.id.music_comment_reply_name_arrow;
      ImageView musicCommentReplyNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentReplyNameArrow == null) {
        break missingId;
      }

      id = R.id.music_comment_reply_other_user_name;
      TextView musicCommentReplyOtherUserName = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentReplyOtherUserName == null) {
        break missingId;
      }

      // The root is not searched for, because the child lookup scans only descendants; it is cast
      // instead, and a root of another type fails here with ClassCastException rather than with
      // the missing-view message.
      ConstraintLayout musicCommentReplyRoot = (ConstraintLayout) rootView;

      id = R.id.music_comment_reply_user_avatar;
      CircleWebImageProxyView musicCommentReplyUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentReplyUserAvatar == null) {
        break missingId;
      }

      id = R.id.music_comment_reply_user_name;
      TextView musicCommentReplyUserName = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentReplyUserName == null) {
        break missingId;
      }

      return new ItemMusicCommentReplyBinding((ConstraintLayout) rootView,
          musicCommentContentText, musicCommentReplyDate, musicCommentReplyMeIcon,
          musicCommentReplyNameArrow, musicCommentReplyOtherUserName, musicCommentReplyRoot,
          musicCommentReplyUserAvatar, musicCommentReplyUserName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
