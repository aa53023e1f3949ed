/*
 * Builds the bottom function bar of a chat room: it inflates a fixed layout, keeps references to
 * its buttons and routes their clicks, mostly through onClick, to ChatRoomManager,
 * SeatOrderManager, the ZenlaRioManager from RoomManagerHub, dialogs and MessageProxy messages.
 * Button state is not kept here. Activated flags and visibility are read back from those managers
 * each time a refresh method runs, so callers such as setVisibleViews must run after room state
 * changes. Attaching to a window starts the gift animation and begins observing first-charge
 * LiveData, and detaching stops both. applySkin swaps icons and text colours from a skin config
 * and falls back to bundled drawables when an entry is missing.
 */
package chatroom.core.widget;

import app.chatroom.manager.LuckyDrawManager;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.SeatOrderManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;

import app.chatroom.skin.SkinImageBinder;

import app.context.AppContext;

import app.prefs.PrefsStore;
import app.prefs.UserSettings;

import app.request.ChatRoomRequest;

import app.skin.Skinnable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
 * Most buttons use this class's onClick. The hands-free, microphone, lucky draw and send-all-gift
 * views get their own listeners in initViews or updateLuckyDraw instead.
 */
public class ElbeLiaFunctionBar extends RelativeLayout implements View.OnClickListener, Skinnable {

    /**
     * Created on the first entertainment click and reused after that. It stays null until then,
     * which dismissExpressionPopup checks.
     */
    private ExpressionPopupWindow expressionPopup;
    private ConstraintLayout upSeatLayout;
    private TextView upSeat;
    private ImageView handsFreePa;
    private ImageView taskInvite;
    private ImageView microphone;
    private ImageView moreTools;
    private TextView lineUp;
    private TextView lineUpCount;
    private ImageView luckyDrawIcon;
    private TextView luckyDrawNew;
    private ImageView distributeGift;
    private ViewGroup contentLayout;
    private View danmaku;
    private ImageView entertainment;
    private ImageView audioMix;
    private SVGAImageView sendAllUserGift;
    private TextView firstChargeText;
    private RelativeLayout microphoneLayout;

    /**
     * Held in a field so the same instance goes to observe and removeObserver. A method reference
     * created again at removal time would be a different object, and LiveData would not find it to
     * remove.
     */
    private final Observer<FirstChargeStatus> firstChargeObserver = this::updateFirstChargeView;

    /**
     * Only a Context constructor is declared, and inflating this class from an XML layout would
     * need one taking an AttributeSet. All views are bound before the constructor returns.
     */
    public ElbeLiaFunctionBar(Context context) {
        super(context);

        initViews();
    }

    /**
     * Hides the badge first. It is shown again only when the user is eligible and at least one of
     * these holds: the tiger slot is not opened, either game is not flagged new, or the lottery
     * has started. Example: eligible, slot opened, both games new and lottery not started leaves
     * the badge GONE.
     */
    private void refreshLuckyDrawNew() {
        luckyDrawNew.setVisibility(View.GONE);
        boolean k = LuckyDrawManager.getInstance().isEligible();
        if (!UserSettings.isTigerSlotOpened() || !UserSettings.isSlotsGameNew()
                || !UserSettings.isSelvoVexGameNew() || LuckyDrawManager.getInstance().isLotteryStarted()) {
            if (k) {
                luckyDrawNew.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onInviteClicked() {
    }

    /**
     * Inflates into this view with attachToRoot true, so each findViewById below searches the
     * inflated children. Any id missing from the layout makes the later setOnClickListener calls
     * throw NullPointerException.
     */
    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.accompany_room_function_bar, this);

        // 14 dp on all four sides, converted with the current display density. At density 3 this
        // is 42 px.
        int padding = ViewHelper.dp2px(getContext(), 14F);
        int bottomPadding = ViewHelper.dp2px(getContext(), 14F);
        setPadding(padding, bottomPadding, padding, bottomPadding);

        luckyDrawIcon = findViewById(R.id.chat_room_lucky_draw_icon);
        luckyDrawNew = findViewById(R.id.chat_room_lucky_draw_new);
        upSeatLayout = findViewById(R.id.chat_room_main_up_seat_layout);
        upSeat = findViewById(R.id.chat_room_main_up_seat);
        handsFreePa = findViewById(R.id.chat_room_main_hands_free_pa);
        microphoneLayout = findViewById(R.id.chat_room_main_microphone_layout);
        lineUp = findViewById(R.id.chat_room_main_line_up);
        lineUpCount = findViewById(R.id.chat_room_main_line_up_count);
        microphone = findViewById(R.id.chat_room_main_microphone);
        taskInvite = findViewById(R.id.chat_room_main_task_invite);
        distributeGift = findViewById(R.id.chat_room_main_distribute_gift);
        danmaku = findViewById(R.id.chat_room_main_danmaku);
        audioMix = findViewById(R.id.chat_room_main_audio_mix);
        moreTools = findViewById(R.id.chat_room_main_more_tools);
        entertainment = findViewById(R.id.chat_room_entertainment);
        sendAllUserGift = findViewById(R.id.chat_room_send_all_user_gift);
        // Keeps the SVGA content from being cleared on detach, which lets onAttachedToWindow
        // restart the animation after the bar is attached again.
        sendAllUserGift.setClearsAfterDetached(false);
        firstChargeText = findViewById(R.id.tv_first_charged);
        // The listener sits on the wrapping layout, not on the SVGA view, so a tap anywhere in the
        // container opens the gift dialog.
        findViewById(R.id.chat_room_send_all_user_gift_layout).setOnClickListener(
                v -> {
                    // ChatRoomManager.getRoom() is read on each tap, so the trace log and the
                    // dialog use the room that is current at click time. The owner id is passed
                    // for both id arguments of the dialog.
                    RoomTraceLog.logRoomAction(ChatRoomManager.getRoom().getOwnerId(),
                            ChatRoomManager.getRoom().getType(), ChatRoomManager.getRoom().getLimitType(), 3);
                    SendGiftDialog sendGiftDialog = SendGiftDialog.Companion.newInstanceWithRoom(GiftConstants.GiveModule.FROM_ROOM_FUNCTION_BAR,
                            ChatRoomManager.getRoom().getOwnerId(), ChatRoomManager.getRoom().getOwnerId());

                    sendGiftDialog.show(getContext());

                });
        contentLayout = findViewById(R.id.content_layout);

        handsFreePa.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {

                // Seat and accompany rooms switch through setAudioEnabled. Other rooms pause
                // playback through ChatRoomRequest.
                if (ChatRoomManager.isRoomTypeZeroOrFour() || ChatRoomManager.isRoomTypeTwo()) {
                    toggleSpeakerAndRefresh();
                } else
                    toggleSpeaker();

            }
        });
        // These views share onClick, which dispatches on the view id.
        upSeatLayout.setOnClickListener(this);
        taskInvite.setOnClickListener(this);
        distributeGift.setOnClickListener(this);
        danmaku.setOnClickListener(this);
        moreTools.setOnClickListener(this);
        microphoneLayout.setOnClickListener(this);
        audioMix.setOnClickListener(this);
        entertainment.setOnClickListener(this);
        microphone.setOnClickListener(new OnSingleClickListener(2000) {
            @Override
            public void onSingleClick(View v) {
                toggleMute();
            }
        });

        // Runs once at construction so the lucky draw icon matches eligibility before any
        // setVisibleViews call. setVisibleViews runs it again.
        updateLuckyDraw();

    }

    /**
     * Both branches make the same calls: pause playback with the negation of the syncing flag,
     * then invert the flag. Only the toast differs. The pause value is read before the flag flips.
     * Example: syncing false shows the off toast, calls setPlayPaused(true) and sets syncing to
     * true.
     */
    private void toggleSpeaker() {

        if (!ChatRoomManager.isSyncing()) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_off_new);
            ChatRoomRequest.setPlayPaused(!ChatRoomManager.isSyncing());
            ChatRoomManager.setSyncing(!ChatRoomManager.isSyncing());
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_on_room);
            ChatRoomRequest.setPlayPaused(!ChatRoomManager.isSyncing());
            ChatRoomManager.setSyncing(!ChatRoomManager.isSyncing());
        }
        // Redraws the button from the flag that was just written.
        refreshHandsFreeState();
    }

    /**
     * 开关扬声器
     */
    public void toggleSpeakerAndRefresh() {
        // Example: syncing true calls setAudioEnabled(false), sets syncing to false and shows the
        // on_room toast.
        if (ChatRoomManager.isSyncing()) {
            // setAudioEnabled gets the new value, the negation of the current flag, and the flag
            // flips only after. Keep this order.
            ChatRoomManager.setAudioEnabled(!ChatRoomManager.isSyncing());
            ChatRoomManager.setSyncing(!ChatRoomManager.isSyncing());
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_on_room);
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_off_new);
            ChatRoomManager.setAudioEnabled(!ChatRoomManager.isSyncing());
            ChatRoomManager.setSyncing(!ChatRoomManager.isSyncing());
        }
        // Reads the flipped flag, so the button ends up activated only when syncing is now true.
        refreshHandsFreeStateAfterToggle();
    }

    /**
     * 检测混音模式
     */
    public void refreshAudioMixState() {
        // Mirrors the mix flag of the normal room audio singleton. The audio mix click calls this
        // right after toggling.
        audioMix.setActivated(AudioSingletonProvider.getNormalRoomAudio().isMixOpen());
    }

    /**
     * Shows the queue length on the gray badge, or hides the badge when the queue is empty.
     * refreshMicrophoneState uses a different background when it shows the user's own position
     * instead.
     */
    private void updateLineUpCount() {
        if (SeatOrderManager.getOrderList().size() != 0) {
            lineUpCount.setVisibility(View.VISIBLE);
            lineUpCount.setBackground(getResources().getDrawable(R.drawable.chat_room_main_line_count_gray_bg));
            setLineUpCount(SeatOrderManager.getOrderList().size());
        } else {
            lineUpCount.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden for room type one and for users already in the member list. Otherwise type zero/four
     * shows it only when a seat is free, and type two only when findGuestSeat returns an index
     * other than -1. For any other type the visibility is left unchanged.
     */
    private void updateUpSeatVisibility() {
        if (ChatRoomManager.isRoomTypeOne() || ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            upSeatLayout.setVisibility(GONE);
        } else {
            if (ChatRoomManager.isRoomTypeZeroOrFour()) {
                if (!RoomManagerHub.getZenlaRioManager().hasFreeSeat()) {
                    upSeatLayout.setVisibility(GONE);
                } else {
                    upSeatLayout.setVisibility(VISIBLE);
                }
            } else if (ChatRoomManager.isRoomTypeTwo()) {
                if (RoomManagerHub.getZenlaRioManager().findGuestSeat() != -1) {
                    upSeatLayout.setVisibility(VISIBLE);
                } else {
                    upSeatLayout.setVisibility(GONE);
                }
            }
        }

    }

    /**
     * Text size is in sp. Three-digit counts use 8 and lower counts use 11. For example, 99 shows
     * at 11 and 100 at 8.
     */
    private void setLineUpCount(int count) {
        if (count >= 100) {
            lineUpCount.setTextSize(8f);
        } else {
            lineUpCount.setTextSize(11f);
        }
        lineUpCount.setText(String.valueOf(count));
    }

    public void onContentRefreshed() {
    }

    /**
     * One skin drawable, named by room_skin_icon_mic_status, becomes the background of both the
     * up-seat and line-up labels. An empty path, or a loadDrawable call that returns null, falls
     * back to R.drawable.icon_mic_status for both.
     */
    private void applyMicStatusIcon(Map<String, String> fileConfigs) {
        Drawable drawable = null;
        String iconPath = fileConfigs.get("room_skin_icon_mic_status");
        if (!TextUtils.isEmpty(iconPath)) {
            drawable = SkinImageBinder.loadDrawable(iconPath);
        }
        if (drawable == null) {
            upSeat.setBackgroundResource(R.drawable.icon_mic_status);
            lineUp.setBackgroundResource(R.drawable.icon_mic_status);
            return;
        }

        upSeat.setBackground(drawable);
        lineUp.setBackground(drawable);
    }

    /**
     * Color.parseColor accepts strings such as #RRGGBB and throws IllegalArgumentException for a
     * format it cannot read. A missing or empty value gives white. The variable holds a colour
     * int, not a resource id.
     */
    private void applyMicStatusColor(Map<String, String> colorConfigs) {
        String color = colorConfigs.get("room_skin_mic_status_color");
        int colorResId;
        if (!TextUtils.isEmpty(color)) {
            colorResId = Color.parseColor(color);
        } else {
            colorResId = Color.WHITE;
        }
        upSeat.setTextColor(colorResId);
        lineUp.setTextColor(colorResId);
    }

    /**
     * The context is cast to BaseActivity, so the bar must be hosted in one or this throws
     * ClassCastException. ClientHolder.onToolsOpened is called only when the current user owns the
     * room.
     */
    private void showMoreTools() {
        ChatRoomManager.syncDynamicBg(false);
        ChatRoomToolsDialog toolsDialog = new ChatRoomToolsDialog((BaseActivity) getContext());
        PrefsStore.setRouletteEntrancePop(false);
        findViewById(R.id.roulette_pop_text).setVisibility(View.GONE);
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            ClientHolder.onToolsOpened();
        }

        toolsDialog.setCancelable(true);
        toolsDialog.setCanceledOnTouchOutside(true);
        toolsDialog.show();
    }

    /**
     * Shows the direct children of contentLayout whose ids are in the list and hides every other
     * child. taskInvite is then hidden even if its id is listed. The lucky draw icon and
     * upSeatLayout are recomputed afterwards, so their final visibility follows room state rather
     * than the list. Microphone state is refreshed only for room type zero/four.
     */
    public void setVisibleViews(List<Integer> ids) {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View childAt = contentLayout.getChildAt(i);
            if (ids.contains(childAt.getId())) {
                childAt.setVisibility(View.VISIBLE);
            } else {
                childAt.setVisibility(View.GONE);
            }
        }

        if (taskInvite != null) {
            taskInvite.setVisibility(View.GONE);
        }

        updateLuckyDraw();

        onContentRefreshed();

        refreshAudioMixState();
        if (ChatRoomManager.isRoomTypeZeroOrFour()) {
            refreshMicrophoneState();
        }
        updateUpSeatVisibility();
    }

    /**
     * Each eligible call sets a new click listener that replaces the previous one. When the user
     * is ineligible the icon is hidden and any earlier listener stays attached.
     */
    private void updateLuckyDraw() {
        if (LuckyDrawManager.getInstance().isEligible()) {
            refreshLuckyDrawNew();
            if (luckyDrawIcon.getVisibility() == View.GONE)
                luckyDrawIcon.setVisibility(View.VISIBLE);
            luckyDrawIcon.setOnClickListener(new OnSingleClickListener(1500) {
                @Override
                public void onSingleClick(View v) {
                    MessageProxy.sendEmptyMessage(40124016);
                }
            });
        } else {
            luckyDrawIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes only the badge, not the icon. A change in eligibility that should show or hide the
     * icon needs updateLuckyDraw, which setVisibleViews runs.
     */
    public void onLuckyDrawUpdated() {
        refreshLuckyDrawNew();
    }

    /**
     * 刷新免提按钮状态
     */
    public void refreshHandsFreeState() {
        // The activated state equals the syncing flag. applySkin maps the activated state to the
        // speaker-close icon.
        if (!ChatRoomManager.isSyncing()) {
            handsFreePa.setActivated(false);
        } else {
            handsFreePa.setActivated(true);
        }
    }

    /**
     * 在 开关扬声器操作之后
     */
    public void refreshHandsFreeStateAfterToggle() {
        // Same mapping as refreshHandsFreeState. toggleSpeakerAndRefresh calls this one, and
        // toggleSpeaker calls the other.
        if (!ChatRoomManager.isSyncing()) {//保证按钮切换之后状态是正确的
            handsFreePa.setActivated(false);
        } else {
            handsFreePa.setActivated(true);
        }

    }


    /**
     * Chooses by where the user stands. A room member sees the mute button, activated from
     * isMuted. A user in the seat queue sees the queue layout with a 1-based position, so
     * findOrderIndex 0 shows 1. Anyone else sees the queue layout with the queue length only when
     * no seat can be taken: canTakeSeat decides for speak role one, hasFreeSeat for the others.
     */
    public void refreshMicrophoneState() {
        if (ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            microphoneLayout.setVisibility(GONE);
            microphone.setVisibility(View.VISIBLE);
            microphone.setActivated(ChatRoomManager.isMuted());
            // Passes the current value back to setMuted, so the flag stays as it was.
            ChatRoomManager.setMuted(ChatRoomManager.isMuted());
        } else {
            microphone.setVisibility(GONE);

            if (SeatOrderManager.containsMaster(MasterManager.getMasterId())) {
                microphoneLayout.setVisibility(View.VISIBLE);
                lineUpCount.setVisibility(VISIBLE);
                lineUpCount.setBackground(getResources().getDrawable(R.drawable.chat_room_main_line_count_bg));
                setLineUpCount(SeatOrderManager.findOrderIndex(MasterManager.getMasterId()) + 1);
            } else if (ChatRoomManager.isSpeakRoleOne()) {
                if (RoomManagerHub.getZenlaRioManager().canTakeSeat()) {
                    microphone.setVisibility(GONE);
                    microphoneLayout.setVisibility(GONE);
                    lineUpCount.setVisibility(GONE);
                } else {
                    microphoneLayout.setVisibility(VISIBLE);
                    updateLineUpCount();
                }
            } else {
                if (RoomManagerHub.getZenlaRioManager().hasFreeSeat()) {
                    microphoneLayout.setVisibility(GONE);
                } else {
                    microphoneLayout.setVisibility(VISIBLE);
                    updateLineUpCount();
                }
            }
        }
    }

    /**
     * Sets muted on both the icon and ChatRoomManager, with no toast, unlike toggleMute.
     */
    public void setMuteActivated() {
        microphone.setActivated(true);
        ChatRoomManager.setMuted(true);
    }

    /**
     * The bar's one hint, the roulette entrance bubble, shown to a member who has just taken a seat until the
     * tools dialog is opened once (showMoreTools clears it).
     */
    public void showHint() {
        if (PrefsStore.isRouletteEntrancePop()) {
            findViewById(R.id.roulette_pop_text).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing before the first entertainment click, while no popup exists.
     */
    public void dismissExpressionPopup() {
        if (expressionPopup != null)
            expressionPopup.dismissPopup();
    }

    /**
     * Pairs with onDetachedFromWindow: the animation and the observer start here and stop there,
     * so attaching again restarts both.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sendAllUserGift.startAnimation();
        observeFirstCharge();
    }

    /**
     * Observes only when the context is a LifecycleOwner. Otherwise the first-charge label keeps
     * the visibility it has in the layout. LiveData delivers its latest value once the owner is at
     * least started.
     */
    private void observeFirstCharge() {
        Context context = getContext();
        if (context instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) context;
            FirstChargeUtil.getStatusLiveData().observe(owner, firstChargeObserver);
        }
    }

    /**
     * A null status, or one not marked as first charge, hides the label.
     */
    private void updateFirstChargeView(FirstChargeStatus status) {
        if (firstChargeText != null) {
            firstChargeText.setVisibility(status != null && status.isFirstCharge() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (sendAllUserGift != null) {
            sendAllUserGift.stopAnimation();
        }
        unobserveFirstCharge();
    }

    /**
     * Removal needs no owner and does nothing for an observer that was never added, so it is
     * harmless when observeFirstCharge skipped registration.
     */
    private void unobserveFirstCharge() {
        FirstChargeUtil.getStatusLiveData().removeObserver(firstChargeObserver);
    }

    /**
     * The icon and the flag both get the negated old value, and the toast then reports the new
     * value. Example: muted false makes the icon activated, sets muted to true and shows the
     * mute-on toast.
     */
    public void toggleMute() {
        microphone.setActivated(!ChatRoomManager.isMuted());
        ChatRoomManager.setMuted(!ChatRoomManager.isMuted());
        if (ChatRoomManager.isMuted()) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_on);
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_off);
        }
    }

    /**
     * Does nothing for users already in the member list. A positive cooldown is shown in a toast.
     * Otherwise type zero/four requests the seat from findFreeSeat when one was found and
     * canTakeSeat allows it, and type two makes a request only when findGuestSeat returns 2.
     */
    private void tryUpSeat() {
        if (!ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            int timeCountdown = RoomManagerHub.getZenlaRioManager().getSeatCooldownSeconds();
            if (timeCountdown > 0) {
                // String.format fills the resource string with the cooldown seconds, so the string
                // needs one integer placeholder.
                ToastUtils.showTextDefault(String.format(AppContext.getApplication().getString(R.string.chat_room_cannot_up_seat_tip), timeCountdown));
            } else {
                if (ChatRoomManager.isRoomTypeZeroOrFour()) {
                    int seatIndex = RoomManagerHub.getZenlaRioManager().findFreeSeat();
                    if (seatIndex != -1 && RoomManagerHub.getZenlaRioManager().canTakeSeat()) {
                        RoomManagerHub.getZenlaRioManager().requestSeatAndReport(seatIndex, null, 5);
                    }
                } else if (ChatRoomManager.isRoomTypeTwo()) {
                    if (RoomManagerHub.getZenlaRioManager().findGuestSeat() == 2)
                        RoomManagerHub.getZenlaRioManager().requestSeatAndReport(RoomManagerHub.getZenlaRioManager().findGuestSeat(), null, 5);
                }
            }
        }
    }

    /**
     * Members get no response at all. For everyone else, a positive countdown shows the remaining
     * seconds in a toast, and a countdown of zero or less sends a MessageProxy message. The
     * countdown is read before the member check, even when it goes unused.
     */
    private void onMicrophoneLayoutClick() {
        boolean needCheckTime = !ChatRoomManager.isMemberInRoom(MasterManager.getMasterId());
        int timeCountdown = SeatOrderManager.getRemainingSeconds();
        if (needCheckTime) {
            if (timeCountdown > 0) {
                ToastUtils.showTextDefault(String.format(AppContext.getApplication().getString(R.string.vst_string_chat_room_order_chat_again_tip), timeCountdown));
            } else {
                MessageProxy.sendEmptyMessage(40120092);
            }
        }
    }

    /**
     * An if-else chain on the view id. Ids not listed here are ignored.
     */
    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.chat_room_main_microphone_layout) {
            onMicrophoneLayoutClick();
        } else if (resId == R.id.chat_room_main_task_invite) {
            onInviteClicked();
            // Limit types 2, 3 and 4 allow only the owner to invite, and non-owners get a toast
            // and return. Types 0 and 1 open the RoomInviteShare dialog when the top activity is a
            // BaseActivity. Every other type, including 2 to 4 for the owner, goes to
            // InviteController.
            Room room = ChatRoomManager.getRoom();
            int roomLimitType = room.getLimitType();
            if (roomLimitType == 3
                    || roomLimitType == 4
                    || roomLimitType == 2) {
                //房主是否可以邀请别人
                if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_limit_enter_connot_invite_tips);
                    return;
                }
            }
            if (room.getLimitType() == 0
                    || room.getLimitType() == 1) {
                if (AppContext.getTopActivity() instanceof BaseActivity) {
                    RoomInviteShare inviteShare = new RoomInviteShare((BaseActivity) AppContext.getTopActivity(), (int) room.getId(),
                            room.getRoomType(), room.getPcmsAddress(), room.getPcmsPort());
                    inviteShare.showDialog4(false);
                }
            } else { // 玩法分享
                InviteController.startActivity(getContext(), room.getLimitType(), (int) room.getId(), room.getPcmsAddress(), room.getPcmsPort());
            }
        } else if (resId == R.id.chat_room_main_distribute_gift) {
            SpreadGiftSetUI.startActivity(getContext(), 1, (int) ChatRoomManager.getRoom().getId(), true);
        } else if (resId == R.id.chat_room_main_danmaku) {
            MessageProxy.sendEmptyMessage(40120223);
        } else if (resId == R.id.chat_room_main_more_tools) {
            showMoreTools();
        } else if (resId == R.id.chat_room_main_audio_mix) {
            // The icon is refreshed right after the toggle, so it follows the new mix state.
            RoomHelper.toggleAudioMix(getContext());
            refreshAudioMixState();
        } else if (resId == R.id.chat_room_entertainment) {
            // The popup is built once. Later clicks only refresh its lock state before showing it
            // again, anchored to this bar.
            if (expressionPopup == null) {
                expressionPopup = new ExpressionPopupWindow(getContext());
            } else {
                expressionPopup.refreshLockState();
            }
            expressionPopup.showPopup(this);
        } else if (resId == R.id.chat_room_main_up_seat_layout) {
            tryUpSeat();
        }

    }

    /**
     * LinkedHashMap keeps each state map in insertion order for applyStateImages: activated first,
     * then not activated (the negative attribute), then the empty default state. Activated maps to
     * the close icons. This matches refreshHandsFreeState and toggleMute, which set activated for
     * syncing and muted. Each call also passes the bundled drawable to use when the skin lacks an
     * entry.
     */
    @Override
    public void applySkin(SkinConfig config) {
        Map<String, String> fileConfigs = config.getFileConfigs();
        Map<int[], String> speakerIconMap = new LinkedHashMap<>();
        speakerIconMap.put(new int[]{android.R.attr.state_activated}, "room_skin_icon_speaker_close");
        speakerIconMap.put(new int[]{-android.R.attr.state_activated}, "room_skin_icon_speaker_open");
        speakerIconMap.put(new int[]{}, "room_skin_icon_speaker_open");
        SkinImageBinder.applyStateImages(handsFreePa, fileConfigs, R.drawable.chat_room_main_hands_free_pa_selector, speakerIconMap);
        Map<int[], String> micIconMap = new LinkedHashMap<>();
        micIconMap.put(new int[]{android.R.attr.state_activated}, "room_skin_icon_mute_close");
        micIconMap.put(new int[]{-android.R.attr.state_activated}, "room_skin_icon_mute_open");
        micIconMap.put(new int[]{}, "room_skin_icon_mute_open");
        SkinImageBinder.applyStateImages(microphone, fileConfigs, R.drawable.chat_room_main_mute_small_activated_bg, micIconMap);
        SkinImageBinder.applyImageFromFile(taskInvite, fileConfigs, R.drawable.chat_room_main_task_invite_normal,
                "room_skin_icon_share");
        SkinImageBinder.applyImageFromFile(moreTools, fileConfigs, R.drawable.chat_room_main_more_tools, "room_skin_icon_more");
        SkinImageBinder.applyImageFromFile(entertainment, fileConfigs, R.drawable.chat_room_entertainment, "room_skin_icon_seat_emoji");
        applyMicStatusIcon(fileConfigs);
        applyMicStatusColor(SkinConfigKt.toMap(config.getColorConfigs()));
    }
}
