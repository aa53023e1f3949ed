/*
 * Shows this app's received and sent byte totals and links to debug network tools in a fragment.
 * onCreateView inflates the layout, wires the click handlers and fills in the values once through
 * initData, so the totals are not refreshed while the fragment stays open. The HTTPS item switches
 * the ApiUrls test mode through a two-choice dialog and updates its label.
 */
package common.debug.ui;

import app.context.FileUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.debug.widget.DebugItemView;
import common.ui.BaseFragment;

import app.events2.ApiUrls;

public class NetworkInfoUI extends BaseFragment {
    private DebugItemView mIncomingSize;
    private DebugItemView mOutgoingSize;
    private DebugItemView mIpProxy;
    private DebugItemView mEnableHttps;
    private DebugItemView mAppNetworkLog;
    private DebugItemView mDiagnostics;
    private DebugItemView mPingDns;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ui_debug_network_info, container, false);
        mIncomingSize = (DebugItemView) rootView.findViewById(R.id.incoming_size);
        mOutgoingSize = (DebugItemView) rootView.findViewById(R.id.outgoing_size);
        mIpProxy = (DebugItemView) rootView.findViewById(R.id.ip_proxy);
        mEnableHttps = (DebugItemView) rootView.findViewById(R.id.enable_https);
        mAppNetworkLog = (DebugItemView) rootView.findViewById(R.id.app_network_log);
        mDiagnostics = (DebugItemView) rootView.findViewById(R.id.debug_network_diagnostics_button);
        mPingDns = (DebugItemView) rootView.findViewById(R.id.debug_network_pingdns);

        mEnableHttps.setOnClickListener(view -> {
            showEnableHttps();
        });

        mAppNetworkLog.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), AppNetworkLogger.class));
        });

        mDiagnostics.setOnClickListener(view -> {
            // NetworkDiagnosticsUI.startActivity adds the proxy and online extras that screen
            // reads.
            NetworkDiagnosticsUI.startActivity(getActivity());
        });

        initData();
        return rootView;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    private void initData() {
        // TrafficStats counts bytes per UID, so these totals cover this app's process UID only.
        int uid = android.os.Process.myUid();
        long totalRx = TrafficStats.getUidRxBytes(uid);
        long totalTx = TrafficStats.getUidTxBytes(uid);
        mIncomingSize.setContent(FileUtils.formatSize(totalRx));
        mOutgoingSize.setContent(FileUtils.formatSize(totalTx));
        // The label shows whatever ApiUrls.isTestMode reports, under the HTTPS title.
        mEnableHttps.setContent(ApiUrls.isTestMode() ? "Enable" : "Disable");
    }

    private void showEnableHttps() {
        String[] items = new String[]{
                "Enable", "Disable"
        };
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getActivity());
        builder.setTitle("Enable Https");
        builder.setItems(items, (DialogInterface dialog, int which) -> {
            // Index 0 is "Enable"; any other choice turns the mode off.
            if (which == 0) {
                ApiUrls.setTestMode(true);
            } else {
                ApiUrls.setTestMode(false);
            }
            // The label is rebuilt from the stored setting, not from the chosen index, so it shows
            // the state that was actually saved.
            mEnableHttps.setContent(ApiUrls.isTestMode() ? "Enable" : "Disable");
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
