/*
 * Serializable holder for one page of a moment's comments: the total and nested counts, the
 * comment moments, a paging symbol and a flag for whether all comments are loaded. copy and
 * setCommentList refill the one final list in place, so references to getCommentList stay valid
 * across reloads.
 */
package moment.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 时刻评论，包含评论数量和评论列表
 *
 */
public class MomentComment implements Serializable {
    private static final long serialVersionUID = 1L;

    private int mCommentNum;                    // 评论的总数量，包括楼中楼
    private int mChildCount;                    // 子评论数量，即楼中楼总数量
    private final List<MomentInfo> mCommentList = new ArrayList<>(); // 评论列表
    /**
     * Starts at "0". A fresh instance carries this value until setCommentSymbol or copy replaces
     * it.
     */
    private String mCommentSymbol = "0";        // 评论符号
    /**
     * Defaults to true, so a fresh instance reports that every comment has been fetched.
     */
    private boolean mCommentFinish = true;      // 是否已经获取全部评论

    /**
     * Copies the scalar fields and replaces this list's contents with the source's elements. The
     * two lists stay separate, but the MomentInfo elements are shared. A null argument throws
     * NullPointerException.
     */
    public void copy(MomentComment momentComment) {
        mCommentFinish = momentComment.isCommentFinish();
        mCommentNum = momentComment.getCommentNum();
        mCommentSymbol = momentComment.getCommentSymbol();
        mChildCount = momentComment.getChildCount();
        mCommentList.clear();
        mCommentList.addAll(momentComment.getCommentList());
    }

    /**
     * 楼中楼总数量
     *
     */
    public int getChildCount() {
        return mChildCount;
    }

    public List<MomentInfo> getCommentList() {
        return mCommentList;
    }

    public int getCommentNum() {
        return mCommentNum;
    }

    public String getCommentSymbol() {
        return mCommentSymbol;
    }


    public boolean isCommentFinish() {
        return mCommentFinish;
    }

    public void setChildCount(int childCount) {
        mChildCount = childCount;
    }


    public void setCommentFinish(boolean commentFinish) {
        mCommentFinish = commentFinish;
    }

    /**
     * A null argument is ignored and the current comments are kept. An empty list clears them.
     */
    public void setCommentList(List<MomentInfo> commentList) {
        if (null != commentList) {
            mCommentList.clear();
            mCommentList.addAll(commentList);
        }
    }

    public void setCommentNum(int commentNum) {
        mCommentNum = commentNum;
    }

    public void setCommentSymbol(String commentSymbol) {
        mCommentSymbol = commentSymbol;
    }
}
