/*
 * Builds CallLog entries from call-engine unit lists and saves them through ChatMessageManager in
 * two ways. saveCallLog stores a plain record, while writeNormalCall maps exit and hang-up reasons
 * to a record reason. saveCallLog skips type-2 logs when the call type is 0, and CallListener
 * sends exactly those to writeNormalCall.
 */
package app.call;

import call.model.CallLog;

import com.ixtetor.callconvert.CallMgrInterfaceConvert;
import com.obdefen.manger.CallUnit;

import java.util.List;

import message.model.CallRecordData;

import logging.Logger2;

import app.chat.message.ChatMessageManager;

public abstract class CallLogHelper {

    /**
     * User ID and leave state come from the first unit, and the reach time is the current clock in
     * seconds. Direction 1 with duration 0 gives type 3, state 0; direction 1 otherwise gives type
     * 1, state 1; direction 2 gives type 2, state 1; other directions leave both unset.
     */
    public static CallLog createCallLog(List callUnits, int callDirection, int dateTime, int duration) {
        Logger2.debug("CallLogHelper", "callDirection::" + callDirection + "----dateTime::" + dateTime + "----duration::" + duration);

        CallLog createCallLog = new CallLog();

        createCallLog.setDateTime(dateTime);
        createCallLog.setTalkTime(duration);
        createCallLog.setReachTime(System.currentTimeMillis() / 1000);
        createCallLog.setUserId(((CallUnit)callUnits.get(0)).getUserID());
        createCallLog.setLeaveState(((CallUnit)callUnits.get(0)).getState());


        if (duration == 0 && callDirection == 1) {//无通话时长且呼入
            createCallLog.setType(3);
            createCallLog.setCallState(0);
        } else if (callDirection == 1) {
            createCallLog.setType(1);
            createCallLog.setCallState(1);
        } else if (callDirection == 2) {
            createCallLog.setType(2);
            createCallLog.setCallState(1);
        }

        CallManager.log("CallLogHelper.getCallLog(), CallLog:" + createCallLog.toString());
        return createCallLog;
    }

    public static void saveCallLog(List callUnits, int callDirection, int dateTime, int duration) {
        // A non-positive date-time or negative duration saves nothing.
        if (dateTime <= 0 || duration < 0) {
            return;
        }

        CallLog log = createCallLog(callUnits, callDirection, dateTime, duration);

        if (log != null && (CallMgrInterfaceConvert.getInstance().getCallType() != 0 || log.getType() != 2)) {
            ChatMessageManager.saveCallLogRecord(log);
        }
    }

    public static void writeNormalCall(CallLog callLog, int status, int code, boolean isVideoCall) {
        Logger2.info("WriteNormalCall", "exitReason: " + status + " hangupReason: " + code + " duration: " + callLog.getTalkTime());
        int duration = callLog.getTalkTime();

        // map the exit reason and hangup reason to the call record reason
        int callReason;
        // Exit status 4, 5, 6 and 11 map to 11, 5, 7 and 6. For status 0, a duration of 45 gives
        // 2; duration 0 with hang-up 1 gives 4, with 11 gives 8, otherwise 0. Unknown statuses
        // give 0.
        switch (status) {
            case 4:
                callReason = 11;
                break;
            case 5:
                callReason = 5;
                break;
            case 6:
                callReason = 7;
                break;
            case 0:
                if (duration != 0) {
                    callReason = 2;
                } else if (code == 1) {
                    callReason = 4;
                } else if (code == 11) {
                    callReason = 8;
                } else {
                    callReason = 0;
                }
                break;
            case 11:
                callReason = 6;
                break;
            default:
                callReason = 0;
                break;
        }

        CallRecordData recordData = new CallRecordData(callReason, duration, isVideoCall);
        ChatMessageManager.saveCallRecord(callLog, recordData);
    }
}
