/*
 * Lists the playback stages in order, from waiting to start through playing and completed to end.
 */
package app.player3;

import app.collection.EnumEntriesFactory;
import app.collection.ObservableList;

public enum PlayState {
    WaitStart,
    Prepare,
    Playing,

    /**
     * 播放完毕.
     * */
    Completed,

    End;

    private static final ObservableList stateLookup = EnumEntriesFactory.create(PlayState.values());
}
