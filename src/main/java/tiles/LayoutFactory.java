/*
 * Maps a style code to its shared layout instance.
 */
package tiles;

public abstract class LayoutFactory {
    /**
     * Each code from 1 to 9 equals the number of cells its layout defines; for example, code 5
     * gives ShortGridLayout with indexes 0 to 4. Any other code returns null, so callers need to
     * check the result.
     */
    public static TileLayout getLayout(int layoutStyleCode) {
        switch (layoutStyleCode) {
            case 1:
                return FullLayout.getInstance();
            case 2:
                return TwoCellLayout.getInstance();
            case 3:
                return ThreeCellLayout.getInstance();
            case 4:
                return QuadLayout.getInstance();
            case 5:
                return ShortGridLayout.getInstance();
            case 6:
                return SixCellLayout.getInstance();
            case 7:
                return SevenCellLayout.getInstance();
            case 8:
                return TallGridLayout.getInstance();
            case 9:
                return NineGridLayout.getInstance();
            default:
                return null;
        }
    }
}
