/*
 * Binds the views of the ui_send_distribute_gift layout (text, edit, seek bar, grid, scroll,
 * space, button and layout views) to typed final fields. Either inflate method builds the view
 * tree and passes its root to bind. bind looks up twenty-six children by ID in a fixed order,
 * stops at the first absent one, and only then constructs the holder. The root is stored twice, as
 * rootView and as llContainer, so that field and getRoot() return the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

public final class UiSendDistributeGiftBinding implements ViewBinding {
  /**
   * Same object as llContainer; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout charge;

  @NonNull
  public final TextView chargeCoinBtn;

  @NonNull
  public final RelativeLayout coinNotEnough;

  @NonNull
  public final Button distributeGiftButton;

  @NonNull
  public final TextView flowers;

  @NonNull
  public final EditText giftNumEditText;

  @NonNull
  public final RelativeLayout giftNumMustBeMoreThanPeopleNum;

  @NonNull
  public final SeekBar giftNumSeekBar;

  @NonNull
  public final TextView giftNumUnit;

  @NonNull
  public final RelativeLayout grabPeopleNum;

  @NonNull
  public final EditText grabPeopleNumEditText;

  @NonNull
  public final RelativeLayout grabPeopleNumIsZero;

  @NonNull
  public final RelativeLayout grabPeopleNumTip;

  /**
   * Not found by ID: bind assigns the root view itself here, so no lookup can fail for this field
   * and it always equals getRoot().
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView man;

  @NonNull
  public final TextView myCoin;

  @NonNull
  public final RelativeLayout postscript;

  @NonNull
  public final EditText postscriptEditText;

  @NonNull
  public final TextView postscriptStart;

  @NonNull
  public final WrapHeightGridView profileFlowerList;

  @NonNull
  public final TextView roomCoin;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final LinearLayout selectGiftNum;

  @NonNull
  public final LinearLayout selectGiftType;

  @NonNull
  public final Space spaceView;

  /**
   * Parameter order must match the call in bind. Many neighbouring parameters share a type, such
   * as TextView or RelativeLayout, so a swapped argument would still compile but would bind the
   * wrong view.
   */
  private UiSendDistributeGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayout charge, @NonNull TextView chargeCoinBtn,
      @NonNull RelativeLayout coinNotEnough, @NonNull Button distributeGiftButton,
      @NonNull TextView flowers, @NonNull EditText giftNumEditText,
      @NonNull RelativeLayout giftNumMustBeMoreThanPeopleNum, @NonNull SeekBar giftNumSeekBar,
      @NonNull TextView giftNumUnit, @NonNull RelativeLayout grabPeopleNum,
      @NonNull EditText grabPeopleNumEditText, @NonNull RelativeLayout grabPeopleNumIsZero,
      @NonNull RelativeLayout grabPeopleNumTip, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout mainContainer, @NonNull TextView man, @NonNull TextView myCoin,
      @NonNull RelativeLayout postscript, @NonNull EditText postscriptEditText,
      @NonNull TextView postscriptStart, @NonNull WrapHeightGridView profileFlowerList,
      @NonNull TextView roomCoin, @NonNull ScrollView scrollContainer,
      @NonNull LinearLayout selectGiftNum, @NonNull LinearLayout selectGiftType,
      @NonNull Space spaceView) {
    this.rootView = rootView;
    this.amount = amount;
    this.charge = charge;
    this.chargeCoinBtn = chargeCoinBtn;
    this.coinNotEnough = coinNotEnough;
    this.distributeGiftButton = distributeGiftButton;
    this.flowers = flowers;
    this.giftNumEditText = giftNumEditText;
    this.giftNumMustBeMoreThanPeopleNum = giftNumMustBeMoreThanPeopleNum;
    this.giftNumSeekBar = giftNumSeekBar;
    this.giftNumUnit = giftNumUnit;
    this.grabPeopleNum = grabPeopleNum;
    this.grabPeopleNumEditText = grabPeopleNumEditText;
    this.grabPeopleNumIsZero = grabPeopleNumIsZero;
    this.grabPeopleNumTip = grabPeopleNumTip;
    this.llContainer = llContainer;
    this.mainContainer = mainContainer;
    this.man = man;
    this.myCoin = myCoin;
    this.postscript = postscript;
    this.postscriptEditText = postscriptEditText;
    this.postscriptStart = postscriptStart;
    this.profileFlowerList = profileFlowerList;
    this.roomCoin = roomCoin;
    this.scrollContainer = scrollContainer;
    this.selectGiftNum = selectGiftNum;
    this.selectGiftType = selectGiftType;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSendDistributeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSendDistributeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root even though attaching is
    // deferred. With attachToRoot false the call returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.ui_send_distribute_gift, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment; none of the lookups depend on whether the root has a
    // parent.
    return bind(root);
  }

  @NonNull
  public static UiSendDistributeGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup writes its ID to id before the null check, so a break leaves id naming the first
    // missing view. The order of the lookups decides which one is reported: if both man and
    // room_coin are absent, the man lookup runs first and breaks, so the message names man and
    // room_coin is never searched.
    missingId: {
      id = R.id.amount;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view of another class under this ID throws ClassCastException rather than breaking.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.charge;
      LinearLayout charge = ViewBindings.findChildViewById(rootView, id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.charge_coin_btn;
      TextView chargeCoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (chargeCoinBtn == null) {
        break missingId;
      }

      id = R.id.coin_not_enough;
      RelativeLayout coinNotEnough = ViewBindings.findChildViewById(rootView, id);
      if (coinNotEnough == null) {
        break missingId;
      }

      id = R.id.distribute_gift_button;
      Button distributeGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (distributeGiftButton == null) {
        break missingId;
      }

      id = R.id.flowers;
      TextView flowers = ViewBindings.findChildViewById(rootView, id);
      if (flowers == null) {
        break missingId;
      }

      id = R.id.gift_num_edit_text;
      EditText giftNumEditText = ViewBindings.findChildViewById(rootView, id);
      if (giftNumEditText == null) {
        break missingId;
      }

      id = R.id.gift_num_must_be_more_than_people_num;
      RelativeLayout giftNumMustBeMoreThanPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (giftNumMustBeMoreThanPeopleNum == null) {
        break missingId;
      }

      id = R.id.gift_num_seek_bar;
      SeekBar giftNumSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (giftNumSeekBar == null) {
        break missingId;
      }

      id = R.id.gift_num_unit;
      TextView giftNumUnit = ViewBindings.findChildViewById(rootView, id);
      if (giftNumUnit == null) {
        break missingId;
      }

      id = R.id.grab_people_num;
      RelativeLayout grabPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (grabPeopleNum == null) {
        break missingId;
      }

      id = R.id.grab_people_num_edit_text;
      EditText grabPeopleNumEditText = ViewBindings.findChildViewById(rootView, id);
      if (grabPeopleNumEditText == null) {
        break missingId;
      }

      id = R.id.grab_people_num_is_zero;
      RelativeLayout grabPeopleNumIsZero = ViewBindings.findChildViewById(rootView, id);
      if (grabPeopleNumIsZero == null) {
        break missingId;
      }

      id = R.id.grab_people_num_tip;
      RelativeLayout grabPeopleNumTip = ViewBindings.findChildViewById(rootView, id);
      if (grabPeopleNumTip == null) {
        break missingId;
      }

      // Sits between lookups but searches nothing; it reuses the root, so it cannot cause a break.
      // If the root is not a LinearLayout, the cast throws ClassCastException here, before the
      // lookups that follow.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.man;
      TextView man = ViewBindings.findChildViewById(rootView, id);
      if (man == null) {
        break missingId;
      }

      id = R.id.my_coin;
      TextView myCoin = ViewBindings.findChildViewById(rootView, id);
      if (myCoin == null) {
        break missingId;
      }

      id = R.id.postscript;
      RelativeLayout postscript = ViewBindings.findChildViewById(rootView, id);
      if (postscript == null) {
        break missingId;
      }

      id = R.id.postscript_edit_text;
      EditText postscriptEditText = ViewBindings.findChildViewById(rootView, id);
      if (postscriptEditText == null) {
        break missingId;
      }

      id = R.id.postscript_start;
      TextView postscriptStart = ViewBindings.findChildViewById(rootView, id);
      if (postscriptStart == null) {
        break missingId;
      }

      id = R.id.profile_flower_list;
      // Like the platform views, this resolves by ID only; the layout must declare a
      // WrapHeightGridView under profile_flower_list, or the assignment fails with
      // ClassCastException.
      WrapHeightGridView profileFlowerList = ViewBindings.findChildViewById(rootView, id);
      if (profileFlowerList == null) {
        break missingId;
      }

      id = R.id.room_coin;
      TextView roomCoin = ViewBindings.findChildViewById(rootView, id);
      if (roomCoin == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.select_gift_num;
      LinearLayout selectGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (selectGiftNum == null) {
        break missingId;
      }

      id = R.id.select_gift_type;
      LinearLayout selectGiftType = ViewBindings.findChildViewById(rootView, id);
      if (selectGiftType == null) {
        break missingId;
      }

      id = R.id.space_view;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned views; rootView and llContainer are
      // passed as the same LinearLayout.
      return new UiSendDistributeGiftBinding((LinearLayout) rootView, amount, charge, chargeCoinBtn,
          coinNotEnough, distributeGiftButton, flowers, giftNumEditText,
          giftNumMustBeMoreThanPeopleNum, giftNumSeekBar, giftNumUnit, grabPeopleNum,
          grabPeopleNumEditText, grabPeopleNumIsZero, grabPeopleNumTip, llContainer, mainContainer,
          man, myCoin, postscript, postscriptEditText, postscriptStart, profileFlowerList, roomCoin,
          scrollContainer, selectGiftNum, selectGiftType, spaceView);
    }
    // Reached only through a break; getResourceName converts the numeric ID into its readable
    // resource name so the exception identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
