/*
 * Carries calls between a game page in a WebView and the native app. JavaScript calls
 * onRecvMessage with a {func, data} JSON envelope, and a switch routes it to a handler that parses
 * data and drives room, match, friend, gift, audio or screen code. Replies and pushes go back
 * through dispatchToJs or dispatchMapToJs, which post callJs to the UI thread to run
 * JSBridge.instance.onNative. One shared instance holds a weak WebView reference and an
 * initReceived flag: bindWebView comes first and clears the flag, the game's initGame sets it, and
 * unbind clears both, after which callJs only logs and drops calls.
 */
package app.game;

import app.context.AppContext;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.support.DiagnosticLogger;

import chatroom.core.model.JoinRoom;
import chatroom.core.model.MemberInfo;
import chatroom.game.model.GameRoomBean;
import chatroom.game.model.GameRoomConfigDetail;
import chatroom.game.model.GameRoomResState;
import chatroom.game.model.GameVibrate;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.Base64;
import cn.velmeria.lmkit.utils.DialogUtil;
import cn.velmeria.pengpeng.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import common.ui.UserDisplayUtils;
import common.widget.dialog.YWAlertDialog;

import friend.FriendHomeUI;

import app.chatroom.room.RoomUIManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomEntryManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;

import app.friend.manager.FriendManager;
import app.events2.ApiUrls;
import app.events2.OnceHolder;
import app.chat.MessageBuilder;
import app.request.ChatRoomRequest;
import app.request.GameRequest;
import app.request.GiftRequests;
import app.prefs.AppCache;
import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import message.sender.MessageSender;
import analytics2.StatisticsReporter;
import toast.ToastUtils;
import kotlin.Unit;

import gift.model.GiftConstants;
import gift.model.SendAllUserModel;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import message.model.CampEnterRoomData;
import message.model.DaoDaoMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shop.BuyCoinActUI;

import renlalia.RenlaliaRankUI;

import chatroom.daodao2.DaoDaoManager;

import logging.Logger2;

/**
 * 游戏房间JS桥接类，负责游戏WebView与Android原生层的双向通信。
 * <p>
 * 处理游戏生命周期、成员管理、语音、媒体播放、用户卡片查询、
 * 礼物系统、货币管理、好友操作、匹配流程等JS交互。
 * </p>
 */
@SuppressWarnings("unused")
public class GameRoomJsBridge {

    /** 单例实例持有类（延迟初始化） */
    private abstract static class SingletonHolder {
        /**
         * Created when SingletonHolder is first touched, which is the first getInstance call; JVM
         * class initialization runs this once even if several threads arrive together.
         */
        private static final GameRoomJsBridge INSTANCE = new GameRoomJsBridge();

        /**
         * 返回单例实例
         *
         * @return GameRoomJsBridge单例
         */
        static GameRoomJsBridge get() {
            return INSTANCE;
        }
    }

    /** 弱引用持有的WebView实例，防止内存泄漏 */
    private WeakReference webViewRef;

    /** 标记游戏初始化消息是否已接收，多线程共享需要保证可见性 */
    private volatile boolean initReceived;

    /**
     * 私有构造函数，防止外部直接实例化
     */
    private GameRoomJsBridge() {
    }

    /**
     * 处理游戏初始化事件
     * <p>
     * 收集当前游戏房间信息并下发到JS层，
     * 包括用户ID、游戏服务器地址、房间ID等参数，然后显示WebView。
     * </p>
     */
    public void handleInitGame() {
        // 标记初始化消息已接收
        initReceived = true;

        // Match bookkeeping runs before the room check below, so a pending match is cleared and
        // latency reported even when there is no current game room.
        GameMatchManager.onInitGameCallback(GameRoomManager.getCurrentGameId());
        GameMatchManager.clearPendingMatch("initGame_received");
        if (GameMatchManager.INSTANCE.hasMatchRequestId()) {
            // The stored match request id is treated as a start time in milliseconds: set 2300 ms
            // ago, the report carries 2300. It is then zeroed so a repeated initGame reports
            // nothing.
            StatisticsReporter.report(4, 0,
                    (int) (System.currentTimeMillis() - GameMatchManager.INSTANCE.getMatchRequestId()));
            GameMatchManager.INSTANCE.setMatchRequestId(0L);
        }

        GameRoomBean gameRoomBean = GameRoomManager.getCurrentRoom();
        // Without a current game room nothing is sent to the game and the WebView is not shown.
        if (gameRoomBean == null) {
            return;
        }

        // 构建游戏初始化参数对象
        Map initGameParams = new HashMap<>();
        initGameParams.put("user_id", MasterManager.getMasterId());
        initGameParams.put("c_type", 1);
        initGameParams.put("session_id", MasterManager.getSessionId());
        initGameParams.put("ver", VersionUtils.getVersionMinor());
        initGameParams.put("region", MasterManager.getMaster().getRegRegion());
        initGameParams.put("lang", Locale.getDefault().toLanguageTag()); // 当前语言标签
        initGameParams.put("channel", gameRoomBean.getChannelID());
        initGameParams.put("game_ip", gameRoomBean.getServerIP());
        initGameParams.put("port", gameRoomBean.getServerPort());
        // room_id and manager_id come from the chat room rather than the game room bean, so
        // ChatRoomManager.getRoom() must return a room here.
        initGameParams.put("room_id", ChatRoomManager.getRoom().getId());
        initGameParams.put("manager_id", ChatRoomManager.getRoom().getManagerID());
        // 服务器类型标记
        int server = ApiUrls.isAlternateEntry() ? 2 : 1;
        initGameParams.put("server", server);
        initGameParams.put("machine", Build.MODEL); // 设备型号

        // 会话ID不写入日志
        Map logParams = new HashMap(initGameParams);
        // Only the log copy loses session_id; the map sent to the game keeps it, and dispatchToJs
        // additionally blanks the onInitGame payload in its own log line.
        logParams.remove("session_id");
        Logger2.log("================game js " + logParams);

        // 将初始化参数分发到JS层
        dispatchMapToJs("onInitGame", initGameParams);
        // 在UI线程显示WebView
        Dispatcher.runOnUiThread(this::showWebView);
    }

    /**
     * 显示WebView
     * <p>
     * 当前存在游戏房间时，同时发布资源状态。
     * </p>
     */
    private void showWebView() {
        // Runs on the UI thread because handleInitGame posts it there; it returns quietly if the
        // WebView was unbound or collected in the meantime.
        if (getWebView() == null) {
            return;
        }

        getWebView().setVisibility(View.VISIBLE);
        GameRoomBean gameRoomBean = GameRoomManager.getCurrentRoom();
        if (gameRoomBean != null) {
            // The resource state is set with setValue, which this UI-thread call permits, and only
            // while a game room exists.
            GameResManager.getResState()
                    .setValue(new OnceHolder(
                            new GameRoomResState(92, 0.0F)));
        }
    }

    /**
     * 处理游戏状态变化事件
     * <p>
     * 更新游戏状态、房间成员列表并处理跨房逻辑。
     * </p>
     *
     * @param data JSON字符串，包含 state、user_list、is_cross_room 等字段
     * @throws JSONException JSON解析异常
     */
    public void handleGameStateChange(String data) throws JSONException {
        // state is required, so a payload without it throws and the whole message ends in
        // onRecvMessage's catch; every other field is optional with a default.
        JSONObject jsonObject = new JSONObject(data);
        int state = jsonObject.getInt("state");

        // 更新游戏加载状态
        GameRoomManager.setLoadStatus(state);

        // 跨房游戏标识：0为不是，1为是
        int crossRoom = 0;
        // crossRoom ends up 1 only when is_cross_room is 1 and state is 1; state 2 with
        // is_cross_room 1 gives 0 and takes the reset branch below.
        if (jsonObject.optInt("is_cross_room", 0) == 1) {
            crossRoom = 1;
        }
        // 仅在游戏开始且是跨房时记录跨房标识
        if (state == 1 && crossRoom == 1) {
            crossRoom = 1;
        } else {
            crossRoom = 0;
        }

        // 跨房会话ID
        long sessionId = jsonObject.optLong("cross_room_session_id", 0);

        // 获取变更前的旧状态
        OnceHolder oldError = (OnceHolder) GameRoomManager.getErrorLiveData().getValue();
        // The previous state is whatever the holder currently has, normally the state posted at
        // the end of an earlier call; before any call it is null.
        Integer oldState = null;
        if (oldError != null) {
            oldState = (Integer) oldError.getValue();
        }

        // 解析用户列表
        Map userInfoMap = parseUserList(jsonObject);

        // 如果有成员列表，通知成员所在房间
        if (!userInfoMap.isEmpty()) {
            // Publishes userId to roomId in user_list order; the level is dropped here and used
            // only by sendRoomMessages.
            Map map = new LinkedHashMap<>();
            Set entries = userInfoMap.entrySet();
            for (Iterator userIterator = entries.iterator();
                 userIterator.hasNext(); ) {
                Map.Entry userEntry = (Map.Entry) userIterator.next();
                if (userEntry.getValue() != null) {
                    RoomUserInfo info = (RoomUserInfo) userEntry.getValue();
                    map.put((Integer) userEntry.getKey(), info.roomId);
                }
            }
            // Posted only for a non-empty user_list; an empty or missing list leaves the previous
            // member map in place unless state 0 replaces it with null below.
            GameRoomManager.getRoomLiveData().postValue(new OnceHolder(map));
        }

        if (state == 0) {
            // 游戏结束：清空成员列表，重置跨房标识
            GameRoomManager.getRoomLiveData().postValue(new OnceHolder(null));
            GameRoomManager.setGameStarted(false);
            GameRoomManager.resetOwnerId();
            DaoDaoManager.clearFailedMessages();
        } else if (crossRoom == 1) {
            // 跨房游戏开始：记录会话ID
            if (GameRoomManager.isOwnerChanged(sessionId)) {
                DaoDaoManager.clearFailedMessages();
            }
            GameRoomManager.setOwnerId(sessionId);
            GameRoomManager.setGameStarted(true);
        } else {
            // 其它情况：重置
            GameRoomManager.setGameStarted(false);
            GameRoomManager.resetOwnerId();
            DaoDaoManager.clearFailedMessages();
        }

        // 跨房游戏刚开始时，发送成员进房消息
        if (state == 1
                && crossRoom == 1
                && (oldState == null
                || oldState.intValue() != 1)) {
            // Join messages go out only on entering a cross-room start: a second state-1 update
            // while the previous state was already 1 sends nothing, while a change from 2 or from
            // no state to 1 sends one message per member.
            sendRoomMessages(userInfoMap);
        }

        // 发布新的游戏状态
        GameRoomManager.getErrorLiveData().postValue(new OnceHolder(Integer.valueOf(state)));
    }

    /**
     * 处理JS调用方法获取游戏展示消息
     * @param data JS传递的数据
     */
    private void handleGetGameShowMsg(String data) {
        // Reply path for pushGameShowMsg's getGameShowMsg request. Nothing is forwarded without a
        // bound WebView, missing fields become 0 or an empty string, and a malformed payload is
        // only printed, not passed to onRecvMessage.
        if (getWebView() == null) {
            return;
        }

        try {
            JSONObject json = new JSONObject(data);
            int uid = json.optInt("id");
            int showId = json.optInt("result");
            int showType = json.optInt("type");
            String contend = json.optString("msg");
            GameShowMsgTransaction.sendMessage(uid, contend, showId, showType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理游戏成员变化事件，发布成员userId与所在房间ID的对应关系
     *
     * @param data JSON数组字符串，元素包含 user_id 和 room_id 字段
     * @throws JSONException JSON解析异常
     */
    public void handleGameMemberChange(String data) throws JSONException {
        // Entries without a positive user_id are skipped and a missing room_id falls back to the
        // current chat room: [{"user_id":5},{"user_id":0,"room_id":3}] in room 100 publishes {5:
        // 100}. A repeated user_id keeps its first position but takes the last room id, and an
        // empty array still publishes an empty map.
        JSONArray array = new JSONArray(data);
        Map map = new LinkedHashMap();
        int defaultRoomId = (int) ChatRoomManager.getRoom()
                .getId();
        for (int i = 0; i < array.length(); ++i) {
            JSONObject member = array.getJSONObject(i);
            int uid = member.optInt("user_id");
            if (uid > 0) {
                int rid = member.optInt("room_id", defaultRoomId);
                map.put(Integer.valueOf(uid), Integer.valueOf(rid));
            }
        }
        GameRoomManager.getRoomLiveData().postValue(new OnceHolder(map));
    }

    /**
     * 处理JS调用方法获取本地存储的数据
     * @param data json字符串数据格式如下：{“key”:"user_guide"}
     */
    private void handleGetLocalStorage(String data) throws JSONException {
        // The cached value is sent back as a raw string under onGetLocalStorage and pairs with
        // setLocalStorage; a payload without key throws and no reply is sent.
        JSONObject jsonObject = new JSONObject(data);
        String key = jsonObject.getString("key");
        String value = AppCache.getConfigByKey(key);
        dispatchToJs("onGetLocalStorage", value);
    }

    /**
     * 发送跨房成员进入消息
     * <p>
     * 为每个成员构建"进房"消息并发送。
     * </p>
     *
     * @param userRoomMap 成员userId -> 成员房间信息（RoomUserInfo）
     */
    private void sendRoomMessages(Map userRoomMap) {
        // Called from handleGameStateChange with the map from parseUserList; a member without info
        // falls back to this room's id and level -1.
        if (userRoomMap == null || userRoomMap.isEmpty()) {
            return;
        }
        // 获取本房间ID作为默认值
        int selfRoomId = (int) ChatRoomManager.getRoom()
                .getId();
        for (Iterator iterator = userRoomMap.entrySet()
                .iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            int userId = (Integer) entry.getKey();
            // 获取成员的房间信息
            RoomUserInfo info = (RoomUserInfo) entry.getValue();
            // 构建跨房进入消息：如果信息为空则使用默认值
            DaoDaoMessage message = MessageBuilder
                    .buildCrossRoomJoinMessage(userId, info != null ? info.roomId : selfRoomId,
                            info != null ? info.level : -1);
            // One broadcast per member, in the map's insertion order, which is the order of
            // user_list.
            MessageSender.Companion.get().broadcastMessage(message);
        }
    }

    /**
     * 处理游戏中调用获取房间中的麦序数据
     * @param data data为空
     */
    private void handleGetRoomSpeakerList(String data) {
        // data is ignored. Builds a JSON array of {seat_id, user_id} from the gift recipient list,
        // skipping entries without a member, so an empty list replies "[]".
        List sendGiftList = RoomManagerHub.getZenlaRioManager().getSendAllUsers();
        List speakerList = new ArrayList<>();
        for (int i = 0; i < sendGiftList.size(); i++) {
            SendAllUserModel model = (SendAllUserModel) sendGiftList.get(i);
            if (model == null || model.getMemberInfo() == null) {
                continue;
            }

            Map map = new HashMap<>();
            map.put("seat_id", model.getSeatId());
            map.put("user_id", model.getMemberInfo().getUserId());
            speakerList.add(map);
        }

        String jsonStr = new Gson().toJson(speakerList);
        dispatchToJs("onGetRoomSpeakerList", jsonStr);
    }

    /**
     * 处理JS调用方法打开游戏排行榜
     * @param data json字符串数据格式如下：{“rank_type”:1,"game_id":1}
     * @throws JSONException JSONException
     */
    public void handleOpenGameRank(String data) throws JSONException {
        // Missing fields default to 0; the top activity is looked up when the runnable runs on the
        // UI thread, not when the message arrives.
        JSONObject jsonObject = new JSONObject(data);
        int rankType = jsonObject.optInt("rank_type");
        int gameId = jsonObject.optInt("game_id");
        Dispatcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RenlaliaRankUI.startActivity(AppContext.getTopActivity(), rankType, gameId);
            }
        });
    }

    /**
     * 处理JS调用方法更新惩罚状态
     * @param data json字符串数据格式如下：{“penalty_state”:1}
     * @throws JSONException JSONException
     */
    public void handlePenaltyState(String data) throws JSONException {
        // penalty_state is passed to setGameMode, while handleGameModeChange passes mode to
        // setGameState; a missing field passes 0 in both.
        JSONObject jsonObject = new JSONObject(data);
        int state = jsonObject.optInt("penalty_state");
        GameRoomManager.setGameMode(state);
    }

    /**
     * 处理JS调用方法更新游戏模式
     * @param data json字符串数据格式如下：{“mode”:1}
     * @throws JSONException JSONException
     */
    public void handleGameModeChange(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        int state = jsonObject.optInt("mode");
        GameRoomManager.setGameState(state);
    }

    /**
     * 处理JS调用查询玩家是否为好友关系
     * @param data json字符串数据格式如下：[{“user_id”:1},{"user_id",2}]
     * @throws JSONException JSONException
     */
    public void handleQueryIsFriend(String data) throws JSONException {
        // Replies one {user_id, is_friend} object per input entry, is_friend being 1 when
        // FriendManager has a record: [{"user_id":7}] with 7 unknown replies
        // [{"user_id":7,"is_friend":0}]. An entry without user_id throws and no reply is sent at
        // all.
        JSONArray jsonArray = new JSONArray(data);
        List list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            int userId = jsonObject.getInt("user_id");
            Map map = new HashMap<>();
            map.put("user_id", userId);
            map.put("is_friend", FriendManager.getFriend(userId) == null ? 0 : 1);
            list.add(map);
        }

        String jsonStr = new Gson().toJson(list);
        dispatchToJs("onQueryIsFriend", jsonStr);
    }

    /**
     * 调用本地接口添加好友
     * @param data json字符串数据格式如下：{“user_id”:1,"game_id":1}
     * @throws JSONException JSONException
     */
    public void handleAddFriend(String data) throws JSONException {
        // The toast appears right after the request is issued, without waiting for its outcome;
        // missing fields are passed as 0.
        JSONObject jsonObject = new JSONObject(data);
        int userId = jsonObject.optInt("user_id");
        int gameId = jsonObject.optInt("game_id");
        FriendManager.requestAddFriend(userId, gameId);
        ToastUtils.showTextDefault("好友申请已经发送啦~");
    }

    /**
     * JS调用本地接口返回匹配
     * @param data json字符串数据格式如下：{“game_id”:1,"channel":1}
     * @throws JSONException JSONException
     */
    public void handleReturnMatching(String data) throws JSONException {
        // channel defaults to 0 and is carried through the asynchronous config lookup into
        // RematchTask; the exit and rematch happen in onMatchConfigReceived.
        JSONObject json = new JSONObject(data);
        int gameId = json.optInt("game_id");
        int channel = json.optInt("channel", 0);
        GameRoomConfigCache.getConfigAsync(gameId,
                detail -> onMatchConfigReceived(gameId, channel, detail));
    }

    /**
     * JS调用本地接口打开充值页面
     * @param data data为空
     */
    private void handleOpenGoldList(String data) {
        // data is ignored. The top activity is checked here and looked up again when the UI-thread
        // task runs.
        if (AppContext.getTopActivity() == null) {
            return;
        }
        Dispatcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BuyCoinActUI.startActivity(AppContext.getTopActivity());
            }
        });
    }

    /**
     * 处理金币不足事件，弹出购买金币提示
     * @param data json字符串数据格式如下：{“coin_cnt":100}
     * @throws JSONException JSONException
     */
    private void handleOpenCoinNotEnough(String data) throws JSONException {
        // coin_cnt above 0 shows a dialog quoting that amount with a buy button; 0, a negative
        // value or a missing field shows the generic lack-of-gold prompt instead.
        JSONObject jsonObject = new JSONObject(data);
        int goldCount = jsonObject.optInt("coin_cnt", 0);
        Dispatcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity captured here is the one the first dialog's buy button opens, while
                // the second dialog looks up the top activity again when its button is clicked.
                FragmentActivity activity = AppContext.getTopActivity();
                if (activity == null) {
                    return;
                }

                if (goldCount > 0) {
                    new YWAlertDialog.Builder().setExitBtnShow2(false)
                            .setTitleRes(R.string.vst_string_lack_of_gold_coins)
                            .setMessageText(AppContext.getFormattedString(
                                    R.string.vst_string_fast_game_common_money_limit, goldCount))
                            .setMessageTextColor(
                                    AppContext.getColorOfTop(R.color.vst_content))
                            .setPositiveButton(
                                    R.string.vst_string_fast_game_mahjong_buy_coins,
                                    (view, which) -> BuyCoinActUI.startActivity(activity))
                            .setNegativeButton(
                                    R.string.vst_string_fast_game_mahjong_exit_pity, null)
                            .create(true
                            )
                            .show(activity,
                                    "openCoinNotEnough");
                } else {
                    DialogUtil.showCustomTextDialog(AppContext.getTopActivity(),
                            AppContext.getString(
                                    R.string.common_prompt),
                            AppContext.getString(
                                    R.string.vst_string_gift_lack_gold_message),
                            AppContext.getString(
                                    R.string.vst_string_common_ok),
                            AppContext.getString(
                                    R.string.common_cancel), (dialog, which) -> {
                                dialog.dismiss();
                                BuyCoinActUI.startActivity(
                                        AppContext.getTopActivity());
                            }, null);
                }
            }
        });
    }

    /**
     * 处理JS调用游戏中发礼物事件
     * @param data json字符串数据格式如下：{“product_id”:1,"peer_id":2,"cnt":1}
     * @throws JSONException JSONException
     */
    private void handleSendGift(String data) throws JSONException {
        // The sender name comes from the master card and the receiver name is resolved from
        // peer_id; missing fields are passed on as 0.
        JSONObject jsonObject = new JSONObject(data);
        String fromUserName = UserCardManager.getMasterCard().getUserName();
        int peerId = jsonObject.optInt("peer_id");
        String peerName = UserCardManager.getUserName(peerId);
        int productId = jsonObject.optInt("product_id");
        int cnt = jsonObject.optInt("cnt");
        GiftRequests.giveSingleGiftWithProductCount(fromUserName, peerId, peerName, productId,
                GiftConstants.GiveModule.GAME_ROOM_FAST_GIVE_GIFT, cnt);
    }

    /**
     * 处理JS调用游戏中播放视频文件
     * @param data json字符串数据格式如下：{“path”:"xxxxx.mp4","tag":1}
     * @throws JSONException JSONException
     */
    private void handlePlayVideo(String data) throws JSONException {
        // path and tag are required. The file path stays empty when there is no game room or when
        // resolveWebMobilePath rejects the path.
        JSONObject jsonObject = new JSONObject(data);
        String path = jsonObject.getString("path");
        int tag = jsonObject.getInt("tag");
        GameRoomBean gameRoomBean = GameRoomManager.getCurrentRoom();
        String filePath = "";
        if (gameRoomBean != null) {
            String dirPath = GameResManager.getGameResourceDir(gameRoomBean.getGameID(),
                    gameRoomBean.getGamePacket());
            filePath = resolveWebMobilePath(dirPath, path);
        }

        // Outside the room activity the tag and path go out as a local message; inside it, the
        // game is told at once through sendPlayEnd that playback ended for this tag.
        if (!RoomUIManager.isRoomActivity()) {
            MessageProxy.sendMessage(
                    40124006, tag, filePath
            );
        } else {
            GameWebViewManager.INSTANCE.sendPlayEnd(1, tag);
        }
    }

    /**
     * 处理JS调用获取当前游戏货币信息
     * @param data data为空
     */
    private void handleGetCurrencyInfo(String data) {
        // data is ignored. Same three balances as pushCurrencyChange, sent as the
        // onGetCurrencyInfo reply and without a WebView check, so callJs drops it when unbound.
        Map currency = new HashMap<>();
        currency.put("coin", MasterManager.getMaster().getGoldCoinCount());
        currency.put("bind_coin", MasterManager.getMaster().getBindCoinCount());
        currency.put("freeze_coin", MasterManager.getMaster().getFreezeChipCount());
        dispatchMapToJs("onGetCurrencyInfo", currency);
    }

    /**
     * 设置音量
     * @param data json字符串数据格式如下：{“channel”:1,"volume":1}
     * @throws JSONException JSONException
     */
    private void handleSetAudioVolume(String data) throws JSONException {
        // Both fields are required and passed through unchanged; a missing one throws and the
        // volume stays as it was.
        JSONObject jsonObject = new JSONObject(data);
        int channel = jsonObject.getInt("channel");
        int volume = jsonObject.getInt("volume");
        GameRequest.setGameAudioVolume(channel, volume);
    }

    /**
     * 处理游戏JS调用本地添加缓存的key-value
     * @param data json字符串数据格式如下：{“key”:"user_guide","value":"xxxxx"}
     * @throws JSONException JSONException
     */
    private void handleSetLocalStorage(String data) throws JSONException {
        // Both key and value are required strings; getLocalStorage with the same key later returns
        // this value.
        JSONObject jsonObject = new JSONObject(data);
        String key = jsonObject.getString("key");
        String value = jsonObject.getString("value");
        AppCache.putConfig(key, value);
    }

    /**
     * 游戏停止播放音乐
     * @param data json字符串数据格式如下：{“channel":1}
     * @throws JSONException JSONException
     */
    private void handleStopAudio(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        int channel = jsonObject.getInt("channel");
        GameRequest.stopGameAudio(channel);
    }

    /**
     * Plays a sound from the game's web-mobile directory on the given channel. channel, loop and
     * path are all required, and playGameAudio is still called with an empty path when there is no
     * game room or the path is rejected.
     */
    private void handlePlayAudio(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        int channel = jsonObject.getInt("channel");
        boolean isLooping = jsonObject.getBoolean("loop");

        String path = jsonObject.getString("path");

        GameRoomBean gameRoomBean = GameRoomManager.getCurrentRoom();
        String filePath = "";
        if (gameRoomBean != null) {
            String baseRes = GameResManager
                    .getGameResourceDir(gameRoomBean.getGameID(), gameRoomBean.getGamePacket());
            filePath = resolveWebMobilePath(baseRes, path);
        }
        GameRequest.playGameAudio(filePath, channel, isLooping);
    }

    /**
     * 拼接游戏资源目录下web-mobile中的文件路径，路径不在该目录内时返回空字符串
     */
    private static String resolveWebMobilePath(String baseDir, String path) {
        // Canonical paths resolve ".", ".." and symbolic links before comparing: baseDir "/res/7"
        // with "sfx/a.mp3" gives "/res/7/web-mobile/sfx/a.mp3", while "../../x", or an empty path
        // that equals the base itself, gives "". An I/O error while resolving also gives "".
        File base = new File(baseDir + "/web-mobile");
        File target = new File(base, path);
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            if (!targetPath.startsWith(basePath + File.separator)) {
                return "";
            }
        } catch (IOException e) {
            return "";
        }
        // The result is built from the inputs rather than the canonical form, so an accepted path
        // such as "a/../b.mp3" is returned with its ".." still in it.
        return baseDir + "/web-mobile/" + path;
    }

    /**
     * 将字符串先做URL编码再做Base64编码
     * @param value string
     * @return 编码结果，失败时返回空字符串
     */
    public String encodeUserCardBase64(String value) {
        // URL-encodes as UTF-8 first, so "a b" becomes "a+b", then Base64-encodes those bytes; any
        // exception yields "", which the game receives as an empty onGetUserCard payload.
        try {
            Charset stdCharset = StandardCharsets.UTF_8;
            String enStr = URLEncoder.encode(value, stdCharset.toString());
            byte[] valueBytes = enStr.getBytes(stdCharset);
            byte[] encodeBytes = Base64.encodeBase64(valueBytes);
            return new String(encodeBytes);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 处理游戏中JS调用获取指定用户的用户卡片数据
     * @param data json字符串数据格式如下：{“user_id”:1}
     * @throws JSONException JSONException
     */
    public void handleGetUserCard(String data) throws JSONException {
        // The lookup answers asynchronously through pushUserCard, which sends Base64 text under
        // onGetUserCard; handleGetUserCardV1 runs the same lookup but replies through
        // pushUserCardV1 with plain JSON.
        JSONObject jsonObject = new JSONObject(data);
        int userId = jsonObject.optInt("user_id");
        UserDisplayUtils.queryUserCardByType(userId,
                (userCard, userHonor) -> pushUserCard(userCard, userHonor), 2);
    }

    /**
     * 处理游戏中JS调用获取指定用户的用户卡片数据（V1）
     * @param data json字符串数据格式如下：{“user_id”:1}
     * @throws JSONException JSONException
     */
    public void handleGetUserCardV1(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        int userId = jsonObject.optInt("user_id");
        UserDisplayUtils.queryUserCardByType(userId,
                (userCard, userHonor) -> pushUserCardV1(userCard, userHonor), 2);
    }

    /**
     * 处理游戏中JS调用获取指定用户的荣誉数据
     * @param data json字符串数据格式如下：{“user_id”:1}
     * @throws JSONException JSONException
     */
    private void handleGetUserHonor(String data) throws JSONException {
        // Only the honor part of the result is used; pushUserHonor sends onGetUserHonor when it
        // arrives and nothing when it is null.
        JSONObject jsonObject = new JSONObject(data);
        int userId = jsonObject.optInt("user_id");
        UserDisplayUtils.queryHonorOnly(userId,
                (userCard, userHonor) -> pushUserHonor(userCard, userHonor), false);
    }

    /**
     * 处理自己加入游戏失败通知
     * @param data json字符串数据格式如下：{“error_code”:1}
     * @throws JSONException JSONException
     */
    private void handleSelfJoinFailed(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        jsonObject.optInt("error_code");
        Logger2.log("GameRoomTag", "onSelfJoinGameFailed");
        //冻结房间id
        int roomId = MasterManager.getMaster().getFreezeRoomId();
        Logger2.log("GameRoomTag", "freezeRoomId:" + roomId);
        // Nothing happens unless the master has a positive frozen room id and is active in a room;
        // then the same exit sequence as in onMatchConfigReceived runs before re-entering.
        if (roomId > 0 && ChatRoomManager.isInRoomActive()) {
            MessageProxy.sendEmptyMessage(40120004);
            MessageProxy.sendEmptyMessage(40120016);
            ChatRoomRequest.exitChatRoomByCode(
                    "收到通知后退出房间，自己加入游戏失败 freezeRoomId=" + roomId);

            // 延迟1秒后进入冻结房间
            Dispatcher.delayRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity is looked up after the one-second delay, and re-entry is
                    // skipped when none is on top.
                    FragmentActivity activity = AppContext.getTopActivity();
                    if (activity == null) {
                        return;
                    }
                    RoomEntryManager.enterRoomDirectly(activity, new JoinRoom(roomId, 0));
                }
            }, 1000L);
        }
    }

    /**
     * 处理游戏中玩家进入游戏，发送阵营进房消息
     * @param data json字符串数据格式如下：{“user_id":1,"camp":"","camp_color":""}
     * @throws JSONException JSONException
     */
    private void handleMemberJoinGame(String data) throws JSONException {
        // Builds a media-type 47 message carrying the player's camp and camp color, with level and
        // game id set to -1, addressed by the room's owner id, and broadcasts it;
        // handleMatchMemberJoinGame builds the same kind of message with level and game id and no
        // camp.
        JSONObject jsonObject = new JSONObject(data);
        int userId = jsonObject.optInt("user_id");
        String camp = jsonObject.optString("camp");                 // 阵营（类型：字符串 可选）
        String campColor = jsonObject.optString("camp_color");   // 阵营颜色（类型：字符串 可选）
        CampEnterRoomData campEnterRoomData =
                new CampEnterRoomData(userId, -1, -1, camp, campColor);
        DaoDaoMessage db = new DaoDaoMessage();
        db.setRoomId(ChatRoomManager.getRoom()
                .getOwnerId());
        db.setMediaType(47);
        db.addData(campEnterRoomData);
        MessageSender.Companion.get().broadcastMessage(db);
    }

    /**
     * 处理游戏内打开其它玩家个人主页事件
     * @param data json字符串数据格式如下：{“user_id":1}
     * @throws JSONException JSONException
     */
    public void handleOpenUserProfile(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        // user_id is required; the profile screen opens on the UI thread using the top activity at
        // that moment.
        int userId = jsonObject.getInt("user_id");
        Dispatcher.runOnUiThread(() -> openFriendHome(userId));
    }

    private void openFriendHome(int userId) {
        // The source name passed along is this class's simple name.
        FriendHomeUI.startActivity(AppContext.getTopActivity(),
                userId,
                0,
                4,
                getClass().getSimpleName());
    }

    /**
     * 游戏内打开分享面板事件
     */
    public void handleOpenShareDialog(String data) {
        // data is ignored; the local message is sent only while a WebView is bound.
        if (getWebView() == null) {
            return;
        }
        MessageProxy.sendMessage(40124008);
    }

    /**
     * 游戏内打开其它玩家房间个人信息卡片事件
     * @param data json字符串数据格式如下：{"user_id":1}
     * @throws JSONException JSONException
     */
    public void handleOpenRoomUserCard(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        // The user menu is shown only if a top activity exists and is still running when the
        // UI-thread task runs.
        int userId = jsonObject.getInt("user_id");
        Dispatcher.runOnUiThread(() -> {
            FragmentActivity activity = AppContext.getTopActivity();
            if (activity == null || !ActivityHelper.isActivityRunning(activity)) {
                return;
            }
            RoomHelper.showUserMenu(activity, userId);
        });
    }

    /**
     * 放弃跑路的回调
     * @param data data为空
     */
    public void handleGaveUpAndRun(String data) {
        // Game-initiated counterpart of notifyGaveUpAndRun: sends the same local message, but only
        // while a WebView is bound.
        if (getWebView() == null) {
            return;
        }
        MessageProxy.sendMessage(40124012);

    }

    /**
     * 清除游戏初始化接收标志
     */
    public void clearInitFlag() {
        // Afterwards pushVoiceCalls stays silent and notifyGaveUpAndRun sends the local message
        // itself until the game sends initGame again.
        initReceived = false;
    }

    /**
     * 处理游戏震动事件
     * @param data 格式：{"data": [{...},{...}]}
     */
    public void handleGameVibrate(String data) {
        try {
            // Each item becomes a GameVibrate with frequency and intensity defaulting to 0; an
            // absent or empty data array still calls GameVibrator.vibrate with an empty list.
            // Parse errors are printed here instead of reaching onRecvMessage.
            JSONObject root = new JSONObject(data);
            JSONArray dataArray = root.optJSONArray("data");
            List list = new ArrayList<>();
            if (dataArray != null && dataArray.length() > 0) {
                for (int i = 0; i < dataArray.length(); ++i) {
                    JSONObject item = dataArray.optJSONObject(i);
                    GameVibrate vibrate = new GameVibrate(
                            item.optLong("frequency", 0L),
                            item.optDouble("intensity", 0.0)
                    );
                    list.add(vibrate);
                }
            }
            GameVibrator.vibrate(list);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 通知游戏分享状态改变
     * @param shareState 分享状态
     */
    public void pushShareStatus(int shareState) {
        // Sends {"state": shareState} under onShareStatusChange, and nothing when no WebView is
        // bound.
        if (getWebView() == null) {
            return;
        }
        Map map = new HashMap<>();
        map.put("state", shareState);
        dispatchMapToJs("onShareStatusChange", map);
    }

    /**
     * 请求游戏展示消息
     * @param id ID
     * @param state 类型
     */
    public void pushGameShowMsg(int id, int state) {
        // Asks the game for a show message; the game answers with onGetGameShowMsg, handled by
        // handleGetGameShowMsg. There is no WebView check here, so callJs drops the request when
        // unbound.
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("type", state);
        dispatchMapToJs("getGameShowMsg", map);
    }

    /**
     * 通知游戏正在说话的麦上成员
     * @param mask 麦位掩码，第n位对应第n号麦位
     */
    public void pushVoiceCalls(int mask) {
        // Nothing is pushed before the game has sent initGame or while the WebView is gone.
        if (!initReceived) {
            return;
        }

        if (getWebView() == null) {
            return;
        }

        // A zero mask means nobody is speaking and sends nothing, so the game never receives an
        // empty list from here.
        if (mask == 0) {
            return;
        }

        JSONArray callList = new JSONArray();
        Set members =
                RoomManagerHub.getZenlaRioManager()
                .getSeatMemberMap()
                .entrySet();
        for (Iterator iterator = members.iterator();
             iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            int seatId = (Integer) entry.getKey();
            // Seat numbers start at 1, so seat n maps to bit n-1: mask 5 (binary 101) selects
            // seats 1 and 3, and their user ids go out as a JSON array such as [11,33].
            int code = seatId - 1;
            int temp = 1 << code;
            if ((temp & mask) != 0) {
                MemberInfo memberInfo = (MemberInfo) entry.getValue();
                callList.put(memberInfo.getUserId());
            }
        }

        // onVoiceCalls is the one function dispatchToJs does not log.
        dispatchToJs("onVoiceCalls", callList.toString());
    }

    /**
     * 成员所在房间ID及等级
     */
    private static final class RoomUserInfo {
        /**
         * roomId falls back to the current chat room and level to -1 when user_list omits them;
         * see parseUserList.
         */
        final int roomId;
        final int level;

        RoomUserInfo(int roomId, int level) {
            this.roomId = roomId;
            this.level = level;
        }
    }

    /**
     * Returns Unit-typed null for the Kotlin callback of getConfigAsync. A null config ends the
     * return to matching; otherwise the package info is saved, and only if the user is still
     * active in a room is the room exited and a RematchTask with the original channel scheduled
     * one second later. Outside a room nothing beyond saving happens.
     */
    private Unit onMatchConfigReceived(int gameId, int channel, GameRoomConfigDetail detailBean) {
        if (detailBean == null) {
            return null;
        }

        // 获取该游戏配置回调后，如果还在房间则需要走退出
        // 保存游戏包信息
        GameMatchManager.saveGameInfo(detailBean.getGameId(), detailBean.getGameNewPacket(),
                detailBean.getGameNewMd5());

        if (ChatRoomManager.isInRoomActive()) {
            //走退房流程
            MessageProxy.sendEmptyMessage(40120004);
            MessageProxy.sendEmptyMessage(40120016);
            ChatRoomRequest.exitChatRoomByCode(
                    "收到返回匹配后退出房间 gameId=" + gameId);

            // 延迟一秒后重新匹配
            Dispatcher.delayRunOnUiThread(new RematchTask(this, channel)
                    , 1000L);
        }
        return null;
    }

    /**
     * 向游戏分发数据字符串
     * <p>
     * 在UI线程中调用JS的"onNative"分发器。
     * </p>
     *
     * @param func 函数标识字符串
     * @param data 要传递的数据字符串
     */
    public void dispatchToJs(final String func, final String data) {
        // Callable from any thread: the JS call is posted to the UI thread, where WebView calls
        // must run, while the log line below is written at once on the calling thread and can come
        // before the call itself.
        Dispatcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callJs(func, data);
            }
        });

        if (!func.equals("onVoiceCalls")) {
            // 初始化参数含会话ID，不写入日志
            DiagnosticLogger.logCocos("func:" + func + "  data:" + ("onInitGame".equals(func) ? "" : data));
        }
    }

    /**
     * 向游戏分发Map数据
     * <p>
     * 将Map序列化为JSON字符串后调用 {@link #dispatchToJs(String, String)}
     * </p>
     *
     * @param func 函数标识字符串
     * @param data 要传递的Map数据
     */
    public void dispatchMapToJs(String func, Map data) {
        // Serialized with org.json's JSONObject; for a HashMap input the key order in the text
        // follows no fixed order.
        JSONObject jsonObject = new JSONObject(data);
        dispatchToJs(func, jsonObject.toString());
    }

    private void callJs(String func, String data) {
        // Runs on the UI thread via dispatchToJs. Each attempt, delivered or dropped, is recorded
        // by logNativeToH5Message together with the current initReceived flag.
        if (getWebView() == null) {
            Logger2.log("GameRoomTag", "webview is not load func=" + func);
            GameMatchManager.INSTANCE.logNativeToH5Message(func, false, initReceived);
            return;
        }

        GameMatchManager.INSTANCE.logNativeToH5Message(func, true, initReceived);

        // 构建JS调用字符串：JSBridge.instance.onNative("func", "data")，参数按字符串字面量转义
        String javascript = "JSBridge.instance.onNative(" + JSONObject.quote(func) + ", "
                + JSONObject.quote(data) + ");";

        // For example func onVoiceCalls with data [1,2] becomes
        // JSBridge.instance.onNative("onVoiceCalls", "[1,2]"), so the game always receives data as
        // a string to parse itself; the JS return value is ignored.
        getWebView().evaluateJavascript(javascript , new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {

            }
        });
    }

    /**
     * 通知游戏放弃跑路；游戏未初始化或WebView不存在时直接发送本地消息
     */
    public void notifyGaveUpAndRun() {
        // Otherwise sends the same local message that handleGaveUpAndRun sends when the game
        // reports onGaveUpAndRun.
        if (initReceived && getWebView() != null) {
            dispatchToJs("onGaveUpAndRun", "");
            return;
        }

        MessageProxy.sendMessage(40124012);
    }

    /**
     * 打印游戏日志
     *
     * @param message 日志内容
     */
    @JavascriptInterface
    public void onPrintLog(String message) {
        // Called by JavaScript on a WebView background thread; the text goes straight to the game
        // log.
        DiagnosticLogger.logCocos(message);
    }

    /**
     * 处理游戏发来的JS方法调用请求，根据func路由到对应的处理方法
     *
     * @param message JSON字符串，格式为 {"func": "...", "data": "..."}
     */
    @JavascriptInterface
    public void onRecvMessage(String message) {
        // Invoked by JavaScript on a WebView background thread rather than the main thread, which
        // is why handlers that touch screens post to Dispatcher.runOnUiThread. Both func and data
        // are required; data is itself JSON text that each handler parses again. Any exception
        // from parsing or a handler is logged and recorded to Crashlytics instead of propagating
        // back into the bridge.
        try {
            // 解析JS调用字符串：{"func": "...", "data": "..."}
            JSONObject jsonObject = new JSONObject(message);
            String func = jsonObject.getString("func");
            String data = jsonObject.getString("data");

            // 根据func字段分发到不同的处理方法
            switch (func) {
                case "initGame"://初始化游戏
                    handleInitGame();
                    break;

                case "getUserCard"://请求用户信息卡片
                    handleGetUserCard(data);
                    break;

                case "onGameStateChange"://游戏状态改变
                    handleGameStateChange(data);
                    break;

                case "onGameMemberChange":
                    handleGameMemberChange(data);
                    break;

                case "openUserProfile":
                    handleOpenUserProfile(data);
                    break;

                case "playAudio": // 播放音效
                    handlePlayAudio(data);
                    break;

                case "getLocalStorage":
                    handleGetLocalStorage(data);
                    break;

                case "stopAudio":
                    handleStopAudio(data);
                    break;

                case "setAudioVolume":
                    handleSetAudioVolume(data);
                    break;

                case "setLocalStorage":
                    handleSetLocalStorage(data);
                    break;

                case "openRoomUserCard":
                    handleOpenRoomUserCard(data);
                    break;

                case "onMemberJoinGame":
                    handleMemberJoinGame(data);
                    break;

                case "playGameRoomVideo":
                    handlePlayVideo(data);
                    break;

                case "getCurrencyInfo":
                    handleGetCurrencyInfo(data);
                    break;

                case "getRoomSpeakerList":
                    handleGetRoomSpeakerList(data);
                    break;

                case "openGoldList":
                    handleOpenGoldList(data);
                    break;

                case "sendGameGift":
                    handleSendGift(data);
                    break;

                case "openCoinNotEnough":
                    handleOpenCoinNotEnough(data);
                    break;

                case "queryIsFriend":
                    handleQueryIsFriend(data);
                    break;

                case "addFriend":
                    handleAddFriend(data);
                    break;

                case "returnMatching":
                    handleReturnMatching(data);
                    break;

                case "openGameRank":
                    handleOpenGameRank(data);
                    break;

                case "onGameModeChange":
                    handleGameModeChange(data);
                    break;

                case "onCheckMatchGameStart":
                    handleCheckMatchGameStart(data);
                    break;

                case "onMatchMemberJoinGame":
                    handleMatchMemberJoinGame(data);
                    break;

                case "onPenaltyState":
                    handlePenaltyState(data);
                    break;

                case "getUserCardV1":
                    handleGetUserCardV1(data);
                    break;

                case "openShareDialog":
                    handleOpenShareDialog(data);
                    break;

                case "onGameVibrate":
                    handleGameVibrate(data);
                    break;

                case "onGaveUpAndRun":
                    handleGaveUpAndRun(data);
                    break;

                case "onGetGameShowMsg":
                    handleGetGameShowMsg(data);
                    break;

                case "onGameJoinChannel":
                    handleGameJoinChannel(data);
                    break;

                case "getUserHonor":
                    handleGetUserHonor(data);
                    break;

                case "onSelfJoinGameFailed":
                    handleSelfJoinFailed(data);
                    break;

                // Unknown func values run no handler but are still logged below.
                default:
                    break;
            }

            // The message is logged only after its handler returned without throwing, and
            // playAudio messages are never logged.
            if (!TextUtils.isEmpty(func) && !"playAudio".equals(func)) {
                Logger2.log("GameRoomTag", message);
                DiagnosticLogger.logCocos(message);
            }
        } catch (Exception ex) {
            // 捕获并上报JS处理过程中的异常
            Logger2.exception(ex, "GameRoomTag", true);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * 通知游戏货币变化
     */
    public void pushCurrencyChange() {
        // Called by native code when balances change; same fields as the getCurrencyInfo reply,
        // but under onCurrencyChange and only while a WebView is bound.
        if (getWebView() == null) {
            return;
        }

        Map map = new HashMap<>();
        map.put("coin", MasterManager.getMaster().getGoldCoinCount());
        map.put("bind_coin", MasterManager.getMaster().getBindCoinCount());
        map.put("freeze_coin", MasterManager.getMaster().getFreezeChipCount());
        dispatchMapToJs("onCurrencyChange", map);
    }

    /**
     * 匹配成员加入游戏时发送进房消息
     * @param data {"user_id": 123, "level": 79, "game_id": 82}
     */
    public void handleMatchMemberJoinGame(String data) throws JSONException {
        // Missing fields default to 0; the message is addressed by the room owner's id like
        // handleMemberJoinGame's, with an empty camp and white camp color.
        JSONObject json = new JSONObject(data);
        int userId = json.optInt("user_id");
        int level = json.optInt("level");
        int gameId = json.optInt("game_id");

        CampEnterRoomData campData = new CampEnterRoomData(userId, level, gameId, "", "#FFFFFF");

        DaoDaoMessage message = new DaoDaoMessage();
        message.setRoomId(ChatRoomManager.getRoom()
                .getOwnerId());
        message.setMediaType(47);
        message.addData(campData);
        MessageSender.Companion.get().broadcastMessage(message);
    }

    /**
     * 处理匹配游戏开始检查结果
     * @param data {"reason": xxx}
     */
    public void handleCheckMatchGameStart(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        int reason = json.optInt("reason");
        // Only reason 0 shows the toast, and the local message carries 1 only for reason 2, so
        // reason 1 sends 0 without a toast.
        if (reason == 0) {
            ToastUtils.showTextDefault(AppContext.getString(
                    R.string.vst_string_game_match_other_join_failed));
        }

        MessageProxy.sendMessage(40125002,
                reason == 2 ? 1 : 0);
    }

    /**
     * 将用户卡片数据编码后通知游戏
     */
    private void pushUserCard(UserCard userCard, UserHonor userHonor) {
        // A null card sends nothing, so the game gets no reply when the lookup fails; the plain
        // JSON is logged before it is URL-encoded and Base64-encoded for onGetUserCard.
        if (userCard != null) {
            Map map = new HashMap<>();
            map.put("user_id", userCard.getUserId());
            map.put("name", userCard.getUserName());
            map.put("gender", userCard.getGenderType());
            map.put("avatar", userCard.getAvatarFileName());
            map.put("birthday", userCard.getBirthday());

            JSONObject jsonObject = new JSONObject(map);
            String value = jsonObject.toString();
            DiagnosticLogger.logCocos("func: getUserCard  data:" + value);
            String b64 = encodeUserCardBase64(value);
            dispatchToJs("onGetUserCard", b64);
        }
    }

    /**
     * 调用JS的onGetUserCardV1传入用户卡片数据
     */
    private void evalUserCardV1(String data) {
        // Unlike callJs, data is inserted unquoted, so the game receives the JSON as an object
        // literal, e.g. JSBridge.instance.onGetUserCardV1({"user_id":1,...}); this path also skips
        // logNativeToH5Message. It must run on the UI thread, which pushUserCardV1 arranges.
        if (getWebView() == null) {
            Logger2.log("GameRoomTag", "webview is not load");
            return;
        }

        // 构建JS调用字符串：JSBridge.instance.onGetUserCardV1(data)
        String javascript ="JSBridge.instance.onGetUserCardV1(" + data + ");";

        getWebView().evaluateJavascript(javascript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {

            }
        });

        DiagnosticLogger.logCocos("func: onGetUserCardV1  data:" + data);
    }

    /**
     * 在UI线程将用户卡片数据通知游戏（V1）
     * @param cd UserCard
     * @param et UserHonor
     */
    private void pushUserCardV1(UserCard cd, UserHonor et) {
        if (cd != null) {
            Map map = new HashMap<>();
            map.put("user_id", cd.getUserId());
            map.put("gender", cd.getGenderType());
            map.put("name", cd.getUserName());
            map.put("avatar", cd.getAvatarFileName());
            map.put("birthday", cd.getBirthday());

            // The map is serialized before posting, so only the finished string is handed to the
            // UI-thread task.
            final String data = new Gson().toJson(map);
            Dispatcher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    evalUserCardV1(data);
                }
            });
        }
    }

    /**
     * 将用户荣誉数据通知游戏
     * @param et UserHonor
     */
    private void pushUserHonor(UserCard cd, UserHonor et) {
        // user_id is taken from the honor rather than the card, and a null honor sends nothing.
        if (et != null) {
            Map map = new HashMap<>();
            map.put("user_id", et.getUserId());
            map.put("wealth", et.getWealth());
            map.put("online", et.getOnlineMinutes());
            map.put("noble", et.getNoble());
            dispatchMapToJs("onGetUserHonor", map);
        }
    }

    /**
     * 解析user_list，得到成员userId -> 所在房间及等级
     * @param root 游戏状态JSON
     * @return 成员信息，按列表顺序
     */
    private Map parseUserList(JSONObject root) {
        // Never returns null: a null root or a missing or empty user_list gives an empty map.
        // Items that are not objects or lack a positive user_id are skipped; {"user_id":9} in room
        // 100 gives 9 mapped to room 100 and level -1.
        Map map = new LinkedHashMap();
        if (root == null) {
            return map;
        }

        JSONArray arr = root.optJSONArray("user_list");
        if (arr == null || arr.length() == 0) {
            return map;
        }

        int defaultRoomId = (int) ChatRoomManager.getRoom()
                .getId();

        for (int i = 0; i < arr.length(); ++i) {
            JSONObject item = arr.optJSONObject(i);
            if (item == null) {
                continue;
            }

            int uid = item.optInt("user_id");
            if (uid <= 0) {
                continue;
            }

            int rid = item.optInt("room_id", defaultRoomId);
            int lv = item.optInt("level", -1);

            // A repeated user_id replaces the earlier info but keeps its first position in the
            // map.
            map.put(uid, new RoomUserInfo(rid, lv));
        }
        return map;
    }

    /**
     * Forwards game_id, 0 when missing, as a local message; a parse error is dropped here, so it
     * is neither logged nor reported like errors caught in onRecvMessage.
     */
    private void handleGameJoinChannel(String data){
        try {
            JSONObject json = new JSONObject(data);
            int gameId = json.optInt("game_id", 0);
            MessageProxy.sendMessage(40125004, gameId);
        } catch (Exception exception) {
            // 忽略解析异常
        }
    }

    /**
     * True from the game's initGame until the next bindWebView, unbind or clearInitFlag.
     */
    public boolean isInitReceived() {
        return initReceived;
    }

    /**
     * 获取绑定的WebView实例
     *
     * @return WebView实例（可能为null，如WebView已被GC回收）
     */
    private WebView getWebView() {
        // Null both before bindWebView and after the WebView has been garbage-collected, so every
        // caller has to check the result.
        if (webViewRef != null) {
            return (WebView) webViewRef.get();
        }
        return null;
    }

    /**
     * 解绑WebView引用
     * <p>
     * 同时重置初始化标记和加载状态。
     * </p>
     */
    public void unbind() {
        // With the reference gone every push and callJs becomes a no-op until the next
        // bindWebView, and the load status set by onGameStateChange is reset to null.
        webViewRef = null;
        initReceived = false;
        GameRoomManager.setLoadStatus(null);
    }

    /**
     * 绑定WebView引用，并重置初始化标记
     *
     * @param webView 要绑定的WebView实例
     */
    public void bindWebView(WebView webView) {
        // Only a weak reference is kept, so whoever owns the WebView must hold it strongly; a
        // fresh bind keeps pushVoiceCalls silent until the new page sends initGame.
        webViewRef = new WeakReference(webView);
        // 重置初始化标记
        initReceived = false;
    }

    /**
     * 获取GameRoomJsBridge单例实例
     *
     * @return GameRoomJsBridge单例
     */
    public static GameRoomJsBridge getInstance() {
        return SingletonHolder.get();
    }

}
