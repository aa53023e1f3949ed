/*
 * Binds the layout_receive_invite_reward_dialog layout, exposing its root ConstraintLayout and
 * eight named children. These are two ImageView buttons and images, three TextViews, an ImageView
 * pair and two nested ConstraintLayouts. inflate creates the tree, optionally adds it to a parent,
 * and delegates to bind. bind looks up all eight ids in order and throws on the first one not
 * found, so every field of a returned binding is set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

@SuppressWarnings("unused")
public final class LayoutReceiveInviteRewardDialogBinding implements ViewBinding {
  /**
   * Outer layout of the dialog content; it is a different object from contentRoot and
   * llContentRoot, which are children found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnGoJoin;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivLightBg;

  @NonNull
  public final ConstraintLayout llContentRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGetRpJoinTips;

  /**
   * Only bind calls this, passing views already checked for null.
   */
  private LayoutReceiveInviteRewardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnGoJoin,
      @NonNull ConstraintLayout contentRoot, @NonNull ImageView ivCoin,
      @NonNull ImageView ivLightBg, @NonNull ConstraintLayout llContentRoot,
      @NonNull TextView tvContent, @NonNull TextView tvGetRpJoinTips) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGoJoin = btnGoJoin;
    this.contentRoot = contentRoot;
    this.ivCoin = ivCoin;
    this.ivLightBg = ivLightBg;
    this.llContentRoot = llContentRoot;
    this.tvContent = tvContent;
    this.tvGetRpJoinTips = tvGetRpJoinTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceiveInviteRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add getRoot to a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiveInviteRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; actual attachment happens below, and only when
    // asked.
    View root = inflater.inflate(R.layout.layout_receive_invite_reward_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiveInviteRewardDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run btn_close, btn_go_join, content_root, iv_coin, iv_light_bg, ll_content_root,
    // tv_content, tv_get_rp_join_tips. id always holds the one being tried. If iv_coin is absent,
    // the first three succeed, the block exits with id set to R.id.iv_coin, and the last four are
    // never searched.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_go_join;
      TextView btnGoJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoJoin == null) {
        break missingId;
      }

      // Both contentRoot and llContentRoot are ConstraintLayouts, so swapping these two ids in the
      // layout would still bind without error.
      id = R.id.content_root;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_light_bg;
      ImageView ivLightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLightBg == null) {
        break missingId;
      }

      id = R.id.ll_content_root;
      ConstraintLayout llContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (llContentRoot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_get_rp_join_tips;
      TextView tvGetRpJoinTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGetRpJoinTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a ConstraintLayout.
      return new LayoutReceiveInviteRewardDialogBinding((ConstraintLayout) rootView, btnClose,
          btnGoJoin, contentRoot, ivCoin, ivLightBg, llContentRoot, tvContent, tvGetRpJoinTips);
    }
    // The message carries the resource name of the first missing id, which points straight at the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
