/*
 * Binds the dialog_music_comment_report layout: a LinearLayout root, also exposed as llBg, a
 * cancel TextView and a FrameLayout. inflate only creates the layout and defers to bind. bind
 * checks the cancel view first, then the frame, and throws a NullPointerException naming the first
 * id missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogMusicCommentReportBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final LinearLayout llBg;

@NonNull
public final TextView musicCommentReportCancel;

@NonNull
public final FrameLayout musicCommentReportRoot;

private DialogMusicCommentReportBinding(@NonNull LinearLayout rootView,
    @NonNull LinearLayout llBg, @NonNull TextView musicCommentReportCancel,
    @NonNull FrameLayout musicCommentReportRoot) {
  // bind passes the same root for rootView and llBg, so both fields point to one LinearLayout.
  this.rootView = rootView;
  this.llBg = llBg;
  this.musicCommentReportCancel = musicCommentReportCancel;
  this.musicCommentReportRoot = musicCommentReportRoot;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogMusicCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogMusicCommentReportBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // With attachToRoot false the inflater returns the layout's root, not parent. A given parent
  // still sets its layout params. Attaching happens only through addView, so attachToParent true
  // requires a non-null parent.
  View root = inflater.inflate(R.layout.dialog_music_comment_report, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogMusicCommentReportBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first missing view.
  int id;
  missingId: {
    // The cast runs before any lookup, so a wrong root type fails with ClassCastException rather
    // than the missing-view error.
    LinearLayout llBg = (LinearLayout) rootView;

    id = R.id.music_comment_report_cancel;
    TextView musicCommentReportCancel = ViewBindings.findChildViewById(rootView, id);
    if (musicCommentReportCancel == null) {
      break missingId;
    }

    // Looked up after the cancel view, so when both are missing the message names
    // music_comment_report_cancel.
    id = R.id.music_comment_report_root;
    FrameLayout musicCommentReportRoot = ViewBindings.findChildViewById(rootView, id);
    if (musicCommentReportRoot == null) {
      break missingId;
    }

    return new DialogMusicCommentReportBinding((LinearLayout) rootView, llBg,
        musicCommentReportCancel, musicCommentReportRoot);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
