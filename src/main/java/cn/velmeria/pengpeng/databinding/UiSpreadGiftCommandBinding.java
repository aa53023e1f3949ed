/*
 * Wraps one inflated ui_spread_gift_command layout and exposes its LinearLayout root plus twenty
 * descendant views as final fields, so callers reach each view without repeating id lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind resolves every id in a
 * fixed order and calls the private constructor only after all lookups succeed. If any id is
 * absent, bind stops at the first one and throws, naming that id. The instance holds no other
 * state, and each field is assigned exactly once in the constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiSpreadGiftCommandBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot. It is the same object that was passed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field takes the camel-case form of the layout id it was found under, for example
   * charge_coin_btn becomes chargeCoinBtn. Each refers to a view inside the root's tree and is
   * non-null once construction finishes.
   */
  @NonNull
  public final LinearLayout charge;

  @NonNull
  public final TextView chargeCoinBtn;

  /**
   * Three fields are EditTexts: coinCountEditText, grabPeopleNumEditText and setCommand. Reading
   * or parsing their text is left to callers, because this class only holds the references.
   */
  @NonNull
  public final EditText coinCountEditText;

  /**
   * coinNotEnough, grabPeopleNumIsZero, grabPeopleNumTip and peopleNumMustBeMoreThanGiftWorth are
   * RelativeLayouts. Like every field, they are only bound by id, and nothing here changes their
   * visibility or content.
   */
  @NonNull
  public final RelativeLayout coinNotEnough;

  @NonNull
  public final LinearLayout commandLayout;

  @NonNull
  public final TextView commandTipsA;

  /**
   * distributeGiftButton is the only Button-typed field. findChildViewById is generic, so if the
   * view under that id is not a Button, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button distributeGiftButton;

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

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView man;

  @NonNull
  public final TextView myCoin;

  @NonNull
  public final RelativeLayout peopleNumMustBeMoreThanGiftWorth;

  @NonNull
  public final TextView roomCoin;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final RelativeLayout selectGiftNum;

  @NonNull
  public final EditText setCommand;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * a null check. Arguments follow the same order as the fields.
   */
  private UiSpreadGiftCommandBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout charge,
      @NonNull TextView chargeCoinBtn, @NonNull EditText coinCountEditText,
      @NonNull RelativeLayout coinNotEnough, @NonNull LinearLayout commandLayout,
      @NonNull TextView commandTipsA, @NonNull Button distributeGiftButton,
      @NonNull TextView giftNumUnit, @NonNull RelativeLayout grabPeopleNum,
      @NonNull EditText grabPeopleNumEditText, @NonNull RelativeLayout grabPeopleNumIsZero,
      @NonNull RelativeLayout grabPeopleNumTip, @NonNull RelativeLayout mainContainer,
      @NonNull TextView man, @NonNull TextView myCoin,
      @NonNull RelativeLayout peopleNumMustBeMoreThanGiftWorth, @NonNull TextView roomCoin,
      @NonNull LinearLayout scrollContainer, @NonNull RelativeLayout selectGiftNum,
      @NonNull EditText setCommand) {
    this.rootView = rootView;
    this.charge = charge;
    this.chargeCoinBtn = chargeCoinBtn;
    this.coinCountEditText = coinCountEditText;
    this.coinNotEnough = coinNotEnough;
    this.commandLayout = commandLayout;
    this.commandTipsA = commandTipsA;
    this.distributeGiftButton = distributeGiftButton;
    this.giftNumUnit = giftNumUnit;
    this.grabPeopleNum = grabPeopleNum;
    this.grabPeopleNumEditText = grabPeopleNumEditText;
    this.grabPeopleNumIsZero = grabPeopleNumIsZero;
    this.grabPeopleNumTip = grabPeopleNumTip;
    this.mainContainer = mainContainer;
    this.man = man;
    this.myCoin = myCoin;
    this.peopleNumMustBeMoreThanGiftWorth = peopleNumMustBeMoreThanGiftWorth;
    this.roomCoin = roomCoin;
    this.scrollContainer = scrollContainer;
    this.selectGiftNum = selectGiftNum;
    this.setCommand = setCommand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout_ attributes are therefore not
   * turned into layout params until a caller adds it to a container.
   */
  @NonNull
  public static UiSpreadGiftCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSpreadGiftCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root. With true it would return parent instead, and
    // bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.ui_spread_gift_command, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws. The view is added
    // after inflation and before bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSpreadGiftCommandBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it still holds the id that
    // failed.
    int id;
    // A break out of this labelled block skips the return and falls through to the exception.
    // Lookups run in field order, so with both charge and man missing, the message names charge.
    missingId: {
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

      id = R.id.coin_count_edit_text;
      EditText coinCountEditText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountEditText == null) {
        break missingId;
      }

      id = R.id.coin_not_enough;
      RelativeLayout coinNotEnough = ViewBindings.findChildViewById(rootView, id);
      if (coinNotEnough == null) {
        break missingId;
      }

      id = R.id.command_layout;
      LinearLayout commandLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandLayout == null) {
        break missingId;
      }

      id = R.id.command_tips_a;
      TextView commandTipsA = ViewBindings.findChildViewById(rootView, id);
      if (commandTipsA == null) {
        break missingId;
      }

      id = R.id.distribute_gift_button;
      Button distributeGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (distributeGiftButton == null) {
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

      id = R.id.people_num_must_be_more_than_gift_worth;
      RelativeLayout peopleNumMustBeMoreThanGiftWorth = ViewBindings.findChildViewById(rootView, id);
      if (peopleNumMustBeMoreThanGiftWorth == null) {
        break missingId;
      }

      id = R.id.room_coin;
      TextView roomCoin = ViewBindings.findChildViewById(rootView, id);
      if (roomCoin == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.select_gift_num;
      RelativeLayout selectGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (selectGiftNum == null) {
        break missingId;
      }

      id = R.id.set_command;
      EditText setCommand = ViewBindings.findChildViewById(rootView, id);
      if (setCommand == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // throws ClassCastException here, even when every id was found.
      return new UiSpreadGiftCommandBinding((LinearLayout) rootView, charge, chargeCoinBtn,
          coinCountEditText, coinNotEnough, commandLayout, commandTipsA, distributeGiftButton,
          giftNumUnit, grabPeopleNum, grabPeopleNumEditText, grabPeopleNumIsZero,
          grabPeopleNumTip, mainContainer, man, myCoin, peopleNumMustBeMoreThanGiftWorth, roomCoin,
          scrollContainer, selectGiftNum, setCommand);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the layout id rather than a bare integer. This local reuses the label's name, which Java
    // allows because labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, so adding that view back may expose the next absent
    // one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
