/*
 * Holds one user's call record (user ID, exit reason, state, begin and end time) as ints and
 * converts it to and from a JSON object with matching keys, so toJson output can be read back by
 * parseJson.
 */
package com.obdefen.manger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CallUnit implements Serializable {
    private static final long serialVersionUID = 1L;
    private int _userID = 0;
    int _exitReason = 0;
    int _state= 0;
    int _begintime= 0;
    int _endtime= 0;
    /**
     * Has no getter or setter and is not read or written by parseJson or toJson; toString is the
     * only method here that uses it.
     */
    int _exitCountDown = 0;

    public int getBegintime() {
        return _begintime;
    }

    public int getEndtime() {
        return _endtime;
    }

    public int getExitReason() {
        return _exitReason;
    }

    public int getState() {
        return _state;
    }

    public int getUserID() {
        return _userID;
    }

    /**
     * Keys are read in order, and getInt throws on a missing or non-integer key; for example, if
     * "state" is missing, _userID and _exitReason are updated but _state, _begintime and _endtime
     * keep their old values.
     */
    public void parseJson(JSONObject json) {
        try {
            this._userID = json.getInt("userid"); //用户ID
            this._exitReason = json.getInt("exitreason");// 退出原因
            this._state = json.getInt("state");// 连麦状态
            this._begintime = json.getInt("begintime");// 开始时刻
            this._endtime = json.getInt("endtime");// 终止时刻
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setBegintime(int begintime) {
        this._begintime = begintime;
    }

    public void setEndtime(int endtime) {
        this._endtime = endtime;
    }

    public void setExitReason(int exitReason) {
        this._exitReason = exitReason;
    }

    public void setState(int state) {
        this._state = state;
    }

    public void setUserID(int userID) {
        this._userID = userID;
    }

    /**
     * Writes the same five keys parseJson reads, leaving out _exitCountDown.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("userid", _userID);
            json.put("begintime", _begintime);
            json.put("endtime", _endtime);
            json.put("exitreason", _exitReason);
            json.put("state", _state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        // Unlike toJson, this also shows _exitCountDown.
        StringBuffer result = new StringBuffer("CallUnit:");
        result.append("_userID=" + _userID);
        result.append(",_exitReason=" + _exitReason);
        result.append(",_state=" + _state);
        result.append(",_begintime=" + _begintime);
        result.append(",_endtime=" + _endtime);
        result.append(",_exitCountDown=" + _exitCountDown);
        return result.toString();
    }

}
