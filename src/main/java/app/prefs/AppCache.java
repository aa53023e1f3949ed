/*
 * Wraps the common settings store from SettingsStores behind typed static getters and setters, one
 * pair per key constant. Each call fetches the store afresh through getStore. It then reads with a
 * fixed default through DStore.getSync, or writes through DStore.putAsync or putSync. Most string
 * values default to an empty string, and a few keys are built per shop or per app id by appending
 * that id. putConfig and getConfigByKey open the same store to caller-chosen keys. Timestamps mix
 * units: join-room times are milliseconds, while shop and gift-tab times are whole seconds.
 */
package app.prefs;

import androidx.datastore.core.DataStore;

import app.context.AppContext;

import cn.velmeria.datastore.DStore;

/**
 * app缓存配置
 *
 */
public abstract class AppCache {
    public static final String KEY_ALARM_TEST_TYPE = "alarm_test_type";
    public static final String KEY_ALARM_TEST_HOLD_OK = "alarm_test_hold_ok";
    public static final String KEY_ENABLE_HTTPS = "enable_https";
    public static final String KEY_LAST_GK_IP = "last_gk_ip";
    public static final String KEY_JOIN_ROOM_TIME = "cache_join_room_time";
    public static final String KEY_JOIN_ROOM_TIME_DIFF = "cache_join_room_time_diff";
    public static final String KEY_JOIN_ROOM_LAST_TIME = "cache_last_join_room_time";
    public static final String KEY_WEB_CONFIG = "cache_web_config";

    public static final String KEY_ROOM_INVITE_EX = "KEY_ROOM_INVITE_EX";
    public static final String KEY_PES_IP = "cache_pes_IP_config";
    private static final String KEY_HTTPDNS_HOST = "cache_http_dns_host_config";
    private static final String KEY_BEAUTY_CONFIG = "BEAUTY_CONFIG_CACHE";
    /**
     * Prefix, not a whole key: getShopRecordTime and initShopRecordTime append the shop id, so
     * shop 7 uses "gift_shop_record_time_7" and each shop gets its own entry.
     */
    private static final String KEY_SHOP_RECORD_TIME = "gift_shop_record_time_";
    /**
     * Also a prefix, completed by the shop id in setShopMaxTimestamp in the same way as the
     * record-time key.
     */
    private static final String KEY_SHOP_MAX_TIMESTAMP = "gift_shop_max_timestamp_";
    private static final String KEY_INTIMATE_FRIEND_CONFIG = "INTIMATE_FRIEND_CONFIG_CACHE";
    public static final String KEY_CP_RING_CONFIG = "KEY_CP_RING_CACHE";
    private static final String KEY_INTIMATE_LIMIT_CONFIG = "INTIMATE_LIMIT_CONFIG_CACHE";
    private static final String KEY_SHOW_PROVOKE_DIALOG = "SHOW_PROVOKE_DIALOG";
    private static final String KEY_SHOW_PROVOKE_FIRST_DIALOG = "SHOW_PROVOKE_FIRST_DIALOG";
    private static final String KEY_RANDOM_MATCH_GUIDE = "RANDOM_MATCH_GUIDE";
    private static final String KEY_LOTTERY_DRAW_RULE_DESC = "lottery_draw_rule_desc";
    /**
     * Fallback returned by getMcsServerIpPort while nothing has been stored under
     * KEY_MCS_SERVER_IP.
     */
    private static final String MCS_SERVER_IP_DEFAULT = "203.0.113.10:38600";
    private static final String KEY_MCS_SERVER_IP = "MCS_SERVER_IP_PORT_CACHE";

    private static final String KEY_WEAPON_CONFIG = "weapon_CONFIG_CACHE";
    private static final String KEY_MONSTER_CONFIG = "Monster_CONFIG_CACHE";

    // CurrencyTitle
    private static final String KEY_CURRENCY_TITLE = "CURRENCY_TITLE_CACHE";
    private static final String KEY_ZALVONOR_CONFIG = "KEY_ZALVONOR_CONFIG_CACHE";
    //cp房小房通
    public static final String KEY_RED_CP_HOUSE_DYNAMIC = "RED_CP_HOUSE_DYNAMIC";
    public static final String KEY_CP_HOUSE_DYNAMIC_FIRST = "CP_HOUSE_DYNAMIC_FIRST";
    //礼物tab红点
    private static final String SEND_GIFT_TAB_RED_DOT = "SEND_GIFT_TAB_RED_DOT";
    /**
     * Prefix joined to an app id with an underscore by the gift-tab local-time accessors, so app 3
     * uses "SendGiftTabLocalTime_3".
     */
    private static final String SendGiftTabLocalTime = "SendGiftTabLocalTime";
    public static final String COMMON_RESOURCE_CONFIG = "COMMON_RESOURCE_CONFIG_CACHE";
    public static final String KEY_LOCAL_AUDIO_MODE = "local_audio_mode";


    /**
     * Looks the common settings store up from the application object on every call instead of
     * holding it in a field. Every accessor in this class goes through here, so a change of store
     * affects all keys at once.
     */
    private static DataStore getStore() {
        return SettingsStores.getCommonSettingStore(AppContext.getApplication());
    }

    /**
     * 是否启用https
     */
    public static boolean isEnableHttps() {
        // Defaults to true, so HTTPS stays on until setEnableHttps(false) has been stored.
        return DStore.getSync(getStore(), KEY_ENABLE_HTTPS, true);
    }

    public static void setEnableHttps(boolean enable) {
        // Passes EmptyContinuation.INSTANCE rather than a ResultCallback, so the caller gets no
        // success or error hook for the write. Most setters in this class follow the same pattern.
        DStore.putAsync(getStore(), KEY_ENABLE_HTTPS, enable, EmptyContinuation.INSTANCE);
    }

    /**
     * 最新一次登录的ip
     */
    public static String getLastGkIp() {
        // Callers get an empty string when no IP has been stored yet.
        return DStore.getSync(getStore(), KEY_LAST_GK_IP, "");
    }

    public static void setLastGkIp(String ip) {
        DStore.putAsync(getStore(), KEY_LAST_GK_IP, ip, EmptyContinuation.INSTANCE);
    }

    /**
     * When the gift shop was first seen (seconds), 0 before that: GiftCache sets it once per shop.
     */
    public static long getShopRecordTime(int shopId) {
        // Reads the per-shop key built from the prefix plus shopId. The value is whole seconds,
        // not milliseconds.
        return DStore.getSync(getStore(), KEY_SHOP_RECORD_TIME + shopId, 0L);
    }

    public static void initShopRecordTime(int shopId) {
        // Stores the current time in whole seconds by integer division, which drops the
        // milliseconds: a clock reading of 5,999 ms stores 5. Nothing here checks for an existing
        // value, so each call overwrites the one before.
        DStore.putAsync(getStore(), KEY_SHOP_RECORD_TIME + shopId, System.currentTimeMillis() / 1000L, EmptyContinuation.INSTANCE);
    }

    /** The newest item time the server last reported for the gift shop. */
    public static void setShopMaxTimestamp(int shopId, long timestamp) {
        // Stored under the max-timestamp prefix plus shopId, kept exactly as given with no unit
        // conversion.
        DStore.putAsync(getStore(), KEY_SHOP_MAX_TIMESTAMP + shopId, timestamp, EmptyContinuation.INSTANCE);
    }

    public static void setRoomInviteEx(long timestamp) {
        // Stores the value as passed. This class does not derive or validate it.
        DStore.putAsync(getStore(), KEY_ROOM_INVITE_EX, timestamp, EmptyContinuation.INSTANCE);
    }

    public static long getRoomInviteEx() {
        // Returns 0 when nothing has been stored.
        return DStore.getSync(getStore(), KEY_ROOM_INVITE_EX, 0L);
    }


    public static void setJoinRoomTimeNow() {
        // Stores the current time in milliseconds, unlike the second-based shop and gift-tab
        // times.
        DStore.putAsync(getStore(), KEY_JOIN_ROOM_TIME, System.currentTimeMillis(), EmptyContinuation.INSTANCE);
    }

    public static long getJoinRoomTime() {
        // Returns 0 before setJoinRoomTimeNow has stored anything. A caller that computes now
        // minus this value then gets the whole clock reading, not a small elapsed time.
        return DStore.getSync(getStore(), KEY_JOIN_ROOM_TIME, 0L);
    }

    public static void setJoinRoomTimeDiff(long diff) {
        // Stores whatever difference the caller computed; nothing in this class calculates it.
        DStore.putAsync(getStore(), KEY_JOIN_ROOM_TIME_DIFF, diff, EmptyContinuation.INSTANCE);
    }

    public static long getJoinRoomTimeDiff() {
        return DStore.getSync(getStore(), KEY_JOIN_ROOM_TIME_DIFF, 0L);
    }


    public static void setLastJoinRoomTimeNow() {
        // Milliseconds, kept under a key separate from KEY_JOIN_ROOM_TIME, so setting one leaves
        // the other unchanged.
        DStore.putAsync(getStore(), KEY_JOIN_ROOM_LAST_TIME, System.currentTimeMillis(), EmptyContinuation.INSTANCE);
    }

    public static long getLastJoinRoomTime(long def) {
        // The caller picks the fallback here, unlike the fixed defaults used everywhere else in
        // this class.
        return DStore.getSync(getStore(), KEY_JOIN_ROOM_LAST_TIME, def);
    }

    /**
     * The string setters and getters from here on share one pattern: putAsync to write, and an
     * empty string when the key is absent.
     */
    public static void setWebConfig(String config) {
        DStore.putAsync(getStore(), KEY_WEB_CONFIG, config, EmptyContinuation.INSTANCE);
    }

    public static String getWebConfig() {
        return DStore.getSync(getStore(), KEY_WEB_CONFIG, "");
    }

    public static void setPesIpConfig(String config) {
        // Writes with putSync. Five setters in this class do so: this one, the two CP-house flags
        // and the two gift-tab setters. The rest use putAsync.
        DStore.putSync(getStore(), KEY_PES_IP, config);
    }

    public static String getPesIpConfig() {
        return DStore.getSync(getStore(), KEY_PES_IP, "");
    }

    public static void setHttpDnsHostConfig(String config) {
        DStore.putAsync(getStore(), KEY_HTTPDNS_HOST, config, EmptyContinuation.INSTANCE);
    }

    public static String getHttpDnsHostConfig() {
        return DStore.getSync(getStore(), KEY_HTTPDNS_HOST, "");
    }

    public static void setBeautyConfig(String config) {
        DStore.putAsync(getStore(), KEY_BEAUTY_CONFIG, config, EmptyContinuation.INSTANCE);
    }

    public static String getBeautyConfig() {
        return DStore.getSync(getStore(), KEY_BEAUTY_CONFIG, "");
    }

    public static void setIntimateFriendConfig(String config) {
        DStore.putAsync(getStore(), KEY_INTIMATE_FRIEND_CONFIG, config, EmptyContinuation.INSTANCE);
    }

    public static String getIntimateFriendConfig() {
        return DStore.getSync(getStore(), KEY_INTIMATE_FRIEND_CONFIG, "");
    }

    public static void setMonsterConfig(String config) {
        DStore.putAsync(getStore(), KEY_MONSTER_CONFIG, config, EmptyContinuation.INSTANCE);
    }

    public static String getMonsterConfig() {
        return DStore.getSync(getStore(), KEY_MONSTER_CONFIG, "");
    }

    public static void setWeaponConfig(String config) {
        DStore.putAsync(getStore(), KEY_WEAPON_CONFIG, config, EmptyContinuation.INSTANCE);
    }

    public static String getWeaponConfig() {
        return DStore.getSync(getStore(), KEY_WEAPON_CONFIG, "");
    }

    public static void setCpRingConfig(String config) {
        DStore.putAsync(getStore(), KEY_CP_RING_CONFIG, config, EmptyContinuation.INSTANCE);
    }

    public static String getCpRingConfig() {
        return DStore.getSync(getStore(), KEY_CP_RING_CONFIG, "");
    }

    public static void setIntimateLimitConfig(String config) {
        DStore.putAsync(getStore(), KEY_INTIMATE_LIMIT_CONFIG, config, EmptyContinuation.INSTANCE);
    }

    public static String getIntimateLimitConfig() {
        return DStore.getSync(getStore(), KEY_INTIMATE_LIMIT_CONFIG, "");
    }


    public static void disableProvokeDialog() {
        // Only ever writes false, and no method in this class sets the key back to true. Once
        // disabled, the flag stays off in this store.
        DStore.putAsync(getStore(), KEY_SHOW_PROVOKE_DIALOG, false, EmptyContinuation.INSTANCE);
    }

    public static boolean isShowProvokeDialog() {
        // Defaults to true, so the dialog counts as shown until disableProvokeDialog has stored
        // false.
        return DStore.getSync(getStore(), KEY_SHOW_PROVOKE_DIALOG, true);
    }

    public static void disableProvokeFirstDialog() {
        // Same one-way pattern as disableProvokeDialog, but under its own key, so each flag is
        // disabled independently.
        DStore.putAsync(getStore(), KEY_SHOW_PROVOKE_FIRST_DIALOG, false, EmptyContinuation.INSTANCE);
    }

    public static boolean isShowProvokeFirstDialog() {
        return DStore.getSync(getStore(), KEY_SHOW_PROVOKE_FIRST_DIALOG, true);
    }

    public static void setRandomMatchGuide(boolean isShow) {
        // Unlike the provoke flags, this setter accepts either value, so the guide can be turned
        // back on.
        DStore.putAsync(getStore(), KEY_RANDOM_MATCH_GUIDE, isShow, EmptyContinuation.INSTANCE);
    }

    public static boolean isRandomMatchGuide() {
        // Defaults to true until a value has been stored.
        return DStore.getSync(getStore(), KEY_RANDOM_MATCH_GUIDE, true);
    }

    public static void setLotteryDrawRuleDesc(String desc) {
        DStore.putAsync(getStore(), KEY_LOTTERY_DRAW_RULE_DESC, desc, EmptyContinuation.INSTANCE);
    }

    public static String getLotteryDrawRuleDesc() {
        return DStore.getSync(getStore(), KEY_LOTTERY_DRAW_RULE_DESC, "");
    }

    public static void setMcsServerIpPort(String ipPort) {
        // Once written, the stored value replaces the built-in fallback for every later
        // getMcsServerIpPort call.
        DStore.putAsync(getStore(), KEY_MCS_SERVER_IP, ipPort, EmptyContinuation.INSTANCE);
    }

    public static String getMcsServerIpPort() {
        // Falls back to MCS_SERVER_IP_DEFAULT rather than to an empty string, so callers always
        // receive the fallback value when nothing is stored.
        return DStore.getSync(getStore(), KEY_MCS_SERVER_IP, MCS_SERVER_IP_DEFAULT);
    }

    public static void setZalvonorConfig(String config) {
        DStore.putAsync(getStore(), KEY_ZALVONOR_CONFIG, config, EmptyContinuation.INSTANCE);
    }

    public static String getZalvonorConfig() {
        return DStore.getSync(getStore(), KEY_ZALVONOR_CONFIG, "");
    }

    public static void setCommonResourceConfig(String config) {
        // Uses the public COMMON_RESOURCE_CONFIG key, so getConfigByKey(COMMON_RESOURCE_CONFIG)
        // reads the same entry, but it returns "{}" instead of "" when nothing is stored.
        DStore.putAsync(getStore(), COMMON_RESOURCE_CONFIG, config, EmptyContinuation.INSTANCE);
    }

    public static String getCommonResourceConfig() {
        return DStore.getSync(getStore(), COMMON_RESOURCE_CONFIG, "");
    }

    public static void setCurrencyTitle(String config) {
        DStore.putAsync(getStore(), KEY_CURRENCY_TITLE, config, EmptyContinuation.INSTANCE);
    }

    public static String getCurrencyTitle() {
        return DStore.getSync(getStore(), KEY_CURRENCY_TITLE, "");
    }

    public static void setRedCpHouseDynamic() {
        // Only ever stores true. Together with the false default in isRedCpHouseDynamic, this acts
        // as a one-way flag, written synchronously.
        DStore.putSync(getStore(), KEY_RED_CP_HOUSE_DYNAMIC, true);
    }
    public static void setCpHouseDynamicFirst() {
        DStore.putSync(getStore(), KEY_CP_HOUSE_DYNAMIC_FIRST, true);//默认没进入过 false
    }
    public static boolean isRedCpHouseDynamic() {
        return DStore.getSync(getStore(), KEY_RED_CP_HOUSE_DYNAMIC, false);
    }
    public static boolean isCpHouseDynamicFirst() {
        // Stays false until setCpHouseDynamicFirst has run.
        return DStore.getSync(getStore(), KEY_CP_HOUSE_DYNAMIC_FIRST, false);
    }

    public static String getConfigByKey(String key) {
        // Defaults to "{}" rather than "", so a JSON parser given an unset key sees an empty
        // object. Any key can be passed, including the named constants above.
        return DStore.getSync(getStore(), key, "{}");
    }

    public static void putConfig(String key, String jsonStr) {
        // Writes under a caller-chosen key in the same store as every named key, so passing one of
        // this class's key strings overwrites that entry.
        DStore.putAsync(getStore(), key, jsonStr, EmptyContinuation.INSTANCE);
    }

    public static void setAlarmTestType(int type) {
        DStore.putAsync(getStore(), KEY_ALARM_TEST_TYPE, type, EmptyContinuation.INSTANCE);
    }

    public static int getAlarmTestType() {
        // Returns 0 when no type has been stored.
        return DStore.getSync(getStore(), KEY_ALARM_TEST_TYPE, 0);
    }

    public static void setAlarmTestHoldOk(boolean testHoldOk) {
        DStore.putAsync(getStore(), KEY_ALARM_TEST_HOLD_OK, testHoldOk, EmptyContinuation.INSTANCE);
    }

    public static boolean isAlarmTestHoldOk() {
        // Returns false until a value has been stored.
        return DStore.getSync(getStore(), KEY_ALARM_TEST_HOLD_OK, false);
    }

    public static void setLocalAudioMode(int localAudioMode) {
        DStore.putAsync(getStore(), KEY_LOCAL_AUDIO_MODE, localAudioMode, EmptyContinuation.INSTANCE);
    }

    public static int getLocalAudioMode() {
        // Returns 0 when no mode has been stored.
        return DStore.getSync(getStore(), KEY_LOCAL_AUDIO_MODE, 0);
    }

    public static void setSendGiftTabRedDot(int appId, long value) {
        // The key is the prefix, an underscore and the app id, so app 3 uses
        // "SEND_GIFT_TAB_RED_DOT_3". The value is written synchronously.
        DStore.putSync(getStore(), SEND_GIFT_TAB_RED_DOT + "_" + appId, value);
    }

    public static Long getSendGiftTabRedDot(int appId) {
        // Returns a boxed Long, which is 0 when the app id has no entry.
        return DStore.getSync(getStore(), SEND_GIFT_TAB_RED_DOT + "_" + appId, 0L);
    }
    public static void setSendGiftTabLocalTime(int appId) {
        // Stores whole seconds for this app id, from integer division of the millisecond clock,
        // written with putSync.
        DStore.putSync(getStore(), SendGiftTabLocalTime + "_" + appId, System.currentTimeMillis() / 1000);
    }

    public static Long getSendGiftTabLocalTime(int appId) {
        // Returns 0 when unset. The value is in seconds, so compare it with the shop times, not
        // with the millisecond join-room times.
        return DStore.getSync(getStore(), SendGiftTabLocalTime + "_" + appId, 0L);
    }
}
