/*
 * Holds typed references to a header layout under a FrameLayout root: four image views and one
 * text view. It is obtained through inflate on its own, or through LayoutCpHouseBinding, which
 * finds the included header by id and passes it to bind. bind returns a binding only when all five
 * children are present and otherwise throws.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutCpHouseHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; when built from LayoutCpHouseBinding this is the same included view
   * object that was passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatTextView tvCpHouseName;

  @NonNull
  public final AppCompatImageView tvHideCpHouseUi;

  private LayoutCpHouseHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivHelp,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatTextView tvCpHouseName,
      @NonNull AppCompatImageView tvHideCpHouseUi) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivMore = ivMore;
    this.tvCpHouseName = tvCpHouseName;
    this.tvHideCpHouseUi = tvHideCpHouseUi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpHouseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root to bind; a given parent only contributes layout
    // params until the optional addView.
    View root = inflater.inflate(R.layout.layout_cp_house_header, parent, false);
    // A true flag requires a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpHouseHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still names the view not found; checks
    // run ivBack, ivHelp, ivMore, tvCpHouseName, tvHideCpHouseUi, and only the first missing one
    // is reported.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvCpHouseName;
      AppCompatTextView tvCpHouseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCpHouseName == null) {
        break missingId;
      }

      id = R.id.tvHideCpHouseUi;
      // findChildViewById returns an unchecked generic result, so a different view type under this
      // id fails with ClassCastException at this assignment rather than the missing-id error.
      AppCompatImageView tvHideCpHouseUi = ViewBindings.findChildViewById(rootView, id);
      if (tvHideCpHouseUi == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new LayoutCpHouseHeaderBinding((FrameLayout) rootView, ivBack, ivHelp, ivMore,
          tvCpHouseName, tvHideCpHouseUi);
    }
    // For a header without ivMore, ivBack and ivHelp are found, id is left at R.id.ivMore, and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
