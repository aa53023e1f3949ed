/*
 * Decodes one sample of a bitmap subtitle stream into positioned image cues. decode wraps the
 * bytes, inflates them when the first byte is 0x78, then reads segments in order, each with a
 * one-byte type and a two-byte length. Palette, object-data and presentation-size segments fill a
 * shared PgsParserState, and a 0x80 segment turns that state into a Cue and clears it. The state
 * is also cleared at the start of each decode, and every cue found is returned in one PgsSubtitle.
 */
package app.subtitle.pgs;

import text.Cue;
import text.SimpleSubtitleDecoder;
import text.Subtitle;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

import util.ParsableByteArray;
import util.Util;

public final class PgsDecoder extends SimpleSubtitleDecoder {

    private final ParsableByteArray inputBuffer;
    private final ParsableByteArray inflatedBuffer;
    @Nullable
    private Inflater inflater;

    public PgsDecoder() {
        super("PgsDecoder");
        inputBuffer = new ParsableByteArray();
        inflatedBuffer = new ParsableByteArray();
        state = new PgsParserState();
    }

    private final PgsParserState state;

    private void inflateIfNeeded(ParsableByteArray buffer) {
        // If Util.inflate reports failure, the original bytes are parsed unchanged.
        if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 0x78) {
            if (inflater == null) {
                inflater = new Inflater();
            }
            if (Util.inflate(buffer, inflatedBuffer, inflater)) {
                buffer.reset(inflatedBuffer.data, inflatedBuffer.limit());
            }
        }
    }

    private static Cue readSegment(ParsableByteArray buffer, PgsParserState state) {
        var limit = buffer.limit();
        var segment = buffer.readUnsignedByte();
        var size = buffer.readUnsignedShort();
        var next = buffer.getPosition() + size;
        // A length running past the data jumps to the end, which stops decode's loop: a header at
        // 0 with size 20 and limit 10 gives next = 23.
        if (next > limit) {
            buffer.setPosition(limit);
            return null;
        }

        Cue result = null;
        switch (segment) {
            case 0x14:
                state.parsePalette(buffer, size);
                break;
            case 0x15:
                state.parseObjectData(buffer, size);
                break;
            case 0x16:
                state.parsePresentationSize(buffer, size);
                break;
            case 0x80:
                result = state.buildBitmap();
                state.reset();
                break;
            default:
                /*no-op*/
                break;
        }

        // Jumping to next whatever the handler consumed keeps the reader aligned when a handler
        // returns early, reads fewer bytes, or the type is unknown.
        buffer.setPosition(next);
        return result;
    }

    @Override
    protected Subtitle decode(byte[] bytes, int length, boolean extra) {
        inputBuffer.reset(bytes, length);

        inflateIfNeeded(inputBuffer);

        // Clearing here keeps a previous sample's palette or partial object from completing a cue.
        state.reset();
        var cues = new ArrayList<Cue>();

        // Three bytes is the segment header size; a shorter tail is ignored.
        while (inputBuffer.bytesLeft() >= 3) {
            var cue = readSegment(inputBuffer, state);
            if (cue != null) {
                cues.add(cue);
            }
        }

        return new PgsSubtitle(Collections.unmodifiableList(cues));
    }

    private static final class PgsParserState {

        /**
         * Limit is the declared pixel data length; position is how much has arrived so far.
         */
        private final ParsableByteArray objectBuffer = new ParsableByteArray();
        /**
         * Entries not listed by the latest palette are 0, which is fully transparent.
         */
        private final int[] palette = new int[256];

        private int videoWidth;
        private int videoHeight;
        private int windowX;
        private int windowY;
        private int objectWidth;
        private int objectHeight;
        private boolean paletteUpdated;

        private void parseObjectData(ParsableByteArray buffer, int size) {
            // 最小为 4 字节
            if (size < 4) return; // 无效的对象段，忽略
            buffer.skipBytes(3); // objectId (2) + version (1)
            var mask = buffer.readUnsignedByte();
            // With bit 0x80 set, the fragment carries the data header and starts a new object;
            // otherwise its bytes are appended to the object in progress.
            var final_ = (mask & 0x80) != 0;
            size -= 4;

            if (final_) {
                // 需要解析数据头信息
                if (size < 7) return; // 无效的对象数据段，忽略

                var dataLength = buffer.readUnsignedInt24();
                if (dataLength < 4) return; // 无效的对象数据段，忽略

                this.objectWidth = buffer.readUnsignedShort();
                this.objectHeight = buffer.readUnsignedShort();
                // The pixel buffer is sized dataLength minus the four width and height bytes
                // already read.
                this.objectBuffer.reset(dataLength - 4);
                size -= 7;
            }
            // 验证当前缓冲区是否有效
            var objectPos = objectBuffer.getPosition();
            var objectLimit = objectBuffer.limit();
            // A fragment arriving when no object has started (limit 0 after reset), or when the
            // object is already full, is dropped.
            if (objectPos >= objectLimit || size <= 0) {
                return; // 无效的对象数据段，忽略
            }

            // 复制对象数据
            var bytesToCopy = Math.min(size, objectLimit - objectPos);
            // Example: with limit 100, position 90 and 20 payload bytes, 10 are copied and
            // readSegment skips the rest.
            buffer.readBytes(objectBuffer.data, objectPos, bytesToCopy);
            objectBuffer.setPosition(objectPos + bytesToCopy);
        }

        private void parsePresentationSize(ParsableByteArray buffer, int size) {
            // 19 bytes: width 2, height 2, 11 skipped, window x 2 and window y 2.
            if (size < 19) return;
            this.videoWidth = buffer.readUnsignedShort();
            this.videoHeight = buffer.readUnsignedShort();
            buffer.skipBytes(11); // 跳过 11 字节，直到窗口位置
            this.windowX = buffer.readUnsignedShort();
            this.windowY = buffer.readUnsignedShort();
        }

        private void parsePalette(ParsableByteArray buffer, int size) {
            // Size must be 2 header bytes plus 5 per entry; size 12 gives 12 / 5 = 2 entries.
            if (size % 5 != 2) return;
            buffer.skipBytes(2); // 调色板ID, 版本号
            Arrays.fill(this.palette, 0);
            int colorCount = size / 5;
            for (int i = 0; i < colorCount; i++) {
                var index = buffer.readUnsignedByte();
                var y = buffer.readUnsignedByte();
                var cr = buffer.readUnsignedByte();
                var cb = buffer.readUnsignedByte();
                var a = buffer.readUnsignedByte();
                // Entries are read as index, Y, Cr, Cb, alpha; Y, Cr and Cb all 128 with alpha 255
                // pack to 0xFF808080.
                var r = (int) (y + 1.402 * (cr - 128));
                var g = (int) (y - 0.34414 * (cb - 128) - 0.71414 * (cr - 128));
                var b = (int) (y + 1.772 * (cb - 128));
                r = Util.constrainValue(r, 0, 255);
                g = Util.constrainValue(g, 0, 255);
                b = Util.constrainValue(b, 0, 255);
                this.palette[index] = a << 24 | r << 16 | g << 8 | b;
            }

            this.paletteUpdated = true;
        }

        /** 构建位图和范围 */
        public @Nullable Cue buildBitmap() {
            // A cue needs both sizes, object data that arrived in full (position equal to limit)
            // and a palette since the last reset.
            if (videoWidth == 0 || videoHeight == 0
                    || objectWidth == 0 || objectHeight == 0
                    || objectBuffer.limit() == 0
                    || objectBuffer.getPosition() != objectBuffer.limit()
                    || !paletteUpdated) {
                return null;
            }

            objectBuffer.setPosition(0);
            var bitmapPixels = new int[objectWidth * objectHeight];
            var bitmapPixelIndex = 0;
            while (bitmapPixelIndex < bitmapPixels.length) {
                // A non-zero byte is one pixel; a zero byte starts a run described by the next
                // byte, where 0 marks end of line and writes nothing.
                var colorIndex = objectBuffer.readUnsignedByte();
                if (colorIndex != 0) {
                    bitmapPixels[bitmapPixelIndex++] = palette[colorIndex];
                } else {
                    var xOffset = objectBuffer.readUnsignedByte();
                    if (xOffset != 0) {
                        var runLength = 0;
                        var runColorIndex = 0;
                        // Bit 0x40 adds a byte for a 14-bit length, and bit 0x80 adds a color
                        // byte, else the run is color 0; 00 C1 2C 05 fills 300 pixels with
                        // palette[5].
                        if ((xOffset & 0x40) == 0) {
                            runLength = xOffset & 0x3F;
                        } else {
                            var data = objectBuffer.readUnsignedByte();
                            runLength = (xOffset & 0x3F) << 8 | data;
                        }

                        if ((xOffset & 0x80) != 0) {
                            runColorIndex = palette[objectBuffer.readUnsignedByte()];
                        }

                        // The fill stops at the array end while the index may pass it, which ends
                        // the loop.
                        Arrays.fill(
                                bitmapPixels,
                                bitmapPixelIndex,
                                Math.min(bitmapPixelIndex + runLength, bitmapPixels.length),
                                runColorIndex);
                        bitmapPixelIndex += runLength;
                    }
                }
            }

            var bitmap = Bitmap.createBitmap(bitmapPixels, this.objectWidth, this.objectHeight, Bitmap.Config.ARGB_8888);

            // Position and size are fractions of the presentation size: windowX 480 on a 1920-wide
            // video gives x = 0.25.
            var x = (float) this.windowX / this.videoWidth;
            var y = (float) this.windowY / this.videoHeight;
            var width = (float) this.objectWidth / this.videoWidth;
            var height = (float) this.objectHeight / this.videoHeight;

            return new Cue(
                    bitmap, x,
                    Cue.ANCHOR_TYPE_START,
                    y,
                    Cue.ANCHOR_TYPE_START,
                    width,
                    height);
        }

        public void reset() {
            videoWidth = 0;
            videoHeight = 0;
            windowX = 0;
            windowY = 0;
            paletteUpdated = false;

            objectWidth = 0;
            objectHeight = 0;
            // With limit 0, any later fragment without the start bit is ignored until a new object
            // begins.
            objectBuffer.reset(0);
        }
    }
}
