/*
 * Shortcut to MMKV's default store, where AbsMMKV saves its last reported counts.
 */
package cn.velmeria.lmkit.mmkv

import com.tencent.mmkv.MMKV

fun getDefaultMMKV(): MMKV = MMKV.defaultMMKV()
