/*
 * Enum of ornament kinds, each carrying an int code; SUIT is 2000. The entries field is built once
 * from values() as a Kotlin EnumEntries list and returned by getEntries.
 */
package couple.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * CpOrnamentType
 */
public enum CpOrnamentType {

    @SuppressWarnings("unused") SUIT(2000),
    ;

    private static final EnumEntries<CpOrnamentType> entries = EnumEntriesKt.enumEntries(CpOrnamentType.values());

    private final int value;


    CpOrnamentType(int value) {
        this.value = value;
    }


    @SuppressWarnings("unused")
    public static EnumEntries<CpOrnamentType> getEntries() {
        return entries;
    }


    public final int getValue() {
        return value;
    }

}
