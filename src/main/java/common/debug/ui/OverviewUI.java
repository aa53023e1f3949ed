/*
 * A debug fragment that shows build, install, device and connection details as rows, and offers
 * actions to switch the server environment, toggle the float video window and open a
 * password-gated music upload screen. onCreateView binds every row and wires the clicks, then
 * initData fills the static values, registers for message 40000022 and requests client state. The
 * reply reaches handleMessage, which fills the binder and IP rows and keeps the process id that
 * the exit calls later receive. Each server switch cleans app data, creates a directory named for
 * the target environment and then exits the app.
 */
package common.debug.ui;

import app.bridge.PpcpBridge;

import app.context.AppContext;
import app.context.FileUtils;

import app.device.UuidManager;

import build.BuildTypeHelper;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.support.AppDataCleaner;
import app.support.IpcBean;

import app.analytics.CachePaths;

import app.events2.ApiUrls;

import config.SwitchKey;

import rpc2.ClientStateRequests;

import toast.ToastUtils;

import chatroom.music.MusicModifyListUI;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.debug.DebugConfig;
import cn.velmeria.lmkit.device.PackageHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnQuickClickListener;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.IpUtil;
import cn.velmeria.lmkit.utils.MD5Util;
import cn.velmeria.lmkit.utils.ZipUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.debug.widget.DebugItemView;
import common.ui.BaseFragment;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class OverviewUI extends BaseFragment implements View.OnClickListener {

    private DebugItemView mPackageName;
    private DebugItemView mSignature;
    private DebugItemView mVersion;
    private DebugItemView mFirstInstallTime;
    private DebugItemView mFirstPublishChannels;
    private DebugItemView mChannel;
    private DebugItemView mCompileDate;
    private DebugItemView mZipFileComment;
    private DebugItemView mCombinedDeviceId;
    private DebugItemView mServer;
    private DebugItemView mLog;
    private DebugItemView mFloatVideoWindow;
    private DebugItemView mUserOnline;


    // IPC
    private DebugItemView mBinderState;
    private DebugItemView mIpState;
    private DebugItemView mUploadMusicToMCS;
    /**
     * Process id taken from the last 40000022 message; it stays 0 until a reply arrives and is
     * passed to every clear-and-exit call.
     */
    private int mPusherId;

    /**
     * Builds two digits, left flag first; for example (true, false) gives "10" and (true, true)
     * gives "11".
     */
    private String getBindStateStr(boolean leftConnected, boolean rightConnected) {
        return String.format("%d%d", leftConnected ? 1 : 0, rightConnected ? 1 : 0);
    }

    /**
     * Must run after onCreateView has bound every row, because it writes into each of them.
     */
    private void initData() {
        FragmentActivity activity = getActivity();
        mPackageName.setContent(PackageHelper.getPackageName(activity));
        mSignature.setContent(String.valueOf(PackageHelper.getSignatureHashCode(activity)));
        int versionCode = PackageHelper.getVersionCode(activity);
        String versionName = PackageHelper.getVersionName(activity);
        // Joins the name, code and a fixed suffix; for example name "2.3.1" with code 231 gives
        // "2.3.1-231-full".
        mVersion.setContent(String.format(Locale.ENGLISH, "%1$s-%2$s-%3$s", versionName, versionCode, "full"));
        mFirstInstallTime.setContent(DateUtil.parseString(new Date(PackageHelper.getFirstInstallTime(activity)), "yyyy-MM-dd HH:mm:ss"));
        mChannel.setContent(String.valueOf(BuildTypeHelper.getUserFrom()));
        mFirstPublishChannels.setContent(BuildTypeHelper.getFirstPublishChannels());
        mCompileDate.setContent(BuildTypeHelper.getCompileDate());
        // Reads the zip comment stored in the installed package file that the application's
        // resource path points to.
        mZipFileComment.setContent(ZipUtils.extractZipComment(AppContext.getApplication().getPackageResourcePath()));
        mCombinedDeviceId.setContent(UuidManager.getOrCreateUuid());
        mServer.setContent(ApiUrls.getRegionName());
        mUserOnline.setContent(String.valueOf(MasterManager.isUserOnline()));
        // The right digit is shown as 0 here and is replaced by the real binder state once
        // handleMessage gets the IPC reply.
        mBinderState.setContent(getBindStateStr(PpcpBridge.isInited(), false));
        refreshLog();
        refreshFloatVideo();
        // Registration comes before the query so that the reply to
        // ClientStateRequests.queryInitData can be handled by handleMessage.
        registerMessages(40000022);
        ClientStateRequests.queryInitData();
    }

    private void refreshFloatVideo() {
        mFloatVideoWindow.setContent(DebugConfig.isEnableFloatVideo() ? "Enabled" : "Disabled");
    }

    private void refreshLog() {
        String relatedArgs = DebugConfig.isEnabled() ? "Enabled" : "Disabled";
        // Only the enabled flag is read; the JNI level text is fixed and comes from no setting.
        mLog.setContent(relatedArgs + " & JNI Log Level 2");
    }

    /* alert user to input password*/
    private void showInputPasswordDialog(String pwd) {
        // show input password dialog
        EditText editText = new EditText(getActivity());
        editText.setTextColor(Color.BLACK);
        new AlertDialogEx.Builder(getActivity())
                .setTitle("请输入密码")
                .setView(editText)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> ActivityHelper.hideSoftInput(getActivity(), editText))
                .setPositiveButton("确定", (dialog, which) -> {
                    Editable editable = editText.getText();
                    ActivityHelper.hideSoftInput(getActivity(), editText);
                    // The typed text is hashed with MD5 and compared with pwd ignoring case, so
                    // pwd must hold a digest rather than the plain password. A match opens the MCS
                    // music screen and returns early; any other input, including null text, falls
                    // through to the error toast.
                    if (editable != null && pwd.equalsIgnoreCase(MD5Util.getMD5(editable.toString()))) {
                        MusicModifyListUI.startActivityForMCS(getActivity());
                        return;
                    }
                    ToastUtils.showTextDefault("密码错误！");
                })
                .show();
        // The keyboard is requested after show so that it opens together with the dialog's input
        // field.
        ActivityHelper.showSoftInput(getActivity(), editText);
    }

    @Override
    protected boolean handleMessage(Message message) {
        if (40000022 == message.what) {
            // The payload is cast without a check, so any sender of 40000022 must put an IpcBean
            // in obj.
            IpcBean ipcBean = (IpcBean) message.obj;
            mBinderState.setContent(getBindStateStr(PpcpBridge.isInited(), ipcBean.binderState));
            mIpState.setContent(String.format("%s:%s", IpUtil.longToIp(ipcBean.ip), ipcBean.port));
            mPusherId = ipcBean.processId;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Routes the clicks of the server, log, float video and upload rows; the user-online row
        // has its own listener and never reaches this method.
        int id = v.getId();
        if (id == R.id.debug_server) {
            switchServer();
        } else if (id == R.id.debug_log) {
            showLogDialog();
        } else if (id == R.id.debug_float_video_window) {
            showFloatVideoDialog();
        } else if (id == R.id.debug_upload_music_to_mcs) {
            // The expected password digest is read from the switch config on every click, with an
            // empty default when it is not configured.
            showInputPasswordDialog(SwitchKey.getStringConfig(SwitchKey.DEBUG_PAGE_UPLOAD_MUSIC_PASSWORD, ""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.ui_debug_overview, container, false);
        mPackageName = contentView.findViewById(R.id.debug_package_name);
        mSignature = contentView.findViewById(R.id.debug_signature);
        mVersion = contentView.findViewById(R.id.debug_version);
        mFirstInstallTime = contentView.findViewById(R.id.debug_first_install_time);
        mFirstPublishChannels = contentView.findViewById(R.id.debug_first_publish_channels);
        mChannel = contentView.findViewById(R.id.debug_channel);
        mCompileDate = contentView.findViewById(R.id.debug_compile_date);
        mZipFileComment = contentView.findViewById(R.id.debug_zip_file_comment);
        mCombinedDeviceId = contentView.findViewById(R.id.debug_combined_device_id);

        mServer = contentView.findViewById(R.id.debug_server);
        mLog = contentView.findViewById(R.id.debug_log);
        mFloatVideoWindow = contentView.findViewById(R.id.debug_float_video_window);
        mUserOnline = contentView.findViewById(R.id.debug_user_online);


        // IPC
        mBinderState = contentView.findViewById(R.id.debug_binder_state);
        mIpState = contentView.findViewById(R.id.debug_ip_state);
        mUploadMusicToMCS = contentView.findViewById(R.id.debug_upload_music_to_mcs);

        // setOnClickListener
        mServer.setOnClickListener(this);
        mLog.setOnClickListener(this);
        mFloatVideoWindow.setOnClickListener(this);
        // Tapping the user-online row only sends the empty message 40000037; it changes nothing on
        // this screen.
        mUserOnline.setOnClickListener(new OnQuickClickListener(300, 10) {
            @Override
            public void onQuickClick(View view) {
                MessageProxy.sendEmptyMessage(40000037);
            }
        });
        mUploadMusicToMCS.setOnClickListener(this);

        // initData runs last, once every row has been found, because it fills them all.
        initData();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void restoreServer() {
        // Clears the app's data and exits, passing the stored process id so that the exit can also
        // cover that process.
        AppDataCleaner.clearDataAndExit(getActivity(), mPusherId);
    }

    public void showFloatVideoDialog() {
        final String[] items = {"Enable", "Disable"};
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getActivity());
        builder.setTitle("Float Video Window");
        builder.setItems(items, (dialog, which) -> {
            // Index 0 enables the window and any other index disables it; the row is refreshed
            // afterwards so that it shows the new state.
            if (which == 0) {
                DebugConfig.enableFloatVideo();
            } else {
                DebugConfig.disableFloatVideo();
            }
            refreshFloatVideo();
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void showLogDialog() {
        final String[] items = {"Enable", "Disable"};
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getActivity());
        builder.setTitle("Log");
        builder.setItems(items, null);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void switchServer() {
        // The labels come from a resource array, so their order must match the cases below; any
        // index above 3 does nothing.
        final String[] items = getResources().getStringArray(R.array.debug_server_items);
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getActivity());
        builder.setTitle("Server");
        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                case 0: // 102
                    switchToTest102Server();
                    break;
                case 1: // 105
                    switchToTest105Server();
                    break;
                case 2: // shubei
                    switchToShubeiServer();
                    break;
                case 3: // restore
                    restoreServer();
                    break;
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void switchToShubeiServer() {
        // When external storage is not ready nothing happens at all: no cleaning, no directory and
        // no exit. Otherwise app data is cleaned first, then the environment directory is created
        // if absent, then the app exits with mPusherId.
        if (FileUtils.isExternalStorageReady()) {
            AppDataCleaner.cleanApplicationData(getActivity());
            String dir = CachePaths.envDir() + "/shubei";
            if (!new File(dir).exists()) {
                FileUtils.createDirectory(dir);
            }
            AppDataCleaner.exitApp(getActivity(), mPusherId);
        }
    }

    public void switchToTest102Server() {
        // Follows the same steps as switchToShubeiServer, but uses the test201 directory.
        if (FileUtils.isExternalStorageReady()) {
            AppDataCleaner.cleanApplicationData(getActivity());
            String dir = CachePaths.envDir() + "/test201";
            if (!new File(dir).exists()) {
                FileUtils.createDirectory(dir);
            }
            AppDataCleaner.exitApp(getActivity(), mPusherId);
        }
    }

    public void switchToTest105Server() {
        // Follows the same steps as switchToShubeiServer, but uses the test105 directory.
        if (FileUtils.isExternalStorageReady()) {
            AppDataCleaner.cleanApplicationData(getActivity());
            String dir = CachePaths.envDir() + "/test105";
            if (!new File(dir).exists()) {
                FileUtils.createDirectory(dir);
            }
            AppDataCleaner.exitApp(getActivity(), mPusherId);
        }
    }

}
