/*
 * A fragment screen for spreading a gift. The user picks a gift from a grid, sets a count with an
 * edit box or a seek bar, sets how many people may grab it and adds a postscript of up to 25
 * characters, then sends it through GiftRequests.spreadGift. Every listener writes the shared
 * fields mGiftNum, mGrabPeopleNum and mInDistributeGiftProcess, then calls
 * updateTipsAndDistributeButton. That method shows at most one error tip, in priority order, and
 * enables the send button only for valid input. getMaxGiftNum caps the count by the master's coins
 * divided by the selected gift's price.
 */
package gift.spreadgift;

import gift2.GiftCache;

import gift.ui.GiftAdapter;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import chatroom.core.model.Room;

import app.chatroom.room.ChatRoomManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.SimpleSeekBarChangeListener;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;
import common.widget.WrapHeightGridView;

import gift.model.GiftBean;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

import java.util.List;

import app.request.PaymentApi;
import app.request.GiftRequests;

import shop.BuyCoinActUI;

/**
 * The fragment itself acts as the grid item listener, the click listener, the scroll layout
 * listener and the receiver of the spread result.
 */
public class SpreadGiftUI extends BaseFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener, View.OnLayoutChangeListener, SpreadResultListener {

    private ScrollView mScrollContainer;
    private ViewGroup mMainContainer;
    private WrapHeightGridView mGiftGridView;
    private TextWatcherBinder mLimitEditTextProxy;

    private GiftAdapter mGiftAdapter;
    private SeekBar mGiftNumSeekBar;
    private EditText mGiftNumEditText;
    private TextView mGiftNumUnitTextView;
    private EditText mGrabPeopleNumEditText;
    private EditText mPostscriptEditText;

    private TextView mMyCoin;          //用户的金币数
    private TextView mRoomCoin;         //房间内金币数
    private TextView mChargeButton;
    private Button mDistributeGiftButton;

    private View mExceedMaxGrabGiftPeopleNumTip;
    private View mNeedOneGrabManTip;
    private View mCoinIsNotEnoughTip;
    private View mGiftNumMustBeMoreThanPeopleNumTip;

    /**
     * Source selector read from extra_from, default 1. onClick sends a request only for 1, 2 or 3.
     */
    private int mFrom;
    /**
     * Used as the room id for sources 2 and 3. For source 1 the id comes from ChatRoomManager.
     */
    private int mRoomId;

    private int mGiftId = 0;
    /**
     * Mirrors the gift number box and the seek bar. It is 0 while the box is empty.
     */
    private int mGiftNum = 0;
    private int mGrabPeopleNum = 0;

    /**
     * Index of the selected grid item, read by getMaxGiftNum. It starts at 0, which matches the
     * first updateGiftType(0).
     */
    private int mAdapterPosition;

    private boolean mGiftNumEditTextCanEdit = false;
    /**
     * Tells an empty people box apart from a typed 0, so the zero-people tip appears only for an
     * explicit 0.
     */
    private boolean mGrabPeopleNumIsNull = true;
    /**
     * True from a send until onDealSpreadResult, and it keeps the send button disabled for that
     * span.
     */
    private boolean mInDistributeGiftProcess = false;
    /**
     * Message ids registered in onCreateView and dispatched to handleMessage.
     */
    private int[] mMsg = new int[]{40090003, 40120252, 40120251};

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            // Rereads the user's coins and reapplies the selected gift's limit, since the
            // affordable count may have changed.
            case 40090003:
                updateUserCoin();
                updateGiftType(mAdapterPosition);

                updateTipsAndDistributeButton();
                // Writing mGiftNum back fires the number watcher, which resyncs the seek bar. This
                // is skipped when the box is empty, so an empty box does not turn into "0".
                if (!mGiftNumEditText.getText().toString().equals("")) {
                    mGiftNumEditText.setText(String.valueOf(mGiftNum));
                }
                break;
            case 40120252:
            case 40120251:
                updateRoomCoin();
                updateTipsAndDistributeButton();
                break;
        }
        return false;
    }

    private void initGiftLayout() {
        // updateGiftType(0) and getMaxGiftNum index this list, so it must hold at least one gift.
        List<GiftBean> beans = GiftCache.getFlowerBeans();
        mGiftAdapter = new GiftAdapter(getActivity(), beans);
        mGiftGridView.setAdapter(mGiftAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.charge_coin_btn:
                BuyCoinActUI.startActivity(getActivity());
                break;
            case R.id.distribute_gift_button:
                // Tabs and newlines become spaces so the postscript is sent as one trimmed line.
                String postScriptText = mPostscriptEditText.getText().toString().trim().replace("\t", " ").replace("\n", " ");
                if (NetworkHelper.isConnected(getActivity())) {
                    // Set before the request so the disabled button cannot start a second send
                    // while one is pending. With no network nothing is sent and the state is left
                    // unchanged.
                    mInDistributeGiftProcess = true;
                    mDistributeGiftButton.setEnabled(false);
                    Room room;
                    switch (mFrom) {
                        case 1:
                            // The room id is the current chat room's id cast to int. With no valid
                            // room, nothing is sent and the flag and button are restored.
                            room = ChatRoomManager.getRoom();
                            if (room != null && room.isValid()) {
                                GiftRequests.spreadGift(mFrom, (int) room.getId(), MasterManager.getMasterName(),
                                        mGiftId, mGiftNum, mGrabPeopleNum, postScriptText);
                            } else {
                                mInDistributeGiftProcess = false;
                                updateTipsAndDistributeButton();
                            }
                            break;
                        case 2:
                            GiftRequests.spreadGift(mFrom, mRoomId, MasterManager.getMasterName(),
                                    mGiftId, mGiftNum, mGrabPeopleNum, postScriptText);
                            break;
                        case 3:
                            GiftRequests.spreadGift(mFrom, mRoomId, MasterManager.getMasterName(),
                                    mGiftId, mGiftNum, mGrabPeopleNum, postScriptText);
                            break;
                        // For an unknown source nothing is sent, so the pending state is undone.
                        default:
                            mInDistributeGiftProcess = false;
                            updateTipsAndDistributeButton();
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_send_distribute_gift, container, false);
        // Views must be found before onInitData wires listeners to them. Messages are registered
        // only after the initial state is set.
        onInitView(view);
        onInitData();
        registerMessages(mMsg);
        return view;
    }

    @Override
    public void onDealSpreadResult(int code) {
        // Cleared first so the button is enabled again if the inputs are still valid. Code 0
        // closes the host activity, 1020017 shows the coin-shortage toast and any other code shows
        // a general failure toast.
        mInDistributeGiftProcess = false;
        updateTipsAndDistributeButton();
        switch (code) {
            case 0:
                getActivity().finish();
                break;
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
        // Unbinds the postscript watcher bound in onInitData. The null check covers a view
        // destroyed before initialisation.
        if (mLimitEditTextProxy != null) {
            mLimitEditTextProxy.removeWatcher(mPostscriptEditText);
        }
    }

    protected void onInitData() {
        // Requires non-null arguments. Missing keys fall back to source 1 and room 0.
        mFrom = getArguments().getInt("extra_from", 1);
        mRoomId = getArguments().getInt("extra_room_id", 0);

        initGiftLayout();
        updateGiftType(0);

        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //防止当edittext中为空时内容无法清楚
                if (s.toString().equals("")) {
                    mGiftNum = 0;
                } else {
                    mGiftNum = Integer.parseInt(s.toString());
                }
                // Scales the count to the seek bar's 0..1000 range. With a max of 200, typing 50
                // gives 50/200*1000 = 250.
                mGiftNumSeekBar.setProgress((int) (mGiftNum / (float) getMaxGiftNum() * 1000));
                updateTipsAndDistributeButton();
                // Normalises the text, for example "007" becomes "7", and keeps the cursor at the
                // end. The watcher is detached so its own setText does not re-enter it.
                if (!s.toString().equals("")) {
                    mGiftNumEditText.removeTextChangedListener(this);
                    mGiftNumEditText.setText(String.valueOf(mGiftNum));
                    mGiftNumEditText.setSelection(String.valueOf(mGiftNum).length());
                    mGiftNumEditText.addTextChangedListener(this);
                }
            }
        };
        mGiftNumEditText.addTextChangedListener(watcher);
        mGiftNumSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Detached so the setText below does not run the watcher and rescale the bar
                    // while the user drags it.
                    mGiftNumEditText.removeTextChangedListener(watcher);
                    float giftNumFloat = (float) progress / 1000 * getMaxGiftNum();
                    // A fraction above 0.5 rounds up, and exactly 0.5 rounds down. With max 37,
                    // progress 500 gives 18.5 and so 18, while progress 510 gives 18.87 and so 19.
                    int giftNum = (giftNumFloat % 1 > 0.5 ? (int) (giftNumFloat + 1) : (int) giftNumFloat);
                    if (giftNum != mGiftNum) {
                        mGiftNumEditText.setText(String.valueOf(giftNum));
                        mGiftNum = giftNum;
                        updateTipsAndDistributeButton();
                    }
                    mGiftNumEditText.addTextChangedListener(watcher);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the thumb snaps to the exact position of the rounded count. For
                // example, 19 of 37 gives progress 513.
                seekBar.setProgress((int) (mGiftNum / (float) getMaxGiftNum() * 1000));
            }
        });
        mGrabPeopleNumEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //防止当edittext中为空时内容无法清楚
                if (s.toString().equals("")) {
                    mGrabPeopleNum = 0;
                    mGrabPeopleNumIsNull = true;
                } else {
                    mGrabPeopleNum = Integer.parseInt(s.toString());
                    mGrabPeopleNumIsNull = false;
                }
                updateTipsAndDistributeButton();
                mGrabPeopleNumEditText.removeTextChangedListener(this);
                // Rewrites only nonzero values, so "05" becomes "5" while "0" stays as typed.
                // Detaching around setText stops recursion.
                if (mGrabPeopleNum != 0) {
                    mGrabPeopleNumEditText.setText(String.valueOf(mGrabPeopleNum));
                    mGrabPeopleNumEditText.setSelection(String.valueOf(mGrabPeopleNum).length());
                }
                mGrabPeopleNumEditText.addTextChangedListener(this);
            }
        });

        mLimitEditTextProxy = new TextWatcherBinder();
        // Binds the postscript with a limit of 25. The action turns tabs and newlines into spaces
        // and unbinds and rebinds itself so its own setText does not trigger it again.
        mLimitEditTextProxy.bindWatcherWithAction(mPostscriptEditText, 25, null, new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mLimitEditTextProxy.removeWatcher(mPostscriptEditText);
                String editText = mPostscriptEditText.getText().toString();
                editText = editText.replace("\t", " ").replace("\n", " ");
                mPostscriptEditText.setText(editText);
                mPostscriptEditText.setSelection(editText.length());
                mLimitEditTextProxy.bindWatcherWithAction(mPostscriptEditText, 25, null, this);
            }
        });

        // The first display uses the coin values MasterManager holds at this point.
        updateUserCoin();
        updateRoomCoin();
        updateTipsAndDistributeButton();
        PaymentApi.getCurrencyInfo(MasterManager.getMasterId(), MasterManager.getMasterId());
    }

    protected void onInitView(View view) {
        mExceedMaxGrabGiftPeopleNumTip = view.findViewById(R.id.grab_people_num_tip);
        mCoinIsNotEnoughTip = view.findViewById(R.id.coin_not_enough);
        mNeedOneGrabManTip = view.findViewById(R.id.grab_people_num_is_zero);
        mGiftNumMustBeMoreThanPeopleNumTip = view.findViewById(R.id.gift_num_must_be_more_than_people_num);

        mScrollContainer = (ScrollView) view.findViewById(R.id.scroll_container);
        // Lets onLayoutChange scroll the form when the postscript box is focused.
        mScrollContainer.addOnLayoutChangeListener(this);
        mMainContainer = (ViewGroup) view.findViewById(R.id.main_container);
        // A tap on blank form space hides the soft keyboard. The same applies to ll_container
        // below.
        mMainContainer.setOnClickListener(v -> ActivityHelper.hideSoftInput(getActivity()));

        mGiftGridView = (WrapHeightGridView) view.findViewById(R.id.profile_flower_list);
        // A transparent selector hides the grid's default highlight. The adapter's selected
        // position marks the choice instead.
        mGiftGridView.setSelector(new ColorDrawable(0));
        mGiftGridView.setOnItemClickListener(this);

        mGiftNumSeekBar = (SeekBar) view.findViewById(R.id.gift_num_seek_bar);
        mGiftNumEditText = (EditText) view.findViewById(R.id.gift_num_edit_text);
        mGiftNumUnitTextView = (TextView) view.findViewById(R.id.gift_num_unit);

        mGrabPeopleNumEditText = (EditText) view.findViewById(R.id.grab_people_num_edit_text);
        mPostscriptEditText = (EditText) view.findViewById(R.id.postscript_edit_text);
        mPostscriptEditText.setFilters(new InputFilter[]{new TextLimitFilter(25)});

        mMyCoin = (TextView) view.findViewById(R.id.my_coin);
        mRoomCoin = view.findViewById(R.id.room_coin);
        mChargeButton = (TextView) view.findViewById(R.id.charge_coin_btn);
        mPostscriptEditText.setHint(getString(R.string.vst_string_chat_room_spread_gift_message_tip));

        mChargeButton.setOnClickListener(this);
        mDistributeGiftButton = (Button) view.findViewById(R.id.distribute_gift_button);
        mDistributeGiftButton.setOnClickListener(this);
        // Stays disabled until updateTipsAndDistributeButton finds valid input.
        mDistributeGiftButton.setEnabled(false);

        view.findViewById(R.id.ll_container).setOnClickListener(v -> ActivityHelper.hideSoftInput(getActivity()));
    }

    /**
     * getMaxGiftNum reads mAdapterPosition rather than position, so callers must set
     * mAdapterPosition first. A limit of 0 means not even one gift is affordable: the seek bar max
     * becomes 0, the box is disabled and both are greyed.
     */
    private void updateGiftType(int position) {
        mGiftId = mGiftAdapter.getItems().get(position).getGiftID();
        int maxNum = getMaxGiftNum();
        if (maxNum == 0) {
            mGiftNumSeekBar.setMax(0);
            mGiftNumEditTextCanEdit = false;
            mGiftNumSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.moment_record_preview_player_seekbar_progress));
            mGiftNumSeekBar.setThumb(getResources().getDrawable(R.drawable.icon_distribute_gift_seekbar_thumb_disable));
            mGiftNumEditText.setTextColor(getResources().getColor(R.color.vst_content));
            mGiftNumUnitTextView.setTextColor(getResources().getColor(R.color.vst_content));
        } else {
            mGiftNumSeekBar.setMax(1000);
            mGiftNumEditTextCanEdit = true;
            mGiftNumSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.distribute_gift_gift_num_seek_bar_bg));
            mGiftNumSeekBar.setThumb(getResources().getDrawable(R.drawable.distribute_gift_seek_bar_thumb_selector));
            mGiftNumEditText.setTextColor(getResources().getColor(R.color.vst_title));
            mGiftNumUnitTextView.setTextColor(getResources().getColor(R.color.vst_title));
        }
        mGiftNumEditText.setEnabled(mGiftNumEditTextCanEdit);
    }

    private void updateRoomCoin() {
        mMyCoin.setVisibility(View.VISIBLE);
        mRoomCoin.setVisibility(View.GONE);
    }

    private void updateTipsAndDistributeButton() {
        // The coin tip shows when the count exceeds the affordable limit or nothing is affordable
        // at all.
        if (mGiftNum > getMaxGiftNum() || getMaxGiftNum() == 0) {
            mCoinIsNotEnoughTip.setVisibility(View.VISIBLE);
            mGiftNumEditText.setTextColor(getResources().getColor(R.color.vst_content));
        } else {
            mGiftNumEditText.setTextColor(getResources().getColor(R.color.vst_title));
            mCoinIsNotEnoughTip.setVisibility(View.GONE);
        }
        // Each later tip shows only when every earlier tip is hidden, so only the highest-priority
        // problem is displayed.
        if (mGrabPeopleNum == 0 && !mGrabPeopleNumIsNull && (mCoinIsNotEnoughTip.getVisibility() == View.GONE)) {
            mNeedOneGrabManTip.setVisibility(View.VISIBLE);
        } else {
            mNeedOneGrabManTip.setVisibility(View.GONE);
        }
        // At most 100 people may grab a spread.
        if (mGrabPeopleNum > 100 && mCoinIsNotEnoughTip.getVisibility() == View.GONE && mNeedOneGrabManTip.getVisibility() == View.GONE) {
            mExceedMaxGrabGiftPeopleNumTip.setVisibility(View.VISIBLE);
        } else {
            mExceedMaxGrabGiftPeopleNumTip.setVisibility(View.GONE);
        }
        // Every grabber needs at least one gift, so the people count must not exceed the gift
        // count.
        if (mGrabPeopleNum > mGiftNum && mCoinIsNotEnoughTip.getVisibility() == View.GONE && mNeedOneGrabManTip.getVisibility() == View.GONE && mExceedMaxGrabGiftPeopleNumTip.getVisibility() == View.GONE) {
            mGiftNumMustBeMoreThanPeopleNumTip.setVisibility(View.VISIBLE);
        } else {
            mGiftNumMustBeMoreThanPeopleNumTip.setVisibility(View.GONE);
        }
        // Checked independently of which tip is shown. An empty people box counts as 0 and also
        // disables the button, as does a pending send.
        if (mGiftNum > getMaxGiftNum() || mGrabPeopleNum > 100 || mGrabPeopleNum == 0 || mGrabPeopleNum > mGiftNum || mInDistributeGiftProcess) {
            mDistributeGiftButton.setEnabled(false);
        } else {
            mDistributeGiftButton.setEnabled(true);
        }
    }

    private void updateUserCoin() {
        // Shows getShowTotalCoinCount, while the limit is computed from getTotalCoinCount.
        mMyCoin.setText(getString(R.string.vst_string_shop_my_coin,
                String.valueOf(MasterManager.getMaster().getShowTotalCoinCount())));
    }

    public int getMaxGiftNum() {
        GiftBean bean = mGiftAdapter.getItems().get(mAdapterPosition);
        // A price of 0 is treated as 1 to avoid division by zero. With 150 coins and price 20 the
        // result is 7, and it never exceeds 999.
        int price = bean.getGiftPrice() == 0 ? 1 : bean.getGiftPrice();
        return Math.min((int) MasterManager.getMaster().getTotalCoinCount() / price, 999);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mGiftAdapter.setSelectedPosition(position);
        mGiftAdapter.notifyDataSetChanged();
        // Set before updateGiftType because getMaxGiftNum reads it. Clearing the box fires the
        // watcher, which also resets the count to 0.
        mAdapterPosition = position;
        mGiftNumEditText.setText(null);
        mGiftNum = 0;
        updateGiftType(position);
        updateTipsAndDistributeButton();
        mGiftNumEditText.requestFocus();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs only while the postscript box has focus, for example when the keyboard resizes the
        // layout.
        if (getActivity().getCurrentFocus() == mPostscriptEditText) {
            getHandler().post(() -> {
                // Posted so the measurements reflect the new layout. Scrolls to the content height
                // minus the viewport minus four button heights, clamped at 0. For example, 1800 -
                // 1000 - 4*120 = 320.
                int maxScroll = mMainContainer.getMeasuredHeight() - mScrollContainer.getHeight() - mDistributeGiftButton.getMeasuredHeight() * 4;
                if (maxScroll < 0) {
                    maxScroll = 0;
                }
                mScrollContainer.scrollTo(0, maxScroll);
            });
        }
    }
}
