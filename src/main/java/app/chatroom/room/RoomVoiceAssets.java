package app.chatroom.room;

import app.analytics.CachePaths;
import app.context.AppContext;
import app.context.FileUtils;
import app.request.ChatRoomRequest;

import android.content.res.AssetManager;

import cn.velmeria.common.torvedor.thread.Dispatcher;

public abstract class RoomVoiceAssets {

    /**
     * Changes only through setReady; this class never sets it itself.
     */
    private static boolean ready = false;

    public static boolean isReady() {
        return ready;
    }

    public static void setPlayMode(int mode) {
        ChatRoomRequest.playRoomAudio(mode);
    }

    /**
     * Copies the voice asset to the cache directory if it is not there yet, then plays it.
     *
     * @param filename file name inside the "roomvoice" assets folder
     */
    public static void preloadAsset(String filename) {
        AssetManager am = AppContext.getApplication().getAssets();
        String destFile = CachePaths.roomOwnerVoiceDir() + "/" + filename;
        // A missing file is copied off the calling thread, and playback waits until the copy has
        // run. An existing file plays at once on the caller's thread.
        if (!FileUtils.isFileExists(destFile)) {
            Dispatcher.runOnCommonThread(() -> {
                FileUtils.copyAssetFile(am, "roomvoice/" + filename, destFile);
                ChatRoomRequest.playLocalAudio(destFile);
            });
        } else {
            ChatRoomRequest.playLocalAudio(destFile);
        }
    }

    public static void setReady(boolean ready) {
        RoomVoiceAssets.ready = ready;
    }

}
