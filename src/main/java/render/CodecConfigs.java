/*
 * Compiles one GL program for a 2D or an external texture and caches its attribute and uniform
 * locations for drawing. The constructor picks the fragment shader and texture target from the
 * TextureTarget, draw binds the texture to unit 0 and feeds position and texture-coordinate arrays
 * of two floats per vertex, and release deletes the program. Construction, draw and release all
 * need the same GL context current.
 */
package render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import gl.filter.GlUtils;

/**
 * The shader program that draws one texture onto the full target: a 2D texture or an external
 * (SurfaceTexture) one, with a texture matrix.
 */
public class CodecConfigs {

    /**
     * TEXTURE_EXT pairs GL_TEXTURE_EXTERNAL_OES with samplerExternalOES; any other value takes
     * GL_TEXTURE_2D with sampler2D.
     */
    public enum TextureTarget {
        TEXTURE_2D,
        TEXTURE_EXT
    }

    /**
     * Positions pass through unchanged, so vertices are given in clip space (-1 to 1); only
     * texture coordinates go through uTexMatrix, keeping xy, so an identity matrix leaves
     * (0,0)-(1,1) as given.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n";

    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    /**
     * The extension directive must come first, and samplerExternalOES is the only sampler type
     * that can read an external texture.
     */
    private static final String FRAGMENT_SHADER_EXT =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    /**
     * Must match the sampler type of the chosen fragment shader, or the bound texture is not the
     * one sampled.
     */
    private final int glTarget;
    /**
     * Not final because release sets it to 0.
     */
    private int program;
    /**
     * GL returns -1 for a name that is not an active attribute or uniform of the program.
     */
    private final int positionLoc;
    private final int textureCoordLoc;
    private final int texMatrixLoc;
    private final int textureLoc;

    /**
     * Builds the program, so a GL context must be current.
     */
    public CodecConfigs(TextureTarget target) {
        if (target == TextureTarget.TEXTURE_EXT) {
            glTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
            program = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER_EXT);
        } else {
            glTarget = GLES20.GL_TEXTURE_2D;
            program = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER_2D);
        }
        // A result of 0 is taken as failure to compile or link.
        if (program == 0) {
            throw new RuntimeException("Unable to create program for " + target);
        }
        positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        textureCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
        texMatrixLoc = GLES20.glGetUniformLocation(program, "uTexMatrix");
        textureLoc = GLES20.glGetUniformLocation(program, "sTexture");
    }

    /**
     * Draws textureId as a triangle strip of vertexCount vertices of 2 floats each.
     */
    public void draw(FloatBuffer vertexBuffer, FloatBuffer texBuffer, int vertexCount, float[] texMatrix, int textureId) {
        GLES20.glUseProgram(program);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(glTarget, textureId);
        // The sampler uniform takes the texture unit index (0 for GL_TEXTURE0), not the texture
        // id.
        GLES20.glUniform1i(textureLoc, 0);
        // transpose false: the matrix is read column-major, the layout android.opengl.Matrix uses.
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);

        // glVertexAttribPointer reads from the buffer's current position, so it is rewound first;
        // stride 0 means tightly packed pairs.
        vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        texBuffer.position(0);
        GLES20.glEnableVertexAttribArray(textureCoordLoc);
        GLES20.glVertexAttribPointer(textureCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texBuffer);

        // With the four corner vertices a strip forms two triangles that cover the whole quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);

        // Arrays, texture and program are unbound so later GL code on this context starts from a
        // clean state.
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(textureCoordLoc);
        GLES20.glBindTexture(glTarget, 0);
        GLES20.glUseProgram(0);
    }

    /**
     * Deletes the program; the GL context that built it must be current.
     */
    public void release() {
        // The check makes a second release do nothing.
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
