package common;

/**
 * Value types describing decoded video frames: the coded size and the crop window inside it.
 */
public final class FrameFormat {

    private FrameFormat() {
    }

    /** The coded width and height of a frame, in pixels. */
    public static class Size2 {
        private final int width;
        private final int height;

        public Size2(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * The visible part of a frame: left, top, right and bottom edges as fractions (0..1) of the coded
     * width and height.
     */
    public static class Crop2 {
        private final float left;
        private final float top;
        private final float right;
        private final float bottom;

        public Crop2(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public float getLeft() {
            return left;
        }

        public float getTop() {
            return top;
        }

        public float getRight() {
            return right;
        }

        public float getBottom() {
            return bottom;
        }
    }
}
