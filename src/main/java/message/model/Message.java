/*
 * A chat message model that holds identifiers, type codes, a delivery state and a list of typed
 * payload objects, and it can be sent through an Android Parcel. Payloads live in mDataList behind
 * its own lock: readers get a copy, and edits are built on a copy and written back with
 * setDataList. Payloads are stored as a JSON array string, written by buildDataString and read
 * back by parseDataString through MessageDataFactory, both when parcelling and when deep-copying.
 * setState keeps the plain state and the bindable ObservableInt in step, then hands listener
 * callbacks to Dispatcher.runOnUiThread. The equality, ordering and DiffItem methods decide how
 * lists of messages are sorted and rebound.
 */
package message.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableInt;


import cn.velmeria.common.torvedor.thread.Dispatcher;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import diff2.DiffItem;

/**
 * Parcelable carries it between components, Comparable orders by sequence id, and DiffItem lets a
 * list differ decide whether a row must be rebound.
 */
public class Message implements Parcelable, Comparable<Message>, DiffItem {

    private long mSmsId;
    private int mSeqId;
    private int mUserId;
    private String mUserName = "";
    private int mMsgType = MsgType.DEFAULT;
    /**
     * Decides which payload classes are looked up, and it drives the content checks in
     * areContentTheSame and isSameContent.
     */
    private int mMediaType = MediaType.TEXT;  // 1：语音；2：图片；3：长文本。。。
    private int mIOType = IOType.RECV; //输入输出类消息 1表示接收  0表示发送
    /**
     * Plain copy of the state; mSmsState below always gets the same value through initState,
     * setState and the Parcel constructor.
     */
    private int mState = State.NEW;
    /**
     * Bindable mirror of mState for data-binding layouts, so the UI can follow state changes
     * without a listener.
     */
    private ObservableInt mSmsState = new ObservableInt(State.NEW);

    private int mLeaveDT;
    private int mReachDT;
    private String mDescription = "";
    private long mSendStaID;
    /**
     * Final so it can be the lock object; every read and write of it goes through synchronized
     * blocks in getDataList, setDataList and addData.
     */
    private final List<MessageData> mDataList = new ArrayList<>();
    private int lastReadDT = 0;//已读时间
    private boolean mNeedPending;//是否需要重发
    private boolean mIsIllegal = false;//是否是违规消息
    private boolean mIsShowDate = false;//是否是需要显示上方的时间
    //是否在消息页面显示弹幕
    private boolean mIsShowDanmakuView;
    //来源
    private int mFromModule = 0;
    /**
     * Copy-on-write set, so a listener can add or remove listeners from inside its callback while
     * notifyListeners is looping.
     */
    private Set<MessageStatusListener> mListeners = new CopyOnWriteArraySet<>();
    /**
     * Keyed by the listener's hash code as a string; the values are weak references, so a listener
     * can be garbage-collected without removing itself first.
     */
    private ConcurrentHashMap<String, WeakReference<MessageStatusListener>> mWeakListeners =
            new ConcurrentHashMap<>();
    private int isMatch;

    private int isShowSearch;

    public int getIsShowSearch() {
        return isShowSearch;
    }

    public void setIsShowSearch(int isShowSearch) {
        this.isShowSearch = isShowSearch;
    }

    public int getIsMatch() {
        return isMatch;
    }

    public void setIsMatch(int isMatch) {
        this.isMatch = isMatch;
    }

    public Message() {
    }

    /**
     * Copy constructor; listeners, the illegal, show-date and danmaku flags, the source module and
     * isShowSearch are not copied and keep their defaults. With parserDataString true the payloads
     * go through JSON and come back as new objects; with false the new list holds the same
     * MessageData instances as the source.
     */
    public Message(Message other, boolean parserDataString) {
        setSmsId(other.getSmsId());
        setSeqId(other.getSeqId());
        setUserId(other.getUserId());
        setUserName(other.getUserName());
        setMsgType(other.getMsgType());
        setMediaType(other.getMediaType());
        setIOType(other.getIOType());
        // setState rather than initState, so this copy also sends a listener notification through
        // Dispatcher.
        setState(other.getState());
        setLeaveDT(other.getLeaveDT());
        setReachDT(other.getReachDT());
        setDescription(other.getDescription());
        setSendStaID(other.getSendStaID());
        setIsMatch(other.getIsMatch());
        setLastReadDT(other.getLastReadDT());
        if (parserDataString) {
            // parseDataString appends, and the new object's list is still empty here, so the
            // result matches the source's payloads.
            parseDataString(other.buildDataString());
        } else {
            setDataList(other.getDataList());
        }
    }

    public long getSmsId() {
        return mSmsId;
    }

    public void setSmsId(long smsId) {
        mSmsId = smsId;
    }

    public int getSeqId() {
        return mSeqId;
    }

    public void setSeqId(int seqId) {
        mSeqId = seqId;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public void setMsgType(int msgType) {
        mMsgType = msgType;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }

    public int getIOType() {
        return mIOType;
    }

    public void setIOType(int ioType) {
        mIOType = ioType;
    }

    public int getState() {
        return mState;
    }

    public ObservableInt getSmsState() {
        return mSmsState;
    }

    /**
     * Only updates the observable; mState is left as is, so callers that need both should use
     * initState or setState.
     */
    public void setSmsState(int smsState) {
        this.mSmsState.set(smsState);
    }

    /**
     * Sets state with no listener notification, for loading a message whose state is already
     * known.
     */
    public void initState(int state) {
        setSmsState(state);
        mState = state;
    }

    /**
     * Updates both state fields, then notifies listeners on the UI thread, so callbacks may touch
     * views.
     */
    public void setState(int state) {
        setSmsState(state);
        mState = state;
        Dispatcher.runOnUiThread(() -> notifyListeners(state));
    }

    public int getLeaveDT() {
        return mLeaveDT;
    }

    public void setLeaveDT(int leaveDT) {
        mLeaveDT = leaveDT;
    }

    public int getReachDT() {
        return mReachDT;
    }

    public void setReachDT(int reachDT) {
        mReachDT = reachDT;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public long getSendStaID() {
        return mSendStaID;
    }

    public void setSendStaID(long sendStaID) {
        mSendStaID = sendStaID;
    }

    public int getLastReadDT() {
        return lastReadDT;
    }

    public void setLastReadDT(int lastReadDT) {
        this.lastReadDT = lastReadDT;
    }

    public boolean isIllegal() {
        return mIsIllegal;
    }

    public void setIllegal(boolean illegal) {
        this.mIsIllegal = illegal;
    }

    /**
     * Reads and writes the same field as isShowDate and setIsShowDate below; the two pairs are
     * interchangeable.
     */
    public boolean ismIsShowDate() {
        return mIsShowDate;
    }

    public void setmIsShowDate(boolean mIsShowDate) {
        this.mIsShowDate = mIsShowDate;
    }

    public boolean isShowDate() {
        return mIsShowDate;
    }

    public void setIsShowDate(boolean isShowDate) {
        this.mIsShowDate = isShowDate;
    }

    public int getFromModule() {
        return mFromModule;
    }

    public void setFromModule(int fromModule) {
        this.mFromModule = fromModule;
    }

    public boolean isShowDanmakuView() {
        return mIsShowDanmakuView;
    }

    public void setShowDanmakuView(boolean showDanmakuView) {
        this.mIsShowDanmakuView = showDanmakuView;
    }

    /**
     * Strong listeners stay registered until removeListener or clearListeners; a null is ignored.
     */
    public void addMessageStatusListener(MessageStatusListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    /**
     * Since the key is only the hash code, a second listener with the same hash code replaces the
     * first. Adding the same listener again just replaces its reference.
     */
    public void addWeakStatusListener(MessageStatusListener listener) {
        String key = String.valueOf(listener.hashCode());
        WeakReference<MessageStatusListener> reference = mWeakListeners.get(key);
        if (reference == null || reference.get() == null) {
            mWeakListeners.remove(key);
        }
        mWeakListeners.put(key, new WeakReference<>(listener));
    }

    /**
     * Removes by hash code, so it drops whatever listener is stored under that code.
     */
    public void removeWeakStatusListener(MessageStatusListener listener) {
        String key = String.valueOf(listener.hashCode());
        mWeakListeners.remove(key);
    }

    /**
     * Strong listeners are called first, then live weak ones. Keys whose referent has been
     * collected are gathered during the loop and removed afterwards, so the map is not changed
     * while it is being walked.
     */
    private void notifyListeners(int state) {
        if (mListeners.size() > 0) {
            for (MessageStatusListener listener : mListeners) {
                listener.onMessageStatusChange(state);
            }
        }
        if (mWeakListeners.size() > 0) {
            List<String> needRemoveList = new ArrayList<>();
            for (Map.Entry<String, WeakReference<MessageStatusListener>> entry : mWeakListeners.entrySet()) {
                // get() is called twice; the referent could in principle be collected between the
                // check and the call.
                if (entry.getValue().get() != null) {
                    entry.getValue().get().onMessageStatusChange(state);
                } else {
                    needRemoveList.add(entry.getKey());
                }
            }
            if (needRemoveList.size() > 0) {
                for (String key : needRemoveList) {
                    mWeakListeners.remove(key);
                }
            }
        }
    }

    public void removeListener(MessageStatusListener listener) {
        mListeners.remove(listener);
    }

    public void clearListeners() {
        mListeners.clear();
    }

    public void clearWeakListeners() {
        mWeakListeners.clear();
    }

    /**
     * Shorthand for payload ID 0, the ID most callers use.
     */
    public <E extends MessageData> E getData(Class<E> clazz) {
        return getData(clazz, 0);
    }

    /**
     * Returns the first payload, in list order, that is an instance of clazz or one of its
     * subclasses and has the given ID; returns null if none matches. Example: with [TextData id 0,
     * TextData id 1], getData(TextData.class, 1) returns the second element.
     */
    @SuppressWarnings("unchecked")
    public <E extends MessageData> E getData(Class<E> clazz, int id) {
        // Works on a snapshot copy, so the loop holds no lock and cannot be disturbed by
        // concurrent addData calls.
        final List<MessageData> dataList = getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            final MessageData data = dataList.get(i);
            if (data != null && clazz.isAssignableFrom(data.getClass()) && data.getID() == id) {
                return (E) data;
            }
        }

        return null;
    }

    public <E extends MessageData> List<E> getDataList(Class<E> clazz) {
        return getDataList(clazz, 0);
    }

    /**
     * Same matching rule as getData, but collects every match in list order; an empty list means
     * no match. The raw list is returned as List<E> without a check, which is sound only because
     * every element passed isAssignableFrom.
     */
    @SuppressWarnings("unchecked")
    public <E extends MessageData> List<E> getDataList(Class<E> clazz, int id) {
        List list = new ArrayList<>();

        final List<MessageData> dataList = getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            final MessageData data = dataList.get(i);
            if (data != null && clazz.isAssignableFrom(data.getClass()) && data.getID() == id) {
                list.add(data);
            }
        }

        return list;
    }

    /**
     * Returns a new list each time, so changing the result does not change the message; use
     * setDataList or addData to write.
     */
    public List<MessageData> getDataList() {
        synchronized (mDataList) {
            return new ArrayList<>(mDataList);
        }
    }

    /**
     * Replaces the whole payload list under the lock; the elements themselves are shared with the
     * caller's list, not copied.
     */
    public void setDataList(List<MessageData> dataList) {
        synchronized (mDataList) {
            mDataList.clear();
            mDataList.addAll(dataList);
        }
    }

    /**
     * Null payloads are dropped here, so the list only ever gets non-null entries through this
     * path.
     */
    public void addData(MessageData data) {
        if (data != null) {
            synchronized (mDataList) {
                mDataList.add(data);
            }
        }
    }

    public <E extends MessageData> boolean hasData(Class<E> clazz) {
        return getData(clazz) != null;
    }

    /**
     * Removes every payload of clazz or a subclass, whatever its ID, by filtering a snapshot and
     * writing the result back.
     */
    public <E extends MessageData> void removeData(Class<E> clazz) {
        List<MessageData> dataList = getDataList();
        Iterator<MessageData> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            if (clazz.isAssignableFrom(iterator.next().getClass())) {
                iterator.remove();
            }
        }
        setDataList(dataList);
    }

    /**
     * Removes every element equal to removeData by its equals method, not just the first one, then
     * writes the filtered snapshot back.
     */
    public void removeData(MessageData removeData) {
        List<MessageData> dataList = getDataList();
        Iterator<MessageData> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(removeData)) {
                iterator.remove();
            }
        }
        setDataList(dataList);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: long, int, int, string, four
     * ints, int, int, string, long, int, then the payload JSON. Any change to one side must be
     * made on the other too, or every later field is misread.
     */
    protected Message(Parcel parcel) {
        mSmsId = parcel.readLong();
        mSeqId = parcel.readInt();
        mUserId = parcel.readInt();
        mUserName = parcel.readString();
        mMsgType = parcel.readInt();
        mMediaType = parcel.readInt();
        mIOType = parcel.readInt();
        mState = parcel.readInt();
        // Keeps the observable in step with the restored state without sending a listener
        // notification.
        setSmsState(mState);
        mLeaveDT = parcel.readInt();
        mReachDT = parcel.readInt();
        mDescription = parcel.readString();
        mSendStaID = parcel.readLong();
        lastReadDT = parcel.readInt();

        final String dataString = parcel.readString();
        parseDataString(dataString);
    }

    /**
     * Each element of the array is turned into a payload by MessageDataFactory; elements it
     * returns null for are skipped. Results are appended to the current list, so calling this on a
     * message that already has payloads adds to them. If the string is not a valid JSON array,
     * nothing is added; a parse error partway through keeps the elements added before it.
     */
    public void parseDataString(String dataString) {
        try {
            JSONArray jDataArray = new JSONArray(dataString);
            for (int i = 0; i < jDataArray.length(); i++) {
                final MessageData data = MessageDataFactory.getMessageDataFromJson(jDataArray.getJSONObject(i));
                if (data != null) {
                    addData(data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises each non-null payload as an object with keys type (getDataType), id (getID) and
     * data (buildData), for example one text payload with ID 0 becomes a one-element array with id
     * 0. These are the objects parseDataString passes back to MessageDataFactory. If a
     * JSONException occurs, an empty string is returned instead.
     */
    public String buildDataString() {
        try {
            JSONArray dataArray = new JSONArray();
            List<MessageData> list = getDataList();
            for (int i = 0; i < list.size(); i++) {
                MessageData data = list.get(i);
                if (data != null) {
                    JSONObject jObject = new JSONObject();
                    jObject.put("type", data.getDataType());
                    jObject.put("id", data.getID());
                    jObject.put("data", data.buildData());
                    dataArray.put(jObject);
                }
            }
            return dataArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Standard Parcelable factory; createFromParcel delegates to the protected Parcel constructor,
     * which also rebuilds the payload list from JSON.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only these fields travel through the Parcel; listeners and the display flags such as
     * mIsIllegal, mIsShowDate, mIsShowDanmakuView and mFromModule come back at their defaults.
     * Payloads go as one JSON string from buildDataString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mSmsId);
        dest.writeInt(mSeqId);
        dest.writeInt(mUserId);
        dest.writeString(mUserName);
        dest.writeInt(mMsgType);
        dest.writeInt(mMediaType);
        dest.writeInt(mIOType);
        dest.writeInt(mState);
        dest.writeInt(mLeaveDT);
        dest.writeInt(mReachDT);
        dest.writeString(mDescription);
        dest.writeLong(mSendStaID);
        dest.writeInt(lastReadDT);
        dest.writeString(buildDataString());
    }

    /**
     * Uses getDataList, so the payload part is printed from a snapshot taken under the lock.
     */
    @Override
    public String toString() {
        return "Message{" +
                "mSmsId=" + mSmsId +
                ", mSeqId=" + mSeqId +
                ", mUserId=" + mUserId +
                ", mUserName='" + mUserName + '\'' +
                ", mMsgType=" + mMsgType +
                ", mMediaType=" + mMediaType +
                ", mIOType=" + mIOType +
                ", mState=" + mState +
                ", mLeaveDT=" + mLeaveDT +
                ", mReachDT=" + mReachDT +
                ", mDescription='" + mDescription + '\'' +
                ", mSendStaID=" + mSendStaID +
                ", mLastReadDT=" + lastReadDT +
                ", mDataList=" + getDataList() +
                '}';
    }

    /**
     * Arguments are swapped, so sorting puts higher sequence ids first: with ids 5 and 3,
     * compare(3, 5) gives -1 and 5 comes before 3.
     */
    @Override
    public int compareTo(Message o) {
        return Integer.compare(o.getSeqId(), getSeqId());
    }

    /**
     * State codes kept in mState and mSmsState; areItemTheSame and isUiNeedDataSame compare them
     * directly.
     */
    public static class State implements Serializable {
        private static final long serialVersionUID = 1000005L;

        public static final int NEW = 0;
        public static final int SENDING = 1;
        public static final int SENT = 2;
        public static final int FAILED = 3;
        public static final int READ = 4;
        public static final int UPLOADING = 5;
        public static final int PEEK = 6;
    }

    /**
     * Direction codes for mIOType; a new Message defaults to RECV.
     */
    public static class IOType implements Serializable {
        private static final long serialVersionUID = 1000004L;

        public static final int SEND = 0;
        public static final int RECV = 1;
    }

    /**
     * Codes for mMsgType. Values are not unique across groups: CH_GIFT_PACKET and SYSTEM_NOTICE
     * are both 6, CALLED, JOIN_ROOM and CH_GRAB_GIFT are all 7, and UNLIMIT_MSG equals SYS_NOTIFY.
     * So a code only has meaning together with the context that reads it.
     */
    public static class MsgType implements Serializable {
        private static final long serialVersionUID = 1000002;
        public static final int DEFAULT = 0;
        public static final int DEFAULT_MESSAGE = 101;

        // 通用动态消息
        public static final int ACTION = 10001;                     // 通用动态消息
        public static final int RECV_GIFT = 1001;                   // 收到礼物消息
        public static final int GRAB_GIFT = 1002;                   // 抢礼物消息
        public static final int GIFT_PACKET = 1003;                 // 礼物积分结算
        public static final int CHALLENGE_RESULT = 1004;            // 对战赛结果
        public static final int MAGIC_RESULT = 1005;                // 触发魔术结果
        public static final int MAGIC_FINGER_RESULT = 1006;         // 摸摸头结果
        public static final int HIT_PET = 1007;                     // 打宠物结果
        public static final int GIVE_PET = 1008;                    // 赠送宠物结果
        public static final int BOX_RESULT = 1009;                  // 元宝屋结果
        public static final int BOX_OPENABLE = 1010;                // 元宝屋可开启
        public static final int EXIT_GROUP = 1011;                  // 退出房间并从通讯录移除
        public static final int MSG_NONE = 1012;                    // 暂无消息
        public static final int NEED_FILTER_MSG = 9899999;          // 过滤动态消息
        public static final int FAMILY_WAT_BOX_RESULT = 10013;

        public static final int UNLIMIT_MSG = 102;                  //不过滤消息
        public static final int SYS_NOTIFY = 102;                   // 系统通知
        public static final int SUMMON_ALL_PEOPLE = 13;             // 召唤全体人员
        public static final int SYS_NOTIFY_BUY_VIP = 14;             // 购买vip
        public static final int MSG_FAMILY_GROUP_TIPS= 2000;        //家族提示
        public static final int MSG_FAMILY_CHAT_INVITE= 2001;       //家族聊天邀请

        public static final int CH_ROOM_INVITE = 1;                 // 邀请加入房间
        public static final int CH_GIFT_NOTIFY_TOP = 2;             // 礼物订阅通知-顶部通知
        public static final int CH_SILENCE = 3;                     // 禁言通知
        public static final int CH_SHARE_LINK = 4;                  // 开播通知
        public static final int CH_GIFT_NOTIFY = 5;                 // 礼物订阅通知-飘屏通知
        public static final int CH_GIFT_PACKET = 6;
        public static final int CH_GRAB_GIFT = 7;
        public static final int SYSTEM_NOTICE = 6;                  //系统通知
        public static final int CALLED = 7;                         // 呼叫提示
        public static final int CH_GAME_INVITE = 8;                 // 邀请游戏
        public static final int WELCOME = 8;                        // 欢迎
        public static final int SYS_GROUP = 9;                      // 系统分组
        public static final int JOIN_GROUP = 9;                     // 加入群聊
        public static final int SHARE_LINK = 10;                    // 分享房间及通知
        public static final int JOIN_ROOM = 7;                      // 加入房间

        public static final int PRIVILEGE_NEW = 11;                 // 解锁新的特权
        public static final int FOCUS_MOMENT_NOTIFICATION = 12;     // 关注动态通知

        /**
         * 狼人杀方面消息
         */
        public static final int WEREWOLF_MSG_DEATH = 1;             // 死亡
        public static final int WEREWOLF_MSG_WOLVES = 2;            // 投票信息
        public static final int WEREWOLF_MSG_JUDGE = 3;             // 女神

        public static final int CH_PUBLISH_HISTORY = 9;             // 发布历史
        public static final int CH_PUBLISH_CONTENT = 10;            // 发布内容

        //  好友申请
        public static final int FRIEND_APPLY = 10;

    }

    /**
     * Codes for mMediaType; TEXT and DEFAULT are both 0, the value a new Message starts with.
     * Several values overlap with MsgType numbers, but the two fields are read separately.
     */
    public static class MediaType implements Serializable {

        private static final long serialVersionUID = 1000003L;
        public static final int UNKNOWN = -1;

        public static final int DEFAULT = 0;

        public static final int BLINK_BOX = 101;//闪灵箱

        public static final int TEXT = DEFAULT;
        public static final int VOICE = 1;
        //显示名字的，可以点击灵悟，鼓掌，拼图的动画消息
        public static final int DYNAMIC_EMOJI = 4;
        public static final int PICTURE_TEXT = 11;
        public static final int PICTURE = 2;

        public static final int LONG_TEXT = 3;

        public static final int VIDEO = 6;
        //任何需要插入界面展示的消息，类型为tip消息，不需要入库，不需要显示情侣红心，只需要更新RecyclerView
        public static final int TIPS = 8;

        public static final int SPREAD_GIFT = 13;//场上礼物
        public static final int GRAB_GIFT = 14;
        public static final int GROUP_NOTIFY = 100;

        public static final int GROUP_NOTIFY_NEW = 200;

        public static final int SHARE_MOMENT = 16;

        public static final int REVOKE = 17;
        //收到的礼物，也会插入到chat消息的集合中，所以不能简单的设定一个tag来隐藏插入的礼物消息
        public static final int CHAT_GIFT = 18;

        public static final int WEREWOLF_INVITE = 19;
        public static final int WEREWOLF_JUDGE = 20;
        public static final int WEREWOLF_VOTES = 1001;
        public static final int SINGLE_MATCH_SINCERE = 21;//未邀请情况下，发起沟通使用
        public static final int NEW_INVITED_TIPS = 22;//新进邀请自己
        public static final int DRAW_GUESS_INVITE = 23;//邀请你一起玩你画我猜小游戏
        public static final int CALL_RECORD = 24;//通话记录
        public static final int SHARE_LINK = 25;

        public static final int GAME_REWARD_WIN_GOLD = 48;  // 赢了游戏，系统奖励灵石的数量和最高连胜信息

        public static final int GIFT_ORNAMENT = 26;
        public static final int GIF = 27;
        public static final int MOMENT_PUSH_TIPS = 28;
        public static final int KEYWORDS_EXPRESSION = 29;//来自关键字的表情包
        //占卜直播推送消息
        public static final int DIVINATION_PET = 30;
        public static final int MP3_VOICE = 31;

        public static final int LBS_BOTTLE = 32;            //扔瓶子
        public static final int LBS_BOTTLE_QUESTION = 33;   //扔瓶子之问题表情提示消息

        public static final int STICKER_GIFT = 34;
        public static final int STICKER_SEND = 35;

        //房间里面群聊时候邀请
        public static final int ROOM_INVITE_FOR_GROUP = 36;
        public static final int FROM_MAP_TIPS = 37;//来自于地图
        public static final int GROUP_MESSAGE_REVOKE = 38;

        public static final int CONSTELLATION_MATCH = 39;//星座保存之后反馈提示

        // 通过话题页发起群聊
        public static final int MSG_TYPE_TOPIC_INVITE = 40;

        public static final int CHAT_SEND_CARD = 43; // 发送查看对方名片请求
        public static final int CHAT_BEST_FRIEND_INVITE = 41; // 发送姐妹关系请求
        public static final int PRAISE_CRIT = 42;   //点赞暴击
        public static final int RANDOM_MATCH_WELCOME = 44;       //随机匹配欢迎信息
        public static final int RANDOM_MATCH_SIEVE_GAME = 45;    //筛兵马蛋
        public static final int RANDOM_MATCH_ADD_FRIEND = 46;    //已成为好友
        public static final int GAME_ROOM_ENTER_CAMP = 47; //游戏房间中用户选边时发送的消息类型
        public static final int PET_FLIRT = 49; // 宠物调戏

        public static final int ROOM_GAME_START = 50; //房主点击游戏开始时发送的信息

        // 绑定用户为共鸣卡朋友
        public static final int BIND_USER_BOND_CARD = 51;

        // 跨房聊天业务场景1：用户A在房间A中回复B，B不在房间，需回复房间内的人
        public static final int CROSS_ROOM_MSG_JOIN = 52;

        // 需好友邀好友发送给竞价用户消息
        public static final int CHAT_LIMIT_RELATION_INVITE = 53;

        public static final int MATCH_GAME_CALL = 15;

        public static final int ANSWER_GIFT = 54;

        // 领取用户礼物
        public static final int PET_ADOPTION = 1004;
        // 赠送用户礼物
        public static final int PET_RECEIVE_PET = 1005;

        //领取师父花蜜
        public static final int APPRENTICE_RECEIVE_FLOWER = 1010;
        //返现师父花蜜
        public static final int APPRENTICE_REBATE_FLOWER = 1011;

        // 购买灵宠次数
        public static final int PET_BUY_PET = 1014;

        public static final int APPRENTICE_STEP_ONE = 1002;
        public static final int APPRENTICE_STEP_TWO = 1006;
        public static final int APPRENTICE_STEP_THREE = 1007;
        public static final int APPRENTICE_STEP_FOUR = 1008;
        public static final int APPRENTICE_STEP_FIVE = 1009;
        public static final int APPRENTICE_STEP_SIX = 1003;

        // 新手期开始
        public static final int APPRENTICE_ROOKIE_START = 1012;
        // 新手期结束
        public static final int APPRENTICE_ROOKIE_END = 1013;

        public static final int CHAT_SCENE_ACTION = 1203;

        public static final int EXPECTED = 1204;

        public static final int FAMILY = 1205;

        /**
         * 移项签约主播的提示消息
         */
        public static final int OFFICIAL_TIPS = 1206;

        /**
         * 移项QA中关键字的分析
         */
        public static final int OFFICIAL_FEED_BACK_MSG = 1207;

        /**
         * 移项QA中关键字的分析
         */
        public static final int OFFICIAL_FEED_BACK_QUESTION_MSG = 1208;

        /**
         * CP 邀请消息
         */
        public static final int CP_INVITE = 1200;
        /**
         * CP 助攻 + 抢婚 的文案
         */
        public static final int CP_TIPS = 1201;

        public static final int FOLLOW_FROM_MAP = 1301;

        //跨区组队流通消息
        public static final int ALL_ROOM_MSG = 1311;   //普通提示
        public static final int ALL_ROOM_MSG_DRAW_LUCKY = 1312;  //大转盘
        public static final int ALL_ROOM_MSG_GAME_BOX_OPEN = 1313; //打开游戏宝箱
        //预期消息
        public static final int CHAT_EXPECT_PAGER = 1314;  //预期分页消息
        public static final int ROOM_NOTICE = 1315;   //房间内游戏提示

        /**
         * 家族战attachment 相关
         */
        public static final int FAMILY_BOX_OPEN_RESULT = 1302;
        public static final int FAMILY_WAR_BOX = 1303;
        public static final int FAMILY_WAR_OPEN_ALL_ROOM = 1304;
        public static final int FAMILY_WAR_SYS_RECEIVED = 1305;
        public static final int FAMILY_WAR_SYS_AGREE = 1306;
        public static final int FAMILY_WAR_SYS_START = 1307;
        public static final int FAMILY_WAR_SYS_END = 1308;
        public static final int FAMILY_WAR_INVITATION_ROOM = 1309;
        public static final int FAMILY_WAR_OPEN_BOX = 1310;
    }

    /**
     * Two messages count as the same row only if both sequence id and state match, so a state
     * change such as SENDING to SENT makes the differ treat it as a new item rather than a content
     * change.
     */
    @Override
    public boolean areItemTheSame(@androidx.annotation.Nullable DiffItem newItem) {
        if (newItem instanceof Message) {
            Message message = (Message) newItem;
            return this.getSeqId() == message.getSeqId() && this.getState() == message.getState();
        }
        return false;
    }

    /**
     * Returns true, meaning no rebind, unless something below says otherwise; a newItem that is
     * not a Message also yields true. A change in lastReadDT always forces a rebind.
     */
    @Override
    public boolean areContentTheSame(@androidx.annotation.Nullable DiffItem newItem) {
        if (newItem instanceof Message) {
            Message message = (Message) newItem;
            if (this.getLastReadDT() != message.getLastReadDT()) {
                return false;
            }

            // MP3 voice rows compare their text payloads. With both present, they match if they
            // are equal or the new text is empty. If either is missing, they match only when the
            // new one is missing or empty. Example: old has no TextData and new has "hi", so the
            // result is false and the row is rebound.
            if (this.getMediaType() == MediaType.MP3_VOICE) {
                TextData textData = this.getData(TextData.class);
                TextData other = message.getData(TextData.class);

                if (textData != null && other != null) {
                    return textData.equals(other) || other.getText().isEmpty();
                } else {
                    return other == null || other.getText().isEmpty();
                }
            }
            // The media types checked from here on, and the CALLED message type, always report
            // changed content, so those rows are rebound on every diff pass.
            if (this.getMediaType() == MediaType.TIPS) {
                return false;
            }
            if (this.getMediaType() == MediaType.APPRENTICE_ROOKIE_END) {
                return false;
            }
            if (this.getMediaType() == MediaType.CP_INVITE) {
                return false;
            }
            if (this.getMediaType() == MediaType.CHAT_BEST_FRIEND_INVITE) {
                return false;
            }
            if (this.getMediaType() == MediaType.CHAT_LIMIT_RELATION_INVITE) {
                return false;
            }
            if (this.getMsgType() == MsgType.CALLED) {
                return false;
            }
            if (this.getMediaType() == MediaType.RANDOM_MATCH_SIEVE_GAME) {
                return false;
            }
            if (this.getMediaType() == MediaType.RANDOM_MATCH_ADD_FRIEND) {
                return false;
            }
        }

        return true;
    }

    /**
     * Compares sms id, sequence id and last-read time; a non-Message is compared by identity
     * through Object.equals. Equal messages always share a hash code, because hashCode uses a
     * subset of these fields.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Message) {
            return this.mSmsId == ((Message) o).getSmsId()
                    && this.mSeqId == ((Message) o).getSeqId()
                    && this.lastReadDT == ((Message) o).getLastReadDT();
        }
        return super.equals(o);
    }

    /**
     * Hashes the string form of sms id and sequence id, for example 12 and 3 give the hash of
     * "12_3"; lastReadDT is left out, so messages that differ only in read time share a bucket.
     */
    @Override
    public int hashCode() {
        return (mSmsId + "_" + mSeqId).hashCode();
    }

    /**
     * Payload-level comparison: both media and message types must match first. Then only long
     * text, dynamic emoji or sticker, and text compare their payload; every other media type
     * returns false, as does a missing payload on this side.
     */
    public boolean isSameContent(Message message) {
        if (message == null) {
            return false;
        }
        if (message.getMediaType() != this.mMediaType) {
            return false;
        }
        if (message.getMsgType() != mMsgType) {
            return false;
        }

        switch (mMediaType) {
            case MediaType.LONG_TEXT:
                LongTextAttachmentData data = this.getData(LongTextAttachmentData.class);
                LongTextAttachmentData longTextAttachmentData = message.getData(LongTextAttachmentData.class);
                return data != null && data.equals(longTextAttachmentData);
            case MediaType.DYNAMIC_EMOJI:
            case MediaType.STICKER_SEND:
                EmojiData emojiData = this.getData(EmojiData.class);
                EmojiData other = message.getData(EmojiData.class);
                return emojiData != null && emojiData.equals(other);
            case MediaType.TEXT:
                TextData textData = this.getData(TextData.class);
                TextData textDataOther = message.getData(TextData.class);
                return textData != null && textData.equals(textDataOther);
            default:
                return false;
        }
    }

    /**
     * 前台显示消息的UI需要数据一样
     */
    public boolean isUiNeedDataSame(Message message) {
        return  Objects.nonNull(message)
                &&  this.getSeqId() == message.getSeqId()
                &&  this.mState == message.getState()
                &&  this.getData(VoiceMp3AttachmentData.class) != null
                && (this.getData(TextData.class) != null && this.getData(TextData.class).equals(message.getData(TextData.class))) ;
    }

    /**
     * Called from notifyListeners on the UI thread with the new state code each time setState
     * runs.
     */
    public interface MessageStatusListener {
        void onMessageStatusChange(int state);
    }
}
