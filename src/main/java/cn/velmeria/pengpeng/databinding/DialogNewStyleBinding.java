/*
 * Binds the dialog_new_style layout: a LinearLayout root with title, content and two button
 * TextViews. inflate creates the layout and passes its root to bind. bind looks up dialog_cont,
 * dialog_title, left_btn and right_btn in that order and throws a NullPointerException naming the
 * first id not found, so a binding exists only when all four views are present.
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

public final class DialogNewStyleBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView dialogCont;

@NonNull
public final TextView dialogTitle;

@NonNull
public final TextView leftBtn;

@NonNull
public final TextView rightBtn;

private DialogNewStyleBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCont,
    @NonNull TextView dialogTitle, @NonNull TextView leftBtn, @NonNull TextView rightBtn) {
  this.rootView = rootView;
  this.dialogCont = dialogCont;
  this.dialogTitle = dialogTitle;
  this.leftBtn = leftBtn;
  this.rightBtn = rightBtn;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogNewStyleBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogNewStyleBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot false makes inflate return the layout root instead of parent, while parent, if
  // given, supplies layout params. addView then attaches the root when asked, so attachToParent
  // true needs a non-null parent.
  View root = inflater.inflate(R.layout.dialog_new_style, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogNewStyleBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first missing view.
  int id;
  missingId: {
    // Content is checked before title, so a layout missing both reports dialog_cont.
    id = R.id.dialog_cont;
    TextView dialogCont = ViewBindings.findChildViewById(rootView, id);
    if (dialogCont == null) {
      break missingId;
    }

    id = R.id.dialog_title;
    TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
    if (dialogTitle == null) {
      break missingId;
    }

    id = R.id.left_btn;
    TextView leftBtn = ViewBindings.findChildViewById(rootView, id);
    if (leftBtn == null) {
      break missingId;
    }

    id = R.id.right_btn;
    TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
    if (rightBtn == null) {
      break missingId;
    }

    // Reached only after all four lookups succeed. The cast then throws ClassCastException if the
    // root is not a LinearLayout.
    return new DialogNewStyleBinding((LinearLayout) rootView, dialogCont, dialogTitle, leftBtn,
        rightBtn);
  }
  // getResourceName gives the full resource name of the id left from the failed step.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
