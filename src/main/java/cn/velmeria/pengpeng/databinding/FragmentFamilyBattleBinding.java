/*
 * Wraps the views of the fragment_family_battle layout: a help icon, an invite button, a refresh
 * layout with its header and footer, the records list and a status view. Inflate creates the
 * layout and passes its root to bind; bind can also be called directly on an existing tree. Bind
 * checks the seven child views in the order they are listed and stops at the first one that is
 * absent. Only when all seven are found does it call the private constructor, so every public
 * field is non-null for the life of the binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.StatusView;
import cn.velmeria.pengpeng.R;

import family.widgets.FamilyBattleApplyView;

import ui.refresh.VstRefreshClassicsFooter;
import ui.refresh.VstRefreshGifHeader;
import ui.refresh.VstSmartRefreshLayout;

public final class FragmentFamilyBattleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView battleHelpIv;

  @NonNull
  public final VstRefreshClassicsFooter footerView;

  @NonNull
  public final VstRefreshGifHeader headerView;

  @NonNull
  public final FamilyBattleApplyView inviteBtn;

  @NonNull
  public final RecyclerView records;

  @NonNull
  public final VstSmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusView statusView;

  private FragmentFamilyBattleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView battleHelpIv, @NonNull VstRefreshClassicsFooter footerView,
      @NonNull VstRefreshGifHeader headerView, @NonNull FamilyBattleApplyView inviteBtn,
      @NonNull RecyclerView records, @NonNull VstSmartRefreshLayout refreshLayout,
      @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.battleHelpIv = battleHelpIv;
    this.footerView = footerView;
    this.headerView = headerView;
    this.inviteBtn = inviteBtn;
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
  public static FragmentFamilyBattleBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view tree; nothing is added to any container until the caller does so.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyBattleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching by hand keeps root pointing at the layout itself,
    // which bind needs. A true attachToParent requires a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_family_battle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyBattleBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step writes the ID it is about to search into id before the lookup. A break therefore
    // leaves id on the first missing view: with battleHelpIv present and footerView absent, the
    // error names footerView's ID, and the later views are not searched.
    missingId: {
      id = R.id.battleHelpIv;
      AppCompatImageView battleHelpIv = ViewBindings.findChildViewById(rootView, id);
      if (battleHelpIv == null) {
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

      id = R.id.inviteBtn;
      // The found view is cast to FamilyBattleApplyView at this assignment, so a view with this ID
      // but of another class throws ClassCastException rather than the missing-view error.
      FamilyBattleApplyView inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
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

      // The root passed in must be a ConstraintLayout; the cast throws ClassCastException
      // otherwise.
      return new FragmentFamilyBattleBinding((ConstraintLayout) rootView, battleHelpIv, footerView,
          headerView, inviteBtn, records, refreshLayout, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers get either a
    // complete binding or an error naming the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
