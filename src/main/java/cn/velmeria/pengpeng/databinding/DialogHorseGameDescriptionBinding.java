/*
 * Binds the dialog_horse_game_description layout to typed fields by the same path: inflate creates
 * the tree detached, may add it to a parent, and passes the root to bind. bind resolves eleven
 * descendants by id and reuses the root itself as rootLayout. It then passes thirteen references
 * to the private constructor. The reward and rule groups each have a ConstraintLayout with
 * content, tip and tip-yuan text views, and all are required: one absent id aborts the whole
 * binding.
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

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

public final class DialogHorseGameDescriptionBinding implements ViewBinding {
  /**
   * Same object as rootLayout. Both come from casting the root view in bind, so the two fields can
   * never refer to different views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHorseRankClose;

  @NonNull
  public final TextView rewardContent;

  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final TextView rewardTip;

  @NonNull
  public final TextView rewardTipYuan;

  @NonNull
  public final RelativeLayout rlHorseRankTitle;

  @NonNull
  public final RLinearLayout rllContent;

  /**
   * Not looked up by id. bind assigns the root view itself here, so this field and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView ruleContent;

  @NonNull
  public final ConstraintLayout ruleLayout;

  @NonNull
  public final TextView ruleTip;

  @NonNull
  public final TextView ruleTipYuan;

  private DialogHorseGameDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHorseRankClose, @NonNull TextView rewardContent,
      @NonNull ConstraintLayout rewardLayout, @NonNull TextView rewardTip,
      @NonNull TextView rewardTipYuan, @NonNull RelativeLayout rlHorseRankTitle,
      @NonNull RLinearLayout rllContent, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView ruleContent, @NonNull ConstraintLayout ruleLayout,
      @NonNull TextView ruleTip, @NonNull TextView ruleTipYuan) {
    this.rootView = rootView;
    this.ivHorseRankClose = ivHorseRankClose;
    this.rewardContent = rewardContent;
    this.rewardLayout = rewardLayout;
    this.rewardTip = rewardTip;
    this.rewardTipYuan = rewardTipYuan;
    this.rlHorseRankTitle = rlHorseRankTitle;
    this.rllContent = rllContent;
    this.rootLayout = rootLayout;
    this.ruleContent = ruleContent;
    this.ruleLayout = ruleLayout;
    this.ruleTip = ruleTip;
    this.ruleTipYuan = ruleTipYuan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHorseGameDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout parameters until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHorseGameDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's root; with true it
    // would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_horse_game_description, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHorseGameDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the search.
    int id;
    // Reaching the end of this block only happens through a break. id then names the first lookup
    // that returned null, and it is used below to build the message.
    missingId: {
      id = R.id.ivHorseRankClose;
      ImageView ivHorseRankClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHorseRankClose == null) {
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

      id = R.id.rlHorseRankTitle;
      RelativeLayout rlHorseRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlHorseRankTitle == null) {
        break missingId;
      }

      id = R.id.rllContent;
      RLinearLayout rllContent = ViewBindings.findChildViewById(rootView, id);
      if (rllContent == null) {
        break missingId;
      }

      // This cast comes between lookups, after rllContent and before ruleContent. If the root is
      // not a ConstraintLayout, ClassCastException is thrown here, before ruleContent or any later
      // id is checked, so a missing view among those four is never reported.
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

      // The root passed the same cast when rootLayout was set, so this cast cannot fail here; the
      // first two arguments are the same object.
      return new DialogHorseGameDescriptionBinding((ConstraintLayout) rootView, ivHorseRankClose,
          rewardContent, rewardLayout, rewardTip, rewardTipYuan, rlHorseRankTitle, rllContent,
          rootLayout, ruleContent, ruleLayout, ruleTip, ruleTipYuan);
    }
    // Example: with rewardTip absent, the lookups stop at its check. id is R.id.rewardTip, and the
    // exception message ends with a name of the form package:id/rewardTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
