/*
 * Wraps the trading-bank layout: a ConstraintLayout root plus twelve required children, among them
 * the refresh layout and its gif header, the recycler list, a status view and the title and button
 * views. The two inflate overloads build the view tree unattached, optionally add it to the given
 * parent, and then hand the root to bind. bind looks up each child in declaration order and
 * constructs the holder only after all twelve are present. The first missing id is turned into its
 * resource name and thrown as a NullPointerException, so a layout edit that drops or renames any
 * of these ids fails at bind time.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.StatusView;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

import ui.refresh.VstRefreshGifHeader;
import ui.refresh.VstSmartRefreshLayout;

public final class ActivityNftTradingBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBidCloseTradingPage;

  @NonNull
  public final TextView btnMyNft;

  @NonNull
  public final ImageView btnNftHelp;

  @NonNull
  public final TextView btnTradingBidMyNft;

  @NonNull
  public final VstRefreshGifHeader headerView;

  @NonNull
  public final RLinearLayout nftBidBtnRoot;

  @NonNull
  public final TextView nftBidMyCoin;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VstSmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final FrameLayout tradingBankTitleContainer;

  private ActivityNftTradingBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBidCloseTradingPage, @NonNull TextView btnMyNft,
      @NonNull ImageView btnNftHelp, @NonNull TextView btnTradingBidMyNft,
      @NonNull VstRefreshGifHeader headerView, @NonNull RLinearLayout nftBidBtnRoot,
      @NonNull TextView nftBidMyCoin, @NonNull RecyclerView recyclerView,
      @NonNull VstSmartRefreshLayout refreshLayout, @NonNull StatusView statusView,
      @NonNull AppCompatTextView titleTv, @NonNull FrameLayout tradingBankTitleContainer) {
    this.rootView = rootView;
    this.btnBidCloseTradingPage = btnBidCloseTradingPage;
    this.btnMyNft = btnMyNft;
    this.btnNftHelp = btnNftHelp;
    this.btnTradingBidMyNft = btnTradingBidMyNft;
    this.headerView = headerView;
    this.nftBidBtnRoot = nftBidBtnRoot;
    this.nftBidMyCoin = nftBidMyCoin;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.titleTv = titleTv;
    this.tradingBankTitleContainer = tradingBankTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNftTradingBankBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNftTradingBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always happens unattached so that the returned view is the layout root that bind
    // expects. Attaching is done manually afterwards, so attachToParent with a null parent fails
    // on addView.
    View root = inflater.inflate(R.layout.activity_nft_trading_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNftTradingBankBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in a fixed order, so when several are absent, only the first one in this
    // sequence is reported.
    missingId: {
      id = R.id.btn_bid_close_trading_page;
      AppCompatImageView btnBidCloseTradingPage = ViewBindings.findChildViewById(rootView, id);
      if (btnBidCloseTradingPage == null) {
        break missingId;
      }

      id = R.id.btn_my_nft;
      TextView btnMyNft = ViewBindings.findChildViewById(rootView, id);
      if (btnMyNft == null) {
        break missingId;
      }

      id = R.id.btn_nft_help;
      ImageView btnNftHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnNftHelp == null) {
        break missingId;
      }

      id = R.id.btn_trading_bid_my_nft;
      TextView btnTradingBidMyNft = ViewBindings.findChildViewById(rootView, id);
      if (btnTradingBidMyNft == null) {
        break missingId;
      }

      id = R.id.headerView;
      // findChildViewById is generic, so if the view found at this id is not a
      // VstRefreshGifHeader, this assignment throws ClassCastException rather than breaking out as
      // a missing id.
      VstRefreshGifHeader headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.nft_bid_btn_root;
      RLinearLayout nftBidBtnRoot = ViewBindings.findChildViewById(rootView, id);
      if (nftBidBtnRoot == null) {
        break missingId;
      }

      id = R.id.nft_bid_my_coin;
      TextView nftBidMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (nftBidMyCoin == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      VstSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.trading_bank_title_container;
      FrameLayout tradingBankTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradingBankTitleContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose top element is another type fails
      // here with ClassCastException.
      return new ActivityNftTradingBankBinding((ConstraintLayout) rootView, btnBidCloseTradingPage,
          btnMyNft, btnNftHelp, btnTradingBidMyNft, headerView, nftBidBtnRoot, nftBidMyCoin,
          recyclerView, refreshLayout, statusView, titleTv, tradingBankTitleContainer);
    }
    // id still holds the id of the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
