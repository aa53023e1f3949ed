/*
 * Describes a tip line: a tips-type code, the text, a highlighted substring with its color, an
 * agree flag, a text color and an extra info string. buildData writes these seven values to JSON,
 * and parseData reads them back with defaults, so incomplete payloads still load. The URL,
 * alignment and need-format fields live only in memory and are never serialized. The nested
 * classes hold named int codes for alignment and for tutor state and step.
 */
package message.model;

import cn.velmeria.lmkit.utils.DataUtils;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class TipsData extends MessageData {
    //消息类型
    public static final String FIELD_TIPS_TYPE = "tt";
    /**
     * Keys shared by buildData and parseData; renaming one changes both the JSON this class writes
     * and the payloads it can read.
     */
    private static final String FIELD_TEXT = "c";
    private static final String FIELD_HIGHLIGHT_COLOR = "hlc";
    private static final String FIELD_HIGHLIGHT_TEXT = "hlt";
    private static final String FIELD_AGREE_FLAG = "af";
    private static final String FIELD_TEXT_COLOR = "tc";
    private static final String FIELD_EX_INFO = "exInfo";
    //默认不特殊处理
    public static final int TYPE_DEFAULT = 0;
    //群组新成员
    public static final int TYPE_GROUP_NEW_MEMBER = 1;
    //创建群组时提示
    public static final int TYPE_GROUP_CREATE = 2;
    //相识认证协议
    public static final int TYPE_USER_PROTOCOL_TIPS = 3;
    //陌生人消息
    public static final int TYPE_USER_STRANGER = 4;
    //收到踢出道道房间消息
    public static final int TYPE_DAODAO_KICKOUT = 5;
    // 道道视频房收到警告
    public static final int TYPE_DAODAO_VIDEO_WARNING = 6;
    //未知消息
    public static final int TYPE_UNKNOWN_MSG = 7;
    //禁言用户
    public static final int TYPE_SILENCE_USER = 8;
    //收到被拉黑的消息
    public static final int TYPE_BLACK_LIST = 9;

    // 收到撤回消息
    public static final int TYPE_REVOKE = 10;

    // 辅导任务
    public static final int TYPE_TUTOR_MISSION = 11;

    // 添加联系人邀请
    public static final int TYPE_ADD_INVITATION = 12;

    // 去某一个房间
    public static final int TYPE_GOTO_ROOM = 13;

    public static final int TYPE_TUTOR_NO_PENDING = 14;

    public static final int TYPE_APPRENTICE_STEP_SIX = 15;

    // 学徒放弃新手任务
    public static final int TYPE_APPRENTICE_GIVE_UP_ROOKIE = 16;

    //申请添加好友请求
    public static final int TYPE_FRIEND_APPLY = 17;

    //清除聊天大厅的公告信息
    public static final int TYPE_CHAT_HALL_PUBLISH = 18;

    public static final int TYPE_CP_PUNCH = 19;

    public static final int TYPE_SCENE = 20;

    public static final int TYPE_CHAT_ROOM_OPERATION_ACTIVITY = 21;

    /**
     * 文案：“用户xxx被设置/取消管理并禁麦”
     */
    public static final int TYPE_GROUP_SET_OR_CANCEL_MANAGER = 22;

    /**
     * Declared before 23 to 25 but valued 27: the type codes here are not in numeric order, and no
     * constant uses 26, so check all values before adding a new one.
     */
    public static final int TYPE_REPORT_SENSITIVE = 27;

    public static final int TYPE_MULTI_USERS_TIPS = 23;

    //可开启箱子tips
    public static final int TYPE_OPENABLE_BOX_TIPS = 25;

    public static final int TYPE_RANDOM_MATCH_FREE_TIPS = 28;

    public static final int TYPE_REPORT_USER = 24;
    /**
     * Defaults to "" rather than null and has no JSON key, so a parsed instance keeps "" until
     * setUrl is called.
     */
    private String mUrl = "";
    /**
     * 是否需要特殊处理
     */
    private int mTipsType = TYPE_DEFAULT;
    /**
     * 文本内容
     */
    private String mText;
    /**
     * 第一个字开始高亮 该字符串高亮
     */
    private String mHighlightText;
    /**
     * high light 高亮颜色
     */
    private int mHighlightColor;

    /**
     * Like mUrl and mAlignmentType, this flag is neither written by buildData nor restored by
     * parseData.
     */
    private boolean isNeedFormat = false;
    /**
     * 好友请求处理标记
     */
    private int mAgreeFlag;
    /**
     * 文本显示位置
     */
    private int mAlignmentType;
    /**
     * 文本显示颜色
     */
    private int mTextColor;

    private String exInfo;

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public TipsData() {
        super(12);
    }

    /**
     * Sets the tips type at construction; the no-argument form leaves it at TYPE_DEFAULT (0).
     */
    public TipsData(int tipsType) {
        super(12);
        mTipsType = tipsType;
    }

    @Override
    public String buildData() {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_TIPS_TYPE, mTipsType);
            jsonObject.put(FIELD_TEXT, mText);
            // Int fields are always written, as 0 when unset, while null strings (text, highlight
            // text, exInfo) are omitted by org.json.
            jsonObject.put(FIELD_HIGHLIGHT_COLOR, mHighlightColor);
            jsonObject.put(FIELD_HIGHLIGHT_TEXT, mHighlightText);
            jsonObject.put(FIELD_AGREE_FLAG, mAgreeFlag);
            jsonObject.put(FIELD_TEXT_COLOR, mTextColor);
            jsonObject.put(FIELD_EX_INFO, exInfo);
            data = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build TipsData Error", false);
        }
        return data;
    }

    public int getAgreeFlag() {
        return mAgreeFlag;
    }

    public int getAlignmentType() {
        return mAlignmentType;
    }

    public int getHighlightColor() {
        return mHighlightColor;
    }

    public String getHighlightText() {
        return DataUtils.ensureStrNonNull(mHighlightText);
    }

    public String getText() {
        return DataUtils.ensureStrNonNull(mText);
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getTipsType() {
        return mTipsType;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Reads the same mAgreeFlag as getAgreeFlag; setmAgreeFlag likewise writes the field that
     * setAgreeFlag writes.
     */
    public int getmAgreeFlag() {
        return mAgreeFlag;
    }

    public boolean isNeedFormat() {
        return isNeedFormat;
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The opt getters never throw for a missing key: absent ints become 0 and absent
            // strings become "", so a payload of {} yields TYPE_DEFAULT with empty text. Only
            // unparsable JSON reaches the catch.
            mTipsType = jsonObject.optInt(FIELD_TIPS_TYPE);
            mText = jsonObject.optString(FIELD_TEXT);
            mHighlightColor = jsonObject.optInt(FIELD_HIGHLIGHT_COLOR);
            mHighlightText = jsonObject.optString(FIELD_HIGHLIGHT_TEXT);
            mAgreeFlag = jsonObject.optInt(FIELD_AGREE_FLAG);
            mTextColor = jsonObject.optInt(FIELD_TEXT_COLOR);
            exInfo = jsonObject.optString(FIELD_EX_INFO);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse TipsData Error", false);
        }
    }

    public void setAgreeFlag(int agreeFlag) {
        this.mAgreeFlag = agreeFlag;
    }

    public void setAlignmentType(int alignmentType) {
        this.mAlignmentType = alignmentType;
    }

    public void setHighlightColor(int highlightColor) {
        this.mHighlightColor = highlightColor;
    }

    public void setHighlightText(String highlightText) {
        this.mHighlightText = highlightText;
    }

    public void setNeedFormat(boolean needFormat) {
        this.isNeedFormat = needFormat;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }

    public void setTipsType(int tipsType) {
        this.mTipsType = tipsType;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setmAgreeFlag(int mAgreeFlag) {
        this.mAgreeFlag = mAgreeFlag;
    }

    /**
     * START (1) is a value for setAlignmentType; alignment is never serialized.
     */
    public class AlignmentType {
        public static final int START = 1;
    }

    /**
     * Plain int codes for tutor state and step; this class defines them, but none of its methods
     * reads them.
     */
    public static class TutorState {
        public static final int START = 0;//开始
        public static final int END = 1;//结束
    }

    public static class TutorStep {
        public static final int STEP_CHAT = 1;//聊天
        public static final int STEP_FOLLOW = 2;//关注
        public static final int STEP_BE_FRIEND = 3;//好友
        public static final int STEP_IN_ROOM = 4;//进房间
        public static final int STEP_FABULOUS = 5;//打赏辅导老师
        public static final int STEP_APPRENTICE = 6;//学徒完成步骤6
    }

}
