/*
 * Binds the dialog_music_comment_delete layout: its LinearLayout root, also exposed as llBg, and
 * two TextViews. inflate creates the layout and passes its root to bind. bind resolves the two
 * text views in order and throws a NullPointerException naming the first id it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogMusicCommentDeleteBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final LinearLayout llBg;

@NonNull
public final TextView musicCommentDelete;

@NonNull
public final TextView musicCommentReportCancel;

private DialogMusicCommentDeleteBinding(@NonNull LinearLayout rootView,
    @NonNull LinearLayout llBg, @NonNull TextView musicCommentDelete,
    @NonNull TextView musicCommentReportCancel) {
  // rootView and llBg receive the same object from bind, so getRoot() and llBg always refer to one
  // view.
  this.rootView = rootView;
  this.llBg = llBg;
  this.musicCommentDelete = musicCommentDelete;
  this.musicCommentReportCancel = musicCommentReportCancel;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogMusicCommentDeleteBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogMusicCommentDeleteBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot false keeps the returned view as the layout root, and a given parent only
  // supplies layout params. addView attaches the view when asked, which needs a non-null parent.
  View root = inflater.inflate(R.layout.dialog_music_comment_delete, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogMusicCommentDeleteBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first missing view.
  int id;
  missingId: {
    // llBg needs no lookup because it is the root itself. A root that is not a LinearLayout fails
    // here with ClassCastException before any id is checked.
    LinearLayout llBg = (LinearLayout) rootView;

    id = R.id.music_comment_delete;
    TextView musicCommentDelete = ViewBindings.findChildViewById(rootView, id);
    if (musicCommentDelete == null) {
      break missingId;
    }

    id = R.id.music_comment_report_cancel;
    TextView musicCommentReportCancel = ViewBindings.findChildViewById(rootView, id);
    if (musicCommentReportCancel == null) {
      break missingId;
    }

    return new DialogMusicCommentDeleteBinding((LinearLayout) rootView, llBg, musicCommentDelete,
        musicCommentReportCancel);
  }
  // id still holds the id being looked up at the break. For example, it is
  // music_comment_report_cancel when only that view is absent.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
