/*
 * Immutable holder of four double edge coordinates, fixed in the constructor; only right and
 * bottom have getters.
 */
package imagescale;

public final class DoubleRect {
    private final double left;
    private final double top;
    private final double right;
    private final double bottom;

    /**
     * Values are stored as given, with no check that right exceeds left or bottom exceeds top.
     */
    public DoubleRect(final double left, final double top, final double right, final double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final double getBottom() {
        return this.bottom;
    }

    public final double getRight() {
        return this.right;
    }
}
