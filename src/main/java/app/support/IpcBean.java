/*
 * Plain holder for alarm, heartbeat, recording, stream and connection settings, exposed as public
 * fields that callers set directly, with a toString that prints each field on its own line.
 */
package app.support;

import cn.velmeria.lmkit.utils.IpUtil;

public class IpcBean {
    public int configAlarmType;
    public int alarmType;
    public int alarmInterval;
    public long heartbeatInterval;
    public boolean alarmTypeTest;

    public int recordSourceType;//录音类型
    public int streamType;//码流

    public boolean binderState;//连接状态
    public int processId;//进程ID
    /**
     * Held as a long; toString renders it through IpUtil.longToIp.
     */
    public long ip;
    public int port;

    @Override
    public String toString() {
        return "IpcBean{" +
                "\nConfigAlarmType=" + configAlarmType +
                ", \nAlarmType=" + alarmType +
                ", \nAlarmInterval=" + alarmInterval +
                ", \nHeartbeatInterval=" + heartbeatInterval +
                ", \nAlarmTypeTest=" + alarmTypeTest +
                ", \nRecordSourceType=" + recordSourceType +
                ", \nStreamType=" + streamType +
                ", \nBinderState=" + binderState +
                ", \nProcessId=" + processId +
                ", \nIp=" + IpUtil.longToIp(ip) +
                ", \nPort=" + port +
                '}';
    }
}
