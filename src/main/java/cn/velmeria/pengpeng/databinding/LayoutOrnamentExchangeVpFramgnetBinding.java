/*
 * Wraps the views of layout_ornament_exchange_vp_framgnet in typed final fields: a flipper, a
 * RecyclerView, a marquee text, two LinearLayouts, a TextView and the binding of an included
 * layout. inflate builds the tree and passes its root to bind. bind checks the children by id in
 * declaration order and either returns a complete binding or throws, naming the first id it did
 * not find. The btn_buy_vip child is not kept as a view but wrapped in LayoutOpenVipBinding, so
 * its own children are reached through that nested binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

public final class LayoutOrnamentExchangeVpFramgnetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewFlipper bottomFlipper;

  /**
   * Holds a nested binding rather than a view; the root of that binding is the child whose id is
   * btn_buy_vip.
   */
  @NonNull
  public final LayoutOpenVipBinding btnBuyVip;

  @NonNull
  public final LinearLayout layoutOrnamentVipBottom;

  @NonNull
  public final LinearLayout llSendGift;

  @NonNull
  public final ControllableMarquee ornamentFragmentCountTxt;

  @NonNull
  public final RecyclerView ornamentFragmentRl;

  @NonNull
  public final TextView tvVipUse;

  /**
   * Private; bind is its only caller, so every field is filled from a lookup that succeeded.
   */
  private LayoutOrnamentExchangeVpFramgnetBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFlipper bottomFlipper, @NonNull LayoutOpenVipBinding btnBuyVip,
      @NonNull LinearLayout layoutOrnamentVipBottom, @NonNull LinearLayout llSendGift,
      @NonNull ControllableMarquee ornamentFragmentCountTxt,
      @NonNull RecyclerView ornamentFragmentRl, @NonNull TextView tvVipUse) {
    this.rootView = rootView;
    this.bottomFlipper = bottomFlipper;
    this.btnBuyVip = btnBuyVip;
    this.layoutOrnamentVipBottom = layoutOrnamentVipBottom;
    this.llSendGift = llSendGift;
    this.ornamentFragmentCountTxt = ornamentFragmentCountTxt;
    this.ornamentFragmentRl = ornamentFragmentRl;
    this.tvVipUse = tvVipUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrnamentExchangeVpFramgnetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrnamentExchangeVpFramgnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching LayoutParams, and attaching by hand keeps the
    // inflated root, not the parent, as the value handed to bind. With attachToParent true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_ornament_exchange_vp_framgnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrnamentExchangeVpFramgnetBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported after the block.
    int id;
    // id always holds the id of the lookup in progress, so after a break the message below names
    // the view that failed, and the remaining lookups are skipped.
    missingId: {
      id = R.id.bottom_flipper;
      ViewFlipper bottomFlipper = ViewBindings.findChildViewById(rootView, id);
      if (bottomFlipper == null) {
        break missingId;
      }

      id = R.id.btn_buy_vip;
      // Fetched as a plain View because only LayoutOpenVipBinding.bind uses it, and that call
      // takes a View.
      View btnBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyVip == null) {
        break missingId;
      }
      // Wrapped right after its null check. If this nested bind throws, the exception leaves this
      // method before layout_ornament_vip_bottom and the later ids are checked.
      LayoutOpenVipBinding binding_btnBuyVip = LayoutOpenVipBinding.bind(btnBuyVip);

      id = R.id.layout_ornament_vip_bottom;
      LinearLayout layoutOrnamentVipBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrnamentVipBottom == null) {
        break missingId;
      }

      id = R.id.ll_send_gift;
      LinearLayout llSendGift = ViewBindings.findChildViewById(rootView, id);
      if (llSendGift == null) {
        break missingId;
      }

      id = R.id.ornament_fragment_count_txt;
      ControllableMarquee ornamentFragmentCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (ornamentFragmentCountTxt == null) {
        break missingId;
      }

      id = R.id.ornament_fragment_rl;
      RecyclerView ornamentFragmentRl = ViewBindings.findChildViewById(rootView, id);
      if (ornamentFragmentRl == null) {
        break missingId;
      }

      id = R.id.tv_vip_use;
      TextView tvVipUse = ViewBindings.findChildViewById(rootView, id);
      if (tvVipUse == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a RelativeLayout.
      return new LayoutOrnamentExchangeVpFramgnetBinding((RelativeLayout) rootView, bottomFlipper,
          binding_btnBuyVip, layoutOrnamentVipBottom, llSendGift, ornamentFragmentCountTxt,
          ornamentFragmentRl, tvVipUse);
    }
    // For example, when only tv_vip_use is absent, all six earlier lookups pass, id still holds
    // R.id.tv_vip_use, and the message ends in "id/tv_vip_use".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
