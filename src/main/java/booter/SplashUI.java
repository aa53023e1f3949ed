/*
 * Launcher activity that gates startup on permissions, shows either the default logo or a stored
 * splash image, and then hands off to FrameworkUI or GuideUI. onCreate finishes duplicate launcher
 * instances and starts a background read of the user's honor data. The overridden onInitData calls
 * initLogic, which goes straight to initDefaultLogic above SDK 32 and otherwise asks for media
 * permission first. initDefaultLogic checks for a virtual environment, then asks for
 * READ_PHONE_STATE and runs initData once that request returns, which registers messages and
 * schedules the jump. tryJump is the only exit to the next screen and navigates at most once,
 * guarded by mCanJump, mJumpFinished and the app-started flag.
 */
package booter;

import app.call.TelephonyStateManager;

import app.gift.ImageLoader2;

import app.device.OsSdkVersionProber;
import app.device.UuidManager;
import app.device.DeviceIdUtil;

import build.BuildTypeHelper;
import build.EnterpriseExpireChecker;

import app.context.AppContext;

import network.NetworkType;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.db.TableUserCard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.debug.DebugConfig;
import cn.velmeria.lmkit.device.IntentHelper;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.utils.MediaUtilKt;
import cn.velmeria.lmkit.utils.PhoneNetworkAndIdentifierUtil;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.debug.ui.DebugUI;
import common.model.SplashInfo;
import common.ui.BaseActivity;

import home.FrameworkUI;

import image.view.WebImageProxyView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import login.GuideUI;

import rpc2.AccountRequests;
import rpc2.ClientStateRequests;

import app.analytics.NavigationBarUtils;
import app.analytics.SplashManager;
import app.analytics.CachePaths;
import app.analytics.VersionUtils;

import app.permission.PermissionSettingsHelper;

import device.protect.EmulatorProbe;

import app.prefs.PrefsStore;

import compat.permission.PermissionCompat;
import compat.permission.StateListener;

import logging.Logger2;

/**
 * APP启动初始界面
 */
public class SplashUI extends BaseActivity {

    private ImageView mAppLogo;             //APP图标
    private ImageView mSplashAppSlogan;
    private WebImageProxyView mRootView;    //根布局
    private TextView mClose;                //右上角跳过按钮
    /**
     * Filled on a background thread by loadDBMasterHonorInfo and read by
     * showCustomSplashImageIfNeeded. If the read has not finished by then, the field is still null
     * and the display limit check does not apply.
     */
    private UserHonor masterUserHonorInfo;         //主播的爵位信息

    /**
     * Matched in onRequestPermissionsResult to recognise the phone state request.
     */
    private final static int REQUEST_CODE_FOR_PERMISSIONS = 10086;

    /**
     * Registered in initData; handleMessage reacts only to 40000002, by calling tryJump again.
     */
    private int[] mMessages = new int[]{40000002, 40000035};
    private String[] phonePermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };


    /**
     * Sent to FrameworkUI as extra_ad_url. It stays empty unless the custom splash is tapped, and
     * the skip button clears it again.
     */
    private String mAdUrl = "";
    /**
     * 跳转标识
     */
    private boolean mCanJump = false;

    /**
     * 跳转标识
     */
    private boolean mJumpFinished = false;

    public void requestPermission() {
        requestStoragePermissions();
    }

    /**
     * 请求权限
     */
    private void requestStoragePermissions() {
        PermissionCompat.requestMediaPermission(this, new StateListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNeverAskAgain() {
                // Whichever button is pressed, this dialog finishes the splash.
                PermissionSettingsHelper.getInstance().showPermissionRationale(SplashUI.this, R.string.vst_string_permission_storage_denial,
                        (v, isPositive) -> exitOnDenied(v, isPositive));
            }

            @Override
            public void onDenied() {
                // The first action asks for permission again and the second finishes the splash;
                // neither looks at isPositive.
                PermissionSettingsHelper.getInstance().showRationaleWithButtons(SplashUI.this, (v, isPositive) -> retryStoragePermissions(v, isPositive),
                        (v, isPositive) -> exitOnCancel(v, isPositive));
            }

            @Override
            public void onGranted() {
                initDefaultLogic();
            }

            private void exitOnDenied(View view, boolean isPositive) {
                finish();
            }

            private void retryStoragePermissions(View view, boolean isPositive) {
                requestStoragePermissions();
            }

            private void exitOnCancel(View view, boolean isPositive) {
                finish();
            }
        });
    }

    private void initData() {
        registerMessages(mMessages);

        // Shortcut creation and the expiry check run before the jump is scheduled.
        createShortcutIfNeeded();
        checkVersionIfNeeded();

        waitBootDone();
        // A NoClassDefFoundError while registering is printed, and startup continues.
        try {
            TelephonyStateManager.register(this);
        } catch(NoClassDefFoundError e) {
            e.printStackTrace();
        }
    }

    private void initDefaultLogic() {
        // The UUID is set up before checkIsExistVirtualApk, whose trySendStartAppEx reads it
        // through getOrCreateUuid.
        UuidManager.INSTANCE.initUuid(getApplicationContext());
        saveNoMediaFile();
        //检查是否运行在虚拟APK中
        checkIsExistVirtualApk();
    }

    /**
     * 检查是否运行在虚拟APK中，如果是则提示，如果否，则进行启动完成的后续操作
     */
    private void checkIsExistVirtualApk() {
        EmulatorProbe.checkVirtualSpace(emulator -> {
            // In a virtual environment, the only action offered kills the process, and nothing
            // further in the startup chain runs, so the splash never jumps.
            if (emulator) {
                AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
                builder.setMessage(R.string.vst_string_check_illegal_run);
                builder.setPositiveButton(R.string.vst_string_new_common_confirmation,
                        (dialog, which) -> android.os.Process.killProcess(android.os.Process.myPid()));
                builder.create().show();
            } else {
                //发送启动数据
                trySendStartAppEx();
                //请求授权状态
                requestPhonePermissions();
            }
        });
    }

    /**
     * 请求授权状态
     */
    private void requestPhonePermissions() {
        // Without the permission, startup pauses here; onRequestPermissionsResult resumes it by
        // calling initData.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    phonePermissions,
                    REQUEST_CODE_FOR_PERMISSIONS);
            return;
        }
        initData();
    }

    /**
     * 检查版本
     */
    private void checkVersionIfNeeded() {
        // When expired, a toast is shown and the process is killed one second later on a scheduled
        // thread. The rest of initData, including the jump timer, still runs during that second.
        if (EnterpriseExpireChecker.isExpired()) {
            showToast(R.string.app_enterprise_expire);
            Dispatcher.runOnScheduledThread(() -> android.os.Process.killProcess(android.os.Process.myPid()),
                    1, TimeUnit.SECONDS);
        }
    }

    /**
     * 桌面创建快捷方式
     */
    private void createShortcutIfNeeded() {
        // The flag is stored before the shortcut is created, so creation is attempted at most once
        // while the stored preference lasts.
        if (!PrefsStore.isCreateShort()) {
            PrefsStore.setCreateShort(true);
            IntentHelper.createShortcut(this, SplashUI.class, R.drawable.app_icon, R.string.app_name);
        }
    }

    @Override
    protected void onInitData() {
        initLogic();
        try {
            GoogleApiAvailability api = GoogleApiAvailability.getInstance();
            // Failures are only logged, so startup goes on without Google Play services.
            api.makeGooglePlayServicesAvailable(this);
        } catch (Exception e) {
            Logger2.error("makeGooglePlayServicesAvailable error");
        }
    }

    @Override
    protected void onInitView() {
        mAppLogo = findViewById(R.id.splash_app_logo);
        mRootView = findViewById(R.id.splash_root);
        mSplashAppSlogan = findViewById(R.id.splash_app_slogan);

        ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
        int[] screenSize = NavigationBarUtils.getRealScreenSize(this);
        // Forces the root view's height to the second value of getRealScreenSize, letting the
        // splash image span that full height.
        lp.height = screenSize[1];
        mRootView.setLayoutParams(lp);

        mClose = findViewById(R.id.close);
        mClose.setBackgroundResource(R.drawable.ad_close_bg);
        // Skip clears any chosen ad URL and allows the jump at once; tryJump still waits for the
        // app to have started.
        mClose.setOnClickListener(v -> {
            mAdUrl = "";
            mCanJump = true;
            tryJump();
        });

        if (DebugConfig.isEnabled()) {
            mAppLogo.setOnClickListener(v -> startActivity(new Intent(SplashUI.this, DebugUI.class)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent;
        // A launcher start into a task where this is not the root activity finishes right away,
        // before any layout or startup logic.
        if (!isTaskRoot()
                && (intent = getIntent()) != null
                && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            finish();
            return;
        }
        // Night mode is set before setContentView, so the layout inflates in the chosen mode.
        int darkMode = PrefsStore.getDarkMode();
        AppCompatDelegate.setDefaultNightMode(darkMode);
        // Started before the layout so the database read has time to finish before waitBootDone
        // checks the honor data.
        loadDBMasterHonorInfo();
        setContentView(R.layout.ui_splash);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40000002:
                tryJump();
                break;
            default:
                break;
        }
        return false;
    }

    private void initLogic() {
        // Above SDK 32, the media permission request is skipped entirely.
        if (Build.VERSION.SDK_INT > 32) {
            initDefaultLogic();
        } else {
            requestPermission();
        }
    }

    private void loadDBMasterHonorInfo() {
        // Skipped unless MasterManager.isNormal(). The table read runs on a common thread and only
        // assigns the field.
        if (!MasterManager.isNormal()) {
            return;
        }
        Dispatcher.runOnCommonThread(() -> {
            TableUserCard tableUserCard = DatabaseManager.getDataTable(DbCommon.class, TableUserCard.class);
            if (tableUserCard != null) {
                masterUserHonorInfo = tableUserCard.getMasterUserHonorInfo();
            }
        });
    }

    @Override
    protected void setStatusBar() {
        setStatusBarDarkFont(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        FirebaseCrashlytics.getInstance().log("SplashUI onRestart");
        // Coming back to this activity reruns the whole permission and startup chain;
        // mJumpFinished still blocks a second navigation.
        initLogic();
    }

    /**
     * 是否显示了自定义的开机动画
     */
    private boolean showCustomSplashImageIfNeeded() {
        if (!MasterManager.isNormal()) {
            return false;
        }
        SplashInfo availableSplash = SplashManager.getAvailableSplash();
        // All four conditions must hold to hide the custom splash. Example: with isLimit 1,
        // onlineGradeLimit 60 and wealthValueLimit 100, a user with 30 minutes and wealth 50 gets
        // the logo, while 30 minutes and wealth 150, or 90 minutes, gets the image.
        if (availableSplash != null && availableSplash.isLimit == 1     //需要控制
                && masterUserHonorInfo != null //控制标准信息不为空
                && masterUserHonorInfo.getOnlineMinutes() < availableSplash.onlineGradeLimit //未达到在线时长要求
                && masterUserHonorInfo.getWealth() < availableSplash.wealthValueLimit) {      //并且未达到收益要求，则不显示自定义开屏动画
            return false;
        }

        String filePath = SplashManager.getSplashPath();
        String adUrl = SplashManager.getSplashUrl();
        // The logo and slogan show only when both path and URL are empty. With a URL but no image
        // path, the logo is hidden yet false is returned, so the 300 ms delay applies.
        showLogo(TextUtils.isEmpty(filePath) && TextUtils.isEmpty(adUrl));

        if (filePath == null || TextUtils.isEmpty(filePath)) {
            return false;
        }

        // The skip button is shown only when a custom image is displayed.
        mClose.setVisibility(View.VISIBLE);

        DisplayOptions options = new DisplayOptions();
        options.setScaleType(DisplayScaleType.CENTER_CROP);
        ImageLoader2.getInstance().displayImage(filePath, mRootView, options);

        // A tap only records the URL; navigation still waits for the timer or the skip button.
        mRootView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(adUrl)) {
                mAdUrl = adUrl;
            }
        });

        return true;
    }

    private void showLogo(boolean isShow) {
        mAppLogo.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mSplashAppSlogan.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void waitBootDone() {
        // The delay is 2000 ms with a custom image and 300 ms without; both paths then set
        // mCanJump and try the jump.
        if (showCustomSplashImageIfNeeded()) {
            getHandler().postDelayed(() -> {
                mCanJump = true;
                tryJump();
            }, 2000);
        } else {
            getHandler().postDelayed(() -> {
                mCanJump = true;
                tryJump();
            }, 300);
        }

    }

    /**
     * 尝试跳转
     */
    private synchronized void tryJump() {
        // Runs on every attempt, even when the checks below return early.
        OsSdkVersionProber.INSTANCE.getOsSdkVersionCached(this, true);
        // If the app has not started when the timer fires, navigation waits for a later tryJump,
        // such as message 40000002 or a skip press.
        if (!AppBootstrap.isAppStarted() || !mCanJump || mJumpFinished) {
            return;
        }
        // The flag is set before any navigation; together with synchronized, this lets at most one
        // call proceed.
        mJumpFinished = true;
        FirebaseCrashlytics.getInstance().log("SplashUI doJump");
        if (MasterManager.isNormal()) {
            Intent intent = new Intent(SplashUI.this, FrameworkUI.class);
            intent.putExtra("extra_ad_url", mAdUrl);
            // Passes any incoming extra_intent parcel straight through to FrameworkUI.
            intent.putExtra("extra_intent", (Parcelable) getIntent().getParcelableExtra("extra_intent"));
            startActivity(intent);
        } else {
            // When login is not normal, a stored login-once flag triggers a single logout request
            // before the guide screen opens.
            if (PrefsStore.isLoginOnce()) {
                PrefsStore.setLoginOnce(false);
                AccountRequests.logout(MasterManager.getMasterId());
            }
            GuideUI.startActivity(SplashUI.this, false);
        }
        // Zero resources turn off the transition animation for the hand-off.
        overridePendingTransition(0, 0);
        finish();
    }

    private void trySendStartAppEx() {
        // Sent at most once: only when not yet marked and the network is connected. It is marked
        // as sent right after the request is issued.
        if (!PrefsStore.isAppStartSent() && NetworkHelper.isConnected(AppContext.getApplication())) {
            int clientType = BuildTypeHelper.getUserFrom();
            String macAddress = DeviceIdUtil.getMacAddress(AppContext.getApplication());
            String uuid = UuidManager.getOrCreateUuid();
            String imei = PhoneNetworkAndIdentifierUtil.getIMEI(AppContext.getApplication());
            String sysVersion = Build.VERSION.RELEASE;
            String phoneModel = Build.MODEL;
            int activeSource = NetworkType.getNetworkType();
            ClientStateRequests.addActiveStatisticalInfo(clientType, VersionUtils.getVersionMinor(),
                    phoneModel, imei, macAddress, uuid, activeSource, sysVersion);
            PrefsStore.markAppStartSent();
        }
    }

    private void saveNoMediaFile() {
        Logger2.info("NoMedia", "save no media file");
        // A .nomedia file in the app directory keeps media scanners from indexing its files; a
        // null result is only left out of the existence log.
        final File noMediaFile = MediaUtilKt.ensureFileExist(new File(CachePaths.appDir(), ".nomedia"));
        Logger2.info("NoMedia", "no media file=" + noMediaFile);
        if (noMediaFile != null) {
            Logger2.info("NoMedia", "no media file isExist=" + noMediaFile.exists());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initData runs whenever the READ_PHONE_STATE request returns, whether it was granted or
        // denied.
        if (requestCode == REQUEST_CODE_FOR_PERMISSIONS && permissions.length > 0
                && Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(permissions[0])) {
            initData();
        }
    }
}
