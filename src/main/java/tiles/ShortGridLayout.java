/*
 * Five-cell layout, wider than tall: two half-width cells sit on top (indexes 0 and 1) and three
 * third-width cells below (2 to 4); other indexes return null.
 */
package tiles;

public class ShortGridLayout implements TileLayout {


    @Override
    public ImageCellBounds getCellRect(int imageIndex) {
        // The lower row ends at 0.83, matching getAspectRatio, since 0.5 plus a 0.33-tall row
        // gives 0.83.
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
            default:
                return null;
        }
    }

    @Override
    public float getAspectRatio() {
        return 0.83f;
    }

    private ShortGridLayout(){

    }

    private abstract static class InstanceHolder{
        private static final ShortGridLayout INSTANCE = new ShortGridLayout();

        static ShortGridLayout getInstance(){
            return INSTANCE;
        }
    }

    public static ShortGridLayout getInstance(){
        return InstanceHolder.getInstance();
    }
}
