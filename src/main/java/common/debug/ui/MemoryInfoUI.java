/*
 * Shows a debug screen of memory figures for this process: native heap free, allocated and total
 * sizes from Debug, plus PSS, shared-dirty and private-dirty totals from ActivityManager, each
 * formatted as a size. The figures are read once, when the view is built, and are not refreshed
 * afterwards. Rows open the OOM check and cache usage screens. The memory monitor row opens a
 * dialog that saves an on/off preference, sends a message and redraws that row.
 */
package common.debug.ui;

import app.context.FileUtils;
import app.prefs.PrefsStore;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.os.Message;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.debug.widget.DebugItemView;
import common.ui.BaseFragment;

public class MemoryInfoUI extends BaseFragment {
    private DebugItemView mNativeHeapFreeSize;
    private DebugItemView mNativeHeapAllocatedSize;
    private DebugItemView mNativeHeapSize;
    private DebugItemView mPSS;
    private DebugItemView mRSS;
    private DebugItemView mUSS;
    private DebugItemView mAppCacheUsage;
    private DebugItemView mMemoryMonitor;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ui_debug_memory_info, container, false);
        mNativeHeapFreeSize = rootView.findViewById(R.id.debug_native_heap_free_size);
        mNativeHeapAllocatedSize = rootView.findViewById(R.id.debug_native_heap_allocated_size);
        mNativeHeapSize = rootView.findViewById(R.id.debug_native_heap_size);
        mPSS = rootView.findViewById(R.id.debug_pss);
        mRSS = rootView.findViewById(R.id.debug_rss);
        mUSS = rootView.findViewById(R.id.debug_uss);
        mAppCacheUsage = rootView.findViewById(R.id.app_cache_usage);
        mMemoryMonitor = rootView.findViewById(R.id.debug_memory_monitor);

        rootView.findViewById(R.id.debug_out_of_memory).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), OomCheckUI.class)));
        mAppCacheUsage.setOnClickListener(v ->
                startActivity(new Intent(getActivity(), AppCacheUsageUI.class)));
        mMemoryMonitor.setOnClickListener(v -> showMemoryMonitorDialog());
        // initData runs only after every row has been looked up, because it writes into each of
        // them.
        initData();
        return rootView;
    }

    /**
     * Returns false for every message, so this fragment acts on none of them.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    private void initData() {
        mNativeHeapFreeSize.setContent(FileUtils.formatFileSize(Debug.getNativeHeapFreeSize()));
        mNativeHeapAllocatedSize.setContent(FileUtils.formatFileSize(Debug.getNativeHeapAllocatedSize()));
        mNativeHeapSize.setContent(FileUtils.formatFileSize(Debug.getNativeHeapSize()));

        // getActivity() is non-null here because initData is only called from onCreateView, which
        // runs while the fragment is attached.
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        MemoryInfo memoryInfo = new MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // getProcessMemoryInfo returns one entry per pid passed in, so index 0 is this process.
        Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[]{Process.myPid()});
        Debug.MemoryInfo myMemoryInfo = memoryInfos[0];
        // process memory values are reported in KB
        mPSS.setContent(FileUtils.formatFileSize(myMemoryInfo.getTotalPss() * 1024));
        // Each KB figure is converted to bytes before formatting, e.g. 3072 KB × 1024 = 3145728
        // bytes.
        mRSS.setContent(FileUtils.formatFileSize(myMemoryInfo.getTotalSharedDirty() * 1024));
        mUSS.setContent(FileUtils.formatFileSize(myMemoryInfo.getTotalPrivateDirty() * 1024));
        refreshMemoryMonitor();
    }

    /**
     * Reads the stored flag on every call, so the row always shows what the dialog last saved.
     */
    private void refreshMemoryMonitor() {
        boolean enabled = PrefsStore.isEnableMemoryMonitor();
        mMemoryMonitor.setContent(enabled ? "Enabled" : "Disabled");
    }

    private void showMemoryMonitorDialog() {
        String[] items = new String[] {"Enable", "Disable"};
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getActivity());
        builder.setTitle("Memory Monitor");
        // The position maps to the items array: 0 ("Enable") stores true and 1 ("Disable") stores
        // false. The preference is saved before the message is sent and before the row is redrawn,
        // so the redraw reads the new value.
        builder.setItems(items, (dialogInterface, position) -> {
            PrefsStore.setEnableMemoryMonitor(position == 0);
            MessageProxy.sendEmptyMessage(40000004);
            refreshMemoryMonitor();
        });
        Dialog dialog = builder.create();
        // Touching outside the dialog dismisses it without a choice, so nothing is saved and no
        // message is sent.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
