/*
 * Wraps the inflated sieve-game widget layout with direct references to its two ImageViews. Every
 * factory path ends in bind, which looks up ivSieveGameAnim and then ivSieveGameResult among the
 * root's children. bind either returns an instance or throws a NullPointerException naming the
 * first id not found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class WidgetRandomMatchSieveGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSieveGameAnim;

  @NonNull
  public final ImageView ivSieveGameResult;

  private WidgetRandomMatchSieveGameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSieveGameAnim, @NonNull ImageView ivSieveGameResult) {
    this.rootView = rootView;
    this.ivSieveGameAnim = ivSieveGameAnim;
    this.ivSieveGameResult = ivSieveGameResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRandomMatchSieveGameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching, so the returned
    // root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRandomMatchSieveGameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_random_match_sieve_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRandomMatchSieveGameBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id for the error below.
    int id;
    missingId: {
      id = R.id.ivSieveGameAnim;
      // If the root is not a ViewGroup at all, this lookup yields null and bind reports
      // ivSieveGameAnim as missing.
      ImageView ivSieveGameAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivSieveGameAnim == null) {
        break missingId;
      }

      id = R.id.ivSieveGameResult;
      ImageView ivSieveGameResult = ViewBindings.findChildViewById(rootView, id);
      if (ivSieveGameResult == null) {
        break missingId;
      }

      // The fields are final, so these references stay fixed for the life of the instance.
      return new WidgetRandomMatchSieveGameBinding((RelativeLayout) rootView, ivSieveGameAnim,
          ivSieveGameResult);
    }
    // Reached only through a break, with id holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
