package gl.filter;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a rendered 2D texture back into memory through a framebuffer, one frame at a time. The
 * buffer is heap-backed (array() works), reused for every frame and holds stride * height bytes.
 */
public class FrameReader {

    private int[] framebuffer = null;
    private ByteBuffer buffer = null;
    private int width;
    private int height;
    private int stride;
    private int format = GLES20.GL_RGBA;

    /**
     * @param format the pixel format handed to glReadPixels; 0 means GL_RGBA
     * @param stride bytes per row of the buffer; 0 or less means width * 4
     */
    public void setup(int width, int height, int format, int stride) {
        release();
        this.width = width;
        this.height = height;
        if (format != 0) {
            this.format = format;
        } else {
            this.format = GLES20.GL_RGBA;
        }
        int rowBytes = stride > 0 ? stride : width * 4;
        this.stride = rowBytes;
        buffer = ByteBuffer.allocate(rowBytes * height).order(ByteOrder.nativeOrder());
        framebuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
    }

    /**
     * Returns the pixels of texture, or null before setup. Must run on the GL thread.
     */
    public ByteBuffer readPixels(int texture) {
        if (framebuffer == null || buffer == null) {
            return null;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture, 0);
        buffer.clear();
        if (stride == width * 4) {
            GLES20.glReadPixels(0, 0, width, height, format, GLES20.GL_UNSIGNED_BYTE, buffer);
        } else {
            for (int y = 0; y < height; y++) {
                buffer.position(y * stride);
                GLES20.glReadPixels(0, y, width, 1, format, GLES20.GL_UNSIGNED_BYTE, buffer);
            }
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        buffer.rewind();
        return buffer;
    }

    /**
     * Must run on the GL thread that called setup.
     */
    public void release() {
        if (framebuffer != null) {
            GLES20.glDeleteFramebuffers(1, framebuffer, 0);
            framebuffer = null;
        }
        buffer = null;
    }
}
