/*
 * Holds the chat room lucky draw state as a lazily created singleton. setConfigData takes parsed
 * config, fills the period and item lists, replaces the per-type period map, computes eligibility
 * and picks the current type. It also compares each incoming lottery ID with the one stored in
 * PrefsStore for its type and raises a persisted "new" flag, which isLotteryStarted reads and
 * stopLottery clears. The request methods only forward the current or given type to
 * ChatRoomWebApi.
 */
package app.chatroom.manager;

import api.web.ResultCallback;
import api.web.chatroom.ChatRoomWebApi;

import chatroom.core.model.LuckyDrawPeriodsBean;

import cn.velmeria.common.torvedor.base.model.UserHonor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.analytics.UserHonorCache;

import app.prefs.PrefsStore;

import app.request.ChatRoomRequest;

import config.ConfigManager2;

import logging.Logger2;

/**
 * message: 幸运转盘
 */
public class LuckyDrawManager {

    //两种抽奖的type值
    public static int typeFirst = 0;
    public static int typeSecond = 1;
    private static LuckyDrawManager instance;

    private ArrayList periods;                                //抽奖期数配置
    private ArrayList items;                                //奖励物品配置
    /**
     * Maps a lottery type to its list of periods; setConfigData swaps in the caller's map, and
     * getPeriodsByType adds an empty list for any type it is asked about.
     */
    private Map periodsByType = new ConcurrentHashMap();
    private int currentType;                                //当前type,默认typeFirst
    /**
     * Set only by setConfigData, so it stays false until that runs.
     */
    private boolean luckyDrawEnabled; //是否满足抽奖条件

    private LuckyDrawManager() {
        periods = new ArrayList();
        items = new ArrayList();
        currentType = typeFirst;
    }

    public static synchronized LuckyDrawManager getInstance() {
        if (instance == null) {
            instance = new LuckyDrawManager();
        }
        return instance;
    }

    //==========================数据请求========================

    public void requestCurrentType(ResultCallback callback) {
        // Uses currentType as set by setConfigData or setCurrentType, so before any config arrives
        // it asks for typeFirst.
        ChatRoomWebApi.getLuckyDrawRuleDescription(currentType, callback);
    }

    /**
     * 获取指定type的活动广播记录
     */
    public void requestType(int type, ResultCallback callback) {
        ChatRoomWebApi.getLuckyDrawBroadcastRecords(type, callback);
    }

    //=========================配置数据========================
    public ArrayList getPeriods() {
        if (periods == null) {
            periods = new ArrayList();
        }
        return periods;
    }

    public List getPeriodsByType(int type) {
        // A missing type gets an empty list stored under it, so callers never receive null and
        // later reads return that same list.
        List list = (List) periodsByType.get(type);
        if (list == null) {
            list = new ArrayList<>();
            periodsByType.put(type, list);
        }
        return list;
    }

    public ArrayList getItems() {
        if (items == null) {
            items = new ArrayList();
        }
        return items;
    }

    /**
     * 重新获取抽奖配置数据
     */
    public void reloadConfig() {
        ChatRoomRequest.getRoomLotteryConfig();
    }

    public int getCurrentType() {
        return currentType;
    }

    public Boolean hasPeriodsForType(int type) {
        // Through getPeriodsByType this also inserts an empty entry for a type not yet in the map.
        return !getPeriodsByType(type).isEmpty();
    }

    public boolean isLotteryStarted() {
        // Reads the persisted flag that setConfigData raises when it sees a new lottery ID.
        return PrefsStore.isChatRoomLuckyDrawNew();
    }

    public boolean isEligible() {
        return luckyDrawEnabled;
    }

    public void stopLottery() {
        PrefsStore.setChatRoomLuckyDrawNew(false);
    }

    public void setConfigData(int roomEvent, long onlineTimeMin, long wealth, List periodsList, List itemsList, Map periodsGroupByType, List lotteryCfgDatas) {
        // Eligibility needs roomEvent 1 plus either threshold met; e.g. thresholds of 60 minutes
        // and 500 wealth with a user at 30 minutes and 600 wealth give true, while roomEvent 0
        // always gives false.
        UserHonor ud = UserHonorCache.getCurrentHonor();
        //roomEvent == 1 && (登录时长 >= 配置时长 || 收益 >= 配置收益 || 均未配置)
        luckyDrawEnabled = roomEvent == 1 && (ud.getOnlineMinutes() >= onlineTimeMin || ud.getWealth() >= wealth || (onlineTimeMin == 0 && wealth == 0));
        if (periods == null) {
            periods = new ArrayList();
        }
        periods.clear();
        periods.addAll(periodsList);

        // For each entry of a known type, a positive ID that differs from the stored one is saved
        // and marks the draw as new; e.g. stored 12 and incoming 13 saves 13 and raises the flag,
        // while 0 or 12 changes nothing. Other type values are ignored.
        for (LuckyDrawPeriodsBean periodsBean : (List<LuckyDrawPeriodsBean>) lotteryCfgDatas) {
            if (periodsBean.getLotteryType() == typeFirst) {
                int lotteryId = PrefsStore.getLuckyDrawType1();
                if (periodsBean.getLotteryID() > 0 && periodsBean.getLotteryID() != lotteryId) {
                    PrefsStore.setLuckyDrawType1(periodsBean.getLotteryID());
                    PrefsStore.setChatRoomLuckyDrawNew(true);
                }
            } else if (periodsBean.getLotteryType() == typeSecond) {
                int lotteryId = PrefsStore.getLuckyDrawType2();
                if (periodsBean.getLotteryID() > 0 && periodsBean.getLotteryID() != lotteryId) {
                    PrefsStore.setLuckyDrawType2(periodsBean.getLotteryID());
                    PrefsStore.setChatRoomLuckyDrawNew(true);
                }
            }
        }

        // The caller's map is used directly, so the type selection below sees exactly this
        // grouping.
        this.periodsByType = periodsGroupByType;

        // Takes the preferred type from config and falls back to the other type if it has no
        // periods; the fallback is not rechecked, so with both empty a preferred 0 becomes 1 and
        // stays 1.
        currentType = ConfigManager2.getInt(ConfigManager2.LUCKY_DRAW_TYPE, typeFirst);
        if (!hasPeriodsForType(currentType)) {
            //当前类型没有配置数据时切换到另一类型
            Logger2.info("LuckyDrawManager", "setLuckyDrawCfgData type:" + currentType + " 没有数据!! ");
            currentType = (currentType == typeFirst) ? typeSecond : typeFirst;
        }

        if (items == null) {
            items = new ArrayList();
        }
        items.clear();
        items.addAll(itemsList);

    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    /**
     * True only when both known types have at least one period; like hasPeriodsForType, it leaves
     * empty entries in the map.
     */
    public boolean hasAllPeriods() {
        return hasPeriodsForType(typeFirst) && hasPeriodsForType(typeSecond);
    }

}
