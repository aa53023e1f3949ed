/*
 * Binds the views of the dialog_farm_lottery layout to typed final fields, so callers can reach
 * each view without looking it up. Both inflate overloads build the view tree and pass it to bind.
 * Callers can also call bind on a tree they inflated themselves. bind looks up each required child
 * by id in a fixed order and only then calls the private constructor, so a binding exists only
 * when every view was found. The root must be a ConstraintLayout, and getRoot returns the same
 * object that lotteryAc holds.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import farm.lottery.LotteryView;

/**
 * Holds one final field per bound view, each set once in the constructor, so a binding never
 * changes which views it points to after bind returns.
 */
public final class DialogFarmLotteryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in lotteryAc.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final AppCompatImageView flash;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final ConstraintLayout llTurnFiftyView;

  @NonNull
  public final ConstraintLayout llTurnFiveView;

  @NonNull
  public final ConstraintLayout llTurnOnceView;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout lotteryAc;

  @NonNull
  public final ScrollView lotteryFiveTimeResultScrollView;

  @NonNull
  public final LinearLayout lotteryFiveTimeResultView;

  /**
   * A ConstraintLayout Group helper, not a container. Changing its visibility changes every view
   * it references, and the same holds for lotteryViewGroup and resultViewGroup.
   */
  @NonNull
  public final Group lotteryOperationViewGroup;

  @NonNull
  public final ConstraintLayout lotteryResult;

  @NonNull
  public final LotteryView lotteryView;

  @NonNull
  public final Group lotteryViewGroup;

  @NonNull
  public final Group resultViewGroup;

  /**
   * Typed as an image view rather than a text view, so it takes image calls.
   */
  @NonNull
  public final AppCompatImageView tvTitle;

  @NonNull
  public final AppCompatTextView tvTurnFifty;

  @NonNull
  public final AppCompatTextView tvTurnFiftyCost;

  @NonNull
  public final AppCompatTextView tvTurnFiftyOriginalCost;

  @NonNull
  public final AppCompatTextView tvTurnFive;

  @NonNull
  public final AppCompatTextView tvTurnFiveCost;

  @NonNull
  public final AppCompatTextView tvTurnOnce;

  @NonNull
  public final AppCompatTextView tvTurnOnceCost;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private DialogFarmLotteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAccept, @NonNull AppCompatImageView flash,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivHelp,
      @NonNull ConstraintLayout llTurnFiftyView, @NonNull ConstraintLayout llTurnFiveView,
      @NonNull ConstraintLayout llTurnOnceView, @NonNull ConstraintLayout lotteryAc,
      @NonNull ScrollView lotteryFiveTimeResultScrollView,
      @NonNull LinearLayout lotteryFiveTimeResultView,
      @NonNull Group lotteryOperationViewGroup, @NonNull ConstraintLayout lotteryResult,
      @NonNull LotteryView lotteryView, @NonNull Group lotteryViewGroup,
      @NonNull Group resultViewGroup, @NonNull AppCompatImageView tvTitle,
      @NonNull AppCompatTextView tvTurnFifty, @NonNull AppCompatTextView tvTurnFiftyCost,
      @NonNull AppCompatTextView tvTurnFiftyOriginalCost, @NonNull AppCompatTextView tvTurnFive,
      @NonNull AppCompatTextView tvTurnFiveCost, @NonNull AppCompatTextView tvTurnOnce,
      @NonNull AppCompatTextView tvTurnOnceCost) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.flash = flash;
    this.ivClose = ivClose;
    this.ivHelp = ivHelp;
    this.llTurnFiftyView = llTurnFiftyView;
    this.llTurnFiveView = llTurnFiveView;
    this.llTurnOnceView = llTurnOnceView;
    this.lotteryAc = lotteryAc;
    this.lotteryFiveTimeResultScrollView = lotteryFiveTimeResultScrollView;
    this.lotteryFiveTimeResultView = lotteryFiveTimeResultView;
    this.lotteryOperationViewGroup = lotteryOperationViewGroup;
    this.lotteryResult = lotteryResult;
    this.lotteryView = lotteryView;
    this.lotteryViewGroup = lotteryViewGroup;
    this.resultViewGroup = resultViewGroup;
    this.tvTitle = tvTitle;
    this.tvTurnFifty = tvTurnFifty;
    this.tvTurnFiftyCost = tvTurnFiftyCost;
    this.tvTurnFiftyOriginalCost = tvTurnFiftyOriginalCost;
    this.tvTurnFive = tvTurnFive;
    this.tvTurnFiveCost = tvTurnFiveCost;
    this.tvTurnOnce = tvTurnOnce;
    this.tvTurnOnceCost = tvTurnOnceCost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout_ attributes get no
    // parent to resolve against. The caller must add getRoot to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the returned root is the layout root and
    // not the parent. Passing parent still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.dialog_farm_lottery, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogFarmLotteryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each null check breaks out of this labeled block, skipping every later lookup and the
    // constructor. Control then falls to the throw below with id still holding the view that was
    // not found. Example: if ivHelp is absent, btnAccept, flash and ivClose are found, the fourth
    // check breaks, and the error names ivHelp even if later views are also missing.
    missingId: {
      id = R.id.btnAccept;
      // findChildViewById searches the root's descendants, not the root itself. Its result is cast
      // to the declared type, so a view with this id but of another class throws
      // ClassCastException.
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.flash;
      AppCompatImageView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.llTurnFiftyView;
      ConstraintLayout llTurnFiftyView = ViewBindings.findChildViewById(rootView, id);
      if (llTurnFiftyView == null) {
        break missingId;
      }

      id = R.id.llTurnFiveView;
      ConstraintLayout llTurnFiveView = ViewBindings.findChildViewById(rootView, id);
      if (llTurnFiveView == null) {
        break missingId;
      }

      id = R.id.llTurnOnceView;
      ConstraintLayout llTurnOnceView = ViewBindings.findChildViewById(rootView, id);
      if (llTurnOnceView == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException after the first seven ids are found and before the rest are searched.
      ConstraintLayout lotteryAc = (ConstraintLayout) rootView;

      id = R.id.lotteryFiveTimeResultScrollView;
      ScrollView lotteryFiveTimeResultScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryFiveTimeResultScrollView == null) {
        break missingId;
      }

      id = R.id.lotteryFiveTimeResultView;
      LinearLayout lotteryFiveTimeResultView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryFiveTimeResultView == null) {
        break missingId;
      }

      id = R.id.lotteryOperationViewGroup;
      Group lotteryOperationViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (lotteryOperationViewGroup == null) {
        break missingId;
      }

      id = R.id.lotteryResult;
      ConstraintLayout lotteryResult = ViewBindings.findChildViewById(rootView, id);
      if (lotteryResult == null) {
        break missingId;
      }

      id = R.id.lotteryView;
      LotteryView lotteryView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryView == null) {
        break missingId;
      }

      id = R.id.lotteryViewGroup;
      Group lotteryViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (lotteryViewGroup == null) {
        break missingId;
      }

      id = R.id.resultViewGroup;
      Group resultViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (resultViewGroup == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTurnFifty;
      AppCompatTextView tvTurnFifty = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnFifty == null) {
        break missingId;
      }

      id = R.id.tvTurnFiftyCost;
      AppCompatTextView tvTurnFiftyCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnFiftyCost == null) {
        break missingId;
      }

      id = R.id.tvTurnFiftyOriginalCost;
      AppCompatTextView tvTurnFiftyOriginalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnFiftyOriginalCost == null) {
        break missingId;
      }

      id = R.id.tvTurnFive;
      AppCompatTextView tvTurnFive = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnFive == null) {
        break missingId;
      }

      id = R.id.tvTurnFiveCost;
      AppCompatTextView tvTurnFiveCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnFiveCost == null) {
        break missingId;
      }

      id = R.id.tvTurnOnce;
      AppCompatTextView tvTurnOnce = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOnce == null) {
        break missingId;
      }

      id = R.id.tvTurnOnceCost;
      AppCompatTextView tvTurnOnceCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOnceCost == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. This cast of rootView cannot fail, because
      // lotteryAc already passed the same cast.
      return new DialogFarmLotteryBinding((ConstraintLayout) rootView, btnAccept, flash, ivClose,
          ivHelp, llTurnFiftyView, llTurnFiveView, llTurnOnceView, lotteryAc,
          lotteryFiveTimeResultScrollView, lotteryFiveTimeResultView, lotteryOperationViewGroup,
          lotteryResult, lotteryView, lotteryViewGroup, resultViewGroup, tvTitle, tvTurnFifty,
          tvTurnFiftyCost, tvTurnFiftyOriginalCost, tvTurnFive, tvTurnFiveCost, tvTurnOnce,
          tvTurnOnceCost);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the error
    // names the id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partial binding: a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
