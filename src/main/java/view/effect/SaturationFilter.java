package view.effect;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Singleton holding one Paint and one ColorMatrix that every applySaturation call reuses and
 * overwrites.
 */
public class SaturationFilter {

    private static SaturationFilter instance = null;

    public static SaturationFilter getInstance() {
        synchronized (SaturationFilter.class) {
            if (instance == null)
                instance = new SaturationFilter();
        }

        return instance;
    }

    private SaturationFilter() {
        // Private constructor
    }

    private final Paint paint = new Paint();
    private final ColorMatrix colorMatrix = new ColorMatrix();

    /**
     * Renders the given view with the given saturation through a hardware layer
     * whose paint carries a saturation color filter.
     */
    public void applySaturation(View view, float saturation) {
        // 0 gives grayscale and 1 leaves colors unchanged; values above 1 boost saturation.
        colorMatrix.setSaturation(saturation);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
