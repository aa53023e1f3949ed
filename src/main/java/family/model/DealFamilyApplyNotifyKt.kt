/*
 * Exposes to Java whether a DealFamilyApplyNotify's opType equals 1; every other value reads
 * false.
 */
@file:JvmName("DealFamilyApplyNotifyKt")

package family.model

val DealFamilyApplyNotify.isApplyed get() = opType == 1
