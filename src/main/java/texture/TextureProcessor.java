package texture;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import gl.filter.GlUtils;
import render.CodecConfigs;

/**
 * Copies a texture into a 2D texture of its own, turned by a rotation and flipped as a Param says
 * (the camera frame into the upright frame the effect SDK takes, and back). A frame of width x
 * height turned by 90 or 270 degrees comes out height x width. The output textures are owned by
 * the processor: two of them are used in turn, so the result of one call can be the input of the
 * next. Everything runs on the GL thread.
 */
public class TextureProcessor {

    private static final float[] QUAD = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f
    };

    /** How a frame is turned: clockwise rotation in degrees, then horizontal/vertical flips. */
    public static class Param {
        public final int rotation;
        public final boolean flipHorizontal;
        public final boolean flipVertical;

        Param(int rotation, boolean flipHorizontal, boolean flipVertical) {
            this.rotation = rotation;
            this.flipHorizontal = flipHorizontal;
            this.flipVertical = flipVertical;
        }
    }

    public static class Builder {
        private int rotation;
        private boolean flipHorizontal;
        private boolean flipVertical;

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        /** Flips after the rotation: first vertically, second horizontally. */
        public Builder setFlip(boolean flipVertical, boolean flipHorizontal) {
            this.flipVertical = flipVertical;
            this.flipHorizontal = flipHorizontal;
            return this;
        }

        public Param build() {
            return new Param(rotation, flipHorizontal, flipVertical);
        }
    }

    private final FloatBuffer vertexBuffer = createBuffer(QUAD);
    private final FloatBuffer texBuffer = createBuffer(GlUtils.TEXTURE_COORDS);
    private final float[] identity = new float[16];
    private CodecConfigs oesProgram;
    private CodecConfigs program2d;
    private int[] framebuffer;
    private final int[] outputs = new int[2];
    private final int[] outputWidths = new int[2];
    private final int[] outputHeights = new int[2];
    private int next;

    public TextureProcessor() {
        Matrix.setIdentityM(identity, 0);
    }

    private static FloatBuffer createBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    private CodecConfigs getProgram(TextureType type) {
        if (type == TextureType.Texture_OES) {
            if (oesProgram == null) {
                oesProgram = new CodecConfigs(CodecConfigs.TextureTarget.TEXTURE_EXT);
            }
            return oesProgram;
        }
        if (program2d == null) {
            program2d = new CodecConfigs(CodecConfigs.TextureTarget.TEXTURE_2D);
        }
        return program2d;
    }

    private int obtainOutput(int width, int height) {
        int index = next;
        next = (next + 1) % outputs.length;
        if (outputs[index] != 0 && (outputWidths[index] != width || outputHeights[index] != height)) {
            GLES20.glDeleteTextures(1, outputs, index);
            outputs[index] = 0;
        }
        if (outputs[index] == 0) {
            outputs[index] = GlUtils.createTextures(width, height, null)[0];
            outputWidths[index] = width;
            outputHeights[index] = height;
        }
        return outputs[index];
    }

    /**
     * Draws the input texture (of inType, width x height) into a texture of outType and returns
     * the output's id. Only 2D output textures are made, whatever outType says.
     */
    public int convert(int texture, TextureType inType, TextureType outType, int width, int height, Param param) {
        int rotation = param != null ? param.rotation : 0;
        boolean quarterTurn = ((rotation % 360 + 360) % 360) % 180 == 90;
        int outWidth = quarterTurn ? height : width;
        int outHeight = quarterTurn ? width : height;
        if (framebuffer == null) {
            framebuffer = new int[1];
            GLES20.glGenFramebuffers(1, framebuffer, 0);
        }
        int output = obtainOutput(outWidth, outHeight);

        texBuffer.clear();
        if (param != null) {
            texBuffer.put(GlUtils.getTextureCoords(rotation, param.flipHorizontal, param.flipVertical));
        } else {
            texBuffer.put(GlUtils.TEXTURE_COORDS);
        }
        texBuffer.position(0);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, output, 0);
        GLES20.glViewport(0, 0, outWidth, outHeight);
        getProgram(inType).draw(vertexBuffer, texBuffer, QUAD.length / 2, identity, texture);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return output;
    }

    /** Deletes the programs, the framebuffer and the output textures; the GL context must be current. */
    public void release() {
        if (oesProgram != null) {
            oesProgram.release();
            oesProgram = null;
        }
        if (program2d != null) {
            program2d.release();
            program2d = null;
        }
        if (framebuffer != null) {
            GLES20.glDeleteFramebuffers(1, framebuffer, 0);
            framebuffer = null;
        }
        for (int i = 0; i < outputs.length; i++) {
            if (outputs[i] != 0) {
                GLES20.glDeleteTextures(1, outputs, i);
                outputs[i] = 0;
            }
        }
    }
}
