/*
 * Rounds up to a power of two, so 10 gives 16, 16 stays 16 and 1 stays 1.
 */
package app.rx.internal;

public abstract class Pow2 {
    public static int roundToPowerOfTwo(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
