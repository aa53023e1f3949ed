/*
 * Contract for a frame effect stage: an enable switch, per-frame texture processing, context-based
 * setup and teardown.
 */
package app.beauty;

import config.CameraConfig2;

import android.content.Context;

import app.camera.gl.PipelineConfig;

public interface BeautyProcessor {

    void setEnabled(boolean enabled);

    int processFrame(int texture, PipelineConfig item);

    void release();

    boolean init(Context context, CameraConfig2 config);
}
