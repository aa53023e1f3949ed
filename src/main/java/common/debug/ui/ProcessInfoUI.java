/*
 * A debug fragment that lists the thread count, elapsed CPU time, process id and uid, plus the id
 * of the other process reported over IPC. Three rows open the thread-stack activities.
 * onCreateView binds the rows and then calls initData, which registers for message 40000022,
 * requests client state, fills the local values and wires the stack rows.
 */
package common.debug.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.support.IpcBean;

import cn.velmeria.lmkit.debug.DebugUtil;
import cn.velmeria.pengpeng.R;

import common.debug.widget.DebugItemView;
import common.ui.BaseFragment;

import rpc2.ClientStateRequests;

public class ProcessInfoUI extends BaseFragment {
    private DebugItemView mThreads;
    private DebugItemView mElapsedCpuTime;
    private DebugItemView mProcessID;
    private DebugItemView mProcessUID;
    private DebugItemView mPusherProcessID;
    private DebugItemView mThreadStack;
    private DebugItemView mThreadStack2;
    private DebugItemView mThreadStack3;

    @Override
    protected boolean handleMessage(Message message) {
        if (40000022 == message.what) {
            IpcBean ipcBean = (IpcBean) message.obj;
            // Fills the push-process row from the reply's process id; until a reply arrives, that
            // row keeps the content set by its layout.
            mPusherProcessID.setContent(String.valueOf(ipcBean.processId));
        }
        return false;
    }

    private void initData() {
        // Registration comes before the query so that the reply can be handled by handleMessage.
        registerMessages(40000022);
        ClientStateRequests.queryInitData();
        mThreads.setContent(String.valueOf(DebugUtil.allThreads()));
        // The elapsed CPU time is reported in milliseconds and divided down to whole seconds; for
        // example, 2500 ms shows as 2.
        mElapsedCpuTime.setContent(String.valueOf(android.os.Process.getElapsedCpuTime() / 1000L));
        mProcessID.setContent(String.valueOf(android.os.Process.myPid()));
        mProcessUID.setContent(String.valueOf(android.os.Process.myUid()));
        // Each of the three rows opens its own activity: ThreadStackUI, ThreadStackUI2 or
        // ThreadStackUI3.
        mThreadStack.setOnClickListener(v -> startActivity(new Intent(getActivity(), ThreadStackUI.class)));
        mThreadStack2.setOnClickListener(v -> startActivity(new Intent(getActivity(), ThreadStackUI2.class)));
        mThreadStack3.setOnClickListener(v -> startActivity(new Intent(getActivity(), ThreadStackUI3.class)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.ui_debug_process_info, container, false);
        mThreads = contentView.findViewById(R.id.current_threads);
        mElapsedCpuTime = contentView.findViewById(R.id.elapsed_cpu_time);
        mProcessID = contentView.findViewById(R.id.process_id);
        mProcessUID = contentView.findViewById(R.id.process_uid);
        mPusherProcessID = contentView.findViewById(R.id.push_process_id);
        mThreadStack = contentView.findViewById(R.id.threads_stack_1);
        mThreadStack2 = contentView.findViewById(R.id.threads_stack_2);
        mThreadStack3 = contentView.findViewById(R.id.threads_stack_3);
        initData();
        return contentView;
    }
}
