/*
 * Binds the fragment_user_guard layout to typed references for a buy button, a refresh layout with
 * its header and footer, a list and a status view, all under a ConstraintLayout root. Both inflate
 * overloads end in bind, which looks up the six children in a fixed order and constructs the
 * binding only when every one is found. The first missing child stops the lookup, and its resource
 * name goes into a NullPointerException. All fields are final and set once in the private
 * constructor.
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

import cn.velmeria.lmkit.widget.StatusView;
import cn.velmeria.pengpeng.R;

import profile.guard.widget.BuyGuardButton;

import ui.refresh.VstRefreshClassicsFooter;
import ui.refresh.VstRefreshGifHeader;
import ui.refresh.VstSmartRefreshLayout;

public final class FragmentUserGuardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BuyGuardButton buyButton;

  @NonNull
  public final VstRefreshClassicsFooter footerView;

  @NonNull
  public final VstRefreshGifHeader headerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VstSmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusView statusView;

  private FragmentUserGuardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BuyGuardButton buyButton, @NonNull VstRefreshClassicsFooter footerView,
      @NonNull VstRefreshGifHeader headerView, @NonNull RecyclerView recyclerView,
      @NonNull VstSmartRefreshLayout refreshLayout, @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.footerView = footerView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and, when attachToParent is true, added by hand; a null parent
    // then throws on addView.
    View root = inflater.inflate(R.layout.fragment_user_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserGuardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run buyButton, footerView, headerView, recyclerView, refreshLayout, statusView; if
    // several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.buyButton;
      // findChildViewById searches the whole subtree of rootView, so the header and footer are
      // found even when nested inside the refresh layout.
      BuyGuardButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.footerView;
      VstRefreshClassicsFooter footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      VstRefreshGifHeader headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      VstSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentUserGuardBinding((ConstraintLayout) rootView, buyButton, footerView,
          headerView, recyclerView, refreshLayout, statusView);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
