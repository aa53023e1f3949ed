/*
 * Runs nineteen network and device checks in a fixed order on a background thread and shows each
 * result in a scrolling text view. Each check posts a title, text and percentage through
 * MessageProxy under its own message code, and handleMessage updates the progress bar and appends
 * the text on the main thread. Two fields tie the worker to the UI: mChecking, which the button,
 * onDestroy and updateState change, and mCheckRun, a run counter that tells an older worker a
 * newer check has begun. When the steps end or the user stops, CHECK_OVER uploads the gathered
 * text through ReportApi on a new thread, and SUBMIT_OVER closes the wait dialog.
 */
package common.debug.ui;

import app.context.AppContext;
import app.context.FileUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velmeria.common.support.transmgr.SyncInvoker;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.device.PackageHelper;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Locale;

import location3.LocationCallback;
import location3.LocationInfo;
import location3.LocationService;

import org.json.JSONObject;

import app.analytics.CachePaths;
import app.analytics.VersionUtils;

import app.events2.ApiUrls;

import app.prefs.PrefsStore;

import api.web.ReportApi;

/**
 * Launch it through startActivity(Context) so the proxy host, proxy port and online flag extras
 * are present; without them onInitData falls back to null, 0 and false.
 */
public class NetworkDiagnosticsUI extends BaseActivity {
    /**
     * These keys are written by startActivity and read back by onInitData, so both sides must use
     * the same constants.
     */
    private static final String EXTRA_PROXY_HOST = "proxy_host";
    private static final String EXTRA_PROXY_PORT = "proxy_port";
    private static final String EXTRA_IS_ONLINE = "is_online";
    /**
     * Each step posts its results under its own code, and handleMessage treats the nineteen step
     * codes the same way, reading the percentage from arg1 and the CheckResult from obj.
     */
    private final int CHECK_STEP_01 = 0xE1;
    private final int CHECK_STEP_02 = 0xE2;
    private final int CHECK_STEP_03 = 0xE3;
    private final int CHECK_STEP_04 = 0xE4;
    private final int CHECK_STEP_05 = 0xE5;
    private final int CHECK_STEP_06 = 0xE6;
    private final int CHECK_STEP_07 = 0xE7;
    private final int CHECK_STEP_08 = 0xE8;
    private final int CHECK_STEP_09 = 0xE9;
    private final int CHECK_STEP_10 = 0xEA;
    private final int CHECK_STEP_11 = 0xEB;
    private final int CHECK_STEP_12 = 0xEC;
    private final int CHECK_STEP_13 = 0xED;
    private final int CHECK_STEP_14 = 0xEE;
    private final int CHECK_STEP_15 = 0xEF;
    private final int CHECK_STEP_16 = 0xF1;
    private final int CHECK_STEP_17 = 0xF2;
    private final int CHECK_STEP_18 = 0xF3;
    private final int CHECK_STEP_19 = 0xF4;
    /**
     * Sent by the worker when the last step finishes, or at once by the button when the user stops
     * a running check, so partial results are still submitted.
     */
    private final int CHECK_OVER = 0xF5;
    /**
     * Posted from the upload thread after saveMonitorLog returns, to close the wait dialog on the
     * main thread.
     */
    private final int SUBMIT_OVER = 0xF6;
    private TextView mCheckContentView;
    private TextView mPercent;
    private Button mCheck;
    private ProgressBar mBar;
    private String mProxyHost;
    private int mProxyPort;
    private boolean mIsOnline;
    /**
     * Each checkStep returns this flag, so clearing it stops the worker after the step in progress
     * finishes.
     */
    private boolean mChecking;
    /**
     * Bumped once per doCheck; the worker keeps the value it started with and gives up as soon as
     * the two differ.
     */
    private volatile int mCheckRun;
    /**
     * The same array goes to registerMessages and unregisterMessages, so registration and removal
     * stay matched.
     */
    private int[] messages = new int[]{CHECK_STEP_01, CHECK_STEP_02, CHECK_STEP_03, CHECK_STEP_04, CHECK_STEP_05,
            CHECK_STEP_06, CHECK_STEP_07, CHECK_STEP_08, CHECK_STEP_09, CHECK_STEP_10, CHECK_STEP_11, CHECK_STEP_12,
            CHECK_STEP_13, CHECK_STEP_14, CHECK_STEP_15, CHECK_STEP_16, CHECK_STEP_17, CHECK_STEP_18, CHECK_STEP_19,
            CHECK_OVER, SUBMIT_OVER};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        usePlatformTheme();
        setContentView(R.layout.ui_network_info);
        // Registration happens before any check can run, so the first step's message has a handler
        // waiting.
        registerMessages(messages);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the flag cleared, a worker still running sees false from its next step and exits
        // without sending CHECK_OVER.
        mChecking = false;
        unregisterMessages(messages);
    }

    @Override
    protected void onInitData() {
        mProxyHost = getIntent().getStringExtra(EXTRA_PROXY_HOST);
        // A missing port extra gives 0, which checkStep14 then passes to telnet as is.
        mProxyPort = getIntent().getIntExtra(EXTRA_PROXY_PORT, 0);
        mIsOnline = getIntent().getBooleanExtra(EXTRA_IS_ONLINE, false);
        mChecking = false;
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.debug_diagnostics);
        mCheckContentView = (TextView) findViewById(R.id.check_content_view);
        // Long output scrolls inside the view instead of growing the layout.
        mCheckContentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        mCheckContentView.setVisibility(View.GONE);
        mCheck = (Button) findViewById(R.id.check_network);
        mCheck.setOnClickListener(view -> {
            mCheckContentView.setVisibility(View.VISIBLE);
            // The button toggles: while a check runs it stops it and submits what has been shown
            // so far; otherwise it starts a new run.
            if (mChecking) {
                mChecking = false;
                MessageProxy.sendEmptyMessage(CHECK_OVER);
            } else {
                // Clearing first makes handleResult treat the next entry as the first, so the new
                // report has no leading separator.
                mCheckContentView.setText("");
                doCheck();
            }
        });
        mBar = (ProgressBar) findViewById(R.id.check_network_bar);
        mPercent = (TextView) findViewById(R.id.check_network_percent);

    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CHECK_STEP_01:
            case CHECK_STEP_02:
            case CHECK_STEP_03:
            case CHECK_STEP_04:
            case CHECK_STEP_05:
            case CHECK_STEP_06:
            case CHECK_STEP_07:
            case CHECK_STEP_08:
            case CHECK_STEP_09:
            case CHECK_STEP_10:
            case CHECK_STEP_11:
            case CHECK_STEP_12:
            case CHECK_STEP_13:
            case CHECK_STEP_14:
            case CHECK_STEP_15:
            case CHECK_STEP_16:
            case CHECK_STEP_17:
            case CHECK_STEP_18:
            case CHECK_STEP_19:
                // arg1 holds the percentage that reportResult was given, and obj holds the
                // CheckResult built on the worker thread.
                updateProgress(msg.arg1);
                handleResult((CheckResult) msg.obj);
                break;
            case CHECK_OVER:
                // Hides the bar and percentage label and resets the button text before the upload
                // starts.
                updateState(false);
                showWaitingDialog(R.string.debug_network_diagnostics_submiting);
                // The text is read here on the main thread and captured by value, because the
                // upload thread must not touch views.
                String content = mCheckContentView.getText().toString();
                Dispatcher.runOnNewThread(() -> {
                    // The report is filed under the last login id kept in PrefsStore.
                    ReportApi.saveMonitorLog(PrefsStore.getLastLoginId(), content);
                    MessageProxy.sendEmptyMessage(SUBMIT_OVER);
                });
                break;

            case SUBMIT_OVER:
                dismissWaitingDialog();
                showToast(R.string.debug_network_diagnostics_submited);
                break;
        }
        return false;
    }

    private void updateProgress(int percent) {
        // The maximum is set on every call so each step's percentage maps straight onto the bar;
        // for example 65 fills 65 of 100 and the label gets "65%" formatted into the progress
        // string.
        mBar.setMax(100);
        mBar.setProgress(percent);
        mPercent.setText(String.format(getString(R.string.debug_network_diagnostics_progress), percent + "%"));
    }

    /**
     * Keeps mChecking and the visible state together: true shows the bar and percentage and makes
     * the button a stop button, false hides them and makes it a start button.
     */
    private void updateState(boolean checking) {
        mChecking = checking;
        if (mChecking) {
            mBar.setVisibility(View.VISIBLE);
            mPercent.setVisibility(View.VISIBLE);
            mCheck.setText(R.string.debug_network_diagnostics_stop);
        } else {
            mBar.setVisibility(View.GONE);
            mPercent.setVisibility(View.GONE);
            mCheck.setText(R.string.debug_network_diagnostics_start);
        }
    }

    private void doCheck() {
        updateState(true);
        // The run number is taken before the thread starts. For example, the first check gets run
        // 1; if the user stops and starts again, mCheckRun becomes 2, so the old worker returns at
        // its next comparison and only run 2 can send CHECK_OVER.
        final int run = ++mCheckRun;
        Dispatcher.runOnNewThread(() -> {
            try {
                // A false return means the flag was cleared (stop or destroy), and a changed run
                // number means a newer check has started. The lambda then exits and skips the
                // CHECK_OVER below.
                if (!checkStep01() || run != mCheckRun) return;
                if (!checkStep02() || run != mCheckRun) return;
                if (!checkStep03() || run != mCheckRun) return;
                if (!checkStep04() || run != mCheckRun) return;
                if (!checkStep05() || run != mCheckRun) return;
                if (!checkStep06() || run != mCheckRun) return;
                if (!checkStep07() || run != mCheckRun) return;
                if (!checkStep08() || run != mCheckRun) return;
                if (!checkStep09() || run != mCheckRun) return;
                if (!checkStep10() || run != mCheckRun) return;
                if (!checkStep11() || run != mCheckRun) return;
                if (!checkStep12() || run != mCheckRun) return;
                if (!checkStep13() || run != mCheckRun) return;
                if (!checkStep14() || run != mCheckRun) return;
                if (!checkStep15() || run != mCheckRun) return;
                if (!checkStep16() || run != mCheckRun) return;
                if (!checkStep17() || run != mCheckRun) return;
                if (!checkStep18() || run != mCheckRun) return;
                if (!checkStep19() || run != mCheckRun) return;
            } catch (Exception ignored) {
            }
            // Also reached when a step throws, because the catch above swallows the exception, so
            // a failed step still ends the run and submits the report if this run is still
            // current.
            if (run == mCheckRun) MessageProxy.sendEmptyMessage(CHECK_OVER);
        });
    }

    /**
     * Each entry is the title on one line and the content below it. Entries are joined by three
     * newlines, so existing text "A\nx" plus a new result "B\ny" becomes "A\nx\n\n\nB\ny".
     */
    private void handleResult(CheckResult result) {
        StringBuilder sb = new StringBuilder();
        sb.append(result.title).append("\n");
        sb.append(result.content);
        String checkResult = mCheckContentView.getText().toString();
        // Empty text means this is the first entry of the run, so no separator is added in front
        // of it.
        if (checkResult == null || checkResult.equals("")) {
            mCheckContentView.setText(sb.toString());
        } else {
            mCheckContentView.setText(checkResult + "\n\n\n" + sb.toString());
        }
    }

    /**
     * Called on the worker thread. The result travels in the Message, with the percentage in arg1,
     * so handleMessage can apply it on the main thread.
     */
    private void reportResult(int what, String title, String content, int percent) {
        CheckResult result = new CheckResult();
        result.title = title;
        result.content = content;
        MessageProxy.sendMessage(what, percent, result);
    }

    /**
     * The proxy values are read from MasterManager when the screen opens, and the port is stored
     * plus one; for example a master port of 5000 becomes 5001, which checkStep14 later probes.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NetworkDiagnosticsUI.class);
        intent.putExtra(EXTRA_PROXY_HOST, MasterManager.getMaster().getPesAddr());
        intent.putExtra(EXTRA_PROXY_PORT, MasterManager.getMaster().getPesPort() + 1);
        intent.putExtra(EXTRA_IS_ONLINE, MasterManager.isUserOnline());
        context.startActivity(intent);
    }

    /**
     * Wi-Fi is tested first, so if both Wi-Fi and mobile report connected the result reads as
     * Wi-Fi; if neither is connected the "none" text is shown.
     */
    private boolean checkStep01() {
        Context context = AppContext.getApplication();
        boolean wifiConnected = NetworkHelper.isWifiConnected(context);
        boolean mobileConnected = NetworkHelper.isMobileConnected(context);
        if (wifiConnected) {
            reportResult(CHECK_STEP_01, getString(R.string.get_internet_type), getString(R.string.internet_type_wifi), 5);
        } else if (mobileConnected) {
            reportResult(CHECK_STEP_01, getString(R.string.get_internet_type), getString(R.string.internet_type_traffic), 5);
        } else {
            reportResult(CHECK_STEP_01, getString(R.string.get_internet_type), getString(R.string.internet_type_none), 5);
        }
        // Every step ends this way, so the loop in doCheck can stop between steps once the flag is
        // cleared.
        return mChecking;
    }

    private boolean checkStep02() {
        // An empty or null address from the lookup counts as a DNS failure; on success the
        // resolved address is appended to the success text.
        String ip = NetworkHelper.host2ip(ApiUrls.entryHost);
        if (!TextUtils.isEmpty(ip)) {
            reportResult(CHECK_STEP_02, getString(R.string.dns_analysis), getString(R.string.dns_analysis_success) + ip, 10);
        } else {
            reportResult(CHECK_STEP_02, getString(R.string.dns_analysis), getString(R.string.dns_analysis_defeated), 10);
        }
        return mChecking;
    }

    private boolean checkStep03() {
        long nowtime = System.currentTimeMillis();
        // Local device time, formatted to the second, so the report can be matched against server
        // logs.
        String timeString = DateUtil.formatDateStr(new Date(nowtime), "yyyy-MM-dd HH:mm:ss");
        reportResult(CHECK_STEP_03, getString(R.string.get_time), getString(R.string.time) + timeString, 15);
        return mChecking;
    }

    private boolean checkStep04() {
        String ip = NetworkHelper.getLocalIp();
        reportResult(CHECK_STEP_04, getString(R.string.get_ip), getString(R.string.ip) + ip, 20);
        return mChecking;
    }

    /**
     * Blocks the worker until the first location callback arrives or the wait ends. The listener
     * removes itself on its first callback, and a null or invalid location counts as failure.
     */
    private boolean checkStep05() {
        final SyncInvoker<Boolean> invoker = new SyncInvoker<>();
        final LocationCallback callback = new LocationCallback() {
            @Override
            public void onLocationChanged(LocationInfo locationInfo) {
                LocationService.getInstance().removeListener(this);
                if (locationInfo != null && !locationInfo.isInvalid()) {
                    invoker.getCallback().run(true);
                } else {
                    invoker.getCallback().run(false);
                }
            }
        };
        LocationService.getInstance().addListener(callback);
        // A false return is handled as no callback arriving in time, so the listener is removed
        // below and the step is reported as a failure.
        if (invoker.waitFor(20000L)) {
            if (invoker.getResult()) {
                reportResult(CHECK_STEP_05, getString(R.string.get_location), getString(R.string.get_location_success), 25);
            } else {
                reportResult(CHECK_STEP_05, getString(R.string.get_location), getString(R.string.get_location_defeated), 25);
            }
        } else {
            LocationService.getInstance().removeListener(callback);
            reportResult(CHECK_STEP_05, getString(R.string.get_location), getString(R.string.get_location_defeated), 25);
        }
        return mChecking;
    }

    private boolean checkStep06() {
        String version = PackageHelper.getVersionName(AppContext.getApplication());
        // The report shows the integer that VersionUtils parses from the version name, not the
        // name itself.
        int versionCode = VersionUtils.parseVersion(version);
        reportResult(CHECK_STEP_06, getString(R.string.get_client_version), getString(R.string.version) + versionCode, 30);
        return mChecking;
    }

    private boolean checkStep07() {
        String version = Build.VERSION.RELEASE;
        reportResult(CHECK_STEP_07, getString(R.string.android_system_version), getString(R.string.version) + version, 35);
        return mChecking;
    }

    private boolean checkStep08() {
        int userId = PrefsStore.getLastLoginId();
        reportResult(CHECK_STEP_08, getString(R.string.get_torvedor_number), getString(R.string.torvedor_number) + userId, 40);
        return mChecking;
    }

    private boolean checkStep09() {
        // This is the online flag captured when the screen was launched, not a live value.
        String status = String.valueOf(mIsOnline);
        reportResult(CHECK_STEP_09, getString(R.string.get_login_status), getString(R.string.login_status) + status, 45);
        return mChecking;
    }

    private boolean checkStep10() {
        String testUrl = "http://www.baidu.com";
        // checkhttp only decides whether the success or failure text is shown; no response detail
        // is reported.
        if (NetworkHelper.checkhttp(testUrl)) {
            reportResult(CHECK_STEP_10, getString(R.string.test_connect_baidu), getString(R.string.connect_success), 50);
        } else {
            reportResult(CHECK_STEP_10, getString(R.string.test_connect_baidu), getString(R.string.connect_defeated), 50);
        }
        return mChecking;
    }

    private boolean checkStep11() {
        String testUrl = "https://www.vendor.example";
        if (NetworkHelper.checkhttp(testUrl)) {
            reportResult(CHECK_STEP_11, getString(R.string.test_connect_torvedor), getString(R.string.connect_success), 55);
        } else {
            reportResult(CHECK_STEP_11, getString(R.string.test_connect_torvedor), getString(R.string.connect_defeated), 55);
        }
        return mChecking;
    }

    private boolean checkStep12() {
        // The gateway ping runs only on Wi-Fi; on mobile nothing is posted, so the progress jumps
        // from 55 to 65.
        if (NetworkHelper.isWifiConnected(NetworkDiagnosticsUI.this)) {
            String result = ping(NetworkHelper.getGatewayAddr(NetworkDiagnosticsUI.this));
            reportResult(CHECK_STEP_12, getString(R.string.test_connect_access), result, 60);
        }
        return mChecking;
    }

    private boolean checkStep13() {
        // The same ping output is also written to three temp files holding one, two and three
        // copies of it. checkStep17 uploads these files, so this step must run before that one.
        String result = ping(ApiUrls.entryHost);
        reportResult(CHECK_STEP_13, getString(R.string.test_connect_access), result, 65);
        FileUtils.writeFile(CachePaths.tempDir() + "/ping1.txt", new ByteArrayInputStream(result.getBytes()));
        FileUtils.writeFile(CachePaths.tempDir() + "/ping2.txt", new ByteArrayInputStream((result + "\n" + result).getBytes()));
        FileUtils.writeFile(CachePaths.tempDir() + "/ping3.txt", new ByteArrayInputStream((result + "\n" + result + "\n" + result).getBytes()));
        return mChecking;
    }

    private boolean checkStep14() {
        // The proxy host from the intent is resolved first, then a TCP connection is tried on the
        // port from the intent.
        String ip = NetworkHelper.host2ip(mProxyHost);
        if (NetworkHelper.telnet(ip, mProxyPort)) {
            reportResult(CHECK_STEP_14, getString(R.string.test_connect_agency), getString(R.string.connect_success), 70);
        } else {
            reportResult(CHECK_STEP_14, getString(R.string.test_connect_agency), getString(R.string.connect_defeated), 70);
        }
        return mChecking;
    }

    private boolean checkStep15() {
        // Reachability of the URL from ApiUrls.getBlogPackUrl, reported under the API title.
        String testUrl = ApiUrls.getBlogPackUrl();
        if (NetworkHelper.checkhttp(testUrl)) {
            reportResult(CHECK_STEP_15, getString(R.string.test_connect_api), getString(R.string.connect_success), 75);
        } else {
            reportResult(CHECK_STEP_15, getString(R.string.test_connect_api), getString(R.string.connect_defeated), 75);
        }
        return mChecking;
    }

    private boolean checkStep16() {
        // Reachability of the media base URL, which checkStep19 also uses to build its download
        // URLs.
        String testUrl = ApiUrls.getMediaUrl();
        if (NetworkHelper.checkhttp(testUrl)) {
            reportResult(CHECK_STEP_16, getString(R.string.test_connect_cdn), getString(R.string.connect_success), 80);
        } else {
            reportResult(CHECK_STEP_16, getString(R.string.test_connect_cdn), getString(R.string.connect_defeated), 80);
        }
        return mChecking;
    }

    /**
     * Uploads the three files from checkStep13 in order of size. All three reports share one
     * message code and move the bar to 83, 85 and 87.
     */
    private boolean checkStep17() {
        String file = CachePaths.tempDir() + "/ping1.txt";
        if (ReportApi.uploadTest(PrefsStore.getLastLoginId(), file)) {
            reportResult(CHECK_STEP_17, getString(R.string.test_file_upload), file + getString(R.string.huiche_success), 83);
        } else {
            reportResult(CHECK_STEP_17, getString(R.string.test_file_upload), file + getString(R.string.huiche_fail), 83);
        }
        file = CachePaths.tempDir() + "/ping2.txt";
        if (ReportApi.uploadTest(PrefsStore.getLastLoginId(), file)) {
            reportResult(CHECK_STEP_17, getString(R.string.test_file_upload), file + getString(R.string.huiche_success), 85);
        } else {
            reportResult(CHECK_STEP_17, getString(R.string.test_file_upload), file + getString(R.string.huiche_fail), 85);
        }
        file = CachePaths.tempDir() + "/ping3.txt";
        if (ReportApi.uploadTest(PrefsStore.getLastLoginId(), file)) {
            reportResult(CHECK_STEP_17, getString(R.string.test_file_upload), file + getString(R.string.huiche_success), 87);
        } else {
            reportResult(CHECK_STEP_17, getString(R.string.test_file_upload), file + getString(R.string.huiche_fail), 87);
        }
        return mChecking;
    }

    private boolean checkStep18() {
        // If an exception is thrown before the URL is built, this stays empty and the failure text
        // is shown with no URL in front of it.
        String downloadFile = "";
        boolean success = false;

        try {
            JSONObject json = new JSONObject();
            json.put("op_type", 3003);
            json.put("user_id", PrefsStore.getLastLoginId());
            // The JSON query is URL-encoded as UTF-8, so a value like
            // {"op_type":3003,"user_id":42} is sent as one safe query parameter.
            downloadFile = ApiUrls.getAvatarFileUrl() + "?json=" + URLEncoder.encode(json.toString(), "UTF-8");
            // A download counts as a success only when a non-null bitmap comes back.
            success = Http.getBitmap(downloadFile) != null ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (success) {
            reportResult(CHECK_STEP_18, getString(R.string.test_file_download), downloadFile + getString(R.string.huiche_success), 90);
        } else {
            reportResult(CHECK_STEP_18, getString(R.string.test_file_download), downloadFile + getString(R.string.huiche_fail), 90);
        }

        // Reset so the second attempt cannot inherit the first attempt's success.
        success = false;
        try {
            JSONObject json = new JSONObject();
            json.put("op_type", 3004);
            json.put("user_id", PrefsStore.getLastLoginId());
            downloadFile = ApiUrls.getAvatarFileUrl() + "?json=" + URLEncoder.encode(json.toString(), "UTF-8");
            success = Http.getBitmap(downloadFile) != null ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (success) {
            reportResult(CHECK_STEP_18, getString(R.string.test_file_download), downloadFile + getString(R.string.huiche_success), 93);
        } else {
            reportResult(CHECK_STEP_18, getString(R.string.test_file_download), downloadFile + getString(R.string.huiche_fail), 93);
        }
        return mChecking;
    }

    private boolean checkStep19() {
        boolean success = false;
        // Locale.ENGLISH keeps the %d digits ASCII whatever the device language. The path is the
        // media base URL followed by three slash-separated numbers, for example base +
        // "7002/42/0".
        String downloadFile = String.format(Locale.ENGLISH, ApiUrls.getMediaUrl() + "%d/%d/%d", 7002, PrefsStore.getLastLoginId(), 0);

        // This step has no try block, unlike checkStep18; anything thrown goes to the catch in
        // doCheck, which ends the run.
        success = Http.getBitmap(downloadFile) != null ? true : false;
        if (success) {
            reportResult(CHECK_STEP_19, getString(R.string.test_file_download_cdn), downloadFile + getString(R.string.huiche_success), 95);
        } else {
            reportResult(CHECK_STEP_19, getString(R.string.test_file_download_cdn), downloadFile + getString(R.string.huiche_fail), 95);
        }

        downloadFile = String.format(Locale.ENGLISH, ApiUrls.getMediaUrl() + "%d/%d/%d", 7003, PrefsStore.getLastLoginId(), 0);
        success = Http.getBitmap(downloadFile) != null ? true : false;
        if (success) {
            reportResult(CHECK_STEP_19, getString(R.string.test_file_download_cdn), downloadFile + getString(R.string.huiche_success), 100);
        } else {
            reportResult(CHECK_STEP_19, getString(R.string.test_file_download_cdn), downloadFile + getString(R.string.huiche_fail), 100);
        }
        return mChecking;
    }

    /**
     * Runs the system ping with four probes and returns all of its standard output, one line per
     * line read. If exec, reading or waiting fails, the text collected so far is returned, which
     * may be empty.
     */
    private String ping(String ip) {
        StringBuilder retInfo = new StringBuilder();
        try {
            String command = "/system/bin/ping -c 4 " + ip;
            Process process = Runtime.getRuntime().exec(command);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    retInfo.append(line);
                    retInfo.append("\n");
                }
                // The wait comes after the output is fully read, so the loop has already drained
                // the pipe before the process exits.
                process.waitFor();
            } finally {
                // The process is destroyed in every case, including when reading throws.
                process.destroy();
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return retInfo.toString();
    }

    /**
     * A plain holder passed from the worker thread to the main thread in Message.obj.
     */
    private static class CheckResult {
        String title;
        String content;
    }
}
