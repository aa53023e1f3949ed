/*
 * Linear interpolation between two packed ARGB colors.
 */
package app.ui.util2;

public abstract class ColorUtils {

    /**
     * Per channel: f 0 gives colorA, 1 gives colorB; red 100 to 200 at 0.5 gives 150, fractions
     * truncating toward zero.
     */
    public static int interpolateColor(float f, int colorA, int colorB) {
        int bAlpha = (colorA >> 24) & 0xFF;
        int bRed = (colorA >> 16) & 0xFF;
        int bGreen = (colorA >> 8) & 0xFF;
        int bBlue = colorA & 0xFF;
        return (bAlpha + ((int) (f * ((colorB >> 24 & 0xFF) - bAlpha)))) << 24 | (bRed + ((int) (f * ((colorB >> 16 & 0xFF) - bRed)))) << 16 | (bGreen + ((int) (f * ((colorB >> 8 & 0xFF) - bGreen)))) << 8 | (bBlue + ((int) (f * ((colorB & 0xFF) - bBlue))));
    }
}
