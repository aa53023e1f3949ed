/*
 * Holds typed references to the views of the music collection create dialog layout. inflate builds
 * the layout and passes the root to bind. bind finds each required child by id in a fixed order,
 * then either builds the binding or throws a NullPointerException naming the first id it could not
 * find. The root must be a ConstraintLayout, and here no field other than rootView refers to it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, after
 * all lookups succeed.
 */
public final class ChatRoomMusicCollectCreateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonDialogExit;

  @NonNull
  public final TextView musicCollectCreateName;

  /**
   * The view with this id must be a ClearableEditText or a subclass, or the assignment cast in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ClearableEditText musicCollectNameEdit;

  @NonNull
  public final Button musicCollectNameEditCancel;

  @NonNull
  public final Button musicCollectNameEditOk;

  private ChatRoomMusicCollectCreateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonDialogExit, @NonNull TextView musicCollectCreateName,
      @NonNull ClearableEditText musicCollectNameEdit,
      @NonNull Button musicCollectNameEditCancel, @NonNull Button musicCollectNameEditOk) {
    this.rootView = rootView;
    this.commonDialogExit = commonDialogExit;
    this.musicCollectCreateName = musicCollectCreateName;
    this.musicCollectNameEdit = musicCollectNameEdit;
    this.musicCollectNameEditCancel = musicCollectNameEditCancel;
    this.musicCollectNameEditOk = musicCollectNameEditOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomMusicCollectCreateDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomMusicCollectCreateDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined here so the returned view is the dialog's own root, not parent;
    // parent only supplies layout parameters, and addView below does the attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_room_music_collect_create_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomMusicCollectCreateDialogBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the id of the view that was not found.
    int id;
    // id is set before each search, so a break leaves it holding the id that was not found, and
    // the later lookups are skipped.
    missingId: {
      id = R.id.common_dialog_exit;
      ImageView commonDialogExit = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogExit == null) {
        break missingId;
      }

      id = R.id.music_collect_create_name;
      TextView musicCollectCreateName = ViewBindings.findChildViewById(rootView, id);
      if (musicCollectCreateName == null) {
        break missingId;
      }

      id = R.id.music_collect_name_edit;
      ClearableEditText musicCollectNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (musicCollectNameEdit == null) {
        break missingId;
      }

      id = R.id.music_collect_name_edit_cancel;
      Button musicCollectNameEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (musicCollectNameEditCancel == null) {
        break missingId;
      }

      id = R.id.music_collect_name_edit_ok;
      Button musicCollectNameEditOk = ViewBindings.findChildViewById(rootView, id);
      if (musicCollectNameEditOk == null) {
        break missingId;
      }

      // Reached only once all lookups succeed; the root cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ChatRoomMusicCollectCreateDialogBinding((ConstraintLayout) rootView,
          commonDialogExit, musicCollectCreateName, musicCollectNameEdit,
          musicCollectNameEditCancel, musicCollectNameEditOk);
    }
    // For a dialog layout with no OK button, this yields a name ending in
    // id/music_collect_name_edit_ok, which the exception below reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
