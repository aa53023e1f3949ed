/*
 * Finds the views of R.layout.roulette_history_pop_layout once and keeps them in final fields.
 * Both inflate overloads inflate without attaching, add the root to parent only when asked, and
 * end in bind. bind looks up each required child by id and throws as soon as one is missing. The
 * root doubles as rlRoulettePopLayout, so rootView and that field are the same object.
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
 * Binding for R.layout.roulette_history_pop_layout, the history pop of the American roulette, laid
 * out like RollDicePopLayoutBinding. AmericanRouletteDialogBinding binds it from its roulette_pop
 * include.
 */
public final class RouletteHistoryPopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRouletteHistory;

  @NonNull
  public final RelativeLayout rlRoulettePopLayout;

  @NonNull
  public final RecyclerView rvRouletteHistory;

  private RouletteHistoryPopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRouletteHistory, @NonNull RelativeLayout rlRoulettePopLayout,
      @NonNull RecyclerView rvRouletteHistory) {
    this.rootView = rootView;
    this.llRouletteHistory = llRouletteHistory;
    this.rlRoulettePopLayout = rlRoulettePopLayout;
    this.rvRouletteHistory = rvRouletteHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouletteHistoryPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouletteHistoryPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView still gives root the parent's
    // layout params. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.roulette_history_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouletteHistoryPopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the missing view's
    // id.
    missingId: {
      id = R.id.ll_roulette_history;
      // findChildViewById searches the root's descendants, so the view may sit at any depth below
      // it.
      LinearLayout llRouletteHistory = ViewBindings.findChildViewById(rootView, id);
      if (llRouletteHistory == null) {
        break missingId;
      }

      // The root itself; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlRoulettePopLayout = (RelativeLayout) rootView;

      id = R.id.rv_roulette_history;
      RecyclerView rvRouletteHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvRouletteHistory == null) {
        break missingId;
      }

      return new RouletteHistoryPopLayoutBinding((RelativeLayout) rootView, llRouletteHistory,
          rlRoulettePopLayout, rvRouletteHistory);
    }
    // Turns the id into its resource name for the message; a missing rv_roulette_history, for
    // example, is reported by its package:id/ name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
