/*
 * Turns DataLoader's update and timeout callbacks into message 40120017, which carries the loader
 * ID and a refresh flag that is always false after a timeout, and leaves the room list and
 * database loading to subclasses.
 */
package chatroom.roomlist.query;

import chatroom.core.model.Rooms;

import app.analytics.DataLoader;

import cn.velmeria.common.torvedor.utils.MessageProxy;

public abstract class RoomListModelBase extends DataLoader {

    @Override
    protected void onDataUpdated(boolean refresh, boolean success) {
        MessageProxy.sendMessage(40120017, getLoaderId(), refresh);
    }

    public abstract Rooms getRooms();

    @Override
    protected void onTimeout() {
        super.onTimeout();
        MessageProxy.sendMessage(40120017, getLoaderId(), false);
    }

    public abstract void loadFromDatabase();

}
