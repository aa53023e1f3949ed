/*
 * Wraps the view_single_match_button layout, whose root is a RelativeLayout, in an object that
 * exposes its three required children as final fields. Callers either inflate a fresh tree,
 * optionally adding it to a parent, or call bind on an existing root. Both paths run the same
 * sequential id checks. A failed check throws a NullPointerException naming the first id not
 * found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import call.singlematch.widget.SingleMatchLineView;

import cn.velmeria.pengpeng.R;

public final class ViewSingleMatchButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSingleMatchAcc;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SingleMatchLineView lineView;

  private ViewSingleMatchButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btSingleMatchAcc, @NonNull ImageView ivBg,
      @NonNull SingleMatchLineView lineView) {
    this.rootView = rootView;
    this.btSingleMatchAcc = btSingleMatchAcc;
    this.ivBg = ivBg;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleMatchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleMatchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_single_match_button, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleMatchButtonBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the error path after it can read whichever id
    // was assigned last.
    int id;
    missingId: {
      id = R.id.bt_single_match_acc;
      Button btSingleMatchAcc = ViewBindings.findChildViewById(rootView, id);
      if (btSingleMatchAcc == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.lineView;
      SingleMatchLineView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so every field of the new instance is
      // non-null, as the annotations state.
      return new ViewSingleMatchButtonBinding((RelativeLayout) rootView, btSingleMatchAcc, ivBg,
          lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
