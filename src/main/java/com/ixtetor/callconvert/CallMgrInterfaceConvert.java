/*
 * Turns call-control operations into JSON request strings sent through one PpcpInterface on the
 * "callMgrInterface" channel, and turns the string replies back into Java values. A single shared
 * instance holds the PpcpInterface given to setCallDelegate, which must run first: every method
 * except isCallActive uses it without a null check. Command methods send a JSON object whose
 * "function" key names the operation, while query methods compare the reply with "true" or parse
 * it as an integer. setCallDelegate also registers the callback target on CallbackListener, whose
 * call-log handling calls back into this instance's query methods.
 */
package com.ixtetor.callconvert;

import com.obdefen.manger.CallUnit;
import com.obdefen.manger.PpcpInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallMgrInterfaceConvert implements CallMgrInterface {
    /**
     * Created eagerly when the class loads; with the private constructor, getInstance is the only
     * way to reach it, so all callers share one delegate.
     */
    private static final CallMgrInterfaceConvert _instance = new CallMgrInterfaceConvert();
    public static CallMgrInterfaceConvert getInstance(){
        return _instance;
    }
    private CallMgrInterfaceConvert(){
    }
    /**
     * Null until setCallDelegate runs; any request made before then throws NullPointerException,
     * except isCallActive, which checks for null.
     */
    private PpcpInterface _ppcpInterface;
    @Override
    public void setCallDelegate(PpcpInterface ppcpInterface, CallbackInterface callbackInterface) {
        _ppcpInterface  = ppcpInterface;
        CallbackListener.setDelegate(callbackInterface);
    }
    /**
     * Registers a raw-string ICallbackListener; CallbackListener forwards events to it unchanged
     * whenever it is non-null, in preference to a CallbackInterface.
     */
    public void setCallDelegate(PpcpInterface ppcpInterface, ICallbackListener callbackListener) {
        _ppcpInterface  = ppcpInterface;
        CallbackListener.setDelegate(callbackListener);
    }
    @Override
    public void deleteInstance() {
        _ppcpInterface.Request("callMgrInterface", "{\"function\":\"deleteInstance\"}");
    }
    @Override
    public void callOut(int _type, List<CallUnit> _memberlist, int isVideo) {
        // Each member is serialised with toJson into the "memberlist" array; an empty list sends
        // an empty array.
        JSONArray array = new JSONArray();
        for (int i = 0 ; i < _memberlist.size() ; i++) {
            array.put(_memberlist.get(i).toJson());
        }
        JSONObject request = new JSONObject();
        try {
            request.put("function", "callOut");
            request.put("calltype", _type);
            request.put("isvideo", isVideo);
            request.put("memberlist",array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        _ppcpInterface.Request("callMgrInterface", request.toString());
    }
    @Override
    public void callAnswer() {
        _ppcpInterface.Request("callMgrInterface", "{\"function\":\"callAnswer\"}");
    }
    @Override
    public void callHangUp() {
        _ppcpInterface.Request("callMgrInterface", "{\"function\":\"callHangUp\"}");
    }
    @Override
    public void inviteAnother(List<CallUnit> _memberlist) {
        // Builds the array body by joining entries with commas; two members give "{a},{b}", and an
        // empty list ends up as "[]" in the request.
        String members = "";
        for (int i = 0 ; i < _memberlist.size() ; i++) {
            CallUnit callUnit = _memberlist.get(i);
            if (i != 0) {
                members += ",";
            }
            members += callUnit.toJson();
        }
        // The entries are inserted raw through %s, so each toJson result must already be valid
        // JSON text; the fixed English locale keeps formatting independent of the device locale.
        String json = String.format(new Locale("en"), "{\"function\":\"inviteAnother\",\"memberlist\":[%s]}", members);
        _ppcpInterface.Request("callMgrInterface", json);
    }
    @Override
    public void callCleanUp() {
        _ppcpInterface.Request("callMgrInterface", "{\"function\":\"callCleanUp\"}");
    }
    @Override
    public boolean isCallActive() {
        // Returns false before a delegate is set instead of throwing, unlike every other method
        // here.
        if (_ppcpInterface == null) {
            return  false;
        }
        // Uses an exact, case-sensitive match, so replies such as "TRUE" or "1" count as false.
        return _ppcpInterface.Request("callMgrInterface", "{\"function\":\"isCallActive\"}").equals("true");
    }
    @Override
    public boolean isServiceCall() {
        return _ppcpInterface.Request("callMgrInterface", "{\"function\":\"isServiceCall\"}").equals("true");
    }
    @Override
    public boolean isMultiCall() {
        return _ppcpInterface.Request("callMgrInterface", "{\"function\":\"isMultiCall\"}").equals("true");
    }
    @Override
    public int getCallType() {
        // Stays 0 when the reply is not a decimal integer, e.g. "" or "abc", so a failed parse
        // reads the same as a real type of 0; the other integer getters below follow the same
        // rule.
        int type = 0;
        String callType = _ppcpInterface.Request("callMgrInterface", "{\"function\":\"getCallType\"}");
        try {
            type = Integer.parseInt(callType);
        } catch (NumberFormatException e) {
        }
        return type;
    }
    @Override
    public int getCallDirection() {
        int direction = 0;
        String callType = _ppcpInterface.Request("callMgrInterface", "{\"function\":\"getCallDirection\"}");
        try {
            direction = Integer.parseInt(callType);
        } catch (NumberFormatException e) {
        }
        return direction;
    }
    @Override
    public List<CallUnit> getCallMemberHistoryList() {
        // The reply is expected as {"memberlist":[{...},{...}]}, with each element parsed into a
        // new CallUnit.
        String list = _ppcpInterface.Request("callMgrInterface", "{\"function\":\"getCallMemberHistoryList\"}");
        List<CallUnit> members = new ArrayList<CallUnit>();
        try {
            JSONObject json = new JSONObject(list);
            JSONArray array = (JSONArray) json.get("memberlist");
            for (int i = 0; i < array.length() ; i++) {
                JSONObject memberJson = (JSONObject) array.get(i);
                CallUnit callUnit = new CallUnit();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("memberlist", memberJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // parseJson fills the unit from the member object itself, not from the wrapper
                // built just above.
                callUnit.parseJson(memberJson);
                members.add(callUnit);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return members;
    }
    @Override
    public int getCallDT() {
        int dt = 0;
        String _dt = _ppcpInterface.Request("callMgrInterface", "{\"function\":\"getCallDT\"}");
        try {
            dt = Integer.parseInt(_dt);
        } catch (NumberFormatException e) {
        }
        return dt;
    }
    @Override
    public int getCallDuration() {
        int duration = 0;
        String _duration = _ppcpInterface.Request("callMgrInterface", "{\"function\":\"getCallDuration\"}");
        try {
            duration = Integer.parseInt(_duration);
        } catch (NumberFormatException e) {
        }
        return duration;
    }
    @Override
    public int getCallMemberCount() {
        int count = 0;
        String _count = _ppcpInterface.Request("callMgrInterface", "{\"function\":\"getCallMemberCount\"}");
        try {
            count = Integer.parseInt(_count);
        } catch (NumberFormatException e) {
        }
        return count;
    }
    @Override
    public void speaker(int type) {
        // opType goes in through %d, so the request carries it as a bare JSON number.
        String json = String.format(new Locale("en"), "{\"function\":\"speaker\", \"opType\":%d}", type);
        _ppcpInterface.Request("callMgrInterface", json);
    }
    @Override
    public void selfInterrupted(int _interruptState, int _isPauseMic) {
        // Both flags are written as bare integers, in the order interruptState, isPauseMic.
        String json = String.format(new Locale("en"), "{\"function\":\"selfInterrupted\", " +
                "\"interruptState\":%d, \"isPauseMic\":%d}", _interruptState, _isPauseMic);
        _ppcpInterface.Request("callMgrInterface", json);
    }
    @Override
    public void callInBackground() {
        _ppcpInterface.Request("callMgrInterface", "{\"function\":\"callInBackground\"}");
    }
    @Override
    public void setJoinChannelParam(String _joinLevel, int _recordSourceType, int _playStreamType, String _eq,
                                    char _enableAgc, char _useWebRtcAec, int _ecTailMs) {
        // The keys are sent with their leading underscores, matching the parameter names exactly.
        JSONObject json = new JSONObject();
        try {
            json.put("function", "setJoinChannelParam");
            json.put("_joinLevel", _joinLevel);
            json.put("_recordSourceType", _recordSourceType);
            json.put("_playStreamType", _playStreamType);
            json.put("_eq", _eq);
            json.put("_enableAgc", _enableAgc);
            json.put("_useWebRtcAec", _useWebRtcAec);
            json.put("_ecTailMs", _ecTailMs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        _ppcpInterface.Request("callMgrInterface", json.toString());
    }
}
