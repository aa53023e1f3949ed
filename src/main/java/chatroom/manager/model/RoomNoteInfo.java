/*
 * Mutable pair of a note author's user ID and the note text, both set by the constructor and
 * replaceable through setters; the content is stored exactly as given.
 */
package chatroom.manager.model;

/**
 * 房间留言内容
 */
public class RoomNoteInfo {

    /**
     * 留言人userId
     */
    private int mUserId;
    /**
     * 留言内容
     */
    private String mContent;
    public RoomNoteInfo(int userId, String content) {
        mUserId = userId;
        mContent = content;
    }
    public String getContent() {
        return mContent;
    }
    public int getUserId() {
        return mUserId;
    }
    public void setContent(String content) {
        mContent = content;
    }
    public void setUserId(int userId) {
        mUserId = userId;
    }
}
