package texture;

/**
 * The kind of GL texture a frame is in: an external (camera / SurfaceTexture) texture or a plain
 * 2D texture.
 */
public enum TextureType {
    Texture_OES,
    Texture_2D
}
