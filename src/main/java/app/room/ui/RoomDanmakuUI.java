/*
 * Shows chat-room messages as danmaku on a DanmakuView fed by a RoomDanmakuDirector, and handles
 * taps on those items. Ordinary messages go straight to addDanmaku. Cross-room match messages pass
 * through dispatchDanmaku, which drops repeats by key and, while danmaku is disabled, holds them
 * in pendingMessages until enableDanmaku flushes them in time order. Tapping an item opens either
 * the sender's home page or a menu of mask, mention, kick, blacklist and accuse actions.
 * clearMessageHandler resets the gate and key maps and releases the view and director.
 */
package app.room.ui;

import app.chat.message.MessageUtils;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;
import app.friend.manager.FriendManager;
import app.spans.TextTagSpan;

import elbelia.AccompanyInputController;

import analytics2.StatisticsReporter;

import chatroom.daodao2.DaoDaoManager;
import chatroom.gift.anim.ZenlaRioFunctionPresenter;
import chatroom.gift.anim2.DanmakuInputPresenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import chatroom.core.BaseRoomUI;
import chatroom.core.adapter.RoomDanmakuDirector;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.danmaku.DanmakuPlugin;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.widget.danmaku.DanmakuDirector;
import common.widget.danmaku.DanmakuView;

import friend.FriendHomeUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import message.model.DaoDaoMessage;
import message.model.LongTextAttachmentData;
import message.model.TextData;

public class RoomDanmakuUI extends Presenter<BaseRoomUI> implements DanmakuView.OnDanmakuClickListener {

    private RoomDanmakuDirector danmakuDirector;
    private DanmakuView danmakuView;
    
    private ViewGroup mDanmakuRoot;
    /**
     * Holds cross-room match messages waiting for enableDanmaku, keyed by buildMessageKey;
     * flushPendingDanmaku re-sorts them before showing.
     */
    private final LinkedHashMap<String, message.model.Message> pendingMessages = new LinkedHashMap<>();
    /**
     * Keys of cross-room match messages already shown. dispatchDanmaku and flushPendingDanmaku
     * skip any key found here, and entries are removed only in clearMessageHandler.
     */
    private final Map<String, Boolean> shownMessageKeys = new LinkedHashMap<>();
    /**
     * Gates only cross-room match messages; the other paths in onDanmakuAdded ignore it.
     */
    private boolean danmakuEnabled;

    public RoomDanmakuUI(BaseRoomUI baseRoomUI) {
        super(baseRoomUI);
        danmakuDirector = new RoomDanmakuDirector(getContainer().getActivity());

        danmakuView = findViewById(R.id.danmaku_view);
        danmakuView.setDirector(danmakuDirector);
        mDanmakuRoot = (ViewGroup) findViewById(R.id.danmaku_view_root);

        DanmakuPlugin.initView(baseRoomUI.getBaseActivity(), danmakuView);
        danmakuView.setOnDanmakuClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DanmakuPlugin.pause(danmakuView);
    }

    /**
     * Detaches the view from the root and from any other parent before adding it back, since
     * addView throws if the child still has a parent. Re-adding appends it as the root's last
     * child, which is drawn above its siblings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mDanmakuRoot.removeView(danmakuView);
        ViewHelper.removeViewFromParent(danmakuView);
        mDanmakuRoot.addView(danmakuView);
        DanmakuPlugin.resume(danmakuView);
    }

    /**
     * Resets the gate and both key maps, then releases the plugin, director and view and nulls the
     * fields. setDanmakuPosition and scrollDanmakuTo check for the null view left behind.
     */
    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();
        danmakuEnabled = false;
        pendingMessages.clear();
        shownMessageKeys.clear();
        DanmakuPlugin.destory(danmakuView);
        if (danmakuDirector != null) {
            danmakuDirector.release();
            danmakuDirector = null;
        }
        if (danmakuView != null) {
            danmakuView.clearDirector();
            danmakuView = null;
        }
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        return handlerList
                .bind(40120233, msg -> onDanmakuAdded(msg))
                .bind(40120396, msg -> onQueuedMessage(msg))
                .bind(40120366, msg -> onDanmakuScrollMessage(msg))
                .getBindings();
    }

    /**
     * arg1 == 1 selects the top channel. Cross-room match messages go through dispatchDanmaku's
     * gate and duplicate check. In room types zero and four, other messages are shown only while
     * RoomUIManager.isReadyToShow() is false; remaining room types show them at once.
     */
    private void onDanmakuAdded(Message roomMessage) {
        int channel = roomMessage.arg1;
        message.model.Message msg = (message.model.Message) roomMessage.obj;

        if (isCrossRoomMatch(msg)) {
            dispatchDanmaku(channel == 1, msg);
        } else if (ChatRoomManager.isRoomTypeZeroOrFour()) {
            if (!RoomUIManager.isReadyToShow()) {
                addDanmaku(channel == 1, msg);
            }
        } else {
            addDanmaku(channel == 1, msg);
        }
    }

    /**
     * arg1 == 1 marks channel 0 busy. Any other value calls setChannel(0, 0), the same form of
     * call that scrollDanmakuTo makes.
     */
    private void onDanmakuScrollMessage(Message message) {
        if (message.arg1 == 1) {
            danmakuView.markChannelBusy(0);
        } else {
            danmakuView.setChannel(0, 0);
        }
    }

    /**
     * The type check is repeated here because onQueuedMessage passes any message model. While
     * enabled, the message is marked shown and any queued copy removed before display. While
     * disabled, it is queued under its key; a later message with the same key replaces the earlier
     * one but keeps its place in the map.
     */
    private void dispatchDanmaku(boolean top, final message.model.Message message) {
        if (!isCrossRoomMatch(message)) {
            return;
        }
        String key = buildMessageKey(message);
        if (shownMessageKeys.containsKey(key)) {
            return;
        }
        if (danmakuEnabled) {
            pendingMessages.remove(key);
            shownMessageKeys.put(key, true);
            addDanmaku(top, message);
        } else {
            pendingMessages.put(key, message);
        }
    }

    public void enableDanmaku() {
        danmakuEnabled = true;
        flushPendingDanmaku();
    }

    public void disableDanmaku() {
        danmakuEnabled = false;
    }

    /**
     * Works on a copy and clears the queue before showing anything. Messages are sorted by leave
     * time, then by sequence id, so leaveDT 5/seq 2 and leaveDT 5/seq 1 come out seq 1 first.
     */
    private void flushPendingDanmaku() {
        if (!danmakuEnabled || pendingMessages.isEmpty()) {
            return;
        }
        List<message.model.Message> messages = new ArrayList<>(pendingMessages.values());
        pendingMessages.clear();
        Collections.sort(messages, (lhs, rhs) -> {
            if (lhs.getLeaveDT() != rhs.getLeaveDT()) {
                return lhs.getLeaveDT() - rhs.getLeaveDT();
            }
            return lhs.getSeqId() - rhs.getSeqId();
        });

        for (message.model.Message message : messages) {
            String key = buildMessageKey(message);
            if (shownMessageKeys.containsKey(key)) {
                continue;
            }
            shownMessageKeys.put(key, true);
            // The channel comes from the message's IO type, with 0 meaning top. The top flag
            // passed to dispatchDanmaku when the message was queued is not kept.
            addDanmaku(message.getIOType() == 0, message);
        }
    }

    private void onQueuedMessage(Message roomMessage) {
        Object payload = roomMessage.obj;
        if (payload instanceof message.model.Message) {
            dispatchDanmaku(false, (message.model.Message) payload);
        }
    }

    /**
     * Uses smsId when positive, otherwise seqId, joined with user id and leave time. For example,
     * smsId 0, seqId 42, user 7 and leaveDT 100 give "42_7_100".
     */
    private String buildMessageKey(message.model.Message message) {
        long msgId = message.getSmsId() > 0 ? message.getSmsId() : message.getSeqId();
        return msgId + "_" + message.getUserId() + "_" + message.getLeaveDT();
    }

    /**
     * Picks the input box by room state, checked in this order, so an active scene wins over room
     * type; when no branch matches, nothing is inserted. If a span for this user already exists,
     * the mention is skipped. Otherwise it goes right after the last existing user span, or at
     * position 0 when there is none.
     */
    public void insertMention(final int userId, final String userName) {
        Editable editable = null;
        if (ChatRoomManager.hasActiveScene()) {
            DanmakuInputPresenter danmakuInputPresenter = getSubPresenter(DanmakuInputPresenter.class);
            editable = danmakuInputPresenter.getDanmakuInputBox().getEditText().getText();
        } else if (ChatRoomManager.isRoomTypeZeroOrFour()) {
            ChatRoomInputPresenter inputPresenter = getSubPresenter(ChatRoomInputPresenter.class);
            editable = inputPresenter.getInputBox().getEditText().getText();
        } else if (ChatRoomManager.isRoomTypeOne()) {
            ZenlaRioFunctionPresenter functionPresenter = getSubPresenter(ZenlaRioFunctionPresenter.class);
            editable = functionPresenter.getDanmakuInputBox().getEditText().getText();
        } else if (ChatRoomManager.isRoomTypeTwo()) {
            AccompanyInputController inputController = getSubPresenter(AccompanyInputController.class);
            editable = inputController.getInputBox().getEditText().getText();
        }

        if (editable != null) {
            int addPosition = 0;

            TextTagSpan[] textSpans = MessageUtils.getUserSpans(editable);
            if (textSpans != null) {
                for (TextTagSpan textSpan : textSpans) {
                    if (userId == textSpan.getSpanId()) {
                        return;
                    }

                    int textEnd = editable.getSpanEnd(textSpan);
                    if (textEnd > addPosition) {
                        addPosition = textEnd;
                    }
                }
            }
            editable.insert(addPosition, MessageUtils.buildAtUserSpan(getContainer().getActivity(), userId, userName, 0xFF808080));
        }
    }

    public DanmakuView getDanmakuView() {
        return danmakuView;
    }

    public void setDanmakuPosition(int position) {
        if (danmakuView != null) {
            danmakuView.markChannelBusy(position);
        }
    }

    public void pauseDanmakuView() {
        danmakuView.pause();
    }

    public void resumeDanmakuView() {
        danmakuView.resume();
    }

    public void clearDanmaku() {
        danmakuView.release();
    }

    @Override
    public boolean onDanmakuClick(View itemView, final DanmakuDirector director) {
        if (itemView == null) {
            return true;
        }

        final message.model.Message clickedMessage = (message.model.Message) itemView.getTag(R.id.tag_danmaku_item_obj);
        if (clickedMessage.getUserId() == MasterManager.getMasterId()) {
            return false;
        }

        if (clickedMessage.getMediaType() == 1301) {
            StatisticsReporter.report(155);
            FriendHomeUI.startActivity(getContainer().getContext(), clickedMessage.getUserId(), 0, 4);
            return false;
        }

        List<String> itemList = new ArrayList<>();
        if (DaoDaoManager.isMasked(clickedMessage.getUserId())) {
            itemList.add(getStringRes(R.string.vst_string_chat_room_mask_cancel));
        } else {
            itemList.add(getStringRes(R.string.vst_string_chat_room_mask));
        }
        itemList.add(getStringRes(R.string.chat_room_daodao_alt_ta));
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            itemList.add(getStringRes(R.string.vst_string_chat_room_daodao_kick));
            itemList.add(getStringRes(R.string.vst_string_chat_room_blacklist));
        }
        itemList.add(getStringRes(R.string.vst_string_common_accuse));

        final String[] menuItems = itemList.toArray(new String[itemList.size()]);

        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContainer().getContext());
        builder.setTitle(FriendManager.getDisplayNameOr(clickedMessage.getUserId(), clickedMessage.getUserName()));
        builder.setItems(menuItems, (dialog, which) -> onMenuItemSelected(menuItems, clickedMessage, director, itemView, dialog, which));
        Dialog dialog = builder.create();
        // Dismissing the dialog hands the item view back to the director through bindView.
        dialog.setOnDismissListener((dialogInterface) -> director.bindView(itemView));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return true;
    }

    /**
     * Menu entries are matched by their label text rather than by index, because the owner-only
     * kick and blacklist items make the list length vary.
     */
    private void onMenuItemSelected(String[] menuItems, message.model.Message message, DanmakuDirector director, View itemView,
                                    DialogInterface dialog, int which) {
        final int selectedPosition = which;
        if (menuItems[selectedPosition].equals(getStringRes(R.string.vst_string_chat_room_mask_cancel))) {
            DaoDaoManager.removeMask(message.getUserId());
        } else if (menuItems[selectedPosition].equals(getStringRes(R.string.vst_string_chat_room_mask))) {
            DaoDaoManager.addMask(message.getUserId());
        } else if (menuItems[selectedPosition].equals(getStringRes(R.string.chat_room_daodao_alt_ta))) {
            insertMention(message.getUserId(), message.getUserName());
        } else if (menuItems[selectedPosition].equals(getStringRes(R.string.vst_string_chat_room_daodao_kick))) {
            RoomHelper.kickMember(message.getUserId());
        } else if (menuItems[selectedPosition].equals(getStringRes(R.string.vst_string_chat_room_blacklist))) {
            RoomHelper.showKickConfirmDialog(getContainer().getBaseActivity(), message.getUserId(), 1);
        } else if (menuItems[selectedPosition].equals(getStringRes(R.string.vst_string_common_accuse))) {
            // Accuse text comes from TextData, else from the short text of LongTextAttachmentData,
            // else stays empty. The report also carries the sender and the smsId.
            String text = "";
            if (message.getData(TextData.class) != null) {
                text = message.getData(TextData.class).getText();
            } else if (message.getData(LongTextAttachmentData.class) != null) {
                text = message.getData(LongTextAttachmentData.class).getShortText();
            }
            RoomHelper.reportRoomAccuse(1, message.getUserId(),
                    message.getUserName(), text, message.getSmsId());
        }
        director.bindView(itemView);
    }

    private String getStringRes(int resId) {
        return getContainer().getContext().getString(resId);
    }

    /**
     * In room type two, only media type 1301 messages are shown; everything else is dropped here,
     * whichever path called it.
     */
    public void addDanmaku(boolean top, message.model.Message message) {
        if (ChatRoomManager.isRoomTypeTwo()) {
            if (message.getMediaType() != 1301) {
                return;
            }
        }

        if (top) {
            danmakuDirector.addTop(message);
        } else {
            danmakuDirector.add2(message);
        }
    }

    private boolean isCrossRoomMatch(message.model.Message message) {
        return message instanceof DaoDaoMessage && ((DaoDaoMessage) message).isCrossRoomMatchMessage();
    }

    public void scrollDanmakuTo(int channel) {
        if (danmakuView != null) {
            danmakuView.setChannel(channel, 0);
        }
    }
}
