/*
 * Gives typed access to the views of the activity_test_upload layout, so callers do not repeat id
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind finds each
 * required child by id, wraps the v5_common_header view in a CommonHeaderBinding, and builds the
 * instance through the private constructor. If any id is missing, bind throws a
 * NullPointerException that names that id, so every returned instance has all fields set. getRoot
 * returns the root that bind cast to ConstraintLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ActivityTestUploadBinding implements ViewBinding {
  /**
   * Root view given to bind and returned by getRoot. It must be a ConstraintLayout, or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDownloadSpeed;

  @NonNull
  public final LinearLayout llUploadSpeed;

  @NonNull
  public final TextView startAll;

  @NonNull
  public final ProgressBar testPingProgressBar;

  @NonNull
  public final TextView tvDownloadAllSpeed;

  @NonNull
  public final TextView tvDownloadAvgSpeed;

  @NonNull
  public final TextView tvDownloadMaxSpeed;

  @NonNull
  public final TextView tvDownloadMinSpeed;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvTestRetry;

  @NonNull
  public final TextView tvUploadAllSpeed;

  @NonNull
  public final TextView tvUploadAvgSpeed;

  @NonNull
  public final TextView tvUploadMaxSpeed;

  @NonNull
  public final TextView tvUploadMinSpeed;

  /**
   * Holds the binding built from the included header view, not the raw view, so the header's
   * children are reached through this object.
   */
  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  /**
   * Private, so instances only come from bind, which passes each argument only after its lookup
   * has returned a non-null view.
   */
  private ActivityTestUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDownloadSpeed, @NonNull LinearLayout llUploadSpeed,
      @NonNull TextView startAll, @NonNull ProgressBar testPingProgressBar,
      @NonNull TextView tvDownloadAllSpeed, @NonNull TextView tvDownloadAvgSpeed,
      @NonNull TextView tvDownloadMaxSpeed, @NonNull TextView tvDownloadMinSpeed,
      @NonNull TextView tvPing, @NonNull TextView tvRoute, @NonNull TextView tvTestRetry,
      @NonNull TextView tvUploadAllSpeed, @NonNull TextView tvUploadAvgSpeed,
      @NonNull TextView tvUploadMaxSpeed, @NonNull TextView tvUploadMinSpeed,
      @NonNull CommonHeaderBinding v5CommonHeader) {
    this.rootView = rootView;
    this.llDownloadSpeed = llDownloadSpeed;
    this.llUploadSpeed = llUploadSpeed;
    this.startAll = startAll;
    this.testPingProgressBar = testPingProgressBar;
    this.tvDownloadAllSpeed = tvDownloadAllSpeed;
    this.tvDownloadAvgSpeed = tvDownloadAvgSpeed;
    this.tvDownloadMaxSpeed = tvDownloadMaxSpeed;
    this.tvDownloadMinSpeed = tvDownloadMinSpeed;
    this.tvPing = tvPing;
    this.tvRoute = tvRoute;
    this.tvTestRetry = tvTestRetry;
    this.tvUploadAllSpeed = tvUploadAllSpeed;
    this.tvUploadAvgSpeed = tvUploadAvgSpeed;
    this.tvUploadMaxSpeed = tvUploadMaxSpeed;
    this.tvUploadMinSpeed = tvUploadMinSpeed;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted. Parent still supplies the layout
    // parameters, and attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_test_upload, parent, false);
    // Parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTestUploadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A successful run returns from inside the block. The code after the block runs only when a
    // break left id holding the id that failed to resolve.
    missingId: {
      id = R.id.llDownloadSpeed;
      LinearLayout llDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.llUploadSpeed;
      LinearLayout llUploadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llUploadSpeed == null) {
        break missingId;
      }

      id = R.id.startAll;
      TextView startAll = ViewBindings.findChildViewById(rootView, id);
      if (startAll == null) {
        break missingId;
      }

      id = R.id.testPingProgressBar;
      ProgressBar testPingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (testPingProgressBar == null) {
        break missingId;
      }

      id = R.id.tvDownloadAllSpeed;
      TextView tvDownloadAllSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadAllSpeed == null) {
        break missingId;
      }

      id = R.id.tvDownloadAvgSpeed;
      TextView tvDownloadAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tvDownloadMaxSpeed;
      TextView tvDownloadMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tvDownloadMinSpeed;
      TextView tvDownloadMinSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadMinSpeed == null) {
        break missingId;
      }

      id = R.id.tvPing;
      TextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.tvRoute;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tvTestRetry;
      TextView tvTestRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvTestRetry == null) {
        break missingId;
      }

      id = R.id.tvUploadAllSpeed;
      TextView tvUploadAllSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadAllSpeed == null) {
        break missingId;
      }

      id = R.id.tvUploadAvgSpeed;
      TextView tvUploadAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tvUploadMaxSpeed;
      TextView tvUploadMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tvUploadMinSpeed;
      TextView tvUploadMinSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadMinSpeed == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      // The nested binding is built only once the header view is known to exist. An exception from
      // CommonHeaderBinding.bind is not caught and leaves bind from here.
      CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

      // The cast happens only after all sixteen lookups have succeeded. A root of any other class
      // throws ClassCastException at this point.
      return new ActivityTestUploadBinding((ConstraintLayout) rootView, llDownloadSpeed,
          llUploadSpeed, startAll, testPingProgressBar, tvDownloadAllSpeed, tvDownloadAvgSpeed,
          tvDownloadMaxSpeed, tvDownloadMinSpeed, tvPing, tvRoute, tvTestRetry, tvUploadAllSpeed,
          tvUploadAvgSpeed, tvUploadMaxSpeed, tvUploadMinSpeed, binding_v5CommonHeader);
    }
    // getResourceName returns the package:type/entry form. For example, if tvPing were absent, the
    // ninth lookup would break with id equal to R.id.tvPing, and the message would end with
    // id/tvPing. Lookups after the failing one are never tried, so only one missing id is reported
    // per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
