/*
 * Binds the activity_trading_layout layout: inflate builds the tree, and bind resolves twelve
 * required child views under a ConstraintLayout root into public final fields. The lookup follows
 * the same ids and order as the trading detail binding, with gift_tab, ll_title and ornament_tab
 * added between empty_view and preview. A single absent id stops the lookup, and bind throws
 * instead of returning a partly filled holder, so code holding an instance can use every field
 * directly.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.VPSwipeRefreshLayout;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

/**
 * @see R.id#appbar
 * @see R.id#content
 * @see R.id#current_coin
 * @see R.id#current_coin_pay
 * @see R.id#empty_view
 * @see R.id#gift_tab
 * @see R.id#ll_title
 * @see R.id#ornament_tab
 * @see R.id#preview
 * @see R.id#sell
 * @see R.id#swipeRefreshLayout
 * @see R.id#waiting_progressbar
 */
public final class ActivityTradingLayoutBinding implements ViewBinding {
  /**
   * Private root of the tree, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null because the constructor runs only after bind has found every id in the tree.
   */
  @NonNull
  public final LinearLayout appbar;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final AppCompatTextView currentCoin;

  @NonNull
  public final AppCompatTextView currentCoinPay;

  @NonNull
  public final AppCompatTextView emptyView;

  /**
   * An RTextView from the com.ruffian widget library; the lookup's generic result is cast to this
   * type on assignment in bind, so a view of another class under gift_tab fails there with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final RTextView giftTab;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RTextView ornamentTab;

  @NonNull
  public final CardView preview;

  @NonNull
  public final AppCompatTextView sell;

  @NonNull
  public final VPSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ProgressBar waitingProgressbar;

  /**
   * Private and reached only from bind, so no instance exists with a view left unset.
   */
  private ActivityTradingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appbar, @NonNull RecyclerView content,
      @NonNull AppCompatTextView currentCoin, @NonNull AppCompatTextView currentCoinPay,
      @NonNull AppCompatTextView emptyView, @NonNull RTextView giftTab,
      @NonNull LinearLayout llTitle, @NonNull RTextView ornamentTab, @NonNull CardView preview,
      @NonNull AppCompatTextView sell, @NonNull VPSwipeRefreshLayout swipeRefreshLayout,
      @NonNull ProgressBar waitingProgressbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.content = content;
    this.currentCoin = currentCoin;
    this.currentCoinPay = currentCoinPay;
    this.emptyView = emptyView;
    this.giftTab = giftTab;
    this.llTitle = llTitle;
    this.ornamentTab = ornamentTab;
    this.preview = preview;
    this.sell = sell;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.waitingProgressbar = waitingProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent; the root then carries no parent LayoutParams until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityTradingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for LayoutParams but never lets the inflater attach; adding
    // happens below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_trading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind resolves the child views from the root just inflated, so inflate fails the same way
    // bind does when a view is absent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as its tree holds all twelve ids.
   */
  @NonNull
  public static ActivityTradingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this block, skipping later lookups; id then still names the
    // view that was not found.
    missingId: {
      id = R.id.appbar;
      LinearLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.current_coin;
      AppCompatTextView currentCoin = ViewBindings.findChildViewById(rootView, id);
      if (currentCoin == null) {
        break missingId;
      }

      id = R.id.current_coin_pay;
      AppCompatTextView currentCoinPay = ViewBindings.findChildViewById(rootView, id);
      if (currentCoinPay == null) {
        break missingId;
      }

      id = R.id.empty_view;
      AppCompatTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The three lookups that this layout adds over the detail layout; each is required like the
      // rest.
      id = R.id.gift_tab;
      RTextView giftTab = ViewBindings.findChildViewById(rootView, id);
      if (giftTab == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ornament_tab;
      RTextView ornamentTab = ViewBindings.findChildViewById(rootView, id);
      if (ornamentTab == null) {
        break missingId;
      }

      id = R.id.preview;
      CardView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.sell;
      AppCompatTextView sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      VPSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.waiting_progressbar;
      ProgressBar waitingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgressbar == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTradingLayoutBinding((ConstraintLayout) rootView, appbar, content,
          currentCoin, currentCoinPay, emptyView, giftTab, llTitle, ornamentTab, preview, sell,
          swipeRefreshLayout, waitingProgressbar);
    }
    // Turns the failing id into its resource name, for example package:id/ornament_tab when only
    // that view is absent, so the NullPointerException message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
