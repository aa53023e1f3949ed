/*
 * Drives a screen for sending a red envelope that splits an entered coin total among an entered
 * number of grabbers, with an optional postscript and a chosen cover. Text watchers on the three
 * inputs parse the count and coin fields into shared fields, and every change runs one routine
 * that picks the single error tip to show and enables or disables the send button. Sending fires a
 * gift request and keeps the button disabled until the spread-result message arrives through
 * handleMessage. Other registered messages refresh the balance line, revalidate the form or reload
 * the cover preview.
 */
package gift.redenvelop;

import app.context.AppContext;

import envelop.RedEnvelopManager;

import ornament.cache.OrnamentCache2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import image.view.WebImageProxyView;

import java.util.Locale;

import app.request.GiftRequests;
import app.request.OrnamentRequests;
import app.request.PaymentApi;

import ornament.model.beans.Ornament;

/**
 * Description : 发红包页面
 */
public class RedEnvelopSendUI extends BaseActivity implements View.OnClickListener {

    /**
     * Message ids passed to registerMessages in onCreate; each one needs a case in handleMessage
     * to have any effect here.
     */
    private final int[] mMessages = {
            40090003,
            40120252,
            40120251,
            40150013,
            40300031,
            40300032,
    };

    private TextView mTvRedEnvelopError, mTvRedEnvelopMyCoin, mTvRedEnvelopBuyCoin, mTvRedEnvelopCoverName;
    private EditText mEtRedEnvelopCount, mEtRedEnvelopPostscript, mEtTotalCoin;
    private Button mBtRedEnvelopSend;
    private LinearLayout mLlContainer;
    private WebImageProxyView mRedCoverImage;
    private ConstraintLayout mRedCoverImageCl;
    private SimpleTextWatcher mRedEnvelopCountWatcher, mTotalCoinWatcher, mPostScriptWatcher;
    /**
     * Parsed coin total; stays 0 while the field is empty, so an empty total disables sending
     * whenever a count is entered.
     */
    private long mCoinCountEdit = 0L;
    private int mGrabPeopleNum = 0;

    /**
     * The IsNull flags tell an empty field from a typed 0, so a typed 0 count shows a tip but an
     * empty one does not; the third flag keeps the send button disabled while a send request is
     * pending.
     */
    private boolean mGrabPeopleNumIsNull = true, mTotalCoinIsNull = true, mInDistributeGiftProcess = false;

    private int mFrom;
    private int mRoomId;
    /**
     * Cover id sent with the gift; copied from the pending id each time setCoverData runs.
     */
    private int chooseCoverId = 0;

    private void configHeader() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(getString(R.string.red_envelop));
        getHeader().getTitleText().setTextColor(getResources().getColor(R.color.vst_title));
        getHeader().getLeftIconButton().setImageResource(R.drawable.ic_back);
    }

    private void findView() {
        mTvRedEnvelopError = (TextView) $(R.id.tv_red_envelop_error);

        mEtRedEnvelopCount = (EditText) $(R.id.et_red_envelop_count);
        mEtTotalCoin = (EditText) $(R.id.et_total_coin);

        mTvRedEnvelopMyCoin = (TextView) $(R.id.tv_red_envelop_my_coin);
        mEtRedEnvelopPostscript = (EditText) $(R.id.et_red_envelop_postscript);
        mBtRedEnvelopSend = (Button) $(R.id.bt_red_envelop_send);
        mTvRedEnvelopBuyCoin = (TextView) $(R.id.tv_red_envelop_buy_coin);
        mLlContainer = (LinearLayout) $(R.id.ll_container);
        mRedCoverImageCl = (ConstraintLayout) $(R.id.redEnvelopCoverCl);
        mRedCoverImage = (WebImageProxyView) $(R.id.ivCoverWImage);
        mTvRedEnvelopCoverName = (TextView) $(R.id.tvCoverName);
    }

    /**
     * Needs findView to have run first, because every watcher and click target is a view field set
     * there.
     */
    private void initListener() {
        mRedEnvelopCountWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence coins, int start, int before, int count) {
                // An empty field counts as 0 but is flagged as not entered, so no error tip is
                // shown for it.
                if (coins.toString().equals("")) {
                    mGrabPeopleNum = 0;
                    mGrabPeopleNumIsNull = true;
                    // 记录下红包个数
                } else {
                    mGrabPeopleNum = Integer.parseInt(coins.toString());
                    mGrabPeopleNumIsNull = false;
                }
                updateTipsAndDistributeButton();

                // The watcher is detached while the text is rewritten, because setText would call
                // onTextChanged again and loop; the rewrite turns input like "007" into "7" with
                // the cursor at the end. A count of 0 is left as typed, so "00" stays in the
                // field.
                mEtRedEnvelopCount.removeTextChangedListener(this);
                if (mGrabPeopleNum != 0) {
                    mEtRedEnvelopCount.setText(String.valueOf(mGrabPeopleNum));
                    mEtRedEnvelopCount.setSelection(String.valueOf(mGrabPeopleNum).length());
                }
                mEtRedEnvelopCount.addTextChangedListener(this);
            }
        };

        mTotalCoinWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same scheme as the count watcher, except that a long value is used and a typed 0
                // is rewritten, so "0050" becomes "50".
                if (s.toString().equals("")) {
                    mCoinCountEdit = 0;
                    mTotalCoinIsNull = true;
                } else {
                    try {
                        mCoinCountEdit = Long.parseLong(s.toString());
                    } catch (NumberFormatException e) {
                        // Beyond the long range: more than any balance.
                        mCoinCountEdit = Long.MAX_VALUE;
                    }
                    mTotalCoinIsNull = false;
                }
                updateTipsAndDistributeButton();
                if (!s.toString().equals("")) {
                    mEtTotalCoin.removeTextChangedListener(this);
                    mEtTotalCoin.setText(String.valueOf(mCoinCountEdit));
                    mEtTotalCoin.setSelection(String.valueOf(mCoinCountEdit).length());
                    mEtTotalCoin.addTextChangedListener(this);
                }
            }
        };
        // Swaps each tab and newline for a space as soon as it is typed, keeping the postscript on
        // one line, and moves the cursor to the end.
        mPostScriptWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mEtRedEnvelopPostscript.removeTextChangedListener(this);
                String postScript = mEtRedEnvelopPostscript.getText().toString().replace("\t", " ").replace("\n", " ");
                mEtRedEnvelopPostscript.setText(postScript);
                mEtRedEnvelopPostscript.setSelection(postScript.length());
                mEtRedEnvelopPostscript.addTextChangedListener(this);
            }
        };

        mEtTotalCoin.addTextChangedListener(mTotalCoinWatcher);
        mEtRedEnvelopCount.addTextChangedListener(mRedEnvelopCountWatcher);
        mEtRedEnvelopPostscript.addTextChangedListener(mPostScriptWatcher);

        // The coin watcher is already attached, so this reset to "0" also sets mCoinCountEdit to 0
        // and marks the total as entered.
        if (!mEtTotalCoin.getText().toString().equals("")) {
            mEtTotalCoin.setText(String.valueOf(0));
        }

        mTvRedEnvelopBuyCoin.setOnClickListener(this);
        mBtRedEnvelopSend.setOnClickListener(this);
        mLlContainer.setOnClickListener(this);
        mRedCoverImageCl.setOnClickListener(this);
    }

    /**
     * 加载当前选择的红包封面
     */
    private void setCoverData() {
        // A pending id of 0 means no cover was chosen, so the default name is shown and the
        // preview loads with a null ornament.
        int pId = RedEnvelopManager.getPendingId();
        chooseCoverId = pId;
        if (pId == 0) {
            if (mTvRedEnvelopCoverName != null) {
                mTvRedEnvelopCoverName.setText(AppContext.getString(R.string.vst_string_default_choice));
            }
            RedEnvelopManager.loadPreviewCover(chooseCoverId, null, mRedCoverImage);
        } else {
            //加载生效中的封面
            OrnamentCache2.loadOrnamentWithCallback(pId, (success, ornamentID, ornament) -> {
                // The load reports back through a callback; the view work is posted to the UI
                // thread, and nothing changes when no ornament comes back. The preview reads
                // chooseCoverId when the callback runs, so a later call to setCoverData changes
                // which id it uses.
                if (ornament != null) {
                    Dispatcher.runOnUiThread(() -> {
                        if (mTvRedEnvelopCoverName != null) {
                            if (ornament.getOrnamentName() != null) {
                                mTvRedEnvelopCoverName.setText(ornament.getOrnamentName());
                            }
                        }
                        RedEnvelopManager.loadPreviewCover(chooseCoverId, ornament, mRedCoverImage);
                    });
                }
            });
        }
    }

    private void setSendButton(boolean enabled) {
        mBtRedEnvelopSend.setEnabled(enabled);
    }

    /**
     * Only the first failing check shows its tip, in this order: total above balance (tip 0),
     * typed count of 0 (tip 2), count above 100 (tip 1), count above the entered total (tip 3).
     * With a balance of 500 and a total of 600, tip 0 shows whatever the count is. With a total of
     * 10 and a count of 20, tip 3 shows.
     */
    private void showErrorText() {
        if (mCoinCountEdit > getMaxCoinNum()) {
            mTvRedEnvelopError.setVisibility(View.VISIBLE);
            mTvRedEnvelopError.setText(RedEnvelopManager.getDistributeTip(0));
            return;
        }
        // The total field's text colour is reset only once the total is within the balance.
        mEtTotalCoin.setTextColor(getResources().getColor(R.color.vst_title));
        mTvRedEnvelopError.setVisibility(View.INVISIBLE);

        if (mGrabPeopleNum == 0 && !mGrabPeopleNumIsNull) {
            mTvRedEnvelopError.setVisibility(View.VISIBLE);
            mTvRedEnvelopError.setText(RedEnvelopManager.getDistributeTip(2));
            return;
        }
        mTvRedEnvelopError.setVisibility(View.INVISIBLE);

        if (mGrabPeopleNum > 100) {
            mTvRedEnvelopError.setVisibility(View.VISIBLE);
            mTvRedEnvelopError.setText(RedEnvelopManager.getDistributeTip(1));
            return;
        }
        mTvRedEnvelopError.setVisibility(View.INVISIBLE);

        if ((mGrabPeopleNum > mCoinCountEdit) && !mTotalCoinIsNull) {
            mTvRedEnvelopError.setVisibility(View.VISIBLE);
            mTvRedEnvelopError.setText(RedEnvelopManager.getDistributeTip(3));
            return;
        }
        mTvRedEnvelopError.setVisibility(View.INVISIBLE);

    }

    /**
     * The extra keys must match the ones read in onPreInitView.
     */
    public static void startActivity(Context context, int from, int roomId) {
        Intent intent = new Intent(context, RedEnvelopSendUI.class);
        intent.putExtra("extra_from", from);
        intent.putExtra("extra_room_id", roomId);
        context.startActivity(intent);
    }

    private void updateMyCoin() {
        // An English locale keeps the formatted balance digits the same in every system language.
        mTvRedEnvelopMyCoin.setText(String.format(Locale.ENGLISH, AppContext.getString(R.string.red_envelop_money), MasterManager.getMaster().getShowTotalCoinCount(), MasterManager.getMaster().getGoldCoinCount()));
    }

    private void updateTipsAndDistributeButton() {
        showErrorText();

        // Uses the same limits as showErrorText but without the IsNull checks, so an empty count
        // or empty total also disables sending. A count of 5 with a total of 3 is disabled; a
        // count of 5 with a total of 5 and a balance of 10 is enabled unless a send is pending.
        if (mCoinCountEdit > getMaxCoinNum() || mGrabPeopleNum > 100 || mGrabPeopleNum == 0 || mGrabPeopleNum > mCoinCountEdit || mInDistributeGiftProcess) {
            setSendButton(false);
        } else {
            setSendButton(true);
        }
    }

    /**
     * The limit is the gold coin count, not the shown total that updateMyCoin also displays.
     */
    public long getMaxCoinNum() {
        return MasterManager.getMaster().getGoldCoinCount();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // The spread result code arrives in arg1, and the cover-update message is filtered on
        // arg2.
        switch (msg.what) {
            case 40090003:
                updateMyCoin();
                updateTipsAndDistributeButton();
                break;
            case 40120251:
            case 40120252:
                updateTipsAndDistributeButton();
                break;

            case 40150013:
                onDealSpreadResult(msg.arg1);
                break;
            case 40300031:
                // 仅处理红包封面类型
                if (msg.arg2 == 11) {
                    setCoverData();
                }
                break;

            case 40300032:
                setCoverData();
                break;

        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_red_envelop_buy_coin) {
            RedEnvelopManager.openBuyCoin(this);
        } else if (id == R.id.bt_red_envelop_send) {
            // Leading and trailing spaces are trimmed here, unlike in the watcher; an empty result
            // falls back to the default postscript string.
            String postScript = mEtRedEnvelopPostscript.getText().toString().trim().replace("\t", " ").replace("\n", " ");
            if (TextUtils.isEmpty(postScript)) {
                postScript = getString(R.string.vst_string_red_envelop_postscript);
            }

            if (NetworkHelper.isConnected(this)) {
                // The flag is set before the request, so later revalidation keeps the button
                // disabled until onDealSpreadResult clears it.
                mInDistributeGiftProcess = true;
                setSendButton(false);
                GiftRequests.spreadGiftWithCover(mFrom,
                        mRoomId,
                        MasterManager.getMasterName(),
                        2002,
                        (int) mCoinCountEdit,
                        mGrabPeopleNum,
                        postScript, chooseCoverId);
            } else {
                showToast(getText(R.string.vst_string_common_network_unavailable));
            }
        } else if (id == R.id.ll_container) {
            hideSoftKeyBoard();
        } else if (id == R.id.redEnvelopCoverCl) {
            RedEnvelopCoverChooseUI.startActivity(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessages(mMessages);
        setContentView(R.layout.ui_red_envelop);
    }

    /**
     * The flag is cleared and the form revalidated before the toast, so a failed send makes the
     * button usable again; only code 0 closes the screen.
     */
    public void onDealSpreadResult(int errorCode) {
        mInDistributeGiftProcess = false;
        updateTipsAndDistributeButton();

        switch (errorCode) {
            case 0:
                showToast(getText(R.string.vst_string_red_envelop_send_success));
                finish();
                break;
            // This code gets its own not-enough-coins toast; every other nonzero code gets the
            // generic failure toast.
            case 1020017:
                showToast(getText(R.string.chat_room_distribute_coin_not_enough));
                break;
            default:
                showToast(getText(R.string.red_envelop_spread_failed));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watchers are detached so the edit fields hold no references to them once the screen
        // is destroyed.
        RedEnvelopManager.removeTextWatcher(mEtRedEnvelopCount, mRedEnvelopCountWatcher);
        RedEnvelopManager.removeTextWatcher(mEtTotalCoin, mTotalCoinWatcher);
        RedEnvelopManager.removeTextWatcher(mEtRedEnvelopPostscript, mPostScriptWatcher);
    }

    @Override
    protected void onInitData() {
        // The balance and cover requests are only started here; the balance line and button are
        // first drawn from the master's current values.
        PaymentApi.getCurrencyInfo(MasterManager.getMasterId(), MasterManager.getMasterId());
        updateMyCoin();
        updateTipsAndDistributeButton();
        OrnamentRequests.queryCurOrnament(MasterManager.getMasterId());
        // Listeners are attached last, after the first validation pass has run with every field
        // still at its default.
        initListener();
    }

    @Override
    protected void onInitView() {
        configHeader();
        findView();
        setSendButton(false);
        setCoverData();
        mTvRedEnvelopError.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPreInitView() {
        // A missing source extra defaults to 1 and a missing room id to 0.
        mFrom = getIntent().getIntExtra("extra_from", 1);
        mRoomId = getIntent().getIntExtra("extra_room_id", 0);
    }
}
