/*
 * Shows the room topic text and its label chip, and keeps the room title data and the room's limit
 * type in step with incoming room messages. bindTopicLabel renders the topic and label from
 * RoomTopicManager's current-label LiveData. A click on the topic area opens the editor for the
 * owner; for anyone else it opens the viewer only while RoomTopicManager's labelChangePending flag
 * is set. bindTopicLabel and updateEllipsisDrawable write that flag, and updateEllipsisDrawable
 * runs after layout, setting it when the topic's last line is ellipsized. Title, name and online
 * info go through RoomTitleViewModel rather than being set on views here.
 */
package elbelia;

import chatroom.roomtopic.RoomTopicManager;

import app.ids.ReuseIdTracker;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import chatroom.elbelia.ElbeLiaUI;
import chatroom.core.RoomTopicViewerUI;
import chatroom.core.viewmodels.RoomTitleViewModel;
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
import app.chatroom.room.GameLimitManager;

import java.util.List;

/**
 * 房间主题的Presenter
 */
public class RoomTopicController extends Presenter {

    /**
     * The label chip sits beside the topic and is hidden when the label is empty or not allowed by
     * GameLimitManager.
     */
    private final TextView topicLabelView;
    /**
     * 房间主题
     */
    private final TextView topicTextView;


    public RoomTopicController(ElbeLiaUI roomUI) {
        super(roomUI);
        topicLabelView = (TextView) findViewById(R.id.chat_room_topic_label);
        topicTextView = (TextView) findViewById(R.id.chat_room_topic_text);

        findViewById(R.id.layout_topic).setOnClickListener(v -> {
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                RoomTopicActivity.startActivity(roomUI.getActivity());
            } else {
                if (RoomTopicManager.INSTANCE.getLabelChangePending()) {
                    RoomTopicViewerUI.startActivity(roomUI.getActivity());
                }
            }
        });

        // Observing with the view lifecycle owner ties updates to the view's lifetime, and each
        // new label re-renders both views.
        RoomTopicManager.INSTANCE.getCurrentLabelLiveData().observe(roomUI.getViewLifecycleOwner(), this::bindTopicLabel);
        refreshTitle();
    }

    /**
     * 更新房间限制类型
     */
    private void onSetLimitTypeMessage(Message message) {
        // Stores arg1 as the new limit type directly, without the ReuseIdTracker notification that
        // handleForbidResult makes, then refetches online info.
        ChatRoomManager.getRoom().setLimitType(message.arg1);
        updateRoomTitleModel();
    }

    private void onRefreshTitleMessage(Message message) {
        refreshTitle();
    }

    /**
     * arg1 carries the result code and arg2 the limit type that is stored on success.
     */
    private void onLimitResultMessage(Message message) {
        int code = message.arg1;
        int limitType = message.arg2;
        handleForbidResult(code, limitType);
    }

    private void onRefreshNameMessage(Message message) {
        showCurrentRoomName();
    }

    private void onRefreshTitleAltMessage(Message message) {
        refreshTitle();
    }

    private void onRefreshTitleAltTwoMessage(Message message) {
        refreshTitle();
    }

    private void onRefreshTitleAltThreeMessage(Message message) {
        refreshTitle();
    }

    private void updateEllipsisDrawable() {
        // Before the first layout pass the TextView has no Layout, so a call that comes too early
        // returns without touching the flag.
        if (topicTextView.getLayout() == null) {
            return;
        }
        if (topicTextView.getLineCount() <= 0) {
            return;
        }
        // Only the last line is checked. A positive ellipsis count there sets labelChangePending,
        // so non-owners can open the viewer, and adds the more icon on the start side in RTL or
        // the end side otherwise.
        int ellipsisCount = topicTextView.getLayout().getEllipsisCount(topicTextView.getLineCount() - 1);
        if (ellipsisCount > 0) {
            RoomTopicManager.INSTANCE.setLabelChangePending(true);
            if (RtlUtils.isRTL()) {
                topicTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_room_topic_more, 0, 0, 0);
            } else {
                topicTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_room_topic_more, 0);
            }
        } else {
            RoomTopicManager.INSTANCE.setLabelChangePending(false);
            topicTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void handleForbidResult(int code, int limitType) {
        ((ElbeLiaUI) getContainer()).dismissWaitingDialog();
        // Code 0 is success, code 26 shows its own toast, and any other code is appended to the
        // failure text, so code 13 ends the toast with "(13)".
        if (code == 0) {
            showToast(R.string.vst_string_profile_toast_chat_setting_success);
            // The tracker receives the old limit type, still stored on the room, together with the
            // new one, so this call must run before setLimitType overwrites it.
            ReuseIdTracker.onDisplayModeChanged(ChatRoomManager.getRoom().getLimitType(), limitType);
            ChatRoomManager.getRoom().setLimitType(limitType);
        } else if (code == 26) {
            showToast(R.string.chat_room_lock_golden_coin_not_enough_tip);
        } else {
            showToast(((ElbeLiaUI) getContainer()).getStringEx(R.string.chat_room_forbid_failed) + "(" + code + ")");
        }
        // Online info is refetched for every result, whether it succeeded or not.
        updateRoomTitleModel();
    }

    private void refreshTitle() {
        ((ElbeLiaUI) getContainer()).getViewModel(RoomTitleViewModel.class).refreshUserInfo();
    }

    private void bindTopicLabel(RoomTopicLabel roomTopicLabel) {
        int labelType = roomTopicLabel.getLabelType();
        String topic = roomTopicLabel.getTopic();
        String label = roomTopicLabel.getLabelName();
        // True when at least one of topic or label is non-empty. Only when both are empty does the
        // owner get the empty-topic icon and hint text, while others get a blank topic.
        boolean bothNotEmpty = !TextUtils.isEmpty(topic) || !TextUtils.isEmpty(label);
        if (!bothNotEmpty) {
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                topicTextView.setCompoundDrawablePadding(ViewHelper.dp2px(((ElbeLiaUI) getContainer()).getContext(), 6.0F));
                if (RtlUtils.isRTL()) {
                    topicTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accompany_room_topic_icon, 0, 0, 0);
                } else {
                    topicTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.accompany_room_topic_icon, 0);
                }
                topicTextView.setText(((ElbeLiaUI) getContainer()).getString(R.string.vst_string_chat_room_topic_empty_hint_new));
            } else {
                topicTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                topicTextView.setText("");
            }
            // With nothing to show, the pending flag is cleared so that a non-owner click opens
            // nothing.
            RoomTopicManager.INSTANCE.setLabelChangePending(false);
            topicLabelView.setVisibility(View.GONE);
            return;
        }
        // When the topic is empty but a label is present, the topic is blanked and the flag
        // cleared, and the label is still rendered below.
        if (TextUtils.isEmpty(topic)) {
            RoomTopicManager.INSTANCE.setLabelChangePending(false);
            topicTextView.setText("");
            topicTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            // The trimmed topic is parsed for emoji, and the ellipsis check is posted so it runs
            // after the new text has been laid out.
            SpannableStringBuilder spannableString = ParseIOSEmoji.getContainFaceString(
                    ((ElbeLiaUI) getContainer()).getActivity(),
                    topic.trim(),
                    ParseIOSEmoji.EmojiType.SMALL
            );
            topicTextView.setText(spannableString);
            topicTextView.post(this::updateEllipsisDrawable);
        }

        // Drawables from a previous label are cleared first; only labels of type 1 get an icon
        // back, through rtlIconChange.
        topicLabelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (TextUtils.isEmpty(label)) {
            topicLabelView.setBackground(null);
            topicLabelView.setVisibility(View.GONE);
        } else {
            if (GameLimitManager.isLabelAllowed(label)) {
                if (labelType == 1) {
                    RtlUtils.rtlIconChange(topicLabelView, R.drawable.icon_room_list_official_label);
                } else {
                    topicLabelView.setCompoundDrawables(null, null, null, null);
                }
                // Padding is 8 dp horizontally and 2 dp vertically, converted to pixels for the
                // current context; the background is built from the label type and the color
                // string, with 10.0F as the last argument.
                topicLabelView.setPadding(
                        ViewHelper.dp2px(((ElbeLiaUI) getContainer()).getContext(), 8.0F),
                        ViewHelper.dp2px(((ElbeLiaUI) getContainer()).getContext(), 2.0F),
                        ViewHelper.dp2px(((ElbeLiaUI) getContainer()).getContext(), 8.0F),
                        ViewHelper.dp2px(((ElbeLiaUI) getContainer()).getContext(), 2.0F)
                );
                Drawable labelBackgroundDrawable = LabelColors.createLabelBackground(
                        labelType,
                        roomTopicLabel.getColorString(),
                        10.0F
                );
                topicLabelView.setBackground(labelBackgroundDrawable);
                topicLabelView.setVisibility(View.VISIBLE);
                topicLabelView.setText(label);
            } else {
                topicLabelView.setBackground(null);
                topicLabelView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewStubInflated(ViewStub viewStub, View inflatedView) {
        super.onViewStubInflated(viewStub, inflatedView);
        // Only the warning stub is logged; the base class handles every inflated stub.
        if (viewStub.getId() == R.id.stub_chat_room_warning) {
            ChatRoomManager.logRoom("加载Stub:房间警告");
        }
    }

    @Override
    public List collectSubPresenters(MessageHandlerList list) {
        // Three separate ids all lead to refreshTitle, which asks RoomTitleViewModel to reload
        // user info; 40120063 carries a limit-change result to handleForbidResult.
        return list
                .bind(40120117,
                        msg -> onSetLimitTypeMessage(msg))
                .bind(40120062,
                        msg -> onRefreshTitleMessage(msg))
                .bind(40120063,
                        msg -> onLimitResultMessage(msg))
                .bind(40120225,
                        msg -> onRefreshNameMessage(msg))
                .bind(40120008,
                        msg -> onRefreshTitleAltMessage(msg))
                .bind(40120007,
                        msg -> onRefreshTitleAltTwoMessage(msg))
                .bind(40120010,
                        msg -> onRefreshTitleAltThreeMessage(msg))
                .getBindings();
    }

    /**
     * 显示当前房间名
     */
    public void showCurrentRoomName() {
        // The room name is parsed for emoji and pushed to RoomTitleViewModel rather than being set
        // on a view here.
        SpannableStringBuilder spannableString = ParseIOSEmoji.getContainFaceString(
                ((ElbeLiaUI) getContainer()).getActivity(),
                ChatRoomManager.getRoom().getName(),
                ParseIOSEmoji.EmojiType.SMALL
        );
        ((ElbeLiaUI) getContainer()).getViewModel(RoomTitleViewModel.class).setTitle(spannableString);
    }

    /**
     * Asks RoomTitleViewModel to fetch online info for the current room; both limit-type paths,
     * the message and the result handler, call this afterwards.
     */
    public void updateRoomTitleModel() {
        ((ElbeLiaUI) getContainer()).getViewModel(RoomTitleViewModel.class)
                .fetchRoomOnlineInfo(ChatRoomManager.getRoom());
    }
}
