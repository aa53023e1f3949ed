/*
 * Bottom control bar of a voice chat room. It inflates its layout, binds the buttons, and routes
 * most clicks through onClick by view id to room managers, dialogs or posted messages. Room, seat
 * and queue state lives in the static ChatRoomManager, SeatOrderManager and RoomManagerHub
 * helpers. The bar only reads that state and repaints when outside code calls its refresh methods,
 * such as updateButtonVisibility or refreshSeatState. Attaching to a window starts the all-user
 * gift animation and the first-charge observer, and detaching stops both.
 */
package chatroom.core.widget;

import cn.velmeria.danmaku.DanmakuPlugin;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.SeatOrderManager;
import app.chatroom.manager.LuckyDrawManager;
import app.chatroom.skin.SkinImageBinder;
import app.context.AppContext;
import app.prefs.PrefsStore;
import app.prefs.UserSettings;
import app.request.ChatRoomRequest;
import app.skin.Skinnable;

import analytics2.StatisticsReporter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import api.web.chatroom.RoomTraceLog;

import chatroom.core.ChatRoomToolsDialog;
import chatroom.core.model.Room;
import chatroom.expression.ExpressionPopupWindow;
import chatroom.invite.InviteController;
import chatroom.invite.RoomInviteShare;
import chatroom.skin.model.SkinConfig;
import chatroom.skin.model.SkinConfigKt;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import common.audio.AudioSingletonProvider;
import common.ui.BaseActivity;

import gift.SendGiftDialog;
import gift.model.GiftConstants;
import gift.spreadgift.SpreadGiftSetUI;

import gift2.FirstChargeUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import client.ClientHolder;

import shop.model.FirstChargeStatus;

import toast.ToastUtils;

/**
 * Most buttons share this class's onClick. The hands-free, microphone and lucky draw icons have
 * their own throttled single-click listeners. Skinnable lets applySkin swap icons and colors from
 * a room skin.
 */
public class ChatRoomFunctionBar extends RelativeLayout implements View.OnClickListener, Skinnable {

    private TextView upSeatText;
    private TextView lineUpText;
    private TextView lineUpCountText;
    private ImageView handsFreeIcon;
    private ImageView microphoneIcon;
    private ConstraintLayout microphoneLayout;
    private ConstraintLayout upSeatLayout;
    private ImageView audioMixIcon;
    private ImageView entertainmentIcon;
    private ImageView sendFlowerIcon;
    private ImageView moreToolsIcon;
    private TextView danmakuText;
    private ImageView taskInviteIcon;
    private ImageView distributeGiftIcon;
    private ImageView luckyDrawIcon;
    private TextView luckyDrawNewText;
    /**
     * Created on the first entertainment click and reused afterwards. releaseExpressionPopup nulls
     * it, so the next click builds a fresh popup.
     */
    private ExpressionPopupWindow expressionPopup;
    /**
     * Supplied by outer code through setMusicSendFlowerOnClickListener. While it is null, the
     * send-flower click does nothing.
     */
    private View.OnClickListener musicSendFlowerListener;
    /**
     * SVGA animation started in onAttachedToWindow and stopped in onDetachedFromWindow.
     */
    private SVGAImageView sendAllUserGiftView;
    //首次充值标识
    private TextView firstChargedText;

    /**
     * Its direct children are the buttons that updateButtonVisibility shows or hides by matching
     * their view ids.
     */
    private ViewGroup contentLayout;

    /**
     * Only a Context constructor exists, so the bar is built in code. initViews must run here
     * because every refresh method dereferences the bound views.
     */
    public ChatRoomFunctionBar(Context context) {
        super(context);
        initViews();
    }

    /**
     * Flips the syncing flag and pauses or resumes playback through ChatRoomRequest. Both branches
     * read isSyncing before flipping it: false gives setPlayPaused(true) and then
     * setSyncing(true), while true gives setPlayPaused(false) and then setSyncing(false). Only the
     * toast depends on the branch. The icon is repainted afterwards from the new flag.
     */
    private void switchSpeaker() {
        if (!ChatRoomManager.isSyncing()) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_off_new);
            ChatRoomRequest.setPlayPaused(!ChatRoomManager.isSyncing());
            ChatRoomManager.setSyncing(!ChatRoomManager.isSyncing());
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_on_room);
            ChatRoomRequest.setPlayPaused(!ChatRoomManager.isSyncing());
            ChatRoomManager.setSyncing(!ChatRoomManager.isSyncing());
        }
        refreshSpeakerActivated();
    }

    /**
     * Shows the gray badge with the queue length, for example 3 people queued shows "3". The badge
     * is hidden when the queue is empty.
     */
    private void refreshLineUpCount() {
        if (SeatOrderManager.getOrderList().size() != 0) {
            lineUpCountText.setVisibility(VISIBLE);
            lineUpCountText.setBackground(getResources().getDrawable(R.drawable.chat_room_main_line_count_gray_bg));
            setLineUpCount(SeatOrderManager.getOrderList().size());
        } else {
            lineUpCountText.setVisibility(GONE);
        }
    }

    /**
     * Hidden in type-one rooms and for the room owner. When isMemberInRoom is false for the master
     * id, type zero/four rooms offer "up seat" only if a free seat exists. Type-two rooms offer it
     * only if findGuestSeat returns anything but -1. Other room types leave the button as it was.
     * When isMemberInRoom is true, zero/four rooms offer "leave seat" and every other type hides
     * the button.
     */
    private void refreshUpSeatButton() {
        if (ChatRoomManager.isRoomTypeOne() || ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            upSeatLayout.setVisibility(GONE);
        } else {
            if (!ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
                if (ChatRoomManager.isRoomTypeZeroOrFour()) {
                    boolean result = RoomManagerHub.getZenlaRioManager().hasFreeSeat();
                    if (result) {
                        upSeatText.setText(R.string.vst_string_chat_room_up_seat);
                        upSeatLayout.setVisibility(VISIBLE);
                    } else {
                        upSeatLayout.setVisibility(GONE);
                    }
                } else if (ChatRoomManager.isRoomTypeTwo()) {
                    final int status = RoomManagerHub.getZenlaRioManager().findGuestSeat();
                    if (status != -1) {
                        upSeatText.setText(R.string.vst_string_chat_room_up_seat);
                        upSeatLayout.setVisibility(VISIBLE);
                    } else {
                        upSeatLayout.setVisibility(GONE);
                    }
                }
            } else {
                if (ChatRoomManager.isRoomTypeZeroOrFour()) {
                    upSeatText.setText(R.string.vst_string_voice_leave_seat);
                    upSeatLayout.setVisibility(VISIBLE);
                } else {
                    upSeatLayout.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Takes the room_skin_mic_status_color entry from the skin colors. A missing or empty value
     * falls back to white, and a malformed value makes Color.parseColor throw. The same color goes
     * to both the up-seat and line-up labels.
     */
    private void applyMicStatusColor(Map skinConfig) {
        String micStatusColor = (String) skinConfig.get("room_skin_mic_status_color");
        int color;
        if (!TextUtils.isEmpty(micStatusColor)) {
            color = Color.parseColor(micStatusColor);
        } else {
            color = Color.WHITE;
        }
        upSeatText.setTextColor(color);
        lineUpText.setTextColor(color);
    }

    private void resetInvite() {
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_function_bar, this);

        // Equal 8dp padding on all four sides.
        int horizontalPadding = ViewHelper.dp2px(getContext(), 8.0F);
        int verticalPadding = ViewHelper.dp2px(getContext(), 8.0F);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        luckyDrawIcon = findViewById(R.id.chat_room_lucky_draw_icon);
        luckyDrawNewText = findViewById(R.id.chat_room_lucky_draw_new);
        upSeatLayout = findViewById(R.id.chat_room_main_up_seat_layout);
        upSeatText = findViewById(R.id.chat_room_main_up_seat);
        handsFreeIcon = findViewById(R.id.chat_room_main_hands_free_pa);
        microphoneLayout = findViewById(R.id.chat_room_main_microphone_layout);
        lineUpText = findViewById(R.id.chat_room_main_line_up);
        lineUpCountText = findViewById(R.id.chat_room_main_line_up_count);
        microphoneIcon = findViewById(R.id.chat_room_main_microphone);
        taskInviteIcon = findViewById(R.id.chat_room_main_task_invite);
        distributeGiftIcon = findViewById(R.id.chat_room_main_distribute_gift);
        danmakuText = findViewById(R.id.chat_room_main_danmaku);
        audioMixIcon = findViewById(R.id.chat_room_main_audio_mix);
        moreToolsIcon = findViewById(R.id.chat_room_main_more_tools);
        sendFlowerIcon = findViewById(R.id.chat_room_main_send_more_flower);
        entertainmentIcon = findViewById(R.id.chat_room_entertainment);
        //全员送礼
        sendAllUserGiftView = findViewById(R.id.chat_room_send_all_user_gift);
        // Keeps the loaded animation when the view is detached, so onAttachedToWindow can restart
        // it on reattach.
        sendAllUserGiftView.setClearsAfterDetached(false);
        firstChargedText = findViewById(R.id.tv_first_charged);
        contentLayout = findViewById(R.id.content_layout);

        // Room types zero/four or two, or an active scene, toggle audio output through
        // toggleSpeaker. All other rooms use switchSpeaker, which pauses playback instead.
        handsFreeIcon.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                if (ChatRoomManager.isRoomTypeZeroOrFour() || ChatRoomManager.hasActiveScene() || ChatRoomManager.isRoomTypeTwo()) {
                    toggleSpeaker();
                    return;
                }

                switchSpeaker();
            }
        });
        // These buttons are all dispatched by view id in onClick.
        upSeatLayout.setOnClickListener(this);
        taskInviteIcon.setOnClickListener(this);
        distributeGiftIcon.setOnClickListener(this);
        danmakuText.setOnClickListener(this);
        moreToolsIcon.setOnClickListener(this);
        microphoneLayout.setOnClickListener(this);
        audioMixIcon.setOnClickListener(this);
        sendFlowerIcon.setOnClickListener(this);
        entertainmentIcon.setOnClickListener(this);
        findViewById(R.id.chat_room_send_all_user_gift_layout).setOnClickListener(this);
        // The microphone has its own throttled listener, so its clicks never reach onClick.
        microphoneIcon.setOnClickListener(new OnSingleClickListener(2000) {
            @Override
            public void onSingleClick(View v) {
                toggleMute();
            }
        });
        // The lucky draw icon is evaluated once here, and again from updateButtonVisibility and
        // onLuckyDrawChanged.
        refreshLuckyDraw();
    }

    /**
     * Registers only when the context is a LifecycleOwner; otherwise the marker is never updated.
     * The same field instance is later passed to removeObserver.
     */
    private void registerFirstChargeObserver() {
        Context context = getContext();
        if (context instanceof LifecycleOwner) {
            FirstChargeUtil.getStatusLiveData().observe((LifecycleOwner) context, firstChargeObserver);
        }
    }

    /**
     * When the user is eligible, this refreshes the "new" label, shows the icon and installs a
     * fresh click listener that posts a fixed message id. When not eligible, the icon is hidden.
     */
    private void refreshLuckyDraw() {
        if (LuckyDrawManager.getInstance().isEligible()) {
            refreshLuckyDrawNew();
            if (luckyDrawIcon.getVisibility() == GONE) {
                luckyDrawIcon.setVisibility(VISIBLE);
            }
            luckyDrawIcon.setOnClickListener(new OnSingleClickListener(1500) {
                @Override
                public void onSingleClick(View v) {
                    MessageProxy.sendEmptyMessage(40124016);
                }
            });
        } else {
            luckyDrawIcon.setVisibility(GONE);
        }
    }

    /**
     * Counts of 100 or more shrink the text from 11 to 8 so they fit the badge. For example, 99 is
     * drawn at 11 and 120 at 8.
     */
    private void setLineUpCount(int count) {
        if (count >= 100) {
            lineUpCountText.setTextSize(8);
        } else {
            lineUpCountText.setTextSize(11);
        }
        lineUpCountText.setText(String.valueOf(count));
    }

    /**
     * A positive seat cooldown blocks the request and names the seconds left in the toast, e.g. 3
     * shows the tip formatted with 3. Type zero/four requests the first empty seat only when one
     * is found (-1 means none) and canTakeSeat holds. Type two acts only on status 2. Members send
     * requestSeatAndReport(0, null, 14), whose last argument differs from the 5 used above.
     */
    private void onUpSeatClick() {
        if (!ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            final int cooldownSeconds = RoomManagerHub.getZenlaRioManager().getSeatCooldownSeconds();
            if (cooldownSeconds > 0) {
                String tips = String.format(AppContext.getApplication().getString(R.string.chat_room_cannot_up_seat_tip), cooldownSeconds);
                ToastUtils.showTextDefault(tips);
                return;
            }
            if (ChatRoomManager.isRoomTypeZeroOrFour()) {
                final int index = RoomManagerHub.getZenlaRioManager().findFreeSeat();
                if (index != -1 && RoomManagerHub.getZenlaRioManager().canTakeSeat()) {
                    RoomManagerHub.getZenlaRioManager().requestSeatAndReport(index, null, 5);
                }
            } else if (ChatRoomManager.isRoomTypeTwo()) {
                final int status = RoomManagerHub.getZenlaRioManager().findGuestSeat();
                if (status == 2) {
                    RoomManagerHub.getZenlaRioManager().requestSeatAndReport(RoomManagerHub.getZenlaRioManager().findGuestSeat(), null, 5);
                }
            }
        } else {
            RoomManagerHub.getZenlaRioManager().requestSeatAndReport(0, null, 14);
        }
    }

    /**
     * Posts a fixed message id only when isMemberInRoom is false for the master id; otherwise the
     * click does nothing.
     */
    private void onMicrophoneLayoutClick() {
        if (!ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            MessageProxy.sendEmptyMessage(40120092);
        }
    }

    /**
     * Held in a field so that observe and removeObserver receive the same instance.
     */
    private final Observer<FirstChargeStatus> firstChargeObserver = this::updateFirstCharge;

    /**
     * A null status hides the first-charge marker, as does a status whose isFirstCharge is false.
     */
    private void updateFirstCharge(FirstChargeStatus status) {
        if (firstChargedText != null) {
            firstChargedText.setVisibility(status != null && status.isFirstCharge() ? VISIBLE : GONE);
        }
    }


    /**
     * Reports the event and clears the roulette entrance flag and its bubble before opening the
     * tools dialog. The owner also notifies ClientHolder. The context must be a BaseActivity, or
     * the cast throws.
     */
    private void showMoreTools() {
        StatisticsReporter.report(40);
        ChatRoomManager.syncDynamicBg(false);
        PrefsStore.setRouletteEntrancePop(false);
        findViewById(R.id.roulette_pop_text).setVisibility(View.GONE);
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            ClientHolder.onToolsOpened();
        }
        ChatRoomToolsDialog dialog = new ChatRoomToolsDialog(((BaseActivity) getContext()));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void unregisterFirstChargeObserver() {
        FirstChargeUtil.getStatusLiveData().removeObserver(firstChargeObserver);
    }

    /**
     * Starts hidden and turns visible only if eligible. The label stays hidden when all three slot
     * flags are set and the lottery has not started.
     */
    private void refreshLuckyDrawNew() {
        luckyDrawNewText.setVisibility(GONE);
        boolean showNew = LuckyDrawManager.getInstance().isEligible();
        if (UserSettings.isTigerSlotOpened() && UserSettings.isSlotsGameNew() && UserSettings.isSelvoVexGameNew() && !LuckyDrawManager.getInstance().isLotteryStarted()) {
            showNew = false;
        }
        if (showNew) {
            luckyDrawNewText.setVisibility(VISIBLE);
        }
    }

    /**
     * The icon state is computed before the lock flips, so both end up equal. For example,
     * unlocked gives an activated icon, the lock set to true and the "mute on" toast.
     */
    public void toggleMute() {
        microphoneIcon.setActivated(!ChatRoomManager.isSpeakLocked());
        ChatRoomManager.setSpeakLocked(!ChatRoomManager.isSpeakLocked());
        if (ChatRoomManager.isSpeakLocked()) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_on);
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_off);
        }
    }

    /**
     * Mirrors switchSpeaker but toggles audio output instead of playback. For example, syncing
     * true gives setAudioEnabled(false) and then setSyncing(false). The hands-free icon is then
     * repainted from the new flag.
     */
    public void toggleSpeaker() {
        if (ChatRoomManager.isSyncing()) {
            ChatRoomManager.setAudioEnabled(!ChatRoomManager.isSyncing());
            ChatRoomManager.setSyncing(!ChatRoomManager.isSyncing());
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_on_room);
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_off_new);
            ChatRoomManager.setAudioEnabled(!ChatRoomManager.isSyncing());
            ChatRoomManager.setSyncing(!ChatRoomManager.isSyncing());
        }
        refreshHandsFree();
    }

    /**
     * The danmaku button is shown activated while the broadcast danmaku is switched on.
     */
    public void refreshDanmaku() {
        danmakuText.setActivated(DanmakuPlugin.isDanmakuTempOpen());
    }

    public void refreshAudioMix() {
        boolean enabled = AudioSingletonProvider.getNormalRoomAudio().isMixOpen();
        audioMixIcon.setActivated(enabled);
    }

    public void onPrepare() {
    }

    /**
     * Each direct child of contentLayout is visible only when its id is in the list. The task
     * invite icon is then hidden even if it was listed. The later refreshes set lucky draw, audio
     * mix, microphone and up-seat state from room data, which overrides this loop for any of those
     * views that are children.
     */
    public void updateButtonVisibility(List<Integer> visibleButtonIds) {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View childView = contentLayout.getChildAt(i);
            if (visibleButtonIds.contains(childView.getId())) {
                childView.setVisibility(VISIBLE);
            } else {
                childView.setVisibility(GONE);
            }
        }
        if (taskInviteIcon != null) {
            taskInviteIcon.setVisibility(GONE);
        }
        refreshLuckyDraw();
        onPrepare();
        refreshAudioMix();
        if (ChatRoomManager.isRoomTypeZeroOrFour()) {
            refreshMicrophoneState();
        }
        refreshUpSeatButton();
    }

    /**
     * If the master id is queued, the highlighted badge shows its 1-based position, so
     * findOrderIndex 0 shows "1". Otherwise the gray badge shows the queue length and is hidden
     * when the queue is empty.
     */
    public void refreshLineUpForMaster() {
        if (SeatOrderManager.isMySelfInOrder()) {
            lineUpCountText.setVisibility(VISIBLE);
            lineUpCountText.setBackground(getResources().getDrawable(R.drawable.chat_room_main_line_count_bg));
            setLineUpCount(SeatOrderManager.findOrderIndex(MasterManager.getMasterId()) + 1);
        } else {
            lineUpCountText.setVisibility(VISIBLE);
            lineUpCountText.setBackground(getResources().getDrawable(R.drawable.chat_room_main_line_count_gray_bg));
            setLineUpCount(SeatOrderManager.getOrderList().size());
            if (SeatOrderManager.getOrderList().size() == 0) {
                lineUpCountText.setVisibility(GONE);
            }
        }
    }

    /**
     * Displays the given number, but decides whether to hide the badge from SeatOrderManager's
     * list rather than from seatSize.
     */
    public void updateLineUpCount(int seatSize) {
        lineUpCountText.setVisibility(VISIBLE);
        lineUpCountText.setBackground(getResources().getDrawable(R.drawable.chat_room_main_line_count_gray_bg));
        setLineUpCount(seatSize);
        if (SeatOrderManager.getOrderList().size() == 0) {
            lineUpCountText.setVisibility(GONE);
        }
    }

    /**
     * The seats changed: recomputes the microphone and queue badge (type zero/four rooms only, as
     * updateButtonVisibility does) and the up-seat button.
     */
    public void refreshSeatState() {
        if (ChatRoomManager.isRoomTypeZeroOrFour()) {
            refreshMicrophoneState();
        }
        refreshUpSeatButton();
    }

    public void onLuckyDrawChanged() {
        refreshLuckyDraw();
    }

    /**
     * The hands-free icon is activated exactly while the syncing flag is true.
     */
    public void refreshSpeakerActivated() {
        if (!ChatRoomManager.isSyncing()) {
            handsFreeIcon.setActivated(false);
        } else {
            handsFreeIcon.setActivated(true);
        }
    }

    public void refreshHandsFree() {
        if (!ChatRoomManager.isSyncing()) {
            handsFreeIcon.setActivated(false);
        } else {
            handsFreeIcon.setActivated(true);
        }
    }

    /**
     * When isMemberInRoom is true for the master id, the mute icon shows the speak lock state.
     * Otherwise, a queued user sees the microphone layout with their highlighted position. For
     * speak role one, the layout and badge are hidden when a seat can be taken, and shown with the
     * gray queue count when it cannot. All other roles hide the layout only when a free seat
     * exists.
     */
    public void refreshMicrophoneState() {
        if (ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            microphoneLayout.setVisibility(GONE);
            microphoneIcon.setVisibility(VISIBLE);
            microphoneIcon.setActivated(ChatRoomManager.isSpeakLocked());
            ChatRoomManager.setSpeakLocked(ChatRoomManager.isSpeakLocked());
        } else {
            microphoneIcon.setVisibility(GONE);
            if (SeatOrderManager.containsMaster(MasterManager.getMasterId())) {
                microphoneLayout.setVisibility(VISIBLE);
                lineUpCountText.setVisibility(VISIBLE);
                lineUpCountText.setBackground(getResources().getDrawable(R.drawable.chat_room_main_line_count_bg));
                setLineUpCount(SeatOrderManager.findOrderIndex(MasterManager.getMasterId()) + 1);
            } else {
                if (ChatRoomManager.isSpeakRoleOne()) {
                    if (RoomManagerHub.getZenlaRioManager().canTakeSeat()) {
                        microphoneIcon.setVisibility(GONE);
                        microphoneLayout.setVisibility(GONE);
                        lineUpCountText.setVisibility(GONE);
                    } else {
                        microphoneLayout.setVisibility(VISIBLE);
                        refreshLineUpCount();
                    }
                } else {
                    boolean result = RoomManagerHub.getZenlaRioManager().hasFreeSeat();
                    if (result) {
                        microphoneLayout.setVisibility(GONE);
                    } else {
                        microphoneLayout.setVisibility(VISIBLE);
                        refreshLineUpCount();
                    }
                }
            }
        }
    }

    @Override
    public void applySkin(SkinConfig skinConfig) {
        Map<String, String> fileConfig = skinConfig.getFileConfigs();
        // LinkedHashMap keeps insertion order, with the empty state set entered last after the
        // activated and non-activated states. Array keys hash by identity, so each put adds a
        // separate entry.
        Map<int[], String> basicRes = new LinkedHashMap<>();
        //免提按钮
        basicRes.put(new int[]{android.R.attr.state_activated}, "room_skin_icon_speaker_close");
        basicRes.put(new int[]{-android.R.attr.state_activated}, "room_skin_icon_speaker_open");
        basicRes.put(new int[]{}, "room_skin_icon_speaker_open");
        SkinImageBinder.applyStateImages(this.handsFreeIcon, fileConfig, R.drawable.chat_room_main_hands_free_pa_selector, basicRes);
        //静音按钮
        Map<int[], String> muteState = new LinkedHashMap<>();
        muteState.put(new int[]{android.R.attr.state_activated}, "room_skin_icon_mute_close");
        muteState.put(new int[]{-android.R.attr.state_activated}, "room_skin_icon_mute_open");
        muteState.put(new int[]{}, "room_skin_icon_mute_open");
        SkinImageBinder.applyStateImages(microphoneIcon, fileConfig, R.drawable.chat_room_main_mute_small_activated_bg, muteState);

        //邀请
        SkinImageBinder.applyImageFromFile(taskInviteIcon, fileConfig, R.drawable.chat_room_main_task_invite_normal, "room_skin_icon_share");
        //更多
        SkinImageBinder.applyImageFromFile(moreToolsIcon, fileConfig, R.drawable.chat_room_main_more_tools, "room_skin_icon_more");
        //表情
        SkinImageBinder.applyImageFromFile(entertainmentIcon, fileConfig, R.drawable.chat_room_entertainment, "room_skin_icon_seat_emoji");
        //排麦标识
        SkinImageBinder.applyImageFromFile(upSeatText, fileConfig, R.drawable.icon_mic_status, "room_skin_icon_mic_status");
        SkinImageBinder.applyImageFromFile(lineUpText, fileConfig, R.drawable.icon_mic_status, "room_skin_icon_mic_status");
        // Colors are converted to a plain map first, because applyMicStatusColor reads them by
        // key.
        applyMicStatusColor(SkinConfigKt.toMap(skinConfig.getColorConfigs()));
    }

    public View getSendFlower() {
        return sendFlowerIcon;
    }

    public void setMusicSendFlowerOnClickListener(View.OnClickListener listener) {
        musicSendFlowerListener = listener;
    }

    /**
     * Hides the popup but keeps the instance for reuse, unlike releaseExpressionPopup.
     */
    public void dismissExpressionPopup() {
        if (null != expressionPopup) {
            expressionPopup.dismissPopup();
        }
    }

    public void releaseExpressionPopup() {
        if (null != expressionPopup) {
            expressionPopup.dismissPopup();
            expressionPopup = null;
        }
    }

    /**
     * Paired with onDetachedFromWindow, so a reattached bar restarts the animation and registers
     * the observer again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sendAllUserGiftView.startAnimation();
        registerFirstChargeObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sendAllUserGiftView.stopAnimation();
        unregisterFirstChargeObserver();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_room_main_microphone_layout) {
            onMicrophoneLayoutClick();
        } else if (id == R.id.chat_room_entertainment) {
            // The first click builds the popup; later clicks refresh its lock state before showing
            // it, anchored to this bar.
            if (null == expressionPopup) {
                expressionPopup = new ExpressionPopupWindow(getContext());
            } else {
                expressionPopup.refreshLockState();
            }
            expressionPopup.showPopup(this);
        } else if (id == R.id.chat_room_main_more_tools) {
            showMoreTools();
        } else if (id == R.id.chat_room_main_audio_mix) {
            // Toggles the audio mix, then repaints the icon from the audio instance's current mix
            // state.
            RoomHelper.toggleAudioMix(getContext());
            refreshAudioMix();
        } else if (id == R.id.chat_room_main_distribute_gift) {
            SpreadGiftSetUI.startActivity(getContext(), 1, (int) ChatRoomManager.getRoom().getId(), true);
        } else if (id == R.id.chat_room_main_danmaku) {
            MessageProxy.sendEmptyMessage(40120223);
        } else if (id == R.id.chat_room_main_send_more_flower) {
            if (null != musicSendFlowerListener) {
                musicSendFlowerListener.onClick(v);
            }
        } else if (id == R.id.chat_room_main_task_invite) {
            // Non-owners get a toast and no invite for limit types 2, 3 and 4. Limit types 0 and 1
            // open the share dialog, but only when the top activity is a BaseActivity. Every other
            // case, including 2 to 4 for the owner, opens the invite page.
            resetInvite();
            Room room = ChatRoomManager.getRoom();
            int limit = room.getLimitType();
            if ((limit == 3 || limit == 4 || limit == 2) && !ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_limit_enter_connot_invite_tips);
                return;
            }
            if (room.getLimitType() == 0 || room.getLimitType() == 1) {
                if (AppContext.getTopActivity() instanceof BaseActivity) {
                    RoomInviteShare roomInviteShare = new RoomInviteShare((BaseActivity) AppContext.getTopActivity(), (int) room.getId(), room.getRoomType(), room.getPcmsAddress(), room.getPcmsPort());
                    roomInviteShare.showDialog4(false);
                }
            } else {
                //特邀房间进入邀请页面
                InviteController.startActivity(getContext(), room.getLimitType(), (int) room.getId(), room.getPcmsAddress(), room.getPcmsPort());
            }
        } else if (id == R.id.chat_room_main_up_seat_layout) {
            onUpSeatClick();
        } else if (id == R.id.chat_room_send_all_user_gift_layout) {
            // Logs the room action first, then opens the gift dialog with the owner id in both id
            // arguments.
            RoomTraceLog.logRoomAction(ChatRoomManager.getRoom().getOwnerId(), ChatRoomManager.getRoom().getType(), ChatRoomManager.getRoom().getLimitType(), 3);
            SendGiftDialog.Companion.newInstanceWithRoom(GiftConstants.GiveModule.FROM_ROOM_FUNCTION_BAR, ChatRoomManager.getRoom().getOwnerId(), ChatRoomManager.getRoom().getOwnerId()).show(getContext());
        }
    }
}
