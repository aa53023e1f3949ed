/*
 * Three-cell layout, taller than wide: index 0 spans the full width down to 0.66, indexes 1 and 2
 * split the row below it in half, and other indexes return null.
 */
package tiles;

public class ThreeCellLayout implements TileLayout {

  @Override
  public ImageCellBounds getCellRect(int imageIndex) {
    // The lower row runs 0.66 to 1.16, so each half-width cell is 0.5 tall, and its bottom matches
    // getAspectRatio.
    switch (imageIndex) {
      case 0:
        return new ImageCellBounds(0.0f, 0.0f, 1.0f, 0.66f);
      case 1:
        return new ImageCellBounds(0.0f, 0.66f, 0.5f, 1.16f);
      case 2:
        return new ImageCellBounds(0.5f, 0.66f, 1.0f, 1.16f);
      default:
        return null;
    }
  }

  @Override
  public float getAspectRatio() {
    return 1.16f;
  }

  private ThreeCellLayout(){

  }

  private abstract static class InstanceHolder{
    private static final ThreeCellLayout INSTANCE = new ThreeCellLayout();

    static ThreeCellLayout getInstance(){
      return INSTANCE;
    }
  }

  public static ThreeCellLayout getInstance(){
    return InstanceHolder.getInstance();
  }
}
