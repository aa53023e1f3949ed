/*
 * Wraps the activity_high_time_detail layout in typed, non-null fields: one for each of its
 * fifteen required child views, plus the ConstraintLayout root. Callers can inflate the layout,
 * optionally adding it to a parent, or pass an already inflated root to bind. Both paths end in
 * bind, which looks up each child by id in a fixed order and builds the binding only when every
 * lookup succeeds. A missing view stops the lookups and raises a NullPointerException naming that
 * view's resource id, so no half-filled binding is ever returned.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import common.widget.RedDotView;

public final class ActivityHighTimeDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is the same view that bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bottom;

  @NonNull
  public final RelativeLayout clEditParent;

  @NonNull
  public final RelativeLayout flHide;

  @NonNull
  public final ImageView ivAsk;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RedDotView redDotView;

  @NonNull
  public final RTextView tvCanSeeInfo;

  @NonNull
  public final RTextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final RTextView tvHint;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityHighTimeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bottom, @NonNull RelativeLayout clEditParent,
      @NonNull RelativeLayout flHide, @NonNull ImageView ivAsk, @NonNull ImageView ivBack,
      @NonNull ImageView ivTitle, @NonNull RecyclerView recyclerView,
      @NonNull RedDotView redDotView, @NonNull RTextView tvCanSeeInfo, @NonNull RTextView tvDelete,
      @NonNull TextView tvEdit, @NonNull RTextView tvHint, @NonNull TextView tvHint1,
      @NonNull TextView tvSelectAll, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.clEditParent = clEditParent;
    this.flHide = flHide;
    this.ivAsk = ivAsk;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.recyclerView = recyclerView;
    this.redDotView = redDotView;
    this.tvCanSeeInfo = tvCanSeeInfo;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvHint = tvHint;
    this.tvHint1 = tvHint1;
    this.tvSelectAll = tvSelectAll;
    this.viewLine = viewLine;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers get
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHighTimeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so the
    // root's XML layout attributes are not applied until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHighTimeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflating with true would return the parent
    // instead of the layout root that bind needs. The parent is still given so the root gets
    // matching layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_high_time_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHighTimeDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Lookups run in this fixed order, so when several views are missing only the first is
    // reported. Example: if both recyclerView and tvEdit are absent, the break after the
    // recyclerView lookup leaves id holding recyclerView's id, and redDotView through viewLine are
    // never looked up.
    missingId: {
      id = R.id.bottom;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id. The result is assigned to the declared type without a check, so a view of another
      // class under this id fails with a ClassCastException instead.
      CardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.clEditParent;
      RelativeLayout clEditParent = ViewBindings.findChildViewById(rootView, id);
      if (clEditParent == null) {
        break missingId;
      }

      id = R.id.flHide;
      RelativeLayout flHide = ViewBindings.findChildViewById(rootView, id);
      if (flHide == null) {
        break missingId;
      }

      id = R.id.ivAsk;
      ImageView ivAsk = ViewBindings.findChildViewById(rootView, id);
      if (ivAsk == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.redDotView;
      RedDotView redDotView = ViewBindings.findChildViewById(rootView, id);
      if (redDotView == null) {
        break missingId;
      }

      id = R.id.tv_can_see_info;
      RTextView tvCanSeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCanSeeInfo == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      RTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvHint;
      RTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all fifteen children were found.
      return new ActivityHighTimeDetailBinding((ConstraintLayout) rootView, bottom, clEditParent,
          flHide, ivAsk, ivBack, ivTitle, recyclerView, redDotView, tvCanSeeInfo, tvDelete, tvEdit,
          tvHint, tvHint1, tvSelectAll, viewLine);
    }
    // Reached only through a break, so id holds the first id whose lookup failed. getResourceName
    // turns it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
