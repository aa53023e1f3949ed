/*
 * Two cells side by side, each half the width, in a layout half as tall as it is wide.
 */
package tiles;

public class TwoCellLayout implements TileLayout {

  @Override
  public ImageCellBounds getCellRect(int imageIndex) {
    // Only index 1 gets the right cell; every other index, including invalid ones, gets the left
    // cell instead of null.
    if (imageIndex == 1) {
      return new ImageCellBounds(0.5f, 0.0f, 1.0f, 0.5f);
    }
    return new ImageCellBounds(0.0f, 0.0f, 0.5f, 0.5f);
  }

  @Override
  public float getAspectRatio() {
    return 0.5f;
  }

  private TwoCellLayout(){

  }

  private abstract static class InstanceHolder{
    private static final TwoCellLayout INSTANCE = new TwoCellLayout();

    static TwoCellLayout getInstance(){
      return INSTANCE;
    }
  }

  public static TwoCellLayout getInstance(){
    return InstanceHolder.getInstance();
  }
}
