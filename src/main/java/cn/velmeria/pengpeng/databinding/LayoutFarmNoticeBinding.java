/*
 * Holds typed references to the eight child views of layout_farm_notice under a ConstraintLayout
 * root, among them a RecyclerView, a VstRefreshClassicsFooter and a VstSmartRefreshLayout. Either
 * inflate overload builds the tree and passes its root to bind. bind resolves ids in order:
 * bgView, closeBtn, emptyView, farmNoticeRecyclerView, guideline, loadingFooter,
 * smartRefreshLayout, title. Only when all are found does it call the private constructor. The
 * first id without a view ends the lookups with an exception naming it, so no partly filled
 * binding exists.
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

public final class LayoutFarmNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class carrying this id.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final RecyclerView farmNoticeRecyclerView;

  /**
   * A ConstraintLayout Guideline is a helper that other views constrain against; it is not drawn.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final VstRefreshClassicsFooter loadingFooter;

  @NonNull
  public final VstSmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView title;

  private LayoutFarmNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull AppCompatImageView closeBtn, @NonNull AppCompatTextView emptyView,
      @NonNull RecyclerView farmNoticeRecyclerView, @NonNull Guideline guideline,
      @NonNull VstRefreshClassicsFooter loadingFooter,
      @NonNull VstSmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeBtn = closeBtn;
    this.emptyView = emptyView;
    this.farmNoticeRecyclerView = farmNoticeRecyclerView;
    this.guideline = guideline;
    this.loadingFooter = loadingFooter;
    this.smartRefreshLayout = smartRefreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, which the caller adds to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout root stays the return value passed to bind even when a
    // parent is given. addView then attaches it if asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_farm_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AppCompatTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.farmNoticeRecyclerView;
      RecyclerView farmNoticeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (farmNoticeRecyclerView == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Even a Guideline that only positions other views is required here, so removing it from the
      // layout makes bind throw.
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutFarmNoticeBinding((ConstraintLayout) rootView, bgView, closeBtn, emptyView,
          farmNoticeRecyclerView, guideline, loadingFooter, smartRefreshLayout, title);
    }
    // For example, if emptyView is missing, bgView and closeBtn were already found and id still
    // equals R.id.emptyView. farmNoticeRecyclerView and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
