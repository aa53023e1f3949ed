/*
 * Binds R.layout.ui_visitor_new under a ConstraintLayout root. It exposes a button, a FrameLayout,
 * a PtrWithListView, a NoWealthLayout and a nested CommonHeaderBinding. Both inflate overloads end
 * in bind, which checks the IDs in order. The header is the one child wrapped in its own binding
 * rather than stored as a view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import profile.widget.NoWealthLayout;

public final class UiVisitorNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuyVip;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final PtrWithListView list;

  @NonNull
  public final NoWealthLayout noWealthLayout;

  /**
   * Holds the binding built from the v5_common_header view, not the view itself.
   */
  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  private UiVisitorNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuyVip,
      @NonNull FrameLayout framelayout, @NonNull PtrWithListView list,
      @NonNull NoWealthLayout noWealthLayout, @NonNull CommonHeaderBinding v5CommonHeader) {
    this.rootView = rootView;
    this.btnBuyVip = btnBuyVip;
    this.framelayout = framelayout;
    this.list = list;
    this.noWealthLayout = noWealthLayout;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVisitorNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVisitorNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is added to parent only when attachToParent is true, so the
    // single-argument inflate returns a detached tree.
    View root = inflater.inflate(R.layout.ui_visitor_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVisitorNewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btn_buy_vip;
      Button btnBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyVip == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.list;
      PtrWithListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_wealth_layout;
      NoWealthLayout noWealthLayout = ViewBindings.findChildViewById(rootView, id);
      if (noWealthLayout == null) {
        break missingId;
      }

      // The header is fetched as a plain View and only checked for null before being handed on.
      id = R.id.v5_common_header;
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      // This call is not covered by the null checks of this method, so anything it throws passes
      // straight out of bind rather than through the message built below.
      CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

      // If the root is not a ConstraintLayout, the cast throws ClassCastException, and only after
      // every child and the nested header have been bound.
      return new UiVisitorNewBinding((ConstraintLayout) rootView, btnBuyVip, framelayout, list,
          noWealthLayout, binding_v5CommonHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
