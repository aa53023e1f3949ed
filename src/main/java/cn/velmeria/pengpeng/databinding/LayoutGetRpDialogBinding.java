/*
 * Gives typed, non-null access to the eleven child views of the layout_get_rp_dialog layout, whose
 * root must be a ConstraintLayout. Both inflate overloads end in bind, which looks up every child
 * id in a fixed order and builds the object only when all of them are found. If any is missing, it
 * throws a NullPointerException naming the first missing id. Once built, an instance holds only
 * view references and never changes them.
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

public final class LayoutGetRpDialogBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnGoJoin;

  @NonNull
  public final ConstraintLayout clRpCount;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivLightBg;

  @NonNull
  public final ConstraintLayout llContentRoot;

  @NonNull
  public final TextView tvGetRpJoinTips;

  @NonNull
  public final TextView tvRp;

  @NonNull
  public final TextView tvRpCount;

  @NonNull
  public final TextView tvTitle;

  private LayoutGetRpDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnGoJoin,
      @NonNull ConstraintLayout clRpCount, @NonNull ConstraintLayout contentRoot,
      @NonNull ImageView ivCoin, @NonNull ImageView ivLightBg,
      @NonNull ConstraintLayout llContentRoot, @NonNull TextView tvGetRpJoinTips,
      @NonNull TextView tvRp, @NonNull TextView tvRpCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGoJoin = btnGoJoin;
    this.clRpCount = clRpCount;
    this.contentRoot = contentRoot;
    this.ivCoin = ivCoin;
    this.ivLightBg = ivLightBg;
    this.llContentRoot = llContentRoot;
    this.tvGetRpJoinTips = tvGetRpJoinTips;
    this.tvRp = tvRp;
    this.tvRpCount = tvRpCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_*
   * attributes are not applied until the caller adds getRoot() to a container.
   */
  @NonNull
  public static LayoutGetRpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGetRpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attaching stays false here
    // and is done by hand below, so bind always receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_get_rp_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGetRpDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported: with btn_close present and btn_go_join
    // absent, the break leaves id = R.id.btn_go_join, the constructor is skipped, and the message
    // ends in the package:id/btn_go_join name.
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

      id = R.id.cl_rp_count;
      ConstraintLayout clRpCount = ViewBindings.findChildViewById(rootView, id);
      if (clRpCount == null) {
        break missingId;
      }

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

      id = R.id.tv_get_rp_join_tips;
      TextView tvGetRpJoinTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGetRpJoinTips == null) {
        break missingId;
      }

      id = R.id.tv_rp;
      TextView tvRp = ViewBindings.findChildViewById(rootView, id);
      if (tvRp == null) {
        break missingId;
      }

      id = R.id.tv_rp_count;
      TextView tvRpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRpCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutGetRpDialogBinding((ConstraintLayout) rootView, btnClose, btnGoJoin,
          clRpCount, contentRoot, ivCoin, ivLightBg, llContentRoot, tvGetRpJoinTips, tvRp,
          tvRpCount, tvTitle);
    }
    // Only a break reaches this point, so id holds the single lookup that returned null;
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
