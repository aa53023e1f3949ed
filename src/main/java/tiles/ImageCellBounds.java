package tiles;

/**
 * The cell of one image in a TileLayout, as fractions of the layout width (left, top, right,
 * bottom).
 */
public class ImageCellBounds {
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    public ImageCellBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
