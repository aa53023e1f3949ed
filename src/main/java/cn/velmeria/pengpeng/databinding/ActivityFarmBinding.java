/*
 * Binds the farm screen layout to typed references so callers reach its child views and nested
 * sub-layout bindings without looking them up by ID. The inflate overloads build the view tree
 * from R.layout.activity_farm and pass its root to bind, which finds each required child in a
 * fixed order and wraps included sub-layouts in their own binding classes. Either the binding
 * comes back with every reference filled, or an exception names the first ID that was not found.
 * Instances keep no state beyond the final references set once in the constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import farm.lemowhackmole.widgets.LMFarmCloudView;

/**
 * Each instance fixes its references at construction, so a fresh binding is needed for each
 * inflated or bound tree.
 */
public final class ActivityFarmBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * In bind this is the root view itself, cast to ConstraintLayout, so it and getRoot return the
   * same object rather than a separate child.
   */
  @NonNull
  public final ConstraintLayout bgImageView;

  /**
   * Plain widgets such as this Guideline are stored as found, while fields typed as Layout or
   * Dialog bindings hold wrappers built over an included child view.
   */
  @NonNull
  public final Guideline bottomGuideLine;

  /**
   * Nested bindings give typed access into a sub-layout, reached through the child views of that
   * binding.
   */
  @NonNull
  public final LayoutBottomVegetableListBinding bottomVegetableList;

  @NonNull
  public final LayoutFarmCloudBinding cloud;

  @NonNull
  public final LayoutFarmAnimBinding farmAnim;

  @NonNull
  public final LayoutFarmBackpackNBinding farmBackpack;

  @NonNull
  public final LayoutFarmNoticeBinding farmNotice;

  @NonNull
  public final LayoutFarmRewardPackBinding farmRewardPack;

  @NonNull
  public final LayoutFarmStoreBinding farmStore;

  @NonNull
  public final LayoutFarmTaskBinding farmTask;

  @NonNull
  public final LayoutFarmFriendFarmsBinding friends;

  @NonNull
  public final LayoutFarmGameItemAnimBinding gameItemAnim;

  @NonNull
  public final LayoutFarmGuideBinding guide;

  @NonNull
  public final LayoutFarmHarvestAnimBinding harvestAnim;

  @NonNull
  public final LayoutFarmHeaderBinding header;

  @NonNull
  public final LayoutFarmGameItemBinding items;

  @NonNull
  public final LayoutFarmLandBinding land;

  @NonNull
  public final LayoutLotteryAnimationBinding lotteryAnimationView;

  @NonNull
  public final DialogFarmLotteryBinding lotteryLayout;

  @NonNull
  public final LayoutFarmMagicboxBinding magicbox;

  @NonNull
  public final LayoutFarmMerchantBinding merchant;

  /**
   * A project widget found directly by ID, with no nested binding wrapped around it.
   */
  @NonNull
  public final LMFarmCloudView moleCloudView;

  @NonNull
  public final AppCompatTextView myFarm;

  @NonNull
  public final LayoutFarmOperationsBinding operations;

  @NonNull
  public final LayoutFarmPopUpAwardBinding popupAward;

  /**
   * Stored like the guidelines, as the widget found under its ID, with nothing wrapped around it.
   */
  @NonNull
  public final Space spaceMerchant;

  @NonNull
  public final LayoutFarmStarDetailBinding starDetail;

  @NonNull
  public final LayoutFarmStealResultBinding stealResult;

  @NonNull
  public final Guideline topGuideLine;

  /**
   * Wraps the child found under R.id.watchDog, whose field name differs from its binding type's
   * name.
   */
  @NonNull
  public final LayoutPelreLinBinding watchDog;

  @NonNull
  public final LayoutFarmSolneRoEntryBinding solneRoEntry;

  /**
   * Private, so instances come only from bind; the parameter order must match the argument order
   * in bind's final return.
   */
  private ActivityFarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgImageView, @NonNull Guideline bottomGuideLine,
      @NonNull LayoutBottomVegetableListBinding bottomVegetableList,
      @NonNull LayoutFarmCloudBinding cloud, @NonNull LayoutFarmAnimBinding farmAnim,
      @NonNull LayoutFarmBackpackNBinding farmBackpack, @NonNull LayoutFarmNoticeBinding farmNotice,
      @NonNull LayoutFarmRewardPackBinding farmRewardPack, @NonNull LayoutFarmStoreBinding farmStore,
      @NonNull LayoutFarmTaskBinding farmTask, @NonNull LayoutFarmFriendFarmsBinding friends,
      @NonNull LayoutFarmGameItemAnimBinding gameItemAnim, @NonNull LayoutFarmGuideBinding guide,
      @NonNull LayoutFarmHarvestAnimBinding harvestAnim, @NonNull LayoutFarmHeaderBinding header,
      @NonNull LayoutFarmGameItemBinding items, @NonNull LayoutFarmLandBinding land,
      @NonNull LayoutLotteryAnimationBinding lotteryAnimationView,
      @NonNull DialogFarmLotteryBinding lotteryLayout, @NonNull LayoutFarmMagicboxBinding magicbox,
      @NonNull LayoutFarmMerchantBinding merchant, @NonNull LMFarmCloudView moleCloudView,
      @NonNull AppCompatTextView myFarm, @NonNull LayoutFarmOperationsBinding operations,
      @NonNull LayoutFarmPopUpAwardBinding popupAward, @NonNull Space spaceMerchant,
      @NonNull LayoutFarmStarDetailBinding starDetail,
      @NonNull LayoutFarmStealResultBinding stealResult, @NonNull Guideline topGuideLine,
      @NonNull LayoutPelreLinBinding watchDog,
      @NonNull LayoutFarmSolneRoEntryBinding solneRoEntry) {
    this.rootView = rootView;
    this.bgImageView = bgImageView;
    this.bottomGuideLine = bottomGuideLine;
    this.bottomVegetableList = bottomVegetableList;
    this.cloud = cloud;
    this.farmAnim = farmAnim;
    this.farmBackpack = farmBackpack;
    this.farmNotice = farmNotice;
    this.farmRewardPack = farmRewardPack;
    this.farmStore = farmStore;
    this.farmTask = farmTask;
    this.friends = friends;
    this.gameItemAnim = gameItemAnim;
    this.guide = guide;
    this.harvestAnim = harvestAnim;
    this.header = header;
    this.items = items;
    this.land = land;
    this.lotteryAnimationView = lotteryAnimationView;
    this.lotteryLayout = lotteryLayout;
    this.magicbox = magicbox;
    this.merchant = merchant;
    this.moleCloudView = moleCloudView;
    this.myFarm = myFarm;
    this.operations = operations;
    this.popupAward = popupAward;
    this.spaceMerchant = spaceMerchant;
    this.starDetail = starDetail;
    this.stealResult = stealResult;
    this.topGuideLine = topGuideLine;
    this.watchDog = watchDog;
    this.solneRoEntry = solneRoEntry;
  }

  /**
   * Returns the view passed to bind, which the inflate overloads also return to callers wanting
   * the tree's top.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no layout params from a
   * container.
   */
  @NonNull
  public static ActivityFarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the method calls parent.addView on it.
   */
  @NonNull
  public static ActivityFarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, which bind needs; parent is still used for layout params.
    View root = inflater.inflate(R.layout.activity_farm, parent, false);
    // Attaching is done by hand after inflation, so the returned binding still wraps the inflated
    // root and not the container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so inflate either returns a full binding or propagates
    // that exception.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout, such as one set with setContentView, not
   * only trees from inflate.
   */
  @NonNull
  public static ActivityFarmBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, while a
    // full run returns from inside.
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException, not the missing-ID message.
      ConstraintLayout bgImageView = (ConstraintLayout) rootView;

      // The id is assigned before each lookup, and that order is what keeps the error message
      // correct when a later check breaks.
      id = R.id.bottomGuideLine;
      // Finds a descendant by ID; the generic result is cast to the declared type at assignment,
      // so a view of another class throws ClassCastException.
      Guideline bottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      // Each null check stops at the first absent view, so views later in the sequence are not
      // looked up.
      if (bottomGuideLine == null) {
        break missingId;
      }

      id = R.id.bottomVegetableList;
      View bottomVegetableList = ViewBindings.findChildViewById(rootView, id);
      if (bottomVegetableList == null) {
        break missingId;
      }
      // Binding a sub-layout can throw on its own if that included layout lacks a view it
      // requires, before this method looks up the rest.
      LayoutBottomVegetableListBinding bindingBottomVegetableList = LayoutBottomVegetableListBinding.bind(bottomVegetableList);

      id = R.id.cloud;
      View cloud = ViewBindings.findChildViewById(rootView, id);
      if (cloud == null) {
        break missingId;
      }
      LayoutFarmCloudBinding bindingCloud = LayoutFarmCloudBinding.bind(cloud);

      id = R.id.farmAnim;
      View farmAnim = ViewBindings.findChildViewById(rootView, id);
      if (farmAnim == null) {
        break missingId;
      }
      LayoutFarmAnimBinding bindingFarmAnim = LayoutFarmAnimBinding.bind(farmAnim);

      id = R.id.farmBackpack;
      View farmBackpack = ViewBindings.findChildViewById(rootView, id);
      if (farmBackpack == null) {
        break missingId;
      }
      LayoutFarmBackpackNBinding bindingFarmBackpack = LayoutFarmBackpackNBinding.bind(farmBackpack);

      id = R.id.farmNotice;
      View farmNotice = ViewBindings.findChildViewById(rootView, id);
      if (farmNotice == null) {
        break missingId;
      }
      LayoutFarmNoticeBinding bindingFarmNotice = LayoutFarmNoticeBinding.bind(farmNotice);

      // The resource ID uses underscores while the field and binding use camel case; code goes by
      // R.id.farm_reward_pack.
      id = R.id.farm_reward_pack;
      View farmRewardPack = ViewBindings.findChildViewById(rootView, id);
      if (farmRewardPack == null) {
        break missingId;
      }
      LayoutFarmRewardPackBinding bindingFarmRewardPack = LayoutFarmRewardPackBinding.bind(farmRewardPack);

      id = R.id.farmStore;
      View farmStore = ViewBindings.findChildViewById(rootView, id);
      if (farmStore == null) {
        break missingId;
      }
      LayoutFarmStoreBinding bindingFarmStore = LayoutFarmStoreBinding.bind(farmStore);

      id = R.id.farmTask;
      View farmTask = ViewBindings.findChildViewById(rootView, id);
      if (farmTask == null) {
        break missingId;
      }
      LayoutFarmTaskBinding bindingFarmTask = LayoutFarmTaskBinding.bind(farmTask);

      id = R.id.friends;
      View friends = ViewBindings.findChildViewById(rootView, id);
      if (friends == null) {
        break missingId;
      }
      LayoutFarmFriendFarmsBinding bindingFriends = LayoutFarmFriendFarmsBinding.bind(friends);

      id = R.id.gameItemAnim;
      View gameItemAnim = ViewBindings.findChildViewById(rootView, id);
      if (gameItemAnim == null) {
        break missingId;
      }
      LayoutFarmGameItemAnimBinding bindingGameItemAnim = LayoutFarmGameItemAnimBinding.bind(gameItemAnim);

      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }
      LayoutFarmGuideBinding bindingGuide = LayoutFarmGuideBinding.bind(guide);

      // As with farm_reward_pack, the resource ID name differs in style from the harvestAnim
      // field.
      id = R.id.harvest_anim;
      View harvestAnim = ViewBindings.findChildViewById(rootView, id);
      if (harvestAnim == null) {
        break missingId;
      }
      LayoutFarmHarvestAnimBinding bindingHarvestAnim = LayoutFarmHarvestAnimBinding.bind(harvestAnim);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LayoutFarmHeaderBinding bindingHeader = LayoutFarmHeaderBinding.bind(header);

      id = R.id.items;
      View items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }
      LayoutFarmGameItemBinding bindingItems = LayoutFarmGameItemBinding.bind(items);

      id = R.id.land;
      View land = ViewBindings.findChildViewById(rootView, id);
      if (land == null) {
        break missingId;
      }
      LayoutFarmLandBinding bindingLand = LayoutFarmLandBinding.bind(land);

      id = R.id.lotteryAnimationView;
      View lotteryAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryAnimationView == null) {
        break missingId;
      }
      LayoutLotteryAnimationBinding bindingLotteryAnimationView = LayoutLotteryAnimationBinding.bind(lotteryAnimationView);

      id = R.id.lotteryLayout;
      View lotteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (lotteryLayout == null) {
        break missingId;
      }
      DialogFarmLotteryBinding bindingLotteryLayout = DialogFarmLotteryBinding.bind(lotteryLayout);

      id = R.id.magicbox;
      View magicbox = ViewBindings.findChildViewById(rootView, id);
      if (magicbox == null) {
        break missingId;
      }
      LayoutFarmMagicboxBinding bindingMagicbox = LayoutFarmMagicboxBinding.bind(magicbox);

      id = R.id.merchant;
      View merchant = ViewBindings.findChildViewById(rootView, id);
      if (merchant == null) {
        break missingId;
      }
      LayoutFarmMerchantBinding bindingMerchant = LayoutFarmMerchantBinding.bind(merchant);

      // Looked up with its concrete type, so no nested binding wraps it.
      id = R.id.moleCloudView;
      LMFarmCloudView moleCloudView = ViewBindings.findChildViewById(rootView, id);
      if (moleCloudView == null) {
        break missingId;
      }

      // Looked up as an AppCompatTextView; a view of another class under this ID fails at
      // assignment.
      id = R.id.myFarm;
      AppCompatTextView myFarm = ViewBindings.findChildViewById(rootView, id);
      if (myFarm == null) {
        break missingId;
      }

      id = R.id.operations;
      View operations = ViewBindings.findChildViewById(rootView, id);
      if (operations == null) {
        break missingId;
      }
      LayoutFarmOperationsBinding bindingOperations = LayoutFarmOperationsBinding.bind(operations);

      id = R.id.popupAward;
      View popupAward = ViewBindings.findChildViewById(rootView, id);
      if (popupAward == null) {
        break missingId;
      }
      LayoutFarmPopUpAwardBinding bindingPopupAward = LayoutFarmPopUpAwardBinding.bind(popupAward);

      // The resource name uses an underscore, unlike the spaceMerchant field it fills.
      id = R.id.space_merchant;
      Space spaceMerchant = ViewBindings.findChildViewById(rootView, id);
      if (spaceMerchant == null) {
        break missingId;
      }

      id = R.id.starDetail;
      View starDetail = ViewBindings.findChildViewById(rootView, id);
      if (starDetail == null) {
        break missingId;
      }
      LayoutFarmStarDetailBinding bindingStarDetail = LayoutFarmStarDetailBinding.bind(starDetail);

      // The resource ID name is written in a different style from the stealResult field name.
      id = R.id.steal_result;
      View stealResult = ViewBindings.findChildViewById(rootView, id);
      if (stealResult == null) {
        break missingId;
      }
      LayoutFarmStealResultBinding bindingStealResult = LayoutFarmStealResultBinding.bind(stealResult);

      id = R.id.topGuideLine;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.watchDog;
      View watchDog = ViewBindings.findChildViewById(rootView, id);
      if (watchDog == null) {
        break missingId;
      }
      LayoutPelreLinBinding bindingWatchDog = LayoutPelreLinBinding.bind(watchDog);

      // Last lookup of the sequence; once it passes, every reference the constructor needs is in
      // hand.
      id = R.id.solneRoEntry;
      View solneRoEntry = ViewBindings.findChildViewById(rootView, id);
      if (solneRoEntry == null) {
        break missingId;
      }
      LayoutFarmSolneRoEntryBinding bindingSolneRoEntry = LayoutFarmSolneRoEntryBinding.bind(solneRoEntry);

      // Passes rootView twice, once as the root and once through bgImageView, which both point to
      // the same ConstraintLayout.
      return new ActivityFarmBinding((ConstraintLayout) rootView, bgImageView, bottomGuideLine,
          bindingBottomVegetableList, bindingCloud, bindingFarmAnim, bindingFarmBackpack,
          bindingFarmNotice, bindingFarmRewardPack, bindingFarmStore, bindingFarmTask, bindingFriends,
          bindingGameItemAnim, bindingGuide, bindingHarvestAnim, bindingHeader, bindingItems,
          bindingLand, bindingLotteryAnimationView, bindingLotteryLayout, bindingMagicbox,
          bindingMerchant, moleCloudView, myFarm, bindingOperations, bindingPopupAward, spaceMerchant,
          bindingStarDetail, bindingStealResult, topGuideLine, bindingWatchDog,
          bindingSolneRoEntry);
    }
    // Reached only by a break, with id holding the failed lookup; getResourceName gives a name of
    // the form package:id/entry, so a missing farmTask reports ...:id/farmTask.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name means a missing view shows as that
    // exception, not as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
