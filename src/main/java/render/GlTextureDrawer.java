package render;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import gl.filter.GlUtils;

/**
 * Draws a whole texture over the whole viewport with a CodecConfigs program.
 */
public class GlTextureDrawer {

    private static final float[] QUAD = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f
    };

    private final FloatBuffer vertexBuffer = createBuffer(QUAD);
    private final FloatBuffer texBuffer = createBuffer(GlUtils.TEXTURE_COORDS);
    private final float[] identity = new float[16];
    private CodecConfigs program;

    public GlTextureDrawer(CodecConfigs program) {
        this.program = program;
        Matrix.setIdentityM(identity, 0);
    }

    private static FloatBuffer createBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void draw(int textureId) {
        drawWithMatrix(textureId, identity);
    }

    /**
     * texMatrix transforms the texture coordinates (a SurfaceTexture's transform matrix, for one).
     */
    public void drawWithMatrix(int textureId, float[] texMatrix) {
        if (program != null) {
            program.draw(vertexBuffer, texBuffer, QUAD.length / 2, texMatrix, textureId);
        }
    }

    /**
     * @param doEglCleanup whether the program is deleted too; pass false when the EGL context is
     *                     already gone and the program went with it
     */
    public void release(boolean doEglCleanup) {
        if (program != null) {
            if (doEglCleanup) {
                program.release();
            }
            program = null;
        }
    }
}
