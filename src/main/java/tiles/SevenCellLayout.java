/*
 * Seven-cell layout, taller than wide: index 0 spans the full width over the top half, indexes 1
 * to 6 fill two rows of three below it, and other indexes return null.
 */
package tiles;

public class SevenCellLayout implements TileLayout {

    @Override
    public ImageCellBounds getCellRect(int imageIndex) {
        // Vertical values run past 1.0 to 1.16, the same number getAspectRatio returns, so the
        // bottom row ends at the layout's full height. Each lower row is 0.33 tall: 0.5 to 0.83,
        // then 0.83 to 1.16.
        switch (imageIndex) {
            case 0:
                return new ImageCellBounds(0.0f, 0.0f, 1.0f, 0.5f);
            case 1:
                return new ImageCellBounds(0.0f, 0.5f, 0.33f, 0.83f);
            case 2:
                return new ImageCellBounds(0.33f, 0.5f, 0.66f, 0.83f);
            case 3:
                return new ImageCellBounds(0.66f, 0.5f, 1.0f, 0.83f);
            case 4:
                return new ImageCellBounds(0.0f, 0.83f, 0.33f, 1.16f);
            case 5:
                return new ImageCellBounds(0.33f, 0.83f, 0.66f, 1.16f);
            case 6:
                return new ImageCellBounds(0.66f, 0.83f, 1.0f, 1.16f);
            default:
                return null;
        }

    }
    @Override
    public float getAspectRatio() {
        return 1.16f;
    }

    private SevenCellLayout(){

    }

    private abstract static class InstanceHolder{
        private final static SevenCellLayout INSTANCE = new SevenCellLayout();

        static SevenCellLayout getInstance(){
            return INSTANCE;
        }
    }
    public static SevenCellLayout getInstance(){
        return InstanceHolder.getInstance();
    }

}
