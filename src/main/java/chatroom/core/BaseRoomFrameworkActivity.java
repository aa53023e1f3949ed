/*
 * Base activity for a room made of left, main and right screens, indexed 0, 1 and 2. It stamps the
 * last room-join time when created and on each new intent, reopens a box through
 * MonsterInfoManager on restart, removes a pending proxy message on stop, and sends both
 * status-bar setup paths to a black navigation bar. The view-pager callbacks answer false or do
 * nothing, so a subclass that hosts the pager overrides them. When a subclass calls
 * observeDataSources, custom-tag updates from RoomTopicManager push the owner's pending room name
 * and topic to the local room and to the server.
 */
package chatroom.core;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import chatroom.core.model.NavigateCallback;
import chatroom.core.model.RoomViewPagerCallBack;
import chatroom.roomtopic.model.RoomTopicLabel;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import common.ui.BaseActivity;
import grade.VideoGuideDialog;
import logging.Logger2;
import app.monster.MonsterInfoManager;
import app.prefs.AppCache;
import app.prefs.UserSettings;
import app.request.ChatRoomRequest;
import app.request.ChatroomTopicRequest;
import app.request.UserSettingApi;
import app.chatroom.room.ChatRoomManager;
import chatroom.roomtopic.RoomTopicManager;

/**
 * 包含左中右3个页面的房间activity基类。
 */
public abstract class BaseRoomFrameworkActivity extends BaseActivity implements RoomViewPagerCallBack, NavigateCallback {

    /**
     * 左屏
     */
    public static final int ROOM_LEFT_SCREEN = 0;
    /**
     * 中屏
     */
    public static final int ROOM_MAIN_SCREEN = 1;
    /**
     * 右屏
     */
    public static final int ROOM_RIGHT_SCREEN = 2;


    public void hideNavigation() {
        // These flags only change layout: content is drawn behind the status and navigation bars
        // with stable insets. The log then records the requested flags next to the value the decor
        // view reports, so the two can be compared.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Logger2.log("RoomEdgeToEdge", "hideNavigation, sdk=" + Build.VERSION.SDK_INT + ", flags="
                + (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                + ", systemUiVisibility=" + decorView.getSystemUiVisibility());
    }

    protected void observeDataSources() {
        RoomTopicManager.INSTANCE.getCustomTagsState().observe(this, customTagsState -> {
            // The ternary binds loosest, so this reads (state != null && take() != null &&
            // getValue() != null) ? getValue() : false. The update runs only when all three checks
            // pass and the value is true; a state whose value is false skips it. take() is called
            // before getValue() on every emission that reaches this point.
            if (
                    customTagsState != null && customTagsState.take() != null &&
                            customTagsState.getValue() != null ? customTagsState.getValue() : false
            ) this.updateRoomNameAndTopic();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the first launch and a relaunch through onNewIntent count as joining the room, so
        // each one refreshes the stored last-join time.
        AppCache.setLastJoinRoomTimeNow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppCache.setLastJoinRoomTimeNow();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MonsterInfoManager.reopenBoxIfNeeded(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes any pending MessageProxy message with this id once the activity is no longer
        // visible.
        MessageProxy.removeMessage(40120045);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void setStatusBar() {
        // Both status-bar variants share one method, so the room's navigation bar looks the same
        // whichever variant BaseActivity calls.
        setRoomNavigationBarBlack();
    }

    @Override
    protected void setStatusBarLowVersion() {
        setRoomNavigationBarBlack();
    }

    private void setRoomNavigationBarBlack() {
        // 房间页底部导航栏固定为黑色
        if (getStatusBar() != null) {
            getStatusBar().navigationBarColor(R.color.black).navigationBarDarkIcon(false).init();
        }
        // The log line is written whether or not a status bar helper exists, so a missing helper
        // shows up as a log entry with no colour change.
        Logger2.log("RoomEdgeToEdge", "setRoomNavigationBarBlack, sdk=" + Build.VERSION.SDK_INT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean isLeftScreen() {
        // With these default answers, no screen reports itself as active until a subclass
        // overrides them.
        return false;
    }

    @Override
    public boolean isRightScreen() {
        return false;
    }

    @Override
    public boolean isMainScreen() {
        return false;
    }

    @Override
    public boolean isViewPagerCanScrollble() {
        // Scroll control and indicator visibility are no-ops at this level; calls have no effect
        // unless a subclass hosts a pager.
        return false;
    }

    @Override
    public void setViewPagerCanScrollable(boolean viewPagerCanScrollble) {

    }

    @Override
    public void setIndicatorVisible(boolean visible) {

    }
    
    private void showRoomGlideGuideIfNeed() {
        if (UserSettings.isShowRoomGlideGuide() && !ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            UserSettings.setShowRoomGlideGuide(false);
            VideoGuideDialog glideGuideDialog = new VideoGuideDialog(getContext(), R.layout.dialog_room_glide_guide);
            glideGuideDialog.show();
        }
    }
    
    /**
     * 设置当前房间使用背景音音量大小
     *
     * @param isAdd true 增加音量，false 减小音量
     */
    protected void setStreamVoiceMusicVolume(boolean isAdd) {
        // Each call moves the music stream one step up or down through AudioManager.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        if (isAdd) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 1, 5);
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -1, 5);
        }
    }

    /**
     * 设置当前房间通话音量大小
     *
     * @param isAdd true 增加音量，false 减小音量
     */
    protected void setStreamVoiceCallVolume(boolean isAdd) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        if (isAdd) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, 1, 5);// 增加音量
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, -1, 5);// 减小音量
        }
    }

    /**
     * 获取当前活动屏幕下标
     *
     * @return The screen index.
     */
    public abstract int getCurrentIndex();

    protected void updateRoomNameAndTopic() {
        // Only the room owner pushes pending changes; for anyone else, the pending values in
        // RoomTopicManager are left untouched.
        if (ChatRoomManager.isSelfOwner()) {
            final RoomTopicManager topicManager = RoomTopicManager.INSTANCE;
            RoomTopicLabel newRoomTopicLabel = topicManager.getPendingTopicLabel();
            String newRoomName = topicManager.getPendingTopic();

            // The label and the name are handled independently. A null label, or a null or empty
            // name, skips only that part; for example, an empty name with a label still saves the
            // topic.
            if (newRoomTopicLabel != null) {
                ChatRoomManager.getRoom().setRoomTopicLabel(newRoomTopicLabel);
                this.updateRoomTopic(newRoomTopicLabel);
            }
            if (newRoomName != null && !newRoomName.isEmpty()) {
                ChatRoomManager.getRoom().setName(newRoomName);
                this.updateRoomName(newRoomName);
            }
        }
    }

    /**
     * Sends only the new name in the full-settings request; every other argument is passed as 0 or
     * null.
     */
    private void updateRoomName(@NonNull String newRoomName) {
        // Call API
        ChatRoomRequest.saveChatRoomSettingFull(0, newRoomName, null, 0, 0);
    }

    private void updateRoomTopic(@NonNull RoomTopicLabel roomTopicLabel) {
        final String newRoomTopic = roomTopicLabel.getTopic();
        // An empty topic goes straight to changeTips with the label. A non-empty one is first
        // passed to the sensitive-word check rather than being saved directly.
        if (newRoomTopic.isEmpty()) {
            ChatroomTopicRequest.changeTips(roomTopicLabel);
        } else {
            UserSettingApi.checkSensitiveWord(0, newRoomTopic);
        }
    }

}
