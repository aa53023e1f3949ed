/*
 * Holds the views of the activity_currency_info screen: a RelativeLayout root, an app bar with a
 * collapsing toolbar, a tab strip, a ViewPagerEx, two image views, several TextViews and
 * RTextViews, and three plain Views. Both inflate overloads end in bind. bind walks twenty-two ids
 * in a fixed order and builds the binding through the private constructor only when every lookup
 * succeeds. No state is shared between instances; each successful call to bind or inflate yields a
 * new object over the tree it was given.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ViewPagerEx;
import cn.velmeria.pengpeng.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class ActivityCurrencyInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested ConstraintLayout inside the RelativeLayout root; it is found by id like the others
   * and is not the root.
   */
  @NonNull
  public final ConstraintLayout clRewardRpRoot;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Typed as WebImageProxyView, so the view with id invitationIv must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WebImageProxyView invitationIv;

  /**
   * A plain ImageView, whereas invitationIv uses a custom image class; bind requires both.
   */
  @NonNull
  public final ImageView ivRpIcon;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvCoinTypeEnd;

  @NonNull
  public final TextView tvCoinTypeStart;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountHint;

  /**
   * tvExchangeGold and tvExchangeGoldSmall are two distinct RTextViews with their own ids, and
   * bind requires both of them.
   */
  @NonNull
  public final RTextView tvExchangeGold;

  @NonNull
  public final RTextView tvExchangeGoldSmall;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvRpTime;

  @NonNull
  public final TextView tvTotalAccounts;

  @NonNull
  public final TextView tvTotalWithdrawal;

  @NonNull
  public final RTextView tvWithdrawal;

  /**
   * Declared as plain View, so a view of any class under these ids satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Nothing in this class connects tabLayout to this pager; any linking is left to the caller.
   */
  @NonNull
  public final ViewPagerEx viewPager;

  /**
   * Takes the root followed by the twenty-two children in the same order that bind looks them up.
   * It stores them without checking and relies on bind to have rejected nulls.
   */
  private ActivityCurrencyInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clRewardRpRoot,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull WebImageProxyView invitationIv, @NonNull ImageView ivRpIcon,
      @NonNull SmartTabLayout tabLayout, @NonNull TextView tvCoinTypeEnd,
      @NonNull TextView tvCoinTypeStart, @NonNull TextView tvCount,
      @NonNull TextView tvCountHint, @NonNull RTextView tvExchangeGold,
      @NonNull RTextView tvExchangeGoldSmall, @NonNull TextView tvHint1, @NonNull TextView tvHint2,
      @NonNull TextView tvRpTime, @NonNull TextView tvTotalAccounts,
      @NonNull TextView tvTotalWithdrawal, @NonNull RTextView tvWithdrawal, @NonNull View viewLine,
      @NonNull View viewLine2, @NonNull View viewLine3, @NonNull ViewPagerEx viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clRewardRpRoot = clRewardRpRoot;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.invitationIv = invitationIv;
    this.ivRpIcon = ivRpIcon;
    this.tabLayout = tabLayout;
    this.tvCoinTypeEnd = tvCoinTypeEnd;
    this.tvCoinTypeStart = tvCoinTypeStart;
    this.tvCount = tvCount;
    this.tvCountHint = tvCountHint;
    this.tvExchangeGold = tvExchangeGold;
    this.tvExchangeGoldSmall = tvExchangeGoldSmall;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvRpTime = tvRpTime;
    this.tvTotalAccounts = tvTotalAccounts;
    this.tvTotalWithdrawal = tvTotalWithdrawal;
    this.tvWithdrawal = tvWithdrawal;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrencyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrencyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater only borrows the parent's layout
    // parameters and returns the new root, which addView then adds.
    View root = inflater.inflate(R.layout.activity_currency_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrencyInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // Each step overwrites id before its lookup, so when a break jumps out, id names exactly the
    // view that was not found. For example, a layout lacking tv_rp_time passes the first fourteen
    // checks and reports tv_rp_time.
    missingId: {
      // The ids mix camelCase and snake_case names, such as appBarLayout and cl_reward_rp_root,
      // while the Java field names are camelCase either way.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_reward_rp_root;
      ConstraintLayout clRewardRpRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRewardRpRoot == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.invitationIv;
      WebImageProxyView invitationIv = ViewBindings.findChildViewById(rootView, id);
      if (invitationIv == null) {
        break missingId;
      }

      id = R.id.iv_rp_icon;
      ImageView ivRpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRpIcon == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCoinTypeEnd;
      TextView tvCoinTypeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTypeEnd == null) {
        break missingId;
      }

      id = R.id.tvCoinTypeStart;
      TextView tvCoinTypeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTypeStart == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountHint;
      TextView tvCountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountHint == null) {
        break missingId;
      }

      id = R.id.tvExchangeGold;
      RTextView tvExchangeGold = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeGold == null) {
        break missingId;
      }

      id = R.id.tvExchangeGoldSmall;
      RTextView tvExchangeGoldSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeGoldSmall == null) {
        break missingId;
      }

      id = R.id.tvHint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tvHint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_rp_time;
      TextView tvRpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRpTime == null) {
        break missingId;
      }

      id = R.id.tvTotalAccounts;
      TextView tvTotalAccounts = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAccounts == null) {
        break missingId;
      }

      id = R.id.tvTotalWithdrawal;
      TextView tvTotalWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWithdrawal == null) {
        break missingId;
      }

      id = R.id.tvWithdrawal;
      RTextView tvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all twenty-two views were
      // found.
      id = R.id.viewPager;
      ViewPagerEx viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the layout's top element is
      // another type, which is a different error from the missing-view one.
      return new ActivityCurrencyInfoBinding((RelativeLayout) rootView, appBarLayout, clRewardRpRoot,
          collapsingToolbarLayout, invitationIv, ivRpIcon, tabLayout, tvCoinTypeEnd,
          tvCoinTypeStart, tvCount, tvCountHint, tvExchangeGold, tvExchangeGoldSmall, tvHint1,
          tvHint2, tvRpTime, tvTotalAccounts, tvTotalWithdrawal, tvWithdrawal, viewLine, viewLine2,
          viewLine3, viewPager);
    }
    // Only reached by a break, so id always holds a real lookup id here, and the
    // NullPointerException carries the full resource name of that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
