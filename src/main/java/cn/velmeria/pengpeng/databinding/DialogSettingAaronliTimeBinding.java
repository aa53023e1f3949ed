/*
 * Holds typed references to the dialog_setting_aaronli_time layout: a TextView and two PickerViews
 * under a LinearLayout root. inflate delegates to bind, which checks the three children by id and
 * throws a NullPointerException naming the first one missing, so every field of a returned binding
 * is non-null.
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

import setting.widget.PickerView;

public final class DialogSettingAaronliTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogAaronLiBtn;

  @NonNull
  public final PickerView dialogAaronLiEndTime;

  @NonNull
  public final PickerView dialogAaronLiStartTime;

  /**
   * Private; bind is the only caller.
   */
  private DialogSettingAaronliTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogAaronLiBtn, @NonNull PickerView dialogAaronLiEndTime,
      @NonNull PickerView dialogAaronLiStartTime) {
    this.rootView = rootView;
    this.dialogAaronLiBtn = dialogAaronLiBtn;
    this.dialogAaronLiEndTime = dialogAaronLiEndTime;
    this.dialogAaronLiStartTime = dialogAaronLiStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingAaronliTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingAaronliTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches the root, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_setting_aaronli_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingAaronliTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Checked first, so this is the view reported when it and a picker are both absent.
      id = R.id.dialog_aaronLi_btn;
      TextView dialogAaronLiBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogAaronLiBtn == null) {
        break missingId;
      }

      // The end-time picker is looked up before the start-time picker, the same order as the
      // constructor parameters.
      id = R.id.dialog_aaronLi_end_time;
      PickerView dialogAaronLiEndTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogAaronLiEndTime == null) {
        break missingId;
      }

      id = R.id.dialog_aaronLi_start_time;
      PickerView dialogAaronLiStartTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogAaronLiStartTime == null) {
        break missingId;
      }

      // The root cast happens after all lookups; a root that is not a LinearLayout throws
      // ClassCastException.
      return new DialogSettingAaronliTimeBinding((LinearLayout) rootView, dialogAaronLiBtn,
          dialogAaronLiEndTime, dialogAaronLiStartTime);
    }
    // id holds the resource of the failed lookup, which getResourceName turns into its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
