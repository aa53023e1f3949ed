/*
 * Resource lookups for colors, dimensions, drawables and strings, each offered on Context,
 * Fragment, View and Dialog so that call sites need not reach Resources themselves. Most Fragment,
 * View and Dialog forms delegate to the Context form, so each kind of lookup behaves the same
 * whatever the receiver. The three dimension helpers differ only in rounding: dimensF keeps the
 * float, dimensPo truncates and dimensPs rounds. The file also converts dp numbers to pixels
 * through ViewHelper and parses color strings with Color.parseColor, which throws
 * IllegalArgumentException on a string it cannot parse.
 */
@file:JvmName("ExtendResourcesKt")

package cn.velmeria.lmkit.extend

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import cn.velmeria.lmkit.ui.ViewHelper

/**
 * 资源获取
 *
 */

@ColorInt
inline fun Context.colorX(@ColorRes resId: Int): Int = resources.getColor(resId)

/**
 * Uses the fragment's resources, which are only available while the fragment is attached to a
 * context.
 */
@ColorInt
inline fun Fragment.colorX(@ColorRes resId: Int) = resources.getColor(resId)

/**
 * Resolves through the view's own resources, with no theme applied.
 */
@ColorInt
inline fun View.colorX(@ColorRes resId: Int) = resources.getColor(resId)

/**
 * A Dialog has no resources property of its own, so this goes through its context.
 */
@ColorInt
inline fun Dialog.colorX(@ColorRes resId: Int) = context.resources.getColor(resId)

/**
 * Returns the raw float after unit scaling, e.g. with density 2.0 a 10.5dp resource gives 21.0.
 */
inline fun Context.dimensF(@DimenRes resId: Int) = resources.getDimension(resId)

/**
 * requireContext throws IllegalStateException if the fragment is not attached, so this must not
 * run before attach or after detach.
 */
inline fun Fragment.dimensF(@DimenRes resId: Int) = requireContext().dimensF(resId)

/**
 * Delegates to the Context form, so its result is the same as the Context form for the view's
 * context.
 */
inline fun View.dimensF(@DimenRes resId: Int) = context.dimensF(resId)

/**
 * Goes through the dialog's context, like the other Dialog helpers.
 */
inline fun Dialog.dimensF(@DimenRes resId: Int) = context.dimensF(resId)

/**获取[resId]资源对应的尺寸的长度，以像素为单位，并向下取整*/
inline fun Context.dimensPo(@DimenRes resId: Int) = resources.getDimensionPixelOffset(resId)

/**获取[resId]资源对应的尺寸的长度，以像素为单位，并向下取整*/
inline fun Fragment.dimensPo(@DimenRes resId: Int) = requireContext().dimensPo(resId)

/**获取[resId]资源对应的尺寸的长度，以像素为单位，并向下取整*/
inline fun View.dimensPo(@DimenRes resId: Int) = context.dimensPo(resId)

/**获取[resId]资源对应的尺寸的长度，以像素为单位，并向下取整*/
inline fun Dialog.dimensPo(@DimenRes resId: Int) = context.dimensPo(resId)

/**获取[resId]资源对应的尺寸的长度，以像素为单位，并四舍五入取整*/
inline fun Context.dimensPs(@DimenRes resId: Int) = resources.getDimensionPixelSize(resId)

/**获取[resId]资源对应的尺寸的长度，以像素为单位，并四舍五入取整*/
inline fun Fragment.dimensPs(@DimenRes resId: Int) = requireContext().dimensPs(resId)

/**获取[resId]资源对应的尺寸的长度，以像素为单位，并四舍五入取整*/
inline fun View.dimensPs(@DimenRes resId: Int) = context.dimensPs(resId)

/**获取[resId]资源对应的尺寸的长度，以像素为单位，并四舍五入取整*/
inline fun Dialog.dimensPs(@DimenRes resId: Int) = context.dimensPs(resId)

/**将Dp转为像素*/
val Number.dip: Int
    get() = ViewHelper.dp2px(this.toFloat())

/**获取drawable资源*/
@SuppressLint("UseCompatLoadingForDrawables")
inline fun Context.drawableX(@DrawableRes resId: Int): Drawable = resources.getDrawable(resId)

/**
 * The one-argument getDrawable loads the drawable without a theme, and the annotation silences the
 * lint warning about not using the compat loader.
 */
@SuppressLint("UseCompatLoadingForDrawables")
inline fun Fragment.drawableX(@DrawableRes resId: Int): Drawable = resources.getDrawable(resId)

/**
 * Same theme-free load as the Context form, through the view's resources.
 */
@SuppressLint("UseCompatLoadingForDrawables")
inline fun View.drawableX(@DrawableRes resId: Int): Drawable = resources.getDrawable(resId)

/**
 * Reaches resources through the dialog's context, as the other Dialog helpers do.
 */
@SuppressLint("UseCompatLoadingForDrawables")
inline fun Dialog.drawableX(@DrawableRes resId: Int): Drawable = context.resources.getDrawable(resId)

/**颜色数组从字符数组转换为整型数据
 * strArray2colorArray*/
fun strArray2colorArray(array: Array<String>): IntArray =
    array.map { Color.parseColor(it) }.toIntArray()

/**获取字符串
 * string*/
inline fun Context.string(@StringRes resId: Int): String = getString(resId)

/**获取字符串
 * string*/
inline fun Fragment.string(@StringRes resId: Int) = requireContext().string(resId)

/**获取字符串
 * string*/
inline fun View.string(@StringRes resId: Int) = context.string(resId)

/**获取字符串
 * string*/
inline fun Dialog.string(@StringRes resId: Int) = context.string(resId)

/**获取字符串
 * string*/
inline fun Context.string(@StringRes resId: Int, vararg formatArgs: Any): String =
    resources.getString(resId, *formatArgs)

/**获取字符串
 * string*/
inline fun Fragment.string(@StringRes resId: Int, vararg formatArgs: Any) =
    requireContext().string(resId, *formatArgs)

/**获取字符串
 * string*/
inline fun View.string(@StringRes resId: Int, vararg formatArgs: Any) =
    context.string(resId, *formatArgs)

/**获取字符串
 * string*/
inline fun Dialog.string(@StringRes resId: Int, vararg formatArgs: Any) =
    context.string(resId, *formatArgs)
