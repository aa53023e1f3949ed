/*
 * Holds a moment's like count, the current user's like state, a display symbol and the list of
 * likers, plus a flag for whether the like action has finished. copy transfers all of these from
 * another instance, and the nested classes name like actions and states.
 */
package moment.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MomentLike implements Serializable {
    private static final long serialVersionUID = 1L;
    private final List<LikeInfo> mLikeList = new ArrayList<>();
    private String mLikeSymbol = "0";
    private int mLikeNum;  //点赞数
    /**
     * Values follow LikeState: NONE is 0, LIKED is 1.
     */
    private int mLikeState;  //点赞状态 0 没赞过 ，1赞过
    private boolean mLikeFinish = true; //是否处理赞的动作

    /**
     * Overwrites every field from the source; the own final list is cleared and refilled, so it
     * ends up holding the same LikeInfo references as the source list, not copies of them.
     */
    public void copy(MomentLike momentLike) {
        mLikeFinish = momentLike.isLikeFinish();
        mLikeSymbol = momentLike.getLikeSymbol();
        mLikeNum = momentLike.getLikeNum();
        mLikeState = momentLike.getLikeState();
        mLikeList.clear();
        mLikeList.addAll(momentLike.getLikeList());
    }

    public List<LikeInfo> getLikeList() {
        return mLikeList;
    }


    public int getLikeNum() {
        return mLikeNum;
    }

    public int getLikeState() {
        return mLikeState;
    }

    public String getLikeSymbol() {
        return mLikeSymbol;
    }

    public boolean isLikeFinish() {
        return mLikeFinish;
    }

    public void setLikeFinish(boolean likeFinish) {
        mLikeFinish = likeFinish;
    }

    public void setLikeNum(int likeNum) {
        mLikeNum = likeNum;
    }

    public void setLikeState(int likeState) {
        mLikeState = likeState;
    }

    public void setLikeSymbol(String likeSymbol) {
        mLikeSymbol = likeSymbol;
    }


    @Override
    public String toString() {
        return "likeNUm= " + mLikeNum + " state= " + mLikeState +
                " list " + " " + mLikeList +
                " finish " + mLikeFinish + " symbol " + mLikeSymbol;
    }

    public static final class LikeAction {
        public static final int LIKE = 1;
        public static final int CANCEL = 2;
    }

    public static final class LikeState {
        public static final int NONE = 0;
        public static final int LIKED = 1;
    }

}
