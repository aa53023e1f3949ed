/*
 * Answers whether a room can be joined: only when the current room's join type is 70 and a
 * guide-shown setting is true.
 */
package app.game3;

import app.chatroom.room.ChatRoomManager;

import app.prefs.UserSettings;

public final class GameRoomChecker {
    public static final GameRoomChecker INSTANCE = new GameRoomChecker();

    private GameRoomChecker() {
    }

    public static final boolean canJoinRoom() {
        return ChatRoomManager.getRoom().getJoinType() == 70 &&  UserSettings.isFarmRoomLikeGuideShown();
    }
}
