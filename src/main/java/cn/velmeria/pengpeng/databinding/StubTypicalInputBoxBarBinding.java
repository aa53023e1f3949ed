/*
 * Binds the stub_typical_input_box_bar layout: a LinearLayout bar holding left, center and right
 * shortcut containers, plus an edit bar with an EmojiEditText and a tips TextView. The inflate
 * overloads create the view and hand it to bind. bind casts the root, finds six children by id,
 * and stores them with the root in final fields. The root is exposed twice, through getRoot and as
 * inputBoxBar.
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

import common.widget.EmojiEditText;

public final class StubTypicalInputBoxBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView, taken by cast rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout inputBoxBar;

  @NonNull
  public final LinearLayout inputBoxCenterShortcut;

  @NonNull
  public final LinearLayout inputBoxEditBar;

  @NonNull
  public final EmojiEditText inputBoxEditText;

  @NonNull
  public final TextView inputBoxEditTips;

  @NonNull
  public final LinearLayout inputBoxLeftShortcut;

  @NonNull
  public final LinearLayout inputBoxRightShortcut;

  private StubTypicalInputBoxBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inputBoxBar, @NonNull LinearLayout inputBoxCenterShortcut,
      @NonNull LinearLayout inputBoxEditBar, @NonNull EmojiEditText inputBoxEditText,
      @NonNull TextView inputBoxEditTips, @NonNull LinearLayout inputBoxLeftShortcut,
      @NonNull LinearLayout inputBoxRightShortcut) {
    this.rootView = rootView;
    this.inputBoxBar = inputBoxBar;
    this.inputBoxCenterShortcut = inputBoxCenterShortcut;
    this.inputBoxEditBar = inputBoxEditBar;
    this.inputBoxEditText = inputBoxEditText;
    this.inputBoxEditTips = inputBoxEditTips;
    this.inputBoxLeftShortcut = inputBoxLeftShortcut;
    this.inputBoxRightShortcut = inputBoxRightShortcut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubTypicalInputBoxBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubTypicalInputBoxBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the view detached while still using the parent's layout
    // parameters. It is added only when attachToParent is true, so that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.stub_typical_input_box_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubTypicalInputBoxBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child could be reported.
      LinearLayout inputBoxBar = (LinearLayout) rootView;

      // Order matters only for reporting: the first absent id among these six is the one named.
      // For example, if the center shortcut is missing, id stays R.id.input_box_center_shortcut
      // and no later ids are checked.
      id = R.id.input_box_center_shortcut;
      LinearLayout inputBoxCenterShortcut = ViewBindings.findChildViewById(rootView, id);
      if (inputBoxCenterShortcut == null) {
        break missingId;
      }

      id = R.id.input_box_edit_bar;
      LinearLayout inputBoxEditBar = ViewBindings.findChildViewById(rootView, id);
      if (inputBoxEditBar == null) {
        break missingId;
      }

      id = R.id.input_box_edit_text;
      EmojiEditText inputBoxEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputBoxEditText == null) {
        break missingId;
      }

      id = R.id.input_box_edit_tips;
      TextView inputBoxEditTips = ViewBindings.findChildViewById(rootView, id);
      if (inputBoxEditTips == null) {
        break missingId;
      }

      id = R.id.input_box_left_shortcut;
      LinearLayout inputBoxLeftShortcut = ViewBindings.findChildViewById(rootView, id);
      if (inputBoxLeftShortcut == null) {
        break missingId;
      }

      id = R.id.input_box_right_shortcut;
      LinearLayout inputBoxRightShortcut = ViewBindings.findChildViewById(rootView, id);
      if (inputBoxRightShortcut == null) {
        break missingId;
      }

      return new StubTypicalInputBoxBarBinding((LinearLayout) rootView, inputBoxBar,
          inputBoxCenterShortcut, inputBoxEditBar, inputBoxEditText, inputBoxEditTips,
          inputBoxLeftShortcut, inputBoxRightShortcut);
    }
    // This line is reached only through a break, so id always holds the failed lookup here. The
    // exception text ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
