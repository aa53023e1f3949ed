/*
 * Builds the bottom function bar of a game chat room: it inflates its layout, wires each button
 * and decides which seat, microphone and queue controls to show. The view keeps little state of
 * its own; on each refresh it reads the shared room state from ChatRoomManager, SeatOrderManager
 * and the seat manager returned by RoomManagerHub. Clicks are either handled here (seat requests,
 * mute and speaker toggles, invites) or forwarded to dialogs, activities or MessageProxy messages.
 * Attaching to a window starts the gift animation and the first-charge observer, and detaching
 * stops both. updateVisibleItems is the main refresh entry; it sets which child buttons are shown
 * and then re-reads audio-mix, microphone and seat state.
 */
package chatroom.game.widget;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.SeatOrderManager;
import app.context.AppContext;
import app.prefs.PrefsStore;

import toast.ToastUtils;

import gift2.FirstChargeUtil;

import android.content.Context;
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

import java.util.List;

import shop.model.FirstChargeStatus;

public class GameRoomFunctionBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept as one field so that unobserveFirstCharge removes the same observer instance that
     * observeFirstCharge registered; a new lambda would not match and would stay registered.
     */
    private final Observer<FirstChargeStatus> firstChargeObserver = status -> updateFirstChargeView(status);
    private ImageView handsFreeButton;
    //麦克风状态可以根据需求决定是否全程显示
    private RelativeLayout microphoneLayout;
    /**
     * lineUpCountText shows either the whole queue size on a gray badge or the current user's own
     * 1-based queue position on the other badge.
     */
    private TextView lineUpText, lineUpCountText;
    private ImageView microphoneButton;

    private ConstraintLayout upSeatLayout;
    private TextView upSeatText;

    private View danmakuView;
    /**
     * Created lazily on the first entertainment click and reused afterwards;
     * releaseExpressionPopup sets it back to null.
     */
    private ExpressionPopupWindow expressionPopup;

    private ImageView inviteButton, giftButton;
    private ImageView audioMixButton, moreToolsButton;

    private ImageView entertainmentButton;
    /**
     * Its direct children are the buttons that updateVisibleItems shows or hides by view id.
     */
    private ViewGroup contentLayout;

    private SVGAImageView sendAllGiftView;

    private TextView firstChargeText;

    /**
     * initViews runs inside the constructor, so every view field is bound before any public
     * refresh method can be called.
     */
    public GameRoomFunctionBar(Context context) {
        super(context);
        initViews();
    }

    /**
     * The dot shows only for the room owner who has not tapped invite yet; for example, a
     * non-owner never sees it, whatever the stored flag holds.
     */
    private void refreshInviteRedDot() {
        View view = findViewById(R.id.chat_room_main_task_invite_red_dot);
        boolean hasClick = PrefsStore.isRoomInviteBtnRedDot();
        boolean isOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
        view.setVisibility((hasClick || !isOwner) ? GONE : VISIBLE);
    }

    private void hideInviteRedDot() {
        // The flag is saved before the refresh so that refreshInviteRedDot reads the updated value
        // and hides the dot.
        PrefsStore.setRoomInviteBtnRedDot(true);
        refreshInviteRedDot();
    }

    private void initViews() {
        //内容布局
        LayoutInflater.from(getContext()).inflate(R.layout.game_room_function_bar, this);
        // The same 14dp is used for horizontal and vertical padding on all four sides.
        int h = ViewHelper.dp2px(getContext(), 14);
        int v = ViewHelper.dp2px(getContext(), 14);
        setPadding(h, v, h, v);
        //上麦按钮布局
        upSeatLayout = findViewById(R.id.chat_room_main_up_seat_layout);
        upSeatText = findViewById(R.id.chat_room_main_up_seat);
        //免提按钮
        handsFreeButton = findViewById(R.id.chat_room_main_hands_free_pa);

        //麦克风状态可以根据需求决定是否全程显示
        microphoneLayout = findViewById(R.id.chat_room_main_microphone_layout);
        lineUpText = findViewById(R.id.chat_room_main_line_up);
        lineUpCountText = findViewById(R.id.chat_room_main_line_up_count);
        //麦克风
        microphoneButton = findViewById(R.id.chat_room_main_microphone);
        //邀请按钮
        inviteButton = findViewById(R.id.chat_room_main_task_invite);
        //送礼按钮
        giftButton = findViewById(R.id.chat_room_main_distribute_gift);
        //弹幕按钮
        danmakuView = findViewById(R.id.chat_room_main_danmaku);
        //音效按钮
        audioMixButton = findViewById(R.id.chat_room_main_audio_mix);
        //工具按钮
        moreToolsButton = findViewById(R.id.chat_room_main_more_tools);

        //表情包按钮
        entertainmentButton = findViewById(R.id.chat_room_entertainment);

        //全服礼物按钮
        sendAllGiftView = findViewById(R.id.chat_room_send_all_user_gift);
        // Keeps the SVGA content when the view is detached, so startAnimation in
        // onAttachedToWindow can run it again after re-attach.
        sendAllGiftView.setClearsAfterDetached(false);

        //首充提示
        firstChargeText = findViewById(R.id.tv_first_charged);
        // The click goes on the wrapper layout, not the SVGA view, so onClick matches the
        // wrapper's id.
        findViewById(R.id.chat_room_send_all_user_gift_layout).setOnClickListener(this);
        contentLayout = findViewById(R.id.content_layout);

        //免提
        handsFreeButton.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                toggleSpeaker();
            }
        });
        //监听上麦按钮 点击
        upSeatLayout.setOnClickListener(this);
        //点击监听
        inviteButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        danmakuView.setOnClickListener(this);
        moreToolsButton.setOnClickListener(this);
        microphoneLayout.setOnClickListener(this);
        audioMixButton.setOnClickListener(this);
        entertainmentButton.setOnClickListener(this);

        // The microphone button also bypasses onClick and uses 2000 as its listener argument.
        microphoneButton.setOnClickListener(new OnSingleClickListener(2000) {
            @Override
            public void onSingleClick(View v) {
                toggleMicrophone();
            }
        });
        // Sets the invite dot's first state from the stored flag and the owner check.
        refreshInviteRedDot();
    }

    private void observeFirstCharge() {
        Context context = getContext();
        // Observation only starts when the hosting context is a LifecycleOwner; otherwise
        // firstChargeText keeps whatever visibility the layout gives it.
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            FirstChargeUtil.getStatusLiveData().observe(lifecycleOwner, firstChargeObserver);
        }
    }

    private void onUpSeatClick() {
        // Seat requests only apply to users who are not already room members; members get no
        // effect from this click.
        if (!ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            int lockSeconds = RoomManagerHub.getZenlaRioManager().getSeatCooldownSeconds();
            // A positive cooldown shows a toast with the remaining seconds formatted in; no seat
            // is requested.
            if (lockSeconds > 0) {
                ToastUtils.showTextDefault(String.format(AppContext.getApplication().getString(R.string.chat_room_cannot_up_seat_tip), lockSeconds));
            } else {
                int spareSeat = RoomManagerHub.getZenlaRioManager().findFreeSeat();
                // findFreeSeat returns -1 when there is no seat, and canTakeSeat must also pass
                // before the request is sent with the value 5.
                if (spareSeat != -1 && RoomManagerHub.getZenlaRioManager().canTakeSeat()) {
                    RoomManagerHub.getZenlaRioManager().requestSeatAndReport(spareSeat, null, 5);
                }
            }
        }
    }

    private void onMicrophoneLayoutClick() {
        boolean isMemberInRoom = ChatRoomManager.isMemberInRoom(MasterManager.getMasterId());
        // The cooldown here comes from SeatOrderManager, not from the seat manager that
        // onUpSeatClick uses.
        int timeCoolDown = SeatOrderManager.getRemainingSeconds();
        if (!isMemberInRoom) {
            if (timeCoolDown > 0) {
                ToastUtils.showTextDefault(String.format(AppContext.getApplication().getString(R.string.vst_string_chat_room_order_chat_again_tip), timeCoolDown));
            } else {
                MessageProxy.sendEmptyMessage(40120092);
            }
        }
    }

    private void updateFirstChargeView(FirstChargeStatus status) {
        if (firstChargeText != null) {
            // A null status hides the hint, the same as a status that is not first-charge.
            firstChargeText.setVisibility(status != null && status.isFirstCharge() ? VISIBLE : GONE);
        }
    }

    private void showMoreTools() {
        ChatRoomManager.syncDynamicBg(false);
        // The cast needs the bar to be hosted in a BaseActivity; any other context throws
        // ClassCastException here.
        ChatRoomToolsDialog toolsDialog = new ChatRoomToolsDialog((BaseActivity) getContext());
        // Opening the tools dialog hides the roulette hint text in the bar.
        findViewById(R.id.roulette_pop_text).setVisibility(GONE);
        toolsDialog.setCancelable(true);
        toolsDialog.setCanceledOnTouchOutside(true);
        toolsDialog.show();
    }

    private void unobserveFirstCharge() {
        FirstChargeUtil.getStatusLiveData().removeObserver(firstChargeObserver);
    }

    private void refreshLineUpCount() {
        // The gray badge shows the total queue length; an empty queue hides the badge.
        if (SeatOrderManager.getOrderList().size() != 0) {
            lineUpCountText.setVisibility(VISIBLE);
            lineUpCountText.setBackground(getResources().getDrawable(R.drawable.chat_room_main_line_count_gray_bg));
            setLineUpCount(SeatOrderManager.getOrderList().size());
        } else {
            lineUpCountText.setVisibility(View.GONE);
        }
    }

    private void setLineUpCount(int count) {
        // Three-digit counts get a smaller font, so 99 shows at size 11 and 100 at size 8.
        if (count >= 100) {
            lineUpCountText.setTextSize(8);
        } else {
            lineUpCountText.setTextSize(11);
        }
        lineUpCountText.setText(String.valueOf(count));
    }

    /**
     * 队列中非游戏麦按钮展示状态刷新
     */
    private void refreshUpSeatLayout() {
        // The button is shown only when the user is not a member and a free seat exists; every
        // other case hides it.
        if (!ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            if (RoomManagerHub.getZenlaRioManager().hasFreeSeat()) {
                upSeatLayout.setVisibility(VISIBLE);
            } else {
                upSeatLayout.setVisibility(GONE);
            }
        } else {
            upSeatLayout.setVisibility(GONE);
        }
    }

    /**
     * 关闭表情界面
     */
    public void dismissExpressionPopup() {
        // Only hides the popup; the instance is kept so the next click refreshes it rather than
        // building a new one.
        if (expressionPopup != null) {
            expressionPopup.dismissPopup();
        }
    }

    /**
     * 关闭表情界面
     */
    public void releaseExpressionPopup() {
        // Drops the instance after hiding it, so the next entertainment click builds a fresh
        // popup.
        if (expressionPopup != null) {
            expressionPopup.dismissPopup();
            expressionPopup = null;
        }
    }

    public void toggleMicrophone() {
        // The button is set from the lock state before the flip, so it ends up matching the new
        // state; for example, unlocked (false) sets activated true, then the lock becomes true and
        // the mute-on toast shows.
        microphoneButton.setActivated(!ChatRoomManager.isSpeakLocked());
        ChatRoomManager.setSpeakLocked(!ChatRoomManager.isSpeakLocked());
        if (ChatRoomManager.isSpeakLocked()) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_on);
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_off);
        }
    }

    /**
     * 切换免提
     */
    public void toggleSpeaker() {
        // The toast is picked from the syncing flag before the flip; in both branches audio is set
        // to the opposite of the current flag and then the flag is inverted.
        if (ChatRoomManager.isSyncing()) {
            ChatRoomManager.setAudioEnabled(!ChatRoomManager.isSyncing());
            ChatRoomManager.setSyncing(!ChatRoomManager.isSyncing());
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_on_room);

        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_off_new);
            ChatRoomManager.setAudioEnabled(!ChatRoomManager.isSyncing());
            ChatRoomManager.setSyncing(!ChatRoomManager.isSyncing());
        }
        // The button's activated state is read back from the flag that was just flipped.
        refreshHandsFreeState();
    }

    public void refreshAudioMixState() {
        audioMixButton.setActivated(AudioSingletonProvider.getNormalRoomAudio().isMixOpen());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with stopAnimation and unobserveFirstCharge in onDetachedFromWindow, so a bar
        // that is attached again resumes both.
        sendAllGiftView.startAnimation();
        observeFirstCharge();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_room_main_microphone_layout) {
            onMicrophoneLayoutClick();
        } else if (id == R.id.chat_room_main_task_invite) {
            hideInviteRedDot();
            Room room = ChatRoomManager.getRoom();
            int limitType = room.getLimitType();
            // Limit types 2, 3 and 4 let only the owner invite; other users get a toast and the
            // click ends.
            if (limitType == 3 ||
                    limitType == 4 ||
                    limitType == 2) {
                if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_limit_enter_connot_invite_tips);
                    return;
                }
            }
            // Types 0 and 1 open the share dialog. Every other type, including 2–4 for the owner,
            // opens InviteController.
            if (room.getLimitType() == 0
                    || room.getLimitType() == 1) {
                // The share dialog is skipped entirely when the top activity is not a
                // BaseActivity.
                if (AppContext.getTopActivity() instanceof BaseActivity) {
                    RoomInviteShare share = new RoomInviteShare((BaseActivity) AppContext.getTopActivity(), (int) room.getId(), room.getRoomType(), room.getPcmsAddress(), room.getPcmsPort());
                    share.showDialog4(false);
                }
            } else {
                InviteController.startActivity(getContext(), room.getLimitType(), (int) room.getId(), room.getPcmsAddress(), room.getPcmsPort());
            }
        } else if (id == R.id.chat_room_main_distribute_gift) {
            SpreadGiftSetUI.startActivity(getContext(), 1, (int) ChatRoomManager.getRoom().getId(), true);
        } else if (id == R.id.chat_room_main_danmaku) {
            MessageProxy.sendEmptyMessage(40120223);
        } else if (id == R.id.chat_room_main_more_tools) {
            showMoreTools();
        } else if (id == R.id.chat_room_main_audio_mix) {
            RoomHelper.toggleAudioMix(getContext());
            refreshAudioMixState();
        } else if (id == R.id.chat_room_entertainment) {
            // Reusing the popup needs refreshLockState first, so lock states that changed since
            // the last show are redrawn.
            if (expressionPopup == null) {
                expressionPopup = new ExpressionPopupWindow(getContext());
            } else {
                expressionPopup.refreshLockState();
            }
            expressionPopup.showPopup(this);
        } else if (id == R.id.chat_room_main_up_seat_layout) {
            onUpSeatClick();
        } else if (id == R.id.chat_room_send_all_user_gift_layout) {
            // The action is logged before the gift dialog opens, and the room owner id is passed
            // for both id arguments.
            RoomTraceLog.logRoomAction(ChatRoomManager.getRoom().getOwnerId(), ChatRoomManager.getRoom().getType(),
                    ChatRoomManager.getRoom().getLimitType(), 3);

            SendGiftDialog.Companion.newInstanceWithRoom(GiftConstants.GiveModule.FROM_ROOM_FUNCTION_BAR, ChatRoomManager.getRoom().getOwnerId(), ChatRoomManager.getRoom().getOwnerId())
                    .show(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sendAllGiftView.stopAnimation();
        // Removes the observer added in onAttachedToWindow, so detached bars no longer receive
        // first-charge updates.
        unobserveFirstCharge();
    }

    /**
     * Empty hook called from updateVisibleItems before the state refreshes.
     */
    public void onRefreshed() {
    }

    /**
     * Each child of contentLayout is shown only if its id is in visibleIds; with a raw List,
     * contains compares the boxed int ids. After that, audio-mix, microphone and seat state are
     * refreshed.
     */
    public void updateVisibleItems(List visibleIds) {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            if (visibleIds.contains(child.getId())) {
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(GONE);
            }
        }
        onRefreshed();
        refreshAudioMixState();
        refreshMicrophoneState();
        refreshUpSeatLayout();
    }

    /**
     * 免提按钮状态刷新
     */
    public void refreshHandsFreeState() {
        // The activated state simply mirrors the syncing flag.
        if (!ChatRoomManager.isSyncing()) {
            handsFreeButton.setActivated(false);
        } else {
            handsFreeButton.setActivated(true);
        }
    }

    //麦克风状态刷新
    public void refreshMicrophoneState() {
        boolean isMemberInRoom = ChatRoomManager.isMemberInRoom(MasterManager.getMasterId());
        // A room member sees the mute button, with activated matching the current lock, and the
        // queue layout is hidden.
        if (isMemberInRoom) {
            microphoneLayout.setVisibility(GONE);
            microphoneButton.setVisibility(VISIBLE);
            microphoneButton.setActivated(ChatRoomManager.isSpeakLocked());
            ChatRoomManager.setSpeakLocked(ChatRoomManager.isSpeakLocked());
        } else {
            microphoneButton.setVisibility(View.GONE);
            // A user who is in the seat queue sees the queue layout with their own position.
            if (SeatOrderManager.containsMaster(MasterManager.getMasterId())) {
                microphoneLayout.setVisibility(View.VISIBLE);
                lineUpCountText.setVisibility(View.VISIBLE);
                lineUpCountText.setBackground(getResources().getDrawable(R.drawable.chat_room_main_line_count_bg));
                // findOrderIndex is zero-based, so the first user in line shows as 1.
                setLineUpCount(SeatOrderManager.findOrderIndex(MasterManager.getMasterId()) + 1);

            } else {
                // For the speak role checked here, the queue controls are hidden when canTakeSeat
                // passes; otherwise they show with the queue length.
                if (ChatRoomManager.isSpeakRoleOne()) {
                    boolean isInGameMic = RoomManagerHub.getZenlaRioManager().canTakeSeat();
                    if (isInGameMic) {
                        microphoneButton.setVisibility(View.GONE);
                        microphoneLayout.setVisibility(View.GONE);
                        lineUpCountText.setVisibility(View.GONE);

                    } else {
                        microphoneLayout.setVisibility(View.VISIBLE);
                        refreshLineUpCount();
                    }
                } else {
                    // Any other non-member who is not queued sees the queue layout only when no
                    // free seat exists.
                    if (RoomManagerHub.getZenlaRioManager().hasFreeSeat()) {
                        microphoneLayout.setVisibility(GONE);
                    } else {
                        microphoneLayout.setVisibility(View.VISIBLE);
                        refreshLineUpCount();
                    }
                }
            }

        }
    }

}
