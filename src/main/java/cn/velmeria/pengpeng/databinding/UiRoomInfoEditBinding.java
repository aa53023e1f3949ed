/*
 * Gives typed access to the views of the room info edit layout, whose root must be a
 * ConstraintLayout. Both inflate overloads build the layout detached, optionally add it to a
 * parent, and pass the new root to bind. bind finds the seven required children by id and either
 * returns an instance holding them or throws, naming the first one missing.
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

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

import ui.recyclerview.custom.WrapHeightRecyclerView;

public final class UiRoomInfoEditBinding implements ViewBinding {
  /**
   * Stored as ConstraintLayout because bind casts the root to that type, which lets getRoot return
   * it without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WrapHeightRecyclerView customLabelRecyclerView;

  @NonNull
  public final TextView editorNumOfChar;

  @NonNull
  public final ClearableEditText editorSingleLineEditText;

  @NonNull
  public final WrapHeightRecyclerView systemLabelRecyclerView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvTitle;

  private UiRoomInfoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapHeightRecyclerView customLabelRecyclerView, @NonNull TextView editorNumOfChar,
      @NonNull ClearableEditText editorSingleLineEditText,
      @NonNull WrapHeightRecyclerView systemLabelRecyclerView, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.customLabelRecyclerView = customLabelRecyclerView;
    this.editorNumOfChar = editorNumOfChar;
    this.editorSingleLineEditText = editorSingleLineEditText;
    this.systemLabelRecyclerView = systemLabelRecyclerView;
    this.title1 = title1;
    this.title2 = title2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRoomInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root gets no layout params generated from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRoomInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so parent only supplies
    // layout params. Attaching is then done explicitly, so the new root, not the parent, is what
    // bind receives. parent must be non-null whenever attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.ui_room_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRoomInfoEditBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first child that is missing
    int id;
    // As in each lookup below, id is set first, so a failed lookup leaves its own id for the error
    // message.
    missingId: {
      id = R.id.customLabelRecyclerView;
      WrapHeightRecyclerView customLabelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customLabelRecyclerView == null) {
        break missingId;
      }

      id = R.id.editor_num_of_char;
      TextView editorNumOfChar = ViewBindings.findChildViewById(rootView, id);
      if (editorNumOfChar == null) {
        break missingId;
      }

      id = R.id.editor_single_line_edit_text;
      ClearableEditText editorSingleLineEditText = ViewBindings.findChildViewById(rootView, id);
      if (editorSingleLineEditText == null) {
        break missingId;
      }

      id = R.id.systemLabelRecyclerView;
      WrapHeightRecyclerView systemLabelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (systemLabelRecyclerView == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view error.
      return new UiRoomInfoEditBinding((ConstraintLayout) rootView, customLabelRecyclerView,
          editorNumOfChar, editorSingleLineEditText, systemLabelRecyclerView, title1, title2,
          tvTitle);
    }
    // For example, if tv_title is the only absent child, the first six lookups pass, id ends as
    // R.id.tv_title, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
