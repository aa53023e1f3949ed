/*
 * Keeps the signed-in user's app settings as key-value pairs in a DataStore that getUserDataStore
 * fetches from SettingsStores on every call. Each setter writes one key through DStore.putSync,
 * DStore.putAsync or the null-guarding saveString. Each getter reads the key back with
 * DStore.getSync and a default that applies while nothing is stored. Some keys are built at call
 * time by appending ids to a prefix, as momentDraftKey does, and the game-room read times pack a
 * roomId-to-time map into one JSON string. The only shared mutable state is currentUserId, which
 * getUserDataStore updates so that user switches are logged.
 */
package app.prefs;

import android.text.TextUtils;

import androidx.datastore.core.DataStore;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.datastore.DStore;
import cn.velmeria.lmkit.utils.DateUtil;

import app.context.AppContext;
import app.transaction.LocationReporter;
import home.manager.AbTestConfig;
import logging.Logger2;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Only static members are declared, so the class is used through static calls and never through an
 * instance. Accessors that reach the store go through getUserDataStore first, so the user-switch
 * log line comes from whichever setting is touched first after MasterManager reports a new master
 * id.
 */
public abstract class UserSettings {
    /**
     * The store holds each key constant's string, not the field name. Changing a string leaves
     * values saved under the old string unread, and the matching getter then returns its default,
     * as if the setting had never been written.
     */
    private static final String KEY_LAST_GENERATE_SMS_ID = "last_generate_sms_id";
    private static final String KEY_MOMENT_DRAFT_CONTENT = "moment_draft_content";
    private static final String KEY_MOMENT_DRAFT_IMAGE_PATHS = "moment_draft_image_paths";
    private static final String KEY_MOMENT_DRAFT_RECORD_PATH = "moment_draft_record_path";
    private static final String KEY_MOMENT_DRAFT_RECORD_IMAGE_PATH = "moment_draft_record_image_path";
    private static final String KEY_MOMENT_DRAFT_VIDEO_PATH = "moment_draft_video_path";
    private static final String KEY_MOMENT_DRAFT_TYPE = "moment_draft_type";
    private static final String KEY_SAVE_THEME_SKIN_ID = "save_theme_skin_id";
    private static final String KEY_USER_ONLINE = "KEY_USER_ONLINE";
    private static final String KEY_PRIVACY_SETTING = "privacy_setting";
    private static final String KEY_LAST_SERIES_GIFT_SELECTED_ID = "KEY_LAST_SERIES_GIFT_SELECTED_ID";
    private static final String KEY_USER_CHARM = "KEY_USER_CHARM";
    private static final String KEY_USER_WEALTH = "KEY_USER_WEALTH";
    private static final String KEY_USER_NOBLE = "KEY_USER_NOBLE";
    private static final String KEY_ROOM_MANAGER_PRAISE = "ROOM_MANAGER_PRAISE";
    private static final String KEY_GAME_ROOM_CONFIG_CACHE = "KEY_GAME_ROOM_CONFIG_CACHE";
    private static final String KEY_GAME_LIMIT_CONFIG_CACHE = "KEY_GAME_LIMIT_CONFIG_CACHE";
    private static final String KEY_GAME_ROOM_UPDATE_READ_CACHE = "KEY_GAME_ROOM_UPDATE_READ_CACHE";
    private static final String KEY_ROOM_PRAISE_PERMISSION = "ROOM_PRAISE_PERMISSION";
    private static final String KEY_GAME_ROOM_HANDLE_READ_UPD_DT = "KEY_ROOM_GAME_HANDLE_READ_UPD_DT";
    private static final String KEY_USER_BET_COUPON_ID = "KEY_USER_BET_COUPON_ID";
    private static final String KEY_RANDOM_MATCH_TEXT_QUERY_STATE_TAG = "RANDOM_MATCH_TEXT_QUERY_STATE_TAG";
    private static final String KEY_SCO = "KEY_SCO";
    private static final String KEY_RANDOM_MATCH_SELECT_SEX = "RANDOM_MATCH_SELECT_SEX";
    private static final String KEY_RANDOM_MATCH_SINGLE_SPEAKER = "random_match_single_speaker";
    private static final String KEY_RANDOM_MATCH_AVATAR = "random_match_avatar";
    private static final String KEY_ROOM_ACTION_EXPRESSION = "KEY_ROOM_ACTION_EXPRESSION";
    private static final String KEY_RANDOM_MATCH_TEXT_SENSITIVE_DATA_COUNT = "RANDOM_MATCH_TEXT_SENSITIVE_DATA_COUNT";
    private static final String KEY_ROOM_SEAT_EXPRESSION_NOBLE = "KEY_ROOM_SEAT_EXPRESSION_NOBLE";
    private static final String KEY_RANDOM_MATCH_FIRST_SHOW_QUESTION_DIALOG = "RANDOM_MATCH_FIRST_SHOW_QUESTION_DIALOG";
    private static final String KEY_RANDOM_MATCH_FIRST_SHOW_QUESTION_DIALOG_RECV = "RANDOM_MATCH_FIRST_SHOW_QUESTION_DIALOG_RECV";
    private static final String KEY_RANDOM_MATCH_FIRST_SHOW_QUESTION_DIALOG_SEND = "RANDOM_MATCH_FIRST_SHOW_QUESTION_DIALOG_SEND";
    private static final String KEY_HORSE_FIRST_CLICK_CHOOSE = "HORSE_FIRST_CLICK_CHOOSE";
    private static final String KEY_HORSE_CHOOSE_HORSE_DIALOG = "HORSE_CHOOSE_HORSE_DIALOG";
    /**
     * Prefix that is completed with a bubble id, so each bubble gets its own flag: bubbleId 7
     * gives the key "visited_bubble_7".
     */
    private static final String KEY_BUBBLE_VISITED = "visited_bubble_";
    private static final String KEY_SHOW_BET_RETAIN_DIALOG = "SHOW_BET_RETAIN_DIALOG";
    private static final String KEY_REMIND_VIBRATE = "msg_vibrate";
    private static final String KEY_REMIND_SOUND = "msg_remind";
    /**
     * Prefix completed with the skin id passed to setOrnamentVisited, so skin 3 is stored under
     * "visited_ornament_3".
     */
    private static final String KEY_ORNAMENT_VISITE = "visited_ornament_";
    /**
     * Prefix with no trailing separator: setCpSetDialogShown(5, true) writes the key
     * "is_cp_set_dialog_show_id5".
     */
    private static final String KEY_IS_CP_SET_DIALOG_SHOW = "is_cp_set_dialog_show_id";
    /**
     * Prefix followed by myUserId, an underscore and masterId. For example, ids 12 and 34 give
     * "KEY_CP_HOUSE_CAN_UNLOCK_ORNAMENT_IDS_12_34", so each pair of ids keeps its own string.
     */
    private static final String KEY_CP_HOUSE_CAN_UNLOCK_ORNAMENT_IDS = "KEY_CP_HOUSE_CAN_UNLOCK_ORNAMENT_IDS_";
    private static final String KEY_CP_HOUSE_FIRST_COLLECT_CP_VALUE = "KEY_CP_HOUSE_FIRST_COLLECT_CP_VALUE";
    private static final String KEY_HAS_NEW_BACKPACK_GIFT = "KEY_HAS_NEW_BACKPACK_GIFT";
    private static final String KEY_MOMENT_DRAFT_COMMENT_TYPE = "moment_draft_comment_type";
    private static final String KEY_MOMENT_DRAFT_POWER = "moment_draft_power";
    private static final String KEY_MOMENT_DRAFT_SELECTED_FRIENDS = "moment_draft_selected_friends";
    private static final String KEY_MOMENT_DRAFT_REFER_INFOS = "moment_draft_refer_infos";
    private static final String KEY_MOMENT_DRAFT_FORBID_DOWNLOAD = "moment_draft_forbid_download";
    private static final String KEY_MOMENT_DRAFT_FORBID_FORWARD = "moment_draft_forbid_forward";
    private static final String KEY_FARM_NOTICE_RED_DOT = "FARM_NOTICE_RED_DOT";
    private static final String KEY_FARM_GUIDE_STEP = "FARM_GUIDE_STEP";
    private static final String KEY_IS_SHOWED_FARM_LEAVE_GUIDE = "IS_SHOWED_FARM_LEAVE_GUIDE";
    private static final String KEY_IS_SHOWED_FARM_MOMENT_LIKE_GUIDE = "IS_SHOWED_FARM_MOMENT_LIKE_GUIDE";
    private static final String KEY_IS_SHOWED_FARM_ROOM_LIKE_GUIDE = "IS_SHOWED_FARM_ROOM_LIKE_GUIDE";
    private static final String KEY_USER_ACTIVE_TIME = "USER_ACTIVE_TIME";
    private static final String KEY_LAST_VISITOR_DT = "last_visitor_dt";
    private static final String KEY_VISITOR_NUM = "visitor_num";
    private static final String KEY_emoji_used_info = "emoji_used_info";
    private static final String KEY_ROOM_LIST_DISPLAY_GRID = "room_list_display_grid";
    private static final String KEY_NO_DISTURB_START_TIME = "nodisturb_start_time";
    private static final String KEY_NO_DISTURB_END_TIME = "nodisturb_end_time";
    private static final String KEY_CALL_IS_NO_DISTURB = "call_is_nodisturb";
    private static final String KEY_CALL_REMIND = "call_remind";
    private static final String KEY_PET_HAVE_UNREAD_MESSAGE = "pet_have_unread_message";
    private static final String KEY_VOICE_PAY_MODE = "voice_paly_mode";
    private static final String KEY_PHONE = "phone_number";
    private static final String KEY_INVITE_FRIEND_URL = "invite_friend_url";
    private static final String KEY_SINA_WEIBO_ACCESS_TOKEN = "sina_weibo_access_token";
    private static final String KEY_SINA_WEIBO_ACCESS_TOKEN_EXPIRES_IN = "sina_weibo_access_token_expires_in";
    private static final String KEY_QQ_ACCESS_TOKEN = "qq_access_token";
    private static final String KEY_QQ_ACCESS_EXPIRES_IN = "qq_access_expires_in";
    private static final String KEY_QQ_OPEN_ID = "qq_open_id";
    private static final String KEY_MASTER_GENDER = "master_gender";
    private static final String KEY_LAST_DARK_MODE = "last_dark_mode";
    private static final String KEY_LAST_LOG_DARK_MODE_DT = "last_log_dark_mode_dt";
    private static final String KEY_FAST_GAME_MATCH_SUCCESS_TIME = "FAST_GAME_MATCH_SUCCESS_TIME";
    private static final String KEY_FAST_GAME_MATCH_WAIT_TIME = "FAST_GAME_MATCH_WAIT_TIME";
    private static final String KEY_MOMENT_GIF_AUTO_PLAY = "moment_gif_auto_play";
    private static final String KEY_MOMENT_VIDEO_AUTO_PLAY = "moment_video_auto_play";
    private static final String KEY_MOMENT_VOTE_INFO = "moment_draft_vote_info";
    private static final String KEY_IS_FIRST_CP_MOMENT = "KEY_IS_FIRST_CP_MOMENT";
    private static final String KEY_IS_SHOW_CONSTELLATION_RED_DOT_VERSION = "KEY_IS_SHOW_CONSTELLATION_RED_DOT_VERSION";
    private static final String KEY_SHOW_CONSTELLATION_RED_DOT = "KEY_SHOW_CONSTELLATION_RED_DOT";
    private static final String KEY_FARM_CLICK_ADD_FRIEND_TIME = "USER_FARM_CLICK_ADD_FRIEND_TIME";
    private static final String KEY_IS_CHECK_SQL_UPDATE_SMS_CONTENT_FINISH = "CHECK_SQL_UPDATE_SMS_CONTENT_FINISH";
    private static final String KEY_FIRST_SHOW_GAME_STATE = "KEY_IS_FIRST_SHOW_GAME_STATE";
    private static final String KEY_PET_BACK_NOTIFY_INFO = "pet_back_notify_info";
    private static final String KEY_TIGER_SLOT_OPENED = "TIGER_SLOT_OPENED";
    private static final String KEY_TIGER_SLOT_BET = "TIGER_SLOT_BET";
    private static final String KEY_TIGER_SLOT_VOLUME = "TIGER_SLOT_VOLUME";
    private static final String KEY_URGENT_MESSAGE_TIME = "UrgentMessage_Time";
    private static final String KEY_GAME_CARD_ORDER_LIST = "GAME_CARD_ORDER_LIST";
    private static final String KEY_MATCH_GAME_MUTE_TIPS = "match_game_mute_tips";
    private static final String KEY_IS_FIRST_BECOME_MATCH_GAME_SPEAKER_HOLDER = "is_first_become_match_game_speaker_holder";
    private static final String KEY_SLOTS_GAME_SET_VOLUME = "SLOTS_GAME_SET_VOLUME";
    private static final String KEY_SLOTS_GAME_NEW = "SLOTS_GAME_NEW";
    private static final String KEY_HORSE_RACE_GAME_NEW = "HORSE_RACE_GAME_NEW";
    /**
     * Prefix completed with a userId, so user 9 maps to "update_chat_scene_state_flag_id9".
     */
    private static final String KEY_CHAT_SCENE_STATE_FLAG = "update_chat_scene_state_flag_id";
    /**
     * Prefix completed with the literal "masterId", the master id, "_userId" and the user id.
     * setChatSceneMusicStateFlag and isChatSceneMusicStateFlag both build that same shape.
     */
    private static final String KEY_CHAT_SCENE_MUSIC_STATE_FLAG = "chat_scene_music_state_flag_";
    private static final String KEY_IN_NEW_USER_TASK_RED = "IN_NEW_USER_TASK_RED";
    private static final String KEY_PET_FIRST_FEED_HINT_OTHERS = "pet_first_feed_hint_others";
    private static final String KEY_PET_FIRST_FEED_HINT = "pet_first_feed_hint";
    private static final String KEY_PET_FIRST_HIT = "pet_first_hit";
    private static final String KEY_IS_OPEN_AUDIO_MIX = "is_open_Audio_mix";
    /**
     * Prefix completed with an int id, so id 3 is kept under "dynamic_set_privacy_flag_id3".
     */
    private static final String KEY_SET_PRIVACY_FLAG = "dynamic_set_privacy_flag_id";
    private static final String KEY_LABEL_FIRST_ENTER_TAG = "label_frist_enter_tag";
    private static final String KEY_LABEL_PERFECT_TAG = "label_perfect_showed_tag";
    private static final String KEY_THE_LAST_WATCHED_CAN_RECEIVE_REWARD_TIME = "KEY_THE_LAST_WATCHED_CAN_RECEIVE_REWARD_TIME";
    private static final String KEY_THE_LAST_WATCHED_NEW_USER_CAN_RECEIVE_REWARD_TIME = "KEY_THE_LAST_WATCHED_NEW_USER_CAN_RECEIVE_REWARD_TIME";
    /**
     * Prefix completed with the label id in both setNewLabelToken and getNewLabelToken, so label 2
     * uses "new_label_token_2".
     */
    private static final String KEY_NEW_USER_LABEL_TOKEN = "new_label_token_";
    private static final String KEY_ACCOMPANY_PLAY_SAGE_COUNT = "accompany_show_click_heart_count";
    private static final String KEY_MUSIC_ROOM_SEND_FLOWER = "music_room_send_flower";
    private static final String KEY_PROFILE_ACCOMPANY_HAS_OLD_DATA = "profile_accompany_has_old_data";
    private static final String KEY_FIST_UPLOAD_SHOW_OFF_VIDEO = "is_first_upload_show_off_video";
    private static final String KEY_FIRST_SEE_PROFILE = "is_first_see_profile";
    private static final String KEY_CHAT_ROOM_RECENTLY_VIEW = "chat_room_recently_view";
    private static final String KEY_ENABLE_PROXIMITY_SENSOR = "enable_proximity_sensor";
    private static final String KEY_ROOM_ENTRANCE = "room_entrance";
    private static final String KEY_USER_ONE_DAY_EVENT_UPLOAD_STATUS = "USER_ONE_DAY_EVENT_UPLOAD_STATUS";
    private static final String KEY_MAP_SEARCH_GENDER = "map_search_gender";
    private static final String KEY_MAP_FIND_PERSON = "map_find_person";
    private static final String KEY_ENABLE_LBS = "enable_lbs";
    /**
     * Prefix completed with a master id, so each master id keeps its own gift type: 100 gives
     * "send_gift_type100".
     */
    private static final String KEY_SEND_GIFT_TYPE = "send_gift_type";
    private static final String KEY_IS_ALREADY_SHOW_CHAT_MORE_GUIDE = "is_already_show_chat_more_guide";
    private static final String KEY_IS_ALLOW_SHOW_CHAT_MORE_GUIDE = "is_allow_show_chat_more_guide";
    private static final String KEY_CHAT_ROOM_MUSIC_LAST_PLAY_MUSIC_PATH = "chat_room_music_last_play_music_path";
    private static final String KEY_CHAT_ROOM_MUSIC_LAST_PLAY_MUSIC_COLLECT_ID = "chat_room_music_last_play_music_collect_id";
    private static final String KEY_CHAT_ROOM_MUSIC_LAST_PLAY_MEMBER_COLLECT_ID = "chat_room_music_last_play_music_member_collect_id";
    private static final String KEY_CHAT_SCENE_MUSIC_HAVE_ID = "chat_scene_music_have_masterId";
    private static final String KEY_CHAT_ROOM_MUSIC_PLAY_ORDER = "chat_room_music_play_order";
    private static final String KEY_IS_FIRST_CLICK_VIDEO_MINIMIZE = "is_first_click_video_minimize";
    private static final String KEY_IS_SHOW_VIDEO_STICKERS_BUBBLE_VIEW = "is_show_video_stickers_bubble_view";
    private static final String KEY_ROOM_CUSTOM_TAG = "room_custom_tag";
    private static final String KEY_CONVERSATION_HIDDEN_DATE = "conversation_hidden_date_";      //key后面加useId 和 otherId
    private static final String KEY_ROOM_LIST_FIRST_GUIDE = "room_list_first_guide";
    private static final String KEY_CIRCLE_MSG_LAST_SELECTED = "circle_msg_last_selected";
    private static final String KEY_STRANGER_APPLY = "stranger_apply";
    private static final String KEY_FRIEND_APPLY = "friend_apply";
    private static final String KEY_SHOW_ROOM_GLIDE_GUIDE = "is_show_room_glide_guide";
    private static final String KEY_SHOW_SINGLE_MATCH_VIDEO_GUIDE = "is_show_single_match_video_guide";
    private static final String KEY_SHOW_PROMPT_WHILE_TRANSFORM_THINGS = "show_prompt_while_transform_things";
    private static final String KEY_SHOW_WARNING_WHILE_OPEN_LIVE_VIDEO_NOT_IN_WIFI = "show_warning_while_open_live_video_not_in_wifi";
    private static final String KEY_MESSAGE_RECOMMEND_ROOM_STATE = "message_recommend_room_state";
    private static final String KEY_MESSAGE_RECOMMEND_MOMENT_STATE = "message_recommend_moment_state";
    private static final String KEY_SHOW_PROMPT_WHEN_FIRST_START_SOLO = "show_prompt_when_first_start_solo";
    private static final String KEY_SHOW_TIPS_WHILE_OPEN_AUDIO_MIX = "show_tips_while_open_audio_mix";
    private static final String KEY_CHAT_ROOM_ON_PEOPLE_ENTER = "open_chat_room_on_people_enter";
    private static final String KEY_IS_FIRST_SHOW_USER_CARD_HINT = "is_first_show_user_card_hint";
    /**
     * The value under this key is a millisecond time written by setMeetJpBottleGuideDate, not a
     * boolean. isMeetJpBottleGuideToday compares it with the current time.
     */
    private static final String KEY_IS_MEET_JP_BOTTLE_GUIDE_SHOWN = "meet_jp_bottle_guide_date";
    private static final String KEY_ROOM_CUSTOM_PRAISE_TAG = "ROOM_CUSTOM_PRAISE_TAG";
    private static final String KEY_IS_FARM_DIG_UP_ALERT = "FARM_DIG_UP_ALERT";
    private static final String KEY_CPLOVER_LEAVE_MSG = "KEY_CP_HOUSE_HAS_NEW_LEAVE_MSG";
    private static final String KEY_SHOW_OFF_VIDEO_RECORD_IS_FRONT = "show_off_video_record_is_front";
    private static final String KEY_SHOW_OFF_VIDEO_IS_FIRST_DISPLAY = "show_off_video_is_first_display";
    private static final String KEY_SHOW_OFF_VIDEO_FAILED_WIDTH = "show_off_video_failed_width";
    private static final String KEY_SHOW_OFF_VIDEO_FAILED_HEIGHT = "show_off_video_failed_height";
    private static final String KEY_SHOW_OFF_VIDEO_FAILED_URL = "show_off_video_failed_url";
    private static final String KEY_FIRST_ROOM_MEMBER_THUMB_UP_FLOWER = "is_first_room_member_thumb_up_flower";
    private static final String KEY_FIRST_THUMB_UP_FLOWER = "is_first_thumb_up_flower";
    private static final String KEY_ROOM_OWNER_THUMB_UP_FLOWER_TIPS = "room_owner_thumb_up_flower_tips";
    private static final String KEY_CURRENT_BUBBLE_ID = "current_bubble_id";
    private static final String KEY_SERVER_LOCATION_SERVICE_STATE = "KEY_SERVER_LOCATION_SERVICE_STATE";
    private static final String KEY_NOT_UPDATE_MESSAGE_SEQ_ID = "not_update_message_seq_id_v800";
    /**
     * Prefix completed with a chat room id, so room 55 keeps its announcement id under
     * "group_chat_announcement_id55".
     */
    private static final String KEY_GROUP_CHAT_ANNOUNCEMENT_ID = "group_chat_announcement_id";
    private static final String KEY_SINGLE_MATCH_SELECT_SEX = "single_match_select_sex";
    private static final String KEY_WITHDRAW_CONFIG = "KEY_WITHDRAW_CONFIG";
    private static final String KEY_HAVE_SHOW_CHAT_SCENE_WELCOME = "have_show_chat_scene_welcome";
    private static final String KEY_GAME_ROOM_SELECTED_GAME = "game_room_selected_game";
    private static final String KEY_UPDATE_MEMBER_SHIP_FLAG = "update_member_ship_flag";
    private static final String KEY_LEMO_INVITE_ACCEPT_ROOM_CONFIG = "LEMO_INVITE_ACCEPT_ROOM_CONFIG";
    private static final String KEY_LEMO_INVITE_DIALOG_DAILY_SHOW_COUNT = "LEMO_INVITE_DIALOG_DAILY_SHOW_COUNT";
    private static final String KEY_LEMO_INVITE_DIALOG_LAST_SHOW_TIME = "LEMO_INVITE_DIALOG_LAST_SHOW_TIME";
    private static final String KEY_CHECK_FARM_CURRENCY_SHOW = "CHECK_FARM_CURRENCY_SHOW";
    private static final String KEY_IS_PLAY_SOUND_WHEN_ENTER_MATCH_GAME = "is_play_sound_when_enter_match_game";
    private static final String KEY_SHOW_CLEAR_TRACK_TIPS = "show_clear_track_tips";
    private static final String KEY_SHOW_RED_DOT_ON_CHAT_HALL = "show_red_dot_on_chat_hall";
    private static final String KEY_SHOW_RED_DOT_ROOM_TOOL = "show_red_dot_room_tool";
    private static final String KEY_DISCOVERY_TAB_DOT_ENABLED = "discovery_tab_dot_enabled";
    private static final String KEY_DISCOVERY_TAB_NEW = "discovery_tab_new";
    /**
     * Prefix completed with a user id in isPrivacyTipShown and setPrivacyTipShown, so the tip
     * state is held separately for each user id.
     */
    private static final String KEY_CP_PRIVACY_TIP_SHOWN = "cp_privacy_tip_shown_";
    private static final String KEY_SHOW_RED_DOT_LIVE_VIDEO_IN_MENU = "show_red_dot_live_video_in_menu";
    private static final String KEY_SHOW_RED_DOT_SHARE_SCREEN_IN_TOOLS = "show_red_dot_share_screen_in_tools";

    /**
     * Last master id seen by getUserDataStore, shared by every caller of this class. It starts at
     * 0, so the first call made with any non-zero master id writes the switch log line.
     */
    private static int currentUserId = 0;
    /**
     * Unlike the constants above, these two keys are non-final static fields. Their strings serve
     * as store keys in exactly the same way as the final ones.
     */
    private static String KEY_SHOW_VIDEO_FIRST_AT_GUIDE = "show_video_first_at_guide";
    private static String KEY_ROOM_SCREEN_RECORD_GUIDE_SHOWN = "roomScreenRecordGuideShown";

    /**
     * Returns the text "0", the same text the coupon and fast-game getters pass as their literal
     * default.
     */
    public static String getZeroValue() {
        return "0";
    }

    /**
     * Returns "", which getLastSeriesGiftSelectedId passes to the store as its default.
     */
    public static String getEmptyString() {
        return "";
    }

    /**
     * Fetches the user settings store from SettingsStores with the application object on every
     * call. It also compares MasterManager's current master id with currentUserId so that the
     * first access after a user change is logged. The store returned does not depend on that
     * comparison; the id check only drives the log line.
     */
    private static DataStore getUserDataStore() {
        DataStore dataStore = SettingsStores.getUserSettingStore(AppContext.getApplication());
        int masterId = MasterManager.getMasterId();
        // 切换用户时记录日志
        if (currentUserId != masterId) {
            // The id is updated before logging so the log line carries the new id; a later call
            // with the same id then skips the log.
            currentUserId = masterId;
            Logger2.log("load userSettings file, userId:" + currentUserId);
        }

        return dataStore;
    }

    /**
     * ObjectUtils.firstNonNull maps a null time to "", so isBetRetainDialogChanged never compares
     * against a stored null.
     */
    public static void setShowBetRetainDialog(String time) {
        DStore.putSync(getUserDataStore(), KEY_SHOW_BET_RETAIN_DIALOG, ObjectUtils.firstNonNull(time, ""));
    }


    /**
     * Returns true when time differs from the stored value, which is "" until something is set.
     * Example: after setShowBetRetainDialog("a"), passing "a" gives false and "b" gives true; with
     * nothing stored, "" gives false. time must be non-null, because equals is called on it.
     */
    public static boolean isBetRetainDialogChanged(String time) {
        return !time.equals(DStore.getSync(getUserDataStore(), KEY_SHOW_BET_RETAIN_DIALOG, ""));
    }


    /**
     * Writes through putAsync with EmptyContinuation.INSTANCE; nothing here waits on the write or
     * inspects its outcome. isShowRoomGlideGuide reads true until false has been stored.
     */
    public static void setShowRoomGlideGuide(boolean show) {
        DStore.putAsync(getUserDataStore(), KEY_SHOW_ROOM_GLIDE_GUIDE, show, EmptyContinuation.INSTANCE);
    }

    public static boolean isShowRoomGlideGuide() {
        return DStore.getSync(getUserDataStore(), KEY_SHOW_ROOM_GLIDE_GUIDE, true);
    }

    /*
     * 单人匹配视频引导
     * */
    public static void setIsShowSingleMatchVideoGuide(boolean show) {
        // isShowSingleMatchVideoGuide defaults to true, so this guide counts as still to show
        // until a caller stores false.
        DStore.putAsync(getUserDataStore(), KEY_SHOW_SINGLE_MATCH_VIDEO_GUIDE, show, EmptyContinuation.INSTANCE);
    }

    public static boolean isShowSingleMatchVideoGuide() {
        return DStore.getSync(getUserDataStore(), KEY_SHOW_SINGLE_MATCH_VIDEO_GUIDE, true);
    }

    public static void setLastSeriesGiftSelectedId(String key) {
        // The selected id is stored as text as given; the getter returns "" (from getEmptyString)
        // while nothing is stored.
        DStore.putAsync(getUserDataStore(), KEY_LAST_SERIES_GIFT_SELECTED_ID, key, EmptyContinuation.INSTANCE);
    }

    public static String getLastSeriesGiftSelectedId() {
        return DStore.getSync(getUserDataStore(), KEY_LAST_SERIES_GIFT_SELECTED_ID, getEmptyString());
    }

    public static void setShowVideoFirstAtGuide(boolean isShow) {
        DStore.putAsync(getUserDataStore(), KEY_SHOW_VIDEO_FIRST_AT_GUIDE, isShow, EmptyContinuation.INSTANCE);
    }

    /**
     * Defaults to true, so the guide counts as still to show. isRoomScreenRecordGuideShown below
     * has the opposite polarity: it defaults to false, meaning not yet shown until marked.
     */
    public static boolean isShowVideoFirstAtGuide() {
        return DStore.getSync(getUserDataStore(), KEY_SHOW_VIDEO_FIRST_AT_GUIDE, true);
    }

    public static void setRoomScreenRecordGuideShown(boolean shown) {
        DStore.putAsync(getUserDataStore(), KEY_ROOM_SCREEN_RECORD_GUIDE_SHOWN, shown, EmptyContinuation.INSTANCE);
    }

    public static boolean isRoomScreenRecordGuideShown() {
        return DStore.getSync(getUserDataStore(), KEY_ROOM_SCREEN_RECORD_GUIDE_SHOWN, false);
    }

    public static void setLabelFirstEnterTag(boolean showed) {
        // Stores the boolean under KEY_LABEL_FIRST_ENTER_TAG, a separate key from the
        // perfect-label flag read by isLabelPerfectShowed.
        DStore.putAsync(getUserDataStore(), KEY_LABEL_FIRST_ENTER_TAG, showed, EmptyContinuation.INSTANCE);
    }

    public static boolean isLabelPerfectShowed() {
        return DStore.getSync(getUserDataStore(), KEY_LABEL_PERFECT_TAG, false);
    }

    public static void setLabelPerfectShowed() {
        // Takes no argument and always writes true with putSync. Once it has been called,
        // isLabelPerfectShowed stays true for this store, because nothing in this class writes
        // false back.
        DStore.putSync(getUserDataStore(), KEY_LABEL_PERFECT_TAG, true);

    }


    public static void setPrivacySetting(int status) {
        DStore.putSync(getUserDataStore(), KEY_PRIVACY_SETTING, status);
    }

    public static void setCheckSqlUpdateSmsContentFinished() {
        // One-way marker that only writes true. isCheckSqlUpdateSmsContentFinished reads false
        // until it has run.
        DStore.putAsync(getUserDataStore(), KEY_IS_CHECK_SQL_UPDATE_SMS_CONTENT_FINISH, true, EmptyContinuation.INSTANCE);
    }

    public static boolean isCheckSqlUpdateSmsContentFinished() {
        return DStore.getSync(getUserDataStore(), KEY_IS_CHECK_SQL_UPDATE_SMS_CONTENT_FINISH, false);
    }


    public static void setServerLocationServiceState(boolean flag) {
        DStore.putSync(getUserDataStore(), KEY_SERVER_LOCATION_SERVICE_STATE, flag);
    }

    public static boolean isServerLocationServiceState() {
        // Reads true while unset, so the server-side state counts as on until
        // setServerLocationServiceState(false) is stored with putSync.
        return DStore.getSync(getUserDataStore(), KEY_SERVER_LOCATION_SERVICE_STATE, true);
    }

    public static int getSaveThemeSkinId() {
        // A stored 0, or no value at all, is treated as "no choice made". In that case region 2 of
        // AbTestConfig gets -1000 and every other region gets 0. Any non-zero stored id is
        // returned unchanged, so a stored 5 gives 5 in every region. Because 0 is also the
        // default, setSaveThemeSkinId(0) cannot be told apart from never having saved.
        int skinId = DStore.getSync(getUserDataStore(), KEY_SAVE_THEME_SKIN_ID, 0);
        if (skinId == 0) {
            if (AbTestConfig.isRegion2()) {
                return -1000;
            }
        }
        return skinId;
    }

    public static void setSaveThemeSkinId(int skinId) {
        DStore.putSync(getUserDataStore(), KEY_SAVE_THEME_SKIN_ID, skinId);
    }

    public static void setRoomEntrance(String entrance) {
        // The entrance text is stored as given; getRoomEntrance returns "" while unset.
        DStore.putAsync(getUserDataStore(), KEY_ROOM_ENTRANCE, entrance, EmptyContinuation.INSTANCE);
    }

    public static String getRoomEntrance() {
        return DStore.getSync(getUserDataStore(), KEY_ROOM_ENTRANCE, "");
    }

    public static void setCallIsNoDisturb(boolean isNoDisturb) {
        DStore.putAsync(getUserDataStore(), KEY_CALL_IS_NO_DISTURB, isNoDisturb, EmptyContinuation.INSTANCE);
    }

    public static boolean isCallIsNoDisturb() {
        // Defaults to false, while isCallRemind defaults to true. A user with nothing stored
        // therefore gets call reminders and is not in the no-disturb state.
        return DStore.getSync(getUserDataStore(), KEY_CALL_IS_NO_DISTURB, false);
    }

    public static void setCallRemind(boolean isRemind) {
        DStore.putAsync(getUserDataStore(), KEY_CALL_REMIND, isRemind, EmptyContinuation.INSTANCE);
    }

    public static boolean isCallRemind() {
        return DStore.getSync(getUserDataStore(), KEY_CALL_REMIND, true);
    }

    public static void setLastGenerateSmsId(int messageId) {
        // Written with putSync. getLastGenerateSmsId returns the caller's defValue while nothing
        // is stored, so each caller chooses its own starting id.
        DStore.putSync(getUserDataStore(), KEY_LAST_GENERATE_SMS_ID, messageId);
    }

    public static int getLastGenerateSmsId(int defValue) {
        return DStore.getSync(getUserDataStore(), KEY_LAST_GENERATE_SMS_ID, defValue);
    }

    public static void setUserOnline(long online) {
        DStore.putAsync(getUserDataStore(), KEY_USER_ONLINE, online, EmptyContinuation.INSTANCE);
    }

    public static long getUserOnline() {
        // Returns 0 until setUserOnline has stored a value.
        return DStore.getSync(getUserDataStore(), KEY_USER_ONLINE, 0);
    }

    public static void setUserBetCouponId(String couponId) {
        // The coupon id is kept as text, and getUserBetCouponId parses it back to a long.
        DStore.putAsync(getUserDataStore(), KEY_USER_BET_COUPON_ID, couponId, EmptyContinuation.INSTANCE);
    }

    public static long getUserBetCouponId() {
        // An unset key reads "0", which parses to 0.
        String couponId = DStore.getSync(getUserDataStore(), KEY_USER_BET_COUPON_ID, "0");
        try {
            // Text that does not parse throws, is printed, and yields 0. That covers "" or "abc",
            // and also a number beyond the long range such as "9223372036854775808". So 0 stands
            // for both "no coupon" and "bad stored data".
            return Long.parseLong(couponId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void setUserWealth(long wealth) {
        DStore.putAsync(getUserDataStore(), KEY_USER_WEALTH, wealth, EmptyContinuation.INSTANCE);
    }

    public static long getUserWealth() {
        // Wealth, charm and noble values are longs written with putAsync and read with a 0
        // default, so a stored 0 and no stored value read the same.
        return DStore.getSync(getUserDataStore(), KEY_USER_WEALTH, 0);
    }

    public static void setUserCharm(long charm) {
        DStore.putAsync(getUserDataStore(), KEY_USER_CHARM, charm, EmptyContinuation.INSTANCE);
    }

    public static long getUserCharm() {
        return DStore.getSync(getUserDataStore(), KEY_USER_CHARM, 0);
    }

    public static void setUserNoble(long noble) {
        DStore.putAsync(getUserDataStore(), KEY_USER_NOBLE, noble, EmptyContinuation.INSTANCE);
    }

    public static long getUserNoble() {
        return DStore.getSync(getUserDataStore(), KEY_USER_NOBLE, 0);
    }

    public static void setRoomManagerPraise(int count) {
        DStore.putAsync(getUserDataStore(), KEY_ROOM_MANAGER_PRAISE, count, EmptyContinuation.INSTANCE);
    }

    public static int getRoomManagerPraise() {
        return DStore.getSync(getUserDataStore(), KEY_ROOM_MANAGER_PRAISE, 0);
    }

    public static void setRoomPraisePermission(int haveBeenGet) {
        // Stores the int as given; getRoomPraisePermission reads 0 until something is written.
        DStore.putAsync(getUserDataStore(), KEY_ROOM_PRAISE_PERMISSION, haveBeenGet, EmptyContinuation.INSTANCE);
    }

    public static int getRoomPraisePermission() {
        return DStore.getSync(getUserDataStore(), KEY_ROOM_PRAISE_PERMISSION, 0);
    }

    public static void setMaxRecvMsgId(long msgId) {
        // Uses the literal key "max_recv_msg_id" instead of a constant, so the setter and the
        // getter must keep the same spelling.
        DStore.putAsync(getUserDataStore(), "max_recv_msg_id", msgId, EmptyContinuation.INSTANCE);
    }

    public static long getMaxRecvMsgId() {
        return DStore.getSync(getUserDataStore(), "max_recv_msg_id", 0L);
    }

    public static void setGameRoomUpdateReadCache(int roomId, long updateDt) {
        // Delegates to updateGameRoomUpdateReadCache. That method ignores a non-positive roomId or
        // updateDt; otherwise it records updateDt for this room inside one shared JSON string.
        updateGameRoomUpdateReadCache(KEY_GAME_ROOM_UPDATE_READ_CACHE, roomId, updateDt);
    }

    public static long getGameRoomUpdateReadTime(int roomId) {
        // Reads this room's entry from that shared JSON string. It returns 0 for an unknown room,
        // a non-positive id or an unreadable cache.
        return getGameRoomUpdateReadCache(KEY_GAME_ROOM_UPDATE_READ_CACHE, roomId);
    }

    public static void setUserActiveTime(long activeTime) {
        DStore.putAsync(getUserDataStore(), KEY_USER_ACTIVE_TIME, activeTime, EmptyContinuation.INSTANCE);
    }

    public static Long getUserActiveTime() {
        // The boxed Long result is the 0L default while nothing is stored.
        return DStore.getSync(getUserDataStore(), KEY_USER_ACTIVE_TIME, 0L);
    }

    public static void setGameRoomHandleReadUpdateTime(long updateTime) {
        DStore.putAsync(getUserDataStore(), KEY_GAME_ROOM_HANDLE_READ_UPD_DT, updateTime, EmptyContinuation.INSTANCE);
    }

    public static long getGameRoomHandleReadUpdateTime() {
        // Returns 0L until setGameRoomHandleReadUpdateTime has written a time.
        return DStore.getSync(getUserDataStore(), KEY_GAME_ROOM_HANDLE_READ_UPD_DT, 0L);
    }


    public static void setRandomMatchTextQueryState(boolean need) {
        DStore.putAsync(getUserDataStore(), KEY_RANDOM_MATCH_TEXT_QUERY_STATE_TAG, need, EmptyContinuation.INSTANCE);
    }

    public static boolean isRandomMatchTextQueryState() {
        // Reads false while unset, so the query state counts as not needed until true is stored.
        return DStore.getSync(getUserDataStore(), KEY_RANDOM_MATCH_TEXT_QUERY_STATE_TAG, false);
    }

    public static void setRandomMatchTextSensitiveDataCount(int count) {
        DStore.putAsync(getUserDataStore(), KEY_RANDOM_MATCH_TEXT_SENSITIVE_DATA_COUNT, count, EmptyContinuation.INSTANCE);
    }

    public static int getRandomMatchTextSensitiveDataCount() {
        // The count is stored as given and reads 0 while unset.
        return DStore.getSync(getUserDataStore(), KEY_RANDOM_MATCH_TEXT_SENSITIVE_DATA_COUNT, 0);
    }

    public static void setKeyScoEnabled(boolean isScoEnabled) {
        DStore.putAsync(getUserDataStore(), KEY_SCO, isScoEnabled, EmptyContinuation.INSTANCE);
    }

    public static boolean isKeyScoEnabled() {
        // Reads false until setKeyScoEnabled(true) has been stored.
        return DStore.getSync(getUserDataStore(), KEY_SCO, false);
    }

    public static void setRandomMatchSelectSex(int sex) {
        // Written with putSync; getRandomMatchSelectSex returns 0 while unset.
        DStore.putSync(getUserDataStore(), KEY_RANDOM_MATCH_SELECT_SEX, sex);
    }

    public static int getRandomMatchSelectSex() {
        return DStore.getSync(getUserDataStore(), KEY_RANDOM_MATCH_SELECT_SEX, 0);
    }

    public static void setRandomMatchAvatar(int avatarId) {
        DStore.putAsync(getUserDataStore(), KEY_RANDOM_MATCH_AVATAR, avatarId, EmptyContinuation.INSTANCE);
    }


    public static void setRandomMatchSingleSpeaker(boolean singleSpeaker) {
        DStore.putAsync(getUserDataStore(), KEY_RANDOM_MATCH_SINGLE_SPEAKER, singleSpeaker, EmptyContinuation.INSTANCE);
    }


    public static boolean isRandomMatchSingleSpeaker() {
        // Reads true while unset, so single-speaker mode counts as on until false is stored.
        return DStore.getSync(getUserDataStore(), KEY_RANDOM_MATCH_SINGLE_SPEAKER, true);
    }


    public static void setRoomActionExpression(String key) {
        // Goes through saveString, so a null key is stored as "" and getRoomActionExpression
        // returns "" both for null and for never set.
        saveString(KEY_ROOM_ACTION_EXPRESSION, key);
    }

    public static String getRoomActionExpression() {
        return DStore.getSync(getUserDataStore(), KEY_ROOM_ACTION_EXPRESSION, "");
    }

    public static void setRoomSeatExpressionNoble(String key) {
        // Same null-to-"" mapping through saveString as setRoomActionExpression.
        saveString(KEY_ROOM_SEAT_EXPRESSION_NOBLE, key);
    }

    public static String getRoomSeatExpressionNoble() {
        return DStore.getSync(getUserDataStore(), KEY_ROOM_SEAT_EXPRESSION_NOBLE, "");
    }

    public static void setRandomMatchFirstShowQuestionDialog(boolean isFirst) {
        // The plain, Recv and Send question-dialog flags are three independent keys. All three are
        // written with putSync and read false while unset.
        DStore.putSync(getUserDataStore(), KEY_RANDOM_MATCH_FIRST_SHOW_QUESTION_DIALOG, isFirst);
    }

    public static boolean isRandomMatchFirstShowQuestionDialog() {
        return DStore.getSync(getUserDataStore(), KEY_RANDOM_MATCH_FIRST_SHOW_QUESTION_DIALOG, false);
    }


    public static void setRandomMatchFirstShowQuestionDialogRecv(boolean isFirst) {
        DStore.putSync(getUserDataStore(), KEY_RANDOM_MATCH_FIRST_SHOW_QUESTION_DIALOG_RECV, isFirst);
    }

    public static boolean isRandomMatchFirstShowQuestionDialogRecv() {
        return DStore.getSync(getUserDataStore(), KEY_RANDOM_MATCH_FIRST_SHOW_QUESTION_DIALOG_RECV, false);
    }

    public static void setRandomMatchFirstShowQuestionDialogSend(boolean isFirst) {
        DStore.putSync(getUserDataStore(), KEY_RANDOM_MATCH_FIRST_SHOW_QUESTION_DIALOG_SEND, isFirst);
    }

    public static boolean isRandomMatchFirstShowQuestionDialogSend() {
        return DStore.getSync(getUserDataStore(), KEY_RANDOM_MATCH_FIRST_SHOW_QUESTION_DIALOG_SEND, false);
    }

    public static void setHorseFirstClickChoose(boolean bubbleId) {
        // The boolean passed in is stored as is; isHorseFirstClickChoose reads true until false is
        // written.
        DStore.putAsync(getUserDataStore(), KEY_HORSE_FIRST_CLICK_CHOOSE, bubbleId, EmptyContinuation.INSTANCE);
    }

    public static boolean isHorseFirstClickChoose() {
        return DStore.getSync(getUserDataStore(), KEY_HORSE_FIRST_CLICK_CHOOSE, true);
    }

    public static void setHorseChooseHorseDialog(boolean isShown) {
        DStore.putAsync(getUserDataStore(), KEY_HORSE_CHOOSE_HORSE_DIALOG, isShown, EmptyContinuation.INSTANCE);
    }

    public static boolean isHorseChooseHorseDialog() {
        // Reads false while unset, so the choose-horse dialog counts as not shown until true is
        // stored.
        return DStore.getSync(getUserDataStore(), KEY_HORSE_CHOOSE_HORSE_DIALOG, false);
    }

    public static void setCurrentBubbleId(int bubbleId) {
        DStore.putAsync(getUserDataStore(), KEY_CURRENT_BUBBLE_ID, bubbleId, EmptyContinuation.INSTANCE);
    }

    public static int getCurrentBubbleId() {
        // Bubble 1 is returned while no bubble id is stored.
        return DStore.getSync(getUserDataStore(), KEY_CURRENT_BUBBLE_ID, 1);
    }

    public static void setBubbleVisited(int bubbleId) {
        // Writes true under the bubble's own key, and nothing here writes false, so a visited
        // bubble stays visited. isBubbleVisited(7) reads "visited_bubble_7" and returns false when
        // that key is absent.
        DStore.putAsync(getUserDataStore(), KEY_BUBBLE_VISITED + bubbleId, true, EmptyContinuation.INSTANCE);
    }

    public static boolean isBubbleVisited(int bubbleId) {
        return DStore.getSync(getUserDataStore(), KEY_BUBBLE_VISITED + bubbleId, false);
    }

    public static void setOrnamentVisited(int skinId) {
        // Marks one skin's ornament as visited under its own suffixed key; only true is ever
        // written here.
        DStore.putAsync(getUserDataStore(), KEY_ORNAMENT_VISITE + skinId, true, EmptyContinuation.INSTANCE);
    }

    public static void setCpSetDialogShown(int skinId, boolean isShown) {
        DStore.putAsync(getUserDataStore(), KEY_IS_CP_SET_DIALOG_SHOW + skinId, isShown, EmptyContinuation.INSTANCE);
    }

    public static boolean isCpSetDialogShown(int skinId) {
        // Each skin id has its own flag, which reads false while unset.
        return DStore.getSync(getUserDataStore(), KEY_IS_CP_SET_DIALOG_SHOW + skinId, false);
    }

    public static void setCpHouseUnlockOrnamentIds(long myUserId, int masterId, String unlockOrnamentIds) {
        // saveString turns a null id list into "", so getCpHouseUnlockOrnamentIds returns "" both
        // for a cleared entry and for one never written. Both methods build the key the same way,
        // with myUserId before masterId, and must keep that order to find each other's value.
        saveString(KEY_CP_HOUSE_CAN_UNLOCK_ORNAMENT_IDS + myUserId + "_" + masterId, unlockOrnamentIds);
    }

    public static String getCpHouseUnlockOrnamentIds(long myUserId, int masterId) {
        return DStore.getSync(getUserDataStore(), KEY_CP_HOUSE_CAN_UNLOCK_ORNAMENT_IDS + myUserId + "_" + masterId, "");
    }

    public static void setCpHouseFirstCollectCpValueShown() {
        // One-way marker that only writes true. isCpHouseFirstCollectCpValue reads false until
        // this has run.
        DStore.putAsync(getUserDataStore(), KEY_CP_HOUSE_FIRST_COLLECT_CP_VALUE, true, EmptyContinuation.INSTANCE);
    }

    public static boolean isCpHouseFirstCollectCpValue() {
        return DStore.getSync(getUserDataStore(), KEY_CP_HOUSE_FIRST_COLLECT_CP_VALUE, false);
    }

    public static void setCpHouseHasNewLeaveMsg(String hasNewLeaveMsg) {
        // The new-message state is kept as a string, and saveString maps null to "".
        // getCpHouseHasNewLeaveMsg returns "" until something is saved.
        saveString(KEY_CPLOVER_LEAVE_MSG, hasNewLeaveMsg);
    }

    public static String getCpHouseHasNewLeaveMsg() {
        return DStore.getSync(getUserDataStore(), KEY_CPLOVER_LEAVE_MSG, "");
    }

    public static void setHasNewBackpackGift(boolean hasNewGift) {
        DStore.putAsync(getUserDataStore(), KEY_HAS_NEW_BACKPACK_GIFT, hasNewGift, EmptyContinuation.INSTANCE);
    }

    public static boolean hasNewBackpackGift() {
        // Reads false while unset, so no new gift is reported until true is stored.
        return DStore.getSync(getUserDataStore(), KEY_HAS_NEW_BACKPACK_GIFT, false);

    }

    public static void setMomentDraftType(int type, int momentId) {
        // Every moment-draft setter and getter passes momentId through momentDraftKey. Each draft
        // field is therefore kept under the bare key for momentId 0 and under a suffixed key
        // otherwise. The type is an int written with putAsync.
        DStore.putAsync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_TYPE, momentId), type, EmptyContinuation.INSTANCE);
    }

    public static void setMomentDraftContent(String content, int momentId) {
        // String draft fields go through saveString, which maps null to "". That matches the ""
        // default their getters use.
        saveString(momentDraftKey(KEY_MOMENT_DRAFT_CONTENT, momentId), content);
    }

    public static void setMomentDraftCommentType(int commentType, int momentId) {
        DStore.putAsync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_COMMENT_TYPE, momentId), commentType, EmptyContinuation.INSTANCE);
    }

    public static void setMomentDraftForbidDownload(int forbidDownload, int momentId) {
        DStore.putAsync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_FORBID_DOWNLOAD, momentId), forbidDownload, EmptyContinuation.INSTANCE);
    }

    public static void setMomentDraftForbidForward(int forbidForward, int momentId) {
        DStore.putAsync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_FORBID_FORWARD, momentId), forbidForward, EmptyContinuation.INSTANCE);
    }

    public static void setMomentDraftPower(int power, int momentId) {
        DStore.putAsync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_POWER, momentId), power, EmptyContinuation.INSTANCE);
    }

    public static void setMomentDraftImagePaths(String paths, int momentId) {
        saveString(momentDraftKey(KEY_MOMENT_DRAFT_IMAGE_PATHS, momentId), paths);
    }

    public static void setMomentDraftRecordPath(String path, int momentId) {
        saveString(momentDraftKey(KEY_MOMENT_DRAFT_RECORD_PATH, momentId), path);
    }

    public static void setMomentDraftRecordImagePath(String path, int momentId) {
        saveString(momentDraftKey(KEY_MOMENT_DRAFT_RECORD_IMAGE_PATH, momentId), path);
    }

    public static void setMomentDraftVideoPath(String path, int momentId) {
        saveString(momentDraftKey(KEY_MOMENT_DRAFT_VIDEO_PATH, momentId), path);
    }

    public static void setMomentDraftVoteInfo(String info, int momentId) {
        saveString(momentDraftKey(KEY_MOMENT_VOTE_INFO, momentId), info);
    }

    public static void setMomentDraftReferInfos(String infos, int momentId) {
        saveString(momentDraftKey(KEY_MOMENT_DRAFT_REFER_INFOS, momentId), infos);
    }

    public static void setMomentDraftSelectedFriends(String friends, int momentId) {
        saveString(momentDraftKey(KEY_MOMENT_DRAFT_SELECTED_FRIENDS, momentId), friends);
    }

    public static int getMomentDraftPower(int momentId) {
        // Integer draft fields default to 0 while unset, the same values clearMomentDraft writes
        // back.
        return DStore.getSync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_POWER, momentId), 0);
    }

    public static int getMomentDraftCommentType(int momentId) {
        return DStore.getSync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_COMMENT_TYPE, momentId), 0);
    }

    public static int getMomentDraftForbidDownload(int momentId) {
        return DStore.getSync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_FORBID_DOWNLOAD, momentId), 0);
    }

    public static int getMomentDraftForbidForward(int momentId) {
        return DStore.getSync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_FORBID_FORWARD, momentId), 0);
    }

    public static String getMomentDraftContent(int momentId) {
        return DStore.getSync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_CONTENT, momentId), "");
    }

    public static String getMomentDraftImagePaths(int momentId) {
        return DStore.getSync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_IMAGE_PATHS, momentId), "");
    }

    public static String getMomentDraftRecordPath(int momentId) {
        return DStore.getSync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_RECORD_PATH, momentId), "");
    }

    public static String getMomentDraftRecordImagePath(int momentId) {
        return DStore.getSync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_RECORD_IMAGE_PATH, momentId), "");
    }

    public static String getMomentDraftVideoPath(int momentId) {
        return DStore.getSync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_VIDEO_PATH, momentId), "");
    }

    public static String getMomentDraftVoteInfo(int momentId) {
        return DStore.getSync(getUserDataStore(), momentDraftKey(KEY_MOMENT_VOTE_INFO, momentId), "");
    }


    public static String getMomentDraftReferInfos(int momentId) {
        return DStore.getSync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_REFER_INFOS, momentId), "");
    }

    public static String getMomentDraftSelectedFriends(int momentId) {
        return DStore.getSync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_SELECTED_FRIENDS, momentId), "");
    }

    public static int getMomentDraftType(int momentId) {
        // Defaults to -1 rather than 0, matching the -1 that clearMomentDraft stores, so a cleared
        // draft and a never-saved draft both report -1.
        return DStore.getSync(getUserDataStore(), momentDraftKey(KEY_MOMENT_DRAFT_TYPE, momentId), -1);
    }

    // momentId 为 0 时直接使用原 key
    private static String momentDraftKey(String key, int momentId) {
        if (momentId == 0) {
            return key;
        } else {
            // Any other id, including a negative one, is appended after an underscore.
            // ("moment_draft_content", 42) gives "moment_draft_content_42", and -3 gives
            // "moment_draft_content_-3".
            return key + "_" + momentId;
        }
    }

    public static void clearMomentDraft(int momentId) {
        // Overwrites all thirteen draft fields for this momentId with their getters' defaults
        // instead of removing the keys. Afterwards every draft getter reads the same as for a
        // draft never saved. Each write goes to a different key, so their order has no effect. A
        // new draft field needs a line here too, or its old value survives a clear.
        setMomentDraftContent("", momentId);
        setMomentDraftImagePaths("", momentId);
        setMomentDraftVideoPath("", momentId);
        setMomentDraftRecordPath("", momentId);
        setMomentDraftRecordImagePath("", momentId);
        setMomentDraftVoteInfo("", momentId);
        setMomentDraftType(-1, momentId);
        setMomentDraftCommentType(0, momentId);
        setMomentDraftForbidDownload(0, momentId);
        setMomentDraftForbidForward(0, momentId);
        setMomentDraftPower(0, momentId);
        setMomentDraftReferInfos("", momentId);
        setMomentDraftSelectedFriends("", momentId);
    }

    public static void setFarmNoticeRedDotEnabled(boolean enabled) {
        // setFarmNoticeRedDotEnabled and setFarmNoticeRedDot write the same
        // KEY_FARM_NOTICE_RED_DOT. isFarmNoticeRedDotShown and isFarmNoticeRedDot read it with the
        // same false default, so either setter changes what both getters return.
        DStore.putAsync(getUserDataStore(), KEY_FARM_NOTICE_RED_DOT, enabled, EmptyContinuation.INSTANCE);
    }

    public static void setFarmNoticeRedDot(boolean show) {
        DStore.putAsync(getUserDataStore(), KEY_FARM_NOTICE_RED_DOT, show, EmptyContinuation.INSTANCE);
    }

    public static boolean isFarmNoticeRedDotShown() {
        return DStore.getSync(getUserDataStore(), KEY_FARM_NOTICE_RED_DOT, false);
    }

    public static boolean isFarmNoticeRedDot() {
        return DStore.getSync(getUserDataStore(), KEY_FARM_NOTICE_RED_DOT, false);
    }

    public static void setFarmGuideStep(int step) {
        DStore.putAsync(getUserDataStore(), KEY_FARM_GUIDE_STEP, step, EmptyContinuation.INSTANCE);
    }

    public static int getFarmGuideStep() {
        // The farm guide starts at step 1, which is returned while nothing is stored.
        return DStore.getSync(getUserDataStore(), KEY_FARM_GUIDE_STEP, 1);
    }

    public static void setFarmLeaveGuideShown(boolean isShown) {
        DStore.putAsync(getUserDataStore(), KEY_IS_SHOWED_FARM_LEAVE_GUIDE, isShown, EmptyContinuation.INSTANCE);
    }

    public static boolean isFarmLeaveGuideShown() {
        // The leave guide reads false while unset, meaning not yet shown.
        return DStore.getSync(getUserDataStore(), KEY_IS_SHOWED_FARM_LEAVE_GUIDE, false);
    }

    public static void setFarmMomentLikeGuideShown(boolean isShown) {
        DStore.putAsync(getUserDataStore(), KEY_IS_SHOWED_FARM_MOMENT_LIKE_GUIDE, isShown, EmptyContinuation.INSTANCE);
    }

    public static boolean isFarmMomentLikeGuideShown() {
        // Unlike the leave guide, both like-guide getters default to true, so they read as shown
        // until a setter stores false.
        return DStore.getSync(getUserDataStore(), KEY_IS_SHOWED_FARM_MOMENT_LIKE_GUIDE, true);
    }

    public static void setFarmRoomLikeGuideShown(boolean isShown) {
        DStore.putAsync(getUserDataStore(), KEY_IS_SHOWED_FARM_ROOM_LIKE_GUIDE, isShown, EmptyContinuation.INSTANCE);
    }

    public static boolean isFarmRoomLikeGuideShown() {
        return DStore.getSync(getUserDataStore(), KEY_IS_SHOWED_FARM_ROOM_LIKE_GUIDE, true);
    }

    public static void setCheckFarmCurrencyShow(boolean show) {
        DStore.putAsync(getUserDataStore(), KEY_CHECK_FARM_CURRENCY_SHOW, show, EmptyContinuation.INSTANCE);
    }

    public static void setVoicePlayMode(int mode) {
        // Sends message 40070015 carrying the mode through MessageProxy before the store write is
        // issued. Keep that order in mind for any receiver that reads getVoicePlayMode back rather
        // than using the mode in the message.
        MessageProxy.sendMessage(40070015, mode);
        DStore.putAsync(getUserDataStore(), KEY_VOICE_PAY_MODE, mode, EmptyContinuation.INSTANCE);
    }

    public static int getVoicePlayMode() {
        // Mode 0 is returned while unset.
        return DStore.getSync(getUserDataStore(), KEY_VOICE_PAY_MODE, 0);
    }

    public static void setPetHaveUnreadMessage(boolean haveUnreadMessage) {
        DStore.putAsync(getUserDataStore(), KEY_PET_HAVE_UNREAD_MESSAGE, haveUnreadMessage, EmptyContinuation.INSTANCE);
    }

    public static boolean isPetHaveUnreadMessage() {
        return DStore.getSync(getUserDataStore(), KEY_PET_HAVE_UNREAD_MESSAGE, false);
    }

    public static void setPhoneNumber(String phoneNumber) {
        // Goes through saveString, so a null number is stored as "".
        saveString(KEY_PHONE, phoneNumber);
    }



    public static void setInviteFriendUrl(String url) {
        // Written with putSync and read back with a "" default.
        DStore.putSync(getUserDataStore(), KEY_INVITE_FRIEND_URL, url);
    }

    public static String getInviteFriendUrl() {
        return DStore.getSync(getUserDataStore(), KEY_INVITE_FRIEND_URL, "");
    }

    public static void setSinaWeiboAccessToken(String accessToken) {
        // The token strings and expiry values in this group are stored as given through putAsync,
        // without the null-to-"" mapping that saveString applies.
        DStore.putAsync(getUserDataStore(), KEY_SINA_WEIBO_ACCESS_TOKEN, accessToken, EmptyContinuation.INSTANCE);
    }

    public static void setSinaWeiboAccessTokenExpiresIn(long expiresIn) {
        DStore.putAsync(getUserDataStore(), KEY_SINA_WEIBO_ACCESS_TOKEN_EXPIRES_IN, expiresIn, EmptyContinuation.INSTANCE);
    }

    public static void setQqAccessToken(String accessToken) {
        DStore.putAsync(getUserDataStore(), KEY_QQ_ACCESS_TOKEN, accessToken, EmptyContinuation.INSTANCE);
    }

    public static void setQqAccessExpiresIn(long expiresIn) {
        DStore.putAsync(getUserDataStore(), KEY_QQ_ACCESS_EXPIRES_IN, expiresIn, EmptyContinuation.INSTANCE);
    }

    public static void setQqOpenId(String openId) {
        DStore.putAsync(getUserDataStore(), KEY_QQ_OPEN_ID, openId, EmptyContinuation.INSTANCE);
    }

    public static void setMasterGender(boolean isMaster) {
        DStore.putAsync(getUserDataStore(), KEY_MASTER_GENDER, isMaster, EmptyContinuation.INSTANCE);
    }

    public static boolean isMasterGender() {
        // Reads true until setMasterGender(false) has been stored.
        return DStore.getSync(getUserDataStore(), KEY_MASTER_GENDER, true);
    }

    public static void setLastDarkMode(int darkMode) {
        // The last dark mode and the time it was logged are separate keys, read as 0 and 0L while
        // unset.
        DStore.putAsync(getUserDataStore(), KEY_LAST_DARK_MODE, darkMode, EmptyContinuation.INSTANCE);
    }

    public static int getLastDarkMode() {
        return DStore.getSync(getUserDataStore(), KEY_LAST_DARK_MODE, 0);
    }

    public static void setLastLogDarkModeDt(long dt) {
        DStore.putAsync(getUserDataStore(), KEY_LAST_LOG_DARK_MODE_DT, dt, EmptyContinuation.INSTANCE);
    }

    public static long getLastLogDarkModeDt() {
        return DStore.getSync(getUserDataStore(), KEY_LAST_LOG_DARK_MODE_DT, 0L);
    }

    public static void setFastGameMatchSuccessTime(String value) {
        // Match times are kept as strings with putSync. Both getters return "0" while unset, so a
        // caller parsing them gets zero rather than an empty string.
        DStore.putSync(getUserDataStore(), KEY_FAST_GAME_MATCH_SUCCESS_TIME, value);
    }

    public static String getFastGameMatchSuccessTime() {
        return DStore.getSync(getUserDataStore(), KEY_FAST_GAME_MATCH_SUCCESS_TIME, "0");
    }

    public static void setFastGameMatchWaitTime(String value) {
        DStore.putSync(getUserDataStore(), KEY_FAST_GAME_MATCH_WAIT_TIME, value);
    }

    public static String getFastGameMatchWaitTime() {
        return DStore.getSync(getUserDataStore(), KEY_FAST_GAME_MATCH_WAIT_TIME, "0");
    }

    public static void setMomentGifAutoPlay(int value) {
        // The gif and video autoplay settings are ints, each read as 0 while unset.
        DStore.putAsync(getUserDataStore(), KEY_MOMENT_GIF_AUTO_PLAY, value, EmptyContinuation.INSTANCE);
    }

    public static int getMomentGifAutoPlay() {
        return DStore.getSync(getUserDataStore(), KEY_MOMENT_GIF_AUTO_PLAY, 0);
    }

    public static void setMomentVideoAutoPlay(int value) {
        DStore.putAsync(getUserDataStore(), KEY_MOMENT_VIDEO_AUTO_PLAY, value, EmptyContinuation.INSTANCE);
    }

    public static int getMomentVideoAutoPlay() {
        return DStore.getSync(getUserDataStore(), KEY_MOMENT_VIDEO_AUTO_PLAY, 0);
    }

    public static void setFirstCpMoment(boolean isFirstCpMoment) {
        DStore.putAsync(getUserDataStore(), KEY_IS_FIRST_CP_MOMENT, isFirstCpMoment, EmptyContinuation.INSTANCE);
    }


    public static boolean isKeyIsFirstCpMoment() {
        // Reads true until setFirstCpMoment(false) has been stored.
        return DStore.getSync(getUserDataStore(), KEY_IS_FIRST_CP_MOMENT, true);
    }

    public static void setConstellationRedDotVersionShown(boolean hasShown) {
        DStore.putAsync(getUserDataStore(), KEY_IS_SHOW_CONSTELLATION_RED_DOT_VERSION, hasShown, EmptyContinuation.INSTANCE);
    }

    public static boolean isConstellationRedDotVersionShown() {
        // The version-shown flag defaults to false, while isShowConstellationRedDot defaults to
        // true; they are separate keys.
        return DStore.getSync(getUserDataStore(), KEY_IS_SHOW_CONSTELLATION_RED_DOT_VERSION, false);
    }

    public static boolean isShowConstellationRedDot() {
        return DStore.getSync(getUserDataStore(), KEY_SHOW_CONSTELLATION_RED_DOT, true);
    }

    public static void setShowConstellationRedDot(boolean isShow) {
        DStore.putAsync(getUserDataStore(), KEY_SHOW_CONSTELLATION_RED_DOT, isShow, EmptyContinuation.INSTANCE);
    }


    public static void setFarmClickAddFriendTime(long time) {
        DStore.putAsync(getUserDataStore(), KEY_FARM_CLICK_ADD_FRIEND_TIME, time, EmptyContinuation.INSTANCE);
    }

    public static Long getFarmClickAddFriendTime() {
        // The boxed Long result is 0L while nothing has been stored.
        return DStore.getSync(getUserDataStore(), KEY_FARM_CLICK_ADD_FRIEND_TIME, 0L);
    }

    public static void setNeedSetPwd(boolean needSetPwd) {
        // Uses the literal key "need_set_pwd"; the setter writes it with putAsync.
        DStore.putAsync(getUserDataStore(), "need_set_pwd", needSetPwd, EmptyContinuation.INSTANCE);
    }

    public static void setHasPassword(int has) {
        DStore.putSync(getUserDataStore(), "has_password", has);
    }

    public static int getHasPassword() {
        // Returns -1 while unset, so callers can tell an unknown state apart from any value
        // setHasPassword stored, unless -1 itself was stored.
        return DStore.getSync(getUserDataStore(), "has_password", -1);
    }

    public static void setHasFirstBuy(int isFirst) {
        DStore.putAsync(getUserDataStore(), "has_first_buy", isFirst, EmptyContinuation.INSTANCE);
    }

    public static int getHasFirstBuy() {
        // Same -1 default as getHasPassword, under the literal key "has_first_buy".
        return DStore.getSync(getUserDataStore(), "has_first_buy", -1);
    }

    public static void setUpdateMemberShipFlag(long flag) {
        DStore.putAsync(getUserDataStore(), KEY_UPDATE_MEMBER_SHIP_FLAG, flag, EmptyContinuation.INSTANCE);
    }

    public static void setChatRoomMusicLastPlayMusicPath(String path) {
        // Goes through saveString, so a null path is stored as "" and read back as "".
        saveString(KEY_CHAT_ROOM_MUSIC_LAST_PLAY_MUSIC_PATH, path);
    }

    public static String getChatRoomMusicLastPlayMusicPath() {
        return DStore.getSync(getUserDataStore(), KEY_CHAT_ROOM_MUSIC_LAST_PLAY_MUSIC_PATH, "");
    }

    public static int getChatRoomMusicLastPlayMusicCollectId() {
        // Both last-play collect ids return -1 while unset.
        return DStore.getSync(getUserDataStore(), KEY_CHAT_ROOM_MUSIC_LAST_PLAY_MUSIC_COLLECT_ID, -1);
    }

    public static int getChatRoomMusicLastPlayMemberCollectId() {
        return DStore.getSync(getUserDataStore(), KEY_CHAT_ROOM_MUSIC_LAST_PLAY_MEMBER_COLLECT_ID, -1);
    }

    public static void setChatSceneMusicHaveMasterId(int userId, boolean has) {
        // The key embeds MasterManager's master id at call time as well as userId: master 100 and
        // user 200 give "chat_scene_music_have_masterId100_userId200". After a user switch the
        // getter builds a different key, so the flag is kept per master-and-user pair.
        DStore.putAsync(getUserDataStore(), KEY_CHAT_SCENE_MUSIC_HAVE_ID + MasterManager.getMasterId() + "_userId" + userId, has, EmptyContinuation.INSTANCE);
    }

    public static boolean isChatSceneMusicHaveMasterId(int userId) {
        return DStore.getSync(getUserDataStore(), KEY_CHAT_SCENE_MUSIC_HAVE_ID + MasterManager.getMasterId() + "_userId" + userId, false);
    }

    public static void setChatRoomMusicPlayOrder(int order) {
        DStore.putAsync(getUserDataStore(), KEY_CHAT_ROOM_MUSIC_PLAY_ORDER, order, EmptyContinuation.INSTANCE);
    }

    public static int getChatRoomMusicPlayOrder() {
        // Play order 0 is returned while unset.
        return DStore.getSync(getUserDataStore(), KEY_CHAT_ROOM_MUSIC_PLAY_ORDER, 0);
    }

    public static void setFarmAddFriendRefreshTime(long addFriendRefreshTime) {
        // Uses the literal key "USER_FARM_ADD_FRIEND_REFRESH_TIME", and the getter reads that same
        // string.
        DStore.putAsync(getUserDataStore(), "USER_FARM_ADD_FRIEND_REFRESH_TIME", addFriendRefreshTime, EmptyContinuation.INSTANCE);
    }

    public static Long getFarmAddFriendRefreshTime() {
        return DStore.getSync(getUserDataStore(), "USER_FARM_ADD_FRIEND_REFRESH_TIME", 0L);
    }

    public static void setGameCardOrderList(String orderList) {
        // Written with putSync; read back as "" while unset.
        DStore.putSync(getUserDataStore(), KEY_GAME_CARD_ORDER_LIST, orderList);
    }

    public static String getGameCardOrderList() {
        return DStore.getSync(getUserDataStore(), KEY_GAME_CARD_ORDER_LIST, "");
    }

    public static void setGameRoomSelectedGame(int gameId) {
        DStore.putAsync(getUserDataStore(), KEY_GAME_ROOM_SELECTED_GAME, gameId, EmptyContinuation.INSTANCE);
    }

    public static Integer getGameRoomSelectedGame() {
        // The boxed Integer result is 0 while unset.
        return DStore.getSync(getUserDataStore(), KEY_GAME_ROOM_SELECTED_GAME, 0);
    }

    public static void setTigerSlotOpened() {
        // One-way marker that only writes true; isTigerSlotOpened reads false until then.
        DStore.putAsync(getUserDataStore(), KEY_TIGER_SLOT_OPENED, true, EmptyContinuation.INSTANCE);
    }

    public static boolean isTigerSlotOpened() {
        return DStore.getSync(getUserDataStore(), KEY_TIGER_SLOT_OPENED, false);
    }

    public static void setTigerSlotBet(int bet) {
        DStore.putAsync(getUserDataStore(), KEY_TIGER_SLOT_BET, bet, EmptyContinuation.INSTANCE);
    }

    public static int getTigerSlotBet() {
        // A bet of 15 is returned while nothing is stored.
        return DStore.getSync(getUserDataStore(), KEY_TIGER_SLOT_BET, 15);
    }

    public static void setTigerSlotVolume(int volume) {
        // Clamps the volume to 0..100 before writing: 150 stores 100, -5 stores 0 and 40 stores
        // 40. The getter defaults to 100, the top of that range.
        int realVolume = Math.max(0, Math.min(volume, 100));
        DStore.putAsync(getUserDataStore(), KEY_TIGER_SLOT_VOLUME, realVolume, EmptyContinuation.INSTANCE);
    }

    public static int getTigerSlotVolume() {
        return DStore.getSync(getUserDataStore(), KEY_TIGER_SLOT_VOLUME, 100);
    }

    public static void setFirstShowGameState(boolean value) {
        DStore.putAsync(getUserDataStore(), KEY_FIRST_SHOW_GAME_STATE, value, EmptyContinuation.INSTANCE);
    }

    public static boolean isFirstShowGameStateFlag() {
        // Reads true until setFirstShowGameState(false) has been stored.
        return DStore.getSync(getUserDataStore(), KEY_FIRST_SHOW_GAME_STATE, true);
    }

    public static void setGameLimitConfigCache(String value) {
        // The config text is stored as given and reads "" while unset.
        DStore.putAsync(getUserDataStore(), KEY_GAME_LIMIT_CONFIG_CACHE, value, EmptyContinuation.INSTANCE);
    }

    public static String getGameLimitConfigCache() {
        return DStore.getSync(getUserDataStore(), KEY_GAME_LIMIT_CONFIG_CACHE, "");
    }

    public static void setPetBackNotifyInfo(String value) {
        // Goes through saveString, so null is stored as "".
        saveString(KEY_PET_BACK_NOTIFY_INFO, value);
    }

    public static String getPetBackNotifyInfo() {
        return DStore.getSync(getUserDataStore(), KEY_PET_BACK_NOTIFY_INFO, "");
    }

    public static void setUrgentMessageTime(long time) {
        // Written with putSync; getUrgentMessageTime reads 0 while unset.
        DStore.putSync(getUserDataStore(), KEY_URGENT_MESSAGE_TIME, time);
    }

    public static long getUrgentMessageTime() {
        return (long) DStore.getSync(getUserDataStore(), KEY_URGENT_MESSAGE_TIME, 0);
    }

    public static void setFirstBecomeSpeakerHolderShown() {
        // Writes false; an unset key reads as true in isFirstBecomeSpeakerHolder.
        DStore.putSync(getUserDataStore(), KEY_IS_FIRST_BECOME_MATCH_GAME_SPEAKER_HOLDER, false);
    }

    public static boolean isFirstBecomeSpeakerHolder() {
        // true until setFirstBecomeSpeakerHolderShown has run.
        return DStore.getSync(getUserDataStore(), KEY_IS_FIRST_BECOME_MATCH_GAME_SPEAKER_HOLDER, true);
    }

    public static boolean isPlaySoundWhenEnterMatchGame() {
        // Reads false while nothing is stored under this key.
        return DStore.getSync(getUserDataStore(), KEY_IS_PLAY_SOUND_WHEN_ENTER_MATCH_GAME, false);
    }

    public static void setMuteTipShowCount(int showTips) {
        // Stores a count as given; getMuteTipShowCount returns 0 while unset.
        DStore.putAsync(getUserDataStore(), KEY_MATCH_GAME_MUTE_TIPS, showTips, EmptyContinuation.INSTANCE);
    }

    public static int getMuteTipShowCount() {
        return DStore.getSync((getUserDataStore()), KEY_MATCH_GAME_MUTE_TIPS, 0);
    }

    public static void setEmojiUsedInfo(String usedInfo) {
        // The usage text is stored as given and reads "" while unset.
        DStore.putAsync(getUserDataStore(), KEY_emoji_used_info, usedInfo, EmptyContinuation.INSTANCE);
    }

    public static String getEmojiUsedInfo() {
        return DStore.getSync(getUserDataStore(), KEY_emoji_used_info, "");
    }

    public static void setSlotsGameSetVolume(int volume) {
        // Unlike setTigerSlotVolume, this volume is stored without clamping; the getter also
        // defaults to 100.
        DStore.putAsync(getUserDataStore(), KEY_SLOTS_GAME_SET_VOLUME, volume, EmptyContinuation.INSTANCE);
    }

    public static int getSlotsGameSetVolume() {
        return DStore.getSync(getUserDataStore(), KEY_SLOTS_GAME_SET_VOLUME, 100);
    }

    public static void setSlotsGameNew(boolean slotsGameNew) {
        // Both game-new flags are written with putSync and read false while unset;
        // setSelvoVexGameNew writes KEY_HORSE_RACE_GAME_NEW.
        DStore.putSync(getUserDataStore(), KEY_SLOTS_GAME_NEW, slotsGameNew);
    }

    public static boolean isSlotsGameNew() {
        return DStore.getSync(getUserDataStore(), KEY_SLOTS_GAME_NEW, false);
    }

    public static void setSelvoVexGameNew(boolean slotsGameNew) {
        DStore.putSync(getUserDataStore(), KEY_HORSE_RACE_GAME_NEW, slotsGameNew);
    }

    public static boolean isSelvoVexGameNew() {
        return DStore.getSync(getUserDataStore(), KEY_HORSE_RACE_GAME_NEW, false);
    }


    public static boolean isEnableLbs() {
        // Reads true while unset; setEnableLbs writes with putSync.
        return DStore.getSync(getUserDataStore(), KEY_ENABLE_LBS, true);
    }

    public static void setEnableLbs(boolean isEnable) {
        DStore.putSync(getUserDataStore(), KEY_ENABLE_LBS, isEnable);
    }

    public static void setChatSceneStateFlag(int userId, String value) {
        // Goes through saveString, so a null value is stored as "".
        saveString(KEY_CHAT_SCENE_STATE_FLAG + userId, value);
    }

    public static String getChatSceneStateFlag(int userId) {
        String chatSceneStateFlag = DStore.getSync(getUserDataStore(), KEY_CHAT_SCENE_STATE_FLAG + userId, "");
        // Turns an empty stored value into null. An unset key, a stored "" and a null passed to
        // setChatSceneStateFlag all come back as null; any other text comes back as is.
        return TextUtils.isEmpty(chatSceneStateFlag) ? null : chatSceneStateFlag;
    }

    public static void setHaveShowChatSceneWelcome(boolean shown) {
        DStore.putAsync(getUserDataStore(), KEY_HAVE_SHOW_CHAT_SCENE_WELCOME, shown, EmptyContinuation.INSTANCE);
    }

    public static boolean isHaveShowChatSceneWelcome() {
        // Reads false while unset, so the welcome counts as not yet shown.
        return DStore.getSync(getUserDataStore(), KEY_HAVE_SHOW_CHAT_SCENE_WELCOME, false);
    }

    public static void setChatSceneMusicStateFlag(int masterId, int userId, boolean value) {
        // The key combines both ids: masterId 100 and userId 200 give
        // "chat_scene_music_state_flag_masterId100_userId200". Unlike
        // setChatSceneMusicHaveMasterId, the master id is passed in here rather than read from
        // MasterManager.
        DStore.putAsync(getUserDataStore(), KEY_CHAT_SCENE_MUSIC_STATE_FLAG + "masterId" + masterId + "_userId" + userId, value, EmptyContinuation.INSTANCE);
    }

    public static boolean isChatSceneMusicStateFlag(int masterId, int userId) {
        // Reads true while this master-and-user pair has nothing stored.
        return DStore.getSync(getUserDataStore(), KEY_CHAT_SCENE_MUSIC_STATE_FLAG + "masterId" + masterId + "_userId" + userId, true);
    }

    public static void setInNewUserTaskRed(long redId) {
        DStore.putAsync(getUserDataStore(), KEY_IN_NEW_USER_TASK_RED, redId, EmptyContinuation.INSTANCE);
    }

    public static Long getInNewUserTaskRed() {
        // The boxed Long result is 0L while unset.
        return DStore.getSync(getUserDataStore(), KEY_IN_NEW_USER_TASK_RED, 0L);
    }

    public static void setPetFirstFeedHintOthers(boolean isFirst) {
        // The three pet first-time hints read true until false is stored. setPetFirstHit writes
        // with putSync, while the two feed hints use putAsync.
        DStore.putAsync(getUserDataStore(), KEY_PET_FIRST_FEED_HINT_OTHERS, isFirst, EmptyContinuation.INSTANCE);
    }

    public static boolean isPetFirstFeedHintOthers() {
        return DStore.getSync(getUserDataStore(), KEY_PET_FIRST_FEED_HINT_OTHERS, true);
    }

    public static void setPetFirstFeedHint(boolean isFirst) {
        DStore.putAsync(getUserDataStore(), KEY_PET_FIRST_FEED_HINT, isFirst, EmptyContinuation.INSTANCE);
    }

    public static boolean isPetFirstFeedHint() {
        return DStore.getSync(getUserDataStore(), KEY_PET_FIRST_FEED_HINT, true);
    }

    public static void setPetFirstHit(boolean isFirst) {
        DStore.putSync(getUserDataStore(), KEY_PET_FIRST_HIT, isFirst);
    }

    public static boolean isPetFirstHit() {
        return DStore.getSync(getUserDataStore(), KEY_PET_FIRST_HIT, true);
    }

    public static void setIsOpenAudioMix(boolean isOpenAudioMix) {
        DStore.putAsync(getUserDataStore(), KEY_IS_OPEN_AUDIO_MIX, isOpenAudioMix, EmptyContinuation.INSTANCE);
    }

    public static boolean isOpenAudioMix() {
        // Audio mix reads false while unset.
        return DStore.getSync(getUserDataStore(), KEY_IS_OPEN_AUDIO_MIX, false);
    }

    public static void setDynamicPrivacyFlag(int id, boolean flag) {
        // Each id has its own flag, so id 3 uses "dynamic_set_privacy_flag_id3"; isPrivacyFlagSet
        // reads false while unset.
        DStore.putAsync(getUserDataStore(), KEY_SET_PRIVACY_FLAG + id, flag, EmptyContinuation.INSTANCE);
    }

    public static boolean isPrivacyFlagSet(int id) {
        return DStore.getSync(getUserDataStore(), KEY_SET_PRIVACY_FLAG + id, false);
    }

    public static void setWithdrawConfig(String config) {
        // Written with putSync; getWithdrawConfig reads "" while unset.
        DStore.putSync(getUserDataStore(), KEY_WITHDRAW_CONFIG, config);
    }

    public static String getWithdrawConfig() {
        return DStore.getSync(getUserDataStore(), KEY_WITHDRAW_CONFIG, "");
    }

    public static void setMessageListReadTime(long readTime) {
        // Uses the literal key "message_list_read_dt" with putAsync.
        DStore.putAsync(getUserDataStore(), "message_list_read_dt", readTime, EmptyContinuation.INSTANCE);
    }

    public static void setGameRoomConfigCache(String configCache) {
        // The config cache text is stored as given and reads "" while unset.
        DStore.putAsync(getUserDataStore(), KEY_GAME_ROOM_CONFIG_CACHE, configCache, EmptyContinuation.INSTANCE);
    }

    public static String getGameRoomConfigCache() {
        return DStore.getSync(getUserDataStore(), KEY_GAME_ROOM_CONFIG_CACHE, "");
    }

    /**
     * 取缓存：按 roomId 从 JSON 中读取
     */
    private static long getGameRoomUpdateReadCache(String cacheKey, int roomId) {
        // Non-positive room ids are rejected before any store read, returning 0.
        if (roomId <= 0) {
            return 0L;
        }
        try {
            // The map for every room is one JSON string under cacheKey; an empty or unset value
            // means no room has a time yet.
            String readCache = DStore.getSync(getUserDataStore(), cacheKey, "");
            if (TextUtils.isEmpty(readCache)) {
                return 0L;
            }
            JSONObject object = new JSONObject(readCache);
            // optLong returns 0 for a room with no entry. Example: a stored {"12":500} gives 500
            // for room 12 and 0 for room 13.
            return object.optLong(String.valueOf(roomId), 0L);
        } catch (Exception e) {
            // A string that does not parse as a JSON object ends up here; it is logged and treated
            // as 0.
            Logger2.log("getGameRoomUpdDtCache error:" + e.getMessage());
        }
        return 0L;
    }

    /**
     * 记录缓存：按 roomId 写入 JSON
     */
    private static void updateGameRoomUpdateReadCache(String cacheKey, int roomId, long updateTime) {
        // Ignores a non-positive roomId or updateTime, so a stored time is always positive and a 0
        // from the reader means nothing was recorded.
        if (roomId <= 0 || updateTime <= 0) {
            return;
        }
        try {
            // Reads the current map first so other rooms' entries survive the rewrite; an empty
            // value starts a fresh object.
            String oldCache = DStore.getSync(getUserDataStore(), cacheKey, "");
            JSONObject object;
            if (!TextUtils.isEmpty(oldCache)) {
                object = new JSONObject(oldCache);
            } else {
                object = new JSONObject();
            }
            // put replaces an existing entry without comparing, so a smaller time can overwrite a
            // larger one. {"12":500} updated with (12, 300) becomes {"12":300}, and (7, 800) then
            // adds "7" alongside it. No entry is ever removed here.
            object.put(String.valueOf(roomId), updateTime);
            // The whole map, serialized, is written back under cacheKey with putAsync.
            DStore.putAsync(getUserDataStore(), cacheKey, object.toString(), EmptyContinuation.INSTANCE);
        } catch (Exception e) {
            // If the old text fails to parse, the exception is logged and nothing is written. The
            // update is dropped and the old text stays in place.
            Logger2.log("updateGameRoomUpdDtCache error:" + e.getMessage());
        }
    }

    /**
     * 配置陪伴页点亮心的次数
     */
    public static void setAccompanyClickHeartCount(int value) {
        // The count is stored as given; getAccompanyClickHeartCount reads 0 while unset.
        DStore.putAsync(getUserDataStore(), KEY_ACCOMPANY_PLAY_SAGE_COUNT, value, EmptyContinuation.INSTANCE);
    }

    public static int getAccompanyClickHeartCount() {
        return DStore.getSync(getUserDataStore(), KEY_ACCOMPANY_PLAY_SAGE_COUNT, 0);
    }

    public static void setZenlaRioSendFlower(boolean isZenlaRioSendFlower) {
        DStore.putAsync(getUserDataStore(), KEY_MUSIC_ROOM_SEND_FLOWER, isZenlaRioSendFlower, EmptyContinuation.INSTANCE);
    }

    public static boolean isZenlaRioSendFlower() {
        // Reads true while unset.
        return DStore.getSync(getUserDataStore(), KEY_MUSIC_ROOM_SEND_FLOWER, true);
    }

    public static void setProfileAccompanyHasOldData(boolean hasOldData) {
        DStore.putSync(getUserDataStore(), KEY_PROFILE_ACCOMPANY_HAS_OLD_DATA, hasOldData);
    }

    public static void setLastWatchedCanReceiveRewardTime(int timeStamp) {
        // The two reward timestamps are ints under separate keys, each read as 0 while unset.
        DStore.putAsync(getUserDataStore(), KEY_THE_LAST_WATCHED_CAN_RECEIVE_REWARD_TIME, timeStamp, EmptyContinuation.INSTANCE);
    }

    public static int getLastWatchedCanReceiveRewardTime() {
        return DStore.getSync(getUserDataStore(), KEY_THE_LAST_WATCHED_CAN_RECEIVE_REWARD_TIME, 0);
    }

    public static void setLastWatchedNewUserCanReceiveRewardTime(int timeStamp) {
        DStore.putAsync(getUserDataStore(), KEY_THE_LAST_WATCHED_NEW_USER_CAN_RECEIVE_REWARD_TIME, timeStamp, EmptyContinuation.INSTANCE);
    }

    public static int getLastWatchedNewUserCanReceiveRewardTime() {
        return DStore.getSync(getUserDataStore(), KEY_THE_LAST_WATCHED_NEW_USER_CAN_RECEIVE_REWARD_TIME, 0);
    }

    public static void setNewLabelToken(int labelId, int token) {
        // Label 2 with token 9 writes 9 under "new_label_token_2"; getNewLabelToken(2) reads 0
        // until then.
        String key = KEY_NEW_USER_LABEL_TOKEN + labelId;
        DStore.putAsync(getUserDataStore(), key, token, EmptyContinuation.INSTANCE);
    }

    public static int getNewLabelToken(int labelId) {
        String key = KEY_NEW_USER_LABEL_TOKEN + labelId;
        return DStore.getSync(getUserDataStore(), key, 0);
    }


    public static void setUserOneDayEventUploadStatus() {
        // One-way marker that writes 1. The getter reads 0 until it has run, and nothing here
        // resets it.
        DStore.putAsync(getUserDataStore(), KEY_USER_ONE_DAY_EVENT_UPLOAD_STATUS, 1, EmptyContinuation.INSTANCE);
    }

    public static int getUserOneDayEventUploadStatus() {
        return DStore.getSync(getUserDataStore(), KEY_USER_ONE_DAY_EVENT_UPLOAD_STATUS, 0);
    }

    public static void setFirstUploadShowOffVideo(boolean isFirstUploadShowOffVideo) {
        DStore.putSync(getUserDataStore(), KEY_FIST_UPLOAD_SHOW_OFF_VIDEO, isFirstUploadShowOffVideo);
    }

    public static boolean isFirstUploadShowOffVideo() {
        // Reads true while unset; the setter writes with putSync.
        return DStore.getSync(getUserDataStore(), KEY_FIST_UPLOAD_SHOW_OFF_VIDEO, true);

    }

    public static boolean isMsgRemind() {
        // Sound reminders and vibration both read true while unset.
        return DStore.getSync(getUserDataStore(), KEY_REMIND_SOUND, true);
    }

    public static void setMsgRemind(boolean msgRemind) {
        DStore.putAsync(getUserDataStore(), KEY_REMIND_SOUND, msgRemind, EmptyContinuation.INSTANCE);
    }

    public static boolean isMsgVibrate() {
        return DStore.getSync(getUserDataStore(), KEY_REMIND_VIBRATE, true);
    }

    public static void setMsgVibrate(boolean msgVibrate) {
        DStore.putAsync(getUserDataStore(), KEY_REMIND_VIBRATE, msgVibrate, EmptyContinuation.INSTANCE);
    }

    public static void setFirstSeeProfile(boolean isFirstSeeProfile) {
        DStore.putAsync(getUserDataStore(), KEY_FIRST_SEE_PROFILE, isFirstSeeProfile, EmptyContinuation.INSTANCE);
    }

    public static boolean isFirstSeeProfile() {
        // Defaults to false, unlike most first-time flags in this class, which default to true.
        return DStore.getSync(getUserDataStore(), KEY_FIRST_SEE_PROFILE, false);
    }


    /**
     * 设置选中的圈子消息
     */
    public static void setCircleMsgLastSelected(int cuid) {
        // Stores the selected id as given; getCircleMsgLastSelected reads 0 while unset.
        DStore.putAsync(getUserDataStore(), KEY_CIRCLE_MSG_LAST_SELECTED, cuid, EmptyContinuation.INSTANCE);
    }

    public static int getCircleMsgLastSelected() {
        return DStore.getSync(getUserDataStore(), KEY_CIRCLE_MSG_LAST_SELECTED, 0);
    }

    public static void setStrangerApply(boolean isApply) {
        DStore.putAsync(getUserDataStore(), KEY_STRANGER_APPLY, isApply, EmptyContinuation.INSTANCE);
    }

    public static boolean isStrangerApply() {
        // The stranger and friend apply flags are separate keys, both read false while unset.
        return DStore.getSync(getUserDataStore(), KEY_STRANGER_APPLY, false);
    }

    public static void setFriendApply(boolean isApply) {
        DStore.putAsync(getUserDataStore(), KEY_FRIEND_APPLY, isApply, EmptyContinuation.INSTANCE);
    }

    public static boolean isFriendApply() {
        return DStore.getSync(getUserDataStore(), KEY_FRIEND_APPLY, false);
    }

    public static void setShowPromptWhileTransformThings(boolean is) {
        DStore.putAsync(getUserDataStore(), KEY_SHOW_PROMPT_WHILE_TRANSFORM_THINGS, is, EmptyContinuation.INSTANCE);
    }

    public static boolean isShowPromptWhileTransformThings() {
        // Reads false while unset, so the prompt counts as off until true is stored.
        return DStore.getSync(getUserDataStore(), KEY_SHOW_PROMPT_WHILE_TRANSFORM_THINGS, false);
    }

    //开播不在wifi下直播提示
    public static void setShowWarningWhileOpenLiveVideoNotInWifi(boolean warning) {
        DStore.putAsync(getUserDataStore(), KEY_SHOW_WARNING_WHILE_OPEN_LIVE_VIDEO_NOT_IN_WIFI, warning, EmptyContinuation.INSTANCE);
    }

    //开播不在wifi下直播提示
    public static boolean isShowWarningWhileOpenLiveVideoNotInWifi() {
        // Reads true while unset, so the warning stays on until false is stored.
        return DStore.getSync(getUserDataStore(), KEY_SHOW_WARNING_WHILE_OPEN_LIVE_VIDEO_NOT_IN_WIFI, true);
    }

    public static boolean isMessageRecommendRoomState() {
        // The room and moment recommendation states both read true while unset.
        return DStore.getSync(getUserDataStore(), KEY_MESSAGE_RECOMMEND_ROOM_STATE, true);
    }

    public static void setMessageRecommendRoomState(boolean state) {
        DStore.putAsync(getUserDataStore(), KEY_MESSAGE_RECOMMEND_ROOM_STATE, state, EmptyContinuation.INSTANCE);
    }

    public static void setMessageRecommendMomentState(boolean state) {
        DStore.putAsync(getUserDataStore(), KEY_MESSAGE_RECOMMEND_MOMENT_STATE, state, EmptyContinuation.INSTANCE);
    }

    public static boolean isMessageRecommendMomentState() {
        return DStore.getSync(getUserDataStore(), KEY_MESSAGE_RECOMMEND_MOMENT_STATE, true);
    }


    public static void setIsShowTipsWhileOpenAudioMix(boolean isShow) {
        DStore.putAsync(getUserDataStore(), KEY_SHOW_TIPS_WHILE_OPEN_AUDIO_MIX, isShow, EmptyContinuation.INSTANCE);
    }

    public static boolean isShowTipsWhileOpenAudioMix() {
        // Both the audio-mix tip and the solo-start prompt read true while unset.
        return DStore.getSync(getUserDataStore(), KEY_SHOW_TIPS_WHILE_OPEN_AUDIO_MIX, true);
    }

    public static boolean isShowPromptWhenFirstStartSolo() {
        return DStore.getSync(getUserDataStore(), KEY_SHOW_PROMPT_WHEN_FIRST_START_SOLO, true);
    }

    public static void setShowPromptWhenFirstStartSolo(boolean value) {
        DStore.putAsync(getUserDataStore(), KEY_SHOW_PROMPT_WHEN_FIRST_START_SOLO, value, EmptyContinuation.INSTANCE);
    }

    public static void setOpenChatRoomOnPeopleEnter(boolean open) {
        DStore.putAsync(getUserDataStore(), KEY_CHAT_ROOM_ON_PEOPLE_ENTER, open, EmptyContinuation.INSTANCE);
    }

    public static boolean isOpenChatRoomOnPeopleEnter() {
        // Reads false while unset.
        return DStore.getSync(getUserDataStore(), KEY_CHAT_ROOM_ON_PEOPLE_ENTER, false);
    }

    public static void setDidNotInviteTasks(boolean value) {
        // Uses the literal key "did_not_invite_tasks" with putSync; the getter reads false while
        // unset.
        DStore.putSync(getUserDataStore(), "did_not_invite_tasks", value);
    }

    public static boolean isDidNotInviteTasks() {
        return DStore.getSync(getUserDataStore(), "did_not_invite_tasks", false);
    }

    public static void setNotUpdateMessageSeqId(boolean value) {
        DStore.putAsync(getUserDataStore(), KEY_NOT_UPDATE_MESSAGE_SEQ_ID, value, EmptyContinuation.INSTANCE);
    }

    public static boolean isNotUpdateMessageSeqId() {
        // Reads true while unset. The key string carries its own suffix, so values stored under
        // any other string are not read.
        return DStore.getSync(getUserDataStore(), KEY_NOT_UPDATE_MESSAGE_SEQ_ID, true);
    }

    public static void setBooleanByKey(String key, boolean show) {
        // Generic boolean access to the same store. Any key string works, including one of the
        // constants' strings, in which case it reads or writes that setting. The caller supplies
        // the default on read.
        DStore.putAsync(getUserDataStore(), key, show, EmptyContinuation.INSTANCE);
    }

    public static boolean getBooleanByKey(String key, boolean defaultValue) {
        return DStore.getSync(getUserDataStore(), key, defaultValue);
    }

    public static void setGroupChatAnnouncementId(int chatRoomId, String id) {
        // Stored per chat room: room 55 uses "group_chat_announcement_id55", and a null id is
        // saved as "" through saveString.
        saveString(KEY_GROUP_CHAT_ANNOUNCEMENT_ID + chatRoomId, id);
    }

    public static String getGroupChatAnnouncementId(int chatRoomId) {
        return DStore.getSync(getUserDataStore(), KEY_GROUP_CHAT_ANNOUNCEMENT_ID + chatRoomId, "");
    }

    public static void setValmeRoAcceptRoomConfig(String config) {
        // The config text is stored as given and reads "" while unset.
        DStore.putAsync(getUserDataStore(), KEY_LEMO_INVITE_ACCEPT_ROOM_CONFIG, config, EmptyContinuation.INSTANCE);
    }

    public static String getValmeRoAcceptRoomConfig() {
        return DStore.getSync(getUserDataStore(), KEY_LEMO_INVITE_ACCEPT_ROOM_CONFIG, "");
    }

    public static void setValmeRoDialogDailyShowCount(int count) {
        // The daily show count and the last show time are separate keys, and nothing in these
        // methods resets the count when a day passes.
        DStore.putAsync(getUserDataStore(), KEY_LEMO_INVITE_DIALOG_DAILY_SHOW_COUNT, count, EmptyContinuation.INSTANCE);
    }

    public static int getValmeRoDialogDailyShowCount() {
        return DStore.getSync(getUserDataStore(), KEY_LEMO_INVITE_DIALOG_DAILY_SHOW_COUNT, 0);
    }

    public static void setValmeRoDialogLastShowTime(long time) {
        DStore.putAsync(getUserDataStore(), KEY_LEMO_INVITE_DIALOG_LAST_SHOW_TIME, time, EmptyContinuation.INSTANCE);
    }

    public static long getValmeRoDialogLastShowTime() {
        return DStore.getSync(getUserDataStore(), KEY_LEMO_INVITE_DIALOG_LAST_SHOW_TIME, 0L);
    }

    public static void setChatRoomRecentlyView(String recentlyView) {
        // The recently viewed text is stored as given and reads "" while unset.
        DStore.putAsync(getUserDataStore(), KEY_CHAT_ROOM_RECENTLY_VIEW, recentlyView, EmptyContinuation.INSTANCE);
    }

    public static String getChatRoomRecentlyView() {
        return DStore.getSync(getUserDataStore(), KEY_CHAT_ROOM_RECENTLY_VIEW, "");
    }

    public static void setShowClearTrackTips(boolean show) {
        DStore.putAsync(getUserDataStore(), KEY_SHOW_CLEAR_TRACK_TIPS, show, EmptyContinuation.INSTANCE);
    }

    public static boolean isShowClearTrackTips() {
        // Reads true while unset.
        return DStore.getSync(getUserDataStore(), KEY_SHOW_CLEAR_TRACK_TIPS, true);
    }

    public static void setShowRedDotOnZalviRa(boolean show) {
        // Written with putSync to KEY_SHOW_RED_DOT_ON_CHAT_HALL; the getter reads true while
        // unset.
        DStore.putSync(getUserDataStore(), KEY_SHOW_RED_DOT_ON_CHAT_HALL, show);
    }

    public static boolean isShowRedDotOnZalviRa() {
        return DStore.getSync(getUserDataStore(), KEY_SHOW_RED_DOT_ON_CHAT_HALL, true);
    }

    /** Whether the discovery tab may show its red dot when it has nothing to count (default on). */
    public static void setDiscoveryTabDotEnabled(boolean enabled) {
        DStore.putSync(getUserDataStore(), KEY_DISCOVERY_TAB_DOT_ENABLED, enabled);
    }

    public static boolean isDiscoveryTabDotEnabled() {
        return DStore.getSync(getUserDataStore(), KEY_DISCOVERY_TAB_DOT_ENABLED, true);
    }

    /** The discovery tab has something new the user has not looked at yet (default none). */
    public static void setDiscoveryTabNew(boolean hasNew) {
        DStore.putSync(getUserDataStore(), KEY_DISCOVERY_TAB_NEW, hasNew);
    }

    public static boolean hasDiscoveryTabNew() {
        return DStore.getSync(getUserDataStore(), KEY_DISCOVERY_TAB_NEW, false);
    }

    /** The couple-moment privacy tip was shown to this user (once per user). */
    public static boolean isPrivacyTipShown(int userId) {
        return DStore.getSync(getUserDataStore(), KEY_CP_PRIVACY_TIP_SHOWN + userId, false);
    }

    public static void setPrivacyTipShown(int userId, boolean shown) {
        // Written with putAsync, whereas the discovery-tab setters above use putSync.
        DStore.putAsync(getUserDataStore(), KEY_CP_PRIVACY_TIP_SHOWN + userId, shown, EmptyContinuation.INSTANCE);
    }

    public static void setShowRedDotRoomTool(boolean show) {
        // The room-tool and live-video red dots both read true while unset.
        DStore.putAsync(getUserDataStore(), KEY_SHOW_RED_DOT_ROOM_TOOL, show, EmptyContinuation.INSTANCE);
    }

    public static boolean isShowRedDotRoomTool() {
        return DStore.getSync(getUserDataStore(), KEY_SHOW_RED_DOT_ROOM_TOOL, true);
    }

    public static void setShowRedDotLiveVideoInMenu(boolean show) {
        DStore.putSync(getUserDataStore(), KEY_SHOW_RED_DOT_LIVE_VIDEO_IN_MENU, show);
    }

    public static boolean isShowRedDotLiveVideoInMenu() {
        return DStore.getSync(getUserDataStore(), KEY_SHOW_RED_DOT_LIVE_VIDEO_IN_MENU, true);
    }

    public static void setShowRedDotShareScreenInTools(boolean show) {
        DStore.putAsync(getUserDataStore(), KEY_SHOW_RED_DOT_SHARE_SCREEN_IN_TOOLS, show, EmptyContinuation.INSTANCE);
    }

    private static void saveString(String tag, String value) {
        // Maps null to "" before an async write, so getters with a "" default return "" both for
        // null and for never-set values. Setters that call DStore directly, such as
        // setWithdrawConfig or setInviteFriendUrl, pass their value through unchanged.
        if (value == null) {
            value = "";
        }
        DStore.putAsync(getUserDataStore(), tag, value, EmptyContinuation.INSTANCE);
    }


    public static void setVisitorNum(int value) {
        // The visitor count (putSync) and the last visit time (putAsync) are separate keys, each
        // read as 0 while unset.
        DStore.putSync(getUserDataStore(), KEY_VISITOR_NUM, value);
    }

    public static int getVisitorNum() {
        return DStore.getSync(getUserDataStore(), KEY_VISITOR_NUM, 0);
    }

    public static void setLastVisitorTime(long datetime) {
        DStore.putAsync(getUserDataStore(), KEY_LAST_VISITOR_DT, datetime, EmptyContinuation.INSTANCE);
    }

    public static long getLastVisitorTime() {
        return DStore.getSync(getUserDataStore(), KEY_LAST_VISITOR_DT, 0l);
    }

    public static void setMapFindPerson(boolean isSearch) {
        // Written with putSync; isMapFindPerson reads true while unset.
        DStore.putSync(getUserDataStore(), KEY_MAP_FIND_PERSON, isSearch);
    }

    public static boolean isMapFindPerson() {
        return DStore.getSync(getUserDataStore(), KEY_MAP_FIND_PERSON, true);
    }

    public static void setMapSearchGender(int mapSearchGender) {
        DStore.putAsync(getUserDataStore(), KEY_MAP_SEARCH_GENDER, mapSearchGender, EmptyContinuation.INSTANCE);
    }

    public static int getMapSearchGender() {
        // Returns 4 while nothing is stored.
        return DStore.getSync(getUserDataStore(), KEY_MAP_SEARCH_GENDER, 4);
    }

    public static void setSendGiftType(int masterId, int giftType) {
        // Keyed per master id, so 100 gives "send_gift_type100". The read uses the caller's
        // default, so different callers can see different values for an unset master.
        DStore.putAsync(getUserDataStore(), KEY_SEND_GIFT_TYPE + masterId, giftType, EmptyContinuation.INSTANCE);
    }

    public static int getSendGiftType(int masterId, int defauleType) {
        return DStore.getSync(getUserDataStore(), KEY_SEND_GIFT_TYPE + masterId, defauleType);
    }

    public static void setEnableProximitySensor(boolean enable) {
        DStore.putAsync(getUserDataStore(), KEY_ENABLE_PROXIMITY_SENSOR, enable, EmptyContinuation.INSTANCE);
    }

    public static boolean isEnableProximitySensor() {
        // Reads true while unset.
        return DStore.getSync(getUserDataStore(), KEY_ENABLE_PROXIMITY_SENSOR, true);
    }


    public static void setNoDisturbStartTime(String time) {
        // Kept as text through saveString; only the hour survives the formatting on read.
        saveString(KEY_NO_DISTURB_START_TIME, time);
    }

    public static String getNoDisturbStartTimeFormatted() {
        // Parses the hour from the stored text with LocationReporter.parseHour, using "23:00" when
        // unset.
        int time = LocationReporter.parseHour(DStore.getSync(getUserDataStore(), KEY_NO_DISTURB_START_TIME, "23:00"));
        // The hour is printed as two digits with the minutes fixed at 00, so an hour of 7 becomes
        // "07:00" and any stored minutes are dropped. Locale.ENGLISH keeps the digits ASCII
        // whatever the device locale.
        return String.format(Locale.ENGLISH, "%02d:%02d", time, 0);
    }


    public static void setNoDisturbEndTime(String time) {
        saveString(KEY_NO_DISTURB_END_TIME, time);
    }

    public static String getNoDisturbEndTimeFormatted() {
        // Same as the start time, but defaults to "08:00".
        int time = LocationReporter.parseHour(DStore.getSync(getUserDataStore(), KEY_NO_DISTURB_END_TIME, "08:00"));
        return String.format(Locale.ENGLISH, "%02d:%02d", time, 0);
    }

    public static boolean isAlreadyShowChatMoreGuide() {
        // The already-shown and allow-show flags are separate keys, both read false while unset.
        return DStore.getSync(getUserDataStore(), KEY_IS_ALREADY_SHOW_CHAT_MORE_GUIDE, false);
    }

    public static void setAlreadyShowChatMoreGuide(boolean alreadyShow) {
        DStore.putAsync(getUserDataStore(), KEY_IS_ALREADY_SHOW_CHAT_MORE_GUIDE, alreadyShow, EmptyContinuation.INSTANCE);
    }

    public static boolean isAllowShowChatMoreGuide() {
        return DStore.getSync(getUserDataStore(), KEY_IS_ALLOW_SHOW_CHAT_MORE_GUIDE, false);
    }

    public static void setAllowShowChatMoreGuide(boolean allowShow) {
        DStore.putAsync(getUserDataStore(), KEY_IS_ALLOW_SHOW_CHAT_MORE_GUIDE, allowShow, EmptyContinuation.INSTANCE);
    }

    public static void setChatRoomMusicLastPlayMusicCollectId(int id) {
        // Collect ids written here read back as -1 while unset.
        DStore.putAsync(getUserDataStore(), KEY_CHAT_ROOM_MUSIC_LAST_PLAY_MUSIC_COLLECT_ID, id, EmptyContinuation.INSTANCE);
    }

    public static void setChatRoomMusicLastPlayMemberCollectId(int id) {
        DStore.putAsync(getUserDataStore(), KEY_CHAT_ROOM_MUSIC_LAST_PLAY_MEMBER_COLLECT_ID, id, EmptyContinuation.INSTANCE);
    }


    public static void setIsFirstClickVideoMinimize(boolean is) {
        // Written with putSync; isFirstClickVideoMinimize reads true while unset.
        DStore.putSync(getUserDataStore(), KEY_IS_FIRST_CLICK_VIDEO_MINIMIZE, is);
    }

    public static boolean isFirstClickVideoMinimize() {
        return DStore.getSync(getUserDataStore(), KEY_IS_FIRST_CLICK_VIDEO_MINIMIZE, true);
    }

    public static void setIsShowVideoStickersBubbleView(boolean is) {
        DStore.putAsync(getUserDataStore(), KEY_IS_SHOW_VIDEO_STICKERS_BUBBLE_VIEW, is, EmptyContinuation.INSTANCE);
    }

    public static boolean isShowVideoStickersBubbleView() {
        // Reads true while unset.
        return DStore.getSync(getUserDataStore(), KEY_IS_SHOW_VIDEO_STICKERS_BUBBLE_VIEW, true);
    }

    public static void setRoomCustomTag(String tag) {
        // Does its own null-to-"" mapping like saveString, but writes with putSync.
        if (tag == null) {
            tag = "";
        }
        DStore.putSync(getUserDataStore(), KEY_ROOM_CUSTOM_TAG, tag);
    }

    public static String getRoomCustomTag() {
        return DStore.getSync(getUserDataStore(), KEY_ROOM_CUSTOM_TAG, "");
    }

    /**
     * 设置会话隐藏的时间戳
     */
    public static void setConversationHiddenDate(int masterId, int userId, long millisTime) {
        // The key ends with masterId, "_" and userId, so 100 and 200 give
        // "conversation_hidden_date_100_200".
        DStore.putSync(getUserDataStore(), KEY_CONVERSATION_HIDDEN_DATE + masterId + "_" + userId, millisTime);
    }

    public static long getConversationHiddenDate(int masterId, int userId) {
        // Returns -1 while unset.
        return DStore.getSync(getUserDataStore(), KEY_CONVERSATION_HIDDEN_DATE + masterId + "_" + userId, -1L);
    }

    public static void resetConversationHiddenDate(int masterId, int userId) {
        // Stores -1, the same value the getter returns while unset, so a reset conversation reads
        // like one never hidden. The int literal widens to long.
        setConversationHiddenDate(masterId, userId, -1);
    }

    /**
     * 设置房间列表引导
     */
    public static void setRoomListFirstGuide(boolean isShow) {
        // Written with putSync under KEY_ROOM_LIST_FIRST_GUIDE.
        DStore.putSync(getUserDataStore(), KEY_ROOM_LIST_FIRST_GUIDE, isShow);
    }

    public static void setRoomListDisplayGrid(boolean isGrid) {
        DStore.putAsync(getUserDataStore(), KEY_ROOM_LIST_DISPLAY_GRID, isGrid, EmptyContinuation.INSTANCE);
    }

    public static boolean isRoomListDisplayGrid() {
        // Picks the default by region: region 4 falls back to false, others to
        // PrefsStore.isRoomListDisplayGrid(). A value stored with setRoomListDisplayGrid wins in
        // either case, so the fallback only matters until a layout has been saved.
        if (AbTestConfig.helper.isRegion4()) {
            return DStore.getSync(getUserDataStore(), KEY_ROOM_LIST_DISPLAY_GRID, false);
        }

        return DStore.getSync(getUserDataStore(), KEY_ROOM_LIST_DISPLAY_GRID, PrefsStore.isRoomListDisplayGrid());
    }

    public static void setSingleMatchSelectSex(int selectSex) {
        // Written with putSync; getSingleMatchSelectSex reads 0 while unset.
        DStore.putSync(getUserDataStore(), KEY_SINGLE_MATCH_SELECT_SEX, selectSex);
    }

    public static int getSingleMatchSelectSex() {
        return DStore.getSync(getUserDataStore(), KEY_SINGLE_MATCH_SELECT_SEX, 0);
    }

    public static void setFirstShowUserCardHint(boolean shown) {
        DStore.putAsync(getUserDataStore(), KEY_IS_FIRST_SHOW_USER_CARD_HINT, shown, EmptyContinuation.INSTANCE);
    }

    public static boolean isFirstShowUserCardHint() {
        // Reads true while unset.
        return DStore.getSync(getUserDataStore(), KEY_IS_FIRST_SHOW_USER_CARD_HINT, true);
    }

    public static void setMeetJpBottleGuideDate() {
        // Stores the current time in milliseconds, which isMeetJpBottleGuideToday compares
        // against.
        DStore.putAsync(getUserDataStore(), KEY_IS_MEET_JP_BOTTLE_GUIDE_SHOWN, System.currentTimeMillis(), EmptyContinuation.INSTANCE);
    }

    public static boolean isMeetJpBottleGuideToday() {
        long currentTime = System.currentTimeMillis();
        long date = DStore.getSync(getUserDataStore(), KEY_IS_MEET_JP_BOTTLE_GUIDE_SHOWN, 0L);
        // 0 means never set and gives false without a day check. Otherwise DateUtil.isSameDay
        // compares the stored time with now, so the result turns false again once the day changes.
        return date != 0L && DateUtil.isSameDay(date, currentTime);
    }

    public static void setRoomCustomPraiseTag(String tag) {
        // Goes through saveString, so null is stored as "".
        saveString(KEY_ROOM_CUSTOM_PRAISE_TAG, tag);
    }

    public static String getRoomCustomPraiseTag() {
        return DStore.getSync(getUserDataStore(), KEY_ROOM_CUSTOM_PRAISE_TAG, "");
    }

    public static void setFarmDigUpAlertShown() {
        // One-way marker that only writes true; isFarmDigUpAlert reads false until then.
        DStore.putAsync(getUserDataStore(), KEY_IS_FARM_DIG_UP_ALERT, true, EmptyContinuation.INSTANCE);
    }

    public static boolean isFarmDigUpAlert() {
        return DStore.getSync(getUserDataStore(), KEY_IS_FARM_DIG_UP_ALERT, false);
    }

    public static void setShowOffVideoIsFirstDisplay(boolean isFirstDisplay) {
        DStore.putAsync(getUserDataStore(), KEY_SHOW_OFF_VIDEO_IS_FIRST_DISPLAY, isFirstDisplay, EmptyContinuation.INSTANCE);
    }

    public static boolean isShowOffVideoIsFirstDisplay() {
        // Both show-off video flags read true while unset; the record-is-front flag is written
        // with putSync.
        return DStore.getSync(getUserDataStore(), KEY_SHOW_OFF_VIDEO_IS_FIRST_DISPLAY, true);
    }

    public static void setShowOffVideoRecordIsFront(boolean isFront) {
        DStore.putSync(getUserDataStore(), KEY_SHOW_OFF_VIDEO_RECORD_IS_FRONT, isFront);
    }

    public static boolean isShowOffVideoRecordIsFront() {
        return DStore.getSync(getUserDataStore(), KEY_SHOW_OFF_VIDEO_RECORD_IS_FRONT, true);
    }

    public static void setShowOffVideoFailedWidth(int failedWidth) {
        // The failed width and height are ints written with putSync, each 0 while unset.
        DStore.putSync(getUserDataStore(), KEY_SHOW_OFF_VIDEO_FAILED_WIDTH, failedWidth);
    }

    public static int getShowOffVideoFailedWidth() {
        return DStore.getSync(getUserDataStore(), KEY_SHOW_OFF_VIDEO_FAILED_WIDTH, 0);
    }

    public static void setShowOffVideoFailedHeight(int failedHeight) {
        DStore.putSync(getUserDataStore(), KEY_SHOW_OFF_VIDEO_FAILED_HEIGHT, failedHeight);
    }

    public static int getShowOffVideoFailedHeight() {
        return DStore.getSync(getUserDataStore(), KEY_SHOW_OFF_VIDEO_FAILED_HEIGHT, 0);
    }

    public static void setShowOffVideoFailedUrl(String failedUrl) {
        // setShowOffVideoFailedUrl and setShowOffVideoFailedUrlValue write the same key in the
        // same way, so either one replaces the other's value.
        DStore.putSync(getUserDataStore(), KEY_SHOW_OFF_VIDEO_FAILED_URL, failedUrl);
    }

    public static void setShowOffVideoFailedUrlValue(String failedUrl) {
        DStore.putSync(getUserDataStore(), KEY_SHOW_OFF_VIDEO_FAILED_URL, failedUrl);
    }

    public static String getShowOffVideoFailedUrlOrEmpty() {
        String count = DStore.getSync(getUserDataStore(), KEY_SHOW_OFF_VIDEO_FAILED_URL, "");
        // Adds a null check on the value read; the store default is already "", so the result is
        // "" whenever nothing is stored.
        if (count == null) {
            count = "";
        }
        return count;
    }

    public static String getShowOffVideoFailedUrl() {
        return DStore.getSync(getUserDataStore(), KEY_SHOW_OFF_VIDEO_FAILED_URL, "");
    }

    public static boolean isFirstThumbUpFlower() {
        // Both thumb-up flags read true while unset.
        return DStore.getSync(getUserDataStore(), KEY_FIRST_THUMB_UP_FLOWER, true);
    }

    public static void setFirstThumbUpFlower(boolean isFirstThumb) {
        DStore.putAsync(getUserDataStore(), KEY_FIRST_THUMB_UP_FLOWER, isFirstThumb, EmptyContinuation.INSTANCE);
    }

    public static boolean isFirstRoomMemberThumbUpFlower() {
        return DStore.getSync(getUserDataStore(), KEY_FIRST_ROOM_MEMBER_THUMB_UP_FLOWER, true);
    }

    public static void setFirstRoomMemberThumbUpFlower(boolean isFirstThumb) {
        DStore.putAsync(getUserDataStore(), KEY_FIRST_ROOM_MEMBER_THUMB_UP_FLOWER, isFirstThumb, EmptyContinuation.INSTANCE);
    }

    public static void setRoomOwnerThumbUpFlowerTips(boolean isShowed) {
        DStore.putAsync(getUserDataStore(), KEY_ROOM_OWNER_THUMB_UP_FLOWER_TIPS, isShowed, EmptyContinuation.INSTANCE);
    }

    public static boolean isRoomOwnerThumbUpFlowerTips() {
        // Reads false while unset.
        return DStore.getSync(getUserDataStore(), KEY_ROOM_OWNER_THUMB_UP_FLOWER_TIPS, false);
    }
}
