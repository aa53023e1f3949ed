/*
 * Holds typed references to the views of the random gift distribution layout, so callers can reach
 * each view without their own id lookups. Callers get an instance from inflate, which inflates the
 * layout resource and passes the result to bind, or they call bind directly on a view that is
 * already inflated. bind looks up each required child by id in a fixed order and builds the object
 * only when every lookup succeeds. If a lookup fails, it throws instead, naming the first id it
 * could not find. All fields are final and are set once in the private constructor.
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

/**
 * Instances come only from bind, because the constructor is private, so every field refers to a
 * view found under one root.
 */
public final class UiSendDistributeGiftRandomBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is typed as LinearLayout because bind casts the passed view
     * to that type, and getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout charge;

    @NonNull
    public final TextView chargeCoinBtn;

    @NonNull
    public final EditText coinCountEditText;

    @NonNull
    public final RelativeLayout coinNotEnough;

    @NonNull
    public final Button distributeGiftButton;

    @NonNull
    public final TextView flowerValueLabel;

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
     * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
     * return the same object.
     */
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final RelativeLayout mainContainer;

    @NonNull
    public final TextView man;

    @NonNull
    public final TextView manLabel;

    @NonNull
    public final TextView myCoin;

    @NonNull
    public final RelativeLayout peopleNumMustBeMoreThanGiftWorth;

    @NonNull
    public final RelativeLayout postscript;

    @NonNull
    public final EditText postscriptEditText;

    @NonNull
    public final TextView postscriptStart;

    @NonNull
    public final TextView roomCoin;

    @NonNull
    public final LinearLayout scrollContainer;

    @NonNull
    public final RelativeLayout selectGiftNum;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view, so each
     * argument is non-null as annotated; the constructor just stores them.
     */
    private UiSendDistributeGiftRandomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout charge,
            @NonNull TextView chargeCoinBtn, @NonNull EditText coinCountEditText,
            @NonNull RelativeLayout coinNotEnough, @NonNull Button distributeGiftButton,
            @NonNull TextView flowerValueLabel, @NonNull TextView giftNumUnit,
            @NonNull RelativeLayout grabPeopleNum, @NonNull EditText grabPeopleNumEditText,
            @NonNull RelativeLayout grabPeopleNumIsZero, @NonNull RelativeLayout grabPeopleNumTip,
            @NonNull LinearLayout llContainer, @NonNull RelativeLayout mainContainer, @NonNull TextView man,
            @NonNull TextView manLabel, @NonNull TextView myCoin,
            @NonNull RelativeLayout peopleNumMustBeMoreThanGiftWorth, @NonNull RelativeLayout postscript,
            @NonNull EditText postscriptEditText, @NonNull TextView postscriptStart, @NonNull TextView roomCoin,
            @NonNull LinearLayout scrollContainer, @NonNull RelativeLayout selectGiftNum) {
        this.rootView = rootView;
        this.charge = charge;
        this.chargeCoinBtn = chargeCoinBtn;
        this.coinCountEditText = coinCountEditText;
        this.coinNotEnough = coinNotEnough;
        this.distributeGiftButton = distributeGiftButton;
        this.flowerValueLabel = flowerValueLabel;
        this.giftNumUnit = giftNumUnit;
        this.grabPeopleNum = grabPeopleNum;
        this.grabPeopleNumEditText = grabPeopleNumEditText;
        this.grabPeopleNumIsZero = grabPeopleNumIsZero;
        this.grabPeopleNumTip = grabPeopleNumTip;
        this.llContainer = llContainer;
        this.mainContainer = mainContainer;
        this.man = man;
        this.manLabel = manLabel;
        this.myCoin = myCoin;
        this.peopleNumMustBeMoreThanGiftWorth = peopleNumMustBeMoreThanGiftWorth;
        this.postscript = postscript;
        this.postscriptEditText = postscriptEditText;
        this.postscriptStart = postscriptStart;
        this.roomCoin = roomCoin;
        this.scrollContainer = scrollContainer;
        this.selectGiftNum = selectGiftNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout attributes on the root are not resolved against any
     * container and the view is left detached.
     */
    @NonNull
    public static UiSendDistributeGiftRandomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiSendDistributeGiftRandomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent but always passes false for attach, so parent only supplies
        // layout parameters. Attaching is done separately below so that inflate returns the
        // layout's own root rather than the parent, and bind receives that root.
        View root = inflater.inflate(R.layout.ui_send_distribute_gift_random, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child of rootView by id and returns a binding, or throws
     * NullPointerException if any child is absent. rootView must be a LinearLayout, since it is
     * cast for both the root field and llContainer; any other type fails with ClassCastException.
     */
    @NonNull
    public static UiSendDistributeGiftRandomBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it holding the id that failed.
            // The checks run in the order of the fields, and once one view is missing the later
            // views are not searched.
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

            id = R.id.distribute_gift_button;
            Button distributeGiftButton = ViewBindings.findChildViewById(rootView, id);
            if (distributeGiftButton == null) {
                break missingId;
            }

            id = R.id.flower_value_label;
            TextView flowerValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (flowerValueLabel == null) {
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

            // The root itself fills llContainer and this step sets no id, so a failure here is a
            // ClassCastException rather than a missing-view error.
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

            id = R.id.man_label;
            TextView manLabel = ViewBindings.findChildViewById(rootView, id);
            if (manLabel == null) {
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

            // Reached only when all 22 lookups above returned a view. The root is cast again here
            // for the private root field, so rootView and llContainer refer to the same object.
            return new UiSendDistributeGiftRandomBinding((LinearLayout) rootView, charge, chargeCoinBtn,
                    coinCountEditText, coinNotEnough, distributeGiftButton, flowerValueLabel, giftNumUnit,
                    grabPeopleNum, grabPeopleNumEditText, grabPeopleNumIsZero, grabPeopleNumTip, llContainer,
                    mainContainer, man, manLabel, myCoin, peopleNumMustBeMoreThanGiftWorth, postscript,
                    postscriptEditText, postscriptStart, roomCoin, scrollContainer, selectGiftNum);
        }
        // Turns the numeric id into its resource name, in package:type/entry form, for the
        // message. For example, if every view up to man is present but man_label is not, id still
        // equals R.id.man_label here and the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
