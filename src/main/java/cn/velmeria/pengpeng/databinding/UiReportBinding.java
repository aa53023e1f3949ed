/*
 * Binds the ui_report layout, whose LinearLayout root must contain the submit and tips TextViews.
 * inflate builds the tree and hands it to bind, which checks submit and then tips before
 * constructing the binding, so a new instance never holds a null field.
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

public final class UiReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tips;

  private UiReportBinding(@NonNull LinearLayout rootView, @NonNull TextView submit,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.submit = submit;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToParent false, so a null parent is allowed here; the
    // later addView does the attaching and needs a parent when the flag is true.
    View root = inflater.inflate(R.layout.ui_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiReportBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new UiReportBinding((LinearLayout) rootView, submit, tips);
    }
    // If submit is present but tips is not, id holds R.id.tips at the break, so the thrown message
    // names tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
