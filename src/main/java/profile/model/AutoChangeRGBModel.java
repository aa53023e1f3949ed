package profile.model;

import android.content.Context;
import android.graphics.Color;

/**
 * The colours the accompany page's background (AutoChangeColorView) moves between: its gradient
 * goes from the first set to the last set and back.
 */
public final class AutoChangeRGBModel {

    private AutoChangeRGBModel() {
    }

    /** The gradient (top to bottom) the background starts from. */
    public static int[] getDefaultFirstColors(Context context) {
        return new int[]{Color.parseColor("#FF9AB8"), Color.parseColor("#B57CFF")};
    }

    /** The gradient (top to bottom) the background moves to. */
    public static int[] getDefaultLastColors(Context context) {
        return new int[]{Color.parseColor("#8FA8FF"), Color.parseColor("#FF8FCF")};
    }
}
