package app.camera.gl;

/**
 * The frame the camera pipeline works on: the camera frame size (width x height, the size the
 * filters render and read back), the output size of the stream, whether the frame is mirrored
 * (front camera) and the camera's rotation in degrees. format and stride are those of the read
 * back pixels (0: RGBA, 4 bytes a pixel).
 */
public class PipelineConfig {
    public final int width;
    public final int height;
    public final int outWidth;
    public final int outHeight;
    public final boolean mirror;
    public final int rotation;
    public int format = 0;
    public int stride = 0;

    public PipelineConfig(int width, int height, int outWidth, int outHeight, boolean mirror, int rotation) {
        this.width = width;
        this.height = height;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        this.mirror = mirror;
        this.rotation = rotation;
    }
}
