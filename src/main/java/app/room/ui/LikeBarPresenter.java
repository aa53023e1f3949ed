/*
 * Runs the chat-room like bar: the like button with its countdown, the red-packet entry, the
 * praise-crit effect, the sliding thank-word banner and the placement of the game entry views. The
 * constructor finds every view and wires the like and red-packet clicks. After that, all updates
 * arrive as messages routed by collectSubPresenters to small handlers, which read shared state
 * from RoomUIManager, ChatRoomManager and GiftPraiseManager. The relayout methods read each view's
 * current RelativeLayout params, change their rules and margins in place, and then apply them
 * together. GiftPraiseManager flags are cleared after the thank word or thumb-up dialog is shown,
 * so each shows once until the flag is set again.
 */
package app.room.ui;

import app.context.AppContext;

import app.chatroom.video.ScreenShareManager;
import app.chatroom.video.VideoManager;

import app.gift.ImageLoader2;

import app.game.GameRoomJoiner;

import analytics2.StatisticsReporter;

import gift2.GiftCache;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.pet.PetInfoCache;

import chatroom.common.widget.RedPacketView;
import chatroom.core.praise_crit.PraiseCritQueue;
import chatroom.core.praise_crit.PraiseCritView;
import chatroom.core.widget.GiftPraiseCustomView;
import chatroom.core.widget.ThumbUpFlowerDialog;
import chatroom.daodao.widget.DaodaoLikeView;
import chatroom.manager.model.RedPacketInfo;
import chatroom.skin.model.SkinConfig;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.GiftPraiseManager;
import app.chatroom.room.RoomUIManager;

import app.request.ChatRoomRequest;

import app.analytics.UserCardManager;

import app.prefs.UserSettings;

import app.game3.GameRoomChecker;

import app.skin.Skinnable;

import config.ConfigManager2;

import logging.Logger2;

import toast.ToastUtils;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.TorvedorDialogBase;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.UIFragment;

import image.view.WebImageProxyView;

import java.util.List;
import java.util.Random;

/**
 * Every view field is cast to RelativeLayout.LayoutParams in the relayout methods, so these views
 * must sit directly in a RelativeLayout or those casts throw ClassCastException.
 */
public class LikeBarPresenter extends Presenter<UIFragment> implements Skinnable {
    private final GiftPraiseCustomView mGiftPraiseView;
    private final View mLocationView;
    private final View mGameView;
    private final View mGameBoxLayout;
    private final View mFlickerView;
    private final View mRouletteView;
    private final View mRollDiceView;
    private final View mHorseView;
    private final View mGameLayout;
    private final DaodaoLikeView mLikeView;
    private final RedPacketView mRedPacketView;
    private final PraiseCritView mPraiseCritView;
    private final ImageView mGuideTipsView;

    /**
     * Created lazily by playPraiseCrit on the first crit and reused after that, so later crits go
     * through the same queue bound to mPraiseCritView.
     */
    private PraiseCritQueue mPraiseCritQueue;

    /**
     * All views must be found before setupLikeView runs, because it uses mLikeView, mRedPacketView
     * and mGuideTipsView right away.
     */
    public LikeBarPresenter(UIFragment fragment) {
        super(fragment);
        mGiftPraiseView = (GiftPraiseCustomView) findViewById(R.id.giftPraise_Layout);
        mLocationView = findViewById(R.id.like_location_view);
        mGameView = findViewById(R.id.chat_room_game_view);
        mGameBoxLayout = findViewById(R.id.rl_gamebox);
        mFlickerView = findViewById(R.id.chat_room_flicker);
        mRouletteView = findViewById(R.id.roulette);
        mRollDiceView = findViewById(R.id.roll_dice);
        mHorseView = findViewById(R.id.horse);
        mGameLayout = findViewById(R.id.game_layout);
        mLikeView = (DaodaoLikeView) findViewById(R.id.chat_room_like_view);
        mRedPacketView = (RedPacketView) findViewById(R.id.chat_room_red_packet);
        mPraiseCritView = (PraiseCritView) findViewById(R.id.chat_room_praise_crit);
        mGuideTipsView = (ImageView) findViewById(R.id.like_guide_tips_iv);
        setupLikeView();
    }

    /**
     * Sets the like view's interval and countdown from RoomUIManager, then installs the click
     * logic. A countdown of zero or less sends a praise; a positive countdown only explains the
     * wait.
     */
    private void setupLikeView() {
        // Runs first so the red packet is shown or hidden before the like view is configured. The
        // same method is reused for the refresh message.
        refreshRedPacket();
        mLikeView.setLikeInterval(RoomUIManager.getLikeInterval());
        mLikeView.setProgress(RoomUIManager.getLikeCountdown());
        // The listener is built with an argument of 2000; the like and red-packet clicks both use
        // this value.
        mLikeView.setOnClickListener(new OnSingleClickListener(2000) {
            @Override
            public void onSingleClick(View v) {
                // Any tap on the like view dismisses the guide tip, whether or not the praise is
                // sent.
                mGuideTipsView.setVisibility(View.GONE);
                if (RoomUIManager.getLikeCountdown() <= 0) {
                    // Only the room owner, with the praise model open, sets the owner tip flag,
                    // and only the first time. Later taps skip this because the flag is already
                    // true.
                    if (MasterManager.getMasterId() == ChatRoomManager.getRoom().getOwnerId() && RoomUIManager.getPraiseModel().isOpen() && !UserSettings.isRoomOwnerThumbUpFlowerTips()) {
                        UserSettings.setRoomOwnerThumbUpFlowerTips(true);
                    }

                    // The fade-out plays before the request is sent. The view's progress is later
                    // driven by the progress message, not by this click.
                    mLikeView.playFadeOut();
                    ChatRoomRequest.chatroomPraise();
                } else {
                    // The countdown is in whole seconds split into minutes and seconds; for
                    // example 125 gives minute 2 and second 5 in the tip text.
                    int minute = RoomUIManager.getLikeCountdown() / 60;
                    int second = RoomUIManager.getLikeCountdown() % 60;
                    String tips;
                    if (RoomUIManager.getPraiseModel().isOpen()) {
                        tips = AppContext.getApplication().getString(R.string.chat_room_like_interval_tips_open, minute, second);
                    } else {
                        // With the praise model closed, the thumb-up dialog is tried as well as
                        // the toast. It only appears while GiftPraiseManager thanks are enabled.
                        showThumbUpDialog();
                        tips = AppContext.getApplication().getString(R.string.chat_room_like_interval_tips_new_close, minute, second);
                    }
                    showToast(tips);
                }
            }
        });

        setupGuideTips();
    }

    /**
     * The guide tip is visible only while GameRoomChecker allows joining a room. Tapping the tip
     * itself also hides it.
     */
    private void setupGuideTips() {
        if (GameRoomChecker.canJoinRoom()) {
            mGuideTipsView.setVisibility(View.VISIBLE);
            mGuideTipsView.setOnClickListener(this::hideGuideTips);
        } else {
            mGuideTipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        return handlerList.bind(40120394, msg -> onSoarStateMessage(msg))
                .bind(40120061, msg -> onProgressMessage(msg))
                .bind(40120298, msg -> onRedPacketTimeMessage(msg))
                .bind(40120299, msg -> onRedPacketGainMessage(msg))
                .bind(40120305, msg -> onBeckonGiftMessage(msg))
                .bind(40120306, msg -> onRedPacketRefresh(msg))
                .bind(40120267, msg -> refreshLikeState(msg))
                .bind(40120382, msg -> showPraiseCrit(msg))
                .bind(40120062, msg -> updateLikeCount(msg))
                .bind(40120056, msg -> onThankWordMessage(msg))
                .getBindings();
    }

    /**
     * Refreshes the like view. In rooms that pass isRoomTypeZeroOrFour, it also moves the location
     * view and topic width depending on whether video or screen sharing is active.
     */
    private void refreshLikeState(Message msg) {
        mLikeView.refreshView();
        if (ChatRoomManager.isRoomTypeZeroOrFour()) {
            boolean isVideoOrScreening = VideoManager.isVideoActive() || ScreenShareManager.isSharingActive();
            // Goes through getSubPresenter instead of calling setLikeLocation on this instance.
            // The RoomTopicPanel lookup below is null-checked, but this one is not.
            getSubPresenter(LikeBarPresenter.class).setLikeLocation(isVideoOrScreening);
            if (getSubPresenter(RoomTopicPanel.class) != null) {
                getSubPresenter(RoomTopicPanel.class).setTopicMaxWidth(isVideoOrScreening);
            }
        }
    }

    /**
     * arg1 carries the praise type and arg2 the magnification, passed unchanged to the crit queue.
     */
    private void showPraiseCrit(Message msg) {
        playPraiseCrit(msg.arg1, msg.arg2);
    }

    /**
     * arg1 is the user who praised. The fly count comes from ChatRoomManager's delta of the
     * current like number, not from the message.
     */
    private void updateLikeCount(Message msg) {
        int praiseUserId = msg.arg1;
        int count = ChatRoomManager.computePraiseDelta(ChatRoomManager.getLikeNum());
        boolean gameRoom = GameRoomJoiner.getJoinInProgress();
        // While a game-room join is in progress, only the current user's own praise animates;
        // praises from others are dropped.
        if (gameRoom && praiseUserId != MasterManager.getMasterId()) {
            return;
        }
        // A pet id with a positive count gets one fly animation tied to that id. Any other case,
        // including a count of zero or less, goes to addFlyAnimations with the raw count.
        if (count > 0 && PetInfoCache.isPetId(praiseUserId)) {
            mLikeView.setFlyAnimation(count, praiseUserId);
        } else {
            mLikeView.addFlyAnimations(count);
        }
    }

    /**
     * Nothing shows unless the praise level is valid. When GiftPraiseManager is enabled the thank
     * word always shows. Otherwise it shows only when rollThankChance succeeds, so once
     * showThankWord has cleared the flag, later messages depend on the roll.
     */
    private void onThankWordMessage(Message msg) {
        if (GiftPraiseManager.getPraisePower().isValidPraiseLevel()) {
            if (GiftPraiseManager.isEnabled()) {
                showThankWord();
            } else {
                boolean fits = rollThankChance();
                if (fits) {
                    showThankWord();
                }
            }
        }
    }

    private void hideGuideTips(View view) {
        mGuideTipsView.setVisibility(View.GONE);
    }

    /**
     * End action of the right-hand slide-out. It hides the banner and puts translation back to 0,
     * so the next slide-in starts from a known offset.
     */
    private void hideGiftPraise() {
        mGiftPraiseView.setVisibility(View.GONE);
        mGiftPraiseView.setTranslationX(0);
    }

    /**
     * Slides the banner out past its own width plus 28 dp over 300 ms. For example, a 300 px wide
     * banner on a screen where 28 dp is 84 px ends at translationX 384 px before it is hidden.
     */
    private void hideGiftPraiseRight() {
        mGiftPraiseView.animate()
                .translationX(mGiftPraiseView.getWidth() + ViewHelper.dp2px(28.0F))
                .setDuration(300)
                .withEndAction(this::hideGiftPraise)
                .start();
    }

    /**
     * A Handler built with no arguments posts to the current thread's Looper. The 2000 ms delay is
     * how long the banner stays in view after it slides in.
     */
    private void scheduleHideGiftPraise() {
        new Handler().postDelayed(this::hideGiftPraiseRight, 2000);
    }

    /**
     * Same reset as hideGiftPraise, used as the end action of the left-hand slide-out.
     */
    private void hideGiftPraiseLeft() {
        mGiftPraiseView.setVisibility(View.GONE);
        mGiftPraiseView.setTranslationX(0);
    }

    /**
     * Mirror of hideGiftPraiseRight: it moves to the negative of width plus 28 dp, so the banner
     * leaves toward the start side in right-to-left layouts.
     */
    private void slideOutGiftPraiseLeft() {
        mGiftPraiseView.animate()
                .translationX(-(mGiftPraiseView.getWidth() + ViewHelper.dp2px(28.0F)))
                .setDuration(300)
                .withEndAction(this::hideGiftPraiseLeft)
                .start();
    }

    private void scheduleHideGiftPraiseLeft() {
        new Handler().postDelayed(this::slideOutGiftPraiseLeft, 2000);
    }

    /**
     * A missing crit view makes this a no-op. The queue is only created once the view is known to
     * exist, and the trailing true is passed on every call.
     */
    private void playPraiseCrit(int praiseType, int magnification) {
        if (mPraiseCritView == null) {
            return;
        }
        if (mPraiseCritQueue == null) {
            mPraiseCritQueue = new PraiseCritQueue(mPraiseCritView);
        }
        mPraiseCritQueue.startCrit(praiseType, magnification, true);
    }

    /**
     * Anchors a view under the header at the parent's end, clears the ALIGN_END and ALIGN_BOTTOM
     * rules and the bottom margin, and converts every dp argument through toPx.
     */
    private void layoutHeaderAnchor(RelativeLayout.LayoutParams params, int rightDp, int topDp, int sizeDp, int heightDp, boolean goneBottom) {
        params.addRule(RelativeLayout.BELOW, R.id.chat_room_header);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.removeRule(RelativeLayout.ALIGN_END);
        params.removeRule(RelativeLayout.ALIGN_BOTTOM);
        params.bottomMargin = 0;
        params.setMarginEnd(toPx(rightDp));
        params.topMargin = toPx(topDp);
        params.width = toPx(sizeDp);
        params.height = toPx(heightDp);
    }

    /**
     * Places the game box beside the location view at the bottom. The end margin grows with the
     * entries that are visible: 134 dp when both the game view and game layout are visible, 76
     * with only the game view, 84 with only the game layout, and 20 with neither.
     */
    private void layoutLocationAnchor(RelativeLayout.LayoutParams params) {
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.like_location_view);
        params.addRule(RelativeLayout.START_OF, R.id.like_location_view);
        params.removeRule(RelativeLayout.END_OF);
        params.removeRule(RelativeLayout.BELOW);
        params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        params.setMarginStart(0);
        params.bottomMargin = 0;
        // The game view and game layout are checked together first, so the both-visible case wins
        // over either single case.
        if (mGameView.getVisibility() == View.VISIBLE && mGameLayout.getVisibility() == View.VISIBLE) {
            params.setMarginEnd(toPx(134));
        } else if (mGameView.getVisibility() == View.VISIBLE) {
            params.setMarginEnd(toPx(76));
        } else if (mGameLayout.getVisibility() == View.VISIBLE) {
            params.setMarginEnd(toPx(84));
        } else {
            params.setMarginEnd(toPx(20));
        }
        params.width = toPx(36);
        params.height = toPx(36);
    }

    /**
     * Top-left placement of the game box in the portrait arrangement: 153 dp below the header, 10
     * dp from the start, at a fixed 36 dp square.
     */
    private void layoutHeaderLeft(RelativeLayout.LayoutParams params) {
        params.addRule(RelativeLayout.BELOW, R.id.chat_room_header);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        params.removeRule(RelativeLayout.START_OF);
        params.removeRule(RelativeLayout.ALIGN_BOTTOM);
        params.setMarginStart(toPx(10));
        params.setMarginEnd(0);
        params.topMargin = toPx(153);
        params.width = toPx(36);
        params.height = toPx(36);
    }

    /**
     * Places the game layout at 44 dp square beside the location view, with a negative bottom
     * margin of 6 dp. The end margin is 70 dp when any of the game, roulette, horse or roll-dice
     * entries is visible, otherwise 20 dp.
     */
    private void layoutBottomAnchor(RelativeLayout.LayoutParams params) {
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.like_location_view);
        params.addRule(RelativeLayout.START_OF, R.id.like_location_view);
        params.removeRule(RelativeLayout.END_OF);
        params.removeRule(RelativeLayout.BELOW);
        params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        params.setMarginStart(0);
        params.bottomMargin = toPx(-6);
        if (mGameView.getVisibility() == View.VISIBLE || mRouletteView.getVisibility() == View.VISIBLE
                || mHorseView.getVisibility() == View.VISIBLE || mRollDiceView.getVisibility() == View.VISIBLE) {
            params.setMarginEnd(toPx(70));
        } else {
            params.setMarginEnd(toPx(20));
        }
        params.width = toPx(44);
        params.height = toPx(44);
    }

    /**
     * The start margin is 60 dp when the game box is visible, so the game layout sits after it;
     * otherwise 10 dp. The top margin is 140 dp, just above the 143 and 153 dp used by the other
     * header-left helpers.
     */
    private void layoutHeaderLeftGame(RelativeLayout.LayoutParams params) {
        params.addRule(RelativeLayout.BELOW, R.id.chat_room_header);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        params.removeRule(RelativeLayout.START_OF);
        params.removeRule(RelativeLayout.ALIGN_BOTTOM);
        params.setMarginStart(toPx(mGameBoxLayout.getVisibility() == View.VISIBLE ? 60 : 10));
        params.setMarginEnd(0);
        params.bottomMargin = 0;
        params.topMargin = toPx(140);
        params.width = toPx(44);
        params.height = toPx(44);
    }

    /**
     * Places one game entry 19 dp from the location view's start edge, aligned to its bottom, at
     * 36 dp square.
     */
    private void layoutBelowLike(RelativeLayout.LayoutParams params) {
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.like_location_view);
        params.addRule(RelativeLayout.START_OF, R.id.like_location_view);
        params.removeRule(RelativeLayout.END_OF);
        params.removeRule(RelativeLayout.BELOW);
        params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        params.setMarginStart(0);
        params.bottomMargin = 0;
        params.setMarginEnd(toPx(19));
        params.width = toPx(36);
        params.height = toPx(36);
    }

    /**
     * Uses getGameBoxOffset for the start margin, so the entry moves right as the game layout and
     * game box become visible. For example, both visible gives 100 dp, and only the game layout
     * gives 60 dp.
     */
    private void layoutHeaderLeftOffset(RelativeLayout.LayoutParams params) {
        params.addRule(RelativeLayout.BELOW, R.id.chat_room_header);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        params.removeRule(RelativeLayout.START_OF);
        params.removeRule(RelativeLayout.ALIGN_BOTTOM);
        params.setMarginStart(toPx(getGameBoxOffset()));
        params.setMarginEnd(0);
        params.topMargin = toPx(143);
        params.width = toPx(36);
        params.height = toPx(36);
    }

    /**
     * An anchor of 0 in addRule clears that rule, which is how ALIGN_PARENT_START and BELOW are
     * removed here. The view is then aligned to both horizontal edges of the like view, above the
     * danmaku input.
     */
    private void layoutLikeAboveInput(RelativeLayout.LayoutParams params) {
        params.addRule(RelativeLayout.ABOVE, R.id.danmaku_input_box);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.ALIGN_PARENT_START, 0);
        params.addRule(RelativeLayout.BELOW, 0);
        params.addRule(RelativeLayout.ALIGN_START, R.id.chat_room_like_view);
        params.addRule(RelativeLayout.ALIGN_END, R.id.chat_room_like_view);
        params.topMargin = 0;
        params.bottomMargin = toPx(5);
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Moves the flicker under the header at 48 dp and puts the location view above the input. The
     * game entries and the two game containers are then placed relative to the location view.
     */
    private void layoutLandscape(RelativeLayout.LayoutParams flickerParams, RelativeLayout.LayoutParams locationParams,
                                 RelativeLayout.LayoutParams gameParams, RelativeLayout.LayoutParams rouletteParams,
                                 RelativeLayout.LayoutParams rollDiceParams, RelativeLayout.LayoutParams horseParams,
                                 RelativeLayout.LayoutParams gameBoxParams, RelativeLayout.LayoutParams gameLayoutParams) {
        layoutHeaderAnchor(flickerParams, 50, -4, 48, 48, false);
        layoutLikeAboveInput(locationParams);

        // Only the first visible game entry is moved next to the like location
        if (mGameView.getVisibility() == View.VISIBLE) {
            layoutBelowLike(gameParams);
        } else if (mRouletteView.getVisibility() == View.VISIBLE) {
            layoutBelowLike(rouletteParams);
        } else if (mRollDiceView.getVisibility() == View.VISIBLE) {
            layoutBelowLike(rollDiceParams);
        } else if (mHorseView.getVisibility() == View.VISIBLE) {
            layoutBelowLike(horseParams);
        }

        // The game box and game layout are positioned independently, so both can move in the same
        // pass.
        if (mGameBoxLayout.getVisibility() == View.VISIBLE) {
            layoutLocationAnchor(gameBoxParams);
        }
        if (mGameLayout.getVisibility() == View.VISIBLE) {
            layoutBottomAnchor(gameLayoutParams);
        }
    }

    /**
     * Header-anchored arrangement: the flicker is at 40 dp, and the first visible game entry, the
     * game box and the game layout are stacked at the top start under the header. The location
     * view's params are not changed here.
     */
    private void layoutPortrait(RelativeLayout.LayoutParams flickerParams, RelativeLayout.LayoutParams gameParams,
                                RelativeLayout.LayoutParams rouletteParams, RelativeLayout.LayoutParams rollDiceParams,
                                RelativeLayout.LayoutParams horseParams, RelativeLayout.LayoutParams gameBoxParams,
                                RelativeLayout.LayoutParams gameLayoutParams) {
        layoutHeaderAnchor(flickerParams, 50, 0, 40, 40, true);

        if (mGameView.getVisibility() == View.VISIBLE) {
            layoutHeaderLeftOffset(gameParams);
        } else if (mRouletteView.getVisibility() == View.VISIBLE) {
            layoutHeaderLeftOffset(rouletteParams);
        } else if (mRollDiceView.getVisibility() == View.VISIBLE) {
            layoutHeaderLeftOffset(rollDiceParams);
        } else if (mHorseView.getVisibility() == View.VISIBLE) {
            layoutHeaderLeftOffset(horseParams);
        }

        if (mGameBoxLayout.getVisibility() == View.VISIBLE) {
            layoutHeaderLeft(gameBoxParams);
        }
        if (mGameLayout.getVisibility() == View.VISIBLE) {
            layoutHeaderLeftGame(gameLayoutParams);
        }
    }

    /**
     * arg1 is the product id and arg2 the count. The red packet is hidden before the dialog opens,
     * and it appears again only through refreshRedPacket.
     */
    private void showGiftBeckonDialog(int productId, int count) {
        mRedPacketView.setVisibility(View.GONE);
        GiftCache.getGiftBean(productId);
        TorvedorDialogBase dialog = new TorvedorDialogBase(getContainer().getContext());
        dialog.setContentView(R.layout.pop_sign_in);
        View contentView = dialog.getView();

        TextView giftNameView = contentView.findViewById(R.id.packet_gift_name);
        giftNameView.setText(GiftCache.getProductName(productId));

        TextView countView = contentView.findViewById(R.id.packet_gift_count);
        countView.setText(" x " + count);

        WebImageProxyView iconView = contentView.findViewById(R.id.packet_gift_icon);
        // Loads the gift icon for this product with the "l" argument into the proxy view.
        ImageLoader2.getInstance().loadGiftImage(productId, "l", iconView);

        int ownerId = ChatRoomManager.getRoom().getOwnerId();
        String nickname = UserCardManager.getUserName4(ownerId);
        // The owner's name is shortened by cutUserName with a limit of 5 before it goes into the
        // string. The same shortened name is then highlighted inside the text in the given color.
        nickname = ParseIOSEmoji.cutUserName(nickname, 5);
        SpannableStringBuilder text = ParseIOSEmoji.getColorString(getContainer().getString(R.string.all_people_beckon_gift, nickname),
                nickname, 0xFFFF7C7C);
        TextView giftDescView = contentView.findViewById(R.id.pop_describe);
        giftDescView.setText(text);
        dialog.show();
    }

    /**
     * Shows the dialog only while thanks are enabled and clears the flag right after show(), so
     * repeated countdown taps open it at most once until something sets the flag again.
     */
    private void showThumbUpDialog() {
        if (GiftPraiseManager.isThanksEnabled()) {
            ThumbUpFlowerDialog.Builder builder = new ThumbUpFlowerDialog.Builder(getContainer().getContext());
            // The cancel button and the dialog's own cancel listener send the same empty message.
            // Both the button and a back-press therefore report the cancel in the same way.
            builder.setOnCancelListener((dialog, which) -> {
                MessageProxy.sendEmptyMessage(40120428);
                dialog.dismiss();
            });
            builder.setOnConfirmListener((dialog, which) -> {
                // Confirm only reports a statistic and dismisses; it sends no message.
                StatisticsReporter.report(319);
                dialog.dismiss();
            });
            Dialog dialog = builder.create2();
            // Back-press may cancel, which reaches the cancel listener below. Touches outside the
            // dialog do not dismiss it.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(dialog1 -> MessageProxy.sendEmptyMessage(40120428));
            dialog.show();
            GiftPraiseManager.setThanksEnabled(false);
        }
    }

    /**
     * Starts the banner just off its resting spot, one width to the right. It then slides to 28 dp
     * left of origin in 500 ms, and the end action starts the 2000 ms timer before the slide-out.
     */
    public void showGiftPraiseFromRight() {
        mGiftPraiseView.setVisibility(View.VISIBLE);
        mGiftPraiseView.setTranslationX(mGiftPraiseView.getWidth());
        mGiftPraiseView.animate()
                .translationX(-ViewHelper.dp2px(28.0F))
                .setDuration(500)
                .withEndAction(this::scheduleHideGiftPraise)
                .start();
    }

    /**
     * Mirror of the right-hand entry, used for right-to-left layouts. It starts one width to the
     * left and settles 28 dp right of origin.
     */
    public void showGiftPraiseFromLeft() {
        mGiftPraiseView.setVisibility(View.VISIBLE);
        mGiftPraiseView.setTranslationX(-mGiftPraiseView.getWidth());
        mGiftPraiseView.animate()
                .translationX(ViewHelper.dp2px(28.0F))
                .setDuration(500)
                .withEndAction(this::scheduleHideGiftPraiseLeft)
                .start();
    }

    /**
     * An empty thank word exits before any view change and leaves the enabled flag untouched. A
     * non-empty word fills the banner with the owner's avatar, slides it in from the side that
     * matches the layout direction, and then clears the flag.
     */
    private void showThankWord() {
        String thankWord = GiftPraiseManager.getPraisePower().getThankWord();
        if (TextUtils.isEmpty(thankWord)) {
            return;
        }
        mGiftPraiseView.setText(thankWord);
        mGiftPraiseView.setAvatar(ChatRoomManager.getRoom().getOwnerId());

        if (RtlUtils.isRTL()) {
            showGiftPraiseFromLeft();
        } else {
            showGiftPraiseFromRight();
        }

        GiftPraiseManager.setEnabled(false);
    }

    /**
     * The location and flicker params are always applied. Every other view's params are applied
     * only if it is visible, so hidden entries keep their old layout. setLayoutParams requests a
     * new layout for each view it touches.
     */
    private void applyLayoutParams(RelativeLayout.LayoutParams locationParams, RelativeLayout.LayoutParams gameParams,
                                   RelativeLayout.LayoutParams gameBoxParams, RelativeLayout.LayoutParams rollDiceParams,
                                   RelativeLayout.LayoutParams rouletteParams, RelativeLayout.LayoutParams horseParams,
                                   RelativeLayout.LayoutParams gameLayoutParams, RelativeLayout.LayoutParams flickerParams) {
        mLocationView.setLayoutParams(locationParams);
        mFlickerView.setLayoutParams(flickerParams);
        if (mGameView.getVisibility() == View.VISIBLE) {
            mGameView.setLayoutParams(gameParams);
        }

        if (mGameBoxLayout.getVisibility() == View.VISIBLE) {
            mGameBoxLayout.setLayoutParams(gameBoxParams);
        }
        if (mRollDiceView.getVisibility() == View.VISIBLE) {
            mRollDiceView.setLayoutParams(rollDiceParams);
        }
        if (mRouletteView.getVisibility() == View.VISIBLE) {
            mRouletteView.setLayoutParams(rouletteParams);
        }

        if (mHorseView.getVisibility() == View.VISIBLE) {
            mHorseView.setLayoutParams(horseParams);
        }

        if (mGameLayout.getVisibility() == View.VISIBLE) {
            mGameLayout.setLayoutParams(gameLayoutParams);
        }
    }

    /**
     * Start offset in dp for the portrait game entry. It is 100 when the game layout and game box
     * are both visible, 60 when only the game layout is, and 20 otherwise, including when only the
     * game box is visible.
     */
    private int getGameBoxOffset() {
        if (mGameLayout.getVisibility() == View.VISIBLE) {
            return mGameBoxLayout.getVisibility() == View.VISIBLE ? 100 : 60;
        }
        return 20;
    }

    /**
     * Converts dp to pixels with the container's context, so it is only valid while the fragment
     * has a context.
     */
    private int toPx(int dp) {
        return ViewHelper.dp2px(getContainer().getContext(), dp);
    }

    /**
     * Only a soar state of exactly 1 shows the gift praise part; any other value hides it. The fly
     * icon is refreshed in both cases.
     */
    private void onSoarStateMessage(Message msg) {
        if (GiftPraiseManager.getPraisePower().getSoarState() == 1) {
            mLikeView.setGiftPraiseVis(View.VISIBLE);
        } else {
            mLikeView.setGiftPraiseVis(View.GONE);
        }
        mLikeView.setPraiseFlyIcon();
    }

    /**
     * With no red-packet info the view is hidden. Otherwise its gainable flag and total duration
     * come from the info, and its current time is taken from the like countdown. The click
     * listener is installed again on every refresh.
     */
    private void refreshRedPacket() {
        RedPacketInfo redPacketInfo = RoomUIManager.getRedPacketInfo();
        if (redPacketInfo != null) {
            mRedPacketView.setVisibility(View.VISIBLE);
            mRedPacketView.setGainAble(RoomUIManager.getRedPacketInfo().isGainable());
            mRedPacketView.setTotalTime(redPacketInfo.getDuration());
            mRedPacketView.setCurrentTime(RoomUIManager.getLikeCountdown());
            mRedPacketView.setOnClickListener(new OnSingleClickListener(2000) {
                @Override
                public void onSingleClick(View v) {
                    // Reads the view's own gainable flag at click time, so it follows later
                    // updates from the gain message.
                    if (mRedPacketView.isGainAble()) {
                        ChatRoomRequest.receiveBeckonGift(ChatRoomManager.getRoom().getOwnerId());
                    } else {
                        ToastUtils.showResourceDefault(R.string.waiting_for_beckon_gift);
                    }
                }
            });
        } else {
            mRedPacketView.setVisibility(View.GONE);
        }
    }

    /**
     * arg1 is the new like progress and is passed to the like view unchanged.
     */
    private void onProgressMessage(Message msg) {
        mLikeView.setProgress(msg.arg1);
    }

    /**
     * arg1 is the red packet's current time; this only updates the view and does not recheck the
     * info.
     */
    private void onRedPacketTimeMessage(Message msg) {
        mRedPacketView.setCurrentTime(msg.arg1);
    }

    private void onRedPacketGainMessage(Message msg) {
        // Reads the info twice and treats a missing packet as not gainable, so a packet removed
        // between messages cannot leave the view gainable.
        mRedPacketView.setGainAble(RoomUIManager.getRedPacketInfo() != null && RoomUIManager.getRedPacketInfo().isGainable());
    }

    private void onBeckonGiftMessage(Message msg) {
        showGiftBeckonDialog(msg.arg1, msg.arg2);
    }

    private void onRedPacketRefresh(Message msg) {
        refreshRedPacket();
    }

    /**
     * Scene rooms get a freshly built SkinConfig instead of the room's, so the like view ignores
     * the room skin there.
     */
    @Override
    public void applySkin(SkinConfig skinConfig) {
        if (ChatRoomManager.isSceneRoom()) {
            mLikeView.applySkin(new SkinConfig());
        } else {
            mLikeView.applySkin(skinConfig);
        }
    }

    /**
     * Changes the like view's existing params in place. Compact means 50 dp high above the danmaku
     * input with a 5 dp margin; otherwise 130 dp high above the seat layout with no margin. Both
     * branches clear ALIGN_BOTTOM.
     */
    public void setLikeViewCompact(boolean compact) {
        if (compact) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLikeView.getLayoutParams();
            params.height = ViewHelper.dp2px(50.0F);
            params.addRule(RelativeLayout.ABOVE, R.id.danmaku_input_box);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.bottomMargin = ViewHelper.dp2px(5.0F);
            params.removeRule(RelativeLayout.ALIGN_BOTTOM);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLikeView.getLayoutParams();
            params.height = ViewHelper.dp2px(130.0F);
            params.addRule(RelativeLayout.ABOVE, R.id.music_room_seat_layout);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.bottomMargin = 0;
            params.removeRule(RelativeLayout.ALIGN_BOTTOM);
        }
    }

    /**
     * Reads the current params of all eight views, lets one arrangement change them, then applies
     * them in a single pass. When the flag is true the header-anchored layoutPortrait is used, and
     * when false layoutLandscape is used.
     */
    public void relayoutForMode(boolean isLandscape) {
        RelativeLayout.LayoutParams locationParams = (RelativeLayout.LayoutParams) mLocationView.getLayoutParams();
        RelativeLayout.LayoutParams gameParams = (RelativeLayout.LayoutParams) mGameView.getLayoutParams();
        RelativeLayout.LayoutParams gameBoxParams = (RelativeLayout.LayoutParams) mGameBoxLayout.getLayoutParams();
        RelativeLayout.LayoutParams horseParams = (RelativeLayout.LayoutParams) mHorseView.getLayoutParams();
        RelativeLayout.LayoutParams rouletteParams = (RelativeLayout.LayoutParams) mRouletteView.getLayoutParams();
        RelativeLayout.LayoutParams rollDiceParams = (RelativeLayout.LayoutParams) mRollDiceView.getLayoutParams();
        RelativeLayout.LayoutParams flickerParams = (RelativeLayout.LayoutParams) mFlickerView.getLayoutParams();
        RelativeLayout.LayoutParams gameLayoutParams = (RelativeLayout.LayoutParams) mGameLayout.getLayoutParams();

        if (isLandscape) {
            layoutPortrait(flickerParams, gameParams, rouletteParams, rollDiceParams, horseParams, gameBoxParams, gameLayoutParams);
        } else {
            layoutLandscape(flickerParams, locationParams, gameParams, rouletteParams, rollDiceParams, horseParams, gameBoxParams, gameLayoutParams);
        }
        applyLayoutParams(locationParams, gameParams, gameBoxParams, rollDiceParams, rouletteParams, horseParams, gameLayoutParams, flickerParams);
    }

    /**
     * Builds new WRAP_CONTENT params each time, so any earlier rules on the like view, including
     * those from setLikeViewCompact, are dropped. The header-anchored branch needs both the flag
     * and no game-room join in progress.
     */
    public void setLikeViewPosition(boolean isZenlaRio) {
        if (isZenlaRio && !GameRoomJoiner.getJoinInProgress()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.chat_room_header);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            // A negative top margin of 50 dp pulls the like view up to overlap the bottom of the
            // header.
            params.topMargin = ViewHelper.dp2px(getContainer().getContext(), -50.0F);
            mLikeView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, R.id.danmaku_input_box);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.bottomMargin = ViewHelper.dp2px(getContainer().getContext(), 5.0F);
            mLikeView.setLayoutParams(params);
        }
    }

    /**
     * Returns early if the location view is missing. In a room where isZenlaRio is true, the whole
     * game-entry relayout is delegated to relayoutForMode with the same flag. Otherwise only the
     * location view is replaced with new params.
     */
    public void setLikeLocation(boolean isVideoOrScreening) {
        if (mLocationView == null) {
            return;
        }
        if (ChatRoomManager.isZenlaRio()) {
            relayoutForMode(isVideoOrScreening);
            return;
        }
        if (isVideoOrScreening) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, R.id.danmaku_input_box);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            // During video or screen sharing the location view is lifted 260 dp above the input
            // with a width of 0.
            params.bottomMargin = ViewHelper.dp2px(getContainer().getContext(), 260.0F);
            params.height = ViewHelper.dp2px(getContainer().getContext(), 32.0F);
            params.width = 0;
            mLocationView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, R.id.danmaku_input_box);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            // Without video, the location view takes the like view's horizontal span, because it
            // is aligned to both of its edges.
            params.addRule(RelativeLayout.ALIGN_END, R.id.chat_room_like_view);
            params.addRule(RelativeLayout.ALIGN_START, R.id.chat_room_like_view);
            params.bottomMargin = ViewHelper.dp2px(getContainer().getContext(), 5.0F);
            params.height = ViewHelper.dp2px(getContainer().getContext(), 32.0F);
            mLocationView.setLayoutParams(params);
        }
    }

    // The chance in percent comes from the config, "20" by default
    public static boolean rollThankChance() {
        try {
            String temp = ConfigManager2.getString(ConfigManager2.PRASE_THANK_FULL_PROBABILITY, "20");
            int chancePercent = Integer.parseInt(temp);
            Random rnd = new Random();
            int ran = rnd.nextInt(100);
            return ran < chancePercent;
        } catch (Exception e) {
            Logger2.error("is20PercentChance error");
            return false;
        }
    }
}
