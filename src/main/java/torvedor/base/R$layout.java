/*
 * Six integer identifiers in public static fields, non-final, so they are shared and writable by
 * any code.
 */
package torvedor.base;

/** @noinspection unused*/
public final class R$layout {
    public static int layoutFirst = 2131494480;
    public static int layoutSecond = 2131494932;
    public static int layoutThird = 2131494933;
    public static int layoutFourth = 2131494934;
    public static int layoutFifth = 2131494935;
    public static int layoutSixth = 2131494996;
}
