/*
 * Shared mutable counter and limit that start at 0 and 5.
 */
package notification;

public abstract class ThrottleState {
    public static int count = 0;
    public static int limit = 5;
}
