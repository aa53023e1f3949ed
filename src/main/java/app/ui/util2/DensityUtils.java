/*
 * Converts density-independent pixels to physical pixels for the device display.
 */
package app.ui.util2;

import android.content.Context;

public abstract class DensityUtils {

    /**
     * 根据手机的分辨率从 dp(相对于分辨率密度为160的单位) 的单位 转成 为 px
     */
    public static int dpToPx(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values: 10 dp at density 2.75 gives 28.
        return (int) (dpValue * scale + 0.5);
    }
}
