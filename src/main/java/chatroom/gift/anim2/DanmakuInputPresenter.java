/*
 * Drives the danmaku input box inside a fun room: it sends typed text, shows cross-room match
 * entries and pops up suggested spread commands. The constructor wires the send listener, the
 * match list and the tips click, then sets the speaker-order subscription from the current user's
 * seat order. Room events arrive as Message objects that collectSubPresenters routes to small
 * handlers, most of which refresh parts of the box's function bar. onSend validates the text,
 * collects mentioned users from the edit text's spans, and hands the built message to
 * DaoDaoManager.
 */
package chatroom.gift.anim2;

import app.context.AppContext;

import app.chat.MessageBuilder;
import app.chat.message.MessageUtils;
import app.chatroom.room.SeatOrderManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomToolProvider;
import app.game.GameRoomManager;
import app.request.ChatRoomRequest;
import app.room.ui.ChatRoomSeatBase;
import app.room.ui.RoomDanmakuUI;
import app.skin.Skinnable;
import app.spans.TextTagSpan;

import android.app.Activity;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.BaseRoomFrameworkActivity;
import chatroom.core.adapter.CrossRoomMatchTextAdapter;
import chatroom.core.widget.AllRoomMsgConfirmDialog;
import chatroom.core.widget.DanmakuInputBox;
import chatroom.daodao2.DaoDaoManager;
import chatroom.funroom.FunRoomFrameworkUI;
import chatroom.funroom.FunRoomUI;
import chatroom.header.RoomHeaderViewModel;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.danmaku.DanmakuPlugin;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import message.model.AltData;
import message.model.DaoDaoMessage;

public class DanmakuInputPresenter extends Presenter<FunRoomUI> implements DanmakuInputBox.OnSendListener, Skinnable {
    /**
     * Stays null when the box has no cross-room match list view; refreshCrossRoomMatchList checks
     * this before touching the list.
     */
    private CrossRoomMatchTextAdapter crossRoomMatchAdapter;
    /**
     * This field initializer runs right after super(container) and before the constructor body, so
     * the lookup happens once the base class holds the container; every method below uses the box
     * without a null check.
     */
    private DanmakuInputBox danmakuInputBox = ((DanmakuInputBox) findViewById(R.id.danmaku_input_box));
    private RelativeLayout spreadCommandTipsLayout;
    private TextView spreadCommandTipsText;

    /**
     * The speaker-order subscription is turned on exactly when SeatOrderManager.containsMaster
     * reports the current master id, and off otherwise.
     */
    public DanmakuInputPresenter(FunRoomUI container) {
        super(container);
        this.danmakuInputBox.setOnSendListener(this);
        setupCrossRoomMatchList();
        this.spreadCommandTipsLayout = (RelativeLayout) findViewById(R.id.daodao_spread_command_tips_layout);
        this.spreadCommandTipsText = (TextView) findViewById(R.id.daodao_spread_command_tips);
        this.spreadCommandTipsLayout.setOnClickListener(view -> onViewClicked(view));
        if (SeatOrderManager.containsMaster(MasterManager.getMasterId())) {
            ChatRoomRequest.setSubsSpeakerOrderState(true);
        } else {
            ChatRoomRequest.setSubsSpeakerOrderState(false);
        }
    }

    private void onFunctionBarReset(Message msg) {
        this.danmakuInputBox.getFunctionBar().refreshMicrophoneState();
    }

    /**
     * Rebuilds the panel from a new ArrayList copied from DaoDaoManager's cross-room queue, so the
     * adapter's list does not follow later queue changes until the next refresh. The entry is
     * visible only while a game is started, and the panel only for a non-empty list. For five
     * entries the view scrolls to index 4, so the newest item is in view.
     */
    private void refreshCrossRoomMatchList() {
        if (this.crossRoomMatchAdapter != null) {
            this.danmakuInputBox.setCrossRoomMatchEntryVisible(GameRoomManager.isGameStarted());
            List actionList = new ArrayList(DaoDaoManager.getCrossRoomQueue());
            this.crossRoomMatchAdapter.setMessages(actionList);
            this.crossRoomMatchAdapter.notifyDataSetChanged();
            this.danmakuInputBox.updateCrossRoomMatchPanel(!actionList.isEmpty());
            if (!actionList.isEmpty()) {
                RecyclerView recyclerView = this.danmakuInputBox.getCrossRoomMatchListView();
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(actionList.size() - 1);
                }
            }
        }
    }

    /**
     * When the box has no list view, nothing is attached and the adapter stays null; otherwise a
     * linear layout and a new adapter are attached and filled once right away.
     */
    private void setupCrossRoomMatchList() {
        RecyclerView recyclerView = this.danmakuInputBox.getCrossRoomMatchListView();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContainer().getActivity()));
            this.crossRoomMatchAdapter = new CrossRoomMatchTextAdapter();
            recyclerView.setAdapter(this.crossRoomMatchAdapter);
            refreshCrossRoomMatchList();
        }
    }

    private void onFunctionBarRefreshed(Message msg) {
        this.danmakuInputBox.getFunctionBar().onLuckyDrawChanged();
    }

    /**
     * The microphone state is refreshed only when the container's stashMessage returns false for
     * this message; onStashRejectedSecondary does the same for another message id.
     */
    private void onStashRejectedPrimary(Message msg) {
        if (!getContainer().stashMessage(msg, true)) {
            resetFunctionBar();
        }
    }

    private void onStashRejectedSecondary(Message msg) {
        if (!getContainer().stashMessage(msg, true)) {
            resetFunctionBar();
        }
    }

    /**
     * The toast needs all three conditions: the current user is a room manager, arg1 is 0 and arg2
     * is 1. The seat refresh and button update run for every such message regardless.
     */
    private void onBecomeRoomManager(Message msg) {
        if (ChatRoomManager.isRoomManager(MasterManager.getMasterId()) && msg.arg1 == 0 && msg.arg2 == 1) {
            showToast(R.string.vst_string_chat_room_daodao_become_room_manager);
        }
        getSubPresenter(ChatRoomSeatBase.class).getSeatManager().refreshSeats();
        refreshFunctionBarState();
    }

    private void showSpreadCommandTips(String text) {
        this.spreadCommandTipsLayout.setVisibility(View.VISIBLE);
        this.spreadCommandTipsText.setText(text);
    }

    /**
     * Acts only when the hosting activity, cast to BaseRoomFrameworkActivity, is the main screen.
     * An empty command hides the tips. Any other command opens the input first and shows the tips
     * 1000 ms later on the presenter's handler.
     */
    private void onSpreadCommandReceived(Message msg) {
        if (((BaseRoomFrameworkActivity) getContainer().getActivity()).isMainScreen()) {
            String command = (String) msg.obj;
            if ("".equals(command)) {
                this.spreadCommandTipsLayout.setVisibility(View.GONE);
                return;
            }
            prepareInputBox();
            getHandler().postDelayed(() -> showSpreadCommandTips(command), 1000);
        }
    }

    private void hideSpreadCommandTips(Message msg) {
        this.spreadCommandTipsLayout.setVisibility(View.GONE);
        this.spreadCommandTipsText.setText("");
    }

    private void onCrossRoomMatchUpdated(Message msg) {
        this.danmakuInputBox.updateBroadcastHint();
    }

    private void onCrossRoomMatchListChanged(Message msg) {
        refreshCrossRoomMatchList();
    }

    private void onPrepareInputRequested(Message msg) {
        prepareInputBox();
    }

    /**
     * Switches the danmaku template on the room danmaku view, then resyncs the input box and
     * function bar so both reflect the new state.
     */
    private void onDanmakuTempSwitched(Message msg) {
        DanmakuPlugin.switchDanmakuTemp(getContainer().getSubPresenter(RoomDanmakuUI.class).getDanmakuView());
        refreshDanmakuAndFunctionBar();
    }

    /**
     * Uses the same stash gate as above: when stashMessage returns false, the header tips are
     * rebuilt for the current room, then speaker activation and button visibility are refreshed.
     */
    private void onRoomHeaderRefreshRequested(Message msg) {
        if (!getContainer().stashMessage(msg, true)) {
            getContainer().getViewModel(RoomHeaderViewModel.class).updateTips(getContainer().getActivity(), ChatRoomManager.getRoom());
            this.danmakuInputBox.getFunctionBar().refreshSpeakerActivated();
            refreshFunctionBarState();
        }
    }

    /**
     * Only arg1 equal to 0 triggers the line-up refresh for the master; other values are ignored.
     */
    private void onFunctionBarArgUpdated(Message msg) {
        if (msg.arg1 == 0) {
            this.danmakuInputBox.getFunctionBar().refreshLineUpForMaster();
        }
    }

    private void onFunctionBarFeaturesRefreshed(Message msg) {
        refreshFunctionBarFeatures();
    }

    /**
     * Hides the tips and moves the pending command into the edit text with the cursor at its end;
     * a 6-character command leaves the selection at 6. Clearing the tip text means a later click
     * finds an empty command and leaves the edit text alone.
     */
    private void onViewClicked(View view) {
        this.spreadCommandTipsLayout.setVisibility(View.GONE);
        String command = this.spreadCommandTipsText.getText().toString();
        if (!"".equals(command)) {
            this.danmakuInputBox.getEditText().setText(command);
            this.danmakuInputBox.getEditText().setSelection(command.length());
            this.spreadCommandTipsText.setText("");
        }
    }

    /**
     * arg1 is used directly as the line-up count to display.
     */
    private void onFunctionBarStateUpdated(Message msg) {
        this.danmakuInputBox.getFunctionBar().updateLineUpCount(msg.arg1);
    }

    /**
     * Reacts only when arg1 equals the current user's id; arg2 goes to ChatRoomManager to build
     * the toast text.
     */
    private void onMasterStatusChanged(Message msg) {
        if (msg.arg1 == MasterManager.getMasterId()) {
            this.danmakuInputBox.getFunctionBar().refreshMicrophoneState();
            getContainer().showToast(ChatRoomManager.buildDeleteManagerTip(msg.arg2));
        }
    }

    /**
     * Restores the function bar and clears any pending spread command tips, both the view and its
     * text.
     */
    public void resetInput() {
        this.danmakuInputBox.restoreRoomFunctionBar();
        this.spreadCommandTipsLayout.setVisibility(View.GONE);
        this.spreadCommandTipsText.setText("");
    }

    /**
     * Changes the top activity's soft input mode only when it is a FunRoomFrameworkUI; the danmaku
     * input is shown in every case.
     */
    public void prepareInputBox() {
        Activity topActivity = AppContext.getTopActivity();
        if (topActivity instanceof FunRoomFrameworkUI) {
            topActivity.getWindow().setSoftInputMode(16);
        }
        this.danmakuInputBox.showDanmakuInput();
    }

    public void refreshDanmakuAndFunctionBar() {
        this.danmakuInputBox.syncDanmakuState();
        this.danmakuInputBox.getFunctionBar().refreshDanmaku();
    }

    /**
     * Checks roles in order and takes the first match. An owner gets the extended set. A room
     * manager gets the bottom set, chosen by whether they are also a member. A plain member gets
     * the basic set, and anyone else the minimal set. An owner who is also a manager therefore
     * gets the extended set.
     */
    public void refreshFunctionBarState() {
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            this.danmakuInputBox.getFunctionBar().updateButtonVisibility(RoomToolProvider.getExtendedViewIds());
        } else if (ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
            this.danmakuInputBox.getFunctionBar().updateButtonVisibility(RoomToolProvider.getBottomViewIds(ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())));
        } else if (ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            this.danmakuInputBox.getFunctionBar().updateButtonVisibility(RoomToolProvider.getBasicViewIds());
        } else {
            this.danmakuInputBox.getFunctionBar().updateButtonVisibility(RoomToolProvider.getMinimalViewIds());
        }
    }

    public void refreshFunctionBarFeatures() {
        this.danmakuInputBox.getFunctionBar().refreshHandsFree();
    }

    public void resetFunctionBar() {
        this.danmakuInputBox.getFunctionBar().refreshMicrophoneState();
    }

    /**
     * Refreshes the microphone state first, then resyncs the danmaku state and the function bar's
     * danmaku button.
     */
    public void resetAll() {
        resetFunctionBar();
        refreshDanmakuAndFunctionBar();
    }

    @Override
    public List collectSubPresenters(MessageHandlerList builder) {
        return builder.bind(40124017, msg -> onFunctionBarRefreshed(msg))
                .bind(40120223, msg -> onPrepareInputRequested(msg))
                .bind(40120222, msg -> onDanmakuTempSwitched(msg))
                .bind(40120263, msg -> onRoomHeaderRefreshRequested(msg))
                .bind(40120071, msg -> onFunctionBarArgUpdated(msg))
                .bind(40120046, msg -> onFunctionBarFeaturesRefreshed(msg))
                .bind(40120296, msg -> onFunctionBarStateUpdated(msg))
                .bind(40120204, msg -> onMasterStatusChanged(msg))
                .bind(40120258, msg -> onFunctionBarReset(msg))
                .bind(40120013, msg -> onStashRejectedPrimary(msg))
                .bind(40120072, msg -> onStashRejectedSecondary(msg))
                .bind(40120297, msg -> onBecomeRoomManager(msg))
                .bind(40120323, msg -> onSpreadCommandReceived(msg))
                .bind(40120321, msg -> hideSpreadCommandTips(msg))
                .bind(40030067, msg -> onCrossRoomMatchUpdated(msg))
                .bind(40120376, msg -> onCrossRoomMatchListChanged(msg))
                .getBindings();
    }

    @Override
    public void onSend(CharSequence input, boolean fromAllRoom) {
        if (TextUtils.isEmpty(MessageUtils.removeLineBreaks(input.toString()).trim())) {
            showToast(R.string.message_toast_content_empty);
        } else if (fromAllRoom) {
            this.danmakuInputBox.getEditText().setText("");
            AllRoomMsgConfirmDialog.Companion.newInstanceFromText(input).show(getContainer().getSupportFragmentManager(), "all_room_msg_confirm_dialog");
        } else if (!DaoDaoManager.checkSendLimit()) {
            // Reads the edit text's own Editable rather than input, because the mention spans and
            // the later delete both act on it.
            Editable inputStr = this.danmakuInputBox.getEditText().getText();
            int length = 0;
            TextTagSpan[] spans = MessageUtils.getUserSpans(inputStr);
            AltData langData = new AltData();
            if (spans != null) {
                // Collect mentioned users; the message body starts after the last mention span.
                int i = 0;
                for (TextTagSpan span : spans) {
                    // Spans with id 0 add no user but still move the body boundary below.
                    if (span.getSpanId() != 0) {
                        AltData.AltUser user = new AltData.AltUser();
                        user.userId = span.getSpanId();
                        user.userName = span.getText();
                        langData.addAltUser(user);
                    }
                    // The largest span end wins whatever order the spans come in; mentions ending
                    // at 5 and 12 give a body starting at 12.
                    int spanPos = inputStr.getSpanEnd(span);
                    if (spanPos > i) {
                        i = spanPos;
                    }
                }
                length = i;
            }
            // The body is the text after the last mention, with line breaks removed. Text holding
            // only mentions leaves it blank, and the send stops with a toast while the box stays
            // untouched.
            String content = MessageUtils.removeLineBreaks(inputStr.subSequence(length, inputStr.length()).toString());
            if (TextUtils.isEmpty(content.trim())) {
                ToastUtils.showResourceDefault(R.string.message_toast_content_empty);
                return;
            }
            // With mentions, only the body is deleted, so the mention spans stay in the box for
            // the next message; without them, the whole box is cleared.
            if (length > 0) {
                inputStr.delete(length, inputStr.length());
            } else {
                this.danmakuInputBox.getEditText().setText("");
            }
            // The message carries the plain body plus the collected mentioned users; in game mode
            // it is given special type 1 before sending.
            DaoDaoMessage msg = MessageBuilder.INSTANCE.buildTextWithDataMessage(content, langData);
            if (this.danmakuInputBox.isGameModeActive()) {
                msg.setSpecialType(1);
            }
            DaoDaoManager.sendMessageWithCouple(msg);
        }
    }

    @Override
    public void applySkin(SkinConfig config) {
        this.danmakuInputBox.applySkin(config);
    }

    public DanmakuInputBox getDanmakuInputBox() {
        return this.danmakuInputBox;
    }
}
