/*
 * Keeps the app's persistent settings as typed static getters and setters over one key-value
 * DataStore, which getDataStore looks up from SettingsStores for the application on every call.
 * Each getter reads synchronously through DStore.getSync and passes a per-key default, returned
 * while the key has never been written. Most setters write through DStore.putAsync with
 * EmptyContinuation.INSTANCE; a few use DStore.putSync. Some keys are built by appending a
 * caller's id, group or type to a fixed prefix. Some values are stored in one form and decoded in
 * another, such as counts and timestamps kept as decimal strings, or ints mapped to an effect mode
 * or sort type.
 */
package app.prefs;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.datastore.core.DataStore;

import app.context.AppContext;
import cn.velmeria.datastore.DStore;
import cn.velmeria.pengpeng.R;

import com.tencent.xmagic.XmagicConstant;

import farm.model.vegetable.SortType;
import logging.Logger2;

public abstract class PrefsStore {
    public static String getEmptyString() {
        return "";
    }

    /**
     * Generic string setter for callers that supply their own key. It shares the one store with
     * the typed accessors, so a key equal to one of their literals overwrites that setting.
     */
    public static void setStringValue(String key, String value) {
        DStore.putAsync(getDataStore(), key, value, EmptyContinuation.INSTANCE);
    }

    /**
     * Returns the empty string for a key that has no stored string. The same key passed to
     * setStringValue is read back here.
     */
    public static String getStringValue(String key) {
        return DStore.getSync(getDataStore(), key, "");
    }

    /**
     * The store is not cached in this class. Every accessor calls this first, so each read or
     * write resolves the store again through SettingsStores and AppContext.getApplication().
     */
    public static DataStore getDataStore() {
        return SettingsStores.getAppSettingStore(AppContext.getApplication());
    }

    public static boolean isAppStartSent() {
        return DStore.getSync(getDataStore(), "is_app_start_sent", Boolean.FALSE);
    }

    public static void markAppStartSent() {
        DStore.putAsync(getDataStore(), "is_app_start_sent", true, EmptyContinuation.INSTANCE);
    }

    public static boolean isEnableMemoryMonitor() {
        return DStore.getSync(getDataStore(), "is_enable_memory_monitor", Boolean.FALSE);
    }

    public static void setEnableMemoryMonitor(boolean isEnable) {
        DStore.putAsync(getDataStore(), "is_enable_memory_monitor", isEnable, EmptyContinuation.INSTANCE);
    }

    /**
     * Defaults to -1 rather than 0, so a caller can tell that no version was ever written apart
     * from any version number setClientVersion stored.
     */
    public static int getClientVersion() {
        return DStore.getSync(getDataStore(), "client_version", -1);
    }

    public static void setClientVersion(int clientVersion) {
        DStore.putAsync(getDataStore(), "client_version", clientVersion, EmptyContinuation.INSTANCE);
    }

    /**
     * The language is the app's own string resource, not the device locale, so the result depends
     * on which resources the build ships. The computed default is used only when no "dark_mode"
     * value has been stored. Example: language "en" on API 28 gives default MODE_NIGHT_NO; on API
     * 29 it gives MODE_NIGHT_FOLLOW_SYSTEM.
     */
    public static int getDarkMode() {
        int langStrId = R.string.vst_string_app_language_to_share;
        String lang = AppContext.getString2(langStrId);
        boolean isJapanese = TextUtils.equals(lang, "ja");
        // Default: dark for Japanese builds, follow the system elsewhere (Android 10+ only)
        int darkModeDef;
        if (isJapanese) {
            // On API levels below 29 both branches fall back to MODE_NIGHT_NO, so the language
            // only matters on API 29 and above.
            darkModeDef = Build.VERSION.SDK_INT >= 29 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        } else {
            darkModeDef = Build.VERSION.SDK_INT >= 29 ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_NO;
        }
        return DStore.getSync(getDataStore(), "dark_mode", darkModeDef);
    }

    public static void setDarkMode(int mode) {
        // Writes with DStore.putSync instead of the putAsync used by most setters here.
        DStore.putSync(getDataStore(), "dark_mode", mode);
    }

    public static boolean isFirstRewardCoupon() {
        // Defaults to TRUE, so the first read on a fresh store reports a first reward coupon until
        // setFirstRewardCoupon(false) is stored.
        return DStore.getSync(getDataStore(), "FIRST_REWARD_COUPON", Boolean.TRUE);
    }

    public static void setFirstRewardCoupon(boolean isFirstRewardCoupon) {
        DStore.putSync(getDataStore(), "FIRST_REWARD_COUPON", isFirstRewardCoupon);
    }

    /**
     * Returns the empty string when no uuid is stored, when an empty one is stored, or when the
     * store lookup or read throws any Exception, so callers get a non-throwing result from this
     * method.
     */
    public static String getUuid() {
        String uuidDef = "";
        try {
            String uuid = DStore.getSync(getDataStore(), "uuid", uuidDef);
            // Maps any empty value read from the store to uuidDef, keeping the result consistent
            // with the catch branch.
            if (TextUtils.isEmpty(uuid)) {
                uuid = uuidDef;
            }
            return uuid;
        } catch (Exception e) {
            return uuidDef;
        }
    }

    public static void setUuid(String uuid) {
        // Synchronous write, so a getUuid call made after this returns goes through the same
        // putSync path as the other putSync setters.
        DStore.putSync(getDataStore(), "uuid", uuid);
    }

    public static boolean isFarmPlayUpdate() {
        return DStore.getSync(getDataStore(), "FARM_PLAY_UPDATE", Boolean.FALSE);
    }

    public static void setFarmPlayUpdate(boolean isFarmPlayUpdate) {
        DStore.putAsync(getDataStore(), "FARM_PLAY_UPDATE", isFarmPlayUpdate, EmptyContinuation.INSTANCE);
    }

    /**
     * Builds one key per caller key by plain concatenation, with no separator. Example: key "face"
     * gives "KEY_CACHE_LAST_BEAUTY_LISTface". Distinct caller keys can collide only if the
     * concatenations are equal.
     */
    private static String beautyListKey(String key) {
        return "KEY_CACHE_LAST_BEAUTY_LIST" + key;
    }

    public static String getLastBeautyList(String key) {
        return DStore.getSync(getDataStore(), beautyListKey(key), "");
    }

    /**
     * Arguments are value first and key second, the reverse of setStringValue. Swapping them
     * stores under the wrong derived key.
     */
    public static void setLastBeautyList(String value, String key) {
        DStore.putAsync(getDataStore(), beautyListKey(key), value, EmptyContinuation.INSTANCE);
    }

    public static boolean isRoomListDisplayGrid() {
        return DStore.getSync(getDataStore(), "room_list_display_grid", Boolean.TRUE);
    }

    public static boolean isDanmakuDisplay() {
        return DStore.getSync(getDataStore(), "danmaku_display", Boolean.TRUE);
    }

    public static void setDanmakuDisplay(boolean isDisplay) {
        DStore.putAsync(getDataStore(), "danmaku_display", isDisplay, EmptyContinuation.INSTANCE);
    }

    /**
     * Starts at 0 when nothing has been stored. The value only changes through
     * setBaseMessageSeqId; this class never increments it.
     */
    public static int getBaseMessageSeqId() {
        return DStore.getSync(getDataStore(), "base_message_seq_id", 0);
    }

    public static void setBaseMessageSeqId(int seqId) {
        DStore.putAsync(getDataStore(), "base_message_seq_id", seqId, EmptyContinuation.INSTANCE);
    }

    public static boolean isKeyRecommend() {
        return DStore.getSync(getDataStore(), "KEY_RECOMMEND", Boolean.TRUE);
    }

    public static String getStartPageAdInfo() {
        return DStore.getSync(getDataStore(), "start_page_ad_info", "");
    }

    public static void setStartPageAdInfo(String info) {
        DStore.putAsync(getDataStore(), "start_page_ad_info", info, EmptyContinuation.INSTANCE);
    }

    public static String getSplashInfo() {
        return DStore.getSync(getDataStore(), "splash_info", "");
    }

    public static void setSplashInfo(String info) {
        DStore.putAsync(getDataStore(), "splash_info", info, EmptyContinuation.INSTANCE);
    }

    public static boolean isLoginOnce() {
        return DStore.getSync(getDataStore(), "login_once", Boolean.FALSE);
    }

    public static void setLoginOnce(boolean isLoginOnce) {
        DStore.putAsync(getDataStore(), "login_once", isLoginOnce, EmptyContinuation.INSTANCE);
    }

    public static boolean isInRegister() {
        return DStore.getSync(getDataStore(), "in_register", Boolean.FALSE);
    }

    public static void setInRegister(boolean inReg) {
        DStore.putAsync(getDataStore(), "in_register", inReg, EmptyContinuation.INSTANCE);
    }

    public static boolean isCreateShort() {
        return DStore.getSync(getDataStore(), "create_short", Boolean.FALSE);
    }

    public static void setCreateShort(boolean isCreateShort) {
        DStore.putAsync(getDataStore(), "create_short", isCreateShort, EmptyContinuation.INSTANCE);
    }

    public static boolean isFirstOpenMapFindPerson() {
        return DStore.getSync(getDataStore(), "is_first_open_map_find_person", Boolean.TRUE);
    }

    public static void setFirstOpenMapFindPerson(boolean isFirst) {
        DStore.putAsync(getDataStore(), "is_first_open_map_find_person", isFirst, EmptyContinuation.INSTANCE);
    }

    public static boolean isHadGuideForMeetCard() {
        return DStore.getSync(getDataStore(), "had_guide_for_meet_card", Boolean.FALSE);
    }

    public static void setHadGuideForMeetCard(boolean isHadGuide) {
        DStore.putAsync(getDataStore(), "had_guide_for_meet_card", isHadGuide, EmptyContinuation.INSTANCE);
    }

    /**
     * Keeps a separate flag per group by appending the group number to the prefix. Example: group
     * 2 uses "can_query_count_say_hello_2", defaulting to FALSE.
     */
    public static boolean isCanQuerySayHello(int group) {
        return DStore.getSync(getDataStore(), "can_query_count_say_hello_" + group, Boolean.FALSE);
    }

    public static void setCanQuerySayHello(int group, boolean hasSay) {
        DStore.putAsync(getDataStore(), "can_query_count_say_hello_" + group, hasSay, EmptyContinuation.INSTANCE);
    }

    /**
     * One checksum slot per resource type. Example: type 3 uses key "COMMON_RESOURCE_MD53", and an
     * unknown type returns the empty string.
     */
    public static String getCommonResourceMd5(int type) {
        return DStore.getSync(getDataStore(), "COMMON_RESOURCE_MD5" + type, "");
    }

    public static void setCommonResourceMd5(int type, String md5) {
        DStore.putAsync(getDataStore(), "COMMON_RESOURCE_MD5" + type, md5, EmptyContinuation.INSTANCE);
    }

    public static String getRandomMatchTextPopLocation() {
        return DStore.getSync(getDataStore(), "RANDOM_MATCH_TEXT_POP_LOCATION_V2", "");
    }

    public static void setRandomMatchTextPopLocation(String location) {
        DStore.putAsync(getDataStore(), "RANDOM_MATCH_TEXT_POP_LOCATION_V2", location, EmptyContinuation.INSTANCE);
    }

    public static boolean isRandomMatchTextMatchTag() {
        return DStore.getSync(getDataStore(), "RANDOM_MATCH_TEXT_MATCH_TAG", Boolean.TRUE);
    }

    public static void setRandomMatchTextMatchTag(boolean isCreateShort) {
        DStore.putAsync(getDataStore(), "RANDOM_MATCH_TEXT_MATCH_TAG", isCreateShort, EmptyContinuation.INSTANCE);
    }

    public static boolean isRandomMatchTextSpeedMatchTag() {
        return DStore.getSync(getDataStore(), "RANDOM_MATCH_TEXT_SPEED_MATCH_TAG", Boolean.TRUE);
    }

    public static void setRandomMatchTextSpeedMatchTag(boolean isCreateShort) {
        DStore.putAsync(getDataStore(), "RANDOM_MATCH_TEXT_SPEED_MATCH_TAG", isCreateShort, EmptyContinuation.INSTANCE);
    }

    public static int getMarketGradeRejectTimes() {
        return DStore.getSync(getDataStore(), "market_grade_reject_times", 0);
    }

    /**
     * Reads the current count synchronously and writes count + 1 asynchronously. Example: a stored
     * 2 becomes 3; a fresh store goes from the default 0 to 1.
     */
    public static void incrementMarketGradeRejectTimes() {
        DStore.putAsync(getDataStore(), "market_grade_reject_times", getMarketGradeRejectTimes() + 1, EmptyContinuation.INSTANCE);
    }

    public static int getMarketGradeState() {
        return DStore.getSync(getDataStore(), "market_grade_state", 0);
    }

    public static void setMarketGradeState(int value) {
        DStore.putAsync(getDataStore(), "market_grade_state", value, EmptyContinuation.INSTANCE);
    }

    /**
     * The launch count is stored as a decimal string under "market_grade_app_start_2", not as a
     * long. Anything Long.parseLong rejects, such as "abc" or a value beyond the long range, reads
     * as 0.
     */
    public static long getMarketGradeAppStart() {
        String strForce = "0";
        String res = DStore.getSync(getDataStore(), "market_grade_app_start_2", strForce);
        long dur;
        try {
            dur = Long.parseLong(res);
        } catch (Exception e) {
            dur = 0;
        }
        return dur;
    }

    /**
     * Increments through the string form. Example: a stored "41" is parsed to 41, bumped to 42 and
     * written back as "42". A stored value that fails to parse restarts the count at 1.
     */
    public static void incrementMarketGradeAppStart() {
        long old = getMarketGradeAppStart();
        old++;
        String strForce = String.valueOf(old);
        DStore.putAsync(getDataStore(), "market_grade_app_start_2", strForce, EmptyContinuation.INSTANCE);
    }

    /**
     * Only this method writes the "ROULETTE_KEY_FIRST_PLAY" key, and it writes false. The getter
     * defaults to TRUE, so the flag is true until this is called.
     */
    public static void clearRouletteFirstPlay() {
        DStore.putAsync(getDataStore(), "ROULETTE_KEY_FIRST_PLAY", false, EmptyContinuation.INSTANCE);
    }

    public static boolean isRouletteFirstPlay() {
        return DStore.getSync(getDataStore(), "ROULETTE_KEY_FIRST_PLAY", Boolean.TRUE);
    }

    public static boolean isMarketGradeHasShown() {
        return DStore.getSync(getDataStore(), "market_grade_has_shown", Boolean.FALSE);
    }

    /**
     * True both when the key was never written, because the default is "0", and when
     * setMarketGrade15NaturalDay stored "0" explicitly.
     */
    public static boolean isMarketGrade15Unset() {
        String dur = DStore.getSync(getDataStore(), "market_grade_15_natural_day", "0");
        return dur.equals("0");
    }

    /**
     * The stored string is read as a millisecond timestamp. A value of "0" or an unparsable value
     * returns false. Otherwise the elapsed whole days are checked against 15.
     */
    public static boolean isWithinMarketGrade15Days() {
        String day = DStore.getSync(getDataStore(), "market_grade_15_natural_day", "0");
        long dur;
        try {
            dur = Long.parseLong(day);
            if (dur == 0) {
                return false;
            }
            long current = System.currentTimeMillis();
            long sub = current - dur;
            // Integer division truncates to whole days; 24 * 60 * 60 * 1000 is 86,400,000 and fits
            // in an int. Example: 14.9 days elapsed gives 14, so true; exactly 15 days gives 15,
            // so false. A stored time in the future gives a negative count and also returns true.
            sub = sub / (24 * 60 * 60 * 1000);
            if (sub < 15) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static void setMarketGradeHasShown(boolean value) {
        DStore.putAsync(getDataStore(), "market_grade_has_shown", value, EmptyContinuation.INSTANCE);
    }

    /**
     * Takes a String that isWithinMarketGrade15Days later parses with Long.parseLong. A value that
     * is not a decimal millisecond count makes that check return false.
     */
    public static void setMarketGrade15NaturalDay(String value) {
        DStore.putAsync(getDataStore(), "market_grade_15_natural_day", value, EmptyContinuation.INSTANCE);
    }

    /**
     * Null or empty languages are ignored, so an earlier stored language is kept rather than
     * cleared.
     */
    public static void setServerBackLanguage(String language) {
        if (!TextUtils.isEmpty(language)) {
            DStore.putAsync(getDataStore(), "server_back_language", language, EmptyContinuation.INSTANCE);
        }
    }

    public static String getServerBackLanguage() {
        return DStore.getSync(getDataStore(), "server_back_language", "");
    }

    /**
     * Returns true for a stored 0 and for a never-written key, because the default is 0. Any
     * non-zero value stored by setOpenBeauty, such as 1 or -1, reports not disabled.
     */
    public static boolean isOpenBeautyDisabled() {
        int result = DStore.getSync(getDataStore(), "OPEN_BEAUTY", Integer.valueOf(0));
        boolean disabled = (result == 0);
        return disabled;
    }

    public static void setOpenBeauty(int value) {
        DStore.putAsync(getDataStore(), "OPEN_BEAUTY", value, EmptyContinuation.INSTANCE);
    }

    public static int getExpectDialogBackgroundId() {
        return DStore.getSync(getDataStore(), "EXPECT_DIALOG_BACKGROUND_ID", 0);
    }

    public static boolean isExpectFirstPublish() {
        return DStore.getSync(getDataStore(), "expect_first_publish", Boolean.FALSE);
    }

    public static void setExpectFirstPublish(boolean isFirst) {
        DStore.putAsync(getDataStore(), "expect_first_publish", isFirst, EmptyContinuation.INSTANCE);
    }

    public static boolean isShowChatRoomLeftInviteTip() {
        return DStore.getSync(getDataStore(), "show_chat_room_left_invite_tip", Boolean.TRUE);
    }

    public static void setShowChatRoomLeftInviteTip(boolean isFirst) {
        DStore.putAsync(getDataStore(), "show_chat_room_left_invite_tip", isFirst, EmptyContinuation.INSTANCE);
    }

    /**
     * Counts stored under "NUMBER_REGISTERED_ACCOUNTS", starting at 0 on a fresh store.
     */
    public static int getNumberRegisteredAccounts() {
        return DStore.getSync(getDataStore(), "NUMBER_REGISTERED_ACCOUNTS", 0);
    }

    /**
     * Same read-then-write pattern as the reject counter. Example: a stored 4 becomes 5.
     */
    public static void incrementRegisteredAccounts() {
        int oldCount = getNumberRegisteredAccounts();
        oldCount++;
        DStore.putAsync(getDataStore(), "NUMBER_REGISTERED_ACCOUNTS", oldCount, EmptyContinuation.INSTANCE);
    }

    public static boolean isMeetTabRoomNewTip() {
        return DStore.getSync(getDataStore(), "MEET_TAB_ROOM_NEW_TIP", Boolean.TRUE);
    }

    public static void setMeetTabRoomNewTip(boolean isFirst) {
        DStore.putAsync(getDataStore(), "MEET_TAB_ROOM_NEW_TIP", isFirst, EmptyContinuation.INSTANCE);
    }

    public static boolean isMeetFeatRedDotTip() {
        return DStore.getSync(getDataStore(), "MEET_FEAT_RED_DOT_TIP", Boolean.TRUE);
    }

    public static void setMeetFeatRedDotTip(boolean isFirst) {
        DStore.putAsync(getDataStore(), "MEET_FEAT_RED_DOT_TIP", isFirst, EmptyContinuation.INSTANCE);
    }

    public static int getKeyboardHeight() {
        return DStore.getSync(getDataStore(), "key_board_height", 0);
    }

    /**
     * Compares with the stored height first and writes only when it differs, so repeated reports
     * of an unchanged height cause no store writes.
     */
    public static void setKeyboardHeight(int height) {
        int keyboardHeight = getKeyboardHeight();
        if (keyboardHeight != height) {
            DStore.putAsync(getDataStore(), "key_board_height", height, EmptyContinuation.INSTANCE);
        }
    }

    public static int getVideoOrientationMode() {
        return DStore.getSync(getDataStore(), "video_orientation_mode", 0);
    }

    public static void setVideoOrientationMode(int videoOrientationMode) {
        DStore.putAsync(getDataStore(), "video_orientation_mode", videoOrientationMode, EmptyContinuation.INSTANCE);
    }

    public static boolean isExplainAllRoomMsg() {
        Boolean def = Boolean.FALSE;
        return DStore.getSync(getDataStore(), "EXPLAIN_ALL_ROOM_MSG", def);
    }

    public static void markExplainAllRoomMsg() {
        DStore.putAsync(getDataStore(), "EXPLAIN_ALL_ROOM_MSG", true, EmptyContinuation.INSTANCE);
    }

    /**
     * Whether the room screen still has to show the tip of its tools menu (true until cleared).
     */
    public static boolean isShowToolsTip() {
        return DStore.getSync(getDataStore(), "show_chat_room_tools_tip", Boolean.TRUE);
    }

    public static void setShowToolsTip(boolean show) {
        DStore.putAsync(getDataStore(), "show_chat_room_tools_tip", show, EmptyContinuation.INSTANCE);
    }

    /**
     * Logs the id on every read through Logger2 as well as returning it. The default is 0 when no
     * login was recorded.
     */
    public static int getLastLoginId() {
        int id = DStore.getSync(getDataStore(), "last_login_id", 0);
        Logger2.log("getLastLoginID id:" + id);
        return id;
    }

    /**
     * Logs the id before the asynchronous write is queued.
     */
    public static void setLastLoginId(int id) {
        Logger2.log("setLastLoginID id:" + id);
        DStore.putAsync(getDataStore(), "last_login_id", id, EmptyContinuation.INSTANCE);
    }

    public static String getLastLoginName() {
        return DStore.getSync(getDataStore(), "last_login_name", "");
    }

    public static void setLastLoginName(String name) {
        DStore.putAsync(getDataStore(), "last_login_name", name, EmptyContinuation.INSTANCE);
    }

    public static boolean isMeNobleNew() {
        boolean isNew = DStore.getSync(getDataStore(), "ME_NOBLE_NEW", Boolean.FALSE);
        return isNew;
    }

    public static void setMeNobleNew(boolean isNew) {
        // This and the lucky-draw setters below use putSync rather than putAsync.
        DStore.putSync(getDataStore(), "ME_NOBLE_NEW", isNew);
    }

    public static int getLuckyDrawType1() {
        int ret = DStore.getSync(getDataStore(), "LUCKY_DRAW_TYPE_1", 0);
        return ret;
    }

    public static void setLuckyDrawType1(int type) {
        DStore.putSync(getDataStore(), "LUCKY_DRAW_TYPE_1", type);
    }

    public static int getLuckyDrawType2() {
        int ret = DStore.getSync(getDataStore(), "LUCKY_DRAW_TYPE_2", 0);
        return ret;
    }

    public static void setLuckyDrawType2(int type) {
        DStore.putSync(getDataStore(), "LUCKY_DRAW_TYPE_2", type);
    }

    public static boolean isChatRoomLuckyDrawNew() {
        // Read as a boxed Boolean and unboxed on return.
        Boolean isNew = DStore.getSync(getDataStore(), "CHAT_ROOM_LUCKY_DRAW_NEW", Boolean.TRUE);
        return isNew;
    }

    public static void setChatRoomLuckyDrawNew(boolean isNew) {
        DStore.putSync(getDataStore(), "CHAT_ROOM_LUCKY_DRAW_NEW", isNew);
    }

    /**
     * Only ever writes true. The getter defaults to FALSE, so it reads false until this has been
     * called once.
     */
    public static void markFirstChatRoomLuckyDraw() {
        DStore.putAsync(getDataStore(), "first_chat_room_lucky_draw", true, EmptyContinuation.INSTANCE);
    }

    public static boolean isFirstChatRoomLuckyDraw() {
        return DStore.getSync(getDataStore(), "first_chat_room_lucky_draw", Boolean.FALSE);
    }

    /**
     * The four farm lottery markers below each set their own boolean key to true and default to
     * FALSE, with no method here resetting them.
     */
    public static void markFarmKeyLotteryOnce() {
        DStore.putAsync(getDataStore(), "FARM_KEY_LOTTERY_ONCE", true, EmptyContinuation.INSTANCE);
    }

    public static boolean isFarmKeyLotteryOnce() {
        return DStore.getSync(getDataStore(), "FARM_KEY_LOTTERY_ONCE", Boolean.FALSE);
    }

    public static void markFarmKeyLotteryFiveTimes() {
        DStore.putAsync(getDataStore(), "FARM_KEY_LOTTERY_FIVE_TIMES", true, EmptyContinuation.INSTANCE);
    }

    public static boolean isFarmKeyLotteryFiveTimes() {
        return DStore.getSync(getDataStore(), "FARM_KEY_LOTTERY_FIVE_TIMES", Boolean.FALSE);
    }

    public static void markFarmKeyLottery500Times() {
        DStore.putAsync(getDataStore(), "FARM_KEY_LOTTERY_500_TIMES", true, EmptyContinuation.INSTANCE);
    }

    public static boolean isFarmKeyLottery500Times() {
        return DStore.getSync(getDataStore(), "FARM_KEY_LOTTERY_500_TIMES", Boolean.FALSE);
    }

    public static void markFarmKeyLotteryFiftyTimes() {
        DStore.putAsync(getDataStore(), "FARM_KEY_LOTTERY_FIFTY_TIMES", true, EmptyContinuation.INSTANCE);
    }

    public static boolean isFarmKeyLotteryFiftyTimes() {
        return DStore.getSync(getDataStore(), "FARM_KEY_LOTTERY_FIFTY_TIMES", Boolean.FALSE);
    }

    public static String getLastReportedAppExitFingerprint() {
        return DStore.getSync(getDataStore(), "last_reported_app_exit_fingerprint", "");
    }

    public static void setLastReportedAppExitFingerprint(String value) {
        // Written synchronously, unlike most string setters in this class.
        DStore.putSync(getDataStore(), "last_reported_app_exit_fingerprint", value);
    }

    public static boolean isAppNetworkOffline() {
        return DStore.getSync(getDataStore(), "app_network_offline_happened", Boolean.FALSE);
    }

    public static void setAppNetworkOffline(boolean isOffLine) {
        DStore.putAsync(getDataStore(), "app_network_offline_happened", isOffLine, EmptyContinuation.INSTANCE);
    }

    /**
     * Maps the stored int to an effect mode: 1 gives NORMAL, and every other value gives PRO,
     * including 0, the default -1 and any other value such as 5.
     */
    public static XmagicConstant.EffectMode getDeviceEffectMode() {
        // The int default is boxed to Integer, and the comparisons below unbox it.
        Integer effectMode = DStore.getSync(getDataStore(), "DEVICE_EFFECT_MODEL", -1);
        if (effectMode == 0) {
            return XmagicConstant.EffectMode.PRO;
        }
        if (effectMode == 1) {
            return XmagicConstant.EffectMode.NORMAL;
        }
        return XmagicConstant.EffectMode.PRO;
    }

    public static void setDeviceEffectModel(int effectModel) {
        DStore.putAsync(getDataStore(), "DEVICE_EFFECT_MODEL", effectModel, EmptyContinuation.INSTANCE);
    }

    /**
     * Defaults to 0L, so on a fresh store the last upload time is the epoch start and any
     * elapsed-time check against it measures from there.
     */
    public static long getLastUploadFontScaleTime() {
        Long lastTime = DStore.getSync(getDataStore(), "LAST_UPLOAD_FONT_SCALE_TIME", 0L);
        return lastTime;
    }

    /**
     * Stores the current wall-clock time in milliseconds from System.currentTimeMillis, the same
     * unit getLastUploadFontScaleTime returns.
     */
    public static void recordFontScaleUploadTime() {
        DStore.putAsync(getDataStore(), "LAST_UPLOAD_FONT_SCALE_TIME", System.currentTimeMillis(), EmptyContinuation.INSTANCE);
    }

    public static void setPhoneGpuStr(String gpuName) {
        DStore.putAsync(getDataStore(), "PHONE_GPU_STR", gpuName, EmptyContinuation.INSTANCE);
    }

    public static String getPhoneGpuStr() {
        return DStore.getSync(getDataStore(), "PHONE_GPU_STR", "");
    }

    public static boolean isSolneroSoundEnabled() {
        boolean enabled = DStore.getSync(getDataStore(), "solnero_key_enable_sound", Boolean.TRUE);
        return enabled;
    }

    public static void setSolneroSoundEnabled(boolean enable) {
        DStore.putAsync(getDataStore(), "solnero_key_enable_sound", enable, EmptyContinuation.INSTANCE);
    }

    /**
     * This key is written both by setSendHeartbeatErrReportTest and by
     * setHeartbeatErrReportTestEnabled, which are interchangeable.
     */
    public static boolean isSendHeartbeatErrReportTest() {
        return DStore.getSync(getDataStore(), "send_heartbeat_err_report_test", Boolean.TRUE);
    }

    public static void setSendHeartbeatErrReportTest(boolean isSend) {
        DStore.putAsync(getDataStore(), "send_heartbeat_err_report_test", isSend, EmptyContinuation.INSTANCE);
    }

    /**
     * Reads "send_heartbeat_err_report", a key separate from the "_test" and "_normal" variants,
     * which all default to TRUE.
     */
    public static boolean isSendHeartbeatErrReport() {
        return DStore.getSync(getDataStore(), "send_heartbeat_err_report", Boolean.TRUE);
    }

    public static boolean isSendHeartbeatErrReportNormal() {
        return DStore.getSync(getDataStore(), "send_heartbeat_err_report_normal", Boolean.TRUE);
    }

    public static void setHeartbeatErrReportTestEnabled(boolean isSend) {
        DStore.putAsync(getDataStore(), "send_heartbeat_err_report_test", isSend, EmptyContinuation.INSTANCE);
    }

    public static void setSendHeartbeatErrReportNormal(boolean isSend) {
        DStore.putAsync(getDataStore(), "send_heartbeat_err_report_normal", isSend, EmptyContinuation.INSTANCE);
    }

    /**
     * One slot per relation id, built by appending the id. Example: cpRelId 7 uses
     * "CP_HOUSE_USING_ORNAMENTS_7", defaulting to the empty string.
     */
    public static String getCpHouseUsingOrnaments(long cpRelId) {
        return DStore.getSync(getDataStore(), "CP_HOUSE_USING_ORNAMENTS_" + cpRelId, "");
    }

    public static void setCpHouseUsingOrnaments(long cpRelId, String using) {
        DStore.putAsync(getDataStore(), "CP_HOUSE_USING_ORNAMENTS_" + cpRelId, using, EmptyContinuation.INSTANCE);
    }

    public static String getCpHouseOrnamentConfig() {
        return DStore.getSync(getDataStore(), "CP_HOUSE_ORNAMENT_CONFIG", "");
    }

    public static void setCpHouseOrnamentConfig(String config) {
        DStore.putAsync(getDataStore(), "CP_HOUSE_ORNAMENT_CONFIG", config, EmptyContinuation.INSTANCE);
    }

    public static boolean isRollDiceGameNew() {
        Boolean isNew = DStore.getSync(getDataStore(), "ROLL_DICE_GAME_NEW", Boolean.FALSE);
        return isNew;
    }

    public static void setRollDiceGameNew(boolean isNew) {
        DStore.putAsync(getDataStore(), "ROLL_DICE_GAME_NEW", isNew, EmptyContinuation.INSTANCE);
    }

    public static boolean isRouletteGameNew() {
        Boolean isNew = DStore.getSync(getDataStore(), "ROULETTE_GAME_NEW", Boolean.FALSE);
        return isNew;
    }

    public static void setRouletteGameNew(boolean isNew) {
        DStore.putAsync(getDataStore(), "ROULETTE_GAME_NEW", isNew, EmptyContinuation.INSTANCE);
    }

    public static boolean isRouletteEntrancePop() {
        Boolean isPop = DStore.getSync(getDataStore(), "ROULETTE_KEY_ENTRANCE_POP", Boolean.FALSE);
        return isPop;
    }

    public static void setRouletteEntrancePop(boolean isPop) {
        DStore.putAsync(getDataStore(), "ROULETTE_KEY_ENTRANCE_POP", isPop, EmptyContinuation.INSTANCE);
    }

    /**
     * Writes "ROULETTE_KEY_ENTRANCE_NEW", a different key from "ROULETTE_KEY_ENTRANCE_POP" used by
     * the pop getter and setter above.
     */
    public static void setRouletteEntranceNew(boolean isNew) {
        DStore.putAsync(getDataStore(), "ROULETTE_KEY_ENTRANCE_NEW", isNew, EmptyContinuation.INSTANCE);
    }

    public static boolean isRoomRollDiceGameNew() {
        Boolean isNew = DStore.getSync(getDataStore(), "ROOM_ROLL_DICE_GAME_NEW", Boolean.FALSE);
        return isNew;
    }

    public static void setRoomRollDiceGameNew(boolean isNew) {
        DStore.putAsync(getDataStore(), "ROOM_ROLL_DICE_GAME_NEW", isNew, EmptyContinuation.INSTANCE);
    }

    public static boolean isRoomRouletteGameNew() {
        Boolean isNew = DStore.getSync(getDataStore(), "ROOM_ROULETTE_GAME_NEW", Boolean.FALSE);
        return isNew;
    }

    public static void setRoomRouletteGameNew(boolean isNew) {
        DStore.putAsync(getDataStore(), "ROOM_ROULETTE_GAME_NEW", isNew, EmptyContinuation.INSTANCE);
    }

    public static boolean isFarmStoreFirstBuyFertilizer() {
        return DStore.getSync(getDataStore(), "FARM_STORE_FIRST_BUY_FERTILIZER", Boolean.TRUE);
    }

    public static void setFarmStoreFirstBuyFertilizer(boolean value) {
        DStore.putAsync(getDataStore(), "FARM_STORE_FIRST_BUY_FERTILIZER", value, EmptyContinuation.INSTANCE);
    }

    /**
     * Stored as SortType's native int and converted back with fromNativeInt. A fresh store yields
     * the native int of SortType.LEVEL, so the default round-trips to LEVEL.
     */
    public static SortType getSortType() {
        int sortType = DStore.getSync(getDataStore(), "FARM_SORT_TYPE", SortType.LEVEL.getNativeInt());
        return SortType.fromNativeInt(sortType);
    }

    /**
     * Writes only the native int, so getSortType can restore it only through the same native-int
     * mapping.
     */
    public static void setSortType(SortType sortType) {
        DStore.putAsync(getDataStore(), "FARM_SORT_TYPE", sortType.getNativeInt(), EmptyContinuation.INSTANCE);
    }

    public static boolean isRoomInviteEditRoomCardNew() {
        return DStore.getSync(getDataStore(), "ROOM_INVITE_EDIT_ROOM_CARD_NEW", Boolean.TRUE);
    }

    public static void setRoomInviteEditRoomCardNew(boolean value) {
        DStore.putAsync(getDataStore(), "ROOM_INVITE_EDIT_ROOM_CARD_NEW", value, EmptyContinuation.INSTANCE);
    }

    public static boolean isRoomInviteBtnRedDot() {
        return DStore.getSync(getDataStore(), "ROOM_INVITE_BTN_RED_DOT", Boolean.TRUE);
    }

    public static void setRoomInviteBtnRedDot(boolean value) {
        DStore.putSync(getDataStore(), "ROOM_INVITE_BTN_RED_DOT", value);
    }

    /**
     * Defaults to the text "[]" rather than the empty string most string getters here use. The
     * setter stores whatever string it is given unchanged.
     */
    public static String getOfficialUserIds() {
        return DStore.getSync(getDataStore(), "OFFICIAL_USER_IDS", "[]");
    }

    public static void setOfficialUserIds(String ids) {
        DStore.putAsync(getDataStore(), "OFFICIAL_USER_IDS", ids, EmptyContinuation.INSTANCE);
    }

    /**
     * Defaults to 0L when no time has been stored.
     */
    public static long getLastJoinRoomDuTime() {
        return DStore.getSync(getDataStore(), "LAST_JOIN_ROOM_DU_TIME", 0L);
    }

    public static void setLastJoinRoomDuTime(long duTime) {
        DStore.putAsync(getDataStore(), "LAST_JOIN_ROOM_DU_TIME", duTime, EmptyContinuation.INSTANCE);
    }

    public static int getLastCreateRoomType() {
        return DStore.getSync(getDataStore(), "LAST_CREATE_ROOM_TYPE", 0);
    }

    public static void setLastCreateRoomType(int duTime) {
        DStore.putAsync(getDataStore(), "LAST_CREATE_ROOM_TYPE", duTime, EmptyContinuation.INSTANCE);
    }
}
