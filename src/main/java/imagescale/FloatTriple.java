/*
 * Immutable group of three floats fixed at construction; x and y have getters.
 */
package imagescale;

public final class FloatTriple {
    private final float x;
    private final float y;
    private final float z;

    public FloatTriple(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }
}
