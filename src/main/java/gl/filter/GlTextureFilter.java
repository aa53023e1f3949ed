/*
 * Renders an external OES texture into an offscreen RGBA texture, either copied as is or pixelated
 * into 30x30-pixel mosaic blocks. Callers first call setFlipped, which fills the texture
 * coordinates and builds both shader programs once. They then call initFramebuffers to allocate
 * the offscreen targets, setOutputSize to set the viewport and setTransformMatrix to set the
 * coordinate transform. render then draws a full-screen quad with one of the two programs and
 * returns the id of the texture it drew into. Program handles, shader locations and the
 * framebuffer pair live in fields shared across calls, and destroy releases all of them.
 */
package gl.filter;

import static android.opengl.GLES20.GL_FRAMEBUFFER;
import static android.opengl.GLES20.GL_RGBA;
import static android.opengl.GLES20.GL_TEXTURE_2D;
import static android.opengl.GLES20.GL_TRIANGLE_STRIP;
import static android.opengl.GLES20.GL_UNSIGNED_BYTE;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL Filter纹理过滤
 */
public class GlTextureFilter {

    /**
     * GL program handles, where 0 means not built; setFlipped and destroy both test for that
     * value.
     */
    protected int mosaicProgram = 0;
    protected int passProgram = 0;

    protected FloatBuffer vertexBuffer;
    protected FloatBuffer texCoordBuffer;

    /**
     * Two framebuffer names and two texture names, created together in initFramebuffers.
     * textures[i] is the color attachment of framebuffers[i]. Both arrays are null until allocated
     * and again after releaseBuffers.
     */
    protected int[] framebuffers = null;
    protected int[] textures = null;
    /**
     * Viewport size used by render, and passed to the mosaic shader as TexSize. setOutputSize sets
     * it separately from the size given to initFramebuffers.
     */
    protected int width;
    protected int height;
    /**
     * render returns -1 while this is false; destroy clears it.
     */
    protected boolean initialized;

    protected int passPositionLoc;
    protected int passTextureLoc;
    protected int passTexCoordLoc;
    private int passTransformLoc;

    protected int mosaicPositionLoc;
    protected int mosaicTextureLoc;
    protected int mosaicTexCoordLoc;
    protected int mosaicTransformLoc;
    protected int texSizeLoc;

    /**
     * A 4x4 column-major matrix that both vertex shaders apply to each texture coordinate. It must
     * be set before render, which uploads it on every call.
     */
    private float[] transformMatrix;

    /**
     * The size the current framebuffer textures were allocated with. A value of -1 means none, so
     * whatever size is requested next counts as a change.
     */
    private int cachedWidth = -1;
    private int cachedHeight = -1;

    //position
    private final float[] quadVertices = {
            -1, -1,
            1, -1,
            -1,  1,
            1,  1
    };

    public GlTextureFilter() {
        // There are 8 floats (four corners in triangle-strip order covering clip space) at 4 bytes
        // each, giving a 32-byte direct buffer. It uses native byte order, as
        // glVertexAttribPointer requires.
        vertexBuffer = ByteBuffer.allocateDirect(quadVertices.length * Float.SIZE / Byte.SIZE)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(quadVertices).position(0);

        // Only sized here; setFlipped writes the coordinates into it.
        texCoordBuffer = ByteBuffer.allocateDirect(GlUtils.TEXTURE_COORDS.length * Float.SIZE / Byte.SIZE)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
    }

    /**
     * Allocates width x height RGBA storage with undefined contents (null data), then makes the
     * texture color attachment 0 of the framebuffer. Both bindings are reset to 0 afterwards so
     * later GL calls do not draw into or sample this pair by accident.
     */
    private void attachTexture(int texture, int frameBuffer, int width, int height) {
        GLES20.glBindTexture(GL_TEXTURE_2D, texture);
        GLES20.glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // Clamp-to-edge wrapping without mipmaps lets OpenGL ES 2.0 use textures whose sides are
        // not powers of two.
        GLES20.glTexParameterf(GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);

        GLES20.glBindTexture(GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Deletes both textures and both framebuffers and resets the cached size, so the next
     * initFramebuffers call allocates again. When nothing is allocated, it only resets the size.
     */
    private void releaseBuffers() {
        if (textures != null) {
            GLES20.glDeleteTextures(2, textures, 0);
            textures = null;
        }
        if (framebuffers != null) {
            GLES20.glDeleteFramebuffers(2, framebuffers, 0);
            framebuffers = null;
        }
        cachedWidth = -1;
        cachedHeight = -1;
    }

    /**
     * Clears initialized first so render returns -1 from then on. Because both program handles go
     * back to 0, a later setFlipped builds the programs again.
     */
    public final void destroy() {
        initialized = false;
        releaseBuffers();
        if (passProgram != 0) {
            GLES20.glDeleteProgram(passProgram);
            passProgram = 0;
        }
        if (mosaicProgram != 0) {
            GLES20.glDeleteProgram(mosaicProgram);
            mosaicProgram = 0;
        }
    }

    /**
     * Resetting the position to 0 after put makes the next call overwrite the same floats, and
     * lets GL read from the start.
     */
    public void setFlipped(boolean flipped) {
        if (flipped) {
            ((Buffer) texCoordBuffer.put(GlUtils.getTextureCoords(0, true, false))).position(0);
        } else {
            ((Buffer) texCoordBuffer.put(GlUtils.TEXTURE_COORDS)).position(0);
        }
        // Programs are built only while both handles are 0, so repeated calls just swap the
        // coordinates and keep the programs.
        if (passProgram == 0 && mosaicProgram == 0) {
            initPrograms();
        }
        initialized = true;
    }

    /**
     * Reuses the existing pair when the size is unchanged. For example, 1280x720 followed by
     * 1280x720 keeps the pair, while a later 1920x1080 releases it and allocates a new one.
     */
    public void initFramebuffers(int width, int height) {

        if (framebuffers != null && (cachedWidth != width || cachedHeight != height)) {
            releaseBuffers();
        }

        if (framebuffers == null) {

            cachedWidth = width;
            cachedHeight = height;

            framebuffers = new int[2];
            textures = new int[2];

            GLES20.glGenFramebuffers(2, framebuffers, 0);
            GLES20.glGenTextures(2, textures, 0);

            attachTexture(textures[0], framebuffers[0], width, height);
            attachTexture(textures[1], framebuffers[1], width, height);
        }
    }

    /**
     * Draws textureId through the chosen program into framebuffers[0] and returns textures[0], its
     * color attachment. It returns -1 if the targets or the ready flag are missing. The
     * framebuffer binding is restored to 0 before returning, so the caller can then sample the
     * result.
     */
    public int render(int textureId, boolean mosaic) {
        if (framebuffers == null || !initialized) {
            return -1;
        }
        GLES20.glBindFramebuffer(GL_FRAMEBUFFER, framebuffers[0]);
        GLES20.glViewport(0, 0, width, height);

        int program;
        if (mosaic) {
            program = mosaicProgram;
        } else {
            program = passProgram;
        }
        GLES20.glUseProgram(program);

        // The attribute pointers read from each buffer's current position, so both buffers are
        // rewound before every draw.
        vertexBuffer.position(0);
        texCoordBuffer.position(0);

        if (mosaic) {
            GLES20.glVertexAttribPointer(mosaicPositionLoc, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
            GLES20.glEnableVertexAttribArray(mosaicPositionLoc);

            GLES20.glVertexAttribPointer(mosaicTexCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
            GLES20.glEnableVertexAttribArray(mosaicTexCoordLoc);

            GLES20.glUniformMatrix4fv(mosaicTransformLoc, 1, false, transformMatrix, 0);
        } else {
            GLES20.glVertexAttribPointer(passPositionLoc, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
            GLES20.glEnableVertexAttribArray(passPositionLoc);

            GLES20.glVertexAttribPointer(passTexCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
            GLES20.glEnableVertexAttribArray(passTexCoordLoc);

            GLES20.glUniformMatrix4fv(passTransformLoc, 1, false, transformMatrix, 0);
        }

        // A textureId of -1 skips binding an input and setting the sampler uniform.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            if (mosaic) {
                GLES20.glUniform1i(mosaicTextureLoc, 0);
                // TexSize lets the mosaic shader convert normalized coordinates into pixels. It
                // comes from the viewport size, not from the framebuffer size.
                GLES20.glUniform2f(texSizeLoc, width, height);
            } else {
                GLES20.glUniform1i(passTextureLoc, 0);
            }
        }

        // Four vertices drawn as a triangle strip form two triangles that cover the whole
        // viewport.
        GLES20.glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

        // Attributes are disabled and both texture targets unbound, so later GL calls on this
        // context do not reuse this draw's state.
        if (mosaic) {
            GLES20.glDisableVertexAttribArray(mosaicPositionLoc);
            GLES20.glDisableVertexAttribArray(mosaicTexCoordLoc);
        } else {
            GLES20.glDisableVertexAttribArray(passPositionLoc);
            GLES20.glDisableVertexAttribArray(passTexCoordLoc);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GL_TEXTURE_2D, 0);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return textures[0];
    }

    /**
     * Locations are looked up by the variable names in the shader source, so renaming a shader
     * variable needs the same rename here. Otherwise GL returns -1 for that location.
     */
    protected void initPrograms() {

        //渲染
        String passVertexShader = "attribute vec4 position;\t\t\t\t\t\t\t       \t\t\t\t\t\n" +
                "attribute vec4 inputTextureCoordinate;\t\t\t\t\t\t\t\t\t\n" +
                "uniform mat4 textureTransform;\t\t\t\t\t\t\t\t\t\t\t\n" +
                "varying vec2 textureCoordinate;\t\t\t\t\t\t\t\t\t\t\t\n" +
                "void main() {\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n" +
                "\t\ttextureCoordinate = (textureTransform * inputTextureCoordinate).xy;\t\n" +
                "\t\tgl_Position = position;\t\t\t\t\t\t\t\t\t\t\t\t\n" +
                "}";

        // The external-image extension and samplerExternalOES are required to sample the
        // GL_TEXTURE_EXTERNAL_OES texture that render binds as input.
        String passFragmentShader = "#extension GL_OES_EGL_image_external : require       \t\t\t\t\t\n" +
                "precision mediump float;\t\t\t\t\t\t\t\t\t\t\t\t\t\n" +
                "varying vec2 textureCoordinate;\t\t\t\t\t\t\t\t\t\t\t\n" +
                "uniform samplerExternalOES inputImageTexture;\t\t\t\t\t\t\t\n" +
                "void main() {\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n" +
                "\t\tgl_FragColor = texture2D(inputImageTexture, textureCoordinate);\t\t\n" +
                "}";

        passProgram = GlUtils.createProgram(passVertexShader, passFragmentShader);
        passPositionLoc = GLES20.glGetAttribLocation(passProgram, "position");
        passTextureLoc = GLES20.glGetUniformLocation(passProgram, "inputImageTexture");
        passTexCoordLoc = GLES20.glGetAttribLocation(passProgram, "inputTextureCoordinate");
        passTransformLoc = GLES20.glGetUniformLocation(passProgram, "textureTransform");

        //马赛克
        String vertexShader;
        String fragmentShader;
        vertexShader = "attribute vec4 position;\t\t\t\t\t\t\t       \t\t\t\t\t\n" +
                "attribute vec4 inputTextureCoordinate;\t\t\t\t\t\t\t\t\t\n" +
                "uniform mat4 textureTransform;\t\t\t\t\t\t\t\t\t\t\t\n" +
                "varying vec2 textureCoordinate;\t\t\t\t\t\t\t\t\t\t\t\n" +
                "void main() {\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n" +
                "\t\ttextureCoordinate = (textureTransform * inputTextureCoordinate).xy;\t\n" +
                "\t\tgl_Position = position;\t\t\t\t\t\t\t\t\t\t\t\t\n" +
                "}";
        // Each fragment samples the corner with the smallest coordinates of the 30x30-pixel block
        // it lies in, so a whole block shows one color. For TexSize 1080x1920 and x = 0.51: 0.51 x
        // 1080 = 550.8, floor(550.8 / 30) = 18, 18 x 30 = 540, and 540 / 1080 = 0.5 is the
        // coordinate sampled.
        fragmentShader = "#extension GL_OES_EGL_image_external : require       \t\t\t\t\t\n" +
                "precision mediump float;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform samplerExternalOES inputImageTexture;\n" +
                "uniform vec2 TexSize;\n" +
                "const vec2 mosaicSize = vec2(30.0, 30.0);\n" +
                "void main() {\n" +
                "  vec2 intXY = vec2(textureCoordinate.x * TexSize.x, textureCoordinate.y * TexSize.y);\n" +
                "  vec2 XYMosaic = vec2(floor(intXY.x/mosaicSize.x) * mosaicSize.x, floor(intXY.y/mosaicSize.y) * mosaicSize.y);\n" +
                "  vec2 UVMosaic = vec2(XYMosaic.x/TexSize.x, XYMosaic.y/TexSize.y);\n" +
                "  vec4 color = texture2D(inputImageTexture, UVMosaic);\n" +
                "  gl_FragColor = color;\n" +
                "}";

        mosaicProgram = GlUtils.createProgram(vertexShader, fragmentShader);
        mosaicPositionLoc = GLES20.glGetAttribLocation(mosaicProgram, "position");
        mosaicTextureLoc = GLES20.glGetUniformLocation(mosaicProgram, "inputImageTexture");
        mosaicTexCoordLoc = GLES20.glGetAttribLocation(mosaicProgram, "inputTextureCoordinate");
        mosaicTransformLoc = GLES20.glGetUniformLocation(mosaicProgram, "textureTransform");
        texSizeLoc = GLES20.glGetUniformLocation(mosaicProgram, "TexSize");
        // Marks the filter ready by itself, so once framebuffers exist, render works after this
        // call even without setFlipped.
        initialized = true;
    }

    /**
     * Does not resize the framebuffer textures, which keep the size given to initFramebuffers.
     */
    public void setOutputSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Keeps the caller's array itself, so later changes to its values are seen by the next render.
     */
    public void setTransformMatrix(float[] matrix) {
        this.transformMatrix = matrix;
    }

}
