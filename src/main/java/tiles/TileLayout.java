/*
 * Contract for tile layouts: bounds for each cell index and one aspect ratio.
 */
package tiles;

public interface TileLayout {
    ImageCellBounds getCellRect(int i);

    float getAspectRatio();
}
