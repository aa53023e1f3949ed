/*
 * Five integer identifiers in public static fields; being non-final, any code can reassign them at
 * runtime.
 */
package torvedor.base;

/** @noinspection unused*/
public final class R$drawable {
    public static int drawableFirstId = 2131235700;
    public static int drawableSecondId = 2131235719;
    public static int drawableThirdId = 2131236668;
    public static int drawableFourthId = 2131236669;
    public static int drawableFifthId = 2131236676;
}
