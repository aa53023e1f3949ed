/*
 * Binds layout_farm_task_list_dialog, whose root is a FrameLayout, to typed fields for five views
 * found beneath it, one of them a ConstraintLayout with id cl_dialog_root. The inflate overloads
 * create the tree and delegate to bind, which resolves the ids in a fixed order and returns a
 * binding only when all of them are present. A missing view ends binding with a
 * NullPointerException naming the first id whose lookup returned null, and a root that is not a
 * FrameLayout ends it with a ClassCastException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutFarmTaskListDialogBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout, so anything that attaches the binding's root works with the
   * frame, not with clDialogRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clDialogRoot;

  @NonNull
  public final RecyclerView farmTaskRecyclerView;

  @NonNull
  public final ImageView ivFarmTaskCloseBtn;

  @NonNull
  public final TextView tvFarmTaskTitleTip;

  @NonNull
  public final TextView tvTaskTip;

  private LayoutFarmTaskListDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clDialogRoot, @NonNull RecyclerView farmTaskRecyclerView,
      @NonNull ImageView ivFarmTaskCloseBtn, @NonNull TextView tvFarmTaskTitleTip,
      @NonNull TextView tvTaskTip) {
    this.rootView = rootView;
    this.clDialogRoot = clDialogRoot;
    this.farmTaskRecyclerView = farmTaskRecyclerView;
    this.ivFarmTaskCloseBtn = ivFarmTaskCloseBtn;
    this.tvFarmTaskTitleTip = tvFarmTaskTitleTip;
    this.tvTaskTip = tvTaskTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmTaskListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmTaskListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added separately so the method returns it rather than
    // the parent; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_farm_task_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmTaskListDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // clDialogRoot is resolved first, so a layout that lacks it is reported under cl_dialog_root
      // before any other id is checked.
      id = R.id.cl_dialog_root;
      ConstraintLayout clDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (clDialogRoot == null) {
        break missingId;
      }

      id = R.id.farm_task_recycler_view;
      RecyclerView farmTaskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (farmTaskRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_farm_task_close_btn;
      ImageView ivFarmTaskCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivFarmTaskCloseBtn == null) {
        break missingId;
      }

      id = R.id.tv_farm_task_title_tip;
      TextView tvFarmTaskTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmTaskTitleTip == null) {
        break missingId;
      }

      id = R.id.tv_task_tip;
      TextView tvTaskTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTip == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast is unchecked and needs the layout's
      // root element to be a FrameLayout.
      return new LayoutFarmTaskListDialogBinding((FrameLayout) rootView, clDialogRoot,
          farmTaskRecyclerView, ivFarmTaskCloseBtn, tvFarmTaskTitleTip, tvTaskTip);
    }
    // getResourceName converts the failing numeric id to its resource name so the exception
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
