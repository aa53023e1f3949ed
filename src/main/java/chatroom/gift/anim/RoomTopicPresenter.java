/*
 * Shows the room topic bar and keeps it in step with RoomTopicManager. The constructor finds three
 * views and wires a click on the topic layout. It then observes the manager's current-label
 * LiveData, so every label change is rendered by onTopicLabelChanged. For a fresh session where
 * the current user owns the room, it also pushes the session's topic and label outward.
 * updateTopicEllipsis records in RoomTopicManager whether the topic is cut off, and the click
 * handler reads that flag to decide whether a non-owner may open the full viewer.
 */
package chatroom.gift.anim;

import chatroom.roomtopic.RoomTopicManager;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import chatroom.core.BaseRoomUI;
import chatroom.core.RoomTopicViewerUI;
import chatroom.roomtopic.model.RoomTopicLabel;
import chatroom.roomtopic.ui.RoomTopicActivity;
import chatroom.roomtopic.ui.LabelColors;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.ui.Presenter;
import common.ui.MessageHandlerList;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomSessionState;
import app.request.ChatRoomRequest;

import java.util.List;

public class RoomTopicPresenter extends Presenter<BaseRoomUI> {
    /**
     * topicView carries the topic text plus a trailing "more" icon when truncated; topicLabelView
     * is the coloured label chip; topicLayout wraps both and is hidden entirely in one case below.
     */
    private final TextView topicView, topicLabelView;
    private LinearLayout topicLayout;
    private String topicText;

    public RoomTopicPresenter(BaseRoomUI container) {
        super(container);
        topicView = (TextView) findViewById(R.id.music_room_topic);
        topicLabelView = (TextView) findViewById(R.id.music_room_topic_label);
        topicLayout = (LinearLayout) findViewById(R.id.music_room_layout_topic);

        // The owner always opens the editor. Anyone else opens the viewer only while
        // labelChangePending is true, which updateTopicEllipsis sets when the last line is
        // ellipsized and onTopicLabelChanged clears when there is no topic text.
        findViewById(R.id.music_room_layout_topic).setOnClickListener(v -> {
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                RoomTopicActivity.startActivity(container.getActivity());
            } else {
                if (RoomTopicManager.INSTANCE.getLabelChangePending()) {
                    RoomTopicViewerUI.startActivity(container.getActivity());
                }
            }
        });
        RoomTopicManager.INSTANCE.getCurrentLabelLiveData()
                .observe(container.getViewLifecycleOwner(), this::onTopicLabelChanged);
        initTopicDisplay();
    }

    private void initTopicDisplay() {
        // Both steps read RoomSessionState, so they must run before reset() is called.
        if (RoomSessionState.resetSessionState && ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            loadPendingTopic();
            refreshTopicLabel();
            RoomSessionState.reset();
        }
    }

    /**
     * On any result code other than 1020047, the topic stored by loadPendingTopic is submitted
     * again through showTopicToast.
     */
    private void onTopicMessage(Message msg) {
        // 1020047: the topic contains a sensitive word
        if (msg.arg1 != 1020047) {
            showTopicToast(this.topicText);
        } else {
            showToast(R.string.vst_string_common_contain_sensitive_word);
        }
    }

    /**
     * Needs a measured layout, which is why onTopicLabelChanged posts this call instead of
     * invoking it right after setText; with no layout or no lines it leaves the icon and the flag
     * untouched.
     */
    private void updateTopicEllipsis() {
        if (topicView.getLayout() == null || topicView.getLineCount() <= 0) {
            return;
        }
        // An ellipsis count above zero on the last visible line means the text was truncated.
        // Under RTL the "more" icon goes in the left slot so that it still sits at the end of the
        // text.
        if (topicView.getLayout().getEllipsisCount(topicView.getLineCount() - 1) > 0) {
            RoomTopicManager.INSTANCE.setLabelChangePending(true);
            if (RtlUtils.isRTL()) {
                topicView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_room_topic_more, 0, 0, 0);
            } else {
                topicView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_room_topic_more, 0);
            }
        } else {
            RoomTopicManager.INSTANCE.setLabelChangePending(false);
            topicView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Does not show a toast: it normalizes the text and saves it through saveChatRoomSettingFull.
     * Null or empty becomes "" so trim() cannot throw. Example: "  Hi\tthere\n " trims to
     * "Hi\tthere" and then loses the tab to become "Hithere".
     */
    private void showTopicToast(String topic) {
        if (TextUtils.isEmpty(topic)) {
            topic = "";
        }
        topic = topic.trim().replace("\t", "").replace("\n", "");
        ChatRoomRequest.saveChatRoomSettingFull(0, topic, null, 0, 0);
    }

    /**
     * Stores the value in topicText so onTopicMessage can resend it later; an empty value is kept
     * but nothing is saved.
     */
    private void loadPendingTopic() {
        this.topicText = RoomSessionState.sessionRoomId;
        if (!TextUtils.isEmpty(this.topicText)) {
            showTopicToast(topicText);
        }
    }

    private void refreshTopicLabel() {
        // A missing roomLabel is passed on as an empty label name rather than null.
        String label = RoomSessionState.roomLabel != null ? RoomSessionState.roomLabel.getLabelTypeName() : "";
        RoomTopicManager.INSTANCE.changeLabel(RoomSessionState.sessionTitle, label);
    }

    /**
     * Three outcomes: topic or label present renders them; neither present shows a hint to the
     * owner; for everyone else the whole layout is hidden. The layout is made visible first so a
     * previous GONE is undone.
     */
    private void onTopicLabelChanged(RoomTopicLabel newLabel) {
        int labelType = newLabel.getLabelType();
        String content = newLabel.getTopic();
        String labelName = newLabel.getLabelName();
        topicLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(labelName)) {
            if (!TextUtils.isEmpty(content)) {
                SpannableStringBuilder emojiText = ParseIOSEmoji.getContainFaceString(this.getContainer().getActivity(), content, ParseIOSEmoji.EmojiType.SMALL);
                topicView.setText(emojiText);

                // Deferred until after the new text is laid out, so the ellipsis count reflects
                // this text and not the previous one.
                topicView.post(this::updateTopicEllipsis);
            } else {
                RoomTopicManager.INSTANCE.setLabelChangePending(false);
                topicView.setText("");
                topicView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            if (!TextUtils.isEmpty(labelName)) {
                // Only label type 1 gets the official icon; any other type has its compound
                // drawables cleared so an old icon does not linger.
                if (labelType == 1
                ) {
                    RtlUtils.rtlIconChange(topicLabelView, R.drawable.icon_room_list_official_label);
                } else {
                    topicLabelView.setCompoundDrawables(null, null, null, null);
                }
                // 8dp horizontal and 2dp vertical padding around the chip text, converted for the
                // current screen density.
                topicLabelView.setPadding(ViewHelper.dp2px(this.getContainer().getContext(),
                        8.0f), ViewHelper.dp2px(this.getContainer().getContext(), 2.0f),
                        ViewHelper.dp2px(this.getContainer().getContext(), 8.0f),
                        ViewHelper.dp2px(this.getContainer().getContext(), 2.0f));
                topicLabelView.setBackground(LabelColors.createLabelBackground(labelType, newLabel.getColorString(), 10));
                topicLabelView.setText(labelName);
                topicLabelView.setVisibility(View.VISIBLE);
            } else {
                topicLabelView.setBackground(null);
                topicLabelView.setVisibility(View.GONE);
            }

        } else {
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                topicView.setText(this.getContainer().getString(R.string.vst_string_chat_room_topic_empty_hint_new));
                topicView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                topicLabelView.setVisibility(View.GONE);
            } else {
                topicLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Message 40000016 is the only one routed here.
     */
    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        return messageHandlerList
                .bind(40000016, msg -> onTopicMessage(msg))
                .getBindings();
    }

}
