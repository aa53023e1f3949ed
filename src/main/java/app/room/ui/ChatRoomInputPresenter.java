/*
 * Binds the room's danmaku input box to room events and turns what the user types into outgoing
 * messages. The constructor looks up the views, registers itself as the box's send listener, sets
 * up the cross-room match list and sets the speaker-order subscription flag. collectSubPresenters
 * maps numeric message codes to private handlers that refresh parts of the function bar, open the
 * input, or show and hide the spread-command tip. onSend either hands the text to a confirm dialog
 * for all rooms, or splits leading user tags from the body, builds a DaoDaoMessage and sends it.
 */
package app.room.ui;

import app.chat.MessageBuilder;
import app.chat.message.MessageUtils;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomToolProvider;
import app.chatroom.room.SeatOrderManager;
import app.context.AppContext;
import app.game.GameRoomManager;
import app.request.ChatRoomRequest;
import app.skin.Skinnable;
import app.spans.TextTagSpan;

import android.app.Activity;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.BaseRoomFrameworkActivity;
import chatroom.core.RoomFrameworkUI;
import chatroom.core.RoomUI;
import chatroom.core.adapter.CrossRoomMatchTextAdapter;
import chatroom.core.widget.AllRoomMsgConfirmDialog;
import chatroom.core.widget.DanmakuInputBox;
import chatroom.daodao2.DaoDaoManager;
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

/**
 * 功能栏
 */
public class ChatRoomInputPresenter extends Presenter<RoomUI> implements
        DanmakuInputBox.OnSendListener, Skinnable {
    /**
     * Looked up once in the constructor and used directly by most handlers, so the layout must
     * contain danmaku_input_box.
     */
    private DanmakuInputBox inputBox;
    /**
     * Holds the text of the pending spread command; an empty string means nothing is pending,
     * which onViewClicked checks before copying it into the editor.
     */
    private TextView spreadTipsText;
    private RelativeLayout spreadTipsLayout;
    /**
     * Stays null when the input box has no match list view, and refreshCrossRoomMatches then does
     * nothing.
     */
    private CrossRoomMatchTextAdapter crossRoomAdapter;

    public ChatRoomInputPresenter(RoomUI container) {
        super(container);
        inputBox = (DanmakuInputBox) findViewById(R.id.danmaku_input_box);
        inputBox.setOnSendListener(this);
        // Runs right after inputBox is assigned because it reads the box's list view and creates
        // crossRoomAdapter.
        initCrossRoomList();
        spreadTipsLayout = (RelativeLayout) findViewById(R.id.daodao_spread_command_tips_layout);
        spreadTipsText = (TextView) findViewById(R.id.daodao_spread_command_tips);
        spreadTipsLayout.setOnClickListener(this::onViewClicked);

        // The subscription flag mirrors whether the current user already has a place in the seat
        // order: true if SeatOrderManager contains the master id, false otherwise.
        if (SeatOrderManager.containsMaster(MasterManager.getMasterId())) { // 已报名
            ChatRoomRequest.setSubsSpeakerOrderState(true);
        } else {
            ChatRoomRequest.setSubsSpeakerOrderState(false);
        }
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlers) {
        // Each bind routes one message code to a handler, which may read the Message's arg1, arg2
        // or obj; getBindings returns the collected list.
        return handlers.bind(40124017, msg -> onFunctionBarUpdate(msg))
                .bind(40120223, msg -> onInputShown(msg))
                .bind(40120222, msg -> onDanmakuPluginSwitch(msg))
                .bind(40120263, msg -> onRoomHeaderUpdate(msg))
                .bind(40120071, msg -> onFunctionBarGiftUpdate(msg))
                .bind(40120046, msg -> onFunctionBarLoad(msg))
                .bind(40120296, msg -> onFunctionBarHighlight(msg))
                .bind(40120204, msg -> onMasterToastUpdate(msg))
                .bind(40120258, msg -> onClearFunctionBar(msg))
                .bind(40120013, msg -> onStashMessageFailed(msg))
                .bind(40120072, msg -> onStashMessageRetry(msg))
                .bind(40120297, msg -> onBecomeRoomManager(msg))
                .bind(40120323, msg -> onSpreadCommandReceived(msg))
                .bind(40120321, msg -> hideSpreadTips(msg))
                .bind(40030067, msg -> onInputBoxRefresh(msg))
                .bind(40120376, msg -> onCrossRoomRefresh(msg))
                .getBindings();
    }

    @Override
    public void onSend(CharSequence content, boolean toAllRooms) {
        // Checks the content after MessageUtils.removeLineBreaks and trim; if nothing is left, a
        // toast is shown and nothing is sent on either path.
        if (TextUtils.isEmpty(MessageUtils.removeLineBreaks(content.toString()).trim())) {
            showToast(R.string.message_toast_content_empty);
            return;
        }

        // All-rooms path: the editor is cleared before the confirm dialog is created from the
        // original content, so from here on the dialog holds the text.
        if (toAllRooms) {
            inputBox.getEditText().setText(""); // 清空输入
            AllRoomMsgConfirmDialog dialog = AllRoomMsgConfirmDialog.Companion.newInstanceFromText(content);
            dialog.show(getContainer().getSupportFragmentManager(), "all_room_msg_confirm_dialog");
        } else {
            // When checkSendLimit returns true the send stops and the editor keeps its text.
            if (DaoDaoManager.checkSendLimit()) { // 限制继续发送消息
                return;
            }

            // Works on the live Editable rather than the content argument, because the user tag
            // spans are looked up on the editor's text.
            Editable text = inputBox.getEditText().getText();
            TextTagSpan[] spans = MessageUtils.getUserSpans(text);
            AltData data = new AltData();
            // spanEnd tracks the farthest end of any tag span; everything before it is treated as
            // the mention prefix and left out of the message body.
            int spanEnd = 0;
            if (spans != null) {
                for (TextTagSpan span : spans) {
                    // Spans with id 0 are not added as mentioned users but still count toward
                    // spanEnd.
                    if (span.getSpanId() != 0) {
                        AltData.AltUser altUser = new AltData.AltUser();
                        altUser.userId = span.getSpanId();
                        altUser.userName = span.getText();
                        data.addAltUser(altUser);
                    }
                    int end = text.getSpanEnd(span);
                    if (end > spanEnd) {
                        spanEnd = end;
                    }
                }
            }
            // Example: for "@Ann hello" with a span over the first five characters, spanEnd is 5
            // and realContent is "hello"; with no spans spanEnd stays 0 and the whole text is the
            // body.
            CharSequence realContent = text.subSequence(spanEnd, text.length());
            content = MessageUtils.removeLineBreaks(realContent.toString());
            // If only tags were typed, the body is empty: a toast is shown and the editor, tags
            // included, is left as it was.
            if (TextUtils.isEmpty(content.toString().trim())) {
                ToastUtils.showResourceDefault(R.string.message_toast_content_empty);
            } else {
                // With tags present only the body after them is deleted, so the mentions stay in
                // the editor for the next message; otherwise the whole editor is cleared.
                if (spanEnd > 0) {
                    text.delete(spanEnd, text.length());
                } else {
                    inputBox.getEditText().setText(""); // 清空输入
                }

                // The body is built together with the mention list collected in data; game mode
                // marks it with special type 1 before sendMessageWithCouple dispatches it.
                DaoDaoMessage message = MessageBuilder.INSTANCE.buildTextWithDataMessage(content.toString(), data);
                if (inputBox.isGameModeActive()) {
                    message.setSpecialType(1);
                }

                DaoDaoManager.sendMessageWithCouple(message);
            }
        }
    }

    private void onFunctionBarUpdate(Message msg) {
        inputBox.getFunctionBar().onLuckyDrawChanged();
    }

    private void onInputBoxRefresh(Message msg) {
        inputBox.updateBroadcastHint();
    }

    private void onCrossRoomRefresh(Message msg) {
        refreshCrossRoomMatches();
    }

    private void onInputShown(Message msg) {
        showInput();
    }

    private void onDanmakuPluginSwitch(Message msg) {
        // Expects the container to have a RoomDanmakuUI sub-presenter; after the switch,
        // refreshFunctionBar resyncs the input box with the new danmaku state.
        RoomDanmakuUI danmakuUI = getContainer().getSubPresenter(RoomDanmakuUI.class);
        DanmakuPlugin.switchDanmakuTemp(danmakuUI.getDanmakuView());
        refreshFunctionBar();
    }

    private void onRoomHeaderUpdate(Message msg) {
        // When stashMessage returns true this handler does nothing more; otherwise the header
        // tips, speaker state and role-based buttons are refreshed at once.
        if (!getContainer().stashMessage(msg, true)) {
            RoomHeaderViewModel headerViewModel =
                    getContainer().getViewModel(RoomHeaderViewModel.class);
            headerViewModel.updateTips(getContainer().getActivity(),
                    ChatRoomManager.getRoom());
            inputBox.getFunctionBar().refreshSpeakerActivated();
            updateFunctionBarRole();
        }
    }

    private void onFunctionBarGiftUpdate(Message msg) {
        // Only arg1 == 0 triggers the line-up refresh; other values are ignored.
        if (msg.arg1 == 0) {
            inputBox.getFunctionBar().refreshLineUpForMaster();
        }
    }

    private void onFunctionBarLoad(Message msg) {
        onFunctionBarLoadAll();
    }

    /**
     * Clicking the tip hides it and moves its text into the editor with the cursor at the end,
     * then clears the tip so a later click copies nothing.
     */
    private void onViewClicked(View view) {
        spreadTipsLayout.setVisibility(View.GONE);
        String content = spreadTipsText.getText().toString();
        if (!"".equals(content)) {
            inputBox.getEditText().setText(content);
            inputBox.getEditText().setSelection(content.length());
            spreadTipsText.setText("");
        }
    }

    private void onFunctionBarHighlight(Message msg) {
        inputBox.getFunctionBar().updateLineUpCount(msg.arg1);
    }

    private void onMasterToastUpdate(Message msg) {
        // arg1 is compared with the current user's id; only that user gets the microphone refresh
        // and a toast built from arg2.
        int masterId = msg.arg1;
        if (masterId == MasterManager.getMasterId()) {
            inputBox.getFunctionBar().refreshMicrophoneState();
            getContainer().showToast(ChatRoomManager.buildDeleteManagerTip(msg.arg2));
        }
    }

    private void onClearFunctionBar(Message msg) {
        inputBox.getFunctionBar().refreshMicrophoneState();
    }

    /**
     * Restores the box's function bar and drops any pending spread tip, leaving spreadTipsText
     * empty as onViewClicked expects for nothing pending.
     */
    public void resetInput() {
        inputBox.restoreRoomFunctionBar();
        spreadTipsLayout.setVisibility(View.GONE);
        spreadTipsText.setText("");
    }

    public void showInput() {
        // Resize mode is set only when the top activity is a RoomFrameworkUI, so other screens
        // keep their own soft-input mode.
        Activity topActivity = AppContext.getTopActivity();
        if (topActivity instanceof RoomFrameworkUI) {
            topActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        inputBox.showDanmakuInput();
    }

    public void refreshFunctionBar() {
        inputBox.syncDanmakuState();
        inputBox.getFunctionBar().refreshDanmaku();
    }

    /**
     * 权限更变，重新设置功能栏
     */
    public void updateFunctionBarRole() {
        // Checks run from the highest role down and the first match wins: owner gets the extended
        // set, room manager the bottom set (which depends on membership), member the basic set,
        // anyone else the minimal set.
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) { // 主播
            inputBox.getFunctionBar().updateButtonVisibility(RoomToolProvider.getExtendedViewIds());
        } else if (ChatRoomManager.isRoomManager(MasterManager.getMasterId())) { // 房管
            inputBox.getFunctionBar().updateButtonVisibility(RoomToolProvider.getBottomViewIds(ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())));
        } else if (ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) { // 已在房间
            inputBox.getFunctionBar().updateButtonVisibility(RoomToolProvider.getBasicViewIds());
        } else { // 进入房间
            inputBox.getFunctionBar().updateButtonVisibility(RoomToolProvider.getMinimalViewIds());
        }
    }

    public void onFunctionBarLoadAll() {
        inputBox.getFunctionBar().refreshHandsFree();
    }

    public void hideFunctionBarActions() {
        inputBox.getFunctionBar().refreshMicrophoneState();
    }

    /**
     * Refreshes the microphone state first, then resyncs danmaku state and the danmaku button.
     */
    public void reopenInputPanel() {
        hideFunctionBarActions();
        refreshFunctionBar();
    }

    private void onStashMessageFailed(Message msg) {
        // Same stash pattern as onRoomHeaderUpdate: the microphone refresh runs only when
        // stashMessage returns false.
        if (!getContainer().stashMessage(msg, true)) {
            hideFunctionBarActions();
        }
    }

    private void onStashMessageRetry(Message msg) {
        if (!getContainer().stashMessage(msg, true)) {
            hideFunctionBarActions();
        }
    }

    private void onBecomeRoomManager(Message msg) {
        // The toast needs all three: the user is now a room manager, arg1 is 0 and arg2 is 1;
        // seats and buttons are refreshed whatever the values.
        if (ChatRoomManager.isRoomManager(MasterManager.getMasterId()) && msg.arg1 == 0
                && msg.arg2 == 1) {
            showToast(R.string.vst_string_chat_room_daodao_become_room_manager);
        }
        // Expects a ChatRoomSeatBase sub-presenter to be present.
        getSubPresenter(ChatRoomSeatBase.class).getSeatManager().refreshSeats();
        updateFunctionBarRole();
    }

    private void onSpreadCommandReceived(Message msg) {
        // Acts only on the main screen; the cast requires the container's activity to be a
        // BaseRoomFrameworkActivity.
        if (((BaseRoomFrameworkActivity) getContainer().getActivity()).isMainScreen()) {
            // obj must be a String; an empty one hides the tip instead of showing it.
            String userIds = (String) msg.obj;
            if (!"".equals(userIds)) {
                showInput();
                // The tip appears one second after the input is opened, posted on the presenter's
                // handler.
                getHandler().postDelayed(() -> showSpreadTips(userIds), 1000);
            } else {
                spreadTipsLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showSpreadTips(String userIds) {
        spreadTipsLayout.setVisibility(View.VISIBLE);
        spreadTipsText.setText(userIds);
    }

    private void hideSpreadTips(Message msg) {
        spreadTipsLayout.setVisibility(View.GONE);
        spreadTipsText.setText("");
    }

    @Override
    public void applySkin(SkinConfig skin) {
        inputBox.applySkin(skin);
    }

    public void refreshCrossRoomMatches() {
        if (crossRoomAdapter != null) {
            // The match entry is shown only while a game has started, whether or not the queue has
            // items.
            inputBox.setCrossRoomMatchEntryVisible(GameRoomManager.isGameStarted());

            // A snapshot of the queue goes to the adapter; the panel is shown only when it is
            // non-empty, and the list scrolls to index size - 1, e.g. three messages scroll to
            // position 2.
            List<DaoDaoMessage> queue = new ArrayList<>(DaoDaoManager.getCrossRoomQueue());
            crossRoomAdapter.setMessages(queue);
            crossRoomAdapter.notifyDataSetChanged();

            // 设置列表可见性
            inputBox.updateCrossRoomMatchPanel(!queue.isEmpty());

            // 滚动到最下方
            if (!queue.isEmpty()) {
                RecyclerView matchListView = inputBox.getCrossRoomMatchListView();
                if (matchListView != null) {
                    matchListView.scrollToPosition(queue.size() - 1); // RecyclerView滚动到最下方
                }
            }
        }
    }

    private void initCrossRoomList() {
        RecyclerView matchListView = inputBox.getCrossRoomMatchListView();
        // Without a list view no adapter is created, so crossRoomAdapter stays null.
        if (matchListView == null) {
            return;
        }

        matchListView.setLayoutManager(new LinearLayoutManager(getContainer().getActivity()));
        crossRoomAdapter = new CrossRoomMatchTextAdapter();
        matchListView.setAdapter(crossRoomAdapter);
        // Fills the list once at setup; later updates come through onCrossRoomRefresh.
        refreshCrossRoomMatches();
    }

    public DanmakuInputBox getInputBox() {
        return inputBox;
    }
}
