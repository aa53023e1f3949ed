/*
 * Binds the gift sending layout to typed fields: a grid, a send view, a sort view, a container
 * with ascending and descending text views, and a View named vPpwLocation, all under a
 * ConstraintLayout root. inflate builds the tree from R.layout.fragment_send_gift and optionally
 * adds it to the parent. bind resolves the seven children in declaration order and throws at the
 * first missing one, so a returned binding never holds a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

import family.widgets.ListSortView;

import gift.widget.GiftSendView;

public final class FragmentSendGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WrapHeightGridView giftSendGridView;

  @NonNull
  public final GiftSendView giftSendView;

  @NonNull
  public final ListSortView giftSortView;

  @NonNull
  public final LinearLayout llSelectSortView;

  @NonNull
  public final TextView tvSortAsc;

  @NonNull
  public final TextView tvSortDesc;

  /**
   * Declared as a plain View, so bind only checks that a view with this ID exists, not its class.
   */
  @NonNull
  public final View vPpwLocation;

  private FragmentSendGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapHeightGridView giftSendGridView, @NonNull GiftSendView giftSendView,
      @NonNull ListSortView giftSortView, @NonNull LinearLayout llSelectSortView,
      @NonNull TextView tvSortAsc, @NonNull TextView tvSortDesc, @NonNull View vPpwLocation) {
    this.rootView = rootView;
    this.giftSendGridView = giftSendGridView;
    this.giftSendView = giftSendView;
    this.giftSortView = giftSortView;
    this.llSelectSortView = llSelectSortView;
    this.tvSortAsc = tvSortAsc;
    this.tvSortDesc = tvSortDesc;
    this.vPpwLocation = vPpwLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the inflater returns the layout's own root, which bind needs.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendGiftBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in a fixed order, and each overwrites id first. For example, if both
    // tvSortAsc and tvSortDesc are absent, the break comes at tvSortAsc and only that name appears
    // in the message.
    missingId: {
      id = R.id.gift_send_grid_view;
      WrapHeightGridView giftSendGridView = ViewBindings.findChildViewById(rootView, id);
      if (giftSendGridView == null) {
        break missingId;
      }

      id = R.id.gift_send_view;
      GiftSendView giftSendView = ViewBindings.findChildViewById(rootView, id);
      if (giftSendView == null) {
        break missingId;
      }

      id = R.id.gift_sort_view;
      ListSortView giftSortView = ViewBindings.findChildViewById(rootView, id);
      if (giftSortView == null) {
        break missingId;
      }

      id = R.id.ll_select_sort_view;
      // findChildViewById is generic, so the cast to the variable's type happens at this
      // assignment. A view of another class carrying this ID causes a ClassCastException rather
      // than the missing-view error.
      LinearLayout llSelectSortView = ViewBindings.findChildViewById(rootView, id);
      if (llSelectSortView == null) {
        break missingId;
      }

      id = R.id.tvSortAsc;
      TextView tvSortAsc = ViewBindings.findChildViewById(rootView, id);
      if (tvSortAsc == null) {
        break missingId;
      }

      id = R.id.tvSortDesc;
      TextView tvSortDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSortDesc == null) {
        break missingId;
      }

      id = R.id.v_ppw_location;
      View vPpwLocation = ViewBindings.findChildViewById(rootView, id);
      if (vPpwLocation == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentSendGiftBinding((ConstraintLayout) rootView, giftSendGridView, giftSendView,
          giftSortView, llSelectSortView, tvSortAsc, tvSortDesc, vPpwLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
