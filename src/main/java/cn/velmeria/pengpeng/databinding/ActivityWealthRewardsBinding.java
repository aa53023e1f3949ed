/*
 * Binds the activity_wealth_rewards layout to typed fields. inflate creates the tree and passes
 * its root to bind. bind searches for nine child views by ID, one after another, and gives up at
 * the first that is absent. A successful bind keeps the ConstraintLayout root and each view in
 * final fields. A failed bind throws NullPointerException with the resource name of the missing
 * ID. Several fields carry names that differ from their IDs; the lookup always goes by ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.CommonHeaderView;
import common.widget.SafeRtlViewPager;

import image.view.WebImageProxyView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The same layout can be reached through either inflate overload or bind; all of them end in bind,
 * so every path applies the same nine checks.
 */
public final class ActivityWealthRewardsBinding implements ViewBinding {
  /**
   * getRoot returns this view, which bind obtains by casting the root it is given. A layout whose
   * top view is not a ConstraintLayout therefore fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView goToBuyCoinText;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final SafeRtlViewPager viewPager;

  /**
   * This field and the four after it are filled from views with the wealth_reward IDs, not from
   * IDs matching their own names. Renaming an ID in the layout means updating bind, not these
   * fields.
   */
  @NonNull
  public final CommonHeaderView melriToHeader;

  @NonNull
  public final ImageView melriToInfoRoot;

  @NonNull
  public final ImageView melriToLevel;

  @NonNull
  public final WebImageProxyView melriToNextBest;

  @NonNull
  public final ImageView melriToTitleBg;

  @NonNull
  public final FrameLayout wealthRewardsTitleContainer;

  /**
   * Private, so bind is the only place instances are built, and it does so only after every lookup
   * has returned non-null.
   */
  private ActivityWealthRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView goToBuyCoinText, @NonNull MagicIndicator indicator,
      @NonNull SafeRtlViewPager viewPager, @NonNull CommonHeaderView melriToHeader,
      @NonNull ImageView melriToInfoRoot, @NonNull ImageView melriToLevel,
      @NonNull WebImageProxyView melriToNextBest, @NonNull ImageView melriToTitleBg,
      @NonNull FrameLayout wealthRewardsTitleContainer) {
    this.rootView = rootView;
    this.goToBuyCoinText = goToBuyCoinText;
    this.indicator = indicator;
    this.viewPager = viewPager;
    this.melriToHeader = melriToHeader;
    this.melriToInfoRoot = melriToInfoRoot;
    this.melriToLevel = melriToLevel;
    this.melriToNextBest = melriToNextBest;
    this.melriToTitleBg = melriToTitleBg;
    this.wealthRewardsTitleContainer = wealthRewardsTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWealthRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWealthRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps inflation and attachment separate. The
    // parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.activity_wealth_rewards, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWealthRewardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves the labeled block with id set to the view that was not found. For
    // example, if both viewPager and wealth_reward_level are missing, the error names viewPager,
    // because it is checked first.
    missingId: {
      id = R.id.goToBuyCoinText;
      AppCompatTextView goToBuyCoinText = ViewBindings.findChildViewById(rootView, id);
      if (goToBuyCoinText == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SafeRtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The result is stored as melriToHeader; the exception, if any, names wealth_reward_header.
      id = R.id.wealth_reward_header;
      CommonHeaderView melriToHeader = ViewBindings.findChildViewById(rootView, id);
      if (melriToHeader == null) {
        break missingId;
      }

      id = R.id.wealth_reward_info_root;
      ImageView melriToInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (melriToInfoRoot == null) {
        break missingId;
      }

      id = R.id.wealth_reward_level;
      ImageView melriToLevel = ViewBindings.findChildViewById(rootView, id);
      if (melriToLevel == null) {
        break missingId;
      }

      id = R.id.wealth_reward_next_best;
      WebImageProxyView melriToNextBest = ViewBindings.findChildViewById(rootView, id);
      if (melriToNextBest == null) {
        break missingId;
      }

      id = R.id.wealth_reward_title_bg;
      ImageView melriToTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (melriToTitleBg == null) {
        break missingId;
      }

      id = R.id.wealth_rewards_title_container;
      FrameLayout wealthRewardsTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (wealthRewardsTitleContainer == null) {
        break missingId;
      }

      // The constructor's argument order must match its parameter list. Several parameters share
      // the type ImageView, so swapping two of them would still compile.
      return new ActivityWealthRewardsBinding((ConstraintLayout) rootView, goToBuyCoinText,
          indicator, viewPager, melriToHeader, melriToInfoRoot, melriToLevel,
          melriToNextBest, melriToTitleBg, wealthRewardsTitleContainer);
    }
    // The numeric ID is converted to its package:type/entry form so the exception names the view
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
