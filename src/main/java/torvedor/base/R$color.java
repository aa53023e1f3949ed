/*
 * Two integer identifiers in public static fields that are not final.
 */
package torvedor.base;

/** @noinspection unused*/
public final class R$color {
    public static int colorPrimaryId = 2131101005;
    public static int colorSecondaryId = 2131101251;
}
