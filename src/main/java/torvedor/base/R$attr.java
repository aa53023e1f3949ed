/*
 * Holds one integer identifier in a public, non-final static field.
 */
package torvedor.base;

/** @noinspection unused*/
public final class R$attr {
    public static int themeAttrId = 2130970676;
}
