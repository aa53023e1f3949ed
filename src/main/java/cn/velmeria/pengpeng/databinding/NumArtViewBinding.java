/*
 * Ties the num_art_view layout to typed fields: a LinearLayout root holding four ImageViews,
 * numbered one to four. The inflate methods create the view tree and pass its root to bind. bind
 * requires all four images and builds the instance only when each has been found by id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class NumArtViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGameRankNum1;

  @NonNull
  public final ImageView ivGameRankNum2;

  @NonNull
  public final ImageView ivGameRankNum3;

  @NonNull
  public final ImageView ivGameRankNum4;

  private NumArtViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGameRankNum1,
      @NonNull ImageView ivGameRankNum2, @NonNull ImageView ivGameRankNum3,
      @NonNull ImageView ivGameRankNum4) {
    this.rootView = rootView;
    this.ivGameRankNum1 = ivGameRankNum1;
    this.ivGameRankNum2 = ivGameRankNum2;
    this.ivGameRankNum3 = ivGameRankNum3;
    this.ivGameRankNum4 = ivGameRankNum4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumArtViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps its own layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumArtViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns this layout's root. When attachToParent
    // is true, the root is added just below, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.num_art_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumArtViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Images are looked up from one to four, and the first null ends the block with id naming that
    // image. For example, if the second and fourth images were missing, only iv_game_rank_num_2
    // would be reported.
    missingId: {
      id = R.id.iv_game_rank_num_1;
      ImageView ivGameRankNum1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGameRankNum1 == null) {
        break missingId;
      }

      id = R.id.iv_game_rank_num_2;
      ImageView ivGameRankNum2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGameRankNum2 == null) {
        break missingId;
      }

      id = R.id.iv_game_rank_num_3;
      ImageView ivGameRankNum3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGameRankNum3 == null) {
        break missingId;
      }

      id = R.id.iv_game_rank_num_4;
      ImageView ivGameRankNum4 = ViewBindings.findChildViewById(rootView, id);
      if (ivGameRankNum4 == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root.
      return new NumArtViewBinding((LinearLayout) rootView, ivGameRankNum1, ivGameRankNum2,
          ivGameRankNum3, ivGameRankNum4);
    }
    // getResourceName turns the id of the first missing image into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
