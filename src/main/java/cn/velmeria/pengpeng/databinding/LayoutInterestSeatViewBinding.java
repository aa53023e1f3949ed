/*
 * Wraps the layout_interest_seat_view layout in a holder that keeps its root FrameLayout and the
 * InterestSeatContainerView found under it. Both inflate overloads create the view tree and pass
 * it to bind, which does the lookup and builds the instance. bind can also be called directly on
 * an already inflated tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.InterestSeatContainerView;

import cn.velmeria.pengpeng.R;

public final class LayoutInterestSeatViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InterestSeatContainerView clSeatContainerView;

  private LayoutInterestSeatViewBinding(@NonNull FrameLayout rootView,
      @NonNull InterestSeatContainerView clSeatContainerView) {
    this.rootView = rootView;
    this.clSeatContainerView = clSeatContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInterestSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters generated from a parent and
    // is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInterestSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_interest_seat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInterestSeatViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.clSeatContainerView;
      InterestSeatContainerView clSeatContainerView = ViewBindings.findChildViewById(rootView, id);
      if (clSeatContainerView == null) {
        break missingId;
      }

      return new LayoutInterestSeatViewBinding((FrameLayout) rootView, clSeatContainerView);
    }
    // This is reached only through the break. getResourceName gives the full package:type/entry
    // name, so the message reads like "Missing required view with ID:
    // <package>:id/clSeatContainerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
