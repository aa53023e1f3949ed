/*
 * Handles account and registration responses: authentication, login, logout, password and phone
 * binding, verification codes, language, country and creator-plan account data. Most handlers
 * parse fields with org.json, or whole objects with the shared Gson, and pass them with the result
 * code to one LoginEventListener. Authentication also stores the PES address list in PesIpConfig
 * and picks the first address for the callback. A few handlers only end a TransactionManager
 * transaction or post a message through MessageProxy. The org.json handlers print parse errors and
 * skip their callback, while the Gson handlers log the exception through Logger2.
 */
package api.cpp.response.booter;

import pes.ip.PesIpConfig;

import app.context.AppContext;

import booter.pesip.model.PesIPAddress;

import pelnefen.LoginEventListener;
import pelnefen.LoginSessionHandler;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.List;
import java.util.Locale;

import rpc2.AccountRequests;

import org.json.JSONException;
import org.json.JSONObject;

import reward.model.InviteLotteryInfo;

import wallet.model.CreatorPlanAccountInfo;
import wallet.model.SetAccountInfoResult;

import rank2.LinkRewardBean;

import app.apiurl.GsonUtils;

import logging.Logger2;

public class RegisterResponse {

    /**
     * The LoginSessionHandler created when the class loads, which receives every listener call in
     * this class.
     */
    private static final LoginEventListener sILoginResponse = new LoginSessionHandler();

    /**
     * _userID, _pesPort, _pesAddr and _loginAuthKey are required, and any one missing aborts the
     * whole handler. The remaining fields are optional and default to 0, or to "" for
     * _activeAuthKey.
     */
    public static void onAuthAccount(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            int _userID = obj.getInt("_userID");
            int _pesPort = obj.getInt("_pesPort");
            String _pesAddr = obj.getString("_pesAddr");
            String _loginAuthKey = obj.getString("_loginAuthKey");
            int _reason = obj.optInt("_reason");
            int _forbidDur = obj.optInt("_forbidDur");
            int _forbidType = obj.optInt("_forbidType");
            int _regRegion = obj.optInt("_regRegion");
            int _test = obj.optInt("_test");
            String _activeAuthKey = obj.optString("_activeAuthKey","");

            List<PesIPAddress> addressList = PesIpConfig.parseAddressJson(_pesPort, _pesAddr);
            PesIPAddress pesIPAddress;
            // The first parsed address is the one passed to the listener, and the whole list
            // replaces the stored one. When parsing yields nothing, a default-constructed
            // PesIPAddress is passed and the stored list is left alone.
            if (addressList.size() > 0) {
                pesIPAddress = addressList.get(0);
                PesIpConfig.setAddresses(addressList);
            } else {
                pesIPAddress = new PesIPAddress();
            }
            // Runs before the listener call, so the listener already sees the flag set for a zero
            // code.
            if (code == 0) {
                AppContext.setDebug(true);
            }
            // Only _reason 1 takes the sign-up path. A missing _reason reads as 0 and goes to
            // onOrderResult with the same arguments.
            if (_reason == 1) {
                sILoginResponse.onSignUpOrderResult(code, _userID, _loginAuthKey, _activeAuthKey,pesIPAddress.getPesIPAddress(), pesIPAddress.getPesIP(), pesIPAddress.getPesPort(),_forbidType,_forbidDur,_regRegion,_test);
            } else {
                sILoginResponse.onOrderResult(code, _userID, _loginAuthKey, _activeAuthKey,pesIPAddress.getPesIPAddress(), pesIPAddress.getPesIP(), pesIPAddress.getPesPort(),_forbidType,_forbidDur,_regRegion,_test);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onBindPhone(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            int _userID = obj.getInt("_userID");
            String _bindPhone = obj.getString("_bindPhone");
            sILoginResponse.onVerifyCode(code, _userID, _bindPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onCheckAccountID(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            String _account = obj.optString("_account");
            int _accountType = obj.optInt("_accountType");
            // True only when _isSame is exactly 1. An absent field or any other number gives
            // false.
            boolean _isSame = obj.optInt("_isSame") == 1;
            sILoginResponse.onSwitchResult(code, _account, _accountType, _isSame);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Account, type and password are all required. A missing field skips the callback instead of
     * passing a default.
     */
    public static void onCheckPwd(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            String _account = obj.getString("_account");
            int _accountType = obj.getInt("_accountType");
            String _pwd = obj.getString("_pwd");
            sILoginResponse.onFriendResult(code, _account, _accountType, _pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onCheckVerifyCode(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            String _phoneNum = obj.getString("_phoneNum");
            String _verifyCode = obj.getString("_verifyCode");
            int _requestType = obj.getInt("_requestType");
            sILoginResponse.onBindResult(code, _phoneNum, _verifyCode, _requestType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onConfirmBindPhone(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            int _userID = obj.getInt("_userID");
            String _bindPhone = obj.getString("_bindPhone");
            sILoginResponse.onCodeSent(code, _userID, _bindPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onForgetPasswd(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            String _phoneNum = obj.getString("_phoneNum");
            String _verifyCode = obj.getString("_verifyCode");
            String _newPasswd = obj.getString("_newPasswd");
            sILoginResponse.onThirdPartyResult(code, _phoneNum, _verifyCode, _newPasswd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onHasPasswd(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            int _hasPwd = obj.getInt("_hasPwd");
            // This response carries no account fields, so "" and 0 fill the account and
            // account-type positions.
            sILoginResponse.onRegisterResult(code, "", 0, _hasPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Parsed and posted only for code 0. Any exception during Gson parsing or posting is logged
     * with its message, and nothing is sent.
     */
    public static void onLinkInviteRewardNotify(int code, String json) {
        try {
            if (code == 0) {
                LinkRewardBean linkRewardBean = GsonUtils.instance.getGson().fromJson(json, LinkRewardBean.class);
                MessageProxy.sendMessage(48700003, linkRewardBean);
            } else {
                Logger2.log("onLinkInviteRewardNotify", "code:::" + code);
            }
        } catch (Exception e) {
            Logger2.log("onLinkInviteRewardNotify", e.getMessage());
        }
    }

    public static void onLogUserAction(int code, String json) {
        if (code == 0) {
            // Ends the transaction only on success, passing the code, which is 0. Other codes
            // leave it untouched.
            TransactionManager.endTransaction("KEY_UPLOAD_USER_ACTIVE", code);
        }
    }

    public static void onLogin(int code, String json) {
        JSONObject obj;
        try {
            // Runs before the JSON is parsed, so the default locale's tag, for example "en-US", is
            // applied even when the response fails to parse.
            AccountRequests.setLanguage(Locale.getDefault().toLanguageTag());
            obj = new JSONObject(json);
            // Five integers are required. _session, _regRegion, _regCountry and _timeZone fall
            // back to "", 0, "" and 0 when absent.
            int _configState = obj.getInt("_configState");
            int _clientVersionLimit = obj.getInt("_clientVersionLimit");
            int _clientVersionLatest = obj.getInt("_clientVersionLatest");
            int _clientVersionLatestWizard = obj.getInt("_clientVersionLatestWizard");
            int clientAudioModeValue = obj.getInt("_clientAudioModeValue");
            String _session = obj.optString("_session", "");
            int _regRegion = obj.optInt("_regRegion");
            String _regCountry = obj.optString("_regCountry");
            int _timeZone = obj.optInt("_timeZone");
            sILoginResponse.onRoomResult(code, _configState, _clientVersionLimit, _clientVersionLatest, _clientVersionLatestWizard, clientAudioModeValue, _session, _regRegion, _regCountry, _timeZone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onLogout(int code, String json) {
        // Nothing in the JSON is read, and only the code is forwarded.
        sILoginResponse.onStageChanged(code);
    }

    public static void onNotifyInviteLottery(int code, String json) {
        try {
            // A non-zero code is logged and no lottery info reaches the listener.
            if (code == 0) {
                InviteLotteryInfo inviteLotteryInfo = GsonUtils.instance.getGson().fromJson(json, InviteLotteryInfo.class);
                sILoginResponse.onInviteLottery(code, inviteLotteryInfo);
            } else {
                Logger2.log("onLinkInviteRewardNotify", "code:::" + code);
            }
        } catch (Exception e) {
            Logger2.log("onNotifyInviteLottery", e.getMessage());
        }
    }

    public static void onNotifyModifyCountry(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            int _userID = obj.optInt("_userID");
            int _regRegion = obj.optInt("_regRegion");
            String _regCountry = obj.optString("_regCountry");
            // Every field uses opt*, so only malformed JSON stops this call, and the code is not
            // forwarded.
            sILoginResponse.onTagResult(_userID, _regRegion, _regCountry);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onNotifyPing(int code, String json) {
        sILoginResponse.onReset();
    }

    public static void onQueryAccountEx(int code, String json) {
        sILoginResponse.onFinish(code);
    }

    public static void onQueryCreatorPlanAccountInfo(int code, String json) {
        try {
            // Parsed whatever the code, so the listener gets the code and must judge success
            // itself.
            CreatorPlanAccountInfo creatorPlanAccountInfo = GsonUtils.instance.getGson().fromJson(json, CreatorPlanAccountInfo.class);
            sILoginResponse.onCreatorPlan(code, creatorPlanAccountInfo);
        } catch (Exception e) {
            Logger2.log("onQueryCreatorPlanAccountInfo Exception::", e.toString());
        }
    }

    public static void onQueryUserIDByAccount(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            String _account = obj.getString("_account");
            int _accountID = obj.getInt("_accountID");
            int _accountType = obj.getInt("_accountType");
            sILoginResponse.onPhoneResult(code, _account, _accountType, _accountID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onReportLocation(int code, String json) {
        // Always ends the transaction with Boolean.TRUE, whatever the code. onLogUserAction passes
        // the code and only on success.
        TransactionManager.endTransaction("key_uploadLocationInfo", Boolean.TRUE);
    }

    public static void onRequestThirdAccountVerifyCode(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            // Explicit defaults make every field optional, so only unparsable JSON prevents the
            // callback.
            String _account = obj.optString("_account", "");
            int _accountType = obj.optInt("_accountType", 0);
            String _phoneNum = obj.optString("_phoneNum", "");
            sILoginResponse.onShareResult(code, _account, _accountType, _phoneNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void onRequestVerifyCode(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            String _phoneNum = obj.getString("_phoneNum");
            int _requestType = obj.getInt("_requestType");
            String _verifyCode = obj.getString("_verifyCode");
            sILoginResponse.onGroupResult(code, _phoneNum, _requestType, _verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onResetPassword(int code, String json) {
        sILoginResponse.onSessionEvent();
    }


    /**
     * Same behaviour as AppResponse.onSendAction: the listener always runs, with actionType 0 when
     * parsing fails.
     */
    public static void onSendAction(int code, String json) {
        int actionType = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            actionType = jsonObject.optInt("_actionType");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            sILoginResponse.onAvatarUpdate(code, actionType);
        }
    }

    public static void onSetCreatorPlanAccountInfo(int code, String json) {
        try {
            if (code == 0) {
                SetAccountInfoResult creatorPlanAccountInfo = GsonUtils.instance.getGson().fromJson(json, SetAccountInfoResult.class);
                sILoginResponse.onAccountInfoSet(code, creatorPlanAccountInfo);
            } else {
                // A non-zero code delivers null, so onAccountInfoSet must accept a null result.
                sILoginResponse.onAccountInfoSet(code, null);
                Logger2.log("onSetCreatorPlanAccountInfo result::", code + "");
            }
        } catch (Exception e) {
            Logger2.log("onQueryCreatorPlanAccountInfo Exception::", e.toString());
        }
    }

    public static void onSetLanguage(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            // An absent _language is forwarded as "".
            String _language = obj.optString("_language");
            sILoginResponse.onNickname(code, _language);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSetPasswd(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            // _userID is required, so a response without it never reaches onLevelUpdate.
            int _userID = obj.getInt("_userID");
            sILoginResponse.onLevelUpdate(code, _userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onUnreg(int code, String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            // _content is optional and defaults to "", so only malformed JSON skips the callback.
            String _content = obj.optString("_content");
            sILoginResponse.onPasswordChanged(code, _content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
