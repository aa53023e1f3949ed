/*
 * Draws a texture into a viewport of a set size after first passing it through a GlTextureFilter,
 * which renders it offscreen with the given transform matrix. setSize must come before setTexture,
 * because it sets up the filter's framebuffers and output size. drawFrame then draws the filter's
 * result.
 */
package codec.h264;

import android.opengl.GLES20;

import gl.filter.GlTextureFilter;
import render.CodecConfigs;
import render.GlTextureDrawer;

public class TextureRenderer extends GlTextureDrawer {
    private int textureId = -1;
    private float[] transformMatrix = null;
    private int width;
    private int height;
    private GlTextureFilter transform = new GlTextureFilter();

    /**
     * The base drawer is set up for TEXTURE_2D, and what it draws is the texture id returned by
     * the filter, not the caller's id.
     */
    public TextureRenderer() {
        super(new CodecConfigs(CodecConfigs.TextureTarget.TEXTURE_2D));
    }

    public void drawFrame() {
        GLES20.glViewport(0, 0, this.width, this.height);
        // A null matrix from setTexture selects the plain draw.
        if (this.transformMatrix != null) {
            drawWithMatrix(this.textureId, this.transformMatrix);
        } else {
            draw(this.textureId);
        }
    }

    public void setTexture(int textureId, float[] transformMatrix) {
        this.transform.setTransformMatrix(transformMatrix);
        this.textureId = this.transform.render(textureId, false);
        this.transformMatrix = transformMatrix;
    }

    public void destroy() {
        super.release(true);
        if (this.transform != null) {
            this.transform.destroy();
            this.transform = null;
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.transform.setFlipped(false);
        this.transform.initFramebuffers(width, height);
        this.transform.setOutputSize(width, height);
    }
}
