/*
 * Lists four limit-function cases and exposes them as a Kotlin EnumEntries list built once from
 * values() at class load.
 */
package wallet.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LimitFunction {
    CreateRoom,
    CurrencyInfo,
    CurrencyInfoNotJump,
    Other,
    ;

    private static final EnumEntries<LimitFunction> entries = EnumEntriesKt.enumEntries(LimitFunction.values());

    public static EnumEntries<LimitFunction> getEntries() {
        return entries;
    }
}
