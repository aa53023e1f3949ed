@file:JvmName("ExtendDimensKt")

package cn.velmeria.lmkit.extend

import cn.velmeria.lmkit.ui.ViewHelper

/** The number of dp in pixels, rounded. */
val Number.dp: Int
    get() = ViewHelper.dp2px(this.toFloat())

/** The number of dp in pixels, unrounded. */
val Number.dpf: Float
    get() = ViewHelper.dp2pxf(this.toFloat())
