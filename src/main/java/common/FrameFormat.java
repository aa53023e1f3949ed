package common;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Video frame sizes: the capture size of a resolution type, the screen size, and the value types
 * of decoded frames (coded size and the crop window inside it).
 */
public final class FrameFormat {

    private FrameFormat() {
    }

    /**
     * Capture sizes of the resolution types the servers and screens hand to the video session
     * (landscape, as the camera delivers them: width &gt; height). Types 5 and 7 need a hardware
     * encoder; callers fall back to 4 / 3 without one. An unknown type gets type 3's size.
     */
    private static final int[][] RESOLUTIONS = {
            {320, 180},   // 0
            {320, 180},   // 1
            {480, 270},   // 2
            {640, 360},   // 3
            {960, 540},   // 4
            {1280, 720},  // 5
            {1280, 720},  // 6
            {1920, 1080}, // 7
    };

    /** Writes the capture width and height of a resolution type into width[0] and height[0]. */
    public static void getResolution(int resolutionType, int[] width, int[] height) {
        int[] size = resolutionType >= 0 && resolutionType < RESOLUTIONS.length
                ? RESOLUTIONS[resolutionType] : RESOLUTIONS[3];
        width[0] = size[0];
        height[0] = size[1];
    }

    /** The full width of the default display in pixels, system bars included. */
    public static int getScreenWidth(Context context) {
        return realSize(context).x;
    }

    /** The full height of the default display in pixels, system bars included. */
    public static int getScreenHeight(Context context) {
        return realSize(context).y;
    }

    private static Point realSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(size);
            } else {
                display.getSize(size);
            }
        }
        if (size.x == 0 || size.y == 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            size.set(metrics.widthPixels, metrics.heightPixels);
        }
        return size;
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
