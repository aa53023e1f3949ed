package app.threadlocal

/**
 * Converts a [Long] number of nanoseconds to a [Duration].
 */
private inline fun encodeNanosTagged(nanos: Long): Long = Duration2.fromRawValue(nanos shl 1)

/**
 * Converts an [Int] number of [unit] to a [Duration].
 */
fun intToDuration(value: Int, unit: DurationUnit): Long =
    if (unit <= DurationUnit.SECONDS) encodeNanosTagged(
        DurationUnitConversions.convertUnitsFast(
            value.toLong(),
            unit,
            DurationUnit.NANOSECONDS
        )
    )
    else longToDuration(value.toLong(), unit)

/**
 * Converts an [Long] number of [unit] to a [Duration].
 */
fun longToDuration(value: Long, unit: DurationUnit): Long {
    // Largest magnitude in unit whose nanosecond form stays within the bound; TimeUnit truncates,
    // so for SECONDS this is 4611686018.
    val valueNs = DurationUnitConversions.convertUnitsFast(
        4611686018426999999L,
        DurationUnit.NANOSECONDS,
        unit
    )
    // Inside the bound the value is kept in nanoseconds with lowest bit 0. Outside it, precision
    // drops to milliseconds, clamped, with lowest bit 1.
    return if (value in -valueNs..valueNs) encodeNanosTagged(DurationUnitConversions.convertUnitsFast(value, unit, DurationUnit.NANOSECONDS))
    else encodeMillisTagged(
        DurationUnitConversions.convertUnits(
            value,
            unit,
            DurationUnit.MILLISECONDS
        ).coerceIn(-4611686018427387903L, 4611686018427387903L)
    )
}

/**
 * Converts a [Long] number of milliseconds to a [Duration].
 */
private inline fun encodeMillisTagged(millis: Long): Long = encodeTagged(millis, 1)

/**
 * Packs [value] with the given [tag] in the lowest bit.
 */
private inline fun encodeTagged(value: Long, tag: Int): Long =
    Duration2.fromRawValue((value shl 1) + tag)

/**
 * Plain multiplication, e.g. 1_500 ms gives 1_500_000_000 ns.
 */
private fun millisToNanosRaw(millis: Long): Long = millis * 1_000_000
/**
 * JvmName fixes the JVM method names that Java callers see.
 */
@JvmName("millisToNanos")
internal inline fun millisToNanos(value: Long): Long = millisToNanosRaw(value)
@JvmName("packMillisTagged")
internal inline fun packMillisTagged(value: Long) = encodeMillisTagged(value)

@JvmName("packRawTagged")
internal inline fun packRawTagged(value: Long, tag: Int) = encodeTagged(value, tag)
