/*
 * Wraps the VIP pay option layout, a ConstraintLayout holding one recycler, in a holder. inflate
 * gives bind the new root, and bind returns a holder only when the recycler is found, otherwise
 * throwing with its resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class VipPayOptionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView vipTypeRecyclerView;

  private VipPayOptionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView vipTypeRecyclerView) {
    this.rootView = rootView;
    this.vipTypeRecyclerView = vipTypeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPayOptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPayOptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's root; attachToParent true
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.vip_pay_option_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPayOptionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a missing-view failure here always names vipTypeRecyclerView.
      id = R.id.vipTypeRecyclerView;
      RecyclerView vipTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipTypeRecyclerView == null) {
        break missingId;
      }

      // Expects a ConstraintLayout root; any other root type throws ClassCastException.
      return new VipPayOptionFragmentBinding((ConstraintLayout) rootView, vipTypeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
