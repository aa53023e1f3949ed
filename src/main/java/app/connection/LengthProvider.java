/*
 * Supplies a single int value through length().
 */
package app.connection;

public interface LengthProvider {
    int length();
}
