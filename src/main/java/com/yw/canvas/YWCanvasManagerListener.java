package com.yw.canvas;

/**
 * Events of the shared drawing board (YWCanvasManager) for the room's scrawl panel.
 */
public interface YWCanvasManagerListener {

    /** The graffiti server closed the connection. */
    void onServerDisconnected();

    /** The answer to StartGraffiti: result 0 means the channel is open. */
    void onStartGraffiti(int result, String channelID);

    /** Someone cleared every line on the board. */
    void onMemberClearCanvas();
}
