/*
 * Inflates the view_gift_send layout and holds typed references to twelve of its views, with the
 * root RelativeLayout kept private and reached through getRoot. Both inflate overloads end in
 * bind, which is the only path that builds an instance. It looks up each required view by id in a
 * fixed order and passes them all to the private constructor at once. If any lookup returns null,
 * bind stops at that view and throws instead of returning a partly filled binding, so every public
 * field of a returned binding is non-null and, being final, never reassigned.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewGiftSendBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot; its static type is RelativeLayout
   * because bind casts the bound view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView giftSendGive;

  @NonNull
  public final TextView giftSendGotoBuy;

  @NonNull
  public final TextView giftSendMyCoin;

  @NonNull
  public final LinearLayout giftSendMyCoinLl;

  @NonNull
  public final TextView giftSendMyCoinRecharge;

  @NonNull
  public final LinearLayout giftSendNumLl;

  @NonNull
  public final ImageView giftSendNumSelectIv;

  @NonNull
  public final TextView giftSendNumTv;

  @NonNull
  public final TextView giftSendNumUnitTv;

  @NonNull
  public final TextView giftSendRoomCoin;

  @NonNull
  public final TextView petExchangeText;

  @NonNull
  public final TextView petSplinterTransform;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ViewGiftSendBinding(@NonNull RelativeLayout rootView, @NonNull TextView giftSendGive,
      @NonNull TextView giftSendGotoBuy, @NonNull TextView giftSendMyCoin,
      @NonNull LinearLayout giftSendMyCoinLl, @NonNull TextView giftSendMyCoinRecharge,
      @NonNull LinearLayout giftSendNumLl, @NonNull ImageView giftSendNumSelectIv,
      @NonNull TextView giftSendNumTv, @NonNull TextView giftSendNumUnitTv,
      @NonNull TextView giftSendRoomCoin, @NonNull TextView petExchangeText,
      @NonNull TextView petSplinterTransform) {
    this.rootView = rootView;
    this.giftSendGive = giftSendGive;
    this.giftSendGotoBuy = giftSendGotoBuy;
    this.giftSendMyCoin = giftSendMyCoin;
    this.giftSendMyCoinLl = giftSendMyCoinLl;
    this.giftSendMyCoinRecharge = giftSendMyCoinRecharge;
    this.giftSendNumLl = giftSendNumLl;
    this.giftSendNumSelectIv = giftSendNumSelectIv;
    this.giftSendNumTv = giftSendNumTv;
    this.giftSendNumUnitTv = giftSendNumUnitTv;
    this.giftSendRoomCoin = giftSendRoomCoin;
    this.petExchangeText = petExchangeText;
    this.petSplinterTransform = petSplinterTransform;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent, so the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static ViewGiftSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only supplies layout params, then adds the root by
   * hand when asked; attachToParent true with a null parent fails at addView, so a parent is
   * required in that case.
   */
  @NonNull
  public static ViewGiftSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gift_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned references belong to the same view tree that
    // was added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewGiftSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error below with id still
    // set; reaching the return inside it means all twelve views were found.
    missingId: {
      id = R.id.gift_send_give;
      TextView giftSendGive = ViewBindings.findChildViewById(rootView, id);
      if (giftSendGive == null) {
        break missingId;
      }

      id = R.id.gift_send_goto_buy;
      TextView giftSendGotoBuy = ViewBindings.findChildViewById(rootView, id);
      if (giftSendGotoBuy == null) {
        break missingId;
      }

      id = R.id.gift_send_my_coin;
      TextView giftSendMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (giftSendMyCoin == null) {
        break missingId;
      }

      id = R.id.gift_send_my_coin_ll;
      LinearLayout giftSendMyCoinLl = ViewBindings.findChildViewById(rootView, id);
      if (giftSendMyCoinLl == null) {
        break missingId;
      }

      id = R.id.gift_send_my_coin_recharge;
      TextView giftSendMyCoinRecharge = ViewBindings.findChildViewById(rootView, id);
      if (giftSendMyCoinRecharge == null) {
        break missingId;
      }

      id = R.id.gift_send_num_ll;
      LinearLayout giftSendNumLl = ViewBindings.findChildViewById(rootView, id);
      if (giftSendNumLl == null) {
        break missingId;
      }

      id = R.id.gift_send_num_select_iv;
      ImageView giftSendNumSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (giftSendNumSelectIv == null) {
        break missingId;
      }

      id = R.id.gift_send_num_tv;
      TextView giftSendNumTv = ViewBindings.findChildViewById(rootView, id);
      if (giftSendNumTv == null) {
        break missingId;
      }

      id = R.id.gift_send_num_unit_tv;
      TextView giftSendNumUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (giftSendNumUnitTv == null) {
        break missingId;
      }

      id = R.id.gift_send_room_coin;
      TextView giftSendRoomCoin = ViewBindings.findChildViewById(rootView, id);
      if (giftSendRoomCoin == null) {
        break missingId;
      }

      id = R.id.pet_exchange_text;
      TextView petExchangeText = ViewBindings.findChildViewById(rootView, id);
      if (petExchangeText == null) {
        break missingId;
      }

      id = R.id.pet_splinter_transform;
      TextView petSplinterTransform = ViewBindings.findChildViewById(rootView, id);
      if (petSplinterTransform == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException rather than at a lookup.
      return new ViewGiftSendBinding((RelativeLayout) rootView, giftSendGive, giftSendGotoBuy,
          giftSendMyCoin, giftSendMyCoinLl, giftSendMyCoinRecharge, giftSendNumLl,
          giftSendNumSelectIv, giftSendNumTv, giftSendNumUnitTv, giftSendRoomCoin, petExchangeText,
          petSplinterTransform);
    }
    // Only the first missing view is reported, because the block is left at the first null; if
    // gift_send_give and gift_send_my_coin were both absent, id still holds R.id.gift_send_give
    // and the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
