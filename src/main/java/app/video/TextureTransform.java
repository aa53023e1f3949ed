/*
 * Holds a texture id starting at -1 and a 16-element float matrix.
 */
package app.video;

public class TextureTransform {
    protected int textureId = -1;
    private float[] transformMatrix;

    public TextureTransform() {
        transformMatrix = new float[16];
    }

}
