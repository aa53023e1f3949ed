/*
 * Shows the chat settings screen for one user, whose id comes from the intent: avatar and name
 * that open the profile, chat background, a message-mute switch, history search, clearing
 * messages, blacklisting, reporting and starting a group chat. onInitData fills the views from
 * FriendManager. When no friend name is stored, it also queries the user card, whose answer
 * arrives through onGetUserCard. Blacklist changes and the mute value are only sent as requests.
 * Their results come back as registered messages in handleMessage, which updates the label or the
 * switch. The mute switch shows the value in mPendingMessageMute until the friend-update message
 * clears it.
 */
package message;

import app.friend.manager.FriendManager;


import app.call.CallManager;

import app.group.callback.GroupManager;

import accuse.TextPicAccuseUI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.lmkit.widget.customdialog.CustomAlertDialog;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;
import common.ui.HeaderViewMode;
import common.widget.dialog.YWAlertDialog;

import friend.FriendHomeUI;

import group.GroupListActivity;
import group.friendselect.FriendSearchSelectActivity;
import group.model.FriendSelectModel;

import image.view.WebImageProxyView;

import java.util.ArrayList;

import login.LoginDialogUI;

import app.request.FriendApi;

import app.analytics.UserCardManager;

import app.chat.ChatMessageDispatcher;

import logging.Logger2;

import callback.SendCallback;

import app.gift.ImageLoader2;

import app.context.AppContext;

import analytics2.StatisticsReporter;

/**
 * Implements UserCardHolder so the user-card query in onInitData can reply through getUserID and
 * onGetUserCard.
 */
public class ChatUserSettingUI extends BaseActivity implements View.OnClickListener, UserCardHolder {

    /**
     * Intent extra key: startActivity writes it and onInitData reads it, falling back to 0 when it
     * is absent.
     */
    public static final String USER_ID = "chat_user_setting_user_id";
    private WebImageProxyView mAvatarView;
    private TextView mUserNameView;
    private RelativeLayout mChangeBg;
    private View mMessageMuteLayout;
    private int mUserId;
    /**
     * -1 means no mute change is waiting. 0 or 1 is the value just sent by toggleMessageMute, and
     * the switch shows it until message 40060011 for this user arrives.
     */
    private int mPendingMessageMute = -1;
    private ImageView mMessageMuteSwitch;
    private TextView mAddBlackView;

    /**
     * Ids registered in onCreate. Each of the five has a case in handleMessage, so an id added
     * here needs a matching case there to do anything.
     */
    private int[] mMessage = {
            40060005,
            40060006,
            40500003,
            40060004,
            40060011};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_new_chat_setting);
        registerMessages(mMessage);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_chat_user_setting);
        mAvatarView = findViewById(R.id.chat_setting_avatar);
        mUserNameView = findViewById(R.id.chat_setting_username);
        mAddBlackView = findViewById(R.id.chat_setting_add_black_view);
        mChangeBg = findViewById(R.id.chat_setting_change_bg);
        mMessageMuteLayout = findViewById(R.id.chat_setting_message_mute);
        mMessageMuteSwitch = findViewById(R.id.chat_setting_message_mute_switch);
        // The group-chat icon is not wired here; onResume sets its listener depending on friend
        // status.
        mChangeBg.setOnClickListener(this);
        mMessageMuteLayout.setOnClickListener(this);
        findViewById(R.id.chat_setting_search_history).setOnClickListener(this);
        findViewById(R.id.chat_setting_avatar).setOnClickListener(this);
        findViewById(R.id.chat_setting_username).setOnClickListener(this);
        findViewById(R.id.chat_setting_clear_msg).setOnClickListener(this);
        findViewById(R.id.chat_setting_add_black).setOnClickListener(this);
        findViewById(R.id.chat_setting_report).setOnClickListener(this);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        Intent intent = getIntent();
        //noinspection ConstantConditions
        mUserId = intent.getIntExtra(USER_ID, 0);
        ImageLoader2.getInstance().loadAvatar(mUserId, mAvatarView);
        Friend friend = FriendManager.getFriend(mUserId);
        // With no friend record or an empty friend name, the name comes from UserCardManager and a
        // user card is also requested with type 2. onGetUserCard may later replace the text.
        if (friend == null || TextUtils.isEmpty(friend.getUserName())) {
            mUserNameView.setText(
                    ParseIOSEmoji.getContainFaceString(getContext(), UserCardManager.getUserName4(mUserId),
                            ParseIOSEmoji.EmojiType.SMALL));
            UserDisplayUtils.queryUserCardByType(mUserId, new UserInfoHolderRef(this), 2);
        } else {
            mUserNameView.setText(ParseIOSEmoji.getContainFaceString(getContext(), friend.getUserName(),
                    ParseIOSEmoji.EmojiType.SMALL));
        }

        // The background and mute rows appear only for friends. updateMessageMuteSwitch sets the
        // mute row's visibility again using the same check.
        boolean isFriend = FriendManager.isFriend(mUserId);
        if (!isFriend) {
            mChangeBg.setVisibility(View.GONE);
        }

        mMessageMuteLayout.setVisibility(isFriend ?
                View.VISIBLE : View.GONE);

        // onClick uses the same isSecondaryFriend check to choose between removing and adding, so
        // the label and the action stay in step.
        if (FriendManager.isSecondaryFriend(mUserId)) {
            mAddBlackView.setText(getString(R.string.vst_string_profile_friend_menu_remove_blacklist));
        }

        // mPendingMessageMute is still -1 here, so the switch reflects the friend's stored mute
        // value.
        updateMessageMuteSwitch();
    }

    @Override
    protected boolean handleMessage(Message message) {
        // In every branch, arg1 of 0 marks success.
        switch (message.what) {
            case 40060005:
                // On success the label flips to the remove text. Code 1020033 gets its own failure
                // toast, and any other code shows the poor-network toast.
                if (message.arg1 == 0) {
                    mAddBlackView.setText(getString(R.string.vst_string_profile_friend_menu_remove_blacklist));
                    showToast(R.string.vst_string_friends_toast_add_blacklist_success);
                } else if (message.arg1 == 1020033) {
                    showToast(R.string.vst_string_black_add_failed_text);
                } else {
                    showToast(R.string.common_network_poor);
                }
                break;
            case 40060006:
                // On success the label flips back to the add text.
                if (message.arg1 == 0) {
                    mAddBlackView.setText(getString(R.string.vst_string_chat_user_setting_add_black));
                    showToast(R.string.vst_string_friends_toast_del_blacklist_success);
                } else {
                    showToast(R.string.blacklist_del_failed);
                }
                break;
            case 40500003:
                // Message 40500003 simply closes this screen.
                finish();
                break;
            case 40060011:
                // When obj is not a Friend, friend stays null and the update is treated as
                // belonging to this user.
                Object obj = message.obj;
                Friend friend = null;
                if (obj instanceof Friend) {
                    friend = (Friend) obj;
                }
                if (friend == null || friend.getUserId() == mUserId) {
                    // Clearing the pending value makes the switch read the stored friend value
                    // again. On failure only the switch is refreshed, which moves it back to the
                    // stored state. On success updateUserName refreshes both the name and the
                    // switch.
                    mPendingMessageMute = -1;
                    if (message.arg1 == 0) {
                        updateUserName();
                    } else {
                        updateMessageMuteSwitch();
                    }
                }
                break;

            case 40060004:
                // arg2 carries a user id, so only a successful update for this same user refreshes
                // the name.
                if (message.arg1 == 0 && message.arg2 == mUserId) {
                    updateUserName();
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the avatar or the name both open the profile screen.
        if (id == R.id.chat_setting_username
                || id == R.id.chat_setting_avatar) {
            FriendHomeUI.startActivity(this, mUserId, 0, Intent.FLAG_ACTIVITY_NEW_TASK,
                    ChatUserSettingUI.class.getSimpleName());

        } else if (id == R.id.chat_setting_change_bg) {
            ChatBackgroundUI.start(this, mUserId);

        } else if (id == R.id.chat_setting_message_mute) {
            toggleMessageMute();

        } else if (id == R.id.chat_setting_clear_msg) {
            clearAllMsg();
        } else if (id == R.id.chat_setting_add_black) {
            // Uses the same check that chose the label text in onInitData and handleMessage.
            if (FriendManager.isSecondaryFriend(mUserId)) {
                deleteBlacklist(this, mUserId);
            } else {
                addBlacklist(this, mUserId);
            }
        } else if (id == R.id.chat_setting_report) {
            StatisticsReporter.report(42);
            TextPicAccuseUI.startActivity(this, mUserId);
        } else if (id == R.id.chat_setting_new_group_chat) {
            // Creation is blocked when the cached group count is already at or above the maximum.
            // For example, with a maximum of 5 and 5 cached groups, a dialog appears whose
            // positive button opens the group list. Otherwise a friend selector opens, prefilled
            // with this user.
            long maxGroupCount = GroupManager.INSTANCE.getMaxGroupCount();
            if (GroupManager.INSTANCE.getCachedGroups().size() >= maxGroupCount) {
                CustomAlertDialog.Builder builder = new AlertDialogEx.Builder(getContext());
                String format = AppContext.getApplication().getString(R.string.vst_string_group_chat_create_failed, maxGroupCount);
                builder.setMessage(format);
                builder.setPositiveButton(R.string.vst_string_common_examine, (dialogInterface, i) -> GroupListActivity.startActivity(getContext()));
                builder.setNegativeButton(R.string.common_cancel, null);
                builder.show();
            } else {
                ArrayList<Integer> friendIds = new ArrayList<>();
                friendIds.add(mUserId);
                FriendSelectModel model = FriendSelectModel.buildGroupCreateModel(friendIds);
                FriendSearchSelectActivity.start(getContext(), model);
            }
        } else if (id == R.id.chat_setting_search_history) {
            ChatSearchHistoryActivity.start(getContext(), mUserId);
        }
    }

    /**
     * A master id of 0 is sent to the login screen, and an active call with this user blocks the
     * action. Otherwise a confirmation dialog appears. Its positive button sends the request,
     * whose result comes back as message 40060005.
     */
    private void addBlacklist(Context context, final int userId) {
        if (MasterManager.getMaster().getUserId() == 0) {
            LoginDialogUI.startActivity(context);
            return;
        }

        // Both conditions must hold: some call is active and its callee is this user.
        if (CallManager.isCallActive2() && CallManager.getInstance().getCalleeUserId() == userId) {
            ((BaseActivity) context).showToast(R.string.vst_common_toast_calling_not_operate);
            return;
        }
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        builder.setTitle(R.string.common_prompt)
                .setMessage(R.string.vst_string_friends_tip_confirm_add_blacklist)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.vst_string_common_ok,
                        (dialog, which) -> {
                            // Network availability is checked when the user confirms, not when the
                            // dialog opens.
                            if (NetworkHelper.isAvailable(context)) {
                                FriendApi.addBlackList(userId);
                            } else {
                                ((BaseActivity) context).showToast(R.string.vst_string_common_network_unavailable);
                            }
                        });
        builder.create().show();
    }

    /**
     * Unlike addBlacklist, there is no login or call check. The result arrives as message
     * 40060006.
     */
    private void deleteBlacklist(Context context, final int userId) {
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        builder.setTitle(R.string.common_prompt)
                .setMessage(R.string.friends_tip_confirm_del_blacklist)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.vst_string_common_ok,
                        (dialog, which) -> {
                            if (NetworkHelper.isAvailable(context)) {
                                FriendApi.delBlackList(userId);
                            } else {
                                ((BaseActivity) context).showToast(R.string.vst_string_common_network_unavailable);
                            }
                        });
        builder.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a change in friend status made elsewhere shows the next time
        // this screen returns. The null check covers layouts without this view.
        ImageView imageView = findViewById(R.id.chat_setting_new_group_chat);
        if (FriendManager.isFriend(mUserId) && imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(this);
        } else {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
                imageView.setOnClickListener(null);
            }
        }
    }

    /**
     * Asks for confirmation first. On confirm, it calls loadMessagesFrom on a dispatcher for this
     * user, and its success callback sends message 40070001 with the user id.
     */
    private void clearAllMsg() {

        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setExitBtnShow2(false);
        builder.setTitleRes(R.string.vst_string_chat_user_setting_cleat_all_msg);
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.setPositiveButton(R.string.vst_string_common_ok, (view, isChecked) -> {
            Logger2.info("CLEAR_MSG_TAG", "MessageUI clearAllMsg End");

            ChatMessageDispatcher.create(AppContext.getApplication()).loadMessagesFrom(mUserId, new SendCallback() {
                @Override
                public void onSuccess(Object aBoolean) {
                    // The dispatcher has already taken the conversation out of the list. The
                    // broadcast is sent only while this activity is still running.
                    if (ActivityHelper.isActivityRunning(ChatUserSettingUI.this)) {
                        MessageProxy.sendMessage(40070001, mUserId);
                    }
                }
            });
        });
        // Shown by casting getContext to BaseActivity, under the tag clearAllMsg-Alert.
        builder.create(true).show((BaseActivity) getContext(), "clearAllMsg-Alert");
    }

    /**
     * Taps are ignored while a change is pending or when there is no friend record. The stored
     * value 1 becomes 0 and any other value becomes 1. The new value is marked pending and shown
     * on the switch at once, then a statistic is reported and the update is sent.
     */
    private void toggleMessageMute() {
        Friend friend = FriendManager.getFriend(mUserId);
        if (friend != null && mPendingMessageMute == -1) {
            int value = friend.getFriendMessageMute() == 1 ?
                    0 : 1;
            mPendingMessageMute = value;
            updateMessageMuteSwitch();
            //统计
            if (value == 1) {
                StatisticsReporter.report(331);
            } else {
                StatisticsReporter.report(332);
            }
            FriendApi.updFriendFiValue(friend.getUserId(), value);
        }
    }

    /**
     * Does nothing until both views are bound. For non-friends it hides the row and deselects the
     * switch. Otherwise a pending value takes precedence over the stored friend value.
     */
    private void updateMessageMuteSwitch() {
        if (mMessageMuteSwitch != null && mMessageMuteLayout != null) {
            boolean isFriend = FriendManager.isFriend(mUserId);
            if (!isFriend) {
                mMessageMuteLayout.setVisibility(View.GONE);
                mMessageMuteSwitch.setSelected(false);
                return;
            }
            mMessageMuteLayout.setVisibility(View.VISIBLE);
            if (mPendingMessageMute != -1) {
                mMessageMuteSwitch.setSelected(mPendingMessageMute == 1);
            } else {
                Friend friend = FriendManager.getFriend(mUserId);
                mMessageMuteSwitch.setSelected(friend != null && friend.getFriendMessageMute() == 1);
            }
        }
    }

    @Override
    public void onGetUserCard(UserCard userCard) {
        // The card can arrive after the screen has started closing; in that case the view is left
        // alone.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mUserNameView.setText(ParseIOSEmoji.getContainFaceString(getContext(), userCard.getUserName(),
                ParseIOSEmoji.EmojiType.SMALL));
    }

    /**
     * Uses the same name lookup as onInitData but without a new user-card query, then refreshes
     * the mute switch.
     */
    private void updateUserName() {
        Friend friend = FriendManager.getFriend(mUserId);
        if (friend == null || TextUtils.isEmpty(friend.getUserName())) {
            mUserNameView.setText(
                    ParseIOSEmoji.getContainFaceString(getContext(), UserCardManager.getUserName4(mUserId),
                            ParseIOSEmoji.EmojiType.SMALL));
        } else {
            mUserNameView.setText(ParseIOSEmoji.getContainFaceString(getContext(), friend.getUserName(),
                    ParseIOSEmoji.EmojiType.SMALL));
        }
        updateMessageMuteSwitch();
    }

    @Override
    public int getUserID() {
        return mUserId;
    }

    /**
     * Puts the user id under USER_ID, which onInitData reads.
     */
    public static void startActivity(Context context, int userId) {
        Intent intent = new Intent(context, ChatUserSettingUI.class);
        intent.putExtra(USER_ID, userId);
        context.startActivity(intent);
    }
}
