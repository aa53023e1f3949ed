/*
 * Callbacks for handing over a frame's texture and buffer, restarting capture, and starting
 * preview on a SurfaceTexture.
 */
package app.camera.gl;

import android.graphics.SurfaceTexture;

import java.nio.ByteBuffer;

public interface CaptureListener {
    void onFrame(int textureId, ByteBuffer buffer);

    void onRestart();

    void startPreview(SurfaceTexture surfaceTexture);
}
