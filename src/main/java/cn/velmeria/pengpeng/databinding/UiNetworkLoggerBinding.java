/*
 * Binds the ui_network_logger layout. inflate builds the tree and passes its root to bind. bind
 * requires one ListView descendant with id network_content_view and wraps it together with the
 * root. If that child is absent, bind throws a NullPointerException naming the id instead of
 * returning a binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiNetworkLoggerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView networkContentView;

  private UiNetworkLoggerBinding(@NonNull LinearLayout rootView,
      @NonNull ListView networkContentView) {
    this.rootView = rootView;
    this.networkContentView = networkContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiNetworkLoggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiNetworkLoggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so addView below is the only attach step. With attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.ui_network_logger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiNetworkLoggerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.network_content_view;
      ListView networkContentView = ViewBindings.findChildViewById(rootView, id);
      if (networkContentView == null) {
        break missingId;
      }

      // Reached only when the ListView was found; the root must itself be a LinearLayout or this
      // cast throws ClassCastException.
      return new UiNetworkLoggerBinding((LinearLayout) rootView, networkContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
