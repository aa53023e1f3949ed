package cn.velmeria.lmkit.utils

/**
 * Two values carried together, e.g. a transaction's result.
 */
data class Combo2<T1, T2>(val v1: T1, val v2: T2)

/**
 * Three values carried together.
 */
data class Combo3<T1, T2, T3>(val v1: T1, val v2: T2, val v3: T3)

/**
 * Four values carried together.
 */
data class Combo4<T1, T2, T3, T4>(val v1: T1, val v2: T2, val v3: T3, val v4: T4)
