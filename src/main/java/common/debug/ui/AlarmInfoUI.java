/*
 * Shows alarm and heartbeat settings in a debug fragment. onCreateView inflates the layout and
 * binds one DebugItemView per setting. It then calls initData, which registers for message
 * 40000022 and asks ClientStateRequests for the init data. The reply comes back in handleMessage
 * as an IpcBean, and its fields are written into the views as strings. The views are filled only
 * when that message arrives.
 */
package common.debug.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.support.IpcBean;

import cn.velmeria.pengpeng.R;

import common.debug.widget.DebugItemView;
import common.ui.BaseFragment;

import rpc2.ClientStateRequests;

/**
 * Class AlarmInfoUI
 *
 * 警告设置ui
 */

public class AlarmInfoUI extends BaseFragment {

    private DebugItemView mConfigAlarmType;
    private DebugItemView mAlarmType;
    private DebugItemView mAlarmInterval;
    private DebugItemView mHeartbeatInterval;
    private DebugItemView mAlarmTypeTest;
    private DebugItemView mRecordSourceType;
    private DebugItemView mStreamType;


    private void initData() {
        // Registering before the query is sent means a reply that comes back quickly is not
        // missed.
        registerMessages(40000022);
        ClientStateRequests.queryInitData();
    }

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            case 40000022:
                // message.obj must be an IpcBean for this id; a null obj would throw as soon as
                // its fields are read.
                IpcBean initData = (IpcBean) message.obj;
                mConfigAlarmType.setContent(String.valueOf(initData.configAlarmType));
                mAlarmType.setContent(String.valueOf(initData.alarmType));
                mAlarmInterval.setContent(String.valueOf(initData.alarmInterval));
                mHeartbeatInterval.setContent(String.valueOf(initData.heartbeatInterval));
                mAlarmTypeTest.setContent(String.valueOf(initData.alarmTypeTest));
                mRecordSourceType.setContent(String.valueOf(initData.recordSourceType));
                mStreamType.setContent(String.valueOf(initData.streamType));
                break;
            default:
                break;
        }
        // Returns false for every message, including the one handled above.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_debug_alarm_info, container, false);
        mConfigAlarmType = view.findViewById(R.id.debug_config_alarm_type);
        mAlarmType = view.findViewById(R.id.debug_alarm_type);
        mAlarmInterval = view.findViewById(R.id.debug_alarm_interval);
        mHeartbeatInterval = view.findViewById(R.id.debug_hearbeat_interval);
        mAlarmTypeTest = view.findViewById(R.id.debug_alarm_type_test);
        mRecordSourceType = view.findViewById(R.id.debug_record_source_type);
        mStreamType = view.findViewById(R.id.debug_stream_type);
        // Must come after the findViewById calls, because the reply handler writes into these
        // fields.
        initData();
        return view;
    }

}
