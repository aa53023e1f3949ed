/*
 * Lets the user choose who may start calls, stored as an int chat state. onInitView wires two
 * switches and asks the server for the current setting. A successful reply, message 40030004,
 * reloads the state from the master card. Taps change only mNewChatState and the switches. The
 * setting is sent once, on leaving through the back key or the header button.
 */
package call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.UserCardManager;
import app.request.UserProfileRequest;

import booter.AppBootstrap;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

public class CallSettingUI extends BaseActivity {
    private ImageView mFriendSwitch; // "允许好友拨打通话"开关按钮
    private TextView mFavoriteTips; // 特别关心人相关的提示
    private View mFavoriteLayout; // “允许特别关心人拨打通话” 的item
    private ImageView mFavoriteFriendSwitch;

    /**
     * State as last loaded from the master card; saveChatSetting compares it with mNewChatState to
     * decide whether to send.
     */
    private int mOldChatState;
    /**
     * Pending state edited by the switches, sent on exit only if it differs from mOldChatState.
     */
    private int mNewChatState;
    /**
     * Registered in onCreate so that handleMessage receives the chat-setting reply.
     */
    private int[] messages = {40030004};

    /**
     * Always finishes the screen. The request goes out only when the state changed and the network
     * is up, otherwise the edit is dropped. For example, loaded state 2 with the friend switch
     * turned off becomes 0 and sends setChatSetting(masterId, 0).
     */
    private void saveChatSetting() {
        if (mOldChatState == mNewChatState) {
            finish();
            return;
        }
        if (NetworkHelper.isAvailable(getContext()))
            UserProfileRequest.setChatSetting(MasterManager.getMasterId(), mNewChatState);
        finish();
    }

    /**
     * Showing the favorite item also resets its switch to unselected, so callers that need it
     * selected must set it after this call, as case 4 does.
     */
    private void setFavoriteLayoutVisible(boolean visible) {
        if (visible) {
            mFavoriteLayout.setVisibility(View.VISIBLE);
            mFavoriteTips.setVisibility(View.VISIBLE);
            mFavoriteFriendSwitch.setSelected(false);
        } else {
            mFavoriteLayout.setVisibility(View.GONE);
            mFavoriteTips.setVisibility(View.GONE);
        }
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CallSettingUI.class));
    }

    private void updateChatSettingUI() {
        // Any value other than 2, 4 or 0 leaves the switches unchanged.
        int chatState = UserCardManager.getMasterCard().getChatOpenState();
        // 2: 允许好友, 4: 仅特别关心人, 0: 不允许
        switch (chatState) {
            case 2:
                mFriendSwitch.setSelected(true);
                setFavoriteLayoutVisible(false);
                break;
            case 4:
                mFriendSwitch.setSelected(false);
                setFavoriteLayoutVisible(true);
                mFavoriteFriendSwitch.setSelected(true);
                break;
            case 0:
                mFriendSwitch.setSelected(false);
                setFavoriteLayoutVisible(true);
                break;
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Replies for other users are ignored. An arg1 of 0 reloads the state, and any other
            // value shows the poor-network toast.
            case 40030004: {
                if (msg.arg2 != MasterManager.getMasterId())
                    return false;
                if (msg.arg1 == 0) {
                    onInitData();
                } else {
                    showToast(R.string.common_network_poor);
                }
            }
            break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_call_setting);
        // Registration lets message 40030004 reach handleMessage.
        registerMessages(messages);
    }

    @Override
    public void onHeaderLeftButtonClick(View v) {
        saveChatSetting();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Both fields start equal, so leaving without edits sends nothing; a reload after a reply
        // also discards unsaved toggles.
        mOldChatState = UserCardManager.getMasterCard().getChatOpenState();
        mNewChatState = mOldChatState;
        updateChatSettingUI();
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.call_setting_title);
        mFriendSwitch = findViewById(R.id.allow_friend_call_switch);
        // Taps do nothing while the network is unavailable. Turning friend calls off gives state 0
        // and shows the favorite item unselected, and turning them on gives 2 and hides it.
        mFriendSwitch.setOnClickListener(new OnSingleClickListener(10) {
            @Override
            public void onSingleClick(View v) {
                if (showNetworkUnavailableIfNeed())
                    return;
                if (mFriendSwitch.isSelected()) {
                    mFriendSwitch.setSelected(false);
                    mNewChatState = 0;
                } else {
                    mFriendSwitch.setSelected(true);
                    mNewChatState = 2;
                }
                // Shows the favorite item exactly when friend calls are off; the reset inside
                // keeps its switch consistent with state 0.
                setFavoriteLayoutVisible(!mFriendSwitch.isSelected());
            }
        });
        mFavoriteLayout = findViewById(R.id.layout_allow_favorite_friend_call);
        mFavoriteTips = findViewById(R.id.layout_allow_favorite_friend_call_tips);
        mFavoriteFriendSwitch = findViewById(R.id.allow_favorite_friend_call_switch);
        // Selecting the favorite switch sets state 4 and clearing it sets 0. The switch is only
        // visible while friend calls are off.
        mFavoriteFriendSwitch.setOnClickListener(new OnSingleClickListener(10) {
            @Override
            public void onSingleClick(View v) {
                if (showNetworkUnavailableIfNeed())
                    return;
                if (mFavoriteFriendSwitch.isSelected()) {
                    mFavoriteFriendSwitch.setSelected(false);
                    mNewChatState = 0;
                } else {
                    mFavoriteFriendSwitch.setSelected(true);
                    mNewChatState = 4;
                }
            }
        });

        // 数据初始化
        int masterId = MasterManager.getMasterId();
        // Queries the master's own setting only once the app has started and the user is online;
        // the reply comes back as message 40030004.
        if (AppBootstrap.isAppStarted() && MasterManager.isUserOnline()) {
            if (NetworkHelper.isAvailable(this)) {
                UserProfileRequest.queryUserChatSetting(masterId, masterId);
            } else {
                showToast(R.string.vst_string_common_network_unavailable);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Saving on ACTION_DOWN finishes the screen, and super.onKeyDown still runs
            // afterwards.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                saveChatSetting();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
