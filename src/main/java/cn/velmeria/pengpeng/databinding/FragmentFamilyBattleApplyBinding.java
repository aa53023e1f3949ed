/*
 * Wraps the views of the fragment_family_battle_apply layout: a refresh layout with its header and
 * footer views, a RecyclerView named records, a search layout and a status view. An instance comes
 * from inflate or bind. Inflate creates the layout and hands its root to bind, which looks up the
 * six child views in a fixed order. The binding is built only once all six are found. A missing
 * view ends binding with a NullPointerException that names its resource ID, so no field is ever
 * left null.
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

import common.widget.SearchEditLayout;

import ui.refresh.VstRefreshClassicsFooter;
import ui.refresh.VstRefreshGifHeader;
import ui.refresh.VstSmartRefreshLayout;

public final class FragmentFamilyBattleApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VstRefreshClassicsFooter footerView;

  @NonNull
  public final VstRefreshGifHeader headerView;

  @NonNull
  public final RecyclerView records;

  @NonNull
  public final VstSmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchEditLayout searchLayout;

  @NonNull
  public final StatusView statusView;

  private FragmentFamilyBattleApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull VstRefreshClassicsFooter footerView, @NonNull VstRefreshGifHeader headerView,
      @NonNull RecyclerView records, @NonNull VstSmartRefreshLayout refreshLayout,
      @NonNull SearchEditLayout searchLayout, @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.records = records;
    this.refreshLayout = refreshLayout;
    this.searchLayout = searchLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyBattleApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyBattleApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by hand afterwards, so
    // bind always receives the layout root rather than the parent. Passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_family_battle_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyBattleApplyBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID just searched. For
    // example, if footerView and headerView are found but records is not, id is R.id.records when
    // the exception is built.
    missingId: {
      id = R.id.footerView;
      // findChildViewById searches below rootView. A view found with this ID but of another type
      // throws ClassCastException at this assignment.
      VstRefreshClassicsFooter footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      VstRefreshGifHeader headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.records;
      RecyclerView records = ViewBindings.findChildViewById(rootView, id);
      if (records == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      VstSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      SearchEditLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new FragmentFamilyBattleApplyBinding((ConstraintLayout) rootView, footerView,
          headerView, records, refreshLayout, searchLayout, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by the package:id/name form,
    // ending in id/records in the case above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
