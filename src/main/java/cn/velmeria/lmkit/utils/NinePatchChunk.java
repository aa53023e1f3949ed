package cn.velmeria.lmkit.utils;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The nine-patch chunk a decoded .9.png bitmap carries: its stretch divisions, region colors and
 * content padding.
 */
public class NinePatchChunk {

    public final Rect mPadding = new Rect();
    public int[] mDivX;
    public int[] mDivY;
    public int[] mColor;

    /**
     * Reads a chunk as {@link android.graphics.Bitmap#getNinePatchChunk()} gives it.
     *
     * @return null when the data is not a serialized chunk
     */
    public static NinePatchChunk deserialize(byte[] data) {
        if (data == null || data.length < 32) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        if (buffer.get() == 0) {
            return null;
        }
        NinePatchChunk chunk = new NinePatchChunk();
        chunk.mDivX = new int[buffer.get()];
        chunk.mDivY = new int[buffer.get()];
        chunk.mColor = new int[buffer.get()];
        // the offsets of the divisions and colors, not needed when reading in order
        buffer.getInt();
        buffer.getInt();
        chunk.mPadding.left = buffer.getInt();
        chunk.mPadding.right = buffer.getInt();
        chunk.mPadding.top = buffer.getInt();
        chunk.mPadding.bottom = buffer.getInt();
        buffer.getInt();
        readInts(chunk.mDivX, buffer);
        readInts(chunk.mDivY, buffer);
        readInts(chunk.mColor, buffer);
        return chunk;
    }

    private static void readInts(int[] target, ByteBuffer buffer) {
        for (int i = 0; i < target.length && buffer.remaining() >= 4; i++) {
            target[i] = buffer.getInt();
        }
    }
}
