/*
 * Two-by-two layout in a square: indexes 0 to 3 give the quarter cells row by row, and any other
 * index returns null.
 */
package tiles;

public class QuadLayout implements TileLayout {


    @Override
    public ImageCellBounds getCellRect(int imageIndex) {
        // Index 2 starts the second row, running 0.0 to 0.5 across and 0.5 to 1.0 down.
        switch (imageIndex) {
            case 0:
                return new ImageCellBounds(0.0f, 0.0f, 0.5f, 0.5f);
            case 1:
                return new ImageCellBounds(0.5f, 0.0f, 1.0f, 0.5f);
            case 2:
                return new ImageCellBounds(0.0f, 0.5f, 0.5f, 1.0f);
            case 3:
                return new ImageCellBounds(0.5f, 0.5f, 1.0f, 1.0f);
            default:
                return null;
        }
    }

    @Override
    public float getAspectRatio() {
        return 1.0f;
    }
    private QuadLayout(){

    }

    private abstract static class InstanceHolder{
        private static final QuadLayout INSTANCE = new QuadLayout();

        static QuadLayout getInstance(){
            return INSTANCE;
        }
    }

    public static QuadLayout getInstance(){
        return InstanceHolder.getInstance();
    }
}
