/*
 * Manages the extras on a room's bar: the like button with its countdown, a red-packet view,
 * praise crit animations, a lucky-draw SVGA entry that opens a game menu, and a like guide tip.
 * The constructor finds the views and initViews sets their first state from RoomUIManager and
 * LuckyDrawManager. Later changes come as messages bound in collectSubPresenters, each handler
 * updating one view from arg1 and arg2 or from RoomUIManager state. isResumed follows onResume and
 * onPause and gates the fruit slot dialog, while clearMessageHandler stops the lucky-draw
 * animation.
 */
package app.chatroom.message;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;
import analytics2.StatisticsReporter;

import chatroom.common.widget.RedPacketView;
import chatroom.core.praise_crit.PraiseCritQueue;
import chatroom.core.praise_crit.PraiseCritView;
import chatroom.core.widget.LuckyGameSelectorDialog;
import chatroom.daodao.widget.DaodaoLikeView;
import chatroom.manager.model.RedPacketInfo;
import chatroom.reel.widget.SlotReelPreviewDialog;
import chatroom.slots.FruitSlotDialog;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.TorvedorDialogBase;
import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import common.svga.SvgaManager;
import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.UIFragment;
import common.widget.LuckyDrawDialog;

import app.context.AppContext;
import app.context.FileUtils;

import app.game3.GameRoomChecker;

import app.gift.ImageLoader2;

import gift2.GiftCache;

import image.view.WebImageProxyView;

import java.util.List;

import app.chatroom.manager.LuckyDrawManager;

import app.pet.PetInfoCache;

import app.prefs.UserSettings;

import app.request.ChatRoomRequest;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;

import image.svga.SvgaCallbackInfo;

import toast.ToastUtils;

public class RoomBarWidget extends Presenter<UIFragment> {

    /**
     * Non-null while the fruit slot dialog is on screen; its dismiss listener sets it back to
     * null, which lets showFruitSlotDialog open another.
     */
    FruitSlotDialog fruitSlotDialog;
    /**
     * Toggled by showSlotMenu: a tap while it shows dismisses it, the next tap builds a fresh
     * menu.
     */
    private LuckyGameSelectorDialog slotMenu;
    /**
     * Created lazily on the first crit and then reused for later ones.
     */
    private PraiseCritQueue praiseCritHelper;

    /**
     * True only between onResume and onPause; showFruitSlotDialog refuses to open while false.
     */
    private boolean isResumed = false;

    private SVGAImageView luckyDrawView;

    /**
     * Shared by every lucky-draw load: on success the old drawable is cleared before the new one
     * plays; on error the animation simply stops.
     */
    private SvgaManager.LoadListener svgaListener = new SvgaManager.LoadListener() {
        @Override
        public void onComplete(final SvgaCallbackInfo data) {
            luckyDrawView.clear();
            luckyDrawView.setImageDrawable(data.getSvgaDrawable());
            luckyDrawView.startAnimation();
        }

        @Override
        public void onError() {
            luckyDrawView.stopAnimation();
        }
    };

    private DaodaoLikeView likeView;

    private RedPacketView redPacketView;

    private PraiseCritView praiseCritView;

    private ImageView likeGuideTips;

    public RoomBarWidget(UIFragment container) {
        super(container);
        likeView = (DaodaoLikeView) findViewById(R.id.chat_room_like_view);
        redPacketView = (RedPacketView) findViewById(R.id.chat_room_red_packet);
        luckyDrawView = (SVGAImageView) findViewById(R.id.chat_room_lucky_draw);
        praiseCritView = findViewById(R.id.chat_room_praise_crit);
        likeGuideTips = (ImageView) findViewById(R.id.like_guide_tips_iv);
        initViews();
    }

    private void showRedPacket() {
        RedPacketInfo redPacketInfo = RoomUIManager.getRedPacketInfo();
        // No red-packet info hides the view entirely.
        if (redPacketInfo != null) {
            redPacketView.setVisibility(View.VISIBLE);
            redPacketView.setGainAble(RoomUIManager.getRedPacketInfo().isGainable());
            redPacketView.setTotalTime(redPacketInfo.getDuration());
            // The red packet's progress is set from the like countdown, the same value the like
            // view uses.
            redPacketView.setCurrentTime(RoomUIManager.getLikeCountdown());
            // The 2000 ms argument guards against repeated taps within that span.
            redPacketView.setOnClickListener(new OnSingleClickListener(2000) {
                @Override
                public void onSingleClick(View v) {
                    // A gainable packet triggers the receive request with the room owner's id;
                    // otherwise only a waiting toast appears.
                    if (redPacketView.isGainAble()) {
                        ChatRoomRequest.receiveBeckonGift(ChatRoomManager.getRoom().getOwnerId());
                    } else {
                        ToastUtils.showResourceDefault(R.string.waiting_for_beckon_gift);
                    }
                }
            });
        } else {
            redPacketView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        showRedPacket();
        likeView.setLikeInterval(RoomUIManager.getLikeInterval());
        likeView.setProgress(RoomUIManager.getLikeCountdown());
        likeView.setOnClickListener(new OnSingleClickListener(2000) {
            @Override
            public void onSingleClick(View v) {
                likeGuideTips.setVisibility(View.GONE);
                // Liking is allowed only once the countdown has reached zero or below.
                if (RoomUIManager.getLikeCountdown() <= 0) {
                    // For the room owner with the praise model open, the flower-tip flag is set to
                    // true once and left true.
                    if (MasterManager.getMasterId() == ChatRoomManager.getRoom().getOwnerId() && RoomUIManager.getPraiseModel().isOpen()) {
                        if (!UserSettings.isRoomOwnerThumbUpFlowerTips()) {
                            UserSettings.setRoomOwnerThumbUpFlowerTips(true);
                        }
                    }
                    likeView.playFadeOut();
                    ChatRoomRequest.chatroomPraise();
                } else {
                    // leftSecond holds whole minutes and rightSecond the leftover seconds of the
                    // like countdown. A countdown of 125 gives 2 and 5.
                    int leftSecond = RoomUIManager.getLikeCountdown() / 60;
                    int rightSecond = RoomUIManager.getLikeCountdown() % 60;
                    String contentMsg;
                    // The wording of the waiting toast depends on whether the praise model is
                    // open.
                    if (RoomUIManager.getPraiseModel().isOpen()) {
                        contentMsg = AppContext.getApplication().getString(R.string.chat_room_like_interval_tips_open, leftSecond, rightSecond);
                    } else {
                        contentMsg = AppContext.getApplication().getString(R.string.chat_room_like_interval_tips_new_close, leftSecond, rightSecond);
                    }
                    showToast(contentMsg);
                }
            }
        });
        setupLuckyDraw();
        setupGuideTips();
        updateSlotNewDefault();
    }

    private void updateLikeProgress(Message message) {
        // arg1 carries the like countdown progress.
        likeView.setProgress(message.arg1);
    }

    private void updateRedPacketTime(Message message) {
        redPacketView.setCurrentTime(message.arg1);
    }

    private void updateRedPacketGainable(Message message) {
        // A missing red-packet info counts as not gainable.
        redPacketView.setGainAble(RoomUIManager.getRedPacketInfo() != null && RoomUIManager.getRedPacketInfo().isGainable());
    }

    private void showGiftPop(Message message) {
        // arg1 carries the gift id and arg2 the count.
        showGiftPopup(message.arg1, message.arg2);
    }

    private void refreshRedPacket(Message message) {
        showRedPacket();
    }

    private void resetLikeView(Message message) {
        likeView.refreshView();
    }

    private void showPraiseCrit(Message message) {
        showPraiseCritAnimation(message.arg1, message.arg2);
    }

    private void updateLikeCount(Message message) {
        int masterId = message.arg1;
        // The delta is derived from the current like count; a positive delta from a pet id gets a
        // single fly animation tied to that id, and any other case, zero included, goes to
        // addFlyAnimations.
        int increaseLikeNum = ChatRoomManager.computePraiseDelta(ChatRoomManager.getLikeNum());
        if (increaseLikeNum > 0 && PetInfoCache.isPetId(masterId)) {
            likeView.setFlyAnimation(increaseLikeNum, masterId);
        } else {
            likeView.addFlyAnimations(increaseLikeNum);
        }
    }

    private void hideGuideTips(View view) {
        likeGuideTips.setVisibility(View.GONE);
    }

    /**
     * 显示暴击
     *
     * @param baseLike 原始赞
     * @param multi    多倍
     */
    private void showPraiseCritAnimation(int baseLike, int multi) {
        // Without a crit view nothing is shown and no queue is created.
        if (praiseCritView == null) {
            return;
        }
        if (praiseCritHelper == null) {
            praiseCritHelper = new PraiseCritQueue(praiseCritView);
        }
        praiseCritHelper.startCrit(baseLike, multi, true);
    }

    /**
     * 展示礼物弹窗
     *
     * @param giftId 礼物id
     * @param count  该物数量
     */
    private void showGiftPopup(int giftId, int count) {
        // Showing the gift popup hides the red packet, which showRedPacket brings back on its next
        // message.
        redPacketView.setVisibility(View.GONE);
        GiftCache.getGiftBean(giftId);
        Context context = getContainer().getContext();
        TorvedorDialogBase dialogBase = new TorvedorDialogBase(context);
        dialogBase.setContentView(R.layout.pop_sign_in);
        View contentView = dialogBase.getView();
        ((TextView) contentView.findViewById(R.id.packet_gift_name)).setText(GiftCache.getProductName(giftId));
        ((TextView) contentView.findViewById(R.id.packet_gift_count)).setText(" x " + count);
        ImageLoader2.giftLoader().displayGift(giftId, "l", (WebImageProxyView) contentView.findViewById(R.id.packet_gift_icon));

        String nickName = UserCardManager.getUserName4(ChatRoomManager.getRoom().getOwnerId());

        // The owner's nickname is cut with a limit of 5 before being placed in the text.
        nickName = ParseIOSEmoji.cutUserName(nickName, 5);
        // The cut nickname is highlighted in colour inside the formatted message.
        SpannableStringBuilder spannableStringBuilder = ParseIOSEmoji.getColorString(getContainer().getString(R.string.all_people_beckon_gift, nickName), nickName, -33668);
        ((TextView) contentView.findViewById(R.id.pop_describe)).setText(spannableStringBuilder);
        dialogBase.show();
    }

    private void setupGuideTips() {
        // The guide tip shows only when canJoinRoom is true, and one tap on it hides it.
        if (GameRoomChecker.canJoinRoom()) {
            likeGuideTips.setVisibility(View.VISIBLE);
            likeGuideTips.setOnClickListener(view -> hideGuideTips(view));
        } else {
            likeGuideTips.setVisibility(View.GONE);
        }
    }

    private void showSlotMenu() {
        // Works as a toggle: a showing menu is dismissed and dropped, otherwise a new menu is
        // built and shown.
        if (slotMenu != null && slotMenu.isShowing()) {
            slotMenu.dismiss();
            slotMenu = null;
        } else {
            slotMenu = new LuckyGameSelectorDialog(luckyDrawView.getContext(), new LuckyGameSelectorDialog.LuckyGameSelectListener() {
                @Override
                public void onLuckyGameSelected(LuckyGameSelectorDialog.LuckyGameType type, View view) {
                    switch (type) {
                        case TIGER_SLOT -> {
                            // Opens the reel preview and broadcasts message 40124017.
                            SlotReelPreviewDialog.open(view.getContext());
                            MessageProxy.sendEmptyMessage(40124017);
                        }
                        case PARADISE -> LuckyDrawDialog.showDialog(getContainer().getActivity());
                        case SLOTS -> {
                            // Reports event 293 with the room id cast to int before opening the
                            // fruit slot dialog.
                            StatisticsReporter.report(293, (int) ChatRoomManager.getRoom().getId());
                            showFruitSlotDialog();
                            // With gameId 2 the badge is only hidden, since updateSlotNewTip can
                            // show it for gameId 1 alone.
                            updateSlotNewTip(true, 2);
                        }
                        default -> {
                            // ignore
                        }
                    }
                }
            });
            slotMenu.show();
        }
    }

    private void setupLuckyDraw() {
        // Eligible users get a visible entry, any running animation is stopped, a 1500 ms tap
        // guard opens the game menu, and the SVGA file is loaded asynchronously into svgaListener.
        if (LuckyDrawManager.getInstance().isEligible()) {
            if (luckyDrawView.getVisibility() == View.GONE) {
                luckyDrawView.setVisibility(View.VISIBLE);
            }
            if (luckyDrawView.isAnimating()) {
                luckyDrawView.stopAnimation();
            }
            luckyDrawView.setOnClickListener(new OnSingleClickListener(1500) {
                @Override
                public void onSingleClick(View v) {
                    showSlotMenu();
                }
            });
            String localFilePath = CachePaths.elbeLiaSvgaPath("chat_room_lucky_draw.svga");
            // The bundled SVGA asset is copied into the cache once; later calls load the cached
            // copy.
            if (!FileUtils.exists(localFilePath)) {
                FileUtils.copyAsset(AppContext.getApplication().getAssets(), "svga/" + "chat_room_lucky_draw.svga", CachePaths.elbeLiaSvgaPath("chat_room_lucky_draw.svga"));
            }
            SvgaManager.getInstance().loadAnimFromFile(localFilePath, svgaListener);
        } else {
            luckyDrawView.setVisibility(View.GONE);
        }
    }

    private void showFruitSlotDialog() {
        // Stops at the first missing piece: an open dialog, no view, or no context.
        if (fruitSlotDialog != null) {
            return;
        }
        if (luckyDrawView == null) {
            return;
        }
        Context context = luckyDrawView.getContext();
        if (context == null) {
            return;
        }
        FragmentActivity activity = null;
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) luckyDrawView.getContext();
        }
        // Opens only for a live activity while this widget is resumed; in any other case the tap
        // shows nothing.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isResumed) {
            fruitSlotDialog = new FruitSlotDialog();
            // The dialog cannot be cancelled by back or outside taps, so it closes only through
            // its own dismissal.
            fruitSlotDialog.setCancelable(false);
            fruitSlotDialog.show(activity, activity.getClass().getName());
            fruitSlotDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    fruitSlotDialog = null;
                }
            });
        }
    }

    private void updateSlotNewDefault() {
        updateSlotNewTip(false, 0);
    }

    private void updateSlotNewTip(boolean isUpdateTag, int gameId) {
        // The badge is hidden first and shown again only when the slots game is not marked new and
        // the user is eligible.
        View slotNewView = findViewById(R.id.iv_slot_new);
        slotNewView.setVisibility(View.GONE);
        boolean showSlot = LuckyDrawManager.getInstance().isEligible();
        // With isUpdateTag false the check runs for any game; with true it runs only for gameId 1,
        // so other ids leave the badge hidden.
        if (isUpdateTag) {
            if (gameId == 1) {
                if(!UserSettings.isSlotsGameNew() && showSlot){
                    slotNewView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (!UserSettings.isSlotsGameNew() && showSlot) {
                slotNewView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlers) {
        // One handler per message id, each forwarding arg1 and arg2 or refreshing a single view.
        return handlers
                .bind(40120061, (message) -> updateLikeProgress(message))
                .bind(40120298, (message) -> updateRedPacketTime(message))
                .bind(40120299, (message) -> updateRedPacketGainable(message))
                .bind(40120305, (message) -> showGiftPop(message))
                .bind(40120306, (message) -> refreshRedPacket(message))
                .bind(40120267, (message) -> resetLikeView(message))
                .bind(40120382, (message) -> showPraiseCrit(message))
                .bind(40120062, (message) -> updateLikeCount(message))
                .getBindings();
    }

    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();
        // The lucky-draw animation is stopped once message handling is torn down.
        if (luckyDrawView.isAnimating()) {
            luckyDrawView.stopAnimation();
        }
    }
}
