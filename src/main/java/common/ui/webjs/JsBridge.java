/*
 * Exposes methods that JavaScript in a WebView page can call, turning each call into an app
 * action. Most methods log the input and forward it as a numbered message through MessageProxy,
 * sometimes after parsing an id or a JSON object first. A few act directly: they join a room, hand
 * share text to WebShareForwarder, write a web log entry, or open the pet privilege dialog. The
 * invoke method instead records a function name and its arguments in a map supplied by whoever
 * created the bridge, so that map is state shared with the creator.
 */
package common.ui.webjs;

import app.context.AppContext;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import app.support.DiagnosticLogger;

import app.pet.PetManager;

import chatroom.core.model.JoinRoom;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import common.model.WebLogBean;

import app.chatroom.room.RoomEntryManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import app.apiurl.GsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pet.dialog.PetPrivilegesDialog;

import app.analytics.WebShareForwarder;

import logging.Logger2;

/**
 * webview 与 native 交互的方法
 */
public class JsBridge {

    public static final String SUPPORT_FUNC_SHARE = "shareTo";

    /**
     * Keyed by function name and written only by invoke. It may be null, and then invoke drops the
     * call.
     */
    private Map<String, String> mDelayExecFuncCache; // func 的缓存集合
    //h5 上下文
    private Context mContext;
    /**
     * Only the FragmentActivity constructor sets this field, and the Context constructor leaves it
     * null. In the same way, mContext stays null when the activity constructor is used.
     * showPetPrivilege passes this field straight to the dialog.
     */
    private FragmentActivity mActivity;

    public JsBridge(Map<String, String> delayExecCache, Context context) {
        this.mDelayExecFuncCache = delayExecCache;
        this.mContext = context;
    }

    public JsBridge(Map<String, String> delayExecCache, FragmentActivity activity) {
        this.mDelayExecFuncCache = delayExecCache;
        this.mActivity = activity;
    }

    /**
     * 设置分享的数据
     */
    @JavascriptInterface
    public void share(String url) {
        Logger2.log("  func ：share()   ===" + url);
        MessageProxy.sendMessage(40600017, url);
    }

    /**
     * 网页分享，types 为支持的分享类型
     */
    @JavascriptInterface
    public void shareWebpage(String jsonAttribute) {
        // The page sends a JSON object. "types" must be present, because getJSONArray throws when
        // it is missing or is not an array, and the empty catch then drops the whole share. The
        // other keys fall back to empty strings through optString. For example,
        // {"types":[1,3],"title":"Hi","url":"u"} gives types [1,3], title "Hi", url "u", and empty
        // content and icon.
        try {
            JSONObject object = new JSONObject(jsonAttribute);

            JSONArray jsonArray = object.getJSONArray("types");
            int[] shareTypes = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                // getInt throws JSONException for an element that cannot be read as a number, and
                // that also drops the whole share.
                shareTypes[i] = jsonArray.getInt(i);
            }

            String title = object.optString("title");
            String content = object.optString("content");
            // The key is the lower-case "iconurl", not camel case.
            String iconUrl = object.optString("iconurl");
            String shareUrl = object.optString("url");

            // The constructor has no icon parameter, so the icon URL is set on the holder
            // afterwards, before the message is sent.
            final ShareInfo info = new ShareInfo(shareTypes, title, shareUrl, content);
            info.iconUrl = iconUrl;
            MessageProxy.sendMessage(40600004, info);

        } catch (JSONException e) {
            // ignore ...
        }
    }

    @JavascriptInterface
    public void writeWebLog(String weblog) {
        try {
            // A malformed payload, or a parse that yields a null bean, ends in the catch block,
            // which only prints the stack trace. Nothing is logged to DiagnosticLogger in that
            // case.
            WebLogBean bean = GsonUtils.instance.getGson().fromJson(weblog, WebLogBean.class);
            DiagnosticLogger.logWeb(bean.getTag(), bean.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void enableShare(String enable) {
        Logger2.log("  func ：enableShare()   ===" + enable);
        MessageProxy.sendMessage(40600016, enable);
    }

    @JavascriptInterface
    public void showUserProfile(String userId) {
        Logger2.log("  func ：showUserProfile   ===" + userId);
        // An empty or null id sends nothing, and so do a non-numeric id (caught below) and zero.
        // For example, "0" is dropped while "123" sends 123.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            int id = Integer.parseInt(userId);
            if (id != 0) {
                MessageProxy.sendMessage(40600005, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showChatUI(String userId) {
        Logger2.log("  func ：showChatUI   ===" + userId);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            // This follows the same guards as showUserProfile: an empty, non-numeric or zero id
            // sends no message.
            int id = Integer.parseInt(userId);
            if (id != 0) {
                MessageProxy.sendMessage(40600008, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showFriendSelector(int type) {
        Logger2.log("  func ：showUnregisterAccount   ===");
        MessageProxy.sendMessage(40600012, type);
    }

    @JavascriptInterface
    public void sendGroupMsg(String extra) {
        Logger2.log("  func ：sendGroupMsg === " + extra);
        // This method does not parse extra; it only logs the string and passes it unchanged to
        // WebShareForwarder.
        WebShareForwarder.forwardShareToGroup(extra);
    }

    @JavascriptInterface
    public void sendChatMsg(String extra) {
        Logger2.log("  func ：sendChatMsg === " + extra);
        WebShareForwarder.forwardShareToChat(extra);
    }

    @JavascriptInterface
    public void gotoRoom(String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            try {
                int id = Integer.parseInt(roomId);
                // The join request carries the parsed room id, the constant 43, and the current
                // master's id and name. It is started from whatever activity is on top at the
                // time, not from mActivity or mContext. Parse or join failures are caught and
                // printed.
                JoinRoom joinRoom = new JoinRoom(id, 43, MasterManager.getMasterId(), MasterManager.getMasterName());
                RoomEntryManager.checkAndJoinRoom(AppContext.getTopActivity(), joinRoom);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void showUserRoomInfo(String userId) {
        Logger2.log("  func ：showUserRoomInfo   ===" + userId);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            // Unlike showUserProfile and showChatUI, this method still sends the message when the
            // parsed id is zero.
            int id = Integer.parseInt(userId);
            MessageProxy.sendMessage(40600006, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showUnregisterAccount() {
        Logger2.log("  func ：showUnregisterAccount   ===");
        MessageProxy.sendMessage(40600007);
    }

    @JavascriptInterface
    public void invoke(String funcName, String funcArgs) {
        Logger2.log("  func " + funcArgs);
        if (mDelayExecFuncCache != null) {
            // Map.put overwrites, so a second call with the same funcName replaces the earlier
            // arguments instead of queuing them.
            mDelayExecFuncCache.put(funcName, funcArgs);
        }
    }

    /**
     * 透传sessionID
     */
    @JavascriptInterface
    public void getSessionID(int sessionId) {
        Logger2.log("  func ：getSessionID()   ===" + sessionId);
        MessageProxy.sendMessage(40600015, sessionId);
    }

    /**
     * 透传userID
     */
    @JavascriptInterface
    public void getUserID(int userId) {
        Logger2.log("  func ：getUserID()   ===");
        MessageProxy.sendMessage(40600014, userId);
    }

    /**
     * 设置标题
     */
    @JavascriptInterface
    public void setTitle(String title) {
        Logger2.log("  func ：setTitle()   ===" + title);
        MessageProxy.sendMessage(40600018, title);
    }

    /**
     * 设置标题右按钮是否显示
     */
    @JavascriptInterface
    public void setTitleRightVisibility(String showOrHide) {
        Logger2.log("  func ：setTitleRightVisibility()   ===" + showOrHide);
        MessageProxy.sendMessage(40600019, showOrHide);
    }

    /**
     * browser返回动作
     */
    @JavascriptInterface
    public void webPageBack() {
        Logger2.log("  func ：webPageBack");
        MessageProxy.sendMessage(40600020);
    }

    //MARK:---------------------------------------moment func start ---------------------------------------

    @JavascriptInterface
    public void gotoFamily(String familyId) {
        try {
            // Despite the parameter name, the argument is a JSON object whose "familyId" value is
            // read as text. For example, {"familyId":12} and {"familyId":"12"} both send 12. A
            // missing key gives an empty string, and parseInt then throws NumberFormatException,
            // which is caught and logged.
            JSONObject object = new JSONObject(familyId);
            String key = object.optString("familyId");
            int id = Integer.parseInt(key);
            MessageProxy.sendMessage(40600029, id);
        } catch (JSONException | NumberFormatException e) {
            Logger2.log("gotoFamily", e.toString());
        }
    }

    @JavascriptInterface
    public void gotoFamilyRank() {
        MessageProxy.sendMessage(40600031);
    }

    @JavascriptInterface
    public void gotoMoment(int selectedID, String json) {
        try {
            // Only ClassCastException is caught here and in the similar methods below, so any
            // other exception raised while sending reaches the JavaScript caller.
            MessageProxy.sendMessage(40600009, selectedID, json);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void gotoTopic(String json) {
        try {
            MessageProxy.sendMessage(40600010, json);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void newMoment() {
        try {
            MessageProxy.sendMessage(40600011);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showUserDialog(String userId) {
        Logger2.log("  func ：showUserDialog   ===" + userId);
        try {
            // There is no empty check here. A null or empty id makes parseInt throw
            // NumberFormatException, which is caught, so nothing is sent.
            MessageProxy.sendMessage(40600001, Integer.parseInt(userId));
        } catch (ClassCastException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void viewCash() {
        try {
            MessageProxy.sendMessage(40600003);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    //MARK:---------------------------------------moment func end ---------------------------------------

    /**
     * 去主页-房间列表
     */
    @JavascriptInterface
    public void gotoRoomList() {
        MessageProxy.sendMessage(40600024);
    }

    /**
     * 去主页-动态列表
     */
    @JavascriptInterface
    public void gotoMomentList() {
        MessageProxy.sendMessage(40600025);
    }

    /**
     * 去动态-发布语音动态
     */
    @JavascriptInterface
    public void gotoSendMomentVoice() {
        MessageProxy.sendMessage(40600026);
    }

    /**
     * 打开分享
     */
    @JavascriptInterface
    public void showShareView() {
        MessageProxy.sendMessage(40600027);
    }

    /**
     * 跳转指定的url
     */
    @JavascriptInterface
    public void gotoRouterByURL(String url) {
        MessageProxy.sendMessage(40600028, url);
    }

    /**
     * 跳转指定的url  非路由网址
     */
    @JavascriptInterface
    public void gotoWithoutURL(String url) {
        // Unlike gotoRouterByURL, this method skips the message when the URL is null or empty.
        if (!TextUtils.isEmpty(url)) {
            MessageProxy.sendMessage(40600030, url);
        }
    }

    /**
     * 打开签到界面
     */
    @JavascriptInterface
    public void gotoSignIn() {
        MessageProxy.sendMessage(40600023);
    }

    /*=================== 任务中心,赚钱项目接口 ==========================*/

    @JavascriptInterface
    public void showPetPrivilege(int petId) {
        Logger2.log("  func ：showPetPrivilege === " + petId);
        // Ids of zero or below open no dialog.
        if (petId > 0) {
            PetPrivilegesDialog.showDialog(mActivity, petId);
        }
    }

    /**
     * 守护一键答谢
     */
    @JavascriptInterface
    public void petOneKeyThanks(String params) {
        Logger2.log("  func ：petOneKeyThanks   ===" + params);
        // params is passed to PetManager as raw text, without parsing or validation here.
        PetManager.handleOneKeyThanks(params);
    }

    /**
     * 甜心值兑换
     */
    @JavascriptInterface
    public void moneyExchangeGold() {
        // Every money action below uses message code 40600022, and its first extra value is a
        // BrowserActionForMoney constant that tells the actions apart. Here that constant is 1.
        MessageProxy.sendMessage(40600022, BrowserActionForMoney.ACTION_EXCHANGE_GOLD);
    }

    /**
     * 提现
     */
    @JavascriptInterface
    public void withdrawMoney() {
        MessageProxy.sendMessage(40600022, BrowserActionForMoney.ACTION_WITHDRAW);
    }

    /**
     * 邀请好友赚甜心值——分享项目
     */
    @JavascriptInterface
    public void inviteFriendForMoney(String params, int masterId) {
        // The extra values follow the action constant in a fixed order: masterId first, then
        // params.
        MessageProxy.sendMessage(40600022, BrowserActionForMoney.ACTION_INVITE_FRIEND, masterId, params);
    }

    /**
     * 好评赚甜心值
     */
    @JavascriptInterface
    public void likeRoomForMoney() {
        MessageProxy.sendMessage(40600022, BrowserActionForMoney.ACTION_LIKE_ROOM);
    }

    /**
     * 注册赚甜心值——绑定手机 跳到绑定手机界面
     */
    @JavascriptInterface
    public void bindPhoneForMoney() {
        MessageProxy.sendMessage(40600022, BrowserActionForMoney.ACTION_BIND_PHONE);
    }

    /**
     * 接受邀请,跳转绑定手机
     */
    @JavascriptInterface
    public void acceptInviteForMoney(int masterId) {
        // masterId follows the action constant, which is 6 here.
        MessageProxy.sendMessage(40600022, BrowserActionForMoney.ACTION_ACCEPT_INVITE, masterId);
    }

    /**
     * 邀请好友赚甜心值——显示我邀请的名单
     */
    @JavascriptInterface
    public void showMyInviteList(String params) {
        // The invite-list action (3) carries params as its only extra value.
        MessageProxy.sendMessage(40600022, BrowserActionForMoney.ACTION_SHOW_MY_INVITE_LIST, params);
    }

    /**
     * This is a mutable holder that shareWebpage fills and sends as the message payload. The types
     * array is stored as given.
     */
    public static class ShareInfo {
        public String iconUrl; // 分享url的图标 图片地址

        public int[] types; //分享类型

        public String title;

        public String url;

        public String content;

        public ShareInfo(int[] types, String title, String url, String content) {
            this.types = types;
            this.title = title;
            this.url = url;
            this.content = content;
        }
    }

    /**
     * 用于方法选择
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BrowserActionForMoney {
        /**
         * The values run from 1 to 7 with no repeats: exchange 1, withdraw 2, invite list 3,
         * invite friend 4, like room 5, accept invite 6 and bind phone 7. Bind phone and accept
         * invite are declared out of numeric order. Because of SOURCE retention the annotation is
         * discarded after compiling, while these ints remain usable as plain constants.
         */
        int ACTION_EXCHANGE_GOLD = 0x1;
        int ACTION_WITHDRAW = ACTION_EXCHANGE_GOLD + 0x1;
        int ACTION_SHOW_MY_INVITE_LIST = ACTION_EXCHANGE_GOLD + 0x2;
        int ACTION_INVITE_FRIEND = ACTION_EXCHANGE_GOLD + 0x3;
        int ACTION_LIKE_ROOM = ACTION_EXCHANGE_GOLD + 0x4;
        int ACTION_BIND_PHONE = ACTION_EXCHANGE_GOLD + 0x6;
        int ACTION_ACCEPT_INVITE = ACTION_EXCHANGE_GOLD + 0x5;
    }
}
