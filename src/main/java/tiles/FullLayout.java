/*
 * Single-cell layout: every image index, valid or not, maps to the whole unit square with aspect
 * ratio 1, and all callers share one lazily created instance.
 */
package tiles;

public class FullLayout implements TileLayout {

    private FullLayout(){

    }

    private abstract static class InstanceHolder{
        private final static FullLayout INSTANCE = new FullLayout();

        static FullLayout getInstance(){
            return INSTANCE;
        }
    }
    @Override
    public ImageCellBounds getCellRect(int imageIndex) {
        return new ImageCellBounds(0.0f, 0.0f, 1.0f, 1.0f);
    }

    @Override
    public float getAspectRatio() {
        return 1.0f;
    }


    public static FullLayout getInstance(){
        return InstanceHolder.getInstance();
    }

}
