/*
 * Holds popup constants and the ResizeEdge enum. ResizeEdge moves chosen sides of a frame while
 * keeping them inside padded outer bounds and apart from the opposite side.
 */
package popup;

import android.graphics.RectF;

public interface PopupConstants {

    float[] FRACTIONS = {
            0.0F, 1.0F, 0.33F, 0.66F
    };

    float[] SIDE_OFFSETS = {
            0.0F, 3F, -3F
    };

    float[] PIXEL_OFFSETS = {
            0.0F, 48F, -48F
    };

    byte[] BYTE_VALUES = {
            8, 8, 9, 8, 6, 8, 4, 8, 4, 8, 4, 1, 4, 10, 4, 8, 4, 4, 6, 4, 9, 4, 8, 4, 8, 4, 8, 6, 8, 9, 8, 8
    };

    enum ResizeEdge {
        /**
         * Mask bits follow the index order of edgesOf: bit 0 is left, bit 1 right, bit 2 top and
         * bit 3 bottom. Corners combine two bits, as LEFT_TOP 0x05 does.
         */
        LEFT(0x01),
        RIGHT(0x02),
        TOP(0x04),
        BOTTOM(0x08),
        LEFT_TOP(0x05),
        RIGHT_TOP(0x06),
        LEFT_BOTTOM(0x09),
        RIGHT_BOTTOM(0x0a);

        static final int[] SIGNS = new int[] {1, -1};

        int mask;
        ResizeEdge(int mask) {
            this.mask = mask;
        }

        public static float[] edgesOf(RectF frame, float paddingPixel) {
            return new float[] {
                    frame.left + paddingPixel, frame.right - paddingPixel,
                    frame.top + paddingPixel, frame.bottom - paddingPixel
            };
        }

        public static float clamp(float value, float min, float max) {
            return Math.min(Math.max(value, min), max);
        }

        public static boolean containsWithin(RectF frame, float paddingPixel, float x, float y) {
            float left = frame.left + paddingPixel;
            float right = frame.right - paddingPixel;
            float top = frame.top + paddingPixel;
            float bottom = frame.bottom - paddingPixel;

            // The comparisons are strict, so points on the inset border count as outside.
            return (left < x && right > x && top < y && bottom > y);
        }

        /**
         * Only exact matches count, so a mask such as 0x03 returns null.
         */
        public static ResizeEdge fromValue(int mask) {
            for (ResizeEdge resizeEdge : values()) {
                if (resizeEdge.mask == mask) {
                    return resizeEdge;
                }
            }
            return null;
        }

        public void adjust(RectF fullBounds, RectF frame, float dx, float dy) {
            float[] margins = edgesOf(fullBounds, 50.0F);
            float[] edges = edgesOf(frame, 150.72F);
            float[] bounds = edgesOf(frame, 0);
            float[] delta = new float[] {dx, 0, dy};

            for (int i = 0; i < 4; i++) {
                if ((1 << i & mask) != 0) {
                    // Even indices (left, top) get sign 1 and odd ones get -1, which flips the
                    // clamp for right and bottom. delta[i & 0x02] picks dx for i 0 and 1, and dy
                    // for 2 and 3.
                    int sign = SIGNS[i & 0x01];
                    // Limits come from the frame before any side moves. For LEFT with full bounds
                    // 0..1000, frame 200..600 and dx -300, the value -100 clamps into [50, 449.28]
                    // and becomes 50.
                    bounds[i] = clamp((bounds[i] + delta[i & 0x02]) * sign, margins[i] * sign, edges[i + sign] * sign) * sign;
                }
            }

            frame.set(bounds[0], bounds[2], bounds[1], bounds[3]);
        }

    }
}
