/*
 * Wraps roll_dice_pop_ranking_layout, a RelativeLayout root holding a close ImageView, a
 * LinearLayout and a RecyclerView. bind finds each by id in order and exposes the root again as
 * rlRollDicePopRankingLayout. The private constructor then stores all of them with the root. A
 * missing id stops the lookups and becomes a NullPointerException naming that id. Both inflate
 * overloads end in bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class RollDicePopRankingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseRolldiceRanking;

  @NonNull
  public final LinearLayout llRollDiceRanking;

  /**
   * Not looked up by id: bind stores the root view here, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRollDicePopRankingLayout;

  @NonNull
  public final RecyclerView rvRollDiceRanking;

  private RollDicePopRankingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseRolldiceRanking, @NonNull LinearLayout llRollDiceRanking,
      @NonNull RelativeLayout rlRollDicePopRankingLayout,
      @NonNull RecyclerView rvRollDiceRanking) {
    this.rootView = rootView;
    this.ivCloseRolldiceRanking = ivCloseRolldiceRanking;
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
  public static RollDicePopRankingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RollDicePopRankingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View the layout root that bind expects. The view is
    // attached by hand only on request, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.roll_dice_pop_ranking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RollDicePopRankingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Only the first missing id is reported. For example, if ll_roll_dice_ranking and
      // rv_roll_dice_ranking are both absent, id holds R.id.ll_roll_dice_ranking when the block is
      // left.
      id = R.id.iv_close_rolldice_ranking;
      ImageView ivCloseRolldiceRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRolldiceRanking == null) {
        break missingId;
      }

      id = R.id.ll_roll_dice_ranking;
      LinearLayout llRollDiceRanking = ViewBindings.findChildViewById(rootView, id);
      if (llRollDiceRanking == null) {
        break missingId;
      }

      // The root is cast after the first two lookups, so a wrong root type throws
      // ClassCastException here only if the close view and the list container were both found.
      RelativeLayout rlRollDicePopRankingLayout = (RelativeLayout) rootView;

      id = R.id.rv_roll_dice_ranking;
      RecyclerView rvRollDiceRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvRollDiceRanking == null) {
        break missingId;
      }

      return new RollDicePopRankingLayoutBinding((RelativeLayout) rootView,
          ivCloseRolldiceRanking, llRollDiceRanking, rlRollDicePopRankingLayout,
          rvRollDiceRanking);
    }
    // The id left in id is turned into its resource name, for example
    // package:id/rv_roll_dice_ranking, and appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
