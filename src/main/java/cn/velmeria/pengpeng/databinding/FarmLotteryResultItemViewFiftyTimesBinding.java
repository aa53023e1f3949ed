/*
 * Holds references to the two child views of the fifty-times result layout, a background image and
 * a RecyclerView, which sit under a ConstraintLayout root. Both inflate methods build the view
 * tree and pass its root to bind. bind looks up each child by id and creates the holder only if
 * both are found.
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

import cn.velmeria.pengpeng.R;

public final class FarmLotteryResultItemViewFiftyTimesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  /**
   * The list inside the layout. Nothing here sets an adapter or a layout manager, so the caller
   * has to supply both before any rows appear.
   */
  @NonNull
  public final RecyclerView results;

  private FarmLotteryResultItemViewFiftyTimesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull RecyclerView results) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.results = results;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FarmLotteryResultItemViewFiftyTimesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout parameters from it; the root
   * is then added by hand when attachToParent is true, which means true needs a non-null parent.
   */
  @NonNull
  public static FarmLotteryResultItemViewFiftyTimesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.farm_lottery_result_item_view_fifty_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FarmLotteryResultItemViewFiftyTimesBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.bgImage;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.results;
      RecyclerView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      // This cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FarmLotteryResultItemViewFiftyTimesBinding((ConstraintLayout) rootView, bgImage,
          results);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
