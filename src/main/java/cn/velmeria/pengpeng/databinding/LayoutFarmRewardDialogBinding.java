/*
 * Binds the farm reward dialog layout, whose root is a FrameLayout, to typed fields for two
 * ConstraintLayout containers, four text views and a plain View. bind is the single place where
 * the views are found; the inflate overloads inflate R.layout.layout_farm_reward_dialog and
 * delegate to it. It looks up the seven children in field order. At the first missing one it stops
 * and throws with that id's resource name, so callers never get a partly filled binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutFarmRewardDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clDialogRoot;

  @NonNull
  public final ConstraintLayout clRpContent;

  @NonNull
  public final TextView tvFarmRewardAccept;

  @NonNull
  public final TextView tvFarmRewardMoneyCount;

  @NonNull
  public final TextView tvFarmRewardTitleTip;

  @NonNull
  public final TextView tvRp;

  @NonNull
  public final View viewArch;

  private LayoutFarmRewardDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clDialogRoot, @NonNull ConstraintLayout clRpContent,
      @NonNull TextView tvFarmRewardAccept, @NonNull TextView tvFarmRewardMoneyCount,
      @NonNull TextView tvFarmRewardTitleTip, @NonNull TextView tvRp, @NonNull View viewArch) {
    this.rootView = rootView;
    this.clDialogRoot = clDialogRoot;
    this.clRpContent = clRpContent;
    this.tvFarmRewardAccept = tvFarmRewardAccept;
    this.tvFarmRewardMoneyCount = tvFarmRewardMoneyCount;
    this.tvFarmRewardTitleTip = tvFarmRewardTitleTip;
    this.tvRp = tvRp;
    this.viewArch = viewArch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root in XML are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root, which bind needs. Attaching
    // happens next, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_farm_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmRewardDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each id is assigned before its lookup. If cl_rp_content is absent, for example, id keeps
    // R.id.cl_rp_content after the break, the exception names it, and the views after it are not
    // searched.
    missingId: {
      id = R.id.cl_dialog_root;
      ConstraintLayout clDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (clDialogRoot == null) {
        break missingId;
      }

      id = R.id.cl_rp_content;
      ConstraintLayout clRpContent = ViewBindings.findChildViewById(rootView, id);
      if (clRpContent == null) {
        break missingId;
      }

      id = R.id.tv_farm_reward_accept;
      TextView tvFarmRewardAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmRewardAccept == null) {
        break missingId;
      }

      id = R.id.tv_farm_reward_money_count;
      TextView tvFarmRewardMoneyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmRewardMoneyCount == null) {
        break missingId;
      }

      id = R.id.tv_farm_reward_title_tip;
      TextView tvFarmRewardTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmRewardTitleTip == null) {
        break missingId;
      }

      id = R.id.tv_rp;
      TextView tvRp = ViewBindings.findChildViewById(rootView, id);
      if (tvRp == null) {
        break missingId;
      }

      id = R.id.view_arch;
      // The target type is plain View, so any view with this id satisfies the lookup. The typed
      // lookups above, by contrast, throw ClassCastException on a view of the wrong kind.
      View viewArch = ViewBindings.findChildViewById(rootView, id);
      if (viewArch == null) {
        break missingId;
      }

      return new LayoutFarmRewardDialogBinding((FrameLayout) rootView, clDialogRoot, clRpContent,
          tvFarmRewardAccept, tvFarmRewardMoneyCount, tvFarmRewardTitleTip, tvRp, viewArch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a missing view surfaces as an unchecked exception from
    // bind and from both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
