/*
 * Wraps a plain click listener so clicks pass through only when more than `interval` milliseconds
 * have passed since the last one it accepted. The JVM name exposes this to Java callers as
 * `OnSingleClickListenerKt`.
 */
@file:JvmName("OnSingleClickListenerKt")

package cn.velmeria.common

import android.view.View

fun makeSingleClickListener(listener: View.OnClickListener, interval: Int = 1500): View.OnClickListener {
    return object : OnSingleClickListener(interval) {
        override fun onSingleClick(v: View) {
            listener.onClick(v)
        }
    }
}
