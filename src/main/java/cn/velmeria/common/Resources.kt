/*
 * Resource lookups for colours, dimensions, drawables and strings, as extensions on Context,
 * Fragment, View and Dialog. Dimension and string versions delegate to the Context ones, while the
 * colour and drawable versions call the receiver's `Resources` directly. Every `getColor` and
 * `getDrawable` call here passes no theme, so themed attributes in those resources are not
 * resolved against any theme.
 */
package cn.velmeria.common

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

@ColorInt
fun Context.colorX(@ColorRes resId: Int): Int = resources.getColor(resId)
/**
 * `dimensF` keeps the scaled float. `dimensPo` truncates it. `dimensPs` rounds and keeps any
 * non-zero size at least 1 px. For example, 1.6 px gives 1 from `dimensPo` and 2 from `dimensPs`,
 * and 0.3 px gives 0 and 1.
 */
fun Context.dimensF(@DimenRes resId: Int): Float = resources.getDimension(resId)
fun Context.dimensPo(@DimenRes resId: Int): Int = resources.getDimensionPixelOffset(resId)
fun Context.dimensPs(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

@SuppressLint("UseCompatLoadingForDrawables")
fun Context.drawableX(@DrawableRes resId: Int): Drawable = resources.getDrawable(resId)
fun Context.string(@StringRes resId: Int): String = getString(resId)
/**
 * The spread operator passes each argument separately rather than as one array argument.
 */
fun Context.string(@StringRes resId: Int, vararg formatArgs: Any): String = resources.getString(resId, *formatArgs)

@ColorInt
fun Fragment.colorX(@ColorRes resId: Int): Int = resources.getColor(resId)
fun Fragment.dimensF(@DimenRes resId: Int): Float = requireContext().dimensF(resId)
fun Fragment.dimensPo(@DimenRes resId: Int): Int = requireContext().dimensPo(resId)
fun Fragment.dimensPs(@DimenRes resId: Int): Int = requireContext().dimensPs(resId)

@SuppressLint("UseCompatLoadingForDrawables")
fun Fragment.drawableX(@DrawableRes resId: Int): Drawable = resources.getDrawable(resId)
fun Fragment.string(@StringRes resId: Int): String = requireContext().string(resId)
fun Fragment.string(@StringRes resId: Int, vararg formatArgs: Any): String = requireContext().string(resId, *formatArgs)

@ColorInt
fun View.colorX(@ColorRes resId: Int): Int = resources.getColor(resId)
fun View.dimensF(@DimenRes resId: Int): Float = context.dimensF(resId)
fun View.dimensPo(@DimenRes resId: Int): Int = context.dimensPo(resId)
fun View.dimensPs(@DimenRes resId: Int): Int = context.dimensPs(resId)

@SuppressLint("UseCompatLoadingForDrawables")
fun View.drawableX(@DrawableRes resId: Int): Drawable = resources.getDrawable(resId)
fun View.string(@StringRes resId: Int): String = context.string(resId)
fun View.string(@StringRes resId: Int, vararg formatArgs: Any): String = context.string(resId, *formatArgs)

@ColorInt
fun Dialog.colorX(@ColorRes resId: Int): Int = context.resources.getColor(resId)
fun Dialog.dimensF(@DimenRes resId: Int): Float = context.dimensF(resId)
fun Dialog.dimensPo(@DimenRes resId: Int): Int = context.dimensPo(resId)
fun Dialog.dimensPs(@DimenRes resId: Int): Int = context.dimensPs(resId)

@SuppressLint("UseCompatLoadingForDrawables")
fun Dialog.drawableX(@DrawableRes resId: Int): Drawable = context.resources.getDrawable(resId)
fun Dialog.string(@StringRes resId: Int): String = context.string(resId)
fun Dialog.string(@StringRes resId: Int, vararg formatArgs: Any): String = context.string(resId, *formatArgs)
