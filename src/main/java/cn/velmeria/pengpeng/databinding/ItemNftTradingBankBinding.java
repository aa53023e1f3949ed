/*
 * Gives typed access to the eight views of the item_nft_trading_bank layout: a bid button, current
 * and minimum price texts, a remaining-time label, a bidder avatar and name, an item name and an
 * icon. inflate creates the layout and passes the root to bind. bind checks the eight views in a
 * fixed order and builds the binding only if all are found, otherwise it throws naming the first
 * missing id. Callers with an existing root can call bind directly, provided that root is a
 * LinearLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemNftTradingBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView btnBidNft;

  @NonNull
  public final TextView itemNftBidCurrentPrice;

  @NonNull
  public final RTextView itemNftBidLeftTime;

  @NonNull
  public final TextView itemNftBidMinPrice;

  @NonNull
  public final CircleWebImageProxyView itemNftBidUserAvatar;

  @NonNull
  public final TextView itemNftBidUserName;

  @NonNull
  public final TextView itemNftTradingNftName;

  /**
   * Its id, iv_item_my_nft_icon, is also used by ItemMyNftBinding; each binding looks the id up
   * only under its own root, so the two fields refer to different views.
   */
  @NonNull
  public final WebImageProxyView ivItemMyNftIcon;

  private ItemNftTradingBankBinding(@NonNull LinearLayout rootView, @NonNull RTextView btnBidNft,
      @NonNull TextView itemNftBidCurrentPrice, @NonNull RTextView itemNftBidLeftTime,
      @NonNull TextView itemNftBidMinPrice,
      @NonNull CircleWebImageProxyView itemNftBidUserAvatar, @NonNull TextView itemNftBidUserName,
      @NonNull TextView itemNftTradingNftName, @NonNull WebImageProxyView ivItemMyNftIcon) {
    this.rootView = rootView;
    this.btnBidNft = btnBidNft;
    this.itemNftBidCurrentPrice = itemNftBidCurrentPrice;
    this.itemNftBidLeftTime = itemNftBidLeftTime;
    this.itemNftBidMinPrice = itemNftBidMinPrice;
    this.itemNftBidUserAvatar = itemNftBidUserAvatar;
    this.itemNftBidUserName = itemNftBidUserName;
    this.itemNftTradingNftName = itemNftTradingNftName;
    this.ivItemMyNftIcon = ivItemMyNftIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNftTradingBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNftTradingBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes layout params; the root is added to it below
    // only when requested, and that step fails on a null parent.
    View root = inflater.inflate(R.layout.item_nft_trading_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNftTradingBankBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of the checks sets which id is reported: btn_bid_nft comes first, so it is named
      // whenever it is absent, whatever else is missing.
      id = R.id.btn_bid_nft;
      RTextView btnBidNft = ViewBindings.findChildViewById(rootView, id);
      if (btnBidNft == null) {
        break missingId;
      }

      id = R.id.item_nft_bid_current_price;
      TextView itemNftBidCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemNftBidCurrentPrice == null) {
        break missingId;
      }

      id = R.id.item_nft_bid_left_time;
      RTextView itemNftBidLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (itemNftBidLeftTime == null) {
        break missingId;
      }

      id = R.id.item_nft_bid_min_price;
      TextView itemNftBidMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemNftBidMinPrice == null) {
        break missingId;
      }

      id = R.id.item_nft_bid_user_avatar;
      // The avatar is a CircleWebImageProxyView, which is kept apart from the plain
      // WebImageProxyView fetched later for the item icon.
      CircleWebImageProxyView itemNftBidUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemNftBidUserAvatar == null) {
        break missingId;
      }

      id = R.id.item_nft_bid_user_name;
      TextView itemNftBidUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemNftBidUserName == null) {
        break missingId;
      }

      id = R.id.item_nft_trading_nft_name;
      TextView itemNftTradingNftName = ViewBindings.findChildViewById(rootView, id);
      if (itemNftTradingNftName == null) {
        break missingId;
      }

      id = R.id.iv_item_my_nft_icon;
      WebImageProxyView ivItemMyNftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMyNftIcon == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeed; a root that is not a LinearLayout then fails
      // with a ClassCastException.
      return new ItemNftTradingBankBinding((LinearLayout) rootView, btnBidNft,
          itemNftBidCurrentPrice, itemNftBidLeftTime, itemNftBidMinPrice, itemNftBidUserAvatar,
          itemNftBidUserName, itemNftTradingNftName, ivItemMyNftIcon);
    }
    // Maps the saved id to its package:type/entry name, so a missing avatar yields a message
    // ending in id/item_nft_bid_user_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
