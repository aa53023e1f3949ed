package prefetch;

import chatroom.list.RoomListManager;
import chatroom.roomlist.query.RoomListModelBase;

/**
 * Starts loading a room list ahead of its screen, so the list has rooms when it is first shown.
 */
public final class RoomPrefetcher {

    private RoomPrefetcher() {
    }

    /**
     * Loads the provider of the given list type unless it already holds its rooms or is loading.
     */
    public static void prefetch(int type) {
        RoomListModelBase provider = RoomListManager.getProvider(type);
        if (provider.isLoaded() || provider.isLoading()) {
            return;
        }
        provider.loadData(false, false);
    }
}
