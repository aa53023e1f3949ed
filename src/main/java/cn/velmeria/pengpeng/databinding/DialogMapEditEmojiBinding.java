/*
 * Binds R.layout.dialog_map_edit_emoji, exposing a Button, an ImageView, an EditText, a
 * RecyclerView and a TextView found under a ConstraintLayout root. inflate creates the layout and
 * forwards its root to bind. bind looks up the five ids in turn, then either builds the instance
 * through the private constructor or throws with the name of the first missing id. The class sets
 * no listeners, text or adapters; it only holds references.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogMapEditEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final EditText emojiEditText;

  @NonNull
  public final RecyclerView emojiRecyclerView;

  @NonNull
  public final TextView tvTitle;

  private DialogMapEditEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView btnExit, @NonNull EditText emojiEditText,
      @NonNull RecyclerView emojiRecyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnExit = btnExit;
    this.emojiEditText = emojiEditText;
    this.emojiRecyclerView = emojiRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapEditEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapEditEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for LayoutParams and never attaches. When attachToParent is
    // true, addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_map_edit_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapEditEmojiBinding bind(@NonNull View rootView) {
    int id;
    // Each result is assigned to a typed local. A view found under the right id but of an
    // incompatible class therefore fails with ClassCastException at that assignment, not at the
    // break.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnExit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.emojiEditText;
      EditText emojiEditText = ViewBindings.findChildViewById(rootView, id);
      if (emojiEditText == null) {
        break missingId;
      }

      id = R.id.emojiRecyclerView;
      RecyclerView emojiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emojiRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogMapEditEmojiBinding((ConstraintLayout) rootView, btnConfirm, btnExit,
          emojiEditText, emojiRecyclerView, tvTitle);
    }
    // Runs only after a break. For example, a layout lacking emojiEditText stops at the third
    // lookup and the message names that id; btnConfirm and btnExit were already found but are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
