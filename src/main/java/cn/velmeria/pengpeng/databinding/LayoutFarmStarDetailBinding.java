/*
 * Gives typed access to the seven id-bearing child views of layout_farm_star_detail under its
 * ConstraintLayout root. Both inflate overloads end in bind, the one-argument form inflating with
 * no parent at all. bind resolves the ids one after another in a fixed order and stops at the
 * first lookup that returns null, so a single missing view aborts the whole binding. Otherwise
 * every public field of the result is non-null, because the constructor is private and bind only
 * calls it after all seven checks pass, and the fields are final, so they keep those views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import ui.refresh.VstRefreshClassicsFooter;
import ui.refresh.VstSmartRefreshLayout;

public final class LayoutFarmStarDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final VstRefreshClassicsFooter loadingFooter;

  @NonNull
  public final VstSmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView startDetailRecyclerView;

  @NonNull
  public final AppCompatTextView title;

  private LayoutFarmStarDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull AppCompatImageView closeBtn, @NonNull Guideline guideline,
      @NonNull VstRefreshClassicsFooter loadingFooter,
      @NonNull VstSmartRefreshLayout smartRefreshLayout,
      @NonNull RecyclerView startDetailRecyclerView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeBtn = closeBtn;
    this.guideline = guideline;
    this.loadingFooter = loadingFooter;
    this.smartRefreshLayout = smartRefreshLayout;
    this.startDetailRecyclerView = startDetailRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmStarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent LayoutInflater generates no layout parameters for the root, so whoever
    // later adds getRoot() to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmStarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_farm_star_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmStarDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.bgView;
      // Worked case: if bgView and closeBtn are found but guideline is absent, id holds
      // R.id.guideline at the break and the exception names that resource, not any later one that
      // may also be missing.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loadingFooter;
      VstRefreshClassicsFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadingFooter == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      VstSmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.startDetailRecyclerView;
      RecyclerView startDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (startDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root element to be a ConstraintLayout; any other
      // root type throws ClassCastException here, after all seven lookups have already succeeded.
      return new LayoutFarmStarDetailBinding((ConstraintLayout) rootView, bgView, closeBtn,
          guideline, loadingFooter, smartRefreshLayout, startDetailRecyclerView, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; control reaches this line only through one of the breaks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
