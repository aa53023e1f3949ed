/*
 * Holds typed references to the views of the item_game_card_block_blast layout, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and passes its root to bind. bind can also be called on a tree inflated elsewhere; it
 * finds each required child by ID and hands them all to the private constructor. The result keeps
 * the root and every child in final fields, so it always points at the one tree it was built from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import game.widgets.CenteredOverlapLayout;
import game.widgets.HalfCircleView;

import com.zhpan.bannerview.BannerViewPager;

import image.view.WebImageProxyView;

public final class ItemGameCardBlockBlastBinding implements ViewBinding {
  /**
   * Root of the inflated tree, held as ConstraintLayout because bind casts to that type; outside
   * code reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView avatarIv;

  /**
   * bind checks only that a BannerViewPager exists under this ID, not that it has been given any
   * pages or adapter.
   */
  @NonNull
  public final BannerViewPager bannerReward;

  @NonNull
  public final TextView blockRewardTitle;

  @NonNull
  public final TextView blockTextWeekPrefix;

  @NonNull
  public final TextView blockTextWeekRankTv;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView descTv;

  /**
   * Held as a plain View, so the layout may use any view class for this ID and bind will still
   * accept it.
   */
  @NonNull
  public final View gameCardBg;

  @NonNull
  public final TextView historyMatchesCount;

  @NonNull
  public final TextView historyMatchesTv;

  @NonNull
  public final TextView historyRateCount;

  @NonNull
  public final TextView historyRateTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView nameTv;

  /**
   * A ConstraintLayout nested below the root and found under the ID normal_layout; it is a
   * different object from rootView.
   */
  @NonNull
  public final ConstraintLayout normalLayout;

  @NonNull
  public final HalfCircleView progressBarRight;

  @NonNull
  public final TextView progressBarRightTv;

  @NonNull
  public final LinearLayout rankIvLayout;

  @NonNull
  public final ImageView rankingIv;

  @NonNull
  public final CenteredOverlapLayout rewardLayout;

  @NonNull
  public final TextView totalMatchesCount;

  @NonNull
  public final TextView totalMatchesTv;

  @NonNull
  public final TextView totalWinRateCount;

  @NonNull
  public final TextView totalWinRateTv;

  /**
   * trophyIv1 through trophyIv4 and trophyIvEmpty are five separate required views; bind fails
   * unless all five exist in the layout.
   */
  @NonNull
  public final WebImageProxyView trophyIv1;

  @NonNull
  public final WebImageProxyView trophyIv2;

  @NonNull
  public final WebImageProxyView trophyIv3;

  @NonNull
  public final WebImageProxyView trophyIv4;

  @NonNull
  public final WebImageProxyView trophyIvEmpty;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each argument is
   * non-null. Many parameters share the TextView type, so the argument order in bind must match
   * this list exactly; swapping two would still compile but wire the wrong view to a field.
   */
  private ItemGameCardBlockBlastBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView avatarIv, @NonNull BannerViewPager bannerReward,
      @NonNull TextView blockRewardTitle, @NonNull TextView blockTextWeekPrefix,
      @NonNull TextView blockTextWeekRankTv, @NonNull TextView dayTv, @NonNull TextView descTv,
      @NonNull View gameCardBg, @NonNull TextView historyMatchesCount,
      @NonNull TextView historyMatchesTv, @NonNull TextView historyRateCount,
      @NonNull TextView historyRateTv, @NonNull TextView levelTv, @NonNull View line1,
      @NonNull View line2, @NonNull TextView nameTv, @NonNull ConstraintLayout normalLayout,
      @NonNull HalfCircleView progressBarRight, @NonNull TextView progressBarRightTv,
      @NonNull LinearLayout rankIvLayout, @NonNull ImageView rankingIv,
      @NonNull CenteredOverlapLayout rewardLayout, @NonNull TextView totalMatchesCount,
      @NonNull TextView totalMatchesTv, @NonNull TextView totalWinRateCount,
      @NonNull TextView totalWinRateTv, @NonNull WebImageProxyView trophyIv1,
      @NonNull WebImageProxyView trophyIv2, @NonNull WebImageProxyView trophyIv3,
      @NonNull WebImageProxyView trophyIv4, @NonNull WebImageProxyView trophyIvEmpty) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bannerReward = bannerReward;
    this.blockRewardTitle = blockRewardTitle;
    this.blockTextWeekPrefix = blockTextWeekPrefix;
    this.blockTextWeekRankTv = blockTextWeekRankTv;
    this.dayTv = dayTv;
    this.descTv = descTv;
    this.gameCardBg = gameCardBg;
    this.historyMatchesCount = historyMatchesCount;
    this.historyMatchesTv = historyMatchesTv;
    this.historyRateCount = historyRateCount;
    this.historyRateTv = historyRateTv;
    this.levelTv = levelTv;
    this.line1 = line1;
    this.line2 = line2;
    this.nameTv = nameTv;
    this.normalLayout = normalLayout;
    this.progressBarRight = progressBarRight;
    this.progressBarRightTv = progressBarRightTv;
    this.rankIvLayout = rankIvLayout;
    this.rankingIv = rankingIv;
    this.rewardLayout = rewardLayout;
    this.totalMatchesCount = totalMatchesCount;
    this.totalMatchesTv = totalMatchesTv;
    this.totalWinRateCount = totalWinRateCount;
    this.totalWinRateTv = totalWinRateTv;
    this.trophyIv1 = trophyIv1;
    this.trophyIv2 = trophyIv2;
    this.trophyIv3 = trophyIv3;
    this.trophyIv4 = trophyIv4;
    this.trophyIvEmpty = trophyIvEmpty;
  }

  /**
   * Returns the root that was passed to bind, already typed as ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gives the layout's root no LayoutParams from its layout
   * attributes, so whatever container adds it later applies its own defaults.
   */
  @NonNull
  public static ItemGameCardBlockBlastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's LayoutParams from its layout attributes.
   * Passing false to the inflater and adding the view below keeps the returned value the layout's
   * own root; with true, the inflater would return the parent instead, and bind would search the
   * wrong view.
   */
  @NonNull
  public static ItemGameCardBlockBlastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_card_block_blast, parent, false);
    // Setting attachToParent to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout and which contains every required ID below
   * that root.
   */
  @NonNull
  public static ItemGameCardBlockBlastBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its ID.
    int id;
    // The labeled block is a shared failure exit. Each step stores its ID in id before searching,
    // so a break leaves id naming the view that was not found, and control drops to the throw
    // after the block. For example, if line1 and trophyIv4 are both absent, the search stops at
    // line1 and the message names it.
    missingId: {
      id = R.id.avatarIv;
      // findChildViewById returns null instead of throwing when no view under the root has this
      // ID, which is what each null check relies on.
      WebImageProxyView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bannerReward;
      BannerViewPager bannerReward = ViewBindings.findChildViewById(rootView, id);
      if (bannerReward == null) {
        break missingId;
      }

      id = R.id.block_reward_title;
      TextView blockRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockRewardTitle == null) {
        break missingId;
      }

      id = R.id.block_text_week_prefix;
      TextView blockTextWeekPrefix = ViewBindings.findChildViewById(rootView, id);
      if (blockTextWeekPrefix == null) {
        break missingId;
      }

      id = R.id.block_text_week_rank_tv;
      TextView blockTextWeekRankTv = ViewBindings.findChildViewById(rootView, id);
      if (blockTextWeekRankTv == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.gameCardBg;
      View gameCardBg = ViewBindings.findChildViewById(rootView, id);
      if (gameCardBg == null) {
        break missingId;
      }

      id = R.id.historyMatchesCount;
      TextView historyMatchesCount = ViewBindings.findChildViewById(rootView, id);
      if (historyMatchesCount == null) {
        break missingId;
      }

      id = R.id.historyMatchesTv;
      TextView historyMatchesTv = ViewBindings.findChildViewById(rootView, id);
      if (historyMatchesTv == null) {
        break missingId;
      }

      id = R.id.historyRateCount;
      TextView historyRateCount = ViewBindings.findChildViewById(rootView, id);
      if (historyRateCount == null) {
        break missingId;
      }

      id = R.id.historyRateTv;
      TextView historyRateTv = ViewBindings.findChildViewById(rootView, id);
      if (historyRateTv == null) {
        break missingId;
      }

      id = R.id.levelTv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.normal_layout;
      ConstraintLayout normalLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.progressBarRight;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this ID throws ClassCastException here instead of taking the missing-ID exit.
      HalfCircleView progressBarRight = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRight == null) {
        break missingId;
      }

      id = R.id.progressBarRightTv;
      TextView progressBarRightTv = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRightTv == null) {
        break missingId;
      }

      id = R.id.rankIvLayout;
      LinearLayout rankIvLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankIvLayout == null) {
        break missingId;
      }

      id = R.id.rankingIv;
      ImageView rankingIv = ViewBindings.findChildViewById(rootView, id);
      if (rankingIv == null) {
        break missingId;
      }

      id = R.id.rewardLayout;
      CenteredOverlapLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.totalMatchesCount;
      TextView totalMatchesCount = ViewBindings.findChildViewById(rootView, id);
      if (totalMatchesCount == null) {
        break missingId;
      }

      id = R.id.totalMatchesTv;
      TextView totalMatchesTv = ViewBindings.findChildViewById(rootView, id);
      if (totalMatchesTv == null) {
        break missingId;
      }

      id = R.id.totalWinRateCount;
      TextView totalWinRateCount = ViewBindings.findChildViewById(rootView, id);
      if (totalWinRateCount == null) {
        break missingId;
      }

      id = R.id.totalWinRateTv;
      TextView totalWinRateTv = ViewBindings.findChildViewById(rootView, id);
      if (totalWinRateTv == null) {
        break missingId;
      }

      id = R.id.trophyIv1;
      WebImageProxyView trophyIv1 = ViewBindings.findChildViewById(rootView, id);
      if (trophyIv1 == null) {
        break missingId;
      }

      id = R.id.trophyIv2;
      WebImageProxyView trophyIv2 = ViewBindings.findChildViewById(rootView, id);
      if (trophyIv2 == null) {
        break missingId;
      }

      id = R.id.trophyIv3;
      WebImageProxyView trophyIv3 = ViewBindings.findChildViewById(rootView, id);
      if (trophyIv3 == null) {
        break missingId;
      }

      id = R.id.trophyIv4;
      WebImageProxyView trophyIv4 = ViewBindings.findChildViewById(rootView, id);
      if (trophyIv4 == null) {
        break missingId;
      }

      id = R.id.trophyIvEmpty;
      WebImageProxyView trophyIvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (trophyIvEmpty == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast here, so a root that is
      // not a ConstraintLayout throws ClassCastException at this point.
      return new ItemGameCardBlockBlastBinding((ConstraintLayout) rootView, avatarIv, bannerReward,
          blockRewardTitle, blockTextWeekPrefix, blockTextWeekRankTv, dayTv, descTv, gameCardBg,
          historyMatchesCount, historyMatchesTv, historyRateCount, historyRateTv, levelTv, line1,
          line2, nameTv, normalLayout, progressBarRight, progressBarRightTv, rankIvLayout,
          rankingIv, rewardLayout, totalMatchesCount, totalMatchesTv, totalWinRateCount,
          totalWinRateTv, trophyIv1, trophyIv2, trophyIv3, trophyIv4, trophyIvEmpty);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, so a
    // log shows a readable ID such as one ending in id/trophyIvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
