/*
 * Tracks paging state for a room's like list: the last user ID fetched, whether fetching has
 * finished, and the members gathered so far. setRoomLikeModel merges another page into this one,
 * and clear resets everything for a fresh start.
 */
package chatroom.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞分页model
 */
public class RoomLikeModel {

    /**
     * A new model counts as finished with cursor 0, the same state clear() returns to.
     */
    public RoomLikeModel() {
        mIsFinish = true;
    }

    /**
     * 最后一个用户的ID
     */
    private int mLastUserID = 0;

    /**
     * 是否获取结束
     */
    private boolean mIsFinish;

    /**
     * 当前已经获取的点赞列表
     */
    private final List<MemberInfo> mLikeList = new ArrayList<>();

    public void clear() {
        mLastUserID = 0;
        mIsFinish = true;
        mLikeList.clear();
    }

    public int getLastUserID() {
        return mLastUserID;
    }

    public List<MemberInfo> getLikeList() {
        return mLikeList;
    }

    public boolean isFinish() {
        return mIsFinish;
    }

    public void setFinish(boolean finish) {
        mIsFinish = finish;
    }

    public void setLastUserID(int lastUserID) {
        mLastUserID = lastUserID;
    }

    /**
     * Replaces the cursor and finished flag with the other page's values but appends its members,
     * so the list grows across pages. For example, 20 members here plus a page of 20 gives 40. A
     * null argument throws NullPointerException.
     */
    public void setRoomLikeModel(RoomLikeModel roomLikeModel) {
        this.mLastUserID = roomLikeModel.getLastUserID();
        this.mIsFinish = roomLikeModel.isFinish();
        mLikeList.addAll(roomLikeModel.getLikeList());
    }

    @Override
    public String toString() {
        return "RoomLikeModel{" + "mLastUserID=" + mLastUserID + ", mIsFinish=" + mIsFinish + ", mLikeList=" + mLikeList + '}';
    }

    public RoomLikeModel(int lastUserID, boolean isFinish, List<MemberInfo> likeList) {
        this.mLastUserID = lastUserID;
        this.mIsFinish = isFinish;
        mLikeList.addAll(likeList);
    }
}
