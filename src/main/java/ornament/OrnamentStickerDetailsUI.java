/*
 * Shows one sticker ornament's details and lets the user buy, gift, apply or remove it. The
 * ornament arrives as a Serializable intent extra written by start. requestData fetches two things
 * asynchronously: the sticker details with an ownership state, and a recommendation list; both are
 * handled on the UI thread. That state drives configStickerViewState, which chooses which of the
 * buy, send and use controls are visible. Buy, apply and remove requests go out through
 * StickerRequest, and their outcomes come back as registered handler messages that handleMessage
 * routes to the do* methods, which update the use button.
 */
package ornament;

import toast.ToastUtils;

import ornament.ext.StickerListAdapter;

import ornament.cache.StickerCache;

import ornament.cache.StickerListCache;

import bubble.transaction.OrnamentPreloader;

import ornament.tracker.StickerTracker;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.web.StickerRepository;
import api.web.HttpResult;

import app.context.AppContext;
import app.friend.manager.FriendManager;
import app.gift.ImageLoader2;
import app.request.StickerRequest;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.SimpleDisplayListener;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ObjectAnimatorUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import friend.FriendSelectorUI;

import numberformat.CoinShop;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import ornament.adapter.MyNewShopOranmentAdapter;
import ornament.model.IOrnament;
import ornament.model.StickerBean;
import ornament.model.StickerDetailsBean;
import ornament.model.beans.PayOption;
import ornament.model.beans.StickerOrnament;

import shop.BuyCoinActUI;

public class OrnamentStickerDetailsUI extends BaseActivity implements View.OnClickListener {

    /**
     * Values for mUseState. setUseState maps each one to a background, a spinner visibility and a
     * label. STATE_DOWNLOADING is entered only from doBuySuccess and left only through
     * doDownloadResult.
     */
    private final static int STATE_CLICK_TO_USE = 0;
    private final static int STATE_DOWNLOADING = 1;
    private final static int STATE_CLICK_TO_CANCEL = 2;

    private IOrnament mOrnament;
    private WebImageProxyView mIvTexture;
    private TextView mTvName;
    private TextView mTvPrice;

    private LinearLayout mLlUseState;
    private ImageView mIvUseState;
    private TextView mTvUseState;

    private LinearLayout mLlBuy;
    private LinearLayout mLlSend;
    private TextView mTvBuy;


    private GridView mListAll;
    private RecyclerView mListRecommend;
    private ObjectAnimator mRotationAnim;
    /**
     * One of the STATE_* constants. clickToUse reads it to decide which request a tap sends; in
     * STATE_DOWNLOADING a tap sends nothing.
     */
    private int mUseState;
    private ImageView mIvPayIcon;

    /**
     * Holds the last server state given to configStickerViewState, or -3 after a successful
     * purchase. clickToUse checks for -2 to choose between buying and applying a free sticker.
     */
    @StickerDetailsBean.UseStateTag
    private int mStickerState;

    private static final String EXTRA_DATA = "extra_data";

    /**
     * onActivityResult acts only on results that carry this request code.
     */
    private static final int SEND_STICKER_BACK = 1001;
    private StickerListAdapter mAllAdapter;
    private MyNewShopOranmentAdapter mRecommendAdapter;


    /**
     * Registered in onCreate; handleMessage sends each of these message ids to its own do*
     * handler.
     */
    private int[] messages =
            {
                    40300020,
                    40300021,
                    40300022,
                    40300024,
            };

    /**
     * Set while a GIF playback window of 3000 ms is open, so taps on the texture during that
     * window do not restart it.
     */
    private boolean mIsPlaying = false;
    /**
     * Captured only when the first playback in displayByGif stops, and only if the Animatable is
     * an AnimatedDrawable2. Until then, taps on the texture do nothing.
     */
    private AnimatedDrawable2 mStickerDrawable;
    private ImageView mIvGif;

    /**
     * Returns silently when either argument is null. Recommendation items also use this method to
     * open another details page.
     */
    public static void start(Context context, IOrnament ornament) {
        if (context == null || ornament == null) {
            return;
        }

        Intent intent = new Intent(context, OrnamentStickerDetailsUI.class);
        intent.putExtra(EXTRA_DATA, ornament);
        context.startActivity(intent);
    }



    @Override
    protected void onPreInitView() {
        // Later methods such as requestData call methods on mOrnament directly, so this extra must
        // be present.
        mOrnament = (IOrnament) getIntent().getSerializableExtra(EXTRA_DATA);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessages(messages);
        setContentView(R.layout.ui_ornament_texure);
    }

    @Override
    protected void onInitView() {
        // Three header slots: back icon on the left, a title, and a right text button that
        // onHeaderRightButtonClick handles.
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getLeftIconButton().setImageResource(R.drawable.common_header_back_icon);
        getHeader().getTitleText().setText(AppContext.getString2(R.string.vst_string_ornament_texture_details));
        getHeader().getRightTextButton().setText(AppContext.getString2(R.string.ornament_mine));
        findView();
        initView();
        initListener();

    }

    @Override
    protected void onInitData() {
        // The adapter starts with an empty list so that doAfterGetStickerDetails can clear and
        // refill it whenever details arrive.
        mAllAdapter = new StickerListAdapter(this, new ArrayList<>());
        mAllAdapter.setHandler(getHandler());
        mListAll.setAdapter(mAllAdapter);

        requestData();

        // Tapping a recommended item opens a new details screen for that item on top of this one.
        mRecommendAdapter = new MyNewShopOranmentAdapter(this, (position, item) -> OrnamentStickerDetailsUI.start(getContext(), item));
        mListRecommend.setAdapter(mRecommendAdapter);

        // Only a StickerOrnament gets its texture loaded. pkgType 0 loads a still image; any other
        // value loads an animated one that can be replayed by tapping. For other IOrnament types
        // neither path runs.
        if (mOrnament instanceof StickerOrnament) {
            if (((StickerOrnament) mOrnament).getStickerBean().getPkgType() == 0) { // pkgType = 0 图片类型
                displayByImg();
            } else {
                displayByGif();
                // Replay starts the captured drawable and posts a stop after 3000 ms. The tap is
                // ignored while a window is open or before displayByGif has captured a drawable.
                mIvTexture.setOnClickListener(v -> {
                    if (!mIsPlaying) {
                        if (mStickerDrawable != null) {
                            mIsPlaying = true;
                            mStickerDrawable.start();
                            Runnable runnable = () -> {
                                mIsPlaying = false;
                                mStickerDrawable.stop();
                            };

                            getHandler().postDelayed(runnable, 3000);
                        }
                    }
                });
            }
        }

        // Fills the name and price from the intent's ornament right away; doAfterGetStickerDetails
        // may refill them from a cached bean. configViewVisibility then hides every action control
        // until a server state arrives.
        updateByOrnament(mOrnament);
        configViewVisibility();

    }

    /**
     * When loading completes, the animation plays once for 3000 ms. stopPlayback then ends the
     * window and stores the drawable so the tap handler in onInitData can replay it.
     */
    private void displayByGif() {
        mIvGif.setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().displayGif(mOrnament.getOrnamentId(), mIvTexture, new SimpleDisplayListener() {
            @Override
            public void onCompleted(int width, int height, Animatable animatable) {
                mIsPlaying = true;

                // Starts the animation only if it is not already running, so a running
                // loader-started animation is not restarted.
                if (animatable != null && !animatable.isRunning()) {
                    animatable.start();
                }

                Runnable runnable = () -> {
                    stopPlayback(animatable);
                };

                getHandler().postDelayed(runnable, 3000);
            }

            private void stopPlayback(Animatable animatable) {
                mIsPlaying = false;

                // Only an AnimatedDrawable2 is stopped and kept. Any other Animatable keeps
                // running, and taps never replay it because mStickerDrawable stays null.
                if (animatable instanceof AnimatedDrawable2) {
                    mStickerDrawable = (AnimatedDrawable2) animatable;
                    mStickerDrawable.stop();
                }
            }
        });
    }

    private void displayByImg() {
        mIvGif.setVisibility(View.GONE);
        ImageLoader2.getInstance().displayImage(mOrnament.getOrnamentId(), mIvTexture);

    }

    private void configViewVisibility() { //init value when type is free
        mLlSend.setVisibility(View.GONE);
        mTvBuy.setVisibility(View.GONE);
        mLlUseState.setVisibility(View.GONE);
    }


    /**
     * If the first loadDetails call, made with false, returns false, a second call is made with
     * true. Both deliver their result to doAfterGetStickerDetails on the UI thread. The
     * recommendation request runs independently of the details requests.
     */
    private void requestData() {

        if (!StickerListCache.loadDetails(mOrnament.getOrnamentId(), false, result -> {
            Dispatcher.runOnUiThread(() -> doAfterGetStickerDetails(result));
        })) {
            StickerListCache.loadDetails(mOrnament.getOrnamentId(), true, result -> {
                Dispatcher.runOnUiThread(() -> doAfterGetStickerDetails(result));
            });
        }

        StickerRepository.loadRecommendList(mOrnament.getOrnamentId(), result -> {
            Dispatcher.runOnUiThread(() -> {
                if(result.isSuccess() && result.getObject() != null) {
                    List<StickerBean> list = (List<StickerBean>) result.getObject();
                    List<StickerBean> allData = list;
                    // Shows at most three recommendations: five results give the first three, two
                    // give both. subList is a view of list, and the full list is still what gets
                    // cached.
                    List<StickerBean> datas = list.subList(0, list.size() > 3 ? 3 : list.size());
                    List<IOrnament> items = new ArrayList<>();
                    StickerOrnament ornament;
                    for (StickerBean bean: datas) {
                        ornament = new StickerOrnament(bean);
                        // Recommendation cells are built with the sticker name hidden.
                        ornament.setStickerNameShow(false);
                        items.add(ornament);
                    }


                    // The whole list is saved on a background thread. That lets
                    // StickerCache.getSticker in doAfterGetStickerDetails find these stickers
                    // later.
                    Dispatcher.runOnCommonThread(() -> {
                        StickerCache.saveStickers(allData);
                    });

                    mRecommendAdapter.setItems(items);
                }
            });
        });
    }


    /**
     * A result with a null object is dropped entirely. In that case the name, grid and state stay
     * as they are, and the action controls stay hidden.
     */
    private void doAfterGetStickerDetails(HttpResult result) {
        if (result.getObject() == null) {
            return;
        }

        // Prefers the cached bean over the intent's ornament for name and price when the cache has
        // this id.
        StickerBean stickerBean = StickerCache.getSticker(mOrnament.getOrnamentId());
        if (stickerBean != null) {
            updateByOrnament(new StickerOrnament(stickerBean));
        }

        List<StickerDetailsBean> results = (List<StickerDetailsBean>) result.getObject();
        // Clears the adapter's current list before setItems, so the grid shows only the new
        // results.
        mAllAdapter.getItems().clear();
        mAllAdapter.setItems(results);
        mAllAdapter.notifyDataSetChanged();

        // The ownership state travels in the result's extra data as an Integer. When it is
        // missing, configStickerViewState never runs and the controls stay hidden.
        Integer state = (Integer) result.getExtraData();
        if (state != null) {
            configStickerViewState(state);
        }
    }


    private void findView() {
        mIvTexture = (WebImageProxyView) $(R.id.iv_texture);
        mTvName = (TextView) $(R.id.tv_name);
        mTvPrice = (TextView) $(R.id.tv_price);

        mLlUseState = (LinearLayout) $(R.id.ll_use_state);
        mIvUseState = (ImageView) $(R.id.iv_use_state);
        mTvUseState = (TextView) $(R.id.tv_use_state);

        mLlBuy = (LinearLayout) $(R.id.ll_buy);
        mLlSend = (LinearLayout) $(R.id.ll_send);
        mTvBuy = (TextView) $(R.id.tv_buy);

        mListAll = (GridView) $(R.id.list_all);
        mListRecommend = (RecyclerView) $(R.id.list_recommend);
        mIvPayIcon = (ImageView) $(R.id.iv_pay_icon);

        mIvGif = (ImageView) $(R.id.iv_gif);
    }

    private void initListener() {
        mLlUseState.setOnClickListener(this);
        mTvBuy.setOnClickListener(this);
        mLlSend.setOnClickListener(this);
    }


    private void initView() {
        // A four-column grid for the details items; the dp spacing is converted to pixels for this
        // screen's density.
        mListAll.setNumColumns(4);
        mListAll.setHorizontalSpacing(ViewHelper.dp2px(this, 16f));
        mListAll.setVerticalSpacing(ViewHelper.dp2px(this, 20f));
        GridLayoutManager recommendLayout = new GridLayoutManager(this, 3);
        mListRecommend.setLayoutManager(recommendLayout);
        // One full turn every 1000 ms, restarting forever. It runs only in STATE_DOWNLOADING, and
        // setUseState cancels it in every other state.
        mRotationAnim = ObjectAnimatorUtils.rotation(mIvUseState, 1000, 360f);
        mRotationAnim.setRepeatCount(ValueAnimator.INFINITE);
        mRotationAnim.setRepeatMode(ValueAnimator.RESTART);
    }


    /**
     * For getGetType 1, each pay option overwrites the price text, so the last option is the one
     * shown. Options [permanent 100, 30 for 7 days] end up showing the 30-for-7-days text. Any
     * other get type shows the free label. The pay icon follows mOrnament, not the argument.
     */
    private void updateByOrnament(IOrnament ornament) {

        if (ornament == null) {
            return;
        }
        mTvName.setText(ornament.getName());
        if (ornament.getGetType() == 1) {
            for (int i = 0; i < ornament.getOptions().size(); i++) {
                PayOption option = ornament.getOptions().get(i);
                if (option.isPermanent()) {
                    mTvPrice.setText(mTvPrice.getContext().getString(R.string.pay_value_permanent, option.getGoldValue()));
                } else {
                    mTvPrice.setText(mTvPrice.getContext()
                            .getString(R.string.pay_value_and_duration_with_day, option.getGoldValue(), option.getDuration()));
                }
            }
        } else {
            mTvPrice.setText(AppContext.getString2(R.string.vst_string_ornament_sticker_free));
        }

        if (mOrnament.getGetType() == 1) {
            mIvPayIcon.setVisibility(View.VISIBLE);
        } else {
            mIvPayIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the controls for each server state. For -2, a paid sticker shows buy and send, and a
     * free one shows the use button in its use state. For 0, the sticker is marked owned and the
     * use button shows cancel; send also shows for a paid sticker. For -3, it is marked owned and
     * the use button shows use; send also shows for a paid sticker. For -4, a paid sticker shows
     * buy and send, and a free one is left unchanged. Any other value is only stored.
     */
    private void configStickerViewState(int state) {
        mStickerState = state;
        switch (state) {
            case -2:
                if (mOrnament.getGetType() == 1) {

                    mLlSend.setVisibility(View.VISIBLE);
                    mTvBuy.setVisibility(View.VISIBLE);
                    mLlUseState.setVisibility(View.GONE);

                } else {
                    mLlSend.setVisibility(View.GONE);
                    mTvBuy.setVisibility(View.GONE);
                    mLlUseState.setVisibility(View.VISIBLE);
                    setUseState(STATE_CLICK_TO_USE);
                }
                break;
            case 0:
                StickerTracker.getInstance().markOwned(mOrnament.getOrnamentId());
                if (mOrnament.getGetType() == 1) {
                    mLlSend.setVisibility(View.VISIBLE);
                    mTvBuy.setVisibility(View.GONE);
                    mLlUseState.setVisibility(View.VISIBLE);
                    setUseState(STATE_CLICK_TO_CANCEL);
                } else {
                    mLlSend.setVisibility(View.GONE);
                    mTvBuy.setVisibility(View.GONE);
                    mLlUseState.setVisibility(View.VISIBLE);
                    setUseState(STATE_CLICK_TO_CANCEL);
                }
                break;
            case -3:
                StickerTracker.getInstance().markOwned(mOrnament.getOrnamentId());

                if (mOrnament.getGetType() == 1) {
                    mLlSend.setVisibility(View.VISIBLE);
                    mTvBuy.setVisibility(View.GONE);
                    mLlUseState.setVisibility(View.VISIBLE);
                    setUseState(STATE_CLICK_TO_USE);
                } else {
                    mLlSend.setVisibility(View.GONE);
                    mTvBuy.setVisibility(View.GONE);
                    mLlUseState.setVisibility(View.VISIBLE);
                    setUseState(STATE_CLICK_TO_USE);
                }
                break;
            case -4:
                if (mOrnament.getGetType() == 1) {
                    mTvBuy.setVisibility(View.VISIBLE);
                    mLlSend.setVisibility(View.VISIBLE);
                    mLlUseState.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Stops when checkTotalCoinsOrShowDialog returns true. Otherwise it asks for confirmation; OK
     * shows a waiting dialog with a 5000 ms timeout and sends a purchase for the current user. The
     * outcome arrives as doBuySuccess or doBuyFailed.
     */
    private void clickToBuy() {
        if (CoinShop.checkTotalCoinsOrShowDialog(this, mOrnament.getGoldValue())) {
            return;
        }

        String message = String.format(getString(R.string.buying_tips_text_gold), mOrnament.getGoldValue(),
                getString(R.string.vst_string_my_wallet_coin_num));

        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
            showWaitingDialog(AppContext.getString2(R.string.shop_exchangine), 5000);
            StickerRequest.buySticker(MasterManager.getMasterId(), mOrnament.getOrnamentId());
        });
        builder.setNegativeButton(R.string.common_cancel, null);
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Uses the same coin check as clickToBuy. It then opens the friend selector limited to one
     * friend, and onActivityResult handles the chosen friend.
     */
    private void clickToSend() {
        if (CoinShop.checkTotalCoinsOrShowDialog(this, mOrnament.getGoldValue())) {
            return;
        }

        FriendSelectorUI.SelectorOptions options = new FriendSelectorUI.SelectorOptions();
        options.topTitle = getString(R.string.vst_string_give_friend);
        options.buttonTitle = getString(R.string.vst_string_gift_giving_tip);
        options.count = 1;
        FriendSelectorUI.startActivity(this, options, 2, mOrnament);
    }


    /**
     * In the use state, a paid sticker is applied with setSticker(1). A free sticker still in
     * state -2 is first acquired with buySticker for the current user; otherwise it is applied. In
     * the cancel state, setSticker(0) removes it. The UI changes only when the matching message
     * arrives.
     */
    private void clickToUse() {
        if (mUseState == STATE_CLICK_TO_USE) {

            if (mOrnament.getGetType() == 1) {
                StickerRequest.setSticker(1, mOrnament.getOrnamentId());
            } else {
                if (mStickerState == -2) {
                    StickerRequest.buySticker(MasterManager.getMasterId(), mOrnament.getOrnamentId());
                } else {
                    StickerRequest.setSticker(1, mOrnament.getOrnamentId());
                }
            }

        } else if (mUseState == STATE_CLICK_TO_CANCEL) {

            StickerRequest.setSticker(0, mOrnament.getOrnamentId());

        }
    }


    /**
     * Only STATE_DOWNLOADING starts the spinner. The use and downloading states share a background
     * and differ only in the spinner and the label.
     */
    private void setUseState(int state) {
        mUseState = state;
        switch (state) {
            case STATE_CLICK_TO_USE:
                mRotationAnim.cancel();
                mLlUseState.setBackgroundResource(R.drawable.shape_texture_downloading);
                mIvUseState.setVisibility(View.GONE);
                mTvUseState.setText(getString(R.string.vst_string_ornament_texture_use));
                break;
            case STATE_DOWNLOADING:
                mLlUseState.setBackgroundResource(R.drawable.shape_texture_downloading);
                mRotationAnim.start();
                mIvUseState.setVisibility(View.VISIBLE);
                mTvUseState.setText(getString(R.string.vst_string_sticker_downloading));
                break;
            case STATE_CLICK_TO_CANCEL:
                mRotationAnim.cancel();
                mLlUseState.setBackgroundResource(R.drawable.shape_texture_unuse);
                mIvUseState.setVisibility(View.GONE);
                mTvUseState.setText(getString(R.string.vst_string_ornament_texture_cancel));
                break;
            default:
                mRotationAnim.cancel();
                break;
        }
    }


    @Override
    public void onHeaderRightButtonClick(View view) {
        // Opens the user's own ornament list.
        MyOrnamentUI.startActivity(getContext(), 18, 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_use_state) {
            clickToUse();
        } else if (id == R.id.tv_buy) {
            clickToBuy();
        } else if (id == R.id.ll_send) {
            clickToSend();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRotationAnim != null) {
            mRotationAnim.cancel();
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40300020:
                doBuySuccess(msg);
                break;
            case 40300021:
                doBuyFailed(msg);
                break;
            case 40300022:
                doSetSticker(msg);
                break;
            case 40300024:
                doDownloadResult(msg);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The result code is in arg1. 1020017 opens a dialog whose OK goes to the coin purchase
     * screen. 1020055 shows a dedicated toast. Any other code shows the generic failure toast. The
     * waiting dialog from clickToBuy is dismissed first in all cases.
     */
    private void doBuyFailed(Message msg) {
        dismissWaitingDialog();

        final int ret = msg.arg1;
        if (ret == 1020017) {
            final String message = getString(R.string.buying_tips_no_gold);

            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                if (ret == 1020017) {
                    BuyCoinActUI.startActivity(getContext());
                }
            });
            builder.setNegativeButton(R.string.common_cancel, null);
            Dialog dialog = builder.create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if(ret == 1020055) {
            showToast(AppContext.getApplication().getString(R.string.exchange_a_man));
        } else {
            showToast(AppContext.getString2(R.string.vst_string_gift_giving_failed));
        }
    }

    /**
     * Acts only when arg2 equals the current user's id and arg1 equals this sticker's id; other
     * messages just dismiss the waiting dialog. On a match it preloads stickers, enters
     * STATE_DOWNLOADING, marks the sticker owned and sets mStickerState to -3. That makes a later
     * use tap send setSticker instead of buySticker.
     */
    private void doBuySuccess(Message msg) {
        dismissWaitingDialog();

        final int stickerId = msg.arg1;
        final int myId = msg.arg2;
        if (myId == MasterManager.getMasterId() && stickerId == mOrnament.getOrnamentId()) {

            OrnamentPreloader.preloadStickers();
            if (mOrnament.getGetType() == 1) {
                ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_buying_tips_success));
                mLlUseState.setVisibility(View.VISIBLE);
                mTvBuy.setVisibility(View.GONE);
                setUseState(STATE_DOWNLOADING);
            } else {
                setUseState(STATE_DOWNLOADING);
            }
            StickerTracker.getInstance().markOwned(mOrnament.getOrnamentId());
            mStickerState = -3;
        }
    }

    /**
     * arg1 is the new applied state (0 gives the use state, 1 the cancel state) and arg2 is the
     * sticker id. Other ids and other state values leave the button unchanged.
     */
    private void doSetSticker(Message msg) {
        final int state = msg.arg1;
        final int stickerId = msg.arg2;

        if (stickerId == mOrnament.getOrnamentId()) {

            if (state == 0) {
                setUseState(STATE_CLICK_TO_USE);
            } else if (state == 1) {
                setUseState(STATE_CLICK_TO_CANCEL);
            }
        }
    }

    /**
     * Moves out of the downloading state 500 ms after this sticker's download result, straight to
     * the cancel state. When the button is not downloading, the result is ignored.
     */
    private void doDownloadResult(Message msg) {
        int stickerId = msg.arg1;

        if (stickerId != mOrnament.getOrnamentId()) {
            return;
        }

        if (mUseState == STATE_DOWNLOADING) {
            Runnable placeDisplay = () -> {
                setUseState(STATE_CLICK_TO_CANCEL);
            };

            getHandler().postDelayed(placeDisplay, 500);
        }
    }


    /**
     * The confirmation only appears on RESULT_OK, for SEND_STICKER_BACK, with exactly one selected
     * id and a pay type of 1. data is read without a null check once RESULT_OK is seen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SEND_STICKER_BACK:
                    int[] ids = data.getIntArrayExtra("friend_selector_userid_list");
                    if (ids != null && ids.length == 1 && mOrnament != null && mOrnament.getPayType() == 1) {

                        String name = FriendManager.getDisplayName(ids[0]);

                        String format = String.format(getString(R.string.sure_to_give), mOrnament.getGoldValue());
                        SpannableStringBuilder confirmMessage = new SpannableStringBuilder(format);
                        // The length is taken before the name is appended, so the yellow span
                        // covers just the name. An 18-character prefix followed by a 3-character
                        // name gives a span from 18 to 21; the trailing text stays uncolored.
                        int start = confirmMessage.length();
                        confirmMessage.append(name);
                        int color = getResources().getColor(R.color.common_text_yellow);
                        confirmMessage.setSpan(new ForegroundColorSpan(color), start, confirmMessage.length(), 0);
                        confirmMessage.append(getString(R.string.what));

                        Context context = getContext();
                        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
                        builder.setTitle(R.string.common_prompt);
                        builder.setMessage(confirmMessage);
                        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                            // Connectivity is checked when OK is pressed, not when the dialog
                            // opens; with no network the dialog closes with a toast and no request
                            // is sent.
                            if (!NetworkHelper.isConnected(getContext())) {
                                showToast(R.string.vst_string_common_network_unavailable);
                                return;
                            }

                            // Sends the purchase with the selected friend's id as the user id,
                            // rather than the current user's.
                            StickerRequest.buySticker(ids[0], mOrnament.getOrnamentId());

                        });
                        builder.setNegativeButton(R.string.common_cancel, null);
                        Dialog dialog = builder.create();
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
