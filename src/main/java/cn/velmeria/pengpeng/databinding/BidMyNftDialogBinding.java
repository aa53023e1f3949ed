/*
 * Binds the NFT bid dialog layout to ten typed view fields plus the root. These include the bid
 * button, the price field, the item icon and name, the scroll container, and the close control.
 * inflate creates the tree from R.layout.bid_my_nft_dialog and always delegates to bind. bind
 * checks each required child in a fixed order and either returns a fully populated binding or
 * throws on the first absent view. The root is exposed twice, as rootView through getRoot and as
 * the public dialogRoot field, so both always refer to the same ConstraintLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;

import image.view.WebImageProxyView;

/**
 * {@link ViewBinding} for R.layout.bid_my_nft_dialog
 */
public final class BidMyNftDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnTradingBidMyNft;

  /**
   * The same object as rootView, assigned in bind from the root itself rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final REditText etNftBidDialogPrice;

  @NonNull
  public final WebImageProxyView ivItemMyNftIcon;

  @NonNull
  public final ScrollView nftBidScrollRoot;

  @NonNull
  public final RLinearLayout rlNftBgColor;

  @NonNull
  public final LinearLayout rvNftExtractDialog;

  @NonNull
  public final TextView tvItemMyNftName;

  @NonNull
  public final RView vNftExtractDialogBg;

  @NonNull
  public final ImageView vNftExtractDialogClose;

  private BidMyNftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnTradingBidMyNft, @NonNull ConstraintLayout dialogRoot,
      @NonNull REditText etNftBidDialogPrice, @NonNull WebImageProxyView ivItemMyNftIcon,
      @NonNull ScrollView nftBidScrollRoot, @NonNull RLinearLayout rlNftBgColor,
      @NonNull LinearLayout rvNftExtractDialog, @NonNull TextView tvItemMyNftName,
      @NonNull RView vNftExtractDialogBg, @NonNull ImageView vNftExtractDialogClose) {
    this.rootView = rootView;
    this.btnTradingBidMyNft = btnTradingBidMyNft;
    this.dialogRoot = dialogRoot;
    this.etNftBidDialogPrice = etNftBidDialogPrice;
    this.ivItemMyNftIcon = ivItemMyNftIcon;
    this.nftBidScrollRoot = nftBidScrollRoot;
    this.rlNftBgColor = rlNftBgColor;
    this.rvNftExtractDialog = rvNftExtractDialog;
    this.tvItemMyNftName = tvItemMyNftName;
    this.vNftExtractDialogBg = vNftExtractDialogBg;
    this.vNftExtractDialogClose = vNftExtractDialogClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BidMyNftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own XML layout params are not resolved against a
    // container, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BidMyNftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which ensures bind receives the dialog's root and not the parent.
    // Attaching happens only through addView, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.bid_my_nft_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BidMyNftDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves the offending ID for the
    // error message. Lookups run in the same order as the constructor parameters, so the earliest
    // absent view in that order is the one reported.
    missingId: {
      id = R.id.btn_trading_bid_my_nft;
      AppCompatButton btnTradingBidMyNft = ViewBindings.findChildViewById(rootView, id);
      if (btnTradingBidMyNft == null) {
        break missingId;
      }

      // The root is cast directly instead of being searched for. findChildViewById looks only
      // among the root's descendants, so a lookup of the root's own ID would not find it.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.et_nft_bid_dialog_price;
      // findChildViewById infers its result type from the assignment. A view with this ID but of
      // another class fails with ClassCastException here, not with the missing-view exception.
      REditText etNftBidDialogPrice = ViewBindings.findChildViewById(rootView, id);
      if (etNftBidDialogPrice == null) {
        break missingId;
      }

      id = R.id.iv_item_my_nft_icon;
      WebImageProxyView ivItemMyNftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMyNftIcon == null) {
        break missingId;
      }

      id = R.id.nft_bid_scroll_root;
      ScrollView nftBidScrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (nftBidScrollRoot == null) {
        break missingId;
      }

      id = R.id.rl_nft_bg_color;
      RLinearLayout rlNftBgColor = ViewBindings.findChildViewById(rootView, id);
      if (rlNftBgColor == null) {
        break missingId;
      }

      id = R.id.rv_nft_extract_dialog;
      LinearLayout rvNftExtractDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvNftExtractDialog == null) {
        break missingId;
      }

      id = R.id.tv_item_my_nft_name;
      TextView tvItemMyNftName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyNftName == null) {
        break missingId;
      }

      id = R.id.v_nft_extract_dialog_bg;
      RView vNftExtractDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (vNftExtractDialogBg == null) {
        break missingId;
      }

      id = R.id.v_nft_extract_dialog_close;
      // This is the last required lookup. Reaching it means the eight earlier children were all
      // present.
      ImageView vNftExtractDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (vNftExtractDialogClose == null) {
        break missingId;
      }

      // rootView and dialogRoot receive the same instance. The cast succeeds because the same cast
      // already passed above.
      return new BidMyNftDialogBinding((ConstraintLayout) rootView, btnTradingBidMyNft, dialogRoot,
          etNftBidDialogPrice, ivItemMyNftIcon, nftBidScrollRoot, rlNftBgColor, rvNftExtractDialog,
          tvItemMyNftName, vNftExtractDialogBg, vNftExtractDialogClose);
    }
    // This path is reached only through a break. It converts the last stored ID into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
