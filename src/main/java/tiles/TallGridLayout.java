/*
 * Eight-cell layout, taller than wide: two half-width cells on top (0 and 1), then two rows of
 * three third-width cells (2 to 4 and 5 to 7); other indexes return null.
 */
package tiles;

public class TallGridLayout implements TileLayout {
    @Override
    public ImageCellBounds getCellRect(int imageIndex) {
        // Indexes 0 to 4 match ShortGridLayout. The extra row runs 0.83 to 1.16, and its bottom
        // equals getAspectRatio, so the eight cells fill the full height.
        switch (imageIndex) {
            case 0:
                return new ImageCellBounds(0.0f, 0.0f, 0.5f, 0.5f);
            case 1:
                return new ImageCellBounds(0.5f, 0.0f, 1.0f, 0.5f);
            case 2:
                return new ImageCellBounds(0.0f, 0.5f, 0.33f, 0.83f);
            case 3:
                return new ImageCellBounds(0.33f, 0.5f, 0.66f, 0.83f);
            case 4:
                return new ImageCellBounds(0.66f, 0.5f, 1.0f, 0.83f);
            case 5:
                return new ImageCellBounds(0.0f, 0.83f, 0.33f, 1.16f);
            case 6:
                return new ImageCellBounds(0.33f, 0.83f, 0.66f, 1.16f);
            case 7:
                return new ImageCellBounds(0.66f, 0.83f, 1.0f, 1.16f);
            default:
                return null;
        }
    }

    @Override
    public float getAspectRatio() {
        return 1.16f;
    }

    private TallGridLayout(){

    }

    private abstract static class InstanceHolder{
        private static final TallGridLayout INSTANCE = new TallGridLayout();

        static TallGridLayout getInstance(){
            return INSTANCE;
        }
    }

    public static TallGridLayout getInstance(){
        return InstanceHolder.getInstance();
    }
}
