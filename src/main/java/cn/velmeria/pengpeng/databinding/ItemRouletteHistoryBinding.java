/*
 * Gives typed access to the two TextViews of the item_roulette_history layout and its
 * RelativeLayout root. The inflate overloads inflate the layout, optionally add it to a parent,
 * and pass the root to bind. bind looks up the two views in order and throws on the first one
 * missing; otherwise it constructs a binding whose fields never change.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemRouletteHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItemRouletteGamePointNum;

  @NonNull
  public final TextView tvItemRouletteGameTime;

  private ItemRouletteHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvItemRouletteGamePointNum, @NonNull TextView tvItemRouletteGameTime) {
    this.rootView = rootView;
    this.tvItemRouletteGamePointNum = tvItemRouletteGamePointNum;
    this.tvItemRouletteGameTime = tvItemRouletteGameTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouletteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouletteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root for bind; the manual addView
    // below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_roulette_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouletteHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If the point-number view is missing, the time view is never looked up and the message names
    // only the point-number id.
    missingId: {
      id = R.id.tv_item_roulette_game_point_num;
      TextView tvItemRouletteGamePointNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRouletteGamePointNum == null) {
        break missingId;
      }

      id = R.id.tv_item_roulette_game_time;
      TextView tvItemRouletteGameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRouletteGameTime == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemRouletteHistoryBinding((RelativeLayout) rootView, tvItemRouletteGamePointNum,
          tvItemRouletteGameTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
