/*
 * Shows the room topic text and its label, and for the owner sends the topic and label stored in
 * RoomSessionState back out at the start of a session. Display follows the RoomTopicManager label
 * LiveData, observed for the container's view lifecycle, so each label change runs showTopicLabel.
 * The constructor calls refreshTopic once. That call sends the stored topic through showTip and
 * the stored title and label through changeLabel, then resets the session state. A topic message
 * either warns about sensitive words or sends lastChatRoomId again.
 */
package app.room.ui;

import android.graphics.Color;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.GameLimitManager;
import app.chatroom.room.RoomSessionState;
import app.request.ChatRoomRequest;

import chatroom.core.BaseRoomUI;
import chatroom.roomtopic.RoomTopicManager;
import chatroom.roomtopic.model.RoomTopicLabel;
import chatroom.roomtopic.ui.LabelColors;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;

import java.util.List;

public class RoomTopicPanel extends Presenter<BaseRoomUI> {
    private final View topicLayout;
    private final TextView topicLabel;
    private final FrameLayout gridLabelFrame;
    private final TextView gridLabelView;
    private final TextView topicText;

    /**
     * Holds the topic read from RoomSessionState in loadLastTip. It starts empty, so a topic
     * message arriving before that sends an empty topic.
     */
    private String lastChatRoomId = "";

    public RoomTopicPanel(BaseRoomUI container) {
        super(container);
        topicLayout = findViewById(R.id.layout_topic);
        topicLabel = (TextView) findViewById(R.id.chat_room_topic_label);
        gridLabelFrame = (FrameLayout) findViewById(R.id.fl_grid_item_room_label_off);
        gridLabelView = (TextView) findViewById(R.id.grid_item_room_label_off);
        topicText = (TextView) findViewById(R.id.chat_room_topic_text);
        // 订阅当前房间话题标签
        RoomTopicManager.INSTANCE.getCurrentLabelLiveData()
                .observe(container.getViewLifecycleOwner(), this::showTopicLabel);
        refreshTopic();
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        return handlerList
                .bind(40000016, msg -> onTopicMessage(msg))
                .getBindings();
    }

    private void onTopicMessage(Message message) {
        // 1020047：包含敏感词
        if (message.arg1 == 1020047) {
            showToast(R.string.vst_string_common_contain_sensitive_word);
        } else {
            showTip(lastChatRoomId);
        }
    }

    public View getTopicLayout() {
        return topicLayout;
    }

    // 显示房间话题和标签
    public void showTopicLabel(RoomTopicLabel bean) {
        int labelType = bean.getLabelType();
        // getTopic supplies the topic text, held here under the name labelChatRoomId.
        String labelChatRoomId = bean.getTopic();
        String labelChatRoomName = bean.getLabelName();
        // With neither topic nor label, the owner sees the empty-topic hint with no icon. Others
        // get an invisible layout that still takes up space. Both label views are hidden in either
        // case.
        if (TextUtils.isEmpty(labelChatRoomId) && TextUtils.isEmpty(labelChatRoomName)) {
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                topicLayout.setVisibility(View.VISIBLE);
                topicText.setText(getContainer().getString(R.string.vst_string_chat_room_topic_empty_hint_new));
                topicText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                topicLayout.setVisibility(View.INVISIBLE);
                topicText.setText("");
            }
            topicLabel.setVisibility(View.GONE);
            gridLabelFrame.setVisibility(View.GONE);
        } else {
            topicLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(labelChatRoomId)) {
                topicText.setText("");
                topicText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                // The topic is trimmed and parsed for emoji. The ellipsis check is posted because
                // the text may have no layout yet, and updateEllipsisIcon returns early in that
                // case.
                SpannableStringBuilder spannableStringBuilder = ParseIOSEmoji.getContainFaceString(getContainer().getActivity(), labelChatRoomId.trim(), ParseIOSEmoji.EmojiType.SMALL);
                topicText.setText(spannableStringBuilder);
                topicText.post(this::updateEllipsisIcon);
            }

            if (TextUtils.isEmpty(labelChatRoomName)) {
                topicLabel.setBackground(null);
                topicLabel.setVisibility(View.GONE);
                gridLabelFrame.setVisibility(View.GONE);
            } else if (!GameLimitManager.isLabelAllowed(labelChatRoomName)) {
                topicLabel.setBackground(null);
                topicLabel.setVisibility(View.GONE);
                gridLabelFrame.setVisibility(View.GONE);
            } else {
                // Label type 1 draws in the grid frame with white text. Every other type uses
                // topicLabel with its drawables removed and 8dp by 2dp padding. Both build the
                // background from the label color with 10 passed in.
                if (labelType == 1) { // 网格
                    gridLabelFrame.setVisibility(View.VISIBLE);
                    topicLabel.setVisibility(View.GONE);
                    gridLabelView.setBackground(LabelColors.createLabelBackground(labelType, bean.getColorString(), 10));
                    gridLabelView.setText(labelChatRoomName);
                    gridLabelView.setTextColor(Color.WHITE);
                    gridLabelView.setVisibility(View.VISIBLE);
                } else {
                    gridLabelFrame.setVisibility(View.GONE);
                    topicLabel.setVisibility(View.VISIBLE);
                    topicLabel.setCompoundDrawables(null, null, null, null);
                    topicLabel.setPadding(ViewHelper.dp2px(getContainer().getContext(), 8), ViewHelper.dp2px(getContainer().getContext(), 2), ViewHelper.dp2px(getContainer().getContext(), 8), ViewHelper.dp2px(getContainer().getContext(), 2));
                    topicLabel.setBackground(LabelColors.createLabelBackground(labelType, bean.getColorString(), 10));
                    topicLabel.setText(labelChatRoomName);
                }
            }
        }
    }

    private void refreshTopic() {
        // Runs only for the owner while resetSessionState is set. reset is called last, after the
        // topic, title and label have been read.
        if (RoomSessionState.resetSessionState && ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            loadLastTip();
            syncTopicLabel();
            RoomSessionState.reset();
        }
    }

    private void updateEllipsisIcon() {
        // Returns early until the text has a layout and at least one line.
        if (topicText.getLayout() == null) return;
        if (topicText.getLineCount() <= 0) return;
        // Only the last line's ellipsis count is checked; with 2 lines, index 1 is read.
        int lines = topicText.getLineCount() - 1;
        int ellipsisCount = topicText.getLayout().getEllipsisCount(lines);
        // Truncated text sets labelChangePending and places the more icon at the start in RTL
        // layouts and at the end otherwise. Untruncated text clears the flag and the icon.
        if (ellipsisCount > 0) {
            RoomTopicManager.INSTANCE.setLabelChangePending(true);
            if (RtlUtils.isRTL()) {
                topicText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_room_topic_more, 0, 0, 0);
            } else
                topicText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_room_topic_more, 0);
        } else {
            RoomTopicManager.INSTANCE.setLabelChangePending(false);
            topicText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void showTip(String tip) {
        // The text is trimmed and stripped of tabs and newlines, then sent as the topic in a full
        // settings save; the other arguments are 0 or null.
        ChatRoomRequest.saveChatRoomSettingFull(0, tip.trim().replace("\t", "").replace("\n", ""), null, 0, 0);
    }

    private void loadLastTip() {
        lastChatRoomId = RoomSessionState.sessionRoomId;
        if (!TextUtils.isEmpty(lastChatRoomId))
            showTip(lastChatRoomId);
    }

    private void syncTopicLabel() {
        // A null session label sends an empty label name together with the session title.
        if (RoomSessionState.roomLabel != null) {
            RoomTopicManager.INSTANCE.changeLabel(RoomSessionState.sessionTitle, RoomSessionState.roomLabel.getLabelTypeName());
        } else {
            RoomTopicManager.INSTANCE.changeLabel(RoomSessionState.sessionTitle, "");
        }
    }

    public void setTopicMaxWidth(boolean show) {
        if (topicText == null) return;
        // Only room type four limits the width: 150dp when show is true, otherwise unlimited.
        if (ChatRoomManager.isRoomTypeFour()) {
            if (show) {
                topicText.setMaxWidth(ViewHelper.dp2px(150f));
            } else {
                topicText.setMaxWidth(Integer.MAX_VALUE);
            }
        }
    }
}
