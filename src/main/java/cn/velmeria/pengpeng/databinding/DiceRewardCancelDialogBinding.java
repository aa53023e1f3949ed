/*
 * Binds R.layout.dice_reward_cancel_dialog, a RelativeLayout root with cancel, confirm and title
 * TextViews. inflate creates the views and hands the root to bind. bind takes the root itself as
 * flRoot and then finds the three text views by ID, throwing on the first missing one. Both the
 * root and flRoot are set from the same view, and every field is final after construction.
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

@SuppressWarnings("all")
public final class DiceRewardCancelDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, not a child. bind assigns it by casting the root, so
   * getRoot() and flRoot refer to one view.
   */
  @NonNull
  public final RelativeLayout flRoot;

  @NonNull
  public final TextView rlCancel;

  @NonNull
  public final TextView rlConfirm;

  @NonNull
  public final TextView tvTitle;

  private DiceRewardCancelDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flRoot, @NonNull TextView rlCancel, @NonNull TextView rlConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.rlCancel = rlCancel;
    this.rlConfirm = rlConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiceRewardCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiceRewardCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dice_reward_cancel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiceRewardCancelDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The root itself serves as flRoot rather than being searched for, so this step never breaks
      // out. A root of another type throws ClassCastException here, before any child lookup.
      RelativeLayout flRoot = (RelativeLayout) rootView;

      id = R.id.rl_cancel;
      TextView rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_confirm;
      TextView rlConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rlConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DiceRewardCancelDialogBinding((RelativeLayout) rootView, flRoot, rlCancel,
          rlConfirm, tvTitle);
    }
    // id holds the last value assigned. For example, it is R.id.rl_confirm when rl_cancel was
    // found but rl_confirm was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
