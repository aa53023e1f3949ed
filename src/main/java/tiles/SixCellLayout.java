/*
 * Six-cell square layout: index 0 is a large cell covering two thirds on both axes, 1 and 2 stack
 * to its right, and 3 to 5 form the bottom row; other indexes return null.
 */
package tiles;

public class SixCellLayout implements TileLayout {
  @Override
  public ImageCellBounds getCellRect(int imageIndex) {
    // For example, index 2 sits at 0.66 to 1.0 across and 0.33 to 0.66 down, beside the lower half
    // of cell 0.
    switch (imageIndex) {
      case 0:
        return new ImageCellBounds(0.0f, 0.0f, 0.66f, 0.66f);
      case 1:
        return new ImageCellBounds(0.66f, 0.0f, 1.0f, 0.33f);
      case 2:
        return new ImageCellBounds(0.66f, 0.33f, 1.0f, 0.66f);
      case 3:
        return new ImageCellBounds(0.0f, 0.66f, 0.33f, 1.0f);
      case 4:
        return new ImageCellBounds(0.33f, 0.66f, 0.66f, 1.0f);
      case 5:
        return new ImageCellBounds(0.66f, 0.66f, 1.0f, 1.0f);
      default:
        return null;
    }
  }

  @Override
  public float getAspectRatio() {
    return 1.0f;
  }

  private SixCellLayout(){

  }

  private abstract static class InstanceHolder{
    private static final SixCellLayout INSTANCE = new SixCellLayout();

    static SixCellLayout getInstance(){
      return INSTANCE;
    }
  }

  public static SixCellLayout getInstance(){
    return InstanceHolder.getInstance();
  }
}
