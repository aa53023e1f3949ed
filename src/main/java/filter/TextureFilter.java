/*
 * Picks the sampler and texture target from the filter type: TEXTURE_EXT uses samplerExternalOES
 * with GL_TEXTURE_EXTERNAL_OES, and every other type uses the plain 2D pair. drawTexture builds
 * the program on first use and binds the texture to unit 0. It lets GlFilter.drawQuad place and
 * draw the quad, then unbinds the texture and the program.
 */
package filter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import common.FrameFormat;

/**
 * Draws a 2D texture or an external (SurfaceTexture / camera) texture.
 */
public class TextureFilter extends GlFilter {

    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    /**
     * The extension directive has to come before any other token of the shader source, and
     * samplerExternalOES can't be declared without it.
     */
    private static final String FRAGMENT_SHADER_EXT =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    private int textureLoc;

    public TextureFilter(TextureType type) {
        super(type);
    }

    private int getTarget() {
        return getType() == TextureType.TEXTURE_EXT ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
    }

    @Override
    protected String getFragmentShader() {
        return getType() == TextureType.TEXTURE_EXT ? FRAGMENT_SHADER_EXT : FRAGMENT_SHADER_2D;
    }

    @Override
    protected void onProgramCreated(int program) {
        textureLoc = GLES20.glGetUniformLocation(program, "sTexture");
    }

    @Override
    public void drawTexture(int textureId, int width, int height, int format, int viewWidth, int viewHeight,
                            FrameFormat.Crop2 crop) {
        // Texture name 0 is GL's default texture and negative ids are not valid names, so no frame
        // is drawn. A failed compile also skips the frame, and since program stays 0, the next
        // call tries to build it again.
        if (textureId <= 0 || !ensureProgram()) {
            return;
        }
        int target = getTarget();
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        GLES20.glUniform1i(textureLoc, 0);

        drawQuad(width, height, format, viewWidth, viewHeight, crop);

        GLES20.glBindTexture(target, 0);
        GLES20.glUseProgram(0);
    }
}
