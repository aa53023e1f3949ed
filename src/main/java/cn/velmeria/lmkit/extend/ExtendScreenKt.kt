/*
 * Screen width and height properties for Context, View and both Fragment classes, each one asking
 * ScreenHelper again on every read. It also converts a Rect's top-left corner, or a two-element
 * location array, to a PointF.
 */
@file:JvmName("ExtendScreenKt")

package cn.velmeria.lmkit.extend

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import cn.velmeria.lmkit.device.ScreenHelper

/**
 * 屏幕尺寸获取
 *
 */

/**屏幕宽度。每次都重新获取*/
inline val Context.screenWidth: Int
    get() = ScreenHelper.getWidth(this)

/**屏幕宽度。每次都重新获取*/
inline val View.screenWidth: Int
    get() = context.screenWidth

/**
 * Throws IllegalStateException through requireContext when the fragment is detached.
 */
inline val Fragment.screenWidth: Int
    get() = ScreenHelper.getWidth(requireContext())

/**
 * The platform Fragment passes its activity, which is null while the fragment is detached.
 */
inline val android.app.Fragment.screenWidth: Int
    get() = ScreenHelper.getWidth(activity)

/**
 * Read again on every access, like the width properties.
 */
inline val Context.screenHeight: Int
    get() = ScreenHelper.getHeight(this)

/**屏幕高度*/
inline val View.screenHeight: Int
    get() = context.screenHeight

/**
 * Throws IllegalStateException through requireContext when the fragment is detached.
 */
inline val Fragment.screenHeight: Int
    get() = ScreenHelper.getHeight(requireContext())

/**
 * The activity passed here is null while the platform fragment is detached.
 */
inline val android.app.Fragment.screenHeight: Int
    get() = ScreenHelper.getHeight(activity)

/**
 * Keeps only the top-left corner; the Rect's size is dropped.
 */
inline fun Rect.toPointF() = PointF(left.toFloat(), top.toFloat())

/**
 * Reads indices 0 and 1, the layout that getLocationOnScreen fills; a shorter array throws.
 */
inline fun IntArray.toPointF(): PointF = PointF(this[0].toFloat(), this[1].toFloat())
