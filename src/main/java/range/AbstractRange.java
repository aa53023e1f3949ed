/*
 * Static helpers with no shared state, each returning the bound the value crosses and otherwise
 * the value itself; the two range forms check their bounds before comparing the value.
 */
package range;

/**
 * Clamping of a value to a bound or a closed range, for numbers of one primitive type.
 */
public abstract class AbstractRange {

    public static float coerceAtLeast(float value, float minimum) {
        return value < minimum ? minimum : value;
    }

    public static int coerceAtMost(int value, int maximum) {
        return value > maximum ? maximum : value;
    }

    public static float coerceAtMost(float value, float maximum) {
        return value > maximum ? maximum : value;
    }

    public static float coerceIn(float value, float minimum, float maximum) {
        // A minimum above the maximum throws; equal bounds are allowed, so coerceIn(7, 3, 3)
        // returns 3.
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
        }
        // In float form a NaN value fails both comparisons and comes back unchanged.
        if (value < minimum) {
            return minimum;
        }
        return value > maximum ? maximum : value;
    }

    public static long coerceIn(long value, long minimum, long maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
        }
        if (value < minimum) {
            return minimum;
        }
        return value > maximum ? maximum : value;
    }
}
