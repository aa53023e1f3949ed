/*
 * Models a call-record chat message. State and duration come from a CallLog, from a
 * CallRecordBean, or are given directly. They are written to a short JSON string by buildData and
 * read back by parseData. The state code alone picks the display text in getText and the isLeft
 * result. Only state and duration take part in equals, so the video flag does not affect equality.
 */
package message.model;

import app.chat.message.ChatMessageManager;
import app.context.AppContext;

import call.model.CallLog;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class CallRecordData extends MessageData {

    /**
     * These state codes are written as plain numbers under key "s" and matched by value in
     * getText. Renumbering one changes how JSON built earlier is read back.
     */
    public static final int STATE_IN_MISSED = 1;
    public static final int STATE_IN_CONNECTED = 2;

    public static final int STATE_OUT_CONNECTED = 3;
    public static final int STATE_OUT_CANCELED = 4;
    public static final int STATE_OUT_REFUSED = 5;
    public static final int STATE_OUT_NON_RESPONSE = 6;

    public static final int STATE_OUT_BUSY = 7; // 对方通话忙
    public static final int STATE_IN_CANCEL = 8; // 对方取消呼叫
    public static final int STATE_IN_REFUSED = 9; // 对方拒绝呼叫
    public static final int STATE_IN_BUSY = 10;
    public static final int STATE_OUT_OFFLINE = 11;  //通话对端不在线


    /**
     * The same key constants serve buildData and parseData. If a key's value changes, older JSON
     * parses to defaults, because parseData uses opt lookups.
     */
    private static final String FIELD_STATE = "s";
    private static final String FIELD_DURATION = "d";
    private static final String FIELD_IS_START_VIDEO_CALL = "is_start_video_call";

    private boolean isStartVideoCall = false;
    private int mState;
    private int mDuration;

    public CallRecordData() {
        super(30);
    }

    /**
     * Maps a CallLog by its type. Type 2 gives an outgoing state, type 1 gives incoming connected
     * and type 3 gives incoming missed. Any other type leaves mState at 0, and getText renders 0
     * through its default missed-call branch.
     */
    public CallRecordData(CallLog callLog) {
        super(30);
        switch (callLog.getType()) {
            case 2:
                // Outgoing with zero talk time: leave state 7 gives canceled and any other leave
                // state gives refused. For example, talk time 0 with leave state 3 yields
                // STATE_OUT_REFUSED (5).
                if (callLog.getTalkTime() == 0) {
                    if (callLog.getLeaveState() == 7) {
                        mState = STATE_OUT_CANCELED;
                    } else {
                        mState = STATE_OUT_REFUSED;
                    }
                } else {
                    mState = STATE_OUT_CONNECTED;
                }
                break;
            case 1:
                mState = STATE_IN_CONNECTED;
                break;
            case 3:
                mState = STATE_IN_MISSED;
                break;
        }
        // Duration is copied for every type, so a missed call keeps whatever talk time the log
        // holds.
        mDuration = callLog.getTalkTime();
    }

    public CallRecordData(CallRecordBean callRecordBean) {
        super(30);
        mDuration = callRecordBean.getTalkDuration();
        isStartVideoCall = callRecordBean.isStartVideoCall();

        // Direction is decided by comparing the caller id with MasterManager.getMasterId(). When
        // they match, this user placed the call.
        boolean isSender = callRecordBean.getCallerId() == MasterManager.getMasterId();
        // State 0 splits by direction, and state 1 uses both direction and duration. States 2 to 5
        // map to incoming-side codes whatever the direction. Unknown states leave mState at 0.
        switch (callRecordBean.getState()) {
            case 0:
                mState = isSender ? STATE_OUT_NON_RESPONSE : STATE_IN_MISSED;
                break;
            case 1:
                if (isSender) {
                    mState = STATE_OUT_CONNECTED;
                } else if (mDuration > 0) {
                    mState = STATE_IN_CONNECTED;
                } else {
                    mState = STATE_IN_CANCEL;
                }
                break;
            case 2:
                mState = STATE_IN_REFUSED;
                break;
            case 3:
            case 5:
                mState = STATE_IN_CANCEL;
                break;
            case 4:
                mState = STATE_IN_BUSY;
                break;
            default:
                break;
        }
    }

    /**
     * The state is stored unchecked. A value outside the STATE_ constants reaches the default
     * branch of getText.
     */
    public CallRecordData(int state, int duration, boolean isStartVideoCall) {
        super(30);
        mState = state;
        mDuration = duration;
        this.isStartVideoCall = isStartVideoCall;

    }

    @Override
    public String buildData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_STATE, mState);
            jsonObject.put(FIELD_DURATION, mDuration);
            jsonObject.put(FIELD_IS_START_VIDEO_CALL, isStartVideoCall);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build CallRecordData Error", false);
        }
        return "";
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            mState = dataJson.optInt(FIELD_STATE);
            mDuration = dataJson.optInt(FIELD_DURATION);
            isStartVideoCall = dataJson.optBoolean(FIELD_IS_START_VIDEO_CALL);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse TextData Error", false);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CallRecordData) {
            CallRecordData callRecordData = (CallRecordData) obj;
            return (mDuration == callRecordData.mDuration)
                    && (mState == callRecordData.mState);
        } else {
            return super.equals(obj);
        }
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Both connected states share one resource and format the duration through
     * ChatMessageManager.formatDuration. Any unlisted state, including 0, returns the missed-call
     * text.
     */
    public String getText() {
        switch (mState) {
            case STATE_IN_MISSED:
                return AppContext.getApplication().getString(R.string.vst_string_message_call_missed);
            case STATE_IN_CONNECTED:
                return AppContext.getApplication().getString(R.string.vst_string_call_record_notify_message_content_connected,
                        ChatMessageManager.formatDuration(mDuration));
            case STATE_OUT_CONNECTED:
                return AppContext.getApplication().getString(R.string.vst_string_call_record_notify_message_content_connected,
                        ChatMessageManager.formatDuration(mDuration));
            case STATE_OUT_CANCELED:
                return AppContext.getApplication().getString(R.string.vst_string_message_call_canceled);
            case STATE_OUT_REFUSED:
                return AppContext.getApplication().getString(R.string.vst_string_message_call_refuse);
            case STATE_OUT_NON_RESPONSE:
                return AppContext.getString2(R.string.vst_string_call_cell_other_no_answer);
            case STATE_OUT_BUSY:
                return AppContext.getString2(R.string.vst_string_call_cell_other_busy);
            case STATE_IN_CANCEL:
                return AppContext.getString2(R.string.vst_string_call_cell_other_cancel);
            case STATE_IN_REFUSED:
                return AppContext.getString2(R.string.vst_string_call_rejected);
            case STATE_IN_BUSY:
                return AppContext.getString2(R.string.vst_string_call_cell_busy);
            case STATE_OUT_OFFLINE:
                return AppContext.getString2(R.string.vst_string_call_exit_reason_offline);
            default:
                return AppContext.getApplication().getString(R.string.vst_string_message_call_missed);
        }
    }

    /**
     * Only incoming connected and incoming missed return true. The other incoming codes 8, 9 and
     * 10 return false.
     */
    public boolean isLeft() {
        return (mState == STATE_IN_CONNECTED || mState == STATE_IN_MISSED);
    }

    public boolean isStartVideoCall() {
        return isStartVideoCall;
    }

}
