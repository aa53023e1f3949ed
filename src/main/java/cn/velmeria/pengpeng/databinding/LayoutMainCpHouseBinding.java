/*
 * Wraps the main CP house layout, whose root is a FrameLayout holding one CpHouseContainerView,
 * and exposes that view as a field. The inflate overloads create the layout and pass its root to
 * bind, which looks the container up by id and throws naming the id if it is absent.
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

import cn.velmeria.pengpeng.R;

import couple.cphouse.house.widget.CpHouseContainerView;

public final class LayoutMainCpHouseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CpHouseContainerView clCpHouseContainerView;

  private LayoutMainCpHouseBinding(@NonNull FrameLayout rootView,
      @NonNull CpHouseContainerView clCpHouseContainerView) {
    this.rootView = rootView;
    this.clCpHouseContainerView = clCpHouseContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainCpHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainCpHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching happens below through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_cp_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainCpHouseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clCpHouseContainerView;
      CpHouseContainerView clCpHouseContainerView = ViewBindings.findChildViewById(rootView, id);
      if (clCpHouseContainerView == null) {
        break missingId;
      }

      // Casting the root fails unless the layout's top element is a FrameLayout.
      return new LayoutMainCpHouseBinding((FrameLayout) rootView, clCpHouseContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
