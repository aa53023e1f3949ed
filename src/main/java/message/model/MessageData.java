/*
 * Base type for a chat message payload: each subclass fixes its numeric type code through the
 * constructor, writes its fields out as a string with buildData, and reads them back with
 * parseData. The message id is kept beside the type code, but neither of those methods writes it.
 * The caller sets the id, as the factory does after it has chosen a subclass from the type code.
 * DataType lists the codes the factory switches on, and Serializable lets instances be stored or
 * passed as Java-serialized objects.
 */
package message.model;

import java.io.Serializable;

public abstract class MessageData implements Serializable {

    /**
     * Keys of the outer JSON envelope: the type code, the payload carried as a string, and the
     * message id.
     */
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_DATA = "data";
    public static final String FIELD_ID = "id";

    /**
     * Message id; it stays 0 until setID is called, which is what happens when the envelope has no
     * id key.
     */
    private int mID;
    /**
     * Type code from DataType; getDataType is final, so subclasses cannot change how it is read,
     * yet setDataType can still replace the stored value after construction.
     */
    private int mDataType;

    public MessageData(int dataType) {
        this.mDataType = dataType;
    }

    public final int getDataType() {
        return this.mDataType;
    }

    public int getID() {
        return mID;
    }

    public void setDataType(int dataType) {
        this.mDataType = dataType;
    }

    public void setID(int mID) {
        this.mID = mID;
    }

    /**
     * Must produce a string that the same subclass's parseData accepts, because the factory hands
     * the envelope's data string straight to parseData.
     */
    public abstract String buildData();

    /**
     * Fills this instance's fields from a payload string, either one produced by buildData or one
     * taken from the envelope's data field.
     */
    public abstract void parseData(String message);

    /**
     * Numeric type codes; the factory builds a subclass only for codes that have a case there, so
     * a code such as GROUP_URI (6) yields null. No constant uses 8 or 53. A new code needs both a
     * case in the factory and a subclass that passes the code to this constructor.
     */
    public static class DataType {
        public static final int TEXT = 1;
        public static final int ATTACHMENT = 2;
        public static final int ALT = 3;
        public static final int EMOJI = 4;
        public static final int ROOM_URI = 5;
        public static final int GROUP_URI = 6;
        public static final int SHARE_LINK = 7;
        public static final int ACTION = 9;
        public static final int ARTICLE = 10;
        public static final int RING = 11;
        public static final int TIPS = 12;
        public static final int TRACELESS_EXTRA = 13;
        public static final int BUBBLE = 14;
        public static final int TAG = 15;
        public static final int GIFT_NOTIFY = 16;
        public static final int SPREAD_GIFT = 17;
        public static final int GRAB_GIFT = 18;
        public static final int CHALLENGE_RESULT = 19;
        public static final int MAGIC_RESULT = 20;
        public static final int PRIVILEGE_NEW_DATA = 21;
        public static final int MATCH_GAME_CALL = 22;
        public static final int SHARE_MOMENT = 23;
        public static final int FEEDBACK_MSG = 24;//官方反馈
        public static final int REVOKE = 25;//消息撤回
        public static final int CHAT_GIFT = 26;
        public static final int WEREWOLF_VOTES = 27;// 狼人杀投票
        public static final int WEREWOLF_SEAT = 28;// 狼人杀座位
        public static final int MAGIC_FINGER = 29;
        public static final int CALL_RECORD = 30;
        public static final int ORNAMENT_GIFT = 31; // 点缀礼物
        public static final int ALL_ROOM_RECEIVE_GIFT = 32;
        public static final int HIT_PET = 33;// 打宠物
        public static final int MOMENT_PUSH_DATA = 34;//动态推送
        public static final int CHAT_HALL_PUBLISH_HISTORY = 35; // 发表记录
        public static final int CHAT_HALL_PUBLISH_CONTENT = 36; // 发表内容
        public static final int PET_ADOPTION = 37;// 领取宠物
        public static final int PET_RECEIVE_PET = 38;// 送/被送
        public static final int KEYWORDS_EXPRESSION = 39;// 关键词
        public static final int PET_DIVINATION = 40;// 宠物占卜
        public static final int APPRENTTICE_READ = 41;// 读
        public static final int APPRENTICE_TASK_CONTENT = 42; //师傅帮忙动作
        public static final int CHAT_SCENE_ACTION = 43;//场景动作
        public static final int LBS_BOTTLE = 44;// lbs 漂流瓶
        public static final int LBS_BOTTLE_QUESTION = 45;// lbs 漂流瓶问答
        public static final int FROM_MAP_TIPS = 46;
        public static final int FROM_MODULE = 47; // 来源icon
        public static final int EXPECTED = 48; //每日期待
        public static final int FAMILY = 49;
        public static final int FAMILY_WAR_SYS_NOTIFY = 50; // 家族战系统消息
        public static final int CONSTELLATION_MATCH = 51; // 星座匹配
        public static final int TOPIC_INVITE = 52;
        public static final int BEST_FRIEND_INVITE = 54; // 好友互刷
        public static final int FEED_BACK = 55; // 官方反馈
        public static final int FEED_BACK_QUESTION = 56; // 官方反馈问题点
        public static final int PRAISE_CRIT = 57; // 点赞暴击
        public static final int MESSAGE_QUOTE = 58; // 消息引用
        public static final int SEND_USER_CARD = 59; // 用户名片
        public static final int MESSAGE_RANDOM_MATCH_GAME = 60;
        public static final int MESSAGE_RANDOM_MATCH_ADD_FRIEND = 61; // 随机匹配 加好友
        public static final int MESSAGE_RANDOM_MATCH_ORIGINAL = 62; // 随机匹配原始数据
        public static final int GAME_ENTER_CAMP = 63; // 宠物游戏阵营选择
        public static final int GAME_WIN_GOLD = 64; // 小游戏赢得金币
        public static final int PET_FLIRT_MSG = 65; // 宠物调情
        public static final int GAME_START_GAME = 66; // 开始游戏
        public static final int CHAT_EXPECT_PAGER = 67;
        public static final int MESSAGE_MARK = 68;
        public static final int MESSAGE_BIND_USER_BOND_CARD = 69;// 绑定用户，好友卡片；
        public static final int CROSS_ROOM_JOIN = 70;  // 跨房间邀请加入
        public static final int BEST_FRIEND_LIMIT_INVITE = 71;   // 好友限时互刷
        public static final int ANSWER_GIFT = 72;   // 挥手礼物回复
    }

    public static class DataID {
        public static final int PICTURE_TEXT_TITLE = 1;
        public static final int PICTURE_TEXT_CONTENT = 2;
    }
}
