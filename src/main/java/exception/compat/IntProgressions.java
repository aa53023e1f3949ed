/*
 * Computes the last value an integer progression reaches, the one aligned with start by step that
 * does not pass end.
 */
package exception.compat;

public abstract class IntProgressions {

    /**
     * Difference of a and b reduced into [0, mod).
     */
    private static final int modDistance(int a, int b, int mod) {
        return floorMod(floorMod(a, mod) - floorMod(b, mod), mod);
    }

    private static final int floorMod(int a, int b) {
        int rem = a % b;
        return rem >= 0 ? rem : rem + b;
    }

    /** Returns the last element reached when stepping from start towards end by step. */
    public static final int progressionLast(int start, int end, int step) {
        if (step > 0) {
            // For start 1, end 10, step 4, the distance is floorMod(2 - 1, 4) = 1, so the result
            // is 9, matching 1, 5, 9.
            return start >= end ? end : end - modDistance(end, start, step);
        } else if (step < 0) {
            return start <= end ? end : end + modDistance(start, end, -step);
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

}
