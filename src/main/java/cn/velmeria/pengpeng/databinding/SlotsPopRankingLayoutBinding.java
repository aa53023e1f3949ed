/*
 * Binds the views of the slots_pop_ranking_layout layout, whose RelativeLayout root holds a linear
 * layout and a RecyclerView found by id. Inflation always goes through bind, which either returns
 * a binding with every view present or throws an exception naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class SlotsPopRankingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSlotsRanking;

  /**
   * This refers to the same object as rootView, because bind assigns the root to it instead of
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout rlSlotsPopRankingLayout;

  @NonNull
  public final RecyclerView rvSlotsRanking;

  private SlotsPopRankingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSlotsRanking, @NonNull RelativeLayout rlSlotsPopRankingLayout,
      @NonNull RecyclerView rvSlotsRanking) {
    this.rootView = rootView;
    this.llSlotsRanking = llSlotsRanking;
    this.rlSlotsPopRankingLayout = rlSlotsPopRankingLayout;
    this.rvSlotsRanking = rvSlotsRanking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotsPopRankingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlotsPopRankingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the root is added only once, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.slots_pop_ranking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotsPopRankingLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.ll_slots_ranking;
      LinearLayout llSlotsRanking = ViewBindings.findChildViewById(rootView, id);
      if (llSlotsRanking == null) {
        break missingId;
      }

      // The root itself needs no lookup, so id is not set here and can never be the one reported.
      RelativeLayout rlSlotsPopRankingLayout = (RelativeLayout) rootView;

      id = R.id.rv_slots_ranking;
      RecyclerView rvSlotsRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvSlotsRanking == null) {
        break missingId;
      }

      return new SlotsPopRankingLayoutBinding((RelativeLayout) rootView, llSlotsRanking,
          rlSlotsPopRankingLayout, rvSlotsRanking);
    }
    // id still holds the last value set before the break, which is the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
