/*
 * Three-by-three layout: indexes 0 to 8 fill the rows left to right and top to bottom in a square
 * (aspect ratio 1), and any other index returns null.
 */
package tiles;

public class NineGridLayout implements TileLayout {
    @Override
    public ImageCellBounds getCellRect(int imageIndex) {
        // Values follow left, top, right, bottom. Edges use 0.33 and 0.66 as thirds and are shared
        // by neighbours, so cells meet without gaps. For example, index 4 is the centre cell, from
        // 0.33 to 0.66 on both axes.
        switch (imageIndex) {
            case 0:
                return new ImageCellBounds(0.0f, 0.0f, 0.33f, 0.33f);
            case 1:
                return new ImageCellBounds(0.33f, 0.0f, 0.66f, 0.33f);
            case 2:
                return new ImageCellBounds(0.66f, 0.0f, 1.0f, 0.33f);
            case 3:
                return new ImageCellBounds(0.0f, 0.33f, 0.33f, 0.66f);
            case 4:
                return new ImageCellBounds(0.33f, 0.33f, 0.66f, 0.66f);
            case 5:
                return new ImageCellBounds(0.66f, 0.33f, 1.0f, 0.66f);
            case 6:
                return new ImageCellBounds(0.0f, 0.66f, 0.33f, 1.0f);
            case 7:
                return new ImageCellBounds(0.33f, 0.66f, 0.66f, 1.0f);
            case 8:
                return new ImageCellBounds(0.66f, 0.66f, 1.0f, 1.0f);
            default:
                return null;
        }
    }

    @Override
    public float getAspectRatio() {
        return 1.0f;
    }
       private NineGridLayout(){

       }

    /**
     * The holder creates the only instance on the first getInstance call.
     */
    private abstract static class InstanceHolder{
        private static final NineGridLayout INSTANCE = new NineGridLayout();

        static NineGridLayout getInstance(){
            return INSTANCE;
        }
    }

    public static NineGridLayout getInstance(){
        return InstanceHolder.getInstance();
    }
}
