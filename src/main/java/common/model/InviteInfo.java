/*
 * Serializable invite record holding a user id, a content string, an int type and a room id,
 * filled through setters. The nested Type lists the type codes 1 to 4.
 */
package common.model;

import java.io.Serializable;

public class InviteInfo implements Serializable {
    private int mUserId;
    private String mContent;
    private int mType;
    private int mRoomId;
    
    public String getContent() {
        return mContent;
    }
    
    public int getRoomId() {
        return mRoomId;
    }

    public int getType() {
        return mType;
    }

    public int getUserId() {
        return mUserId;
    }
    
    public void setContent(String content) {
        this.mContent = content;
    }
    
    public void setRoomId(int mRoomId) {
        this.mRoomId = mRoomId;
    }
    
    public void setType(int mType) {
        this.mType = mType;
    }

    public void setUserId(int mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * The room id is left out of this text, so two invites that differ only in room print the
     * same.
     */
    @Override
    public String toString() {
        return "InviteInfo{" +
                "mUserId=" + mUserId +
                ", mContent='" + mContent + '\'' +
                ", mType=" + mType +
                '}';
    }

    /**
     * These are mutable static ints rather than final constants, so they cannot serve as switch
     * case labels and any code can reassign them.
     */
    public static class Type{
        public static int GO_USER_ROOM = 1;
        public static int GO_USER_DATA = 2;
        public static int GO_WEREWOLF_ROOM = 3;
        public static int GO_DRAW_GUESS_ROOM = 4;
    }
}
