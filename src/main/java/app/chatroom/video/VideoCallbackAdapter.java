/*
 * Base for video session listeners. Every callback is an empty default except onCaptureStopped,
 * which binds this listener through VideoEventHelper.bindListener, and getStreamSettings, which
 * returns null. Subclasses override only the events they handle.
 */
package app.chatroom.video;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import app.task.VideoEventHelper;
import app.task.VideoSessionManager;

public abstract class VideoCallbackAdapter implements VideoSessionManager.VideoEventsListener {
    @Override
    public void onCaptureStopped() {
        VideoEventHelper.bindListener(this);
    }

    @Override
    public void onCaptureEnded() {
    }

    @Override
    public void onSessionStopped() {
    }

    @Override
    public void onSessionStatus(int status) {
    }

    /**
     * Null here means no stream settings are supplied for any user.
     */
    @Override
    public VideoSessionManager.StreamSettings getStreamSettings(long userId) {
        return null;
    }

    @Override
    public void onServerInfo(String ip, int port, boolean ipv6, boolean tcp, boolean ipv6Available, boolean turnOn) {
    }

    @Override
    public void onCaptureStatus(int status) {
    }

    @Override
    public void onPlayStopped(long userId) {
    }

    @Override
    public void onPlayStatus(long userId, int status) {
    }

    @Override
    public void onPlayRenderChanged(GLSurfaceView view, long userId, int width, int height) {
    }

    @Override
    public void onSnapshot(long userId, Bitmap bitmap) {
    }

    @Override
    public void onStreamQuality(long userId, int quality) {
    }
}
