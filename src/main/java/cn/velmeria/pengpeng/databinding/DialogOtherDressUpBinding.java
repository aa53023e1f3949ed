/*
 * Holds references to the fourteen child views of the dialog_other_dress_up layout, which is
 * rooted in a RelativeLayout. These include a Button, a ViewFlipper, a YWRecyclerView, an
 * ImageView, image proxy views and several text views. inflate creates the tree and delegates to
 * bind. bind looks up every child in a fixed order, throws on the first one it cannot find, and
 * otherwise builds the binding through the private constructor. The binding only holds the views;
 * it sets no text, listener or adapter, so callers fill them after binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.YWRecyclerView;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class DialogOtherDressUpBinding implements ViewBinding {
  /**
   * The layout root is private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btExchange;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final WebImageProxyView imgOrnamentPic;

  @NonNull
  public final ImageView ivPayIcon;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final YWRecyclerView payOptionRecyclerView;

  @NonNull
  public final TextView reviewAnim;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvEnterRoomSe;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipPriceVipIndicate;

  /**
   * Private, so a binding exists only after bind has found all fourteen views; each parameter is
   * stored unchanged in its final field.
   */
  private DialogOtherDressUpBinding(@NonNull RelativeLayout rootView, @NonNull Button btExchange,
      @NonNull ViewFlipper flipper, @NonNull WebImageProxyView imgOrnamentPic,
      @NonNull ImageView ivPayIcon, @NonNull LinearLayout llMoney, @NonNull LinearLayout llTop,
      @NonNull YWRecyclerView payOptionRecyclerView, @NonNull TextView reviewAnim,
      @NonNull RelativeLayout rlImg, @NonNull RelativeLayout rlTop, @NonNull TextView tvEnterRoomSe,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull TextView tvVipPriceVipIndicate) {
    this.rootView = rootView;
    this.btExchange = btExchange;
    this.flipper = flipper;
    this.imgOrnamentPic = imgOrnamentPic;
    this.ivPayIcon = ivPayIcon;
    this.llMoney = llMoney;
    this.llTop = llTop;
    this.payOptionRecyclerView = payOptionRecyclerView;
    this.reviewAnim = reviewAnim;
    this.rlImg = rlImg;
    this.rlTop = rlTop;
    this.tvEnterRoomSe = tvEnterRoomSe;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvVipPriceVipIndicate = tvVipPriceVipIndicate;
  }

  /**
   * Returns the same RelativeLayout on every call. All public fields are its descendants, because
   * bind searches only beneath this view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attach, so the result is a detached tree that the caller must add
   * to a dialog or container itself.
   */
  @NonNull
  public static DialogOtherDressUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used by the inflater only to build layout parameters. Attaching is then done
   * with addView, so the returned root is the layout root and not the parent. attachToParent true
   * with a null parent throws at addView.
   */
  @NonNull
  public static DialogOtherDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_other_dress_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherDressUpBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so a null result can break straight out with id
    // naming that view. For example, if flipper and tv_price are both absent, the exception names
    // flipper, since it is checked third and tv_price twelfth.
    missingId: {
      id = R.id.bt_exchange;
      Button btExchange = ViewBindings.findChildViewById(rootView, id);
      if (btExchange == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.img_ornament_pic;
      WebImageProxyView imgOrnamentPic = ViewBindings.findChildViewById(rootView, id);
      if (imgOrnamentPic == null) {
        break missingId;
      }

      id = R.id.iv_pay_icon;
      ImageView ivPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayIcon == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The recycler view is found like any other child. bind sets no adapter or layout manager on
      // it, so both are left to the caller.
      id = R.id.pay_option_recycler_view;
      YWRecyclerView payOptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (payOptionRecyclerView == null) {
        break missingId;
      }

      id = R.id.review_anim;
      TextView reviewAnim = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnim == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_enter_room_se;
      TextView tvEnterRoomSe = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterRoomSe == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_price_vip_indicate;
      TextView tvVipPriceVipIndicate = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPriceVipIndicate == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups returned a view. The cast expects the
      // layout root to be a RelativeLayout and throws ClassCastException if it is not.
      return new DialogOtherDressUpBinding((RelativeLayout) rootView, btExchange, flipper,
          imgOrnamentPic, ivPayIcon, llMoney, llTop, payOptionRecyclerView, reviewAnim, rlImg,
          rlTop, tvEnterRoomSe, tvPrice, tvTitle, tvVipPriceVipIndicate);
    }
    // Reached only by a break, so id is the ID whose lookup failed. Its resource name goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
