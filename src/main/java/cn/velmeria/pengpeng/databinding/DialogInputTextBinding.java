/*
 * Binds the dialog_input_text layout to typed references: a clearable text field, a title and two
 * buttons under a RelativeLayout root. Both inflate overloads build the view tree and pass it to
 * bind. bind finds every required child by id and constructs the binding only if all four are
 * present; otherwise it throws a NullPointerException that names the missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class DialogInputTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearableEditText inputDialogEdt;

  @NonNull
  public final TextView inputDialogTitle;

  @NonNull
  public final Button textSearchRoomCancle;

  @NonNull
  public final Button textSearchRoomOk;

  private DialogInputTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearableEditText inputDialogEdt, @NonNull TextView inputDialogTitle,
      @NonNull Button textSearchRoomCancle, @NonNull Button textSearchRoomOk) {
    this.rootView = rootView;
    this.inputDialogEdt = inputDialogEdt;
    this.inputDialogTitle = inputDialogTitle;
    this.textSearchRoomCancle = textSearchRoomCancle;
    this.textSearchRoomOk = textSearchRoomOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching, so the inflater can create LayoutParams of the
    // parent's type, and the attaching is done by hand below. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order and each sets id first, so a break reports the earliest absent
    // view.
    missingId: {
      id = R.id.input_dialog_edt;
      ClearableEditText inputDialogEdt = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogEdt == null) {
        break missingId;
      }

      id = R.id.input_dialog_title;
      TextView inputDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogTitle == null) {
        break missingId;
      }

      id = R.id.text_search_room_cancle;
      Button textSearchRoomCancle = ViewBindings.findChildViewById(rootView, id);
      if (textSearchRoomCancle == null) {
        break missingId;
      }

      id = R.id.text_search_room_ok;
      Button textSearchRoomOk = ViewBindings.findChildViewById(rootView, id);
      if (textSearchRoomOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new DialogInputTextBinding((RelativeLayout) rootView, inputDialogEdt, inputDialogTitle,
          textSearchRoomCancle, textSearchRoomOk);
    }
    // Reached only through a break; getResourceName gives the id's full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
