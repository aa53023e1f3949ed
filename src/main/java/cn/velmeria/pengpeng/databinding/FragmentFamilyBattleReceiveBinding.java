/*
 * Wraps the views of the fragment_family_battle_receive layout: a refresh layout with its header
 * and footer views, a RecyclerView named records and a status view. Inflate builds the view tree
 * and passes its root to bind. Bind looks up the five children one by one and builds the binding
 * only after all are found. Otherwise it throws a NullPointerException naming the first absent ID,
 * so the public fields are always non-null.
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

import ui.refresh.VstRefreshClassicsFooter;
import ui.refresh.VstRefreshGifHeader;
import ui.refresh.VstSmartRefreshLayout;

public final class FragmentFamilyBattleReceiveBinding implements ViewBinding {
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
  public final StatusView statusView;

  private FragmentFamilyBattleReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull VstRefreshClassicsFooter footerView, @NonNull VstRefreshGifHeader headerView,
      @NonNull RecyclerView records, @NonNull VstSmartRefreshLayout refreshLayout,
      @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.records = records;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyBattleReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so layout params from a container are not applied and the
    // caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyBattleReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflating, so the returned root is the layout and not
    // the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_family_battle_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyBattleReceiveBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id always holds the ID of the lookup in progress, so leaving the block by break means that
    // ID was not found. For example, if only statusView is missing, the first four lookups succeed
    // and id ends as R.id.statusView.
    missingId: {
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

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root element; any other type throws
      // ClassCastException here.
      return new FragmentFamilyBattleReceiveBinding((ConstraintLayout) rootView, footerView,
          headerView, records, refreshLayout, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing ID is turned into its package:id/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
