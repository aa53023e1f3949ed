/*
 * Binds the view_sys_forbid_dialog layout, whose root must be a LinearLayout, to fields for its
 * time and tip children. Both inflate overloads build a detached root first and then hand it to
 * bind. bind checks the two children and either returns the binding or throws, naming the first
 * missing ID.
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

import common.widget.TimerText;

public final class ViewSysForbidDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimerText time;

  @NonNull
  public final TextView tip;

  private ViewSysForbidDialogBinding(@NonNull LinearLayout rootView, @NonNull TimerText time,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.time = time;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSysForbidDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSysForbidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attachment is done separately
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sys_forbid_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSysForbidDialogBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and its ID is reported.
    int id;
    // If time is missing, tip is never looked up and the message names R.id.time.
    missingId: {
      id = R.id.time;
      TimerText time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The cast comes last, after both children are found. A root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ViewSysForbidDialogBinding((LinearLayout) rootView, time, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
