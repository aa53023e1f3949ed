/*
 * Computes a display size from an image's width-to-height scale and the screen size, and writes
 * the result into the given Point.
 */
package preview;

import android.graphics.Point;

public abstract class ImageSizeUtil {

    public static void computeSize(float scale, int screenWidth, int screenHeight, Point size) {
        int width;
        int height;
        // Wide image: full width, and a height of width/scale rounded but at least width/3. With
        // width 1080 and scale 4, the 270 is raised to 360.
        if (scale > 1.0f) {
            width = screenWidth;
            height = Math.max(((int) (((float) screenWidth) / 3.0f + 0.5f)), ((int) (((float) screenWidth) / scale + 0.5f)));
        } else if (scale < 1.0f) {
            width = Math.max(((int) (((float) screenHeight) / 3.0f + 0.5f)), ((int) (((float) screenHeight) * scale + 0.5f)));
            height = screenHeight;
        } else if (screenHeight > screenWidth) {
            width = screenWidth;
            height = screenWidth;
        } else if (screenHeight < screenWidth) {
            width = screenHeight;
            height = screenHeight;
        } else {
            width = screenWidth;
            height = screenHeight;
        }
        size.x = width;
        size.y = height;
    }
}
