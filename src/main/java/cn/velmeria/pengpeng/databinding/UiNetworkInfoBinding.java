/*
 * Binds the ui_network_info layout to typed view references. inflate builds the view tree from
 * R.layout.ui_network_info and passes its root to bind. bind looks up the four required children
 * by id and stores them with the root in final fields. A missing child ends binding with a
 * NullPointerException naming that id, so a caller gets either a binding with every field set or
 * no binding at all.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiNetworkInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the root it is given to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkContentView;

  @NonNull
  public final Button checkNetwork;

  @NonNull
  public final ProgressBar checkNetworkBar;

  @NonNull
  public final TextView checkNetworkPercent;

  private UiNetworkInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView checkContentView,
      @NonNull Button checkNetwork, @NonNull ProgressBar checkNetworkBar,
      @NonNull TextView checkNetworkPercent) {
    this.rootView = rootView;
    this.checkContentView = checkContentView;
    this.checkNetwork = checkNetwork;
    this.checkNetworkBar = checkNetworkBar;
    this.checkNetworkPercent = checkNetworkPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiNetworkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gets no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiNetworkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and only uses parent for layout params, so addView below
    // is the only attach step. A true attachToParent with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.ui_network_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiNetworkInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step assigns id before searching, so a break leaves id on the first child not found.
    // For example, if check_network is absent, id holds R.id.check_network and check_network_bar
    // is never looked up.
    missingId: {
      id = R.id.check_content_view;
      TextView checkContentView = ViewBindings.findChildViewById(rootView, id);
      if (checkContentView == null) {
        break missingId;
      }

      id = R.id.check_network;
      Button checkNetwork = ViewBindings.findChildViewById(rootView, id);
      if (checkNetwork == null) {
        break missingId;
      }

      id = R.id.check_network_bar;
      ProgressBar checkNetworkBar = ViewBindings.findChildViewById(rootView, id);
      if (checkNetworkBar == null) {
        break missingId;
      }

      id = R.id.check_network_percent;
      TextView checkNetworkPercent = ViewBindings.findChildViewById(rootView, id);
      if (checkNetworkPercent == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new UiNetworkInfoBinding((LinearLayout) rootView, checkContentView, checkNetwork,
          checkNetworkBar, checkNetworkPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
