package app.navigator;

import android.app.Activity;

import app.chatroom.room.RoomEntryManager;
import chatroom.core.model.JoinRoom;
import cn.velmeria.common.torvedor.base.manager.MasterManager;

/**
 * Opens the master's own game room for a match game: RoomEntryManager has already prepared the
 * game (GameRoomManager.setPendingGame), and once the own room's game state arrives
 * GameRoomManager joins that pending game. The join type (71 or 73) tells the server the room is
 * opened for a match.
 */
public final class RoomNavigator {

    /** The game room: RoomLauncher opens GameRoomActivity for it. */
    private static final int ROOM_TYPE_GAME = 3;
    /** The match join type RoomEntryManager uses when it has none of its own. */
    private static final int JOIN_TYPE_MATCH = 71;

    private RoomNavigator() {
    }

    /** No room is open: the own game room is created with the match's join type. */
    public static void startMatch(Activity activity, int joinType) {
        enterMatchRoom(activity, joinType);
    }

    /**
     * Switching from another room to a match: the own game room opens instead of the room asked
     * for (0 takes the default match join type).
     */
    public static void openMatch(Activity activity, int joinType) {
        enterMatchRoom(activity, joinType > 0 ? joinType : JOIN_TYPE_MATCH);
    }

    private static void enterMatchRoom(Activity activity, int joinType) {
        if (activity == null) {
            return;
        }
        JoinRoom joinRoom = new JoinRoom(MasterManager.getMasterId(), joinType);
        joinRoom.setRoomType(ROOM_TYPE_GAME);
        RoomEntryManager.enterRoom(activity, joinRoom);
    }
}
