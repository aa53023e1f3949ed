package cn.velmeria.common

/** The number, or 0 when it is negative. */
fun Int.getMinZero(): Int = if (this < 0) 0 else this

fun Long.getMinZero(): Long = if (this < 0L) 0L else this

fun Float.getMinZero(): Float = if (this < 0f) 0f else this

fun Double.getMinZero(): Double = if (this < 0.0) 0.0 else this
