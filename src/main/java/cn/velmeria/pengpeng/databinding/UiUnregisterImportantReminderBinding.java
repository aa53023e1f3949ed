/*
 * Binds the ui_unregister_important_reminder layout: one button and five text views under a
 * ConstraintLayout root. inflate creates the tree and calls bind. bind resolves all six children
 * by id, in declaration order, before it constructs the holder. If any child is missing, it throws
 * an exception naming the first id that failed, so callers never receive a binding with a null
 * field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiUnregisterImportantReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button importantReminderOkBtn;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView textTips0;

  @NonNull
  public final TextView textTips1;

  @NonNull
  public final TextView textTips2;

  @NonNull
  public final TextView textTips3;

  private UiUnregisterImportantReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button importantReminderOkBtn, @NonNull TextView textTips,
      @NonNull TextView textTips0, @NonNull TextView textTips1, @NonNull TextView textTips2,
      @NonNull TextView textTips3) {
    this.rootView = rootView;
    this.importantReminderOkBtn = importantReminderOkBtn;
    this.textTips = textTips;
    this.textTips0 = textTips0;
    this.textTips1 = textTips1;
    this.textTips2 = textTips2;
    this.textTips3 = textTips3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiUnregisterImportantReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiUnregisterImportantReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.ui_unregister_important_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiUnregisterImportantReminderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Because id is reassigned before every lookup and each null breaks out at once, the exception
    // reports the first gap only. For example, if text_tips_1 and text_tips_3 are both absent,
    // only text_tips_1 is named, because the search stops there.
    missingId: {
      id = R.id.important_reminder_ok_btn;
      Button importantReminderOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (importantReminderOkBtn == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      // text_tips and text_tips_0 are separate ids, so both must exist in the layout for bind to
      // succeed.
      id = R.id.text_tips_0;
      TextView textTips0 = ViewBindings.findChildViewById(rootView, id);
      if (textTips0 == null) {
        break missingId;
      }

      id = R.id.text_tips_1;
      TextView textTips1 = ViewBindings.findChildViewById(rootView, id);
      if (textTips1 == null) {
        break missingId;
      }

      id = R.id.text_tips_2;
      TextView textTips2 = ViewBindings.findChildViewById(rootView, id);
      if (textTips2 == null) {
        break missingId;
      }

      id = R.id.text_tips_3;
      TextView textTips3 = ViewBindings.findChildViewById(rootView, id);
      if (textTips3 == null) {
        break missingId;
      }

      // Reached only after all six lookups return views; the root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new UiUnregisterImportantReminderBinding((ConstraintLayout) rootView,
          importantReminderOkBtn, textTips, textTips0, textTips1, textTips2, textTips3);
    }
    // Executed only after a break, converting the recorded numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
