/*
 * Holds typed references to the nine child views of the activity_trading_detail_layout layout,
 * whose root must be a ConstraintLayout. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up every child by id and constructs the holder only when all nine
 * are present; otherwise it throws, naming the first absent id. Callers then reach the views
 * through the public final fields and place getRoot() on screen.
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

/**
 * @see R.id#appbar
 * @see R.id#content
 * @see R.id#current_coin
 * @see R.id#current_coin_pay
 * @see R.id#empty_view
 * @see R.id#preview
 * @see R.id#sell
 * @see R.id#swipeRefreshLayout
 * @see R.id#waiting_progressbar
 */
public final class ActivityTradingDetailLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot with the narrower ConstraintLayout type rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and non-null once built, because bind calls the constructor
   * only after every lookup succeeded; readers never need a null check.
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

  @NonNull
  public final CardView preview;

  @NonNull
  public final AppCompatTextView sell;

  @NonNull
  public final VPSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ProgressBar waitingProgressbar;

  /**
   * Private, so bind is the only way to obtain an instance; it stores the already checked views as
   * given.
   */
  private ActivityTradingDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appbar, @NonNull RecyclerView content,
      @NonNull AppCompatTextView currentCoin, @NonNull AppCompatTextView currentCoinPay,
      @NonNull AppCompatTextView emptyView, @NonNull CardView preview,
      @NonNull AppCompatTextView sell, @NonNull VPSwipeRefreshLayout swipeRefreshLayout,
      @NonNull ProgressBar waitingProgressbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.content = content;
    this.currentCoin = currentCoin;
    this.currentCoinPay = currentCoinPay;
    this.emptyView = emptyView;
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
   * Inflates with no parent, so the root's layout_ attributes from the XML get no parent
   * LayoutParams; the caller attaches getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityTradingDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradingDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams, while attaching
    // is done by hand below; when attachToParent is true the parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.activity_trading_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the ids in a fixed order and stops at the first miss; id always holds the id being
   * tried, which the code after the block reports.
   */
  @NonNull
  public static ActivityTradingDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break jumps past the constructor call straight to the throw, skipping the
    // remaining lookups.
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

      // Reached only when all nine views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTradingDetailLayoutBinding((ConstraintLayout) rootView, appbar, content,
          currentCoin, currentCoinPay, emptyView, preview, sell, swipeRefreshLayout,
          waitingProgressbar);
    }
    // Example: if appbar is found but content is not, id is R.id.content here, and the message
    // ends with that id's full resource name in package:id/content form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
