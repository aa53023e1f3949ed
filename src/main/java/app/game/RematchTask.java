/*
 * Runs one second after onMatchConfigReceived has started leaving the room, to send the user back
 * to matching: it marks the game as loading, publishes a new match state and, when an activity is
 * on top, stores the channel and opens the download dialog for the game info GameMatchManager
 * saved.
 */
package app.game;

import app.context.AppContext;

import androidx.fragment.app.FragmentActivity;

import chatroom.game.model.GameRoomMatchState;

import app.events2.OnceHolder;

import logging.Logger2;

class RematchTask implements Runnable {
    final GameRoomJsBridge bridge;
    final int channel;

    RematchTask(GameRoomJsBridge bridge, int channel) {
        this.bridge = bridge;
        this.channel = channel;
    }

    @Override
    public void run() {
        Logger2.log("GameRoomMatchTag", "REMATCHING");
        GameRoomManager.setLoading(true);
        GameMatchManager.getMatchStateFlow()
                .setValue(
                        new OnceHolder(
                                new GameRoomMatchState(6)));
        FragmentActivity activity = AppContext.getTopActivity();
        if (activity != null) {
            // With no activity on top, only the loading flag and match state above are changed.
            GameRoomManager.setCachedBase(channel);
            GameOutDownloadDialogHelper.Companion.getInstance().showOrReplace(
                    activity.getSupportFragmentManager(), GameMatchManager.getGameId(),
                    GameMatchManager.getGamePacket(),
                    GameMatchManager.getGameMd5(), true);
        }
    }
}
