/*
 * Binds the dialog_farm_gain_rare_crop layout to typed references for its five required children.
 * The inflate overloads build the tree and delegate to bind, which checks each child in order and
 * constructs the binding only when none is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogFarmGainRareCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View headerBg;

  @NonNull
  public final Space space;

  @NonNull
  public final RecyclerView tableView;

  @NonNull
  public final AppCompatTextView tvConfirm;

  private DialogFarmGainRareCropBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull View headerBg, @NonNull Space space, @NonNull RecyclerView tableView,
      @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.headerBg = headerBg;
    this.space = space;
    this.tableView = tableView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmGainRareCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmGainRareCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with false so the inflater can size the root for it, and adding to the
    // parent is done only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.dialog_farm_gain_rare_crop, parent, false);
    // Calling this with a null parent and a true flag fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmGainRareCropBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed, so the exception below reports the first
    // missing view in this order: bgView, headerBg, space, tableView, tvConfirm.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.headerBg;
      View headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tableView;
      RecyclerView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new DialogFarmGainRareCropBinding((ConstraintLayout) rootView, bgView, headerBg, space,
          tableView, tvConfirm);
    }
    // getResourceName turns the numeric id into its readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
