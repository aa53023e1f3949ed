/*
 * Plain holder for one frame's pixel bytes, a numeric format code and its dimensions.
 */
package app.camera.gl;

public class RawFrame {
    public byte[] data;
    public int format;
    public int height;
    public int width;
}
