@file:JvmName("ExtendNumberKt")

package cn.velmeria.lmkit.extend

/** The number when it is positive, else 0 (also for null). */
fun Int?.getPositiveNumber(): Int = if (this == null || this < 0) 0 else this

fun Long?.getPositiveNumber(): Long = if (this == null || this < 0L) 0L else this
