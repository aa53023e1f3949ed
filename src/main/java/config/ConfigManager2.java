package config;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The switches and values the server hands the client ("common client config"). Each constant's
 * key is the cfg_type the server lists it under; values are kept as text in the server store
 * (see {@link ConfigManager#addSwitchStateCallback}) and read back typed here, with the
 * caller's default while none was received.
 */
public enum ConfigManager2 {

    UNDEFINE(-3),
    ALL(-1),
    TOKEN(0),
    BUY_COINS_LIST(1),
    CHAT_ROOM_LIKE_INTERVAL(2),
    CHAT_ROOM_THUMB_UP_FLOWER(3),
    COINS_EXPIRE_MONTH(4),
    CONFIG_KEY_ALL_ROOM_MSG_COST(5, 0, false),
    CONFIG_KEY_ALL_ROOM_MSG_SWITCH(6, 0, false),
    CONFIG_TABLES_XML_MD5(7),
    CONFIG_TABLES_XML_TOKEN(8),
    CP_PET_GET_ACCOMPANY_VALUE(9),
    CP_PET_GET_DAYS(10),
    DRESS_VIP_FREE_GOLE(11),
    DYNAMIC_BG_ONLINE_LIMIT(12),
    DYNAMIC_BG_OPEN(13),
    DYNAMIC_BG_WEALTH_LIMIT(14),
    ECHO_REFRESH_TIME(15),
    FAMILY_BATTLE_MIN_LEVEL(16),
    FAMILY_BATTLE_READY_DT(17),
    FAMILY_CREATE_CONDI(18),
    FARM_OPEN_REGION(19),
    FRIEND_SELECT_MAX_COUNT(20),
    GROUP_MEMBER_LIMIT_NUMBER(21),
    GROUP_MESSAGE_REVOKE(22),
    GROUP_TRANSFER_FREEZE_DAY(23),
    GROUP_USER_CREATE_LIMIT_NUMBER(24),
    INVITE_FRIEND_CONTENT(25),
    INVITE_FRIEND_TITLE(26),
    LUCKY_DRAW_TYPE(27),
    MAGIC_OPEN(28),
    MAP_FIND_PERSON_DEFAULT_ZOOM(29),
    MAP_FIND_PERSON_MAX_ZOOM(30),
    MAP_FIND_PERSON_OPEN_REGION(31),
    MATCHING_COUNT_MULTIPLE(32),
    MATCH_GAME_SCENE_TOKEN(33),
    MEET_RESTORE_SWIPED_CARD_COST_COINS(34),
    MOVIE_PICKER_MAX_DURATION(35),
    NEWCOMER_INVITE_LIMIT(36),
    PRASE_THANK_FULL_PROBABILITY(37),
    PROFILE_NOT_SHOW_GIFT_ID_LIST(38),
    PUBLIC_ROOM_LIMIT_LEVEL(39),
    RANDOM_MATCH_WAITING_TIME(40),
    ROOKIE_LEVEL(41),
    ROOKIE_TASK_LEVEL(42),
    ROOM_BG_LIMIT(43),
    ROOM_IS_USE_SVGA_ANIM(44),
    ROOM_LONG_PRESS_GIFT_LIST(45),
    ROOM_RECORD_DURATION(46),
    SEND_GIFT_LIMIT_LEVEL(47),
    SERVER_UPDATE_GIFT_URL(48),
    SINGLE_MATCH_GET_INTO(49),
    TASK_TIME_LIMIT_TEXT_NEW(50),
    THUMB_UP_FLOWER_CLOSE_TIME_PROMPT(51),
    TRADE_REASON_CONFIG_TOKEN(52),
    TTL(53),
    VN_INVITE_GET(54),
    VN_RECHARGE(55),
    /** Seconds a room stay must have lasted before the gift resources are preloaded (GiftProductCache). */
    JOIN_ROOM_TIME(56),
    ;

    private final int key;
    /**
     * Default of an int value, for the keys that carry one.
     */
    public final int defaultInt;
    /**
     * Default of a switch, for the keys that carry one.
     */
    public final boolean defaultBoolean;

    /**
     * A nested holder is needed because enum constructors cannot touch the enum's own static
     * fields.
     */
    private abstract static class KeyRegistry {
        final static SparseArray<ConfigManager2> registry = new SparseArray<>();
    }

    ConfigManager2(int key) {
        this(key, 0, false);
    }

    ConfigManager2(int key, int defaultInt, boolean defaultBoolean) {
        this.key = key;
        this.defaultInt = defaultInt;
        this.defaultBoolean = defaultBoolean;
        KeyRegistry.registry.put(key, this);
    }

    public int getKey() {
        return key;
    }

    public static boolean isDefined(int key) {
        return KeyRegistry.registry.get(key) != null;
    }

    public static ConfigManager2 fromValue(int key) {
        ConfigManager2 config = KeyRegistry.registry.get(key);
        // Unknown keys map to UNDEFINE, never to null.
        return config == null ? UNDEFINE : config;
    }

    /**
     * An empty stored value counts as absent and yields defValue.
     */
    public static String getString(ConfigManager2 config, String defValue) {
        String value = ConfigManager.getServerStore().getString(config.getKey(), "");
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    /**
     * An empty or non-numeric stored value yields defValue.
     */
    public static int getInt(ConfigManager2 config, int defValue) {
        try {
            return Integer.parseInt(getString(config, "").trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long getLong(ConfigManager2 config, long defValue) {
        try {
            return Long.parseLong(getString(config, "").trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Switches are stored as "open" or "close"; any other stored value reads as closed.
     */
    public static boolean getBoolean(ConfigManager2 config, boolean defValue) {
        String value = getString(config, "");
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        return "open".equalsIgnoreCase(value);
    }

    /**
     * A comma-separated list of numbers, such as region or tag ids. Entries that are not numbers
     * are skipped; with nothing stored the default comes back.
     */
    public static List<Integer> getList(ConfigManager2 config, List<Integer> defValue) {
        String value = getString(config, "");
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        List<Integer> list = new ArrayList<>();
        for (String item : value.split(",")) {
            try {
                list.add(Integer.parseInt(item.trim()));
            } catch (NumberFormatException e) {
                // Not a number: skipped.
            }
        }
        return list;
    }

    /**
     * A null value is stored as the text "null".
     */
    public static void setConfig(ConfigManager2 config, Object value) {
        ConfigManager.getServerStore().setString(config.getKey(), String.valueOf(value));
    }

    public static void setInt(ConfigManager2 config, int value) {
        setConfig(config, value);
    }

    @Override
    public String toString() {
        return String.valueOf(key);
    }
}
