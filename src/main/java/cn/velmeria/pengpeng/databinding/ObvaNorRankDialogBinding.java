/*
 * Holds typed references to the five views of the family_war_rank_dialog layout under a
 * ConstraintLayout root: a FrameLayout, two RView backgrounds, a SmartTabLayout and a
 * SafeRtlViewPager. The inflate overloads create the tree and hand its root to bind, which looks
 * each child up by id in order and either builds the binding or throws for the first id not found.
 * Fields use ObvaNor names while the ids they come from use family_war names.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ruffian.library.widget.RView;

import common.widget.SafeRtlViewPager;

public final class ObvaNorRankDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fObvaNorRankDialogClose;

  @NonNull
  public final RView obvaNorRankBg;

  @NonNull
  public final RView obvaNorRankHeadBg;

  @NonNull
  public final SmartTabLayout obvaNorRankTabLayout;

  @NonNull
  public final SafeRtlViewPager obvaNorRankViewpager;

  private ObvaNorRankDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fObvaNorRankDialogClose, @NonNull RView obvaNorRankBg,
      @NonNull RView obvaNorRankHeadBg, @NonNull SmartTabLayout obvaNorRankTabLayout,
      @NonNull SafeRtlViewPager obvaNorRankViewpager) {
    this.rootView = rootView;
    this.fObvaNorRankDialogClose = fObvaNorRankDialogClose;
    this.obvaNorRankBg = obvaNorRankBg;
    this.obvaNorRankHeadBg = obvaNorRankHeadBg;
    this.obvaNorRankTabLayout = obvaNorRankTabLayout;
    this.obvaNorRankViewpager = obvaNorRankViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObvaNorRankDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: no container layout params, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObvaNorRankDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.family_war_rank_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObvaNorRankDialogBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    // If the tab layout is found but the view pager is not, id holds
    // R.id.family_war_rank_viewpager when the block is left, and that id's full resource name ends
    // the exception message.
    missingId: {
      id = R.id.f_family_war_rank_dialog_close;
      FrameLayout fObvaNorRankDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (fObvaNorRankDialogClose == null) {
        break missingId;
      }

      id = R.id.family_war_rank_bg;
      RView obvaNorRankBg = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorRankBg == null) {
        break missingId;
      }

      id = R.id.family_war_rank_head_bg;
      RView obvaNorRankHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorRankHeadBg == null) {
        break missingId;
      }

      id = R.id.family_war_rank_tab_layout;
      SmartTabLayout obvaNorRankTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorRankTabLayout == null) {
        break missingId;
      }

      id = R.id.family_war_rank_viewpager;
      SafeRtlViewPager obvaNorRankViewpager = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorRankViewpager == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ObvaNorRankDialogBinding((ConstraintLayout) rootView,
          fObvaNorRankDialogClose, obvaNorRankBg, obvaNorRankHeadBg, obvaNorRankTabLayout,
          obvaNorRankViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
