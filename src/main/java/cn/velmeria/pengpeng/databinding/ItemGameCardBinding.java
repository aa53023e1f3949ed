/*
 * Binds the views of the item_game_card layout into one object of typed fields. Either inflate
 * overload inflates the layout and hands its root to bind. bind looks up each required child by ID
 * in a fixed order and, once all are found, passes them and the root to the private constructor.
 * None of the lookups is optional: the first missing child ends binding with a
 * NullPointerException that names its ID. The fields are final and are never reassigned after
 * construction.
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

import game.widgets.HalfCircleView;

import image.view.WebImageProxyView;

/**
 * Holds direct references to the card's child views so callers read them as fields instead of
 * repeating ID lookups; each instance is tied to the one root it was bound from.
 */
public final class ItemGameCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView avatarIv;

  @NonNull
  public final TextView blockTextWeekPrefix;

  @NonNull
  public final TextView blockTextWeekRankTv;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView descTv;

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
  public final TextView monthMatchesTv;

  @NonNull
  public final TextView monthTv;

  @NonNull
  public final TextView nameTv;

  /**
   * A second ConstraintLayout, found as a descendant of rootView under its own ID; it is not the
   * same field as rootView even though both share a type.
   */
  @NonNull
  public final ConstraintLayout normalLayout;

  @NonNull
  public final HalfCircleView progressBarLeft;

  @NonNull
  public final TextView progressBarLeftTv;

  @NonNull
  public final HalfCircleView progressBarRight;

  @NonNull
  public final TextView progressBarRightTv;

  @NonNull
  public final LinearLayout rankIvLayout;

  @NonNull
  public final ImageView rankingIv;

  @NonNull
  public final TextView totalMatchesCount;

  @NonNull
  public final TextView totalMatchesTv;

  @NonNull
  public final TextView totalWinRateCount;

  @NonNull
  public final TextView totalWinRateTv;

  /**
   * Private, so a binding can only be obtained through bind or inflate, which have already checked
   * that every argument is a non-null view found under the same root; the constructor stores them
   * without further checks.
   */
  private ItemGameCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView avatarIv, @NonNull TextView blockTextWeekPrefix,
      @NonNull TextView blockTextWeekRankTv, @NonNull TextView dayTv, @NonNull TextView descTv,
      @NonNull View gameCardBg, @NonNull TextView historyMatchesCount,
      @NonNull TextView historyMatchesTv, @NonNull TextView historyRateCount,
      @NonNull TextView historyRateTv, @NonNull TextView levelTv, @NonNull View line1,
      @NonNull View line2, @NonNull TextView monthMatchesTv, @NonNull TextView monthTv,
      @NonNull TextView nameTv, @NonNull ConstraintLayout normalLayout,
      @NonNull HalfCircleView progressBarLeft, @NonNull TextView progressBarLeftTv,
      @NonNull HalfCircleView progressBarRight, @NonNull TextView progressBarRightTv,
      @NonNull LinearLayout rankIvLayout, @NonNull ImageView rankingIv,
      @NonNull TextView totalMatchesCount, @NonNull TextView totalMatchesTv,
      @NonNull TextView totalWinRateCount, @NonNull TextView totalWinRateTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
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
    this.monthMatchesTv = monthMatchesTv;
    this.monthTv = monthTv;
    this.nameTv = nameTv;
    this.normalLayout = normalLayout;
    this.progressBarLeft = progressBarLeft;
    this.progressBarLeftTv = progressBarLeftTv;
    this.progressBarRight = progressBarRight;
    this.progressBarRightTv = progressBarRightTv;
    this.rankIvLayout = rankIvLayout;
    this.rankingIv = rankingIv;
    this.totalMatchesCount = totalMatchesCount;
    this.totalMatchesTv = totalMatchesTv;
    this.totalWinRateCount = totalWinRateCount;
    this.totalWinRateTv = totalWinRateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters on the root tag of item_game_card are not
   * resolved against any container and the view is left unattached; the caller must add getRoot()
   * to a hierarchy itself.
   */
  @NonNull
  public static ItemGameCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it returns the card's own root rather than the
    // parent, while a non-null parent is still used to generate layout parameters for it.
    // Attaching by hand below keeps root pointing at the card view, which bind requires.
    View root = inflater.inflate(R.layout.item_game_card, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly; null with true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose tree holds every required ID, for example a view that
   * is being reused, not only on one just produced by inflate.
   */
  @NonNull
  public static ItemGameCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code after it with id
    // still set; falling through to the return at its end is the only way to get a binding.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is reported. Each result is assigned to a declared type, so a view with a
      // matching ID but an incompatible class fails with ClassCastException instead of being
      // reported as missing.
      id = R.id.avatarIv;
      WebImageProxyView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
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

      id = R.id.monthMatchesTv;
      TextView monthMatchesTv = ViewBindings.findChildViewById(rootView, id);
      if (monthMatchesTv == null) {
        break missingId;
      }

      id = R.id.monthTv;
      TextView monthTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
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

      id = R.id.progressBarLeft;
      HalfCircleView progressBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLeft == null) {
        break missingId;
      }

      id = R.id.progressBarLeftTv;
      TextView progressBarLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLeftTv == null) {
        break missingId;
      }

      id = R.id.progressBarRight;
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

      // The root is cast only here, after every child has been found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException rather than as a missing-ID error.
      return new ItemGameCardBinding((ConstraintLayout) rootView, avatarIv, blockTextWeekPrefix,
          blockTextWeekRankTv, dayTv, descTv, gameCardBg, historyMatchesCount, historyMatchesTv,
          historyRateCount, historyRateTv, levelTv, line1, line2, monthMatchesTv, monthTv, nameTv,
          normalLayout, progressBarLeft, progressBarLeftTv, progressBarRight, progressBarRightTv,
          rankIvLayout, rankingIv, totalMatchesCount, totalMatchesTv, totalWinRateCount,
          totalWinRateTv);
    }
    // id still holds the ID of the lookup that failed. For example, if dayTv is absent, the first
    // three lookups succeed, the fourth breaks out, and getResourceName turns R.id.dayTv into a
    // full name of the form package:id/dayTv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so code that wants to recover from a bad layout must catch
    // that type; the message carries the readable resource name rather than the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
