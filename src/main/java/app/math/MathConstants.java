package app.math;

/**
 * Commonly used mathematical constants.
 */
final class MathConstants {
    /** The natural logarithm of 2. */
    public static final double LN_2 = Math.log(2);
    /** The distance between 1.0 and the next larger double value. */
    public static final double EPSILON = Math.ulp(1.0);
    /** The square root of {@link #EPSILON}. */
    public static final double SQRT_EPSILON = Math.sqrt(EPSILON);
    /** The square root of {@link #SQRT_EPSILON}. */
    public static final double SQRT_SQRT_EPSILON = Math.sqrt(SQRT_EPSILON);
    /** The inverse of {@link #SQRT_EPSILON}, 1/sqrt(eps). */
    public static final double INV_SQRT_EPSILON = 1 / SQRT_EPSILON;
    /** The inverse of {@link #SQRT_SQRT_EPSILON}, 1/sqrt(sqrt(eps)). */
    public static final double INV_SQRT_SQRT_EPSILON = 1 / SQRT_SQRT_EPSILON;

    /**
     * Private, so no instance can be created outside this class.
     */
    private MathConstants() {
    }

    /**
     * The single instance; every constant is static, so it holds no state of its own.
     */
    public static final MathConstants INSTANCE = new MathConstants();
}
