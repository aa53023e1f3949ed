/*
 * Holds one moment record as a serializable bean. It has scalar fields set by callers, a fixed set
 * of per-feature sub-objects (attachments, comments, likes, relay, share and others) created with
 * each instance and exposed through getters, and nested classes of int constants that the type,
 * state, power and loader fields are compared against. Most String getters turn null into "", so
 * callers can read them without null checks, while setters store values unchanged. Child and
 * latest-comment lists are created lazily as synchronized lists and refilled in place. Equality
 * rests on user id plus moment id, and deepCopy clones the whole graph by serializing it.
 */
package moment.model;

import app.context.AppContext;

import android.text.TextUtils;

import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import couple.model.UserMoment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import meet.model.MeetCard;

public class MomentInfo implements Serializable {
    /**
     * Java serialization checks this value when reading a stream, so changing it makes streams
     * written with the old value unreadable; deepCopy writes and reads within one run and is
     * unaffected.
     */
    private static final long serialVersionUID = 3L;
    /**
     * Named size for the latest-comment list; setLatestComment does not enforce it and stores
     * whatever list it is given.
     */
    public static final int LATEST_COMMENT_LIMIT = 3;
    private String threadDesc = "";
    private String commitID = "";
    private long cpId;
    private MomentCommentSticker mCommentSticker;
    private boolean isPinToTop;
    private int peerId;


    /**
     * Values for mType, compared by equality; they do not form one sequence: 0 for ALL, 1 to 12,
     * several negatives, and two values just below Integer.MAX_VALUE.
     */
    public static final class Type {
        public static final int NATIVE_VIDEO = 10;
        public static final int TEXT_PICTURE = 1;
        public static final int MOMENT_RECORD = 2;
        public static final int ROOM_RECORD = 3;
        public static final int ALL_RECORD = 4;
        public static final int SHARE_LINK = 5;
        public static final int VIDEO = 6;
        public static final int ALLPICTURE = 7;
        public static final int PICTUREANDGIF = 8;
        public static final int ALLGIF = 9;
        public static final int DAILY_SIGN_SHARE = 11;
        public static final int MUSIC_COMMENT = 12;
        public static final int ROOM_TYPE = -3;
        public static final int EXPECT_TYPE = -4;
        public static final int RECOMMEND_MESSAGE_MOMENT = -999;
        public static final int RELAY = Integer.MAX_VALUE - 2;
        public static final int TEXT = Integer.MAX_VALUE - 1;
        public static final int ALL = 0;
    }

    /**
     * Values of the kind kept in mFileResource; that field starts at -1, which matches neither,
     * until setFileResource is called.
     */
    public static final class FileSourceType {
        public static final int TYPE_READY = 2;
        public static final int TYPE_SHOT = 1;
    }

    /**
     * Loader selectors; TEXT_PICTURE is bound to Type.TEXT_PICTURE, so the two stay equal (both 1)
     * if the Type value changes.
     */
    public static final class LoaderType {
        public static final int RECOMMEND_FILTERED = 7;
        public static final int ROOM_RECORD = 3;
        public static final int ALL_RECORD = 4;
        public static final int MOMENT_RECORD = 2;
        public static final int TEXT_PICTURE = Type.TEXT_PICTURE;
        public static final int ALL = 0;
        public static final int CITY_FILTERED = 6;

        @Deprecated
        public static final int PICTURE = 8;
        @Deprecated
        public static final int VIDEO = 9;

    }

    public static final class MomentFilterType {
        public static final int TEXT = 1;
        public static final int PICTURE = 2;
        public static final int ALL = 0;
        public static final int AUDIO = 3;
        public static final int VIDEO = 4;

    }


    /**
     * Values for mState: SUCCESS is 0 and every other value here is negative; a new instance
     * starts as NEW (-3).
     */
    public static final class State {
        public static final int UPLOADING = -2;
        public static final int NEW = -3;
        public static final int FAILED = -1;
        public static final int SUCCESS = 0;
        public static final int FAILED_REPEAT = -4;
        public static final int FAILED_ILLEGAL = -5; //改作品的时候， 文件非法， 上传不了
    }


    public static final class Power {
        public static final int PUBLIC = 0;  //公开
        public static final int ONLY_FRIEND = 1;  //仅好友可见
        public static final int PRIVATE = 2; //私有 仅自己可见，对应私密
        public static final int ONLY_SHOW_FOR_WHOM = 3;  //指定可见
        public static final int ONLY_CP = 5; // CP可见
        public static final int NOT_SHOW_TO_WHOM = 4;  //指定不给谁可见
    }

    private String mMomentId; //内容ID
    /**
     * Read through getRoomId, which returns 0 instead of this value when the moment belongs to the
     * current master user.
     */
    private int mRoomId; //房间ID 或 作品ID
    private int mUserId; //用户ID
    private String mUserName; //用户昵称
    private int mAuthorId;
    private String mLanguage;
    private int mType; //类型
    private String mContent; //内容
    //扩展字段
    private String mExContent;
    private long mCommitDT; //提交时间
    private long mLastUpdateDT; //最后更新时间
    /**
     * Starts as State.NEW, so an instance that never had setState called reports -3, not SUCCESS.
     */
    private int mState = State.NEW; //状态
    private String mAuthorName = ""; //作者名
    //格式化描述，如闪电10“
    private String mFormatDesc; //格式描述
    /**
     * Set only through setIsRecommend(int), which stores true for 1 alone.
     */
    private boolean mIsRecommend = false;
    private String mRootMomentId;  //动态独立的主键ID
    private int mPowerType = Power.PUBLIC;//权限类型,0为所有人可见，
    private boolean mIsPlaying = false;
    private boolean mIsChangeRecordBg = false; //播放器打开时，是否要设置播放列表动态背景
    private boolean mIsTop = false;//动态是否被置顶
    private boolean mIsEmpty = false;
    private String mSearchKeyword = "";//私信|我的房间动态搜索关键字
    /**
     * User ids tied to the visibility setting, converted to and from comma-separated text by
     * getPowerUserString and parsePowerUsers; null until set or parsed.
     */
    private List<Integer> mPowerUsers;
    //语音问答ID
    private int mQuestionId;
    //语音问答内容
    private String mQuestion;
    //投票title
    private String mVoteTitle;
    //投票option
    private MomentVoteInfo mMomentVoteInfo;
    //是否已投票
    private int mIsVoted;
    private int mPlayNum;
    /**
     * For download and forward, 0 means allowed, as canDownload, getDownloadPermission and
     * getForwardPermission test for 0; the comment permission is read by getCommentPermissionTips,
     * where 1 and 3 pick specific texts.
     */
    private int mCommentPermission;
    private int mDownloadPermission;
    private int mForwardPermission;


    /**
     * -1 means no source recorded; the FileSourceType values are 1 and 2.
     */
    private int mFileResource = -1;

    //回复评论
    private String mRootCommentId = "";
    private int mChildNum = 0;
    /**
     * Created lazily by getChildInfo or setChildInfo as a synchronized list; setChildInfo refills
     * this same list instead of replacing it, so a reference obtained earlier keeps seeing
     * updates.
     */
    private List<MomentInfo> mChildInfo;
    private int mCommentType = 1;
    private int curOrder = 0;
    /**
     * Handled like mChildInfo: created lazily as a synchronized list by getLatestComment or
     * setLatestComment, and refilled in place.
     */
    private List<MomentInfo> mLatestComment; // 最新3条评论数据
    //推荐动态卡片
    private Room room;
    private MeetCard meetCard;
    /**
     * These sub-objects are final and built with each instance, so their getters never return null
     * and callers update them in place; deepCopy copies them with the rest of the object.
     */
    private final MomentAttach mMomentAttach = new MomentAttach();
    private final MomentComment mMomentComment = new MomentComment();
    private final MomentProperty mMomentProperty = new MomentProperty();
    private final MomentLike mMomentLike = new MomentLike();
    private final MomentRelay mMomentRelay = new MomentRelay();
    private final MomentUplink mMomentUplink = new MomentUplink();
    private final MomentShare mMomentShare = new MomentShare();
    private final MomentViewer mMomentViewer = new MomentViewer();
    private final MomentReward mMomentReward = new MomentReward();
    private final MomentRefer mMomentRefer = new MomentRefer();
    private final MomentCpInfo mMomentCpInfo = new MomentCpInfo();
    private UserMoment mUserMoment;
    private String userAvatarUrl;
    private TopicInfoNew topicInfo;

    /**
     * True when download permission is 0 or when the moment's user id equals the current master
     * id, so the owner can download whatever the setting; e.g. permission 1 with user id equal to
     * the master id gives true.
     */
    public boolean canDownload() {
        return mDownloadPermission == 0 || getUserId() == MasterManager.getMasterId();
    }

    /**
     * Clones the whole object graph by writing it to an in-memory object stream and reading it
     * back, so every reachable field value must be Serializable; sub-objects and lists come back
     * as new instances. Any exception, such as NotSerializableException from a field value, is
     * printed and the method returns null, so callers must handle a null result.
     */
    public MomentInfo deepCopy() {
        MomentInfo dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(byteOut);
            oos.writeObject(this);
            oos.flush();
            oos.close();
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(byteIn);
            dest = (MomentInfo) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dest;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MomentInfo)) return false;
        MomentInfo momentInfo = (MomentInfo) o;
        if (getUserId() != momentInfo.getUserId()) return false;
        return getMomentId() != null ? getMomentId().equals(momentInfo.getMomentId()) : momentInfo.getMomentId() == null;
    }

    @Override
    public int hashCode() {
        int result = getUserId();
        result = 31 * result + (getMomentId() != null ? getMomentId().hashCode() : 0);
        return result;
    }

    public int getAuthorId() {
        return mAuthorId;
    }

    public String getAuthorName() {
        return mAuthorName == null ? "" : mAuthorName;
    }

    /**
     * Never returns null: the list is created on first access, so callers can add to it directly,
     * and it is the same instance that setChildInfo refills.
     */
    public List<MomentInfo> getChildInfo() {
        if (mChildInfo == null) {
            mChildInfo = Collections.synchronizedList(new ArrayList<MomentInfo>());
        }
        return mChildInfo;
    }

    public int getChildNum() {
        return mChildNum;
    }

    public int getCommentPermission() {
        return mCommentPermission;
    }

    /**
     * Picks a localized message from the comment permission: 1 gives the friends-only text, 3 the
     * CP-only text, and any other value, 0 included, keeps the none-allowed text it started with.
     */
    public String getCommentPermissionTips() {
        String allowComment = AppContext.getString2(R.string.vst_string_moment_comment_none_allowed);
        if (getCommentPermission() == 1) {
            allowComment = AppContext.getString2(R.string.vst_string_moment_comment_friend_only);
        } else if (getCommentPermission() == 3) {
            allowComment = AppContext.getString2(R.string.vst_string_moment_comment_cp_only);
        }
        return allowComment;
    }

    public MomentCommentSticker getCommentSticker() {
        return mCommentSticker;
    }

    public int getCommentType() {
        return mCommentType;
    }

    public long getCommitDT() {
        return mCommitDT;
    }

    public String getCommitID() {
        return commitID;
    }

    public String getContent() {
        return mContent;
    }

    public long getCpId() {
        return cpId;
    }

    public int getCurorder() {
        return curOrder;
    }

    /**
     * True only for 0, with no exception for the owner, unlike canDownload.
     */
    public boolean getDownloadPermission() { //判断是否为0为可下载
        return mDownloadPermission == 0;
    }

    public String getExContent() {
        return mExContent == null ? "" : mExContent;
    }

    public int getFileResource() {
        return mFileResource;
    }

    public String getFormatDesc() {
        return mFormatDesc == null ? "" : mFormatDesc;
    }

    /**
     * True only for 0; getRelayForwardPermission calls this on either the forwarded moment or this
     * one.
     */
    public boolean getForwardPermission() {
        return mForwardPermission == 0;
    }

    public boolean getIsEmpty() {
        return mIsEmpty;
    }

    public int getIsVoted() {
        return mIsVoted;
    }

    public String getLanguage() {
        return mLanguage == null ? "" : mLanguage;
    }

    public long getLastUpdateDT() {
        return mLastUpdateDT;
    }

    /**
     * Same lazy creation as getChildInfo: never null, and the same instance that setLatestComment
     * refills.
     */
    public List<MomentInfo> getLatestComment() {
        if (mLatestComment == null) {
            mLatestComment = Collections.synchronizedList(new ArrayList<MomentInfo>());
        }
        return mLatestComment;
    }

    public MeetCard getMeetCard() {
        return meetCard;
    }

    public MomentAttach getMomentAttach() {
        return mMomentAttach;
    }

    public MomentComment getMomentComment() {
        return mMomentComment;
    }

    public MomentCpInfo getMomentCpInfo() {
        return mMomentCpInfo;
    }

    /**
     * Never null: a null id comes back as "", which equals and hashCode rely on.
     */
    public String getMomentId() {
        return mMomentId == null ? "" : mMomentId;
    }

    public MomentLike getMomentLike() {
        return mMomentLike;
    }

    public MomentProperty getMomentProperty() {
        return mMomentProperty;
    }

    public MomentRefer getMomentRefer() {
        return mMomentRefer;
    }

    public MomentRelay getMomentRelay() {
        return mMomentRelay;
    }

    public MomentReward getMomentReward() {
        return mMomentReward;
    }

    public MomentShare getMomentShare() {
        return mMomentShare;
    }

    public MomentUplink getMomentUplink() {
        return mMomentUplink;
    }

    public MomentViewer getMomentViewer() {
        return mMomentViewer;
    }

    public MomentVoteInfo getMomentVoteInfo() {
        return mMomentVoteInfo;
    }

    public int getPeerId() {
        return peerId;
    }

    public boolean getPinToTop() {
        return isPinToTop;
    }

    public int getPlayNum() {
        return mPlayNum;
    }

    public int getPowerType() {
        return mPowerType;
    }

    /**
     * Joins the ids with commas and no spaces, e.g. [3, 15, 42] becomes "3,15,42"; a null or empty
     * list gives "". parsePowerUsers reads this format back.
     */
    public String getPowerUserString() {
        if (mPowerUsers != null && !mPowerUsers.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mPowerUsers.size(); i++) {
                stringBuilder.append(mPowerUsers.get(i));
                if (i < mPowerUsers.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            return stringBuilder.toString();
        }
        return "";
    }

    public List<Integer> getPowerUsers() {
        return mPowerUsers;
    }

    public String getQuestion() {
        return mQuestion == null ? "" : mQuestion;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    /**
     * When the relay holds a forwarded moment, that moment's forward permission decides, so the
     * result reflects the original's setting rather than this moment's; otherwise this moment's
     * own permission applies.
     */
    public boolean getRelayForwardPermission() {
        MomentInfo relayMoment = getMomentRelay().getForwardMoment();
        if (relayMoment != null) {
            return relayMoment.getForwardPermission();
        }
        return getForwardPermission();
    }

    public Room getRoom() {
        return room;
    }

    /**
     * Returns 0 instead of the stored id when the moment's user is the current master user; e.g.
     * stored room 88 with user id equal to the master id yields 0.
     */
    public int getRoomId() {
        if (mUserId == MasterManager.getMasterId()) {
            return 0;
        } else {
            return mRoomId;
        }
    }

    public String getRootCommentId() {
        return mRootCommentId == null ? "" : mRootCommentId;
    }

    /**
     * 返回这篇动态的独立的主键ID
     */
    public String getRootMomentId() {
        return mRootMomentId == null ? "" : mRootMomentId;
    }

    public String getSearchKeyword() {
        return mSearchKeyword == null ? "" : mSearchKeyword;
    }

    public int getState() {
        return mState;
    }

    public String getThreadDesc() {
        return threadDesc;
    }

    public TopicInfoNew getTopicInfo() {
        return topicInfo;
    }

    public int getType() {
        return mType;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public int getUserId() {
        return mUserId;
    }

    public UserMoment getUserMoment() {
        return mUserMoment;
    }

    public String getUserName() {
        return mUserName == null ? "" : mUserName;
    }

    public String getVoteTitle() {
        return mVoteTitle == null ? "" : mVoteTitle;
    }

    public boolean hasCommentSticker() {
        return mCommentSticker != null;
    }

    public boolean isChangeRecordBg() {
        return mIsChangeRecordBg;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public boolean isRecommend() {
        return mIsRecommend;
    }

    public boolean isTop() {
        return mIsTop;
    }

    /**
     * Fills mPowerUsers from comma-separated ids, e.g. "3,15,42" becomes [3, 15, 42], replacing
     * any earlier list. Null or empty text leaves the field unchanged, and so does ",", because
     * split drops trailing empty strings and the length check then skips it. An entry that is not
     * an integer makes Integer.valueOf throw NumberFormatException.
     */
    public void parsePowerUsers(String powerUsers) {
        if (!TextUtils.isEmpty(powerUsers)) {
            String[] powerArray = powerUsers.split(",");
            if (powerArray.length > 0) {
                mPowerUsers = new ArrayList<>();
                for (String power : powerArray) {
                    mPowerUsers.add(Integer.valueOf(power));
                }
            }
        }
    }

    public void setAuthorId(int authorId) {
        mAuthorId = authorId;
    }

    public void setAuthorName(String authorName) {
        mAuthorName = authorName;
    }

    public void setChangeRecordBg(boolean changeRecordBg) {
        mIsChangeRecordBg = changeRecordBg;
    }

    /**
     * Clears and refills the kept list rather than storing the argument, so later changes to the
     * caller's list are not seen here; a null argument just empties the list.
     */
    public void setChildInfo(List<MomentInfo> childInfo) {
        if (mChildInfo == null) {
            mChildInfo = Collections.synchronizedList(new ArrayList<MomentInfo>());
        }
        mChildInfo.clear();
        if (childInfo != null) {
            mChildInfo.addAll(childInfo);
        }
    }

    public void setChildNum(int childNum) {
        mChildNum = childNum;
    }

    public void setCommentPermission(int commentPermission) {
        mCommentPermission = commentPermission;
    }

    public void setCommentSticker(MomentCommentSticker commentSticker) {
        mCommentSticker = commentSticker;
    }

    public void setCommentType(int commentType) {
        mCommentType = commentType;
    }

    public void setCommitDT(long commitDT) {
        mCommitDT = commitDT;
    }

    public void setCommitID(String commitID) {
        this.commitID = commitID;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setCpId(long cpId) {
        this.cpId = cpId;
    }

    public void setCurorder(int curorder) {
        curOrder = curorder;
    }

    public void setDownloadPermission(int DownloadPermission) {
        this.mDownloadPermission = DownloadPermission;
    }

    public void setExContent(String exContent) {
        mExContent = exContent;
    }

    public void setFileResource(int fileResource) {
        mFileResource = fileResource;
    }

    public void setFormatDesc(String formatDesc) {
        mFormatDesc = formatDesc;
    }

    public void setForwardPermission(int ForwardPermission) {
        this.mForwardPermission = ForwardPermission;
    }

    public void setIsEmpty(boolean isEmpty) {
        mIsEmpty = isEmpty;
    }

    /**
     * Only 1 maps to true; 0, 2 or any other value stores false.
     */
    public void setIsRecommend(int isRecomend) {
        mIsRecommend = isRecomend == 1;
    }

    /**
     * Same mapping as setIsRecommend: only 1 sets the top flag.
     */
    public void setIsTop(int isTop) {
        mIsTop = isTop == 1;
    }

    public void setIsVoted(int isVoted) {
        mIsVoted = isVoted;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public void setLastUpdateDT(long lastUpdateDT) {
        mLastUpdateDT = lastUpdateDT;
    }

    /**
     * Clears the kept list and copies the given comments into it; addAll is called on the argument
     * directly, so it must not be null.
     */
    public void setLatestComment(List<MomentInfo> latestComment) {
        if (mLatestComment == null) {
            mLatestComment = Collections.synchronizedList(new ArrayList<MomentInfo>());
        }
        mLatestComment.clear();
        mLatestComment.addAll(latestComment);
    }

    public void setMeetCard(MeetCard meetCard) {
        this.meetCard = meetCard;
    }

    public void setMomentId(String momentId) {
        mMomentId = momentId;
    }


    public void setMomentVoteInfo(MomentVoteInfo momentVoteInfo) {
        mMomentVoteInfo = momentVoteInfo;
    }

    public void setPeerId(int peerId) {
        this.peerId = peerId;
    }

    public void setPinToTop(boolean pinToTop) {
        isPinToTop = pinToTop;
    }

    public void setPlayNum(int playNum) {
        mPlayNum = playNum;
    }

    public void setPlaying(boolean playing) {
        mIsPlaying = playing;
    }

    public void setPowerType(int powerType) {
        mPowerType = powerType;
    }

    public void setPowerUsers(List<Integer> mPowerUsers) {
        this.mPowerUsers = mPowerUsers;
    }

    public void setQuestion(String question) {
        mQuestion = question;
    }

    public void setQuestionId(int questionId) {
        mQuestionId = questionId;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public void setRoomId(int roomId) {
        mRoomId = roomId;
    }

    public void setRootCommentId(String rootCommentId) {
        mRootCommentId = rootCommentId;
    }

    /**
     * 设置这篇动态的独立的主键ID
     */
    public void setRootMomentId(String rootMomentId) {
        mRootMomentId = rootMomentId;
    }

    public void setSearchKeyword(String searchKeyword) {
        mSearchKeyword = searchKeyword;
    }

    public void setState(int state) {
        mState = state;
    }

    public void setThreadDesc(String threadDesc) {
        this.threadDesc = threadDesc;
    }

    public void setTopicInfo(TopicInfoNew topicInfo) {
        this.topicInfo = topicInfo;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setUserMoment(UserMoment userMoment) {
        mUserMoment = userMoment;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setVoteTitle(String voteTitle) {
        mVoteTitle = voteTitle;
    }

    @Override
    public String toString() {
        return "MomentInfo{" +
                "mUserId=" + mUserId +
                ", mUserName='" + mUserName + '\'' +
                ", mMomentId='" + mMomentId + '\'' +
                ", mAuthorId=" + mAuthorId +
                ", mAuthorName='" + mAuthorName + '\'' +
                ", mRootMomentId='" + mRootMomentId + '\'' +
                ", mFormatDesc='" + mFormatDesc + '\'' +
                ", mState=" + mState +
                ", mType=" + mType +
                ", mContent='" + mContent + '\'' +
                ", mCommitDT=" + mCommitDT +
                ", mLastUpdateDT=" + mLastUpdateDT +
                ", mPlayNum=" + mPlayNum +
                ", mIsRecommend=" + mIsRecommend +
                ", mPowerType=" + mPowerType +
                ", mIsPlaying=" + mIsPlaying +
                '}';
    }




}
