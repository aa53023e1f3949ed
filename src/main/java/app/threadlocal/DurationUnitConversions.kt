/*
 * Converts a Long between two DurationUnit values by calling the target unit's timeUnit.convert
 * with the source unit's timeUnit; both methods make this same call.
 */
package app.threadlocal

internal object DurationUnitConversions {
    fun convertUnits(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
        targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)

    fun convertUnitsFast(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
        targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}
