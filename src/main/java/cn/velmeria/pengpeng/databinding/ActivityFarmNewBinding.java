/*
 * Binds the views of the farm screen layout into one object. inflate creates the view tree from
 * R.layout.activity_farm_new and hands its root to bind. bind looks up each required child by id,
 * wraps included sub-layouts in their own binding classes, and passes everything to the private
 * constructor. If any required id is absent, bind stops at the first one and throws a
 * NullPointerException naming it, so a partly filled binding is never returned.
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
 * Instances come only from bind, reached through inflate or called directly, since the constructor
 * is private. Each field holds either a plain view or the binding object of an included
 * sub-layout, and each is set once.
 */
public final class ActivityFarmNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a child lookup: bind fills it with the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout bgImageView;

  @NonNull
  public final Guideline bottomGuideLine;

  /**
   * Fields typed as a binding class, like this one, wrap an included sub-layout. bind finds the
   * sub-layout's root by id and then calls that class's bind on it, so the inner views are reached
   * through this object.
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
  public final LayoutFarmHeaderHomeBinding header;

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
   * This field holds a concrete view type directly. bind casts the found view to it, so if this id
   * is given to a view of another class, bind throws ClassCastException.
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
   * This is a plain Space found by id. Like the guidelines, bind requires it to be present even
   * though it is not wrapped in a sub-layout binding.
   */
  @NonNull
  public final Space spaceMerchant;

  @NonNull
  public final LayoutFarmStarDetailBinding starDetail;

  @NonNull
  public final LayoutFarmStealResultBinding stealResult;

  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final LayoutPelreLinBinding watchDog;

  @NonNull
  public final LayoutFarmSolneRoEntryBinding solneRoEntry;

  /**
   * Only stores its arguments. All lookups and null checks happen in bind before this runs, which
   * is why every parameter is non-null.
   */
  private ActivityFarmNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgImageView, @NonNull Guideline bottomGuideLine,
      @NonNull LayoutBottomVegetableListBinding bottomVegetableList,
      @NonNull LayoutFarmCloudBinding cloud, @NonNull LayoutFarmAnimBinding farmAnim,
      @NonNull LayoutFarmBackpackNBinding farmBackpack, @NonNull LayoutFarmNoticeBinding farmNotice,
      @NonNull LayoutFarmRewardPackBinding farmRewardPack, @NonNull LayoutFarmStoreBinding farmStore,
      @NonNull LayoutFarmTaskBinding farmTask, @NonNull LayoutFarmFriendFarmsBinding friends,
      @NonNull LayoutFarmGameItemAnimBinding gameItemAnim, @NonNull LayoutFarmGuideBinding guide,
      @NonNull LayoutFarmHarvestAnimBinding harvestAnim,
      @NonNull LayoutFarmHeaderHomeBinding header, @NonNull LayoutFarmGameItemBinding items,
      @NonNull LayoutFarmLandBinding land,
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
   * Returns the outermost ConstraintLayout that bind received, which is also the object held in
   * bgImageView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container. The caller must place getRoot() into a view hierarchy.
   */
  @NonNull
  public static ActivityFarmNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFarmNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the inflater returns the
    // layout's own root rather than the parent. parent is still passed so the root's layout params
    // are created for that parent type.
    View root = inflater.inflate(R.layout.activity_farm_new, parent, false);
    // Attachment is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on a view already inflated from this layout. rootView must be a
   * ConstraintLayout because it is cast without a check, and every listed id must be found under
   * it. The checks run in field order from bottomGuideLine to solneRoEntry, and the first missing
   * one ends the lookup.
   */
  @NonNull
  public static ActivityFarmNewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is assigned before each lookup so that, after a
    // break out of the labeled block, it still names the view that was not found.
    int id;
    // The labeled block is a single failure exit: each null check breaks out of it, skipping the
    // return, and control falls to the exception below. A successful pass leaves the block only
    // through the return.
    missingId: {
      ConstraintLayout bgImageView = (ConstraintLayout) rootView;

      id = R.id.bottomGuideLine;
      // Plain views are cast to their type immediately. If a view with this id exists but has
      // another class, the cast throws ClassCastException instead of the missing-view exception.
      Guideline bottomGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideLine == null) {
        break missingId;
      }

      id = R.id.bottomVegetableList;
      View bottomVegetableList = ViewBindings.findChildViewById(rootView, id);
      if (bottomVegetableList == null) {
        break missingId;
      }
      // The included layout's root is bound with its own class. That bind runs its own
      // required-view checks and can throw for an id inside the sub-layout, before the remaining
      // ids here are checked.
      LayoutBottomVegetableListBinding binding_bottomVegetableList = LayoutBottomVegetableListBinding.bind(bottomVegetableList);

      id = R.id.cloud;
      View cloud = ViewBindings.findChildViewById(rootView, id);
      if (cloud == null) {
        break missingId;
      }
      LayoutFarmCloudBinding binding_cloud = LayoutFarmCloudBinding.bind(cloud);

      id = R.id.farmAnim;
      View farmAnim = ViewBindings.findChildViewById(rootView, id);
      if (farmAnim == null) {
        break missingId;
      }
      LayoutFarmAnimBinding binding_farmAnim = LayoutFarmAnimBinding.bind(farmAnim);

      id = R.id.farmBackpack;
      View farmBackpack = ViewBindings.findChildViewById(rootView, id);
      if (farmBackpack == null) {
        break missingId;
      }
      LayoutFarmBackpackNBinding binding_farmBackpack = LayoutFarmBackpackNBinding.bind(farmBackpack);

      id = R.id.farmNotice;
      View farmNotice = ViewBindings.findChildViewById(rootView, id);
      if (farmNotice == null) {
        break missingId;
      }
      LayoutFarmNoticeBinding binding_farmNotice = LayoutFarmNoticeBinding.bind(farmNotice);

      // Field names do not always match id names. The view with id farm_reward_pack fills
      // farmRewardPack, and harvest_anim, space_merchant and steal_result follow the same pattern.
      id = R.id.farm_reward_pack;
      View farmRewardPack = ViewBindings.findChildViewById(rootView, id);
      if (farmRewardPack == null) {
        break missingId;
      }
      LayoutFarmRewardPackBinding binding_farmRewardPack = LayoutFarmRewardPackBinding.bind(farmRewardPack);

      id = R.id.farmStore;
      View farmStore = ViewBindings.findChildViewById(rootView, id);
      if (farmStore == null) {
        break missingId;
      }
      LayoutFarmStoreBinding binding_farmStore = LayoutFarmStoreBinding.bind(farmStore);

      id = R.id.farmTask;
      View farmTask = ViewBindings.findChildViewById(rootView, id);
      if (farmTask == null) {
        break missingId;
      }
      LayoutFarmTaskBinding binding_farmTask = LayoutFarmTaskBinding.bind(farmTask);

      id = R.id.friends;
      View friends = ViewBindings.findChildViewById(rootView, id);
      if (friends == null) {
        break missingId;
      }
      LayoutFarmFriendFarmsBinding binding_friends = LayoutFarmFriendFarmsBinding.bind(friends);

      id = R.id.gameItemAnim;
      View gameItemAnim = ViewBindings.findChildViewById(rootView, id);
      if (gameItemAnim == null) {
        break missingId;
      }
      LayoutFarmGameItemAnimBinding binding_gameItemAnim = LayoutFarmGameItemAnimBinding.bind(gameItemAnim);

      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }
      LayoutFarmGuideBinding binding_guide = LayoutFarmGuideBinding.bind(guide);

      id = R.id.harvest_anim;
      View harvestAnim = ViewBindings.findChildViewById(rootView, id);
      if (harvestAnim == null) {
        break missingId;
      }
      LayoutFarmHarvestAnimBinding binding_harvestAnim = LayoutFarmHarvestAnimBinding.bind(harvestAnim);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LayoutFarmHeaderHomeBinding binding_header = LayoutFarmHeaderHomeBinding.bind(header);

      id = R.id.items;
      View items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }
      LayoutFarmGameItemBinding binding_items = LayoutFarmGameItemBinding.bind(items);

      id = R.id.land;
      View land = ViewBindings.findChildViewById(rootView, id);
      if (land == null) {
        break missingId;
      }
      LayoutFarmLandBinding binding_land = LayoutFarmLandBinding.bind(land);

      id = R.id.lotteryAnimationView;
      View lotteryAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryAnimationView == null) {
        break missingId;
      }
      LayoutLotteryAnimationBinding binding_lotteryAnimationView = LayoutLotteryAnimationBinding.bind(lotteryAnimationView);

      id = R.id.lotteryLayout;
      View lotteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (lotteryLayout == null) {
        break missingId;
      }
      DialogFarmLotteryBinding binding_lotteryLayout = DialogFarmLotteryBinding.bind(lotteryLayout);

      id = R.id.magicbox;
      View magicbox = ViewBindings.findChildViewById(rootView, id);
      if (magicbox == null) {
        break missingId;
      }
      LayoutFarmMagicboxBinding binding_magicbox = LayoutFarmMagicboxBinding.bind(magicbox);

      id = R.id.merchant;
      View merchant = ViewBindings.findChildViewById(rootView, id);
      if (merchant == null) {
        break missingId;
      }
      LayoutFarmMerchantBinding binding_merchant = LayoutFarmMerchantBinding.bind(merchant);

      // Found and cast like the guidelines, and kept as the view itself rather than wrapped in a
      // sub-layout binding.
      id = R.id.moleCloudView;
      LMFarmCloudView moleCloudView = (LMFarmCloudView) ViewBindings.findChildViewById(rootView, id);
      if (moleCloudView == null) {
        break missingId;
      }

      id = R.id.myFarm;
      AppCompatTextView myFarm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (myFarm == null) {
        break missingId;
      }

      id = R.id.operations;
      View operations = ViewBindings.findChildViewById(rootView, id);
      if (operations == null) {
        break missingId;
      }
      LayoutFarmOperationsBinding binding_operations = LayoutFarmOperationsBinding.bind(operations);

      id = R.id.popupAward;
      View popupAward = ViewBindings.findChildViewById(rootView, id);
      if (popupAward == null) {
        break missingId;
      }
      LayoutFarmPopUpAwardBinding binding_popupAward = LayoutFarmPopUpAwardBinding.bind(popupAward);

      id = R.id.space_merchant;
      Space spaceMerchant = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceMerchant == null) {
        break missingId;
      }

      id = R.id.starDetail;
      View starDetail = ViewBindings.findChildViewById(rootView, id);
      if (starDetail == null) {
        break missingId;
      }
      LayoutFarmStarDetailBinding binding_starDetail = LayoutFarmStarDetailBinding.bind(starDetail);

      id = R.id.steal_result;
      View stealResult = ViewBindings.findChildViewById(rootView, id);
      if (stealResult == null) {
        break missingId;
      }
      LayoutFarmStealResultBinding binding_stealResult = LayoutFarmStealResultBinding.bind(stealResult);

      id = R.id.topGuideLine;
      Guideline topGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.watchDog;
      View watchDog = ViewBindings.findChildViewById(rootView, id);
      if (watchDog == null) {
        break missingId;
      }
      LayoutPelreLinBinding binding_watchDog = LayoutPelreLinBinding.bind(watchDog);

      // This is the last check; reaching the return below means every listed id was found.
      id = R.id.solneRoEntry;
      View solneRoEntry = ViewBindings.findChildViewById(rootView, id);
      if (solneRoEntry == null) {
        break missingId;
      }
      LayoutFarmSolneRoEntryBinding binding_solneRoEntry = LayoutFarmSolneRoEntryBinding.bind(solneRoEntry);

      // Argument order must match the constructor's parameter order exactly. topGuideLine and
      // bottomGuideLine share a type, so swapping them would still compile.
      return new ActivityFarmNewBinding((ConstraintLayout) rootView, bgImageView, bottomGuideLine,
          binding_bottomVegetableList, binding_cloud, binding_farmAnim, binding_farmBackpack,
          binding_farmNotice, binding_farmRewardPack, binding_farmStore, binding_farmTask,
          binding_friends, binding_gameItemAnim, binding_guide, binding_harvestAnim, binding_header,
          binding_items, binding_land, binding_lotteryAnimationView, binding_lotteryLayout,
          binding_magicbox, binding_merchant, moleCloudView, myFarm, binding_operations,
          binding_popupAward, spaceMerchant, binding_starDetail, binding_stealResult, topGuideLine,
          binding_watchDog, binding_solneRoEntry);
    }
    // Runs only after a break. getResourceName turns the failing numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no binding object in this case, only the exception carrying the name of the
    // first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
