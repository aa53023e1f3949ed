/*
 * Draws the lucky draw wheel: ten gift slots lit one after another, two background images that
 * alternate, and two winner marquees. A lottery start drives everything through one main-looper
 * Handler. MSG_SCROLL moves the highlight round the slots with a changing delay, and MSG_BLINK
 * swaps the backgrounds every 250 ms. MSG_STOP, or a target set by MSG_SHOW_RESULT, ends the spin
 * and opens the result dialogs. setLifecycle must run before setLuckDrawType, setCfgData or any
 * lottery start, because only bindLifecycle fills giftLayouts. registerDataCallbacks loads notices
 * into the marquee for each draw type.
 */
package chatroom.luckdraw.widget;

import app.chatroom.manager.LuckyDrawManager;
import app.chatroom.manager.LuckyDrawSuperManager;
import app.context.AppContext;

import toast.ToastUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import api.web.HttpResult;

import chatroom.core.model.LuckyDrawNoticeBean;
import chatroom.core.model.LuckyDrawRewardBean;

import drasania.LuckyDrawResultDialog;
import chatroom.luckdraw.dialog2.LuckDrawSuperResultDialog;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import ornament.cache.OrnamentCache2;

import logging.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ornament.dialog.HomeShowPreviewDialog;
import ornament.dialog.OrnamentHomePreviewDialog;

/**
 * 幸运抽奖动画View
 */
public class LuckyPanelView extends FrameLayout {
    private ImageView bgImage1;
    private ImageView bgImage2;

    /**
     * Slot i holds the reward with 1-based position i + 1, so positions must lie in 1..10.
     */
    private final AutoScrollGiftLayout[] giftLayouts = new AutoScrollGiftLayout[10];
    /**
     * Rewards from the last normal or super start; the result dialog shows them and
     * MSG_SHOW_RESULT aims at the first one.
     */
    private final List<LuckyDrawRewardBean> pendingRewards = new ArrayList<>();
    /**
     * -1 means no slot is highlighted; the first MSG_SCROLL then moves to slot 0.
     */
    private int currentLayoutIndex = -1;
    private int targetIndex = 0;
    private boolean blinking = false;
    private boolean rolling = false;
    private boolean stopping = false;
    /**
     * Delay in ms between highlight steps, kept between 50 and 150 by getInterruptTime.
     */
    private int interruptDelay = 150;
    private static final int MSG_BLINK = 900;
    private static final int MSG_SCROLL = 901;
    private static final int MSG_SHOW_RESULT = 902;
    private static final int MSG_STOP = 903;
    private LuckyMarqueeView marqueeView;
    private LuckyMarqueeView marqueeView2;
    private LuckyDrawResultDialog resultDialog;

    private LuckDrawSuperResultDialog superResultDialog;

    private final Handler handler;

    /**
     * Holds the panel weakly so queued messages do not keep a detached view alive; once the panel
     * is collected, messages are dropped.
     */
    private static class MessageHandler extends Handler {
        WeakReference viewRef;

        public MessageHandler(LuckyPanelView context) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference(context);
        }

        @Override
        public void handleMessage(Message msg) {
            LuckyPanelView panelView = (LuckyPanelView) viewRef.get();
            if (panelView != null) {
                panelView.handleLuckyMessage(msg);
            }
        }
    }

    public LuckyPanelView(@NonNull Context context) {
        this(context, null);
    }

    private void startBlink() {
        blinking = true;
        // Removing first keeps repeated starts from running two toggle loops at once.
        handler.removeMessages(MSG_BLINK);
        handler.sendEmptyMessage(MSG_BLINK);
    }

    /**
     * Clearing blinking also ends the blink loop, because the next MSG_BLINK does nothing and is
     * not re-sent.
     */
    private void resetState() {
        blinking = false;
        rolling = false;
        stopping = false;
    }

    private void setTarget(int target) {
        targetIndex = target;
        stopping = true;
    }

    /**
     * Speeds up while spinning and slows down once stopping. From 150 ms each step takes 10 ms off
     * until it reaches 50. After setTarget each step adds 10, back up to 150 after ten steps.
     */
    private long getInterruptTime() {
        if (stopping) {
            interruptDelay = interruptDelay + 10;
            if (interruptDelay > 150) {
                interruptDelay = 150;
            }
        } else {
            interruptDelay = interruptDelay - 10;
            if (interruptDelay < 50) {
                interruptDelay = 50;
            }
        }
        return interruptDelay;
    }

    /**
     * Returns the 1-based slot position of the reward with the same id in the full period list, or
     * 1 when none matches.
     */
    private int findPositionOf(LuckyDrawRewardBean reward) {
        ArrayList<LuckyDrawRewardBean> dataList = LuckyDrawManager.getInstance().getPeriods();
        int position = 1;
        for (int i = 0; i < dataList.size(); i++) {
            LuckyDrawRewardBean rewardBean = dataList.get(i);
            if (rewardBean.getRewardID() == reward.getRewardID()) {
                position = rewardBean.getPosition();
                break;
            }
        }
        return position;
    }

    private void handleLuckyMessage(Message msg) {
        switch (msg.what) {
            case MSG_BLINK: {
                if (blinking) {
                    // Re-sends itself before toggling, so blinking continues every 250 ms until
                    // resetState clears the flag.
                    handler.sendEmptyMessageDelayed(MSG_BLINK, 250);
                    if (bgImage1 != null && bgImage2 != null) {
                        if (bgImage1.getVisibility() == VISIBLE) {
                            bgImage1.setVisibility(GONE);
                            bgImage2.setVisibility(VISIBLE);
                        } else {
                            bgImage1.setVisibility(VISIBLE);
                            bgImage2.setVisibility(GONE);
                        }
                    }
                }
                break;
            }
            case MSG_STOP: {
                handler.removeMessages(MSG_SCROLL);
                rolling = false;
                stopping = true;
                // Used by normal draws: 3000 ms after startLottery the spin stops on whichever
                // slot is lit.
                giftLayouts[currentLayoutIndex].setFocus(false);
                showPendingResult();
                break;
            }
            case MSG_SCROLL: {
                if (rolling) {
                    // The next step is queued first. Once rolling is cleared, that queued message
                    // runs but does nothing, which ends the loop.
                    handler.sendEmptyMessageDelayed(MSG_SCROLL, getInterruptTime());
                    final int lastIndex = currentLayoutIndex;
                    currentLayoutIndex++;
                    if (currentLayoutIndex >= giftLayouts.length) {
                        currentLayoutIndex = 0;
                    }
                    if (lastIndex != -1) {
                        giftLayouts[lastIndex].setFocus(false);
                    }
                    giftLayouts[currentLayoutIndex].setFocus(true);

                    // Used by super draws: the spin stops only when the lit slot equals the target
                    // chosen in MSG_SHOW_RESULT.
                    if (stopping && targetIndex == currentLayoutIndex) {
                        rolling = false;
                        showPendingResult();
                    }
                }
                break;
            }
            // 超值有礼
            case MSG_SHOW_RESULT:
                if (pendingRewards.size() > 0) {
                    // Positions are 1-based, so a reward at position 4 targets slot index 3.
                    setTarget(pendingRewards.get(0).getPosition() - 1);
                } else {
                    List<LuckyDrawRewardBean> luckyDrawRewardBeans = LuckyDrawSuperManager.INSTANCE.getCurHarvestList();
                    if (!luckyDrawRewardBeans.isEmpty()) {
                        setTarget(findPositionOf(luckyDrawRewardBeans.get(0)) - 1);
                    }
                }
                break;
        }
    }

    private void findViews() {
        bgImage1 = findViewById(R.id.bg_1);
        bgImage2 = findViewById(R.id.bg_2);
        marqueeView = findViewById(R.id.marquee_view);
        marqueeView2 = findViewById(R.id.marquee_view_type2);
    }

    private void showPendingResult() {
        // The super dialog is shown directly only when there are no normal rewards. Otherwise the
        // normal dialog opens with pendingRewards, and its dismissal leads on to any super
        // results.
        if (pendingRewards.isEmpty() && !LuckyDrawSuperManager.INSTANCE.getCurHarvestList().isEmpty()) {
            showSuperResultDialog();
        } else {
            //普通领奖
            resultDialog = new LuckyDrawResultDialog(getContext(), pendingRewards);
            resultDialog.setDismissCallback(() -> {
                //显示超值
                showFirstResultDialog();
            });
            resultDialog.show();
        }
        // Clears the rolling and stopping flags and ends the blink loop, so reward clicks are
        // accepted again.
        resetState();
    }

    private void showFirstResultDialog() {
        List<LuckyDrawRewardBean> luckyDrawRewardBeans = LuckyDrawSuperManager.INSTANCE.getCurHarvestList();
        if (!luckyDrawRewardBeans.isEmpty()) {
            //有领奖
            Logger2.info("LuckyPanelView", "show first showResultDialog List isNotEmpty");
            showSuperResultDialog();
        } else {
            Logger2.debug("LuckyPanelView", "showSuperResultDialog List isEmpty");
            //没奖了
        }
    }

    /**
     * Each dismissal checks the harvest list again and opens another super dialog while it is
     * non-empty. The chain ends only when the manager returns an empty list at dismissal.
     */
    public void showSuperResultDialog() {
        superResultDialog = new LuckDrawSuperResultDialog(getContext(), LuckyDrawSuperManager.INSTANCE.getCurHarvestList());
        superResultDialog.setDismissListener(() -> {
            showNextResultDialog();
        });
        superResultDialog.show();
    }

    private void showNextResultDialog() {
        List<LuckyDrawRewardBean> luckyDrawRewardBeans = LuckyDrawSuperManager.INSTANCE.getCurHarvestList();
        if (!luckyDrawRewardBeans.isEmpty()) {
            Logger2.debug("LuckyPanelView", "show next showSuperResultDialog List isNotEmpty");
            showSuperResultDialog();
        } else {
            Logger2.debug("LuckyPanelView", "showSuperResultDialog List isEmpty");
            //没奖了
        }
    }

    private void showResultDialog(LuckyDrawRewardBean rewardBean) {
        resultDialog = new LuckyDrawResultDialog(getContext(), rewardBean);
        resultDialog.show();
    }

    /**
     * The ten layouts are stored in id order, so autoScrollGiftLayout1 is slot 0, matching
     * position 1.
     */
    private void bindLifecycle(Lifecycle lifecycle) {
        AutoScrollGiftLayout giftLayout1 = findViewById(R.id.autoScrollGiftLayout1);
        AutoScrollGiftLayout giftLayout2 = findViewById(R.id.autoScrollGiftLayout2);
        AutoScrollGiftLayout giftLayout3 = findViewById(R.id.autoScrollGiftLayout3);
        AutoScrollGiftLayout giftLayout4 = findViewById(R.id.autoScrollGiftLayout4);
        AutoScrollGiftLayout giftLayout5 = findViewById(R.id.autoScrollGiftLayout5);
        AutoScrollGiftLayout giftLayout6 = findViewById(R.id.autoScrollGiftLayout6);
        AutoScrollGiftLayout giftLayout7 = findViewById(R.id.autoScrollGiftLayout7);
        AutoScrollGiftLayout giftLayout8 = findViewById(R.id.autoScrollGiftLayout8);
        AutoScrollGiftLayout giftLayout9 = findViewById(R.id.autoScrollGiftLayout9);
        AutoScrollGiftLayout giftLayout10 = findViewById(R.id.autoScrollGiftLayout10);
        giftLayout1.setupBanner(lifecycle);
        giftLayout2.setupBanner(lifecycle);
        giftLayout3.setupBanner(lifecycle);
        giftLayout4.setupBanner(lifecycle);
        giftLayout5.setupBanner(lifecycle);
        giftLayout6.setupBanner(lifecycle);
        giftLayout7.setupBanner(lifecycle);
        giftLayout8.setupBanner(lifecycle);
        giftLayout9.setupBanner(lifecycle);
        giftLayout10.setupBanner(lifecycle);
        giftLayouts[0] = giftLayout1;
        giftLayouts[1] = giftLayout2;
        giftLayouts[2] = giftLayout3;
        giftLayouts[3] = giftLayout4;
        giftLayouts[4] = giftLayout5;
        giftLayouts[5] = giftLayout6;
        giftLayouts[6] = giftLayout7;
        giftLayouts[7] = giftLayout8;
        giftLayouts[8] = giftLayout9;
        giftLayouts[9] = giftLayout10;
    }

    private void updateFirstMarquee(HttpResult response) {
        // The response object is cast unchecked to a list of notices.
        List<LuckyDrawNoticeBean> results = (List<LuckyDrawNoticeBean>) response.getObject();
        if (marqueeView != null) {
            marqueeView.showMessages(results);
        }
    }

    private void onFirstDataResponse(HttpResult response) {
        if (response.isSuccess() && marqueeView != null) {
            // Posting to the marquee puts showMessages on its UI queue, whatever thread delivered
            // the response.
            marqueeView.post(() -> {
                updateFirstMarquee(response);
            });
        }
    }

    private void updateSecondMarquee(HttpResult response) {
        List<LuckyDrawNoticeBean> results = (List<LuckyDrawNoticeBean>) response.getObject();
        if (marqueeView2 != null) {
            marqueeView2.showMessages(results);
        }
    }

    private void onSecondDataResponse(HttpResult response) {
        if (response.isSuccess() && marqueeView2 != null) {
            marqueeView2.post(() -> {
                updateSecondMarquee(response);
            });
        }
    }

    private void onRewardClicked(View itemView, LuckyDrawRewardBean rewardBean) {
        // Clicks are ignored while spinning or while either result dialog is showing, so a preview
        // cannot open over a result.
        if (rolling) {
            // 旋转动画播放中
            ToastUtils.showResourceDefault(R.string.vst_string_luck_drawing_tip);
            return;
        }

        if (resultDialog != null && resultDialog.isShowing()) {
            return;
        }

        if (superResultDialog != null && superResultDialog.isShowing()) {
            return;
        }

        // Type 6 rewards are ornaments, loaded asynchronously and previewed on the UI thread.
        // Ornament type 9 gets the home-show preview, with a timestamp chosen by layout direction.
        // A home effect in MP4 gets the home preview, and a home effect in any other format shows
        // nothing. A non-home effect shows the update toast.
        if (rewardBean.getEwardType() == 6) {
            OrnamentCache2.loadOrnamentWithCallback(rewardBean.getRewardID(), (success, status, ornament) -> {
                if (success && ornament != null) {
                    Dispatcher.runOnUiThread(() -> {
                        if (ornament.getOrnamentType() == 9) {
                            HomeShowPreviewDialog.showDialog(AppContext.getTopActivity(), ornament.getOrnamentId(),
                                    RtlUtils.isLTR() ? ornament.getVideoLeftPreviewTimestamp() : ornament.getVideoRightPreviewTimestamp());
                            return;
                        }
                        if (ornament.isHomeEffect()) {
                            if (ornament.isMP4()) {
                                OrnamentHomePreviewDialog.showDialog(AppContext.getTopActivity(), ornament.getOrnamentId(), ornament.getMediaType(), ornament.getMp4Timestamp());
                            }
                        } else {
                            ToastUtils.showResourceDefault(R.string.common_update_new_version);
                        }

                    });
                }
            });
            return;
        }

        // Any other reward type opens a result dialog for that single reward.
        showResultDialog(rewardBean);
    }

    public LuckyPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new MessageHandler(this);
        inflate(context, R.layout.view_lucky_mokey_panel, this);
        findViews();
    }

    /**
     * Normal draw: the spin starts at once from a cleared highlight, and MSG_STOP ends it after
     * 3000 ms. Old scroll, stop and show-result messages are removed first, so a second start
     * replaces the first instead of running beside it.
     */
    public void startLottery(List<LuckyDrawRewardBean> rewards) {
        pendingRewards.clear();
        pendingRewards.addAll(rewards);
        rolling = true;
        stopping = false;
        interruptDelay = 150;
        // 清空上次的焦点
        if (currentLayoutIndex != -1) {
            giftLayouts[currentLayoutIndex].setFocus(false);
            currentLayoutIndex = -1;
        }
        // 开始转动
        handler.removeMessages(MSG_SCROLL);
        handler.sendEmptyMessage(MSG_SCROLL);
        handler.removeMessages(MSG_STOP);
        handler.removeMessages(MSG_SHOW_RESULT);
        handler.sendEmptyMessageDelayed(MSG_STOP, 3000);
        startBlink();
    }

    /**
     * Super draw: no stop message is sent. Instead MSG_SHOW_RESULT picks a target after 1500 ms,
     * and the spin, slowing down, ends when the highlight reaches that slot.
     */
    public void startSuperLottery(List<LuckyDrawRewardBean> rewards) {
        pendingRewards.clear();
        pendingRewards.addAll(rewards);
        rolling = true;
        stopping = false;
        interruptDelay = 150;
        // 清空上次的焦点
        if (currentLayoutIndex != -1) {
            giftLayouts[currentLayoutIndex].setFocus(false);
            currentLayoutIndex = -1;
        }
        // 开始转动
        handler.removeMessages(MSG_SCROLL);
        handler.sendEmptyMessage(MSG_SCROLL);
        handler.removeMessages(MSG_STOP);
        handler.removeMessages(MSG_SHOW_RESULT);
        handler.sendEmptyMessageDelayed(MSG_SHOW_RESULT, 1500);
        startBlink();
    }

    public void addNotice(int type, LuckyDrawNoticeBean bean) {
        if (type == LuckyDrawManager.typeFirst) {
            insertNotice(marqueeView, bean);
        } else {
            insertNotice(marqueeView2, bean);
        }
    }

    /**
     * Copies the marquee list and adds the notice two places after the shown index. That slot
     * comes right after the message already staged in the next child, so the new notice is the
     * next one staged. Example: five items with index 1 shown puts it at index 3. With index 3
     * shown, which is not below size - 2 = 3, it is appended. Lists of two or fewer items always
     * append.
     */
    private void insertNotice(LuckyMarqueeView view, LuckyDrawNoticeBean noticeBean) {
        try {
            int position = view.getPosition();
            List items = view.getMessages();
            List arr = new ArrayList(items);
            if (arr.size() <= 2) {//两条以下，添加末尾
                arr.add(noticeBean);
            } else {
                if (position < arr.size() - 2) {
                    arr.add(position + 2, noticeBean);
                } else {
                    arr.add(noticeBean);
                }
            }
            // An empty marquee has never started, so showMessages starts it. Otherwise the list is
            // only swapped, and the running loop picks it up.
            if (items.size() == 0) {
                view.showMessages(arr);
            } else {
                view.setMessages(arr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LuckyDrawResultDialog getResultDialog() {
        return resultDialog;
    }

    /**
     * True from a lottery start until the spin stops, either on its target or through MSG_STOP.
     */
    public boolean isRolling() {
        return rolling;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing every message stops the scroll, blink and stop loops once the view leaves the
        // window.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 设置抽奖数据
     */
    public void setCfgData(int type) {
        List<LuckyDrawRewardBean> luckyDrawRewardBeans = LuckyDrawManager.getInstance().getPeriodsByType(type);
        // Groups rewards by 0-based slot. Several rewards with the same position share one list
        // and one layout.
        Map<Integer, List<LuckyDrawRewardBean>> mapPosition = new HashMap<>();
        for (int i = 0; i < luckyDrawRewardBeans.size(); i++) {
            LuckyDrawRewardBean rewardBean = luckyDrawRewardBeans.get(i);
            int position = rewardBean.getPosition() - 1;
            if (mapPosition.containsKey(position)) {
                List<LuckyDrawRewardBean> list = mapPosition.get(position);
                Objects.requireNonNull(list).add(rewardBean);
            } else {
                List<LuckyDrawRewardBean> list = new ArrayList<>();
                list.add(rewardBean);
                mapPosition.put(position, list);
            }
        }
        // Only slots that have rewards are updated; the other slots keep their earlier data and
        // listener.
        for (Map.Entry<Integer, List<LuckyDrawRewardBean>> entry : mapPosition.entrySet()) {
            List<LuckyDrawRewardBean> value = entry.getValue();
            giftLayouts[entry.getKey()].setDataList(value);
            giftLayouts[entry.getKey()].setFocus(false);
            giftLayouts[entry.getKey()].setItemClickListener((itemView, rewardBean) -> {
                onRewardClicked(itemView, rewardBean);
            });
        }
    }

    /**
     * Any type other than typeFirst uses the second bubble images and the second marquee.
     */
    public void setLuckDrawType(int type) {
        if (type == LuckyDrawManager.typeFirst) {
            bgImage1.setImageResource(R.drawable.bg_room_lucky_type1_bubble0);
            bgImage2.setImageResource(R.drawable.bg_room_lucky_type1_bubble1);
            marqueeView.setVisibility(VISIBLE);
            marqueeView2.setVisibility(GONE);
        } else {
            bgImage1.setImageResource(R.drawable.bg_room_lucky_type2_bubble0);
            bgImage2.setImageResource(R.drawable.bg_room_lucky_type2_bubble1);
            marqueeView.setVisibility(GONE);
            marqueeView2.setVisibility(VISIBLE);
        }
        setCfgData(type);
    }

    public void setLifecycle(Lifecycle lifecycle) {
        bindLifecycle(lifecycle);
    }

    /**
     * register data response for first and second lottery data
     */
    public void registerDataCallbacks() {
        // Each response fills the marquee for its own type, but only when the request succeeds.
        LuckyDrawManager.getInstance().requestType(LuckyDrawManager.typeFirst, response -> onFirstDataResponse(response));
        LuckyDrawManager.getInstance().requestType(LuckyDrawManager.typeSecond, response -> onSecondDataResponse(response));
    }
}
