/*
 * Six integer identifiers as public non-final statics; reads see whatever value was last assigned.
 */
package torvedor.base;

/** @noinspection unused*/
public final class R$id {
    public static int idFirst = 2131296532;
    public static int idSecond = 2131300247;
    public static int idThird = 2131300916;
    public static int idFourth = 2131302503;
    public static int idFifth = 2131302524;
    public static int idSixth = 2131302577;
}
