/*
 * Eleven integer identifiers in public non-final static fields, shared and writable across the
 * program.
 */
package torvedor.base;

/** @noinspection unused*/
public final class R$string {
    public static int stringFirst = 2131886715;
    public static int stringSecond = 2131887723;
    public static int stringThird = 2131887726;
    /**
     * stringFourth through stringNinth hold consecutive values, each exactly one greater than the
     * one before.
     */
    public static int stringFourth = 2131888151;
    public static int stringFifth = 2131888152;
    public static int stringSixth = 2131888153;
    public static int stringSeventh = 2131888154;
    public static int stringEighth = 2131888155;
    public static int stringNinth = 2131888156;
    public static int stringTenth = 2131888159;
    public static int stringEleventh = 2131892442;
}
