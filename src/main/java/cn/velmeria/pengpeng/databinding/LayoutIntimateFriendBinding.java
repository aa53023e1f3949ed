/*
 * Binds the layout_intimate_friend layout, exposing its root ConstraintLayout together with six
 * descendants, among them a RecyclerView, a nested ConstraintLayout, an ImageView and a
 * LinearLayout. Each inflate overload builds the tree without letting the inflater attach it,
 * attaches it itself when asked, and hands it to bind. bind resolves the six ids one after another
 * and constructs the binding only when all are found; otherwise it reports the first id that is
 * missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class LayoutIntimateFriendBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so callers reach the root only through the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cpHelpIv;

  @NonNull
  public final LinearLayout cpHelpLl;

  @NonNull
  public final RTextView cpHelpTv;

  @NonNull
  public final ConstraintLayout limitRelativeEntryCl;

  /**
   * Only the reference is held; no adapter or layout manager is set by the binding, so the caller
   * must supply them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RView redDotView;

  private LayoutIntimateFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cpHelpIv, @NonNull LinearLayout cpHelpLl, @NonNull RTextView cpHelpTv,
      @NonNull ConstraintLayout limitRelativeEntryCl, @NonNull RecyclerView recyclerView,
      @NonNull RView redDotView) {
    this.rootView = rootView;
    this.cpHelpIv = cpHelpIv;
    this.cpHelpLl = cpHelpLl;
    this.cpHelpTv = cpHelpTv;
    this.limitRelativeEntryCl = limitRelativeEntryCl;
    this.recyclerView = recyclerView;
    this.redDotView = redDotView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntimateFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntimateFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_intimate_friend, parent, false);
    if (attachToParent) {
      // The layout is attached here rather than by the inflater. The inflater, asked to attach,
      // would return parent instead of root, and bind would then search parent. parent must be
      // non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntimateFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.cp_help_iv;
      ImageView cpHelpIv = ViewBindings.findChildViewById(rootView, id);
      if (cpHelpIv == null) {
        break missingId;
      }

      id = R.id.cp_help_ll;
      LinearLayout cpHelpLl = ViewBindings.findChildViewById(rootView, id);
      if (cpHelpLl == null) {
        break missingId;
      }

      id = R.id.cp_help_tv;
      RTextView cpHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (cpHelpTv == null) {
        break missingId;
      }

      id = R.id.limit_relative_entry_cl;
      ConstraintLayout limitRelativeEntryCl = ViewBindings.findChildViewById(rootView, id);
      if (limitRelativeEntryCl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below proves all six ids resolved, so every
      // public field is non-null.
      id = R.id.red_dot_view;
      RView redDotView = ViewBindings.findChildViewById(rootView, id);
      if (redDotView == null) {
        break missingId;
      }

      return new LayoutIntimateFriendBinding((ConstraintLayout) rootView, cpHelpIv, cpHelpLl,
          cpHelpTv, limitRelativeEntryCl, recyclerView, redDotView);
    }
    // For example, a tree that has cp_help_iv and cp_help_ll but lacks cp_help_tv exits at the
    // third check, and the message names cp_help_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
