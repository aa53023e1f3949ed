/*
 * Immutable value holding a view's position and size. Equality and hashing both use all four ints,
 * so equal instances hash alike and can serve as map keys.
 */
package app.view;

public final class ViewLocationParams {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public ViewLocationParams(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewLocationParams)) {
            return false;
        }
        ViewLocationParams viewLocationParams = (ViewLocationParams) other;
        if ((this.x == viewLocationParams.x) && (this.y == viewLocationParams.y) && (this.width == viewLocationParams.width) && (this.height == viewLocationParams.height))
            return true;
        return false;
    }

    /**
     * Folds the fields with multiplier 31 in x, y, width, height order, e.g. (1,2,3,4) gives
     * ((1*31+2)*31+3)*31+4 = 31810; int overflow wraps silently.
     */
    public int hashCode() {
        return (((((this.x * 31) + this.y) * 31) + this.width) * 31) + this.height;
    }

    public String toString() {
        return "ViewLocationParams(x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
