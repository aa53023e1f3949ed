/*
 * Holds one entry of a room's requested-song list: ids for the song, requester, room and pinned
 * song, the title, ordering fields and a SysPlaySubList. It has plain getters and setters, plus a
 * field-by-field comparison in contrastTo that ignores the ordering fields.
 */
package chatroom.music.model;

/**
 * 已点歌曲信息对象
 *
 */
public class AddPlayMusicInfo {
    /**
     * 列表循环播放模式
     */
    public static final int MUSIC_LOOP = 1;
    /**
     * 列表顺序播放模式
     */
    public static final int MUSIC_ORDER = 2;
    /**
     * 随机播放模式
     */
    public static final int MUSIC_RANDOM = 3;

    /**
     * Requester id; the play-list adapter compares it against the current room id when deciding
     * whether to show the next and top icons.
     */
    private int mUserId;

    /**
     * 歌曲id
     */
    private long mMusicId;
    /**
     * 歌曲名称
     */
    private String mName;

    /**
     * 房间id
     */
    private int mRoomId;

    /**
     * 当前歌曲置顶歌曲id
     */
    private long mTopMusicId;

    /**
     * 歌曲在播放列表中的顺序
     */
    private int mMusicOrder;

    /**
     * 之前的顺序
     */
    private int mBeforeOrder;
    /**
     * 之后的顺序
     */
    private int mAfterOrder;


    private SysPlaySubList sysPlaySubList;

    public int getAfterOrder() {
        return mAfterOrder;
    }

    public int getBeforeOrder() {
        return mBeforeOrder;
    }

    public long getMusicId() {
        return mMusicId;
    }

    public int getMusicOrder() {
        return mMusicOrder;
    }

    public String getName() {
        return mName;
    }

    public int getRoomId() {
        return mRoomId;
    }

    public SysPlaySubList getSysPlaySubList() {
        return sysPlaySubList;
    }

    public long getTopMusicId() {
        return mTopMusicId;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setAfterOrder(int afterOrder) {
        mAfterOrder = afterOrder;
    }

    public void setBeforeOrder(int beforeOrder) {
        mBeforeOrder = beforeOrder;
    }

    public void setMusicId(long musicId) {
        mMusicId = musicId;
    }

    public void setMusicOrder(int musicOrder) {
        mMusicOrder = musicOrder;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setRoomId(int roomId) {
        mRoomId = roomId;
    }

    public void setSysPlaySubList(SysPlaySubList sysPlaySubList) {
        this.sysPlaySubList = sysPlaySubList;
    }

    public void setTopMusicId(long topMusicId) {
        mTopMusicId = topMusicId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }


    /**
     * 对比歌曲信息是否相同
     */
    public boolean contrastTo(Object target) {
        // instanceof also rejects null, so a null target returns false rather than throwing.
        if (!(target instanceof AddPlayMusicInfo)) {
            return false;
        }
        AddPlayMusicInfo info = (AddPlayMusicInfo) target;
        // Music id, user id, top id, name and room id must all match, while the order fields and
        // the sub list are ignored. For example, two entries differing only in mMusicOrder compare
        // as the same. A null name on the target throws here.
        return (info.getMusicId() == getMusicId() &&
                info.getUserId() == getUserId() &&
                info.getTopMusicId() == getTopMusicId() &&
                info.getName().equals(getName()) &&
                info.getRoomId() == getRoomId());
    }
}
