/*
 * Binds the ui_oom_check layout, a ScrollView root holding eight buttons, an EditText and a
 * TextView, all required. Each inflate overload ends in bind. bind looks up the ten ids in a fixed
 * order and either builds the binding or throws for the first absent one. The binding only holds
 * references and sets no listeners or text; behaviour is left to whoever uses the fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiOomCheckBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to ScrollView; getRoot returns this same instance.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button bt1;

  @NonNull
  public final Button bt2;

  @NonNull
  public final Button bt3;

  @NonNull
  public final Button bt4;

  @NonNull
  public final Button bt5;

  @NonNull
  public final Button bt6;

  @NonNull
  public final Button bt7;

  @NonNull
  public final Button bt8;

  @NonNull
  public final EditText etDigtal;

  @NonNull
  public final TextView tvDashboard;

  private UiOomCheckBinding(@NonNull ScrollView rootView, @NonNull Button bt1, @NonNull Button bt2,
      @NonNull Button bt3, @NonNull Button bt4, @NonNull Button bt5, @NonNull Button bt6,
      @NonNull Button bt7, @NonNull Button bt8, @NonNull EditText etDigtal,
      @NonNull TextView tvDashboard) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.bt4 = bt4;
    this.bt5 = bt5;
    this.bt6 = bt6;
    this.bt7 = bt7;
    this.bt8 = bt8;
    this.etDigtal = etDigtal;
    this.tvDashboard = tvDashboard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiOomCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiOomCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested from the inflater, which would then return parent instead of
    // the layout root.
    View root = inflater.inflate(R.layout.ui_oom_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiOomCheckBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it
    int id;
    missingId: {
      // Ids are checked bt1 through bt8, then et_digtal, then tv_dashboard. For example, if only
      // bt5 is absent, id equals R.id.bt5 at the break and the last five lookups never run.
      id = R.id.bt1;
      Button bt1 = ViewBindings.findChildViewById(rootView, id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt2;
      Button bt2 = ViewBindings.findChildViewById(rootView, id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.bt3;
      Button bt3 = ViewBindings.findChildViewById(rootView, id);
      if (bt3 == null) {
        break missingId;
      }

      id = R.id.bt4;
      Button bt4 = ViewBindings.findChildViewById(rootView, id);
      if (bt4 == null) {
        break missingId;
      }

      id = R.id.bt5;
      Button bt5 = ViewBindings.findChildViewById(rootView, id);
      if (bt5 == null) {
        break missingId;
      }

      id = R.id.bt6;
      Button bt6 = ViewBindings.findChildViewById(rootView, id);
      if (bt6 == null) {
        break missingId;
      }

      id = R.id.bt7;
      Button bt7 = ViewBindings.findChildViewById(rootView, id);
      if (bt7 == null) {
        break missingId;
      }

      id = R.id.bt8;
      Button bt8 = ViewBindings.findChildViewById(rootView, id);
      if (bt8 == null) {
        break missingId;
      }

      id = R.id.et_digtal;
      EditText etDigtal = ViewBindings.findChildViewById(rootView, id);
      if (etDigtal == null) {
        break missingId;
      }

      id = R.id.tv_dashboard;
      TextView tvDashboard = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboard == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order: all eight buttons share one
      // type, so a swap would still compile.
      return new UiOomCheckBinding((ScrollView) rootView, bt1, bt2, bt3, bt4, bt5, bt6, bt7, bt8,
          etDigtal, tvDashboard);
    }
    // The exception text names the failing view by resource name rather than numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
