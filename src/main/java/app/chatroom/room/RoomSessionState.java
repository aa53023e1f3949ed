/*
 * Static fields for the current room session; reset clears the flag, sets the room id to null and
 * the title to empty, and leaves roomLabel unchanged.
 */
package app.chatroom.room;

import chatroom.roomtopic.model.RoomLabel;

/* 房间会话状态 */
public abstract class RoomSessionState
{
    public static boolean resetSessionState;
    public static String  sessionRoomId;
    /* 房间内容标签 */
    public static RoomLabel roomLabel;
    /* 房间标题 */
    public static String  sessionTitle;

    public static void reset()
    {
        resetSessionState = false;
        sessionRoomId = null;
        sessionTitle = "";
    }
}
