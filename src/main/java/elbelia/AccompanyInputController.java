/*
 * Drives the room's danmaku input box by wiring its text, emoji, image and keyword-image callbacks
 * to MessageBuilder, then handing each built DaoDaoMessage to DaoDaoManager.sendMessageWithCouple.
 * It also shows and hides a spread-command tip bar above the input. Room events arrive as handler
 * messages, and collectSubPresenters binds their numeric ids to small handlers that mostly refresh
 * the function bar, the cross-room match list or the input state. The function bar's visible tools
 * depend on whether the current user is owner, manager or member in ChatRoomManager. A touch
 * listener on the room's root view dismisses the tip bar when a press lands outside the input box.
 */
package elbelia;

import app.context.FileUtils;

import app.game.GameRoomManager;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.elbelia.ElbeLiaFrameworkUI;
import chatroom.elbelia.ElbeLiaUI;
import chatroom.elbelia.widget.ElbeLiaInputBox;
import chatroom.core.adapter.CrossRoomMatchTextAdapter;
import chatroom.core.widget.AllRoomMsgConfirmDialog;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.pengpeng.R;

import common.ui.Presenter;
import common.ui.MessageHandlerList;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomToolProvider;
import app.chatroom.room.RoomManagerHub;

import java.util.ArrayList;
import java.util.List;

import message.model.AltData;
import message.model.DaoDaoMessage;
import message.model.RevokeData;

import moment.model.TextSpan;

import ornament.model.StickerDetailsBean;

import chatroom.daodao2.DaoDaoManager;

import app.chat.MessageBuilder;

import app.chat.message.MessageUtils;
import app.chat.message.ImageSendListener;
import app.chat.message.KeywordsImageListener;

import app.analytics.CachePaths;

import app.skin.Skinnable;

/**
 * 房间输入区域管理类
 */
public class AccompanyInputController extends Presenter
        implements ElbeLiaInputBox.OnSendListener, View.OnTouchListener, ImageSendListener, KeywordsImageListener, Skinnable {
    /**
     * Looked up once in the constructor; the send callbacks, the function-bar refreshes and the
     * cross-room list all go through this widget.
     */
    private ElbeLiaInputBox inputBox;
    /**
     * The tip bar is shown by showSpreadTip and hidden by hideSpreadTip, by dismissSpreadTips and
     * by a click on itself; spreadTipsText holds the text that such a click copies into the input.
     */
    private RelativeLayout spreadTipsLayout;
    private TextView spreadTipsText;

    /**
     * Stays null when the input box has no cross-room match list view, which makes
     * refreshCrossRoomMatch return at once.
     */
    private CrossRoomMatchTextAdapter crossRoomAdapter;

    public AccompanyInputController(ElbeLiaUI roomUI) {
        super(roomUI);
        inputBox = (ElbeLiaInputBox) findViewById(R.id.accompany_danmaku_input_box);
        spreadTipsLayout = (RelativeLayout) findViewById(R.id.daodao_spread_command_tips_layout);
        spreadTipsText = (TextView) findViewById(R.id.daodao_spread_command_tips);
        // A click on the tip bar copies its text into the input, and the root-view touch listener
        // lets a press outside the input box close the tip bar.
        spreadTipsLayout.setOnClickListener(this::onViewClicked);
        roomUI.getView().setOnTouchListener(this);
        inputBox.setOnSendListener(this);
        inputBox.setOnSendImageListener(this);
        inputBox.setOnKeywordsImageSendListener(this);
        // Runs last because it reads the list view from inputBox, which must already be bound.
        initCrossRoomList();
    }

    private void initCrossRoomList() {
        // The cross-room list view may be absent from the input box; then no adapter is created
        // and every later cross-room refresh does nothing.
        RecyclerView list = inputBox.getCrossRoomMatchListView();
        if (list == null) {
            return;
        }
        list.setLayoutManager(new LinearLayoutManager(((ElbeLiaUI) getContainer()).getActivity()));
        crossRoomAdapter = new CrossRoomMatchTextAdapter();
        list.setAdapter(crossRoomAdapter);
        // Fills the new adapter at once instead of waiting for the next cross-room refresh
        // message.
        refreshCrossRoomMatch();
    }

    /**
     * 刷新FunctionBar
     */
    private void onFunctionBarRefresh(Message msg) {
        refreshFunctionBar();
    }

    private void onInputBoxRefresh(Message msg) {
        inputBox.refreshBroadcastHint();
    }

    private void onCrossRoomRefresh(Message msg) {
        refreshCrossRoomMatch();
    }

    private void onRefreshFunctionBarAndInput(Message msg) {
        refreshFunctionBar();
        // Refreshes both this controller's role-based tool set and the input box's own function
        // bar.
        inputBox.refreshFunctionBar();
    }

    private void onClearInputMessage(Message msg) {
        resetInputState();
    }

    private void showSpreadTip(String tip) {
        spreadTipsLayout.setVisibility(View.VISIBLE);
        spreadTipsText.setText(tip);
    }

    private void onSpreadTipMessage(Message msg) {
        // Tip messages are ignored unless the hosting activity reports that it is on its main
        // screen.
        if (((ElbeLiaFrameworkUI) ((ElbeLiaUI) getContainer()).getActivity()).isMainScreen()) {
            String tip = (String) msg.obj;
            // A non-empty tip first requests the soft input, then shows the tip 1000 ms later
            // through the handler. An empty string only hides the bar and leaves its old text in
            // place.
            if (!"".equals(tip)) {
                resetInputState();
                getHandler().postDelayed(() -> showSpreadTip(tip), 1000L);
            } else {
                spreadTipsLayout.setVisibility(View.GONE);
            }
        }
    }

    private void hideSpreadTip(Message msg) {
        spreadTipsLayout.setVisibility(View.GONE);
        // Clearing the text matters because onViewClicked copies tip text into the input only when
        // it is non-empty.
        spreadTipsText.setText("");
    }

    private void onRefreshFunctionBarMessage(Message msg) {
        refreshFunctionBar();
    }

    private void onSendResultMessage(Message msg) {
        // arg1, arg2 and the Intent carried in obj are passed unchanged to the input box.
        inputBox.onActivityResultHandled(msg.arg1, msg.arg2, (Intent) msg.obj);
    }

    private void onBecomeManagerMessage(Message msg) {
        if (ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
            // The toast appears only when the current user is now a room manager and the message
            // carries arg1 0 with arg2 1; the seat and function-bar refreshes below run in every
            // case.
            if (msg.arg1 == 0 && msg.arg2 == 1) {
                showToast(R.string.vst_string_chat_room_daodao_become_room_manager);
            }
        }
        ((ElbeLiaSeatSubPresenter) getSubPresenter(ElbeLiaSeatSubPresenter.class)).getVideoSeatView().refreshAudienceSeat();
        refreshFunctionBar();
    }


    private void downloadAndSendFile(String sourcePath, String targetPath) {
        if (!TextUtils.isEmpty(targetPath)) {
            // Two files are built in the daodao pictures dir from sourcePath: the full image at
            // sourcePath + "_L", copied from targetPath (which is then deleted), and a thumbnail
            // at sourcePath itself. For sourcePath "abc" these are dir/abc_L and dir/abc.
            String realPath = CachePaths.daodaoPicsDir() + "/" + sourcePath + "_L";
            FileUtils.copyFile(targetPath, realPath);
            FileUtils.deleteFile(targetPath);

            String smallPath = CachePaths.daodaoPicsDir() + "/" + sourcePath;
            int result = MessageUtils.saveThumbnail(realPath, smallPath);
            // The saveThumbnail result goes into the small-picture message together with the
            // thumbnail path and sourcePath.
            DaoDaoMessage message = MessageBuilder.INSTANCE.buildSmallPictureMessage(result, smallPath, sourcePath);
            DaoDaoManager.sendMessageWithCouple(message);
        } else {
            // With an empty targetPath nothing is copied or sent; only a decode-failure toast is
            // shown.
            showToast(R.string.message_decode_failed);
        }
    }

    /**
     * The entry is visible only while a game is started. The cross-room match queue is copied into a new
     * list before it reaches the adapter, and a non-empty list scrolls to its last item.
     */
    private void refreshCrossRoomMatch() {
        if (crossRoomAdapter == null) {
            return;
        }
        inputBox.setCrossRoomMatchEntryVisible(GameRoomManager.isGameStarted());
        List list = new ArrayList<>(DaoDaoManager.getCrossRoomQueue());
        crossRoomAdapter.setMessages(list);
        crossRoomAdapter.notifyDataSetChanged();
        // The danmaku panel state follows whether any cross-room messages exist; with three queued
        // items the list then scrolls to position 2.
        inputBox.updateDanmakuPanel(!list.isEmpty());
        if (!list.isEmpty()) {
            RecyclerView crossRoomList = inputBox.getCrossRoomMatchListView();
            if (crossRoomList != null) {
                crossRoomList.scrollToPosition(list.size() - 1);
            }
        }
    }

    private void resetInputState() {
        // Only asks the input box to request the soft input; no text is cleared here.
        inputBox.requestSoftInput();
    }

    private void onViewClicked(View view) {
        spreadTipsLayout.setVisibility(View.GONE);
        // The tip text moves into the input with the cursor placed after it, and is then cleared
        // from the tip so a later click finds nothing to copy.
        String content = spreadTipsText.getText().toString();
        if (!"".equals(content)) {
            inputBox.getEditText().setText(content);
            inputBox.getEditText().setSelection(content.length());
            spreadTipsText.setText("");
        }
    }

    @Override
    public List collectSubPresenters(MessageHandlerList list) {
        // Each numeric message id is routed to one handler, and several ids end in the same
        // refreshFunctionBar call; the bindings collected by the chain are returned to the
        // Presenter base.
        return list
                .bind(40124017,
                        msg -> onFunctionBarRefresh(msg))
                .bind(40120271,
                        msg -> onRefreshFunctionBarAndInput(msg))
                .bind(40120223,
                        msg -> onClearInputMessage(msg))
                .bind(40120323,
                        msg -> onSpreadTipMessage(msg))
                .bind(40120321,
                        msg -> hideSpreadTip(msg))
                .bind(40120005,
                        msg -> onRefreshFunctionBarMessage(msg))
                .bind(40120065,
                        msg -> onSendResultMessage(msg))
                .bind(40120297,
                        msg -> onBecomeManagerMessage(msg))
                .bind(40030067,
                        msg -> onInputBoxRefresh(msg))
                .bind(40120376,
                        msg -> onCrossRoomRefresh(msg))
                .getBindings();
    }

    @Override
    public void onSend(CharSequence viewTxt, boolean isSendAll) {
        // A text of only line breaks and spaces trims to empty and is rejected before any dialog
        // or send-limit check.
        String content = MessageUtils.removeLineBreaks(viewTxt.toString()).trim();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.message_toast_content_empty);
            return;
        }

        // Send-to-all clears the input and passes the original, unprocessed text to a confirmation
        // dialog instead of sending it here.
        if (isSendAll) {
            inputBox.getEditText().setText("");
            AllRoomMsgConfirmDialog
                    .Companion
                    .newInstanceFromText(viewTxt)
                    .show(((ElbeLiaUI) getContainer()).getSupportFragmentManager(), "all_room_msg_confirm_dialog");
            return;
        }

        // A true result from checkSendLimit stops the send, and the typed text stays in the input.
        if (DaoDaoManager.checkSendLimit()) {
            return;
        }

        Editable editable = inputBox.getEditText().getText();
        AltData altData = new AltData();

        // Mention spans that have a non-zero id and are marked as references become AltUser
        // entries of type 1 on the message; all other spans are ignored.
        TextSpan[] spans = editable.getSpans(0, editable.length(), TextSpan.class);
        if (spans != null) {
            for (TextSpan span : spans) {
                if (span.getId() != 0 && span.isRefer()) {
                    AltData.AltUser user = new AltData.AltUser();
                    user.userId = span.getId();
                    user.userName = span.getName();
                    user.altType = 1;
                    altData.addAltUser(user);
                }
            }
        }

        // The body is rebuilt from the editable with line breaks removed but no trimming, then cut
        // to 70 characters: an 85-character text sends only its first 70.
        String msg = MessageUtils.removeLineBreaks(editable.subSequence(0, editable.length()).toString());
        if (TextUtils.isEmpty(msg)) {
            showToast(R.string.message_toast_content_empty);
            return;
        }
        inputBox.getEditText().setText("");
        msg = msg.length() > 70 ? msg.substring(0, 70) : msg;
        DaoDaoMessage message = MessageBuilder.INSTANCE.buildTextWithDataMessage(msg, altData);
        // While the cross-room match panel is shown, the text message is flagged with special type
        // 1.
        if (inputBox.isCrossRoomMatchShown()) {
            message.setSpecialType(1);
        }
        DaoDaoManager.sendMessageWithCouple(message);
    }

    @Override
    public void applySkin(SkinConfig config) {
        inputBox.applySkin(config);
    }

    public boolean checkNameLegal() {
        // Returns false after a toast when the master's name is flagged as illegal; sendEmoji and
        // sendImage stop on false.
        if (!MasterManager.getMaster().isNameIsLegal()) {
            showToast(R.string.vst_string_common_username_illegal);
            return false;
        }

        return true;
    }

    public ElbeLiaInputBox getInputBox() {
        return this.inputBox;
    }

    @Override
    public void onSendKeywordsImage(String path, int width, int height) {
        // Unlike sendEmoji, no name check or send-limit check runs before this send.
        DaoDaoMessage message = MessageBuilder.INSTANCE.buildExpressionMessage(path, width, height);
        DaoDaoManager.sendMessageWithCouple(message);
        inputBox.resetInputState();
    }

    /**
     * 触摸关闭言聊弹窗
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press-down event is examined, and false is always returned so the touch
        // continues on to other handlers.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            boolean rectVisible = inputBox.getGlobalVisibleRect(rect);
            int[] location = new int[2];
            v.getLocationInWindow(location);
            // The event point is relative to v, so v's window position is added before testing it
            // against the input box rect. A touch at (50, 20) in a view placed at (0, 100) is
            // tested as (50, 120). Nothing happens if the input box is not visible.
            if (rectVisible && !rect.contains((int) event.getX() + location[0], (int) event.getY() + location[1])) {
                dismissSpreadTips();
            }
        }
        return false;
    }

    public void dismissSpreadTips() {
        // Besides hiding and clearing the tip, this also resets the input box's own state.
        inputBox.resetInputState();
        spreadTipsLayout.setVisibility(View.GONE);
        spreadTipsText.setText("");
    }

    @Override
    public void sendEmoji(StickerDetailsBean sticker) {
        if (!checkNameLegal()) {
            return;
        }
        if (DaoDaoManager.checkSendLimit()) {
            return;
        }
        DaoDaoMessage message = MessageBuilder.INSTANCE.buildEmojiMessage(sticker);
        DaoDaoManager.sendMessageWithCouple(message);
        // After an emoji send the input returns to the room bar, unless the cross-room match panel
        // is open.
        if (!inputBox.isCrossRoomMatchShown()) {
            inputBox.resetToRoomBar();
        }
    }

    @Override
    public void sendImage(String filePath, int mineType) {
        // Images are not sent while the cross-room match panel is shown, and no send-limit check
        // runs for images.
        if (inputBox.isCrossRoomMatchShown()) {
            return;
        }
        if (!checkNameLegal()) {
            return;
        }

        if (ImageUtil.isGif(filePath)) {
            // A GIF is copied unchanged into the pics dir, named by the current time in
            // milliseconds, and is sent only if the copy exists. Other images go to
            // adjustUploadPhotoSize, which is given downloadAndSendFile as its callback.
            String fileName = String.valueOf(System.currentTimeMillis());
            String gifPath = CachePaths.daodaoPicsDir() + "/" + fileName;
            FileUtils.copyFile(filePath, gifPath);
            if (FileUtils.exists(gifPath)) {
                DaoDaoMessage message = MessageBuilder.INSTANCE.buildPictureMessage(fileName, gifPath);
                DaoDaoManager.sendMessageWithCouple(message);
            } else {
                showToast(R.string.message_decode_failed);
            }
        } else {
            MessageUtils.adjustUploadPhotoSize(filePath, 0, this::downloadAndSendFile);
        }
    }

    public void reeditRevokedMessage(DaoDaoMessage message) {
        RevokeData data = null;
        if (message != null) {
            data = message.getData(RevokeData.class);
        }
        // Re-editing goes ahead only when the message carries RevokeData that reports re-edit as
        // available at the current time in whole seconds; for example, 12,345 ms becomes 12.
        if (data == null || !data.isReeditAvailable((int) (System.currentTimeMillis() / 1000L))) {
            return;
        }
        CharSequence charSequence = MessageUtils.getRevokeText(((ElbeLiaUI) getContainer()).getActivity(), data);
        // The revoke text is appended to whatever is already in the input, the cursor moves to the
        // end, and the keyboard is shown at once.
        resetInputState();
        Editable editable = inputBox.getEditText().getText();
        editable.append(charSequence);
        inputBox.getEditText().setSelection(editable.length());
        inputBox.getEditText().requestFocus();
        ActivityHelper.showSoftInputNow(((ElbeLiaUI) getContainer()).getActivity(), inputBox.getEditText());
    }

    public void refreshFunctionBar() {
        // Owner or manager: extended items when isMemberInRoom is true, otherwise the minimal (visitor) items. A
        // member only: basic items. Everyone else: minimal items.
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
            if (!ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
                inputBox.getFunctionBar().setVisibleViews(RoomToolProvider.getMinimalViewIds());
            } else {
                inputBox.getFunctionBar().setVisibleViews(RoomToolProvider.getExtendedViewIds());
            }
        } else if (ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            inputBox.getFunctionBar().setVisibleViews(RoomToolProvider.getBasicViewIds());
            // The hint flag is cleared right after the hint is shown, so later refreshes skip it
            // until the flag is set again.
            if (RoomManagerHub.getZenlaRioManager().shouldShowHint()) {
                inputBox.getFunctionBar().showHint();
                RoomManagerHub.getZenlaRioManager().setShouldShowHint(false);
            }
        } else {
            inputBox.getFunctionBar().setVisibleViews(RoomToolProvider.getMinimalViewIds());
        }
    }

    public void collapseFunctionBar() {
        // Only delegates to the function bar's refreshMicrophoneState.
        inputBox.getFunctionBar().refreshMicrophoneState();
    }

    public void expandFunctionBar() {
        // Only delegates to the function bar's refreshHandsFreeState.
        inputBox.getFunctionBar().refreshHandsFreeState();
    }
}
