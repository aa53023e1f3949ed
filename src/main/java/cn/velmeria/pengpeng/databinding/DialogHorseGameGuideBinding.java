/*
 * Binds the dialog_horse_game_guide layout to typed fields. inflate creates the tree detached, may
 * add it to a parent, and hands the root to bind. bind resolves seventeen descendants by id, then
 * builds the instance with the root cast to ConstraintLayout, used as both rootView and
 * rootLayout. Several ids, such as rewardContent, ruleLayout and rllContent, also occur in
 * DialogHorseGameDescriptionBinding. Each bind call searches only under the root it is given, so
 * the two bindings fill their fields from separate trees.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Typed handles to every view in the dialog_horse_game_guide layout. Field names are camelCase
 * forms of the view ids, which here mix snake_case (horse_race_guide_iv, top_image) and camelCase
 * (rewardContent). Renaming an id in the layout changes both the R.id constant and the field.
 */
public final class DialogHorseGameGuideBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot() returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.horse_race_guide_iv in bind, so this field name is not derived from that id;
   * changing either one means editing the lookup in bind.
   */
  @NonNull
  public final ImageView selvoVexGuideIv;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RTextView racePlay;

  @NonNull
  public final RTextView raceRule;

  @NonNull
  public final TextView rewardContent;

  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final TextView rewardTip;

  @NonNull
  public final TextView rewardTipYuan;

  @NonNull
  public final RelativeLayout rlContentLay;

  @NonNull
  public final RLinearLayout rllContent;

  /**
   * Set to the root view itself rather than found by id, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView ruleContent;

  @NonNull
  public final ConstraintLayout ruleLayout;

  /**
   * Bound from rule_scroll_layout. scrollLayout below is a separate ScrollView, bound from
   * scroll_layout, and both are required.
   */
  @NonNull
  public final ScrollView ruleScrollLayout;

  @NonNull
  public final TextView ruleTip;

  @NonNull
  public final TextView ruleTipYuan;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final ImageView topImage;

  private DialogHorseGameGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selvoVexGuideIv, @NonNull LinearLayout llTitle,
      @NonNull RTextView racePlay, @NonNull RTextView raceRule, @NonNull TextView rewardContent,
      @NonNull ConstraintLayout rewardLayout, @NonNull TextView rewardTip,
      @NonNull TextView rewardTipYuan, @NonNull RelativeLayout rlContentLay,
      @NonNull RLinearLayout rllContent, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView ruleContent, @NonNull ConstraintLayout ruleLayout,
      @NonNull ScrollView ruleScrollLayout, @NonNull TextView ruleTip,
      @NonNull TextView ruleTipYuan, @NonNull ScrollView scrollLayout, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.selvoVexGuideIv = selvoVexGuideIv;
    this.llTitle = llTitle;
    this.racePlay = racePlay;
    this.raceRule = raceRule;
    this.rewardContent = rewardContent;
    this.rewardLayout = rewardLayout;
    this.rewardTip = rewardTip;
    this.rewardTipYuan = rewardTipYuan;
    this.rlContentLay = rlContentLay;
    this.rllContent = rllContent;
    this.rootLayout = rootLayout;
    this.ruleContent = ruleContent;
    this.ruleLayout = ruleLayout;
    this.ruleScrollLayout = ruleScrollLayout;
    this.ruleTip = ruleTip;
    this.ruleTipYuan = ruleTipYuan;
    this.scrollLayout = scrollLayout;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHorseGameGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root has no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHorseGameGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout's own root. The parent, if any,
    // only shapes the layout parameters.
    View root = inflater.inflate(R.layout.dialog_horse_game_guide, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHorseGameGuideBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the search.
    int id;
    // A break leaves this block with id set to the lookup that failed. A complete run returns from
    // inside, so the throw after the block never runs.
    missingId: {
      // The lookup order is the field order, not the layout order. For example, if both ll_title
      // and top_image are missing, the error names ll_title because it is checked first.
      id = R.id.horse_race_guide_iv;
      ImageView selvoVexGuideIv = ViewBindings.findChildViewById(rootView, id);
      if (selvoVexGuideIv == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.race_play;
      RTextView racePlay = ViewBindings.findChildViewById(rootView, id);
      if (racePlay == null) {
        break missingId;
      }

      id = R.id.race_rule;
      RTextView raceRule = ViewBindings.findChildViewById(rootView, id);
      if (raceRule == null) {
        break missingId;
      }

      id = R.id.rewardContent;
      TextView rewardContent = ViewBindings.findChildViewById(rootView, id);
      if (rewardContent == null) {
        break missingId;
      }

      id = R.id.rewardLayout;
      ConstraintLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.rewardTip;
      TextView rewardTip = ViewBindings.findChildViewById(rootView, id);
      if (rewardTip == null) {
        break missingId;
      }

      id = R.id.rewardTipYuan;
      TextView rewardTipYuan = ViewBindings.findChildViewById(rootView, id);
      if (rewardTipYuan == null) {
        break missingId;
      }

      id = R.id.rl_content_lay;
      RelativeLayout rlContentLay = ViewBindings.findChildViewById(rootView, id);
      if (rlContentLay == null) {
        break missingId;
      }

      id = R.id.rllContent;
      RLinearLayout rllContent = ViewBindings.findChildViewById(rootView, id);
      if (rllContent == null) {
        break missingId;
      }

      // This cast comes between rllContent and ruleContent. A root that is not a ConstraintLayout
      // throws ClassCastException here, ahead of any missing-view error for the six ids checked
      // after it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ruleContent;
      TextView ruleContent = ViewBindings.findChildViewById(rootView, id);
      if (ruleContent == null) {
        break missingId;
      }

      id = R.id.ruleLayout;
      ConstraintLayout ruleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleLayout == null) {
        break missingId;
      }

      id = R.id.rule_scroll_layout;
      ScrollView ruleScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleScrollLayout == null) {
        break missingId;
      }

      id = R.id.ruleTip;
      TextView ruleTip = ViewBindings.findChildViewById(rootView, id);
      if (ruleTip == null) {
        break missingId;
      }

      id = R.id.ruleTipYuan;
      TextView ruleTipYuan = ViewBindings.findChildViewById(rootView, id);
      if (ruleTipYuan == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // This repeats the cast already done for rootLayout, so it cannot fail at this point. The
      // first argument and rootLayout are the same object.
      return new DialogHorseGameGuideBinding((ConstraintLayout) rootView, selvoVexGuideIv, llTitle,
          racePlay, raceRule, rewardContent, rewardLayout, rewardTip, rewardTipYuan, rlContentLay,
          rllContent, rootLayout, ruleContent, ruleLayout, ruleScrollLayout, ruleTip, ruleTipYuan,
          scrollLayout, topImage);
    }
    // Example: if scroll_layout is absent, id is R.id.scroll_layout, and the message ends with a
    // name of the form package:id/scroll_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
