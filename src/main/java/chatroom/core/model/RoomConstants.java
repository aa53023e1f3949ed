/*
 * Groups room-related integer codes into nested holders, each its own namespace: two
 * source-retained annotation types whose fields act as constants, and plain static classes of
 * public static final ints. Nothing here holds state or runs logic, and every value is a
 * compile-time constant that javac copies into calling classes, so changing a number means
 * recompiling its callers. Values repeat across groups (FAVORITE is 1 in both Action and
 * MyRoomType; NORMAL is 0 in RoomMode, ForbidState and ShutDownReason), so a code only means
 * something together with the class it comes from.
 */
package chatroom.core.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RoomConstants {

    /**
     * Connection states of a room, numbered 0 to 5 with no gaps. SOURCE retention drops the
     * annotation at compile time, and the annotation checks no values by itself; its fields are
     * implicitly public static final, so callers read them as RoomConnectState.ROOM_CONNECTED.
     */
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface RoomConnectState {
        int ROOM_CONNECTED = 0;
        int ROOM_DISCONNECTED = 1;
        int ROOM_CLIENT_RECONNECTING = 2;
        int ROOM_SERVER_RECONNECTING = 3;
        int ROOM_JOINING = 4;
        int ROOM_SHUTDOWN = 5;
    }


    /**
     * The three steps are numbered from 1, so a default int of 0 matches none of them.
     */
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface AllRoomMsgAnimStep {
        int STEP1 = 1;
        int STEP2 = 2;
        int STEP3 = 3;
    }

    /**
     * Action kinds run 1 to 3, which leaves 0 free as a value that matches no action.
     */
    public static class Action {
        public static final int FAVORITE = 1;
        public static final int SUBSCRIBE = 2;
        public static final int LIKE = 3;
    }
    /**
     * OK is 1 and CANCEL is 2; neither is 0, so a field left at its default reads as neither
     * outcome.
     */
    public static class ActionType {
        public static final int OK = 1;
        public static final int CANCEL = 2;
    }

    /**
     * 0 stops and 1 plays, so this value can be treated as an on/off flag.
     */
    public static class GameType {
        public static final int STOP_DICE_GAME = 0;
        public static final int PLAY_DICE_GAME = 1;
    }

    /**
     * These numbers equal Action.FAVORITE and Action.SUBSCRIBE, but the classes are separate, so
     * compare a value against the class it was meant for.
     */
    public static class MyRoomType {
        public static final int FAVORITE = 1;
        public static final int SUBSCRIBE = 2;
    }

    /**
     * Removal reasons numbered 1 to 3.
     */
    public static class KickReason {
        public static final int KICK = 1;
        public static final int BLACKLIST = 2;
        public static final int ADMIN_FORBID = 3;
    }

    /**
     * 1 is not assigned, so a mode of 1 matches no constant here.
     */
    public static class RoomMode {
        public static final int NORMAL = 0;
        public static final int KARAOKE = 2;
        public static final int MUSIC = 3;
    }

    /**
     * 0 means no limit and 1 to 4 are the listed access rules; 5 and 6 are unassigned before the
     * game values 7 and 8.
     */
    public static class RoomLimit {
        public static final int LIMIT_ALL = 0;
        public static final int LIMIT_PASSWORD = 1;
        public static final int LIMIT_FAMILY = 2;
        public static final int LIMIT_FRIEND = 3;
        public static final int LIMIT_INVITE = 4;
        public static final int WEREWOLF = 7;
        public static final int DRAW_GUESS = 8;
    }

    /**
     * 1 is skipped, so the states run 0, 2, 3, 4.
     */
    public static class ForbidState {
        public static final int NORMAL = 0;
        public static final int TIME_LIMIT =2;
        public static final int DEFAULT_FORBID =3;
        public static final int SOLO =4;
    }

    public static class RoomPayType {
        public static final int DEFAULT = 0;
        public static final int ROOM_COIN = 1;
    }

    /**
     * NONE is -1 so that 0 can stand for a normal local close; 4 is unassigned between PES_OFFLINE
     * and ROOM_TYPE_PCC_TIMEOUT.
     */
    public static class ShutDownReason {
        public static final int NONE = -1;//尚未关闭
        public static final int NORMAL = 0;//本地正常关闭
        public static final int PCMS_DISCONNECT = 1;
        public static final int PCC_LEAVE_CHANNEL = 2;
        public static final int PES_OFFLINE = 3;
        public static final int ROOM_TYPE_PCC_TIMEOUT = 5;
        public static final int ROOM_TYPE_CHANGED = 6;//房间系列变更
        public static final int ROOM_TYPE_PCMS_RELOAD = 7; //pcms reload
    }

    //  ROOM_originScene_Type 房间原始场景类型
    public static class RandomRoomGetFrom {
        /**
         * Source codes for a random room run 1 to 8 with no gaps, so the next new code would be 9.
         */
        public static final int GET_FROM_ONLINE_LIST = 1;
        public static final int GET_ROOM_TASK_PARISE = 2;
        public static final int GET_ROOM_TASK_SEND_FLOWER = 3;
        public static final int GET_ROOM_TASK_UP_GLIDE = 4;
        public static final int GET_ROOM_TASK_DOWN_GLIDE = 5;

        public static final int GET_ROOM_LIKE_FOR_MONEY = 6;

        public static final int GET_ROOM_GAME_LIST = 7;//游戏列表

        public static final int GET_ROOM_FAST_GAME_NEW = 8;
    }

    //房间原始场景id   性别>2147000001,新人>2147000002,在线>2147000003
    public static class RandomRoomId {
        /**
         * The IDs count up from 2147000001 to 2147000006, just under Integer.MAX_VALUE
         * (2147483647). They still fit a signed int, and at most 483641 more could follow in this
         * run before it overflows.
         */
        public static final int OPPOSITE_GENDER_ROOM = 2147000001;
        public static final int ROOKIE_RANDOM_ROOM = 2147000002;
        public static final int ALL_RANDOM_ROOM = 2147000003;
        public static final int UPGLIDE_ROOM_ID = 2147000004;
        public static final int DOWNGLIDE_ROOM_ID = 2147000005;
        public static final int ROOKIE_OPPOSITE_SEX_SINGLE_ROOM = 2147000006;
    }

    /**
     * 房间入口类型
     */
    public static class JoinType {
        /**
         * Entry-point codes are not declared in numeric order. Values cover 0 to 15, 18, 21 to 63
         * and 67 to 74, leaving 16, 17, 19, 20 and 64 to 66 unused. A new code must be checked
         * against every line here, because a repeated number compiles without any error.
         */
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_FOLLOW = 1;
        public static final int TYPE_FRIEND_INVITE = 2; //好友邀请
        public static final int TYPE_ONLINE_LIST = 3;
        public static final int TYPE_CHATROOM_INFO = 4;
        public static final int TYPE_TORVEDOR_INVITE = 5;
        public static final int TYPE_FOCUS_CHATROOM = 6;
        public static final int TYPE_PUSH_NOTIFY = 7;
        public static final int TYPE_ROLL_RECOMMEND = 8;
        public static final int TYPE_NEWBIE_RECOMMEND = 9;
        public static final int TYPE_INTERNET_SHARE = 10;
        public static final int TYPE_GROUP_CHAT = 11;   // 群聊
        public static final int TYPE_ACCOMPANY = 12;
        public static final int TYPE_SHAKE = 13;
        public static final int TYPE_ONLINE_ROOKIE_LIST = 14;
        public static final int TYPE_ONLINE_LATEST_LIST = 15;
        public static final int TYPE_ONLINE_MUSIC_LIST = 18;
        public static final int TYPE_ONLINE_FLOWER_LIST = 21;
        public static final int TYPE_ONLINE_NEARBY_LIST = 22;
        public static final int TYPE_ONLINE_RANDOM_LIST = 23;
        public static final int TYPE_ONLINE_FRIEND_ROOM = 24;
        public static final int TYPE_ONLINE_ATTENTION_ROOM = 25;
        public static final int TYPE_OWNER_SWITCH = 26; //房主切换
        public static final int TYPE_ACCOMPANY_ROOM = 27;//陪玩房
        public static final int TYPE_SCRAWL_ROOM_LIST = 28;//涂鸦房
        public static final int TYPE_HOT_ROOM_LIST = 29;//热门房
        public static final int TYPE_INVITE_ROOM = 30;
        public static final int TYPE_TUTOR_MISSION = 31;
        /**
         * Codes 55 to 59 are declared out of order: TYPE_FAMILY_MEMBER is 55 but appears after 58.
         */
        public static final int TYPE_FAMILY_TASK = 56;//家族任务
        public static final int TYPE_MESSAGE_LIST = 57;//消息列表
        public static final int TYPE_FRIEND_LIST = 58;//好友列表
        public static final int TYPE_FAMILY_MEMBER = 55;// 家族成员列表
        public static final int TYPE_FAMILY_BATTLE = 59;//家族战

        public static final int TYPE_MEET = 60;
        public static final int TYPE_ZALVIRA = 32;//聊天界面
        public static final int TYPE_MUSIC_COMMENT_MOMENT = 61;//歌评动态列表
        public static final int TYPE_SUMMON_ALLPEOPLE_MESSAGE = 33;//全员私信邀请
        public static final int TYPE_SUMMON_ALLPEOPLE_FLOATING = 34;//全员私信群发邀请
        public static final int TYPE_RECONNECT = 62;//掉线重连进房
        public static final int TYPE_DAILY_TASK = 35;//进房任务
        public static final int TYPE_ATTENTION_ROOM = 47;//关注列表
        public static final int TYPE_ATTENTION_FRIEND_ROOM = 46;//关注列表 - 好友在玩
        public static final int TYPE_ATTENTION_FRIEND_AT_ROOM = 48;//@给你
        public static final int TYPE_LIKE_ROOM_FOR_MONEY = 49;//去点赞赚钱
        public static final int TYPE_DELIVERY_ACCOMPNAY_ROOM = 45;//派单房
        public static final int TYPE_WEB_ENTER = 43;
        public static final int TYPE_OPEN_ROOM_IN_CHAT = 44;//从聊天界面点击开房
        public static final int TYPE_FOLLOW_BY_MAP = 50;
        public static final int TYPE_IN_NEW_USER_TASK = 63;

        /**
         * 67 comes straight after 63; 64 to 66 are not assigned anywhere in this class.
         */
        public static final int TYPE_MONSTER_BOX_JOIN_ROOM = 67; //小怪兽进房
        public static final int TYPE_ONLINE_VIDEO_LIST = 36;
        public static final int TYPE_PROFILE_PET = 42;
        public static final int TYPE_MESSAGE_RECOMMEND_ROOM = 39;
        public static final int TYPE_MOMENT_LIST = 37;
        public static final int TYPE_MOMENT_DETAIL = 38;//动态详情
        public static final int TYPE_MOMENT_RECOMMEND_ROOM = 40;//动态推荐房
        public static final int TYPE_RENLALIA_LIST = 41;//玩友列表
        public static final int TYPE_MEET_CARD = 51;//遇见名片
        public static final int TYPE_ROULETTE_GAME = 52;//转盘游戏
        public static final int TYPE_MEET_ROOM_CARD_ENTER_ROOM = 53;
        public static final int TYPE_MEET_CARD_ROOM = 54;

        public static final int TYPE_ONLINE_GAME_LIST = 68;
        public static final int TYPE_GAME_ROOM_RETURN = 69;
        public static final int TYPE_FARM_LIMIT_TASK_JOIN = 70;
        public static final int TYPE_FAST_GAME_JOIN = 71;
        public static final int TYPE_ROOM_FOLLOW_JOIN = 72; //关注弹窗进房
        public static final int TYPE_ROOM_SINGLE_GAME = 73; //房间单人游戏进房
        public static final int TYPE_INVITE_DIALOG_ROOM = 74;//系统通知框邀请进房
    }

    /**
     * SUCCESS is 0, and the other codes report failures or states such as
     * CHAT_ROOM_SPEAK_ORDER_SUCCESS. Codes 0 to 60 are consecutive, but some server codes have
     * seven digits (1020014, 1020058, 1040003, 1100034) and RANDOM_MATCH_MORE_PUNISH_TIME is 108.
     * A handler therefore cannot assume a small contiguous range, for example to use the code as
     * an array index.
     */
    public static class ErrorCode {
        public static final int SUCCESS = 0;
        public static final int UNKNOWN = 1;
        public static final int TIMEOUT = 2;
        public static final int INVALID_REQUEST = 3;
        public static final int NO_USER_ID = 4;
        public static final int SEND_ERROR = 5;
        public static final int SEND_PCC = 6;
        public static final int SERVER_NOT_FOUND = 7;
        public static final int SERVER_LOAD_FROM_DB = 8;
        public static final int SERVER_TIMEOUT = 9;
        public static final int SERVER_USER_NO_POWER = 10;
        public static final int SERVER_NO_PCS = 11;
        public static final int SERVER_PCS_DEAD = 12;
        public static final int SERVER_SEND_PCS_PACK = 13;
        public static final int SERVER_NO_SEAT = 14;
        public static final int SERVER_USER_IN_OTHER_ROOM = 15;
        public static final int SERVER_USER_NOT_IN_ROOM = 16;
        public static final int SERVER_PCS_ERROR = 17;
        public static final int SERVER_MEMBER_LIMIT = 18;
        public static final int SERVER_ACTIVITY = 19;
        public static final int PCMS_DISCONNECT = 20;
        public static final int KICK_IN_2_MINUTES = 21;
        public static final int IN_BLACKLIST = 22;
        public static final int SERVER_PROCESS_TIMEOUT = 23;
        public static final int NOT_IN_SPEAK_LIST = 24;
        public static final int PASSWORD_ERROR = 25;
        public static final int NOT_ENOUGH_COINS = 26;

        public static final int CLIENT_VERSION_LOW = 27;
        public static final int ALREADY_SET_PWD = 28;
        public static final int USER_IN_SYS_BLACKLIST = 29;
        public static final int FRIEND_ROOM_ACTITY = 30;
        public static final int USER_NON_FRIEND_ROOM_ACTIVITY = 31;
        public static final int NON_FRIEND_CANNOT_JOIN_FRIEND_ROOM = 32;
        public static final int SERVER_BUSY = 33;
        public static final int PARAM_ERROR = 34;//sv参数错误
        public static final int NOT_USER_TURN = 35;
        public static final int NOT_KARAO_MODE = 36;//不是k歌模式
        public static final int USER_ALREADY_DEMAND = 37;
        public static final int USER_MUSIC_SEQ_UNMATCH = 38;
        public static final int USER_MUSIC_ALREADY_ANSWERED = 39;
        public static final int NO_USER_SINGING = 40;
        public static final int NOT_SEAT_STATE = 41;
        public static final int MUSIC_MODE_EXIST = 42;
        public static final int NOT_FRIEND = 43;
        public static final int NOT_GROUP_MEMBER = 44;
        public static final int CHAT_ROOM_SPEAK_ORDER_SUCCESS = 45;//麦序结果
        public static final int CHAT_ROOM_SPEAK_ORDER_FAIL = 46;//麦序结果
        public static final int CHAT_ROOM_NOT_IN_SPEAK_ORDER_LIST = 47;//不在麦序中
        public static final int CHAT_ROOM_FORBID_SPEAKER_CANNOT_CHG_SEAT = 48;//被禁封
        public static final int CHAT_ROOM_SPEAK_ORDER_LIST_FULL = 49;//麦序已满
        public static final int vst_string_chat_room_seat_is_occupied_an = 50;
        public static final int CHAT_ROOM_STATUS_ERROR = 51;
        public static final int NOT_BEEN_INVITE = 52;
        /**
         * This code is declared among the small ones but is far larger; the next number after 52
         * is CHALLENGE_SELF_IN_CHALLENGE at 53.
         */
        public static final int ALREADY_IN_ROULETTE = 1020058; //已经在转盘房
        public static final int CHALLENGE_SELF_IN_CHALLENGE = 53;
        public static final int CHALLENGE_PEER_IN_CHALLENGE = 54;
        public static final int CHALLENGE_PEER_AVOID = 55;//请求互拒绝
        public static final int CHAT_ROOM_ERROR_CODE_NOPVS = 56;
        public static final int CHAT_ROOM_ERROR_CODE_PVS_RETURN_ERROR = 57;
        public static final int CHAT_ROOM_ERROR_CODE_VIDEO_STARTED = 58; //已发起合拍邀请，请勿重复操作
        public static final int CHAT_ROOM_ERROR_CODE_VIDEO_NOTSTARTED = 59; //尚未发起合拍邀请
        public static final int CHAT_ROOM_ERROR_CODE_USER_IN_MASTER_BLACKLIST = 60; //对方黑名单，禁止合拍连麦
        public static final int ROOM_RULE_DENIED_STRANGER = 1020014; //房间规则-被拒绝 状态码
        public static final int ROOM_RULE_NOT_FAMILY_MEMBER = 1100034; //非家族成员禁止入房
        public static final int RANDOM_MATCH_MORE_PUNISH_TIME = 108;
        public static final int ROOM_RULE_VIOLATION = 1040003; //房间规则违规
    }
}
