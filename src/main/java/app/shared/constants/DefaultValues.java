/*
 * Declares an abstract holder class with one public integer constant, ZERO, equal to 0.
 */
package app.shared.constants;

public abstract class DefaultValues {

    public static final int ZERO = 0;
}
