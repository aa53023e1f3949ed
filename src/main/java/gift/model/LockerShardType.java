/*
 * Two constants, each tagged with a negative long value, with their Kotlin EnumEntries list
 * exposed for iteration.
 */
package gift.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LockerShardType {
    SHARD_GIFT(-1),
    SHARD_PET(-2);

    /**
     * Built once at class load from values(), so getEntries returns the same list every call.
     */
    private static final EnumEntries<LockerShardType> entries = EnumEntriesKt.enumEntries(values());
    private final long value;

    private LockerShardType(long value) {
        this.value = value;
    }

    public static EnumEntries<LockerShardType> getEntries() {
        return entries;
    }

    public final long getValue() {
        return this.value;
    }
}
