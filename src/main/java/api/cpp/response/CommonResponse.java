/*
 * Receives general account and settings results as a result code plus JSON text, extracts the
 * fields each one needs with org.json, and forwards them to one ServerEventListener created when
 * the class loads. The handlers share no state besides that listener. Fields read with optInt fall
 * back to 0 when absent, while getInt, getString, getBoolean and getJSONArray throw; the
 * surrounding catch then prints the trace and the callback is skipped. Some payloads carry a
 * nested object encoded as a string, which is parsed a second time. A few notifications ignore
 * their arguments or only log.
 */
package api.cpp.response;

import common.debug.model.RequestInfo;
import common.model.ButtonDescriptor;
import common.model.NewLabelToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.ServerEventHandler;
import app.analytics.ServerEventListener;

import logging.Logger2;

public class CommonResponse {

    /**
     * Assigned only here; every handler reports through this one instance, some after a null check
     * and some without.
     */
    private static ServerEventListener sICommonResponse = new ServerEventHandler();

    /**
     * Builds a ButtonDescriptor from btn_text, action_type and two flags that are true only for
     * exactly 1, so is_visible 2 yields false. A null object, a missing key or any other failure
     * returns null after printing the trace.
     */
    private static ButtonDescriptor jsonToButtonDescriptor(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            boolean isVisible = jsonObject.getInt("is_visible") == 1;
            boolean isClick = jsonObject.getInt("is_click") == 1;
            return new ButtonDescriptor(jsonObject.getString("btn_text"), jsonObject.getInt("action_type"),
                    isVisible, isClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void onAudioRecordError(int reslute, String json) {
    }

    public static void onChangeGender(int reslute, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // An absent _gender is forwarded as 0 rather than rejected.
            int gender = jsonObject.optInt("_gender");
            if (sICommonResponse != null) {
                sICommonResponse.onSpecialResult(reslute, gender);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onCheckSensitiveWord(int reslute, String json) {
        int _taskID;
        // Catches Exception rather than only JSONException, so a failure inside the listener call
        // is also printed and swallowed.
        try {
            JSONObject jsonObject = new JSONObject(json);
            _taskID = jsonObject.optInt("_taskID");
            if (sICommonResponse != null) {
                sICommonResponse.onSensitiveWordChecked(reslute, _taskID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onClearTrack(int reslute, String json) {
        Logger2.log("onClearTrack invoke");
        try {
            JSONObject mJsonObject = new JSONObject(json);
            int peerID = mJsonObject.optInt("_peerID");
            int costType = mJsonObject.optInt("_costType");
            int costValue = mJsonObject.optInt("_costValue");
            // Only the result and peerID are passed on, to onHonorRefreshed.
            sICommonResponse.onHonorRefreshed(reslute, peerID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onFreeCallNumChg(int reslute, String json) {
        try {
            JSONObject mJsonObject = new JSONObject(json);
            // _freeCallNumInfo holds an object encoded as a string, so it is read with getString
            // and parsed again. free_num and max_free_num are both required, and the result code
            // is not forwarded.
            JSONObject freeNumInfoObj = new JSONObject(mJsonObject.getString("_freeCallNumInfo"));
            int freeCallNum = freeNumInfoObj.getInt("free_num");
            int maxFreecallNum = freeNumInfoObj.getInt("max_free_num");
            if (sICommonResponse != null) {
                sICommonResponse.onUserCheckResult(freeCallNum, maxFreecallNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onGetApproachSetting(int reslute, String json) {
        try {
            // The listener is checked before parsing, so without one the JSON is never read.
            if (sICommonResponse != null) {
                int setting = new JSONObject(json).optInt("_setting");
                sICommonResponse.onPrimarySwitchResult(reslute, setting);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onGetGiftWeekRankShow(int reslute, String json) {
        try {
            if (sICommonResponse != null) {
                // The get and set handlers for _isShow both report through
                // onSecondarySwitchResult; an absent value is sent as 0.
                int _isShow = new JSONObject(json).optInt("_isShow");
                sICommonResponse.onSecondarySwitchResult(reslute, _isShow);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onGetMsgSetting(int reslute, String json) {
        try {
            Logger2.log("onSetMsgSetting  ==   reslut=" + reslute + "== json = "
                    + json);
            JSONObject mJsonObject = new JSONObject(json);
            int remindSetting = mJsonObject.optInt("_remindSetting");
            // Reads _remindSetting, 0 when absent, and passes it to onPowerReset without a null
            // check; onSetMsgSetting reads the same field but reports elsewhere.
            sICommonResponse.onPowerReset(reslute, remindSetting);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onNotifyFocusUpd(int reslute, String json) {
        if (sICommonResponse != null) {
            // Both arguments are ignored; the event only triggers onReserved.
            sICommonResponse.onReserved();
        }
    }

    public static void onNotifyFollowerUpd(int reslute, String json) {
        if (sICommonResponse != null) {
            // Both arguments are ignored; the event only triggers onSessionReset.
            sICommonResponse.onSessionReset();
        }
    }

    public static void onNotifyNewLabelToken(int reslute, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // _list is required and each element must be an object. One bad element aborts the
            // batch so nothing is forwarded, while an empty array forwards an empty list; a
            // missing _id or _token becomes 0.
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            List<NewLabelToken> tokens = new ArrayList<>();
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject labelJsonObject = jsonArray.getJSONObject(index);
                final int id = labelJsonObject.optInt("_id");
                final int token = labelJsonObject.optInt("_token");
                tokens.add(new NewLabelToken(id, token));
            }
            sICommonResponse.onLabelTokensReceived(reslute, tokens);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onQueryChangeGender(int reslute, String json) {
        if (sICommonResponse != null) {
            // Only the result code is forwarded; the JSON is not read.
            sICommonResponse.onSpecialNotify(reslute);
        }
    }

    public static void onQueryInteractNotifySetting(int reslute, String json) {
        try {
            Logger2.log("onQueryInteractNotifySetting  ==   reslut=" + reslute + "== json = "
                    + json);
            JSONObject mJsonObject = new JSONObject(json);
            int setting = mJsonObject.optInt("_setting");
            sICommonResponse.onInteractNotifySet(reslute, setting);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onQueryPrivacy(int reslute, String json) {
        try {
            JSONObject object = new JSONObject(json);
            // _privacy is required, but _peerID defaults to 0, so a reply without a peer still
            // reaches onMasterRoleUpdated.
            int mPrivacyVale = object.getInt("_privacy");
            int mPeerID = object.optInt("_peerID");
            Logger2.log("privacy_test onQueryPrivacy mPrivacyVale=" + mPrivacyVale);
            if (sICommonResponse != null) {
                sICommonResponse.onMasterRoleUpdated(reslute, mPrivacyVale, mPeerID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onQueryUserAllPower(int reslute, String json) {
        try {
            final int power = new JSONObject(json).getInt("_power");
            if (sICommonResponse != null) {
                sICommonResponse.onAllPowerQueried(reslute, power);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onQueryUserPowerEx(int reslute, String json) {
        try {
            // These defaults go out unchanged when the result is non-zero: result 5 reports (5, 0,
            // false, 0, 0, 0) without reading the JSON.
            int powerType = 0;
            boolean hasPower = false;
            int id = 0;
            int cost = 0;
            int costValue = 0;
            if (reslute == 0) {
                JSONObject object = new JSONObject(json);
                // _resultInfo is a string parsed a second time; power_type and has_power are
                // required, and the other three default to 0.
                JSONObject resultInfoObject = new JSONObject(object.getString("_resultInfo"));
                powerType = resultInfoObject.getInt("power_type");
                // Any non-zero has_power counts, so 2 gives true, unlike the exactly-1 test in
                // jsonToButtonDescriptor.
                hasPower = resultInfoObject.getInt("has_power") != 0;
                id = resultInfoObject.optInt("id");
                cost = resultInfoObject.optInt("cost");
                costValue = resultInfoObject.optInt("costValue");
            }
            if (sICommonResponse != null) {
                sICommonResponse.onPowerExQueried(reslute,
                        powerType, hasPower, id, cost, costValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onQueryUserPurePower(int reslute, String json) {
        try {
            JSONObject object = new JSONObject(json);
            final int powerType = object.getInt("_powerType");
            // _hasPower must be a JSON boolean or the text true or false; a numeric 1 throws and
            // the listener is not called.
            final boolean hasPower = object.getBoolean("_hasPower");
            if (sICommonResponse != null) {
                sICommonResponse.onUserPurePowerQueried(reslute, powerType, hasPower);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSendPackOverspeed(int reslute, String json) {
        try {
            JSONObject object = new JSONObject(json);
            final List<RequestInfo> infos = new ArrayList<>();
            // Each _list entry must supply _func and _size. The list is filled before _totalSize
            // is read, so a missing total discards all of it.
            JSONArray jsonArray = object.getJSONArray("_list");
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject infoObject = jsonArray.getJSONObject(index);
                RequestInfo info = new RequestInfo();
                info.functionName = infoObject.getString("_func");
                info.count = infoObject.getInt("_size");
                infos.add(info);
            }
            final int totalCount = object.getInt("_totalSize");
            // The result code is not passed on, and the listener is not null-checked.
            sICommonResponse.onPackOverspeed(totalCount, infos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSetApproachSetting(int reslute, String json) {
        try {
            if (sICommonResponse != null) {
                int setting = new JSONObject(json).optInt("_setting");
                // Reports through onTertiarySwitchResult, separate from the onPrimarySwitchResult
                // used by the get variant.
                sICommonResponse.onTertiarySwitchResult(reslute, setting);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSetGiftWeekRankShow(int reslute, String json) {
        try {
            if (sICommonResponse != null) {
                int _isShow = new JSONObject(json).optInt("_isShow");
                sICommonResponse.onSecondarySwitchResult(reslute, _isShow);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSetLoginIP(int reslute, String json) {
        try {
            JSONObject mJsonOBject = new JSONObject(json);
            // _clientIP is required; its text goes to onStatusText.
            String _clientIP = mJsonOBject.getString("_clientIP");
            if (sICommonResponse != null) {
                sICommonResponse.onStatusText(reslute, _clientIP);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSetMsgSetting(int reslute, String json) {
        try {
            Logger2.log("onSetMsgSetting  ==   reslut=" + reslute + "== json = "
                    + json);
            JSONObject mJsonObject = new JSONObject(json);
            int remindSetting = mJsonObject.optInt("_remindSetting");
            // Reports _remindSetting through onPropUpdated, not through onPowerReset as
            // onGetMsgSetting does.
            sICommonResponse.onPropUpdated(reslute, remindSetting);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSetPrivacy(int reslute, String json) {
        try {
            JSONObject object = new JSONObject(json);
            // _privacy is required, and unlike onQueryPrivacy no peer id is read before calling
            // onInteractQueried.
            int mPrivacyVale = object.getInt("_privacy");
            Logger2.log("privacy_test onSetPrivacy mPrivacyVale="
                    + mPrivacyVale);
            if (sICommonResponse != null) {
                sICommonResponse.onInteractQueried(reslute, mPrivacyVale);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onUpdInteractNotifySetting(int reslute, String json) {
        // Only logs the result and the raw JSON; no listener is called.
        Logger2.log("onUpdInteractNotifySetting  ==   reslut=" + reslute + "== json = "
                + json);
    }

}
