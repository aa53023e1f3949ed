/*
 * Each drawYuv call checks that the frame holds all three planes and builds the program and the
 * three textures on first use. It uploads Y, U and V to texture units 0, 1 and 2, then hands
 * placement to GlFilter.drawQuad. Texture storage is reallocated only when the frame size changes;
 * otherwise the planes are overwritten in place.
 */
package filter;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

import app.camera.gl.RawFrame;
import common.FrameFormat;

/**
 * Draws I420 byte frames (a Y plane of width x height, then U and V planes of a quarter of that
 * each): the planes go into three luminance textures and the shader turns them into RGB (BT.601).
 */
public class YuvFilter extends GlFilter {

    /**
     * Texture reads are 0..1, so subtracting 0.5 centres U and V on zero: a grey pixel with U = V
     * = 128/255 gives about 0.002, and r, g and b all come out close to y.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTextureY;\n" +
            "uniform sampler2D sTextureU;\n" +
            "uniform sampler2D sTextureV;\n" +
            "void main() {\n" +
            "    float y = texture2D(sTextureY, vTextureCoord).r;\n" +
            "    float u = texture2D(sTextureU, vTextureCoord).r - 0.5;\n" +
            "    float v = texture2D(sTextureV, vTextureCoord).r - 0.5;\n" +
            "    float r = y + 1.402 * v;\n" +
            "    float g = y - 0.344 * u - 0.714 * v;\n" +
            "    float b = y + 1.772 * u;\n" +
            "    gl_FragColor = vec4(r, g, b, 1.0);\n" +
            "}\n";

    private final int[] planeLocs = new int[3];
    private int[] textures;
    private int textureWidth;
    private int textureHeight;

    public YuvFilter() {
        super(TextureType.TEXTURE_YUV);
    }

    @Override
    protected String getFragmentShader() {
        return FRAGMENT_SHADER;
    }

    @Override
    protected void onProgramCreated(int program) {
        planeLocs[0] = GLES20.glGetUniformLocation(program, "sTextureY");
        planeLocs[1] = GLES20.glGetUniformLocation(program, "sTextureU");
        planeLocs[2] = GLES20.glGetUniformLocation(program, "sTextureV");
    }

    private void ensureTextures() {
        if (textures != null) {
            return;
        }
        textures = new int[3];
        GLES20.glGenTextures(3, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // A zero size makes the first upload after creation allocate storage through glTexImage2D.
        textureWidth = 0;
        textureHeight = 0;
    }

    private void uploadPlane(int index, ByteBuffer data, int width, int height, boolean resize) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[index]);
        // glTexImage2D allocates storage at the new size; glTexSubImage2D only overwrites, and
        // needs a texture already at least width x height.
        if (resize) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        } else {
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        }
        // This sets the uniform on the program in use, which drawYuv binds before any upload.
        GLES20.glUniform1i(planeLocs[index], index);
    }

    @Override
    public void drawYuv(RawFrame frame, int width, int height, int format, int viewWidth, int viewHeight,
                        FrameFormat.Crop2 crop) {
        if (frame == null || frame.data == null || width <= 0 || height <= 0) {
            return;
        }
        int ySize = width * height;
        // Chroma sizes round up, so odd frames still cover their last column and row: a 5 x 3
        // frame has 15 Y bytes and 3 x 2 = 6 bytes each of U and V, 27 in all.
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        int chromaSize = chromaWidth * chromaHeight;
        // A shorter buffer is skipped so that the wraps below don't throw. A longer one is drawn
        // from its first bytes.
        if (frame.data.length < ySize + 2 * chromaSize || !ensureProgram()) {
            return;
        }
        ensureTextures();
        boolean resize = width != textureWidth || height != textureHeight;

        GLES20.glUseProgram(program);
        // Luminance rows take one byte per pixel, so a width not divisible by 4 would be read with
        // row padding under the default 4-byte alignment.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        uploadPlane(0, ByteBuffer.wrap(frame.data, 0, ySize).slice(), width, height, resize);
        uploadPlane(1, ByteBuffer.wrap(frame.data, ySize, chromaSize).slice(), chromaWidth, chromaHeight, resize);
        uploadPlane(2, ByteBuffer.wrap(frame.data, ySize + chromaSize, chromaSize).slice(), chromaWidth, chromaHeight, resize);
        textureWidth = width;
        textureHeight = height;

        drawQuad(width, height, format, viewWidth, viewHeight, crop);

        // Unbinds from unit 2 down to 0, which leaves GL_TEXTURE0 as the active unit when the call
        // returns.
        for (int i = 2; i >= 0; i--) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
        GLES20.glUseProgram(0);
    }

    @Override
    public void release() {
        super.release();
        if (textures != null) {
            GLES20.glDeleteTextures(3, textures, 0);
            textures = null;
        }
    }
}
