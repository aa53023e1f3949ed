/*
 * Drives the music room's bottom input and interaction layer. It builds the danmaku input box,
 * cross-room match list, spread-command tips, gift bulletins and the "send flower" button. The
 * constructor finds the views and wires keyboard, touch and send listeners. It then fills the
 * cross-room list and hooks up the function bar, and message IDs bound in collectSubPresenters
 * call the on* handlers. Flower sending keeps shared state across clicks: pendingFlowerGift
 * batches clicks into one gift whose count grows, and flowerAnimator pulses a glow behind the
 * button until a delayed cancel stops it. clearMessageHandler cancels that animator and
 * unregisters the bulletin groups registered at setup.
 */
package chatroom.gift.anim;

import chatroom.gift.anim2.FunMusicSeatPresenter;

import toast.ToastUtils;

import app.game.GameRoomManager;

import gift2.GiftCache;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.BaseRoomFrameworkActivity;
import chatroom.core.BaseRoomUI;
import chatroom.core.adapter.CrossRoomMatchTextAdapter;
import chatroom.core.model.GiftMessageBulletinBO;
import chatroom.core.widget.AllRoomMsgConfirmDialog;
import chatroom.core.widget.DanmakuInputBox;
import chatroom.core.widget.GiftMessageBulletinAnimGroupLayout;
import chatroom.core.widget.PeriscopeLayout;
import chatroom.funroom.music.FunZenlaRioUI;
import chatroom.zenlario.ZenlaRioUI;
import chatroom.skin.model.SkinConfig;

import chatroom.daodao2.DaoDaoManager;
import app.room.ui.RoomDanmakuUI;

import app.analytics.UserCardManager;
import app.chat.MessageBuilder;
import app.chat.message.MessageUtils;
import app.chatroom.room.GiftBulletinManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomToolProvider;
import app.chatroom.room.RoomManagerHub;
import app.context.AppContext;
import app.playlist.PlaylistManager;
import app.prefs.UserSettings;
import app.request.GiftRequests;
import app.skin.Skinnable;
import app.spans.TextTagSpan;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.danmaku.DanmakuPlugin;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.transitionseverywhere.utils.IntProperty;

import common.ui.Presenter;
import common.ui.MessageHandlerList;
import common.widget.inputbox.RelativeInputSmoothSwitchRoot;

import gift.model.GiftConstants;
import gift.model.GiftProduct;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import message.model.AltData;
import message.model.DaoDaoMessage;

/**
 * 播放房功能类
 *
 */
public class ZenlaRioFunctionPresenter extends Presenter<BaseRoomUI> implements DanmakuInputBox.OnSendListener, View.OnTouchListener, Skinnable {
    /**
     * Owned by this presenter; most handlers below only forward to it or its function bar.
     */
    private DanmakuInputBox danmakuInputBox;
    private RelativeLayout spreadTipsLayout;
    private TextView spreadTipsText;
    private GiftMessageBulletinAnimGroupLayout publicBulletinLayout, myBulletinLayout;
    private WebImageProxyView groundGlassImage;

    private PeriscopeLayout periscopeLayout;
    private RelativeInputSmoothSwitchRoot inputSwitchRoot;

    /**
     * Loaded from UserSettings; while true, the next flower click only shows an explanation dialog
     * and switches the flag off for good.
     */
    private boolean flowerModeEnabled = false;
    /**
     * The batch being sent: reused and incremented for clicks less than 3000 ms apart, replaced
     * after a longer gap.
     */
    private GiftMessageBulletinBO pendingFlowerGift;
    /**
     * Non-null only while the glow pulse runs; its end listener sets it and flowerAlphaProperty
     * back to null.
     */
    private ValueAnimator flowerAnimator;
    private IntProperty flowerAlphaProperty;

    public ZenlaRioFunctionPresenter(BaseRoomUI container) {
        super(container);

        inputSwitchRoot = findViewById(R.id.chat_room_root_layout);

        danmakuInputBox = findViewById(R.id.danmaku_input_box);
        // danmakuInputBox has to be found before it is handed to the switch root.
        inputSwitchRoot.setInputBox(danmakuInputBox);

        spreadTipsLayout = findViewById(R.id.daodao_spread_command_tips_layout);
        spreadTipsText = findViewById(R.id.daodao_spread_command_tips);
        spreadTipsLayout.setOnClickListener(ZenlaRioFunctionPresenter.this::onViewClicked);
        groundGlassImage = findViewById(R.id.music_room_ground_glass_img);

        // The keyboard callbacks make the seat layouts of ZenlaRioSeatHandler and
        // FunMusicSeatPresenter visible on show and GONE on hide. Each is skipped when that
        // sub-presenter or its seat view is absent.
        danmakuInputBox.setOnKeyBoardShowListener(new DanmakuInputBox.OnKeyboardShowListener() {
            @Override
            public void onKeyboardShow() {//键盘展开;
                ZenlaRioSeatHandler roomSeatHandler = getSubPresenter(ZenlaRioSeatHandler.class);
                if (roomSeatHandler != null && roomSeatHandler.getSeatLayout() != null) {
                    roomSeatHandler.getSeatLayout().setVisibility(View.VISIBLE);
                }
                FunMusicSeatPresenter object = getSubPresenter(FunMusicSeatPresenter.class);
                if (object != null && object.getSeatContainer() != null) {
                    object.getSeatContainer().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onKeyboardHide() {//键盘隐藏;
                ZenlaRioSeatHandler roomSeatHandler = getSubPresenter(ZenlaRioSeatHandler.class);
                if (roomSeatHandler != null && roomSeatHandler.getSeatLayout() != null) {
                    roomSeatHandler.getSeatLayout().setVisibility(View.GONE);
                }
                FunMusicSeatPresenter object = getSubPresenter(FunMusicSeatPresenter.class);
                if (object != null && object.getSeatContainer() != null) {
                    object.getSeatContainer().setVisibility(View.GONE);
                }
            }
        });

        // Lets onTouch see taps anywhere in the room view, to dismiss spread tips.
        container.getView().setOnTouchListener(this);
        danmakuInputBox.getFunctionBar().updateButtonVisibility(RoomToolProvider.getViewIdsByFlags(ChatRoomManager.isOwnerId(MasterManager.getMasterId()), ChatRoomManager.isRoomManager(MasterManager.getMasterId())));
        initCrossRoomMatchList();

        // Runs after groundGlassImage is found, because the periscope layout anchors to it.
        initFunctionBarAndViews();
    }

    private CrossRoomMatchTextAdapter crossRoomMatchAdapter;

    /**
     * Does nothing until initCrossRoomMatchList has created the adapter. The queue is copied into
     * a new list so the adapter does not hold the manager's own list. The panel is flagged as
     * having content only when that copy is non-empty, and the list then scrolls to its last item.
     */
    private void refreshCrossRoomMatches() {
        if (crossRoomMatchAdapter == null) {
            return;
        }
        danmakuInputBox.setCrossRoomMatchEntryVisible(GameRoomManager.isGameStarted());
        List<DaoDaoMessage> crossMatchItems = new ArrayList<>(DaoDaoManager.getCrossRoomQueue());
        crossRoomMatchAdapter.setMessages(crossMatchItems);
        crossRoomMatchAdapter.notifyDataSetChanged();
        danmakuInputBox.updateCrossRoomMatchPanel(!crossMatchItems.isEmpty());
        if (!crossMatchItems.isEmpty()) {
            RecyclerView danmakuList = danmakuInputBox.getCrossRoomMatchListView();
            if (danmakuList != null) {
                danmakuList.scrollToPosition(crossMatchItems.size() - 1);
            }
        }
    }

    private void showSpendCoinDialog() {
        FragmentActivity activity = AppContext.getTopActivity();
        if (activity != null) {
            AlertDialogEx.Builder dialog = new AlertDialogEx.Builder(activity);
            dialog.setMessage(R.string.vst_string_click_gift_spend_coin_give_to_sharer);
            dialog.setPositiveButton(R.string.chat_room_i_see, (dialogInterface, which) -> dialogInterface.cancel());
            dialog.create().show();
        }
    }

    /**
     * Only builds an animator when none is running, so repeated clicks reuse the current pulse.
     * The glow background's alpha goes 0 to 255 and back, 500 ms each way, repeating until
     * cancelled. Android's cancel() also triggers onAnimationEnd, which removes the glow and
     * clears both fields.
     */
    private void startFlowerAnimation(final ImageView imageView) {
        if (flowerAnimator == null) {
            applyBlurBackground(imageView, 5);
            flowerAnimator = ObjectAnimator.ofInt(imageView, flowerAlphaProperty = new IntProperty() {
                @Override
                public void setValue(Object holder, int alpha) {
                    View view = (View) holder;
                    view.getBackground().getCurrent().setAlpha(alpha);
                }
            }, 0, 255);
            flowerAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    imageView.setBackgroundResource(0);
                    flowerAnimator = null;
                    flowerAlphaProperty = null;

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

            });
            flowerAnimator.setDuration(500L);
            flowerAnimator.setRepeatMode(ValueAnimator.REVERSE);
            flowerAnimator.setRepeatCount(ValueAnimator.INFINITE);
            flowerAnimator.start();
        }
    }

    /**
     * Draws the icon's alpha mask in #ff9090 through a blur of the given radius, giving a glow
     * shaped like the icon, and sets it as the view background. It expects the image drawable to
     * be a BitmapDrawable and sizes the glow bitmap from its intrinsic size.
     */
    private void applyBlurBackground(final ImageView imageView, float radius) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#ff9090"));
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        Bitmap glowBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(glowBitmap);
        paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(bitmap.extractAlpha(), 0.0f, 0.0f, paint);
        imageView.setBackground(new BitmapDrawable(AppContext.getApplication().getResources(), glowBitmap));
    }

    /**
     * Captures the animator as it is now, so a later restart is not affected by an old runnable.
     */
    private Runnable createCancelRunnable(final ValueAnimator animator) {
        return new Runnable() {
            @Override
            public void run() {
                if (animator != null) {
                    animator.cancel();
                }
            }
        };
    }

    private void initFunctionBarAndViews() {
        flowerModeEnabled = UserSettings.isZenlaRioSendFlower();
        danmakuInputBox.getFunctionBar().setMusicSendFlowerOnClickListener(ZenlaRioFunctionPresenter.this::onSendFlowerClick);

        danmakuInputBox.setOnSendListener(ZenlaRioFunctionPresenter.this);

        publicBulletinLayout = findViewById(R.id.public_bulletin);
        myBulletinLayout = findViewById(R.id.my_bulletin);
        periscopeLayout = findViewById(R.id.periscope_layout);
        periscopeLayout.setAnchorViews(danmakuInputBox.getFunctionBar().getSendFlower(), groundGlassImage);

        // Paired with unregisterGroups in clearMessageHandler.
        GiftBulletinManager.getInstance().registerGroups(publicBulletinLayout, myBulletinLayout);
    }

    /**
     * Without a list view no adapter is created, and refreshCrossRoomMatches then always returns
     * early.
     */
    private void initCrossRoomMatchList() {
        RecyclerView danmakuList = danmakuInputBox.getCrossRoomMatchListView();
        if (danmakuList == null) {
            return;
        }
        danmakuList.setLayoutManager(new LinearLayoutManager(getContainer().getActivity()));
        crossRoomMatchAdapter = new CrossRoomMatchTextAdapter();
        danmakuList.setAdapter(crossRoomMatchAdapter);
        refreshCrossRoomMatches();
    }

    /**
     * Sends product 1019 to the current music play ID, batching clicks. Clicks within 200 ms of
     * the previous accepted click are ignored. A click less than 3000 ms after it reuses
     * pendingFlowerGift; a longer gap starts a new one at count 0. Every accepted click increments
     * the count and sends the cumulative count. Example: clicks at 0, 1000 and 5000 ms give count
     * 1, then 2 on the same gift, then 1 on a new gift.
     */
    private void onSendFlowerClick(final View view) {
        if (flowerModeEnabled) {
            showSpendCoinDialog();
            flowerModeEnabled = false;
            UserSettings.setZenlaRioSendFlower(false);
            return;
        }
        GiftProduct flowerGift = GiftCache.getProduct(1019);
        if (flowerGift != null) {
            // Compares the user's coins to the price of a single flower, not to the batch total.
            if (MasterManager.getMaster().getTotalCoinCount() < flowerGift.getProductPrice()) {
                ToastUtils.showResourceDefault(R.string.vst_string_lack_of_gold_coins);
                return;
            }
            long now = System.currentTimeMillis();
            if (pendingFlowerGift != null && now - pendingFlowerGift.getReceivedTime() < 200L) {
                return;
            }
            if (pendingFlowerGift == null || now - pendingFlowerGift.getReceivedTime() > 3000L) {
                GiftMessageBulletinBO.Builder giftBuilder = new GiftMessageBulletinBO.Builder(now);
                giftBuilder.productID(1019).count(0)
                        .sendFromID(MasterManager.getMasterId()).sendToID(PlaylistManager.getCurrentPlayingMusic().getPlayId())
                        .receivedTime(now);
                pendingFlowerGift = giftBuilder.build();
            }
            // A recipient ID of zero or less drops the batch entirely; a self-target keeps it but
            // sends nothing.
            if (pendingFlowerGift.getSendToID() <= 0) {
                showToast(R.string.vst_string_chat_room_cannot_reward);
                pendingFlowerGift = null;
                return;
            }
            if (pendingFlowerGift.getSendToID() == MasterManager.getMasterId()) {
                showToast(R.string.vst_string_chat_room_reward_not_self);
                return;
            }
            // Refreshed on each accepted click, so the 200 ms and 3000 ms windows count from the
            // latest click, not the first.
            pendingFlowerGift.setReceivedTime(now);
            // The previous cancel runnable is removed and a new one posted 3000 ms ahead, so the
            // pulse stops 3 s after the last click.
            Object old = view.getTag(R.id.gift_send_flower_anim);
            if (old instanceof Runnable) {
                getHandler().removeCallbacks((Runnable) old);
            }
            startFlowerAnimation((ImageView) view);
            final Runnable runnable = createCancelRunnable(flowerAnimator);
            view.setTag(R.id.gift_send_flower_anim, runnable);
            getHandler().postDelayed(runnable, 3000L);
            pendingFlowerGift.setCount(pendingFlowerGift.getCount() + 1);

            GiftRequests.giveGiftWithProductCount(pendingFlowerGift.getID(), MasterManager.getMasterName(),
                    pendingFlowerGift.getSendToID(), UserCardManager.getUserName4(pendingFlowerGift.getSendToID()), 1019,
                    GiftConstants.GiveModule.FROM_MUSIC_ROOM, pendingFlowerGift.getCount(), pendingFlowerGift.getContent(), 1);
        }
    }

    private void onFunctionBarRefresh(Message msg) {
        danmakuInputBox.getFunctionBar().onLuckyDrawChanged();
    }

    private void onRoomManagerChanged(Message msg) {
        if (ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
            // The toast appears only when the current user is a room manager and the message
            // carries arg1 0 and arg2 1; the seat refresh below runs regardless.
            if (msg.arg1 == 0 && msg.arg2 == 1) {
                showToast(R.string.vst_string_chat_room_daodao_become_room_manager);
            }
        }

        if (getSubPresenter(ZenlaRioSeatHandler.class) != null) {
            if (getSubPresenter(ZenlaRioSeatHandler.class).getSeatLayout() != null) {
                getSubPresenter(ZenlaRioSeatHandler.class).getSeatLayout().refreshSeats();
            }
        }
        if (getSubPresenter(FunMusicSeatPresenter.class) != null) {
            if (getSubPresenter(FunMusicSeatPresenter.class).getSeatContainer() != null) {
                getSubPresenter(FunMusicSeatPresenter.class).getSeatContainer().refreshSeats();
            }
        }
    }


    private void onDanmakuRefresh(Message msg) { //更新弹幕信息;
        danmakuInputBox.updateBroadcastHint();
    }

    private void onCrossRoomMatchUpdate(Message msg) {
        refreshCrossRoomMatches();
    }

    private void onCrossRoomClear(Message msg) {
        clearDanmaku();
    }

    /**
     * Picks the danmaku view according to the concrete container type, then resyncs the input box
     * and function bar.
     */
    private void onZenlaRioSwitch(Message msg) {
        if (getContainer() instanceof ZenlaRioUI) {
            DanmakuPlugin.switchDanmakuTemp(((ZenlaRioUI) getContainer()).getSubPresenter(RoomDanmakuUI.class).getDanmakuView());
        }
        if (getContainer() instanceof FunZenlaRioUI) {
            DanmakuPlugin.switchDanmakuTemp(((FunZenlaRioUI) getContainer()).getSubPresenter(RoomDanmakuUI.class).getDanmakuView());
        }
        refreshMusicState();
    }

    /**
     * When the container does not stash the message, the function bar's hands-free control is
     * refreshed instead.
     */
    private void onStashedMessage(Message msg) {
        boolean handled = getContainer().stashMessage(msg, true);
        if (!handled) {
            refreshFunctionBarFlowers();
        }
    }

    private void onMusicPlayStateChanged(Message msg) {
        // arg1 of 0 cancels the running periscope animation; other values are ignored.
        if (msg.arg1 == 0) {
            periscopeLayout.cancelCurrentAnimator();
        }
    }

    private void showSpreadTips(String tips) {
        spreadTipsLayout.setVisibility(View.VISIBLE);
        spreadTipsText.setText(tips);
    }

    /**
     * Acts only on the main screen. A non-empty tip switches the box to danmaku input and shows
     * the tip after 1000 ms; an empty string hides the tip layout.
     */
    private void onSpreadCommandMessage(Message message) {
        boolean isMainScreen = ((BaseRoomFrameworkActivity) getContainer().getActivity()).isMainScreen();
        if (isMainScreen) {
            final String tips = (String) message.obj;
            if (!"".equals(tips)) {
                clearDanmaku();
                getHandler().postDelayed(() -> showSpreadTips(tips), 1000);
            } else {
                spreadTipsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tapping the tip copies its text into the input with the cursor at the end, then blanks the
     * tip so a second tap copies nothing.
     */
    private void onViewClicked(View view) {
        spreadTipsLayout.setVisibility(View.GONE);
        String tips = spreadTipsText.getText().toString();
        if (!"".equals(tips)) {
            //deliver command to current view
            danmakuInputBox.getEditText().setText(tips);
            danmakuInputBox.getEditText().setSelection(tips.length());
            spreadTipsText.setText("");
        }
    }

    private void onSpreadTipsCleared(Message message) {
        spreadTipsLayout.setVisibility(View.GONE);
        spreadTipsText.setText("");
    }

    private void onDanmakuListRefresh(Message message) {
        danmakuInputBox.notifyKeyboardShown();
    }

    public void hideSpreadTips() {
        danmakuInputBox.restoreRoomFunctionBar();
        spreadTipsLayout.setVisibility(View.GONE);
        spreadTipsText.setText("");
    }

    public void clearDanmaku() {
        danmakuInputBox.showDanmakuInput();
    }

    /**
     * Called after a danmaku view switch so the box state and the function bar's danmaku button
     * match the new view.
     */
    public void refreshMusicState() {
        danmakuInputBox.syncDanmakuState();
        danmakuInputBox.getFunctionBar().refreshDanmaku();
    }

    public void refreshFunctionBarFlowers() {
        danmakuInputBox.getFunctionBar().refreshHandsFree();
    }

    public void refreshFunctionBarState() {
        danmakuInputBox.getFunctionBar().updateButtonVisibility(RoomToolProvider.getViewIdsByFlags(ChatRoomManager.isOwnerId(MasterManager.getMasterId()), ChatRoomManager.isRoomManager(MasterManager.getMasterId())));
    }

    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        return messageHandlerList.bind(40124017, msg -> onFunctionBarRefresh(msg))
                .bind(40120223, msg -> onCrossRoomClear(msg))
                .bind(40120222, msg -> onZenlaRioSwitch(msg))
                .bind(40120046, msg -> onStashedMessage(msg))
                .bind(40120078, msg -> onMusicPlayStateChanged(msg))
                .bind(40120323, msg -> onSpreadCommandMessage(msg))
                .bind(40120321, msg -> onSpreadTipsCleared(msg))
                .bind(40120271, msg -> onDanmakuListRefresh(msg))
                .bind(40120297, msg -> onRoomManagerChanged(msg))
                .bind(40030067, msg -> onDanmakuRefresh(msg))
                .bind(40120376,
                        msg -> onCrossRoomMatchUpdate(msg)).getBindings();
    }

    /**
     * The emptiness check uses the text with line breaks removed and trimmed. The all-room path
     * clears the box and hands the untrimmed content to a confirm dialog. The local path returns
     * without sending when checkSendLimit returns true.
     */
    @Override
    public void onSend(CharSequence content, boolean isAllRoom) {
        String text = MessageUtils.removeLineBreaks(content.toString()).trim();
        if (TextUtils.isEmpty(text)) {
            showToast(R.string.message_toast_content_empty);
            return;
        }
        if (isAllRoom) {
            danmakuInputBox.getEditText().setText("");
            AllRoomMsgConfirmDialog dialog = AllRoomMsgConfirmDialog.Companion.newInstanceFromText(content);
            dialog.show(getContainer().getSupportFragmentManager(), "all_room_msg_confirm_dialog");
        } else {
            boolean legal = DaoDaoManager.checkSendLimit();
            if (legal) {
                return;
            }

            Editable editable = danmakuInputBox.getEditText().getText();

            // Spans with a non-zero ID become @-mentions. offset ends at the furthest end of any
            // span, including ID 0, so the body is the text after the last span. Example: "@Ann
            // hi" with a span over 0..4 gives offset 4 and body " hi"; line breaks are removed but
            // it is not trimmed.
            TextTagSpan[] spans = MessageUtils.getUserSpans(editable);
            AltData data = new AltData();
            int offset = 0;
            if (spans != null) {
                for (TextTagSpan span : spans) {
                    if (span.getSpanId() != 0) {
                        AltData.AltUser user = new AltData.AltUser();
                        user.userId = span.getSpanId();
                        user.userName = span.getText();
                        data.addAltUser(user);
                    }
                    int spanEnd = editable.getSpanEnd(span);
                    if (spanEnd > offset) {
                        offset = spanEnd;
                    }
                }
            }
            String msgContent = MessageUtils.removeLineBreaks(editable.subSequence(offset, editable.length()).toString());
            if (TextUtils.isEmpty(msgContent)) {
                ToastUtils.showResourceDefault(R.string.message_toast_content_empty);
                return;
            }
            // With mentions, only the body is deleted so the @-tags stay in the box for the next
            // message.
            if (offset > 0) {
                // 删除@成员部分
                editable.delete(offset, editable.length());
            } else {
                // 清空输入框
                danmakuInputBox.getEditText().setText("");
            }

            DaoDaoMessage msg = MessageBuilder.INSTANCE.buildTextWithDataMessage(msgContent, data);
            // Messages sent while game mode is active are marked with special type 1.
            if (danmakuInputBox.isGameModeActive()) {
                msg.setSpecialType(1);
            }
            DaoDaoManager.sendMessageWithCouple(msg);

        }
    }

    @Override
    public void applySkin(SkinConfig config) {//应用皮肤;
        // While a scene room is active, a fresh default SkinConfig is applied instead of the
        // room's skin.
        if (ChatRoomManager.isSceneRoomActive()) {
            danmakuInputBox.applySkin(new SkinConfig());
        } else {
            danmakuInputBox.applySkin(config);
        }
    }

    public DanmakuInputBox getDanmakuInputBox() {
        return danmakuInputBox;
    }

    /**
     * Only ACTION_DOWN outside the input box's visible rectangle hides the spread tips. Every path
     * returns false so the touch keeps propagating to other handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            if (danmakuInputBox.getGlobalVisibleRect(rect)) {
                if (!rect.contains((int) event.getX(), (int) event.getY())) {
                    hideSpreadTips();
                    return false;
                } else {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * The animator is cancelled before the bulletin groups are unregistered, so a running pulse
     * does not outlive the handler teardown.
     */
    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();
        if (flowerAnimator != null) {
            flowerAnimator.cancel();
            flowerAnimator = null;
        }
        GiftBulletinManager.getInstance().unregisterGroups(publicBulletinLayout, myBulletinLayout);
    }

}
