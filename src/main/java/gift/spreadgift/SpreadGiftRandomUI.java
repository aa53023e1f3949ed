/*
 * Lets the user hand out a number of coins to be grabbed at random by a number of people, with an
 * optional short message. onCreateView finds the views, attaches input watchers and registers for
 * messages. Every edit, balance message or send result funnels into updateTipsAndDistributeButton,
 * which recomputes the warning tips and whether the send button is enabled from the shared fields
 * mCoinCountEdit, mGrabPeopleNum and mInDistributeGiftProcess. Pressing send calls
 * GiftRequests.spreadGift, and onDealSpreadResult later clears the in-progress state and closes
 * the screen on success.
 */
package gift.spreadgift;

import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

import app.request.GiftRequests;
import app.request.PaymentApi;

import app.chatroom.room.ChatRoomManager;

import shop.BuyCoinActUI;

import toast.ToastUtils;

/**
 * 随机分发礼物（币）页面
 */

public class SpreadGiftRandomUI extends BaseFragment implements View.OnClickListener, SpreadResultListener {

    /**
     * Entry context read from the arguments: 1 takes the room id from ChatRoomManager when
     * sending, while 2 and 3 send mRoomId; any other value cannot send.
     */
    private int mFrom;
    private int mRoomId;

    private EditText mCoinContEditText; // 币数量输入框
    private EditText mGrabPeopleNumEditText; // 抢礼物人数输入框
    private EditText mPostscriptEditText;
    private View mExceedMaxGrabGiftPeopleNumTip; // 抢礼物人数最多提示
    private View mCoinIsNotEnoughTip;

    private int mCoinCountEdit = 0;
    private TextView mMyCoin, mRoomCoin;
    private int mCoinNum = 0;

    private TextWatcherBinder mLimitEditTextProxy;
    private TextView mChargeButton;
    private Button mDistributeGiftButton;
    private View mNeedOneGrabManTip; // 至少一个人提示
    private int mGrabPeopleNum = 0;

    /**
     * True from a send until its result arrives, or until the send is abandoned, and keeps the
     * send button disabled meanwhile.
     */
    private boolean mInDistributeGiftProcess = false;
    /**
     * Separates an empty people field from one holding 0, so the at-least-one tip only shows after
     * a 0 is actually typed.
     */
    private boolean mGrabPeopleNumIsNull = true;
    private View mPeopleNumMustBeMoreGiftTip;

    /**
     * Message ids passed to registerMessages; handleMessage refreshes the balance label for
     * 40090003 and re-runs the checks for the other two.
     */
    private int[] mMsg = {
            40090003,
            40120252,
            40120251
    };

    private void initData() {
        mFrom = getArguments().getInt("extra_from", 1);
        mRoomId = getArguments().getInt("extra_room_id", 0);

        SimpleTextWatcher coinEditTextWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty field counts as zero coins, which keeps the send button disabled
                // because the people count can't be below one.
                if (s.toString().equals("")) {
                    mCoinCountEdit = 0;
                } else {
                    try {
                        // A string too long for an int, such as 99999999999, becomes
                        // Integer.MAX_VALUE, which is always above the balance, so the not-enough
                        // tip shows.
                        mCoinCountEdit = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        // Beyond the int range: more than any balance.
                        mCoinCountEdit = Integer.MAX_VALUE;
                    }
                }
                updateTipsAndDistributeButton();
                // Writes the parsed number back so leading zeros vanish, e.g. "007" becomes "7",
                // and moves the cursor to the end. The watcher is detached during setText,
                // otherwise the rewrite would fire this callback again.
                if (!s.toString().equals("")) { // 将输入内容规范为解析后的数字
                    mCoinContEditText.removeTextChangedListener(this);
                    mCoinContEditText.setText(String.valueOf(mCoinCountEdit));
                    mCoinContEditText.setSelection(String.valueOf(mCoinCountEdit).length());
                    mCoinContEditText.addTextChangedListener(this);
                }
            }
        };
        mCoinContEditText.addTextChangedListener(coinEditTextWatcher);

        mGrabPeopleNumEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    mGrabPeopleNum = 0;
                    mGrabPeopleNumIsNull = true;

                } else {
                    // The field is assumed to hold digits only.
                    mGrabPeopleNum = Integer.parseInt(s.toString());
                    mGrabPeopleNumIsNull = false;
                }
                updateTipsAndDistributeButton();
                // Detached before the rewrite for the same reason as in the coin watcher. A value
                // of 0 is left as typed, so "00" stays on screen while counting as zero people.
                mGrabPeopleNumEditText.removeTextChangedListener(this);
                if (mGrabPeopleNum != 0) {
                    mGrabPeopleNumEditText.setText(String.valueOf(mGrabPeopleNum));
                    mGrabPeopleNumEditText.setSelection(String.valueOf(mGrabPeopleNum).length());
                }
                mGrabPeopleNumEditText.addTextChangedListener(this);
            }
        });

        mLimitEditTextProxy = new TextWatcherBinder();
        // Limits the postscript to 25 characters through the binder, matching the TextLimitFilter
        // set in initView.
        mLimitEditTextProxy.bindWatcherWithAction(mPostscriptEditText, 25, null, new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The binding is removed before setText and restored afterwards, so replacing tabs
                // and newlines with spaces does not trigger this watcher again.
                mLimitEditTextProxy.removeWatcher(mPostscriptEditText);
                String tmpStr = mPostscriptEditText.getText().toString().replace("\t", " ").replace("\n", " ");
                mPostscriptEditText.setText(tmpStr);
                mPostscriptEditText.setSelection(tmpStr.length());
                mLimitEditTextProxy.bindWatcherWithAction(mPostscriptEditText, 25, null, this);
            }
        });

        // mCoinNum starts at 0 and nothing in this class changes it, so a non-empty coin field is
        // reset to "0" here.
        if (!mCoinContEditText.getText().toString().equals("")) {
            mCoinContEditText.setText(String.valueOf(mCoinNum));
        }
        updateUserCoin();
        updateRoomCoin();
        // Runs once before any input so the send button reflects the starting state.
        updateTipsAndDistributeButton();

        // Asks for the current user's currency info, passing the master id for both arguments.
        PaymentApi.getCurrencyInfo(MasterManager.getMasterId(),MasterManager.getMasterId());
    }

    private void initView(View view) {
        mExceedMaxGrabGiftPeopleNumTip = view.findViewById(R.id.grab_people_num_tip);
        mCoinIsNotEnoughTip = view.findViewById(R.id.coin_not_enough);
        mNeedOneGrabManTip = view.findViewById(R.id.grab_people_num_is_zero);
        mPeopleNumMustBeMoreGiftTip = view.findViewById(R.id.people_num_must_be_more_than_gift_worth);

        mCoinContEditText = (EditText) view.findViewById(R.id.coin_count_edit_text);
        mGrabPeopleNumEditText = (EditText) view.findViewById(R.id.grab_people_num_edit_text);
        mPostscriptEditText = (EditText) view.findViewById(R.id.postscript_edit_text);

        mPostscriptEditText.setFilters(new InputFilter[]{new TextLimitFilter(25)});

        mMyCoin = view.findViewById(R.id.my_coin);
        mRoomCoin = view.findViewById(R.id.room_coin);

        mChargeButton = (TextView) view.findViewById(R.id.charge_coin_btn);
        mPostscriptEditText.setHint(getString(R.string.vst_string_chat_room_spread_gift_message_tip));
        mChargeButton.setOnClickListener(this);

        mDistributeGiftButton = (Button) view.findViewById(R.id.distribute_gift_button);
        mDistributeGiftButton.setOnClickListener(this);
        // Starts disabled; only updateTipsAndDistributeButton enables it.
        mDistributeGiftButton.setEnabled(false);

        // Tapping the background container hides the soft keyboard.
        view.findViewById(R.id.ll_container).setOnClickListener(v -> ActivityHelper.hideSoftInput(getActivity()));
    }

    /**
     * Always shows the user's own balance and hides the room balance, whichever message triggered
     * the call.
     */
    private void updateRoomCoin() {
        mMyCoin.setVisibility(View.VISIBLE);
        mRoomCoin.setVisibility(View.GONE);
    }

    /**
     * Tips are checked in priority order and each later tip is shown only while every earlier one
     * is hidden, so at most one tip is visible. The order is: coins above the balance, zero
     * people, more than 100 people, more people than coins. Example: balance 100, 50 coins, 60
     * people shows only the people-above-coins tip.
     */
    private void updateTipsAndDistributeButton() {
        if (mCoinCountEdit > getMaxCoinNum()) {
            mCoinIsNotEnoughTip.setVisibility(View.VISIBLE);
            if (isAdded()) {
                mCoinContEditText.setTextColor(getResources().getColor(R.color.vst_content));
            }
        } else {
            if (isAdded()) {
                mCoinContEditText.setTextColor(getResources().getColor(R.color.vst_title));
            }
            mCoinIsNotEnoughTip.setVisibility(View.GONE);
        }

        if (mGrabPeopleNum == 0 && !mGrabPeopleNumIsNull
                && mCoinIsNotEnoughTip.getVisibility() == View.GONE) {
            mNeedOneGrabManTip.setVisibility(View.VISIBLE);
        } else {
            mNeedOneGrabManTip.setVisibility(View.GONE);
        }

        if (mGrabPeopleNum > 100 && mCoinIsNotEnoughTip.getVisibility() == View.GONE
                && mNeedOneGrabManTip.getVisibility() == View.GONE) {
            mExceedMaxGrabGiftPeopleNumTip.setVisibility(View.VISIBLE);
        } else {
            mExceedMaxGrabGiftPeopleNumTip.setVisibility(View.GONE);
        }

        if (mGrabPeopleNum > mCoinCountEdit && mCoinIsNotEnoughTip.getVisibility() == View.GONE
                && mNeedOneGrabManTip.getVisibility() == View.GONE
                && mExceedMaxGrabGiftPeopleNumTip.getVisibility() == View.GONE) {
            mPeopleNumMustBeMoreGiftTip.setVisibility(View.VISIBLE);
        } else {
            mPeopleNumMustBeMoreGiftTip.setVisibility(View.GONE);
        }


        // Enabling uses the raw conditions rather than the tip states. For example, an empty
        // people field (count 0, no tip) still disables sending. Any in-progress send also keeps
        // it off.
        if (mCoinCountEdit > getMaxCoinNum() || mGrabPeopleNum > 100 || mGrabPeopleNum == 0 ||
                mGrabPeopleNum > mCoinCountEdit || mInDistributeGiftProcess) {
            mDistributeGiftButton.setEnabled(false);
        } else {
            mDistributeGiftButton.setEnabled(true);
        }
    }

    private void updateUserCoin() {
        // The label shows getShowTotalCoinCount, while the send limit in getMaxCoinNum uses
        // getTotalCoinCount.
        mMyCoin.setText(getString(R.string.vst_string_shop_my_coin,
                String.valueOf(MasterManager.getMaster().getShowTotalCoinCount())));
    }

    /**
     * Upper bound for the coin field, taken from the master's total coin count and narrowed to
     * int.
     */
    public int getMaxCoinNum() {
        return (int) MasterManager.getMaster().getTotalCoinCount();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Both ids lead to the same refresh; after either one, the room balance stays hidden.
            case 40120251:
            case 40120252:
                updateRoomCoin();
                updateTipsAndDistributeButton();
                break;

            // Refreshes the balance label and re-checks the coin input against the new balance.
            case 40090003:
                updateUserCoin();
                updateTipsAndDistributeButton();
                break;

            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.charge_coin_btn) {
            BuyCoinActUI.startActivity(getActivity());

        } else if (id == R.id.distribute_gift_button) {
            // Trims the postscript and turns tabs and newlines into spaces, as the postscript
            // watcher does while typing.
            String postscript = mPostscriptEditText.getText().toString().trim().replace("\t", " ").replace("\n", " ");
            if (NetworkHelper.isConnected(getActivity())) {
                // Sets the in-progress flag before requesting, so an extra tap cannot send twice
                // while waiting for onDealSpreadResult.
                mInDistributeGiftProcess = true;
                mDistributeGiftButton.setEnabled(false);
                if (mFrom == 1) {
                    Room room = ChatRoomManager.getRoom();
                    // Without a valid current room nothing is sent, and the flag is cleared so the
                    // button can be enabled again.
                    if (room != null && room.isValid()) {
                        GiftRequests.spreadGift(mFrom, (int) room.getId(), MasterManager.getMasterName()
                                , 2001, mCoinCountEdit, mGrabPeopleNum, postscript);
                    } else {
                        mInDistributeGiftProcess = false;
                        updateTipsAndDistributeButton();
                    }

                } else if (mFrom == 2) {
                    GiftRequests.spreadGift(mFrom, mRoomId, MasterManager.getMasterName()
                            , 2001, mCoinCountEdit, mGrabPeopleNum, postscript);
                } else if (mFrom == 3) {
                    GiftRequests.spreadGift(mFrom, mRoomId, MasterManager.getMasterName()
                            , 2001, mCoinCountEdit, mGrabPeopleNum, postscript);
                } else {
                    // An unknown mFrom sends nothing and returns the button to its normal state.
                    mInDistributeGiftProcess = false;
                    updateTipsAndDistributeButton();
                }
            } else {
                // When offline the in-progress flag is never set, so the button stays as it was.
                ToastUtils.showTextDefault(getActivity().getText(R.string.vst_string_common_network_unavailable));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_send_distribute_gift_random, container, false);
        // initView has to run before initData, because initData attaches watchers to these views
        // and updates the tips found there.
        initView(view);
        initData();
        registerMessages(mMsg);
        return view;
    }

    @Override
    public void onDealSpreadResult(int errorCode) {
        // Clears the flag before the re-check so the button can come back on for a retry after a
        // failure.
        mInDistributeGiftProcess = false;
        updateTipsAndDistributeButton();
        switch (errorCode) {
            case 0:
                getActivity().finish();
                break;

            // This result code gets a specific coins-not-enough message, and any other non-zero
            // code gets the generic failure text.
            case 1020017:
                showToast(getText(R.string.chat_room_distribute_coin_not_enough));
                break;

            default:
                showToast(getText(R.string.vst_string_chat_room_distribute_gift_fail));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the postscript watcher from the binder when the view goes away.
        if (mLimitEditTextProxy != null) {
            mLimitEditTextProxy.removeWatcher(mPostscriptEditText);
        }
    }
}
