/*
 * Binds the dialog_my_focus layout: its RelativeLayout root and three TextViews. inflate creates
 * the layout and passes the root to bind. bind resolves cancel, cancel_focus and
 * close_focus_remind in that order, builds the binding only if all three exist, and otherwise
 * throws a NullPointerException naming the first absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogMyFocusBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final TextView cancel;

@NonNull
public final TextView cancelFocus;

@NonNull
public final TextView closeFocusRemind;

/**
 * Private constructor. Its only caller is bind, after all three lookups have returned non-null
 * views.
 */
private DialogMyFocusBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
    @NonNull TextView cancelFocus, @NonNull TextView closeFocusRemind) {
  this.rootView = rootView;
  this.cancel = cancel;
  this.cancelFocus = cancelFocus;
  this.closeFocusRemind = closeFocusRemind;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogMyFocusBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogMyFocusBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The layout is inflated detached, so the returned view is the layout root. A given parent
  // contributes layout params, and addView attaches the root only when attachToParent is true,
  // which requires a non-null parent.
  View root = inflater.inflate(R.layout.dialog_my_focus, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogMyFocusBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first missing view.
  int id;
  missingId: {
    // The check order sets which id is reported. If both cancel and close_focus_remind are
    // missing, id holds R.id.cancel at the break.
    id = R.id.cancel;
    TextView cancel = ViewBindings.findChildViewById(rootView, id);
    if (cancel == null) {
      break missingId;
    }

    id = R.id.cancel_focus;
    TextView cancelFocus = ViewBindings.findChildViewById(rootView, id);
    if (cancelFocus == null) {
      break missingId;
    }

    id = R.id.close_focus_remind;
    TextView closeFocusRemind = ViewBindings.findChildViewById(rootView, id);
    if (closeFocusRemind == null) {
      break missingId;
    }

    // The root cast happens only after every lookup succeeds. A root that is not a RelativeLayout
    // then throws ClassCastException.
    return new DialogMyFocusBinding((RelativeLayout) rootView, cancel, cancelFocus,
        closeFocusRemind);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
