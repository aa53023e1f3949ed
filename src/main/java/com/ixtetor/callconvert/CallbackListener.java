/*
 * Receives call events as JSON strings and passes each one either unchanged to a registered
 * ICallbackListener or, when none is set, parsed into typed arguments for a CallbackInterface.
 * Both targets are static and set through the two setDelegate overloads, which
 * CallMgrInterfaceConvert.setCallDelegate calls; the raw listener wins whenever it is non-null.
 * When parsing fails, the error is printed and the typed callback is skipped, except in handlers
 * where getMemberList has already produced a CallUnit. onWriteCallLog and onCallFault get history,
 * direction, timing and multi-call state by querying CallMgrInterfaceConvert's singleton, not from
 * the event string.
 */
package com.ixtetor.callconvert;

import com.obdefen.manger.CallUnit;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallbackListener implements ICallbackListener {
    /**
     * Typed target, used only while _callbackListener is null.
     */
    private static CallbackInterface _callbackInterface;
    /**
     * Raw target; when non-null, every event is forwarded to it unchanged and parsing is skipped.
     */
    private static ICallbackListener _callbackListener;
    public static void setDelegate(CallbackInterface callbackInterface) {
        _callbackInterface = callbackInterface;
    }
    /**
     * Reads only the first element of "memberlist": {"memberlist":[{A},{B}]} yields a unit parsed
     * from A. On a JSON failure it returns an empty new CallUnit, so callers still fire their
     * callback with a blank unit.
     */
    private CallUnit getMemberList(String _callunit) {
        CallUnit callUnit = new CallUnit();
        try {
            JSONObject json = new JSONObject(_callunit);
            JSONArray array = (JSONArray) json.get("memberlist");
            JSONObject member = (JSONObject) array.get(0);
            callUnit.parseJson(member);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callUnit;
    }
    @Override
    public void onNewCallUnit(String _callunit) {
        if (_callbackListener != null) {
            _callbackListener.onNewCallUnit(_callunit);
            return;
        }
        // Parsing happens only on the typed path, so the raw listener never pays for it.
        CallUnit callUnit = getMemberList(_callunit);
        _callbackInterface.onNewCallUnit(callUnit);
    }
    @Override
    public void onCallUnitStateChanged(String _callunit) {
        if (_callbackListener != null) {
            _callbackListener.onCallUnitStateChanged(_callunit);
            return;
        }
        CallUnit callUnit = getMemberList(_callunit);
        _callbackInterface.onCallUnitStateChanged(callUnit);
    }
    @Override
    public void onCallUnitLeave(String _callunit) {
        if (_callbackListener != null) {
            _callbackListener.onCallUnitLeave(_callunit);
            return;
        }
        CallUnit callUnit = getMemberList(_callunit);
        _callbackInterface.onCallUnitLeave(callUnit);
    }
    @Override
    public void onCallMemberSpeaking(String _callunit) {
        if (_callbackListener != null) {
            _callbackListener.onCallMemberSpeaking(_callunit);
            return;
        }
        try {
            JSONObject json = new JSONObject(_callunit);
            // The "speakingList" array is passed through as a JSONArray without converting its
            // entries; a missing key skips the callback.
            JSONArray array = json.getJSONArray("speakingList");
            _callbackInterface.onCallMemberSpeaking(array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCallIn(String _remoteparty) {
        if (_callbackListener != null) {
            _callbackListener.onCallIn(_remoteparty);
            return;
        }
        // The remote-party string is dropped on the typed path, because the typed callback takes
        // no arguments.
        _callbackInterface.onCallIn();
    }
    @Override
    public void onWriteCallLog(String _callunits) {
        if (_callbackListener != null) {
            _callbackListener.onWriteCallLog(_callunits);
            return;
        }
        // The event payload is ignored; four separate requests to the singleton supply the data,
        // and each falls back to an empty list or 0 when its reply cannot be parsed.
        List<CallUnit> callUnitList = CallMgrInterfaceConvert.getInstance().getCallMemberHistoryList();
        int direction = CallMgrInterfaceConvert.getInstance().getCallDirection();
        int callDT = CallMgrInterfaceConvert.getInstance().getCallDT();
        int duration = CallMgrInterfaceConvert.getInstance().getCallDuration();
        _callbackInterface.onWriteCallLog(callUnitList, direction, callDT, duration);
    }
    @Override
    public void onCallFault(String _callunit) {
        if (_callbackListener != null) {
            _callbackListener.onCallFault(_callunit);
            return;
        }
        // The unit is built before the count is read, but if "membercount" is missing or not an
        // integer, onCallFault is skipped even though the unit parsed.
        CallUnit callUnit = getMemberList(_callunit);
        try {
            JSONObject json = new JSONObject(_callunit);
            int membercount = json.getInt("membercount");
            // This issues a live request, so the PpcpInterface must already be set when the fault
            // arrives.
            boolean isMulticall = CallMgrInterfaceConvert.getInstance().isMultiCall();
            _callbackInterface.onCallFault(callUnit, membercount, isMulticall);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCallOut(String _calloutdata) {
        if (_callbackListener != null) {
            _callbackListener.onCallOut(_calloutdata);
            return;
        }
        int calltype = 0;
        int multicall = 0;
        int isVideo = 0;
        try {
            JSONObject json = new JSONObject(_calloutdata);
            calltype = json.getInt("calltype");
            multicall = json.getInt("multicall");
            // All three keys are required; a missing one aborts the callback, and the ints are
            // passed in the order calltype, isVideo, multicall.
            isVideo = json.getInt("isvideo");
            _callbackInterface.onCallOut(calltype,isVideo, multicall);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCallEnd(String _membercount) {
        if (_callbackListener != null) {
            _callbackListener.onCallEnd(_membercount);
            return;
        }
        try {
            JSONObject json = new JSONObject(_membercount);
            // The count comes from the event payload here, unlike the singleton queries in
            // onWriteCallLog.
            int membercount = json.getInt("membercount");
            _callbackInterface.onCallEnd(membercount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCallAudioDeviceError(String _calldata) {
        if (_callbackListener != null) {
            _callbackListener.onCallAudioDeviceError(_calldata);
            return;
        }
        int calltype = 0;
        try {
            JSONObject json = new JSONObject(_calldata);
            // "calltype" must be an integer, or the callback is skipped.
            calltype = json.getInt("calltype");
            _callbackInterface.onCallAudioDeviceError(calltype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onUserNetworkBad(String _calldata) {
        if (_callbackListener != null) {
            _callbackListener.onUserNetworkBad(_calldata);
            return;
        }
        int calltype = 0;
        try {
            JSONObject json = new JSONObject(_calldata);
            // "calltype" must be an integer, or the callback is skipped, the same as for audio
            // device errors.
            calltype = json.getInt("calltype");
            _callbackInterface.onUserNetworkBad(calltype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onPreCallIn(String _remoteparty) {
        if (_callbackListener != null) {
            return _callbackListener.onPreCallIn(_remoteparty);
        }
        try {
            JSONObject json = new JSONObject(_remoteparty);
            int isVideo = json.getInt("isvideo");
            // The typed callback's boolean is returned as the overall answer.
            return _callbackInterface.onPreCallIn(isVideo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns false when the payload is not JSON or lacks an integer "isvideo".
        return false;
    }
    @Override
    public void onCallAccept(String unknow) {
        if (_callbackListener != null) {
            _callbackListener.onCallAccept(unknow);
            return;
        }
        // The payload string is dropped; the typed callback takes no arguments.
        _callbackInterface.onCallAccept();
    }
    @Override
    public void onInviteAnother(String _datatype) {
        if (_callbackListener != null) {
            _callbackListener.onInviteAnother(_datatype);
            return;
        }
        _callbackInterface.onInviteAnother();
    }
    @Override
    public void onTalkBegin(String _calldata) {
        if (_callbackListener != null) {
            _callbackListener.onTalkBegin(_calldata);
            return;
        }
        _callbackInterface.onTalkBegin();
    }
    @Override
    public void onCallCleanUpDone(String unknow) {
        if (_callbackListener != null) {
            _callbackListener.onCallCleanUpDone(unknow);
            return;
        }
        _callbackInterface.onCallCleanUpDone();
    }
    @Override
    public void onPreStartVoice(String _calldata) {
        if (_callbackListener != null) {
            _callbackListener.onPreStartVoice(_calldata);
            return;
        }
        _callbackInterface.onPreStartVoice();
    }
    @Override
    public void onCallServiceFault(String _unknow) {
        if (_callbackListener != null) {
            _callbackListener.onCallServiceFault(_unknow);
            return;
        }
        _callbackInterface.onCallServiceFault();
    }
    @Override
    public void onRingback(String _calldata) {
        if (_callbackListener != null) {
            _callbackListener.onRingback(_calldata);
            return;
        }
        // Like the other unit events, this reads only the first "memberlist" entry, and falls back
        // to a blank unit.
        CallUnit callUnit = getMemberList(_calldata);
        _callbackInterface.onRingback(callUnit);
    }
    @Override
    public boolean onBackgroundMode(String _unknow) {
        if (_callbackListener != null) {
            return _callbackListener.onBackgroundMode(_unknow);
        }
        // A blank unit is passed when the payload cannot be parsed, so the typed callback still
        // decides the result.
        CallUnit callUnit = getMemberList(_unknow);
        return _callbackInterface.onBackgroundMode(callUnit);
    }
    @Override
    public void onUserInterrupted(String _calldata) {
        if (_callbackListener != null) {
            _callbackListener.onUserInterrupted(_calldata);
            return;
        }
        try {
            JSONObject json = new JSONObject(_calldata);
            int calltype = json.getInt("calltype");
            // Both "calltype" and "multicall" are required; if either is missing, the callback is
            // skipped.
            int multicall = json.getInt("multicall");
            _callbackInterface.onUserInterrupted(calltype, multicall);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onWaitToTalk(String _calldata) {
        if (_callbackListener != null) {
            _callbackListener.onWaitToTalk(_calldata);
            return;
        }
        // The payload string is dropped; the typed callback takes no arguments.
        _callbackInterface.onWaitToTalk();
    }
    /**
     * Setting a non-null listener switches every event to raw forwarding, and setting null returns
     * to the typed CallbackInterface path.
     */
    public static void setDelegate(ICallbackListener callbackListener) {
        _callbackListener = callbackListener;
    }
}
