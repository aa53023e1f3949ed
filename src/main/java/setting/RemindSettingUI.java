/*
 * Runs the reminder-settings screen, which shows local notification toggles and the server-backed
 * chat state, then saves any chat state change when the user leaves. UserSettings supplies the
 * initial toggle values, and the checkbox listeners write them straight back. The chat state is
 * kept as an old/new pair of ints: onInitData and any server reply reset both from the master
 * card, and the switches change only the new value. saveChatSetting compares the two and sends the
 * new value only if they differ, then finishes the activity. The AaronLi rows and their time range
 * are shown or hidden according to the selected chat state and the stored no-disturb flag.
 */
package setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.device.PackageHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;
import cn.velmeria.signin.view.SignInRemindView;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import app.request.SignInRequest;
import app.request.UserProfileRequest;
import app.request.UserSettingApi;

import app.analytics.UserCardManager;

import booter.AppBootstrap;

import setting.widget.AaronLiTimeDialog;

import app.prefs.UserSettings;

/**
 * The activity itself is registered as the checked-change listener, so one onCheckedChanged
 * handles the shake, message, friend and stranger checkboxes by view id.
 */
public class RemindSettingUI extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private ImageView mAaronLiImg;
    private TextView mAaronLiTimeTxt;
    private TextView mAaronLiTxt;
    private View mFavoriteLayout;
    private ImageView mFavoriteFriendSwitch;
    private CheckBox mShakeCheckBox;
    private CheckBox mMsgCheckBox;
    private CheckBox mFriendCheckBox;
    private CheckBox mStrangerCheckBox;
    private ImageView mFriendSwitch;
    private CheckBox mNotifyCheckBox;
    private RelativeLayout mAaronLiView;
    private View mDividerSettingAaronLi;
    private RelativeLayout mAaronLiTimeView;

    private View mDividerAaronLiTimes;
    private Dialog mAaronLiDialog;
    /**
     * Message ids registered in onCreate so that handleMessage receives them; handleMessage acts
     * only on 40030004 and 40270003.
     */
    private int[] messages = { 40030004
            , 40270001
            , 40270002
            , 40270003
    };
    /**
     * Rebuilt on every showAaronLiTimeDialog call, so each dialog opens with a fresh builder.
     */
    private AaronLiTimeDialog.Builder mAaronLiBuilder;

    private int mOldChatState;// 保存退出界面时使用
    private int mNewChatState;// 保存退出界面时使用

    /**
     * Null-checked in handleMessage because a 40270003 message can arrive before onInitView has
     * assigned it.
     */
    private SignInRemindView signInRemindView;


    /**
     * Static launcher, so callers need only a Context and no knowledge of this activity's intent
     * setup.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RemindSettingUI.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40030004:
                // Replies are ignored unless arg2 equals the current master id; arg1 of 0 reloads
                // the chat state from the master card, and any other value shows the poor-network
                // toast.
                if (msg.arg2 == MasterManager.getMasterId()) {
                    if (msg.arg1 == 0) {
                        initChatSetting();
                    } else {
                        showToast(R.string.common_network_poor);
                    }
                }
                break;
            case 40270003:
                if (signInRemindView != null) {
                    signInRemindView.updateView();
                }
                break;

        }

        return false;
    }

    /**
     * setAaronLiCheckVisible(true) clears the AaronLi selection first, then the stored no-disturb
     * flag reselects it and reveals the time row with the saved range, e.g. start and end joined
     * as "start-end".
     */
    private void changeAaronLi() {
        setAaronLiCheckVisible(true);
        if (UserSettings.isCallIsNoDisturb()) {
            mAaronLiImg.setSelected(true);
            setAaronLiTimeVisible(true);
            mAaronLiTimeTxt.setText(UserSettings.getNoDisturbStartTimeFormatted() + "-" + UserSettings.getNoDisturbEndTimeFormatted());
        } else {
            mAaronLiImg.setSelected(false);
            setAaronLiTimeVisible(false);
        }
    }

    /**
     * Sets the old and new states to the same value, so saveChatSetting sends nothing unless a
     * switch is changed afterwards.
     */
    private void initChatSetting() {
        mOldChatState = UserCardManager.getMasterCard().getChatOpenState();
        mNewChatState = mOldChatState;
        updateChatSettingUI();
    }

    /**
     * Example: the card holds 2 and the friend switch is turned off, so new becomes 0 and the
     * request is sent. If both values are still 2, the activity just finishes.
     */
    private void saveChatSetting() {
        if (mOldChatState == mNewChatState) {
            finish();
        } else {
            // When the network is unavailable, the activity still finishes and the changed state
            // is not sent.
            if (NetworkHelper.isAvailable(getContext())) {
                UserProfileRequest.setChatSetting(MasterManager.getMasterId(), mNewChatState);
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_setting_remind);
        // Registration here ensures the server reply to the query sent from onInitView can reach
        // handleMessage.
        registerMessages(messages);
    }

    @Override
    protected void onInitView() {

        signInRemindView = (SignInRemindView) findViewById(R.id.signInRemindView);

        mShakeCheckBox = (CheckBox) findViewById(R.id.setting_msg_shake_checkbox);
        mMsgCheckBox = (CheckBox) findViewById(R.id.setting_msg_checkbox);
        mFriendCheckBox = (CheckBox) findViewById(R.id.setting_friend_checkbox);
        mStrangerCheckBox = (CheckBox) findViewById(R.id.setting_stranger_checkbox);
        mNotifyCheckBox = (CheckBox) findViewById(R.id.setting_interact_notify_checkbox);

        // The interact-notify checkbox gets no checked-change listener, so onInitData's setChecked
        // does not trigger a server update for it.
        mShakeCheckBox.setOnCheckedChangeListener(this);
        mMsgCheckBox.setOnCheckedChangeListener(this);
        mFriendCheckBox.setOnCheckedChangeListener(this);
        mStrangerCheckBox.setOnCheckedChangeListener(this);

        mAaronLiView = (RelativeLayout) findViewById(R.id.layout_setting_aaronLi);
        mDividerSettingAaronLi = findViewById(R.id.divider_setting_aaronLi);
        mAaronLiImg = (ImageView) findViewById(R.id.layout__setting_aaronLi_time);
        mAaronLiTxt = (TextView) findViewById(R.id.layout_setting_aaronLi_tips);
        mAaronLiTimeView = (RelativeLayout) findViewById(R.id.layout_aaronLi_times);
        mDividerAaronLiTimes = findViewById(R.id.divider_aaronLi_times);
        mAaronLiTimeTxt = (TextView) findViewById(R.id.aaronLi_time_txt);
        // Preloads the saved range so the time row shows it as soon as it becomes visible.
        mAaronLiTimeTxt.setText(
                UserSettings.getNoDisturbStartTimeFormatted()
                        + "-" + UserSettings.getNoDisturbEndTimeFormatted());
        mAaronLiImg.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                if (mAaronLiImg.isSelected()) {
                    UserSettings.setCallIsNoDisturb(false);
                    mAaronLiImg.setSelected(false);
                    setAaronLiTimeVisible(false);
                } else {
                    UserSettings.setCallIsNoDisturb(true);
                    mAaronLiTimeTxt.setText(UserSettings.getNoDisturbStartTimeFormatted() + "-"
                            + UserSettings.getNoDisturbEndTimeFormatted());
                    mAaronLiImg.setSelected(true);
                    setAaronLiTimeVisible(true);
                }
            }
        });

        // Toggles the stored no-disturb flag and the time row together, so the row is visible only
        // while the flag is on.
        mAaronLiImg.setOnClickListener(new OnSingleClickListener(10) {

            @Override
            public void onSingleClick(View v) {
                if (mAaronLiImg.isSelected()) {
                    UserSettings.setCallIsNoDisturb(false);
                    mAaronLiImg.setSelected(false);
                    setAaronLiTimeVisible(false);
                } else {
                    UserSettings.setCallIsNoDisturb(true);
                    mAaronLiImg.setSelected(true);
                    setAaronLiTimeVisible(true);
                }
            }
        });

        // 接收新消息提示
        findViewById(R.id.setting_accept_new_message_inform_layout).setOnClickListener(v -> {
            // Standard Android action that opens the system app-details screen for this package,
            // where the user manages notification permission.
            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", PackageHelper.getPackageName(getContext()), null));
            startActivity(localIntent);
        });

        // Tapping the time row opens the range picker; the chosen range is handled by
        // mOnCompleteListener.
        mAaronLiTimeView.setOnClickListener(view -> showAaronLiTimeDialog());
        // 好友来电方式
        mFriendSwitch = (ImageView) findViewById(R.id.allow_friend_call_switch);
        // Returns with nothing changed when showNetworkUnavailableIfNeed returns true.
        mFriendSwitch.setOnClickListener(new OnSingleClickListener(10) {

            @Override
            public void onSingleClick(View v) {
                if (showNetworkUnavailableIfNeed()) {
                    return;
                }
                // Turning the switch off sets state 0, clears no-disturb and hides both AaronLi
                // rows. Turning it on sets state 2 and restores the rows from the stored flag
                // through changeAaronLi.
                if (mFriendSwitch.isSelected()) {
                    UserSettings.setCallIsNoDisturb(false);
                    mFriendSwitch.setSelected(false);
                    mNewChatState = 0;
                    setAaronLiCheckVisible(false);
                    setAaronLiTimeVisible(false);
                } else {
                    mFriendSwitch.setSelected(true);
                    mNewChatState = 2;
                    changeAaronLi();
                }
                // The favorite row is shown only while the friend switch is off, and showing it
                // also deselects the favorite switch.
                setFavoriteLayoutVisible(!mFriendSwitch.isSelected());
            }
        });

        mFavoriteLayout = findViewById(R.id.layout_allow_favorite_friend_call);
        mFavoriteFriendSwitch = (ImageView) findViewById(R.id.allow_favorite_friend_call_switch);
        // Turning this on sets state 4 and shows the AaronLi row deselected; turning it off sets
        // state 0, clears no-disturb and hides both rows.
        mFavoriteFriendSwitch.setOnClickListener(new OnSingleClickListener(10) {

            @Override
            public void onSingleClick(View v) {
                if (showNetworkUnavailableIfNeed()) {
                    return;
                }
                if (mFavoriteFriendSwitch.isSelected()) {
                    UserSettings.setCallIsNoDisturb(false);
                    mFavoriteFriendSwitch.setSelected(false);
                    mNewChatState = 0;
                    setAaronLiCheckVisible(false);
                    setAaronLiTimeVisible(false);
                } else {
                    mFavoriteFriendSwitch.setSelected(true);
                    mNewChatState = 4;
                    setAaronLiCheckVisible(true);
                }
            }
        });
        // When onClick fires, CompoundButton has already toggled, so isChecked is the new value;
        // it is sent to the server and also stored locally under the same key that onInitData
        // reads.
        mNotifyCheckBox.setOnClickListener(view -> {
            boolean isOpenNotify = mNotifyCheckBox.isChecked();
            UserSettingApi.updInteractNotifySetting(isOpenNotify);
            UserSettings.setBooleanByKey("is_open_interact_notify", isOpenNotify);

        });

        // 获取服务端用户对话设置
        int masterId = MasterManager.getMasterId();
        // Queries the server only when the app has started and the user is online; the reply comes
        // back as message 40030004.
        if (AppBootstrap.isAppStarted() && MasterManager.isUserOnline()){
            if (NetworkHelper.isAvailable(this)) {
                UserProfileRequest.queryUserChatSetting(masterId, masterId);
            } else {
                showToast(R.string.vst_string_common_network_unavailable);
            }
        }

    }

    /**
     * Loads the header and every checkbox from UserSettings, with interact-notify defaulting to
     * true when the key is unset.
     */
    @Override
    protected void onInitData() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_setting_remind);
        mMsgCheckBox.setChecked(UserSettings.isMsgRemind());
        mFriendCheckBox.setChecked(UserSettings.isFriendApply());
        mShakeCheckBox.setChecked(UserSettings.isMsgVibrate());
        mStrangerCheckBox.setChecked(UserSettings.isStrangerApply());
        mNotifyCheckBox.setChecked(UserSettings.getBooleanByKey("is_open_interact_notify", true));
        initChatSetting();
        // 签到提醒
        SignInRequest.getAttendRemind();
    }

    /**
     * Reads the card directly instead of mNewChatState, so it shows the stored state and values
     * other than 0, 2 and 4 leave the UI untouched.
     */
    private void updateChatSettingUI() {
        int chatState = UserCardManager.getMasterCard().getChatOpenState();
        switch (chatState) {
            // The AaronLi hides here are undone by changeAaronLi, which shows the row again and
            // sets the time row from the no-disturb flag.
            case 2: {
                mFriendSwitch.setSelected(true);
                setFavoriteLayoutVisible(false);
                setAaronLiCheckVisible(false);
                setAaronLiTimeVisible(false);
                changeAaronLi();
            }
            break;
            // Favorite-only state: the friend switch is off and the favorite row is visible with
            // its switch selected.
            case 4:
                mFriendSwitch.setSelected(false);
                setFavoriteLayoutVisible(true);
                mFavoriteFriendSwitch.setSelected(true);
                changeAaronLi();
                break;
            // Both switches end up deselected, because setFavoriteLayoutVisible(true) clears the
            // favorite switch.
            case 0: {
                mFriendSwitch.setSelected(false);
                setFavoriteLayoutVisible(true);
                setAaronLiCheckVisible(false); // 不勾选
                setAaronLiTimeVisible(false);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onHeaderLeftButtonClick(View view) {
        saveChatSetting();
    }

    /**
     * Only ACTION_DOWN of the back key triggers the save; the event is then passed on to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            saveChatSetting();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.setting_msg_shake_checkbox) {
            UserSettings.setMsgVibrate(isChecked);
        } else if (buttonView.getId() == R.id.setting_msg_checkbox) {
            UserSettings.setMsgRemind(isChecked);
        } else if (buttonView.getId() == R.id.setting_friend_checkbox) {
            UserSettings.setFriendApply(isChecked);
        } else if (buttonView.getId() == R.id.setting_stranger_checkbox) {
            // Only the stranger setting is also sent to the server; the other three are stored
            // locally.
            UserSettingApi.setMsgSetting(isChecked);
            UserSettings.setStrangerApply(isChecked);
        }
    }

    /**
     * Both branches leave the divider hidden; the flag controls only the row and its tips text.
     */
    private void setAaronLiCheckVisible(boolean isChecked) {
        if (isChecked) {
            mAaronLiView.setVisibility(View.VISIBLE);
            mDividerSettingAaronLi.setVisibility(View.GONE);
            mAaronLiTxt.setVisibility(View.VISIBLE);
            // Showing the row always deselects it, so callers that need it selected, such as
            // changeAaronLi, must set that afterwards.
            mAaronLiImg.setSelected(false);
        } else {
            mAaronLiView.setVisibility(View.GONE);
            mDividerSettingAaronLi.setVisibility(View.GONE);
            mAaronLiTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the row holding the no-disturb time range, and always keeps its divider
     * hidden.
     */
    private void setAaronLiTimeVisible(boolean isChecked) {
        if (isChecked) {
            mAaronLiTimeView.setVisibility(View.VISIBLE);
            mDividerAaronLiTimes.setVisibility(View.GONE);
        } else {
            mAaronLiTimeView.setVisibility(View.GONE);
            mDividerAaronLiTimes.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the favorite row also resets its switch, so a newly revealed row never appears
     * already selected.
     */
    private void setFavoriteLayoutVisible(boolean isChecked) {
        if (isChecked) {
            mFavoriteLayout.setVisibility(View.VISIBLE);
            mFavoriteFriendSwitch.setSelected(false);
        } else {
            mFavoriteLayout.setVisibility(View.GONE);
        }
    }

    // 通话时间段选择
    private void showAaronLiTimeDialog() {
        // The dialog is kept in mAaronLiDialog so that the selection callback can dismiss it.
        mAaronLiBuilder = new AaronLiTimeDialog.Builder(this);
        mAaronLiBuilder.setOnTimeSelectedListener(mOnCompleteListener);
        mAaronLiDialog = mAaronLiBuilder.create();
        mAaronLiDialog.show();
    }

    // 确定时间后的回调
    private AaronLiTimeDialog.OnTimeSelectedListener mOnCompleteListener = new AaronLiTimeDialog.OnTimeSelectedListener() {

        @Override
        public void onTimeSelected(String start, String end) {
            // A range whose start and end strings are equal is rejected with a toast, and the
            // dialog stays open for another choice.
            if (start.equals(end)) {
                showToast(R.string.vst_string_call_setting_aaronLi_select_tips);
                return;
            }
            showToast(R.string.call_setting_aaronLi_select_complete_tips);
            mAaronLiTimeTxt.setText(start + "-" + end);
            UserSettings.setNoDisturbStartTime(start);
            UserSettings.setNoDisturbEndTime(end);
            UserSettings.setCallIsNoDisturb(true);
            // The range is saved and no-disturb is turned on before the dialog closes.
            mAaronLiDialog.dismiss();
        }

    };
}
