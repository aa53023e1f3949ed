/*
 * Swaps in a fresh DefaultItemAnimator on a RecyclerView, zeroing its timings when animations are
 * turned off.
 */
@file:JvmName("RecyclerAnimations")

package app.ornament.ui

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * 为 RecyclerView 设置新的 DefaultItemAnimator：
 * - enabled=false：add/remove/move/change 时长置为 0，并关闭 change 动画
 * - enabled=true：使用默认 DefaultItemAnimator
 */
fun RecyclerView.setAnimationsEnabled(enabled: Boolean) {
    // A new animator is built on every call, so enabling again restores the stock timings rather
    // than keeping the zeroed ones.
    val animator = DefaultItemAnimator().apply {
        if (!enabled) {
            addDuration = 0
            removeDuration = 0
            moveDuration = 0
            changeDuration = 0
            supportsChangeAnimations = false
        }
    }
    itemAnimator = animator
}
