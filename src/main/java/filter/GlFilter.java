package filter;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.camera.gl.RawFrame;
import common.FrameFormat;
import gl.filter.GlUtils;

/**
 * Draws one video frame onto the current viewport: the frame is turned by the rotation, mirrored
 * for format 2002, cut to the crop window and scaled to fill the view with its aspect ratio kept
 * (the parts that stick out are cut off). Subclasses give the shader for their kind of input.
 * All methods run on the GL thread.
 */
public abstract class GlFilter {

    /** Frame format of a plain frame. */
    public static final int FORMAT_NORMAL = 2001;
    /** Frame format of a frame to show mirrored (front camera). */
    public static final int FORMAT_MIRRORED = 2002;

    public enum TextureType {
        TEXTURE_2D,
        TEXTURE_EXT,
        TEXTURE_YUV
    }

    protected static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    vTextureCoord = aTextureCoord;\n" +
            "}\n";

    private static final float[] QUAD = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f
    };

    private final TextureType type;
    private int rotation;

    protected int program;
    protected int positionLoc;
    protected int textureCoordLoc;

    private final FloatBuffer vertexBuffer = createBuffer(QUAD.length);
    private final FloatBuffer texCoordBuffer = createBuffer(GlUtils.TEXTURE_COORDS.length);

    protected GlFilter(TextureType type) {
        this.type = type;
    }

    private static FloatBuffer createBuffer(int floats) {
        return ByteBuffer.allocateDirect(floats * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
    }

    public TextureType getType() {
        return type;
    }

    /** Clockwise rotation of the frame on screen, in degrees (0, 90, 180, 270). */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    /** The fragment shader of this kind of input; its sampler uniforms are set in bindTextures. */
    protected abstract String getFragmentShader();

    /** Called once after the program is linked, to look up the filter's own uniforms. */
    protected abstract void onProgramCreated(int program);

    /**
     * Draws a texture frame of width x height. Only a TEXTURE_2D or TEXTURE_EXT filter draws
     * textures; a YUV filter ignores the call.
     */
    public void drawTexture(int textureId, int width, int height, int format, int viewWidth, int viewHeight,
                            FrameFormat.Crop2 crop) {
    }

    /**
     * Draws an I420 frame of width x height. Only a TEXTURE_YUV filter draws byte frames; the
     * texture filters ignore the call.
     */
    public void drawYuv(RawFrame frame, int width, int height, int format, int viewWidth, int viewHeight,
                        FrameFormat.Crop2 crop) {
    }

    /**
     * Builds the program when it is not there yet (a GL context must be current). Returns false
     * when the shaders don't compile.
     */
    protected boolean ensureProgram() {
        if (program != 0) {
            return true;
        }
        program = GlUtils.createProgram(VERTEX_SHADER, getFragmentShader());
        if (program == 0) {
            return false;
        }
        positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        textureCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
        onProgramCreated(program);
        return true;
    }

    /**
     * Fills the vertex and texture coordinate buffers for a frame of width x height drawn into
     * a view of viewWidth x viewHeight, then draws the quad with the bound program.
     */
    protected void drawQuad(int width, int height, int format, int viewWidth, int viewHeight, FrameFormat.Crop2 crop) {
        float left = 0f;
        float top = 0f;
        float right = 1f;
        float bottom = 1f;
        if (crop != null) {
            left = crop.getLeft();
            top = crop.getTop();
            right = crop.getRight();
            bottom = crop.getBottom();
        }

        // Rows of a frame go top-down while GL's texture t axis goes bottom-up: flip vertically.
        float[] coords = GlUtils.getTextureCoords(rotation, format == FORMAT_MIRRORED, true);
        for (int i = 0; i < coords.length; i += 2) {
            coords[i] = left + coords[i] * (right - left);
            coords[i + 1] = top + coords[i + 1] * (bottom - top);
        }
        texCoordBuffer.clear();
        texCoordBuffer.put(coords).position(0);

        float scaleX = 1f;
        float scaleY = 1f;
        float shownWidth = width * (right - left);
        float shownHeight = height * (bottom - top);
        if (rotation % 180 != 0) {
            float swap = shownWidth;
            shownWidth = shownHeight;
            shownHeight = swap;
        }
        if (shownWidth > 0 && shownHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            float frameAspect = shownWidth / shownHeight;
            float viewAspect = (float) viewWidth / viewHeight;
            if (frameAspect > viewAspect) {
                scaleX = frameAspect / viewAspect;
            } else {
                scaleY = viewAspect / frameAspect;
            }
        }
        vertexBuffer.clear();
        for (int i = 0; i < QUAD.length; i += 2) {
            vertexBuffer.put(QUAD[i] * scaleX);
            vertexBuffer.put(QUAD[i + 1] * scaleY);
        }
        vertexBuffer.position(0);

        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordLoc);
        GLES20.glVertexAttribPointer(textureCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, QUAD.length / 2);

        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(textureCoordLoc);
    }

    /**
     * Deletes the program and the filter's textures; the GL context that built them must be
     * current.
     */
    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
