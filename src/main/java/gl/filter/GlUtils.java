package gl.filter;

import android.opengl.GLES20;

import java.nio.Buffer;

import logging.Logger2;

/**
 * GL helpers of the filters: the texture coordinates that go with the full-screen quad, shader
 * programs and render-target textures.
 */
public final class GlUtils {

    private static final String TAG = "GlUtils";

    /**
     * Texture coordinates of the quad (-1,-1) (1,-1) (-1,1) (1,1) drawn as a triangle strip, unrotated
     * and unflipped.
     */
    public static final float[] TEXTURE_COORDS = {
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f
    };

    private GlUtils() {
    }

    /**
     * TEXTURE_COORDS turned by rotation degrees (0, 90, 180 or 270, clockwise) and then flipped.
     */
    public static float[] getTextureCoords(int rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] coords = new float[TEXTURE_COORDS.length];
        int turns = ((rotation % 360 + 360) % 360) / 90;
        for (int i = 0; i < coords.length; i += 2) {
            float x = TEXTURE_COORDS[i];
            float y = TEXTURE_COORDS[i + 1];
            for (int t = 0; t < turns; t++) {
                float nx = y;
                y = 1f - x;
                x = nx;
            }
            if (flipHorizontal) {
                x = 1f - x;
            }
            if (flipVertical) {
                y = 1f - y;
            }
            coords[i] = x;
            coords[i + 1] = y;
        }
        return coords;
    }

    /**
     * Compiles and links the two shaders. Returns 0 when either fails to compile or the link fails.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Logger2.error(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        // The program keeps the shaders it was linked with.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            Logger2.error(TAG, "glCreateShader " + type + " failed");
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Logger2.error(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * One RGBA 2D texture of width x height, filled from pixels when given (else left undefined).
     * Returns its id in a one-element array.
     */
    public static int[] createTextures(int width, int height, Buffer pixels) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return textures;
    }
}
