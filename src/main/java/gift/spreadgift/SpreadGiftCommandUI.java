/*
 * Runs the screen where the user sets a coin amount, a number of grabbers and a short command
 * before handing out a spread gift in the current chat room. Three text watchers parse each field
 * into fields of the fragment, and each edit calls updateTipsAndDistributeButton, which decides
 * which single warning to show and whether the send button is enabled. A click sends one
 * spreadGift request and locks the button until onDealSpreadResult clears the lock. A registered
 * message redraws the balance and the tips.
 */
package gift.spreadgift;

import toast.ToastUtils;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chatroom.room.ChatRoomManager;
import app.request.GiftRequests;
import app.request.PaymentApi;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shop.BuyCoinActUI;

public class SpreadGiftCommandUI extends BaseFragment implements SpreadResultListener {

    private int mCoinCountEdit = 0; //设置的金币数

    private int mCoinNum = 0; //用户拥有的金币数

    private int mGrabPeopleNum = 0; //设置抢礼物的人数

    private String mCommand = ""; //设置指令

    private EditText mCoinContEditText; //编辑输入金币数

    private EditText mGrabPeopleNumEditText; //编辑输入抢礼物的人数

    private TextView mMyCoin; //我的金币数

    private TextView mChargeButton; //充值按钮

    private View mExceedMaxGrabGiftPeopleNumTip; //超出礼物派发的最大人数提示

    private View mCoinIsNotEnoughTip; //金币不够提示

    private View mNeedOneGrabManTip; //设置抢礼物的人数必须>0提示

    private View mPeopleNumMustBeMoreGiftTip; //抢礼物的人数不能超出礼物总价值提示

    private Button mDistributeGiftButton; //分配礼物ButtonAction

    private EditText mCommandEditText; //编辑输入指令

    private boolean mInDistributeGiftProcess = false; //正在分配礼物标识

    private TextWatcherBinder mLimitEditTextProxy;  //指令限制输入字数代理类

    private int mFrom; //派发请求的来源

    /**
     * Separates an empty grabber field from a typed 0, so the "at least one" tip appears only for
     * an explicit 0.
     */
    private boolean mGrabPeopleNumIsNull = true; //判断抢人数值是否为NULL

    /**
     * Registered in onCreateView; handleMessage receives these ids and redraws the balance and the
     * tips.
     */
    private int[] mMsg = new int[]{40090003};

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40090003:
                updateUserCoin();
                updateTipsAndDistributeButton();
                break;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ui_spread_gift_command, container, false);
        initView(root);
        initData();
        registerMessages(mMsg);
        return root;
    }

    /**
     * Must run after initView, because it reads and writes the views that initView looked up.
     */
    private void initData() {
        // Passed as the first argument of spreadGift in distributeGift.
        mFrom = 4;
        if (!mCoinContEditText.getText().toString().equals("")) {
            mCoinContEditText.setText(String.valueOf(mCoinNum));
        }
        updateUserCoin();
        updateTipsAndDistributeButton();
        // Asks for fresh currency info for the current user, given as both ids; until then the
        // screen shows the balance MasterManager already holds.
        PaymentApi.getCurrencyInfo(MasterManager.getMasterId(), MasterManager.getMasterId());
    }

    private void initView(View root) {
        mExceedMaxGrabGiftPeopleNumTip = root.findViewById(R.id.grab_people_num_tip);
        mCoinIsNotEnoughTip = root.findViewById(R.id.coin_not_enough);
        mNeedOneGrabManTip = root.findViewById(R.id.grab_people_num_is_zero);
        mPeopleNumMustBeMoreGiftTip = root.findViewById(R.id.people_num_must_be_more_than_gift_worth);
        mCommandEditText = root.findViewById(R.id.set_command);
        mCommandEditText.setFilters(new InputFilter[]{new TextLimitFilter(18)});
        mCoinContEditText = root.findViewById(R.id.coin_count_edit_text);
        mGrabPeopleNumEditText = root.findViewById(R.id.grab_people_num_edit_text);
        mMyCoin = root.findViewById(R.id.my_coin);
        mChargeButton = root.findViewById(R.id.charge_coin_btn);

        mChargeButton.setOnClickListener( v -> BuyCoinActUI.startActivity(getActivity()));

        mDistributeGiftButton = root.findViewById(R.id.distribute_gift_button);
        mDistributeGiftButton.setOnClickListener(v -> distributeGift());

        // Keeps mCoinCountEdit as the parsed value of the field, with empty meaning 0, and
        // rewrites the text in canonical form; for example "007" becomes "7" with the cursor at
        // the end.
        SimpleTextWatcher coinCountEditTextWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    mCoinCountEdit = 0;
                } else {
                    try {
                        mCoinCountEdit = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        // Beyond the int range: more than any balance.
                        mCoinCountEdit = Integer.MAX_VALUE;
                    }
                }
                updateTipsAndDistributeButton();
                if (!s.toString().equals("")) {
                    // The listener is detached while setText runs, so the rewrite does not call
                    // this watcher again.
                    mCoinContEditText.removeTextChangedListener(this);
                    mCoinContEditText.setText(String.valueOf(mCoinCountEdit));
                    mCoinContEditText.setSelection(String.valueOf(mCoinCountEdit).length());
                    mCoinContEditText.addTextChangedListener(this);
                }
            }
        };
        mCoinContEditText.addTextChangedListener(coinCountEditTextWatcher);

        // Tracks the grabber count the same way, but leaves the field as typed when the value is
        // 0, so "0" and "" are not rewritten.
        SimpleTextWatcher setGrabPeopleNumEditTextWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    mGrabPeopleNum = 0;
                    mGrabPeopleNumIsNull = true;
                } else {
                    mGrabPeopleNum = Integer.parseInt(s.toString());
                    mGrabPeopleNumIsNull = false;
                }
                updateTipsAndDistributeButton();

                mGrabPeopleNumEditText.removeTextChangedListener(this);
                if (mGrabPeopleNum != 0) {
                    mGrabPeopleNumEditText.setText(String.valueOf(mGrabPeopleNum));
                    mGrabPeopleNumEditText.setSelection(String.valueOf(mGrabPeopleNum).length());
                }
                mGrabPeopleNumEditText.addTextChangedListener(this);
            }
        };
        mGrabPeopleNumEditText.addTextChangedListener(setGrabPeopleNumEditTextWatcher);

        mLimitEditTextProxy = new TextWatcherBinder();
        // Strips the command to letters, digits and CJK ideographs, writes the stripped text back
        // when it changed, and stores the trimmed result in mCommand, which must be non-empty to
        // send.
        mLimitEditTextProxy.bindWatcherWithAction(mCommandEditText, 18, null, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = mCommandEditText.getText().toString();
                String filtered = stringFilter(editable);
                if (!editable.equals(filtered)) {
                    mCommandEditText.setText(filtered);
                    // The cursor is moved to the end only when the stripped text fits the
                    // 18-character limit set on this field.
                    if (filtered.length() <= 18) {
                        mCommandEditText.setSelection(filtered.length());
                    }
                }
                if ("".equals(filtered.trim())) {
                    mCommand = "";
                } else {
                    mCommand = filtered.trim();
                }
                updateTipsAndDistributeButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Removes every character outside a–z, A–Z, 0–9 and the CJK ideograph range, then trims; for
     * example "a b-1中!" gives "ab1中".
     */
    public String stringFilter(String str) {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * The warnings form a priority chain in which each one is shown only when all earlier ones are
     * hidden, so at most one is visible: not enough coins, then zero grabbers, then more than 100
     * grabbers, then more grabbers than coins.
     */
    private void updateTipsAndDistributeButton() {
        if (mCoinCountEdit > getMaxCoinNum()) {
            mCoinIsNotEnoughTip.setVisibility(View.VISIBLE);
            if (isAdded()) {
                mCoinContEditText.setTextColor(getResources().getColor(R.color.v5_font_level_2_color));
            }
        } else {
            if (isAdded()) {
                mCoinContEditText.setTextColor(getResources().getColor(R.color.common_red));
            }
            mCoinIsNotEnoughTip.setVisibility(View.GONE);
        }
        if (mGrabPeopleNum == 0 && !mGrabPeopleNumIsNull && mCoinIsNotEnoughTip.getVisibility() == View.GONE) {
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
        // The button is enabled only when every rule holds. For example, with a balance of 500,
        // 300 coins, 10 grabbers and command "hi" it is enabled; 400 grabbers disables it (over
        // 100), and so does 0 grabbers or a blank command.
        if (mCoinCountEdit <= getMaxCoinNum() && mGrabPeopleNum <= 100 && mGrabPeopleNum != 0
                && mGrabPeopleNum <= mCoinCountEdit && !mInDistributeGiftProcess && !"".equals(mCommand)) {
            mDistributeGiftButton.setEnabled(true);
        } else {
            mDistributeGiftButton.setEnabled(false);
        }
    }

    /**
     * The balance used for validation, read from MasterManager on every call so it follows
     * updates; it is not the display value used by updateUserCoin.
     */
    public int getMaxCoinNum() {
        return (int) MasterManager.getMaster().getTotalCoinCount();
    }

    /**
     * Sends the coins, grabber count and command for the current room, or only shows a toast when
     * there is no network.
     */
    private void distributeGift() {
        int roomId = (int) ChatRoomManager.getRoom().getId();
        if (NetworkHelper.isConnected(getActivity())) {
            // Set before the request so that the edit watchers, which call
            // updateTipsAndDistributeButton, cannot re-enable the button while the request is in
            // flight.
            mInDistributeGiftProcess = true;
            mDistributeGiftButton.setEnabled(false);
            GiftRequests.spreadGift(mFrom, roomId, MasterManager.getMasterName(),
                    2001, mCoinCountEdit, mGrabPeopleNum, mCommand);
        } else {
            ToastUtils.showTextDefault(getActivity().getText(R.string.vst_string_common_network_unavailable));
        }
    }

    private void updateUserCoin() {
        mMyCoin.setText(getString(R.string.vst_string_shop_my_coin, String.valueOf(
                MasterManager.getMaster().getShowTotalCoinCount())));
    }

    /**
     * Clears the in-flight lock first, so the button follows the field rules again. A result of 0
     * closes the activity; 1020017 shows the not-enough-coins toast, 1020047 shows the
     * sensitive-content toast, and any other code shows the generic failure toast.
     */
    @Override
    public void onDealSpreadResult(int result) {
        mInDistributeGiftProcess = false;
        updateTipsAndDistributeButton();
        switch (result) {
            case 0:
                getActivity().finish();
                break;
            case 1020017:
                showToast(getText(R.string.chat_room_distribute_coin_not_enough));
                break;
            case 1020047:
                showToast(R.string.vst_string_chat_room_distribute_gift_sensitive);
                break;
            default:
                showToast(getText(R.string.vst_string_chat_room_distribute_gift_fail));
                break;
        }
    }

    /**
     * Unbinds the command watcher from the field it was attached to in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLimitEditTextProxy != null) {
            mLimitEditTextProxy.removeWatcher(mCommandEditText);
        }
    }
}
