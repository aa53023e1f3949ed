/*
 * Finds the views of R.layout.roulette_pop_ranking_layout once and keeps them in final fields; the
 * field names follow the layout's roll_dice ids. inflate never attaches during inflation, adds the
 * root to parent only when asked, and hands the root to bind. bind looks up the list container and
 * the RecyclerView by id and throws on the first one that is absent. rlRollDicePopRankingLayout is
 * the root itself, the same object that getRoot returns.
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

/**
 * Binding for R.layout.roulette_pop_ranking_layout, the ranking pop of the American roulette. It
 * uses the ids of RollDicePopRankingLayoutBinding, and AmericanRouletteDialogBinding binds it from
 * its roulette_ranking_pop include.
 */
public final class RoulettePopRankingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRollDiceRanking;

  @NonNull
  public final RelativeLayout rlRollDicePopRankingLayout;

  @NonNull
  public final RecyclerView rvRollDiceRanking;

  private RoulettePopRankingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRollDiceRanking, @NonNull RelativeLayout rlRollDicePopRankingLayout,
      @NonNull RecyclerView rvRollDiceRanking) {
    this.rootView = rootView;
    this.llRollDiceRanking = llRollDiceRanking;
    this.rlRollDicePopRankingLayout = rlRollDicePopRankingLayout;
    this.rvRollDiceRanking = rvRollDiceRanking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoulettePopRankingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoulettePopRankingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.roulette_pop_ranking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoulettePopRankingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the constructor and leaves id set to the view that
    // was not found.
    missingId: {
      id = R.id.ll_roll_dice_ranking;
      // The search covers the root's descendants but not the root itself, so a required child
      // missing anywhere below it leads to the throw.
      LinearLayout llRollDiceRanking = ViewBindings.findChildViewById(rootView, id);
      if (llRollDiceRanking == null) {
        break missingId;
      }

      // The root itself; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlRollDicePopRankingLayout = (RelativeLayout) rootView;

      id = R.id.rv_roll_dice_ranking;
      RecyclerView rvRollDiceRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvRollDiceRanking == null) {
        break missingId;
      }

      return new RoulettePopRankingLayoutBinding((RelativeLayout) rootView, llRollDiceRanking,
          rlRollDicePopRankingLayout, rvRollDiceRanking);
    }
    // The exception is a NullPointerException whose message carries the resource name of the
    // missing id, for example rv_roll_dice_ranking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
