/*
 * Binds the view_single_match_report_dialog layout, a LinearLayout root containing a RadioGroup
 * and two RadioButtons, to typed fields. inflate creates the tree without attaching it, optionally
 * adds it to the given parent, and passes the root to bind. bind looks up the three ids in order.
 * It throws a NullPointerException naming the first one it cannot find, so a returned instance
 * always has all three views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewSingleMatchReportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbPornography;

  @NonNull
  public final RadioGroup rbReport;

  @NonNull
  public final RadioButton rbRude;

  private ViewSingleMatchReportDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbPornography, @NonNull RadioGroup rbReport,
      @NonNull RadioButton rbRude) {
    this.rootView = rootView;
    this.rbPornography = rbPornography;
    this.rbReport = rbReport;
    this.rbRude = rbRude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleMatchReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, with no parent layout params, that the caller attaches itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleMatchReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root; attaching
    // during inflate would return the parent instead, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.view_single_match_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleMatchReportDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The buttons are found by their own ids anywhere below the root, not only inside rb_report.
      id = R.id.rb_pornography;
      RadioButton rbPornography = ViewBindings.findChildViewById(rootView, id);
      if (rbPornography == null) {
        break missingId;
      }

      id = R.id.rb_report;
      RadioGroup rbReport = ViewBindings.findChildViewById(rootView, id);
      if (rbReport == null) {
        break missingId;
      }

      id = R.id.rb_rude;
      RadioButton rbRude = ViewBindings.findChildViewById(rootView, id);
      if (rbRude == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; otherwise ClassCastException
      // is thrown here after all three lookups pass.
      return new ViewSingleMatchReportDialogBinding((LinearLayout) rootView, rbPornography,
          rbReport, rbRude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
