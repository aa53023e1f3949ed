/*
 * Binds the item_my_music_comment_record layout: a ConstraintLayout root holding a
 * MomentLinkTextView for the comment body and plain text views for the music name, player name and
 * date. inflate builds the hierarchy and passes it to bind. bind finds each child by its
 * snake_case layout id, stores it under the camel-case field name and calls the private
 * constructor only when all four were found. A missing child ends binding with a
 * NullPointerException naming that id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import moment.widget.MomentLinkTextView;

public final class ItemMyMusicCommentRecordBinding implements ViewBinding {
  /**
   * The inflated layout's top view, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's MomentLinkTextView, so the view with this id must be that class for the
   * lookup to succeed.
   */
  @NonNull
  public final MomentLinkTextView commentRecordContentText;

  @NonNull
  public final TextView commentRecordMusicName;

  @NonNull
  public final TextView commentRecordPlayerName;

  @NonNull
  public final TextView musicCommentRecordDate;

  private ItemMyMusicCommentRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MomentLinkTextView commentRecordContentText,
      @NonNull TextView commentRecordMusicName, @NonNull TextView commentRecordPlayerName,
      @NonNull TextView musicCommentRecordDate) {
    this.rootView = rootView;
    this.commentRecordContentText = commentRecordContentText;
    this.commentRecordMusicName = commentRecordMusicName;
    this.commentRecordPlayerName = commentRecordPlayerName;
    this.musicCommentRecordDate = musicCommentRecordDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMusicCommentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMusicCommentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the binding rooted at the inflated view.
    // With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_my_music_comment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMusicCommentRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Lookup order is content text, music name, player name, date, matching the constructor's
    // parameter order.
    missingId: {
      // The snake_case id comment_record_content_text maps to the field commentRecordContentText;
      // the other three ids follow the same rule.
      id = R.id.comment_record_content_text;
      MomentLinkTextView commentRecordContentText = ViewBindings.findChildViewById(rootView, id);
      if (commentRecordContentText == null) {
        break missingId;
      }

      id = R.id.comment_record_music_name;
      TextView commentRecordMusicName = ViewBindings.findChildViewById(rootView, id);
      if (commentRecordMusicName == null) {
        break missingId;
      }

      id = R.id.comment_record_player_name;
      TextView commentRecordPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (commentRecordPlayerName == null) {
        break missingId;
      }

      id = R.id.music_comment_record_date;
      TextView musicCommentRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentRecordDate == null) {
        break missingId;
      }

      // Reached only with all four children found; a root that is not a ConstraintLayout fails
      // this cast.
      return new ItemMyMusicCommentRecordBinding((ConstraintLayout) rootView,
          commentRecordContentText, commentRecordMusicName, commentRecordPlayerName,
          musicCommentRecordDate);
    }
    // If both music name and date are missing, the message names only comment_record_music_name,
    // the first failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
