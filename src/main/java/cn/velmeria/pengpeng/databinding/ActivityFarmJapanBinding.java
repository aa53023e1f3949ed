/*
 * Binds the views of the activity_farm_japan layout to typed final fields, so callers can reach
 * each part of the screen without repeated lookups. Both inflate overloads create the view tree
 * and hand it to bind. bind finds every required child by id, wraps each included sub-layout in
 * its own binding object and passes everything to the private constructor. Since bind is the only
 * way to get an instance, a built object has every field set, and a missing child stops the build
 * with an exception. getRoot returns the top ConstraintLayout, which a caller can use as the
 * screen's content view.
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

/** Root layout: {@code activity_farm_japan.xml}. Views: bgImageView, bottomGuideLine, bottomVegetableList, cloud, farmAnim, farmBackpack, farmNotice, farmStore, farmTask, friends, gameItemAnim, guide, harvest_anim, header, items, land, lotteryAnimationView, lotteryLayout, magicbox, merchant, moleCloudView, myFarm, operations, popupAward, space_merchant, starDetail, steal_result, topGuideLine, watchDog, solneRoEntry. */
public final class ActivityFarmJapanBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts the view it is given to ConstraintLayout and stores
   * it here, so getRoot and bgImageView hand out the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a separate child: bind assigns the root view itself to this field, so it aliases
   * rootView, and any change made through it changes the whole screen's container.
   */
  @NonNull
  public final ConstraintLayout bgImageView;

  @NonNull
  public final Guideline bottomGuideLine;

  /**
   * Fields typed as a Binding class wrap an included sub-layout. Their inner views are reached
   * through the nested binding, for example bottomVegetableList.getRoot(), not directly on this
   * class.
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
  public final LayoutFarmHeaderJapanBinding header;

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
   * One of the few children held as a plain view rather than a nested binding. bind looks it up
   * with its concrete type.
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
   * Looked up by R.id.space_merchant. The field name drops the underscore, as harvestAnim and
   * stealResult do for their ids.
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
   * Private, so only bind can build an instance, and only after it has checked every child.
   * Arguments arrive in field order and are stored without further checks.
   */
  private ActivityFarmJapanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgImageView, @NonNull Guideline bottomGuideLine,
      @NonNull LayoutBottomVegetableListBinding bottomVegetableList,
      @NonNull LayoutFarmCloudBinding cloud, @NonNull LayoutFarmAnimBinding farmAnim,
      @NonNull LayoutFarmBackpackNBinding farmBackpack, @NonNull LayoutFarmNoticeBinding farmNotice,
      @NonNull LayoutFarmStoreBinding farmStore, @NonNull LayoutFarmTaskBinding farmTask,
      @NonNull LayoutFarmFriendFarmsBinding friends,
      @NonNull LayoutFarmGameItemAnimBinding gameItemAnim, @NonNull LayoutFarmGuideBinding guide,
      @NonNull LayoutFarmHarvestAnimBinding harvestAnim,
      @NonNull LayoutFarmHeaderJapanBinding header, @NonNull LayoutFarmGameItemBinding items,
      @NonNull LayoutFarmLandBinding land,
      @NonNull LayoutLotteryAnimationBinding lotteryAnimationView,
      @NonNull DialogFarmLotteryBinding lotteryLayout,
      @NonNull LayoutFarmMagicboxBinding magicbox, @NonNull LayoutFarmMerchantBinding merchant,
      @NonNull LMFarmCloudView moleCloudView, @NonNull AppCompatTextView myFarm,
      @NonNull LayoutFarmOperationsBinding operations,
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
   * Satisfies ViewBinding by returning the object stored from bind's cast, never a newly built
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFarmJapanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root-level layout params in the XML are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFarmJapanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for it, but attach is always false,
    // so the root stays a standalone view until it is added below.
    View root = inflater.inflate(R.layout.activity_farm_japan, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so its lookups see the full inflated tree either way.
    return bind(root);
  }

  /**
   * Accepts any view whose root is a ConstraintLayout holding all required children, such as one
   * inflated elsewhere from the same layout.
   */
  @NonNull
  public static ActivityFarmJapanBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the error code below. A fully successful run returns from inside and never reaches that
    // code.
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout bgImageView = (ConstraintLayout) rootView;

      // Setting id before each lookup keeps it pointing at the child being sought when a break
      // occurs. Children are checked in this fixed order, so only the first missing one is
      // reported, even if several are absent.
      id = R.id.bottomGuideLine;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the id.
      Guideline bottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideLine == null) {
        break missingId;
      }

      id = R.id.bottomVegetableList;
      View bottomVegetableListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomVegetableListView == null) {
        break missingId;
      }
      // An included layout is found by its include id, and then its own bind maps the views inside
      // it. The outer binding keeps only the resulting object.
      LayoutBottomVegetableListBinding bottomVegetableList = LayoutBottomVegetableListBinding.bind(bottomVegetableListView);

      id = R.id.cloud;
      View cloudView = ViewBindings.findChildViewById(rootView, id);
      if (cloudView == null) {
        break missingId;
      }
      LayoutFarmCloudBinding cloud = LayoutFarmCloudBinding.bind(cloudView);

      id = R.id.farmAnim;
      View farmAnimView = ViewBindings.findChildViewById(rootView, id);
      if (farmAnimView == null) {
        break missingId;
      }
      LayoutFarmAnimBinding farmAnim = LayoutFarmAnimBinding.bind(farmAnimView);

      id = R.id.farmBackpack;
      View farmBackpackView = ViewBindings.findChildViewById(rootView, id);
      if (farmBackpackView == null) {
        break missingId;
      }
      LayoutFarmBackpackNBinding farmBackpack = LayoutFarmBackpackNBinding.bind(farmBackpackView);

      id = R.id.farmNotice;
      View farmNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (farmNoticeView == null) {
        break missingId;
      }
      LayoutFarmNoticeBinding farmNotice = LayoutFarmNoticeBinding.bind(farmNoticeView);

      id = R.id.farmStore;
      View farmStoreView = ViewBindings.findChildViewById(rootView, id);
      if (farmStoreView == null) {
        break missingId;
      }
      LayoutFarmStoreBinding farmStore = LayoutFarmStoreBinding.bind(farmStoreView);

      id = R.id.farmTask;
      View farmTaskView = ViewBindings.findChildViewById(rootView, id);
      if (farmTaskView == null) {
        break missingId;
      }
      LayoutFarmTaskBinding farmTask = LayoutFarmTaskBinding.bind(farmTaskView);

      id = R.id.friends;
      View friendsView = ViewBindings.findChildViewById(rootView, id);
      if (friendsView == null) {
        break missingId;
      }
      LayoutFarmFriendFarmsBinding friends = LayoutFarmFriendFarmsBinding.bind(friendsView);

      id = R.id.gameItemAnim;
      View gameItemAnimView = ViewBindings.findChildViewById(rootView, id);
      if (gameItemAnimView == null) {
        break missingId;
      }
      LayoutFarmGameItemAnimBinding gameItemAnim = LayoutFarmGameItemAnimBinding.bind(gameItemAnimView);

      id = R.id.guide;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }
      LayoutFarmGuideBinding guide = LayoutFarmGuideBinding.bind(guideView);

      // The resource id uses an underscore while the local and the field use camel case, so a
      // search by field name will not match the layout id.
      id = R.id.harvest_anim;
      View harvestAnimView = ViewBindings.findChildViewById(rootView, id);
      if (harvestAnimView == null) {
        break missingId;
      }
      LayoutFarmHarvestAnimBinding harvestAnim = LayoutFarmHarvestAnimBinding.bind(harvestAnimView);

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      LayoutFarmHeaderJapanBinding header = LayoutFarmHeaderJapanBinding.bind(headerView);

      id = R.id.items;
      View itemsView = ViewBindings.findChildViewById(rootView, id);
      if (itemsView == null) {
        break missingId;
      }
      LayoutFarmGameItemBinding items = LayoutFarmGameItemBinding.bind(itemsView);

      id = R.id.land;
      View landView = ViewBindings.findChildViewById(rootView, id);
      if (landView == null) {
        break missingId;
      }
      LayoutFarmLandBinding land = LayoutFarmLandBinding.bind(landView);

      id = R.id.lotteryAnimationView;
      View lotteryAnimationViewView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryAnimationViewView == null) {
        break missingId;
      }
      LayoutLotteryAnimationBinding lotteryAnimationView = LayoutLotteryAnimationBinding.bind(lotteryAnimationViewView);

      id = R.id.lotteryLayout;
      View lotteryLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryLayoutView == null) {
        break missingId;
      }
      DialogFarmLotteryBinding lotteryLayout = DialogFarmLotteryBinding.bind(lotteryLayoutView);

      id = R.id.magicbox;
      View magicboxView = ViewBindings.findChildViewById(rootView, id);
      if (magicboxView == null) {
        break missingId;
      }
      LayoutFarmMagicboxBinding magicbox = LayoutFarmMagicboxBinding.bind(magicboxView);

      id = R.id.merchant;
      View merchantView = ViewBindings.findChildViewById(rootView, id);
      if (merchantView == null) {
        break missingId;
      }
      LayoutFarmMerchantBinding merchant = LayoutFarmMerchantBinding.bind(merchantView);

      // Plain views like this one are checked and kept as found, with no nested bind call.
      id = R.id.moleCloudView;
      // The generic return type lets the result be assigned straight to LMFarmCloudView. A view of
      // another class under this id would fail here with ClassCastException.
      LMFarmCloudView moleCloudView = ViewBindings.findChildViewById(rootView, id);
      if (moleCloudView == null) {
        break missingId;
      }

      id = R.id.myFarm;
      AppCompatTextView myFarm = ViewBindings.findChildViewById(rootView, id);
      if (myFarm == null) {
        break missingId;
      }

      id = R.id.operations;
      View operationsView = ViewBindings.findChildViewById(rootView, id);
      if (operationsView == null) {
        break missingId;
      }
      LayoutFarmOperationsBinding operations = LayoutFarmOperationsBinding.bind(operationsView);

      id = R.id.popupAward;
      View popupAwardView = ViewBindings.findChildViewById(rootView, id);
      if (popupAwardView == null) {
        break missingId;
      }
      LayoutFarmPopUpAwardBinding popupAward = LayoutFarmPopUpAwardBinding.bind(popupAwardView);

      // space_merchant is a Space child, so it is found directly with its own type.
      id = R.id.space_merchant;
      Space spaceMerchant = ViewBindings.findChildViewById(rootView, id);
      if (spaceMerchant == null) {
        break missingId;
      }

      id = R.id.starDetail;
      View starDetailView = ViewBindings.findChildViewById(rootView, id);
      if (starDetailView == null) {
        break missingId;
      }
      LayoutFarmStarDetailBinding starDetail = LayoutFarmStarDetailBinding.bind(starDetailView);

      id = R.id.steal_result;
      View stealResultView = ViewBindings.findChildViewById(rootView, id);
      if (stealResultView == null) {
        break missingId;
      }
      LayoutFarmStealResultBinding stealResult = LayoutFarmStealResultBinding.bind(stealResultView);

      // Guidelines, like this one and bottomGuideLine, are direct children held as views, not
      // nested bindings.
      id = R.id.topGuideLine;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.watchDog;
      View watchDogView = ViewBindings.findChildViewById(rootView, id);
      if (watchDogView == null) {
        break missingId;
      }
      LayoutPelreLinBinding watchDog = LayoutPelreLinBinding.bind(watchDogView);

      id = R.id.solneRoEntry;
      View solneRoEntryView = ViewBindings.findChildViewById(rootView, id);
      if (solneRoEntryView == null) {
        break missingId;
      }
      LayoutFarmSolneRoEntryBinding solneRoEntry = LayoutFarmSolneRoEntryBinding.bind(solneRoEntryView);

      // Reached only when every lookup succeeded, so no argument is null. rootView is cast again
      // and passed as both the root and bgImageView.
      return new ActivityFarmJapanBinding((ConstraintLayout) rootView, bgImageView, bottomGuideLine,
          bottomVegetableList, cloud, farmAnim, farmBackpack, farmNotice, farmStore, farmTask,
          friends, gameItemAnim, guide, harvestAnim, header, items, land, lotteryAnimationView,
          lotteryLayout, magicbox, merchant, moleCloudView, myFarm, operations, popupAward,
          spaceMerchant, starDetail, stealResult, topGuideLine, watchDog, solneRoEntry);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/farmStore, so the message names the layout id rather than a number. It throws instead if
    // the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that a required view is absent. No partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
