/*
 * Keeps typed, final references to nineteen descendant views of the item_farm_vegetable layout,
 * whose root is a ConstraintLayout, so callers need no repeated id lookups. Both inflate overloads
 * end in bind. bind resolves every required id in a fixed order and either builds the holder or
 * throws for the first absent view. Once built, the holder owns no state but these references, and
 * none of them can be reassigned.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;

import home.widget.JumpTextView;

import image.view.WebImageProxyView;

public final class ItemFarmVegetableBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view the caller inflated or passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomHalfLayerMaskView;

  @NonNull
  public final AppCompatTextView btnPlant;

  @NonNull
  public final AppCompatTextView btnUnlock;

  /**
   * Found among the root's descendants rather than being the root itself, so it is a different
   * view from rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clItemContainer;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final BaseSVGAImageView ivPendingLock;

  @NonNull
  public final BaseSVGAImageView ivUnlock;

  @NonNull
  public final WebImageProxyView ivVegetable;

  @NonNull
  public final Group layerMaskGroup;

  @NonNull
  public final AppCompatTextView randomGenerateCoinText;

  @NonNull
  public final View topHalfLayerMaskView;

  @NonNull
  public final JumpTextView tvFirstPlantGainCoins;

  @NonNull
  public final AppCompatTextView tvGainExp;

  @NonNull
  public final AppCompatTextView tvGainStars;

  @NonNull
  public final AppCompatTextView tvGrownTime;

  @NonNull
  public final AppCompatTextView tvOtherFarmTips;

  @NonNull
  public final AppCompatTextView tvVegType;

  @NonNull
  public final AppCompatTextView tvVegetableName;

  /**
   * Private, so every instance comes from bind, which passes only references it has already
   * checked for null; the constructor just stores them.
   */
  private ItemFarmVegetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomHalfLayerMaskView, @NonNull AppCompatTextView btnPlant,
      @NonNull AppCompatTextView btnUnlock, @NonNull ConstraintLayout clItemContainer,
      @NonNull Guideline guideLine, @NonNull AppCompatImageView ivLock,
      @NonNull BaseSVGAImageView ivPendingLock, @NonNull BaseSVGAImageView ivUnlock,
      @NonNull WebImageProxyView ivVegetable, @NonNull Group layerMaskGroup,
      @NonNull AppCompatTextView randomGenerateCoinText, @NonNull View topHalfLayerMaskView,
      @NonNull JumpTextView tvFirstPlantGainCoins, @NonNull AppCompatTextView tvGainExp,
      @NonNull AppCompatTextView tvGainStars, @NonNull AppCompatTextView tvGrownTime,
      @NonNull AppCompatTextView tvOtherFarmTips, @NonNull AppCompatTextView tvVegType,
      @NonNull AppCompatTextView tvVegetableName) {
    this.rootView = rootView;
    this.bottomHalfLayerMaskView = bottomHalfLayerMaskView;
    this.btnPlant = btnPlant;
    this.btnUnlock = btnUnlock;
    this.clItemContainer = clItemContainer;
    this.guideLine = guideLine;
    this.ivLock = ivLock;
    this.ivPendingLock = ivPendingLock;
    this.ivUnlock = ivUnlock;
    this.ivVegetable = ivVegetable;
    this.layerMaskGroup = layerMaskGroup;
    this.randomGenerateCoinText = randomGenerateCoinText;
    this.topHalfLayerMaskView = topHalfLayerMaskView;
    this.tvFirstPlantGainCoins = tvFirstPlantGainCoins;
    this.tvGainExp = tvGainExp;
    this.tvGainStars = tvGainStars;
    this.tvGrownTime = tvGrownTime;
    this.tvOtherFarmTips = tvOtherFarmTips;
    this.tvVegType = tvVegType;
    this.tvVegetableName = tvVegetableName;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes are not resolved
   * against any container until a caller adds it somewhere.
   */
  @NonNull
  public static ItemFarmVegetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFarmVegetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the root's layout parameters be built
    // for that parent's type, yet leaves attachment to the step below.
    View root = inflater.inflate(R.layout.item_farm_vegetable, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly; with the
    // one-argument overload this branch is never taken.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order, and the search stops at the first miss: if both btnPlant and
   * tvGainExp are absent, only btnPlant's name appears in the exception. Each lookup searches
   * below rootView, not rootView itself.
   */
  @NonNull
  public static ItemFarmVegetableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomHalfLayerMaskView;
      View bottomHalfLayerMaskView = ViewBindings.findChildViewById(rootView, id);
      if (bottomHalfLayerMaskView == null) {
        break missingId;
      }

      id = R.id.btnPlant;
      AppCompatTextView btnPlant = ViewBindings.findChildViewById(rootView, id);
      if (btnPlant == null) {
        break missingId;
      }

      id = R.id.btnUnlock;
      AppCompatTextView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.clItemContainer;
      ConstraintLayout clItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (clItemContainer == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivLock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // This id is snake_case while its neighbours are camelCase; the field name still follows the
      // camelCase pattern, so searching for the field will not find the layout id.
      id = R.id.iv_pending_lock;
      BaseSVGAImageView ivPendingLock = ViewBindings.findChildViewById(rootView, id);
      if (ivPendingLock == null) {
        break missingId;
      }

      id = R.id.ivUnlock;
      BaseSVGAImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.ivVegetable;
      WebImageProxyView ivVegetable = ViewBindings.findChildViewById(rootView, id);
      if (ivVegetable == null) {
        break missingId;
      }

      id = R.id.layerMaskGroup;
      Group layerMaskGroup = ViewBindings.findChildViewById(rootView, id);
      if (layerMaskGroup == null) {
        break missingId;
      }

      id = R.id.randomGenerateCoinText;
      AppCompatTextView randomGenerateCoinText = ViewBindings.findChildViewById(rootView, id);
      if (randomGenerateCoinText == null) {
        break missingId;
      }

      id = R.id.topHalfLayerMaskView;
      View topHalfLayerMaskView = ViewBindings.findChildViewById(rootView, id);
      if (topHalfLayerMaskView == null) {
        break missingId;
      }

      id = R.id.tvFirstPlantGainCoins;
      JumpTextView tvFirstPlantGainCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPlantGainCoins == null) {
        break missingId;
      }

      id = R.id.tvGainExp;
      AppCompatTextView tvGainExp = ViewBindings.findChildViewById(rootView, id);
      if (tvGainExp == null) {
        break missingId;
      }

      id = R.id.tvGainStars;
      AppCompatTextView tvGainStars = ViewBindings.findChildViewById(rootView, id);
      if (tvGainStars == null) {
        break missingId;
      }

      id = R.id.tvGrownTime;
      AppCompatTextView tvGrownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGrownTime == null) {
        break missingId;
      }

      id = R.id.tvOtherFarmTips;
      AppCompatTextView tvOtherFarmTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherFarmTips == null) {
        break missingId;
      }

      id = R.id.tvVegType;
      AppCompatTextView tvVegType = ViewBindings.findChildViewById(rootView, id);
      if (tvVegType == null) {
        break missingId;
      }

      id = R.id.tvVegetableName;
      AppCompatTextView tvVegetableName = ViewBindings.findChildViewById(rootView, id);
      if (tvVegetableName == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The ConstraintLayout cast is unchecked
      // until here, so a root of another type fails with ClassCastException only after every child
      // was found.
      return new ItemFarmVegetableBinding((ConstraintLayout) rootView, bottomHalfLayerMaskView,
          btnPlant, btnUnlock, clItemContainer, guideLine, ivLock, ivPendingLock, ivUnlock,
          ivVegetable, layerMaskGroup, randomGenerateCoinText, topHalfLayerMaskView,
          tvFirstPlantGainCoins, tvGainExp, tvGainStars, tvGrownTime, tvOtherFarmTips, tvVegType,
          tvVegetableName);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the view. It throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised here to report a missing view, not because anything was
    // dereferenced; any layout variant lacking one of these ids fails binding at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
