/*
 * Single-constant enum whose constructor argument is not stored, so RANDOM_TEXT carries only its
 * identity. getEntries returns a Kotlin EnumEntries view built once from values().
 */
package chatroom.core.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ForBiddenData {
    RANDOM_TEXT(0x00000004);

    private final static EnumEntries<ForBiddenData> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ForBiddenData> getEntries() {
        return ENTRIES;
    }

    ForBiddenData(int i) {

    }
}
