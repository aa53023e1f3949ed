/*
 * Binds ui_text_edit: a LinearLayout root holding two ClearableEditText views and one TextView.
 * inflate builds the tree and passes its root to bind. bind looks up editor_multi_line_edit_text,
 * editor_num_of_char and editor_single_line_edit_text in that order. It returns a binding only
 * when all three exist, and otherwise throws for the first missing id.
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

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class UiTextEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both ClearableEditText fields must be that class or a subclass in the layout. A plain EditText
   * under either id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ClearableEditText editorMultiLineEditText;

  @NonNull
  public final TextView editorNumOfChar;

  @NonNull
  public final ClearableEditText editorSingleLineEditText;

  private UiTextEditBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText editorMultiLineEditText, @NonNull TextView editorNumOfChar,
      @NonNull ClearableEditText editorSingleLineEditText) {
    this.rootView = rootView;
    this.editorMultiLineEditText = editorMultiLineEditText;
    this.editorNumOfChar = editorNumOfChar;
    this.editorSingleLineEditText = editorSingleLineEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.ui_text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTextEditBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the exception names the earliest missing view in
    // this order.
    missingId: {
      id = R.id.editor_multi_line_edit_text;
      ClearableEditText editorMultiLineEditText = ViewBindings.findChildViewById(rootView, id);
      if (editorMultiLineEditText == null) {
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

      // The root must be a LinearLayout. Constructor arguments follow field order, with the
      // TextView between the two edit fields.
      return new UiTextEditBinding((LinearLayout) rootView, editorMultiLineEditText,
          editorNumOfChar, editorSingleLineEditText);
    }
    // Converts the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
