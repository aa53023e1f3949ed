/*
 * Holds what is needed to enter a room: the target Room, an integer join type, a related id and
 * name, a room type, a music JSON string and a boolean flag, and it can be written with Java
 * serialization. Most constructors start from a bare room id and build a fresh Room whose id and
 * owner id are both that number. The two constructors that take a Room keep that object and copy
 * its room type. Fields a constructor does not set keep Java defaults (0, false, null).
 */
package chatroom.core.model;

import java.io.Serializable;

public class JoinRoom implements Serializable {
    /**
     * Held by reference, so getRoom and setRoom pass the same object in and out, and changes made
     * to it elsewhere show up here.
     */
    private Room mRoom;
    private int mJoinType;
    private int mRelatedId;
    private String mRelatedName;
    /**
     * Filled from Room.getRoomType only by the two constructors that receive a Room; the id-based
     * constructors leave it 0 until setRoomType is called, even though they create a Room.
     */
    private int mRoomType;
    private String mMusicJson;
    private boolean mCreateObvaNorRoom;

    public JoinRoom(Room mRoom, int mJoinType, int mRelatedId, String mRelatedName) {
        this.mRoom = mRoom;
        this.mJoinType = mJoinType;
        this.mRelatedId = mRelatedId;
        this.mRelatedName = mRelatedName;
    }

    /**
     * Only constructor that sets the boolean flag; the related name becomes an empty string rather
     * than null.
     */
    public JoinRoom(int roomId, int mJoinType, int mRelatedId, boolean createObvaNorRoom) {
        mRoom = new Room();
        mRoom.setId(roomId);
        // The owner id is set to the room id itself, so new JoinRoom(1001, 2, 5, true) yields a
        // Room with id 1001 and owner 1001.
        mRoom.setOwnerId(roomId);
        this.mJoinType = mJoinType;
        this.mRelatedId = mRelatedId;
        this.mRelatedName = "";
        mCreateObvaNorRoom = createObvaNorRoom;
    }

    public JoinRoom(int roomId, int mJoinType, int mRelatedId, String mRelatedName) {
        mRoom = new Room();
        mRoom.setId(roomId);
        mRoom.setOwnerId(roomId);
        this.mJoinType = mJoinType;
        this.mRelatedId = mRelatedId;
        this.mRelatedName = mRelatedName;
    }

    public JoinRoom(int roomId, int mJoinType, int mRelatedId) {
        mRoom = new Room();
        mRoom.setId(roomId);
        mRoom.setOwnerId(roomId);
        this.mJoinType = mJoinType;
        this.mRelatedId = mRelatedId;
        this.mRelatedName = "";
    }

    public JoinRoom(int roomId, int mJoinType) {
        mRoom = new Room();
        mRoom.setId(roomId);
        mRoom.setOwnerId(roomId);
        this.mJoinType = mJoinType;
        this.mRelatedId = 0;
        this.mRelatedName = "";
    }

    /**
     * Reads the room type straight from the given Room, so a null Room throws NullPointerException
     * here.
     */
    public JoinRoom(Room mRoom, int mJoinType) {
        this.mRoom = mRoom;
        this.mJoinType = mJoinType;
        this.mRelatedId = 0;
        this.mRelatedName = "";
        mRoomType = mRoom.getRoomType();
    }

    public JoinRoom(Room mRoom) {
        this.mRoom = mRoom;
        this.mJoinType = 0;
        this.mRelatedId = 0;
        this.mRelatedName = "";
        mRoomType = mRoom.getRoomType();
    }

    public JoinRoom(int roomId) {
        mRoom = new Room();
        mRoom.setId(roomId);
        mRoom.setOwnerId(roomId);
        this.mJoinType = 0;
        this.mRelatedId = 0;
        this.mRelatedName = "";
    }

    /**
     * The related id is never assigned here and stays 0; the music JSON is stored as given and has
     * no getter or setter.
     */
    public JoinRoom(int roomId, int mJoinType, String musicJson) {
        this.mRelatedName = "";
        mRoom = new Room();
        mRoom.setId(roomId);
        mRoom.setOwnerId(roomId);
        this.mJoinType = mJoinType;
        this.mMusicJson = musicJson;
    }

    public int getJoinType() {
        return mJoinType;
    }

    public int getRelatedId() {
        return mRelatedId;
    }

    public String getRelatedName() {
        return mRelatedName;
    }

    public Room getRoom() {
        return mRoom;
    }

    /**
     * Falls back to 0 when the room was cleared with setRoom(null), so callers cannot tell that
     * case from a room whose id is 0.
     */
    public long getRoomId() {
        if (mRoom != null) {
            return mRoom.getId();
        }
        return 0;
    }

    public int getRoomType() {
        return mRoomType;
    }

    public boolean ismCreateObvaNorRoom() {
        return mCreateObvaNorRoom;
    }

    public void setJoinType(int mJoinType) {
        this.mJoinType = mJoinType;
    }

    public void setRelatedId(int mRelatedId) {
        this.mRelatedId = mRelatedId;
    }

    public void setRelatedName(String mRelatedName) {
        this.mRelatedName = mRelatedName;
    }

    public void setRoom(Room mRoom) {
        this.mRoom = mRoom;
    }

    public void setRoomType(int mRoomType) {
        this.mRoomType = mRoomType;
    }

    public void setmCreateObvaNorRoom(boolean mCreateObvaNorRoom) {
        this.mCreateObvaNorRoom = mCreateObvaNorRoom;
    }

    @Override
    public String toString() {
        return "JoinRoom{" +
                "mRoom=" + mRoom +
                ", mJoinType=" + mJoinType +
                ", mRelatedId=" + mRelatedId +
                ", mRelatedName='" + mRelatedName + '\'' +
                ", mRoomType=" + mRoomType +
                '}';
    }
}
