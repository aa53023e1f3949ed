/*
 * Main settings screen: it shows the user's avatar, an about-section red dot and a build label,
 * and sends each row tap to its own screen or dialog. onInitView finds the views and wires the
 * click handlers. onInitData reads those views, fills them and registers the message codes in
 * messages, so handleMessage can refresh the red dot and the audio-mode tip. The build label stays
 * hidden unless debug config is on, but the quick-click listener on the content layout can reveal
 * it. Tapping the label asks for a password before DebugUI opens.
 */
package setting;

import analytics2.StatisticsReporter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import pelnefen.LoginManager2;

import app.analytics.CacheCleaner;
import app.gift.ImageLoader2;
import app.prefs.AppCache;
import app.prefs.NotifySettings;
import app.prefs.UserSettings;
import app.request.ChatRoomRequest;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.debug.DebugConfig;
import cn.velmeria.lmkit.device.PackageHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnQuickClickListener;
import cn.velmeria.lmkit.utils.MD5Util;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.audio.mode.AudioModeManager;
import common.debug.ui.DebugUI;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import config.SwitchKey;

import friend.BlackListUI;

import image.view.WebImageProxyView;

import invitation.ui.InvitationMainUI;

import java.util.HashMap;

import login.SwitchAccountUI;

import inviteparams.InvitationParams;

import rpc2.AccountRequests;

import toast.ToastUtils;

import logging.Logger2;

public class SettingUI extends BaseActivity implements View.OnClickListener {

    private final String PLUGIN_APP_LIST_NAME = "applist";
    private final int CLICK_HEADER_COUNT = 10;
    private final int CLICK_HEADER_INTERVAL = 500;

    private WebImageProxyView mAvatarView;

    private View mShowDebug;
    private TextView mBasicDebugInfo;

    private ImageView mNewIcon;

    /**
     * Message codes registered in onInitData; handleMessage acts on the first two and lets any
     * other code fall to the default branch.
     */
    private int[] messages = {
            40000024,
            40000015,
            40030004
    };

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingUI.class));
    }

    /**
     * Confirmation dialog for the sign-out row. Only the positive button acts: it first leaves the
     * chat room and then calls loginByUserId with the current master id. Cancel just closes the
     * dialog.
     */
    private void exit() {
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(R.string.vst_string_unregister_message_tip);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
            ChatRoomRequest.exitChatRoom();
            LoginManager2.loginByUserId(MasterManager.getMasterId());
        });
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_setting);
    }

    @Override
    protected void onInitData() {
        // Uses mAvatarView and mBasicDebugInfo, which onInitView assigns, so the view lookup must
        // already have run when this is called.
        ImageLoader2.getInstance().displayAvatar(MasterManager.getMasterId(), mAvatarView, "xxs");

        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_room_setup);

        refreshRedDot();

        // The label joins version name and code; for example, name 1.2.0 with code 120 gives
        // 1.2.0-Build.120. With debug config off it stays gone until the quick-click listener
        // shows it.
        mBasicDebugInfo.setVisibility(DebugConfig.isEnabled() ? View.VISIBLE : View.GONE);
        int versionCode = PackageHelper.getVersionCode(this);
        String versionName = PackageHelper.getVersionName(this);
        mBasicDebugInfo.setText(String.format("%s-Build.%d", versionName, versionCode));

        registerMessages(messages);

        hasPassWord();
    }

    @Override
    protected void onInitView() {
        findViewById(R.id.layout_remind).setOnClickListener(this);
        findViewById(R.id.layout_privacy).setOnClickListener(this);
        findViewById(R.id.layout_account_manager).setOnClickListener(this);
        findViewById(R.id.layout_account_safety).setOnClickListener(this);
        findViewById(R.id.layout_blacklist).setOnClickListener(this);
        findViewById(R.id.layout_functions).setOnClickListener(this);
        findViewById(R.id.layout_about).setOnClickListener(this);
        findViewById(R.id.layout_share).setOnClickListener(this);
        findViewById(R.id.sign_out).setOnClickListener(this);
        findViewById(R.id.layout_clear_cache).setOnClickListener(this);

        mAvatarView = (WebImageProxyView) findViewById(R.id.setting_avatar);

        mShowDebug = findViewById(R.id.layout_content);
        mBasicDebugInfo = (TextView) findViewById(R.id.basic_debug_info);
        mNewIcon = (ImageView) findViewById(R.id.about_red_dot);

        mBasicDebugInfo.setOnClickListener(this);

        // When onQuickClick fires, the build label becomes visible even with debug config off, and
        // tapping it then leads to the password prompt.
        mShowDebug.setOnClickListener(new OnQuickClickListener(CLICK_HEADER_INTERVAL, CLICK_HEADER_COUNT) {
            @Override
            public void onQuickClick(View view) {
                mBasicDebugInfo.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The password argument must equal the MD5 string of the typed text for DebugUI to open. The
     * dialog is not cancelable, so it closes only through its two buttons, and each button hides
     * the soft keyboard first.
     */
    private void showInputPasswordDialog(final String password) {
        final EditText editText = new EditText(this);
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
        builder.setTitle("请输入密码")
                .setView(editText)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> ActivityHelper.hideSoftInput(this, editText))
                .setPositiveButton("确定", (dialog, which) -> {
                    Editable editable = editText.getText();
                    ActivityHelper.hideSoftInput(this, editText);
                    // A null editable and a hash mismatch both end in the error toast; only an
                    // exact match opens DebugUI.
                    if (editable != null && password.equals(MD5Util.getMD5(editable.toString()))) {
                        openDebugUI();
                    } else {
                        ToastUtils.showTextDefault("密码错误！");
                    }
                })
                .show();

        // Raises the keyboard for the EditText right after show, so typing can start at once.
        ActivityHelper.showSoftInput(this, editText);
    }

    private void openDebugUI() {
        startActivity(new Intent(this, DebugUI.class));
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40000024:
                refreshRedDot();
                break;
            case 40000015:
                // findViewById returns null when the layout has no such view, and then the update
                // is skipped. The tip shows the audio-mode manager's case name for the locally
                // cached mode.
                TextView tipsView = (TextView) findViewById(R.id.audio_mode_tips);
                if (null != tipsView) {
                    tipsView.setText(AudioModeManager.getInstance().getCaseName(this, AppCache.getLocalAudioMode()));
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Runs at init and on each red-dot message, so the icon follows NotifySettings.isAbout every
     * time.
     */
    private void refreshRedDot() {
        if (NotifySettings.isAbout()) {
            mNewIcon.setVisibility(View.VISIBLE);
        } else {
            mNewIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_remind) {
            StatisticsReporter.report(67);
            RemindSettingUI.startActivity(this);
        } else if (v.getId() == R.id.layout_privacy) {
            StatisticsReporter.report(66);
            startActivity(new Intent(getContext(), PrivacySettingUI.class));
        } else if (v.getId() == R.id.layout_account_manager) {
            StatisticsReporter.report(64);
            SwitchAccountUI.startActivity(this);
        } else if (v.getId() == R.id.layout_account_safety) {
            startActivity(new Intent(getContext(), AccountSafetyUI.class));
        } else if (v.getId() == R.id.layout_blacklist) {
            BlackListUI.startActivity(this);
        } else if (v.getId() == R.id.layout_functions) {
            startActivity(new Intent(getContext(), PluginListUI.class));
        } else if (v.getId() == R.id.layout_about) {
            AboutUI.startActivity(this);
        } else if (v.getId() == R.id.layout_share) {
            // The invitation map goes under the params extra, with from set to 1, to
            // InvitationMainUI.
            HashMap<String, Object> map = InvitationParams.create(2, 4, 0, 1, "0");
            Intent intent = new Intent(this, InvitationMainUI.class);
            intent.putExtra("params", map);
            intent.putExtra("from", 1);
            startActivity(intent);
        } else if (v.getId() == R.id.sign_out) {
            exit();
        } else if (v.getId() == R.id.layout_clear_cache) {
            showClearCacheDialog();
        } else if (v.getId() == R.id.basic_debug_info) {
            onClickDebugView();
        }
    }

    private void onClickDebugView() {
        // Falls back to an empty string when the switch key has no value. In that case no prompt
        // appears and only a log line is written.
        String password = SwitchKey.getStringConfig(SwitchKey.DEBUG_PAGE_PASSWORD, "");
        if (!password.isEmpty()) {
            showInputPasswordDialog(password);
        } else {
            Logger2.log("debug page password is empty!");
        }
    }

    private void showClearCacheDialog() {
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(R.string.vst_string_setting_or_clear_cachee);
        // Clearing runs through Dispatcher.runOnCommonThread once the user confirms. The toast
        // shows the success message when clearAllCaches returns true and the other message
        // otherwise.
        builder.setPositiveButton(R.string.vst_string_common_clear, (dialog, which) -> Dispatcher.runOnCommonThread(() -> {
            boolean result = CacheCleaner.clearAllCaches();
            showToast(result ? R.string.vst_string_common_clear_cachee : R.string.common_clear_cachee_exit);
        }));
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.create().show();
    }

    /**
     * Issues AccountRequests.hasPasswd only while UserSettings holds -1 for the password flag; any
     * other stored value skips the request.
     */
    private void hasPassWord() {
        if (UserSettings.getHasPassword() == -1) {
            AccountRequests.hasPasswd();
        }
    }

}
