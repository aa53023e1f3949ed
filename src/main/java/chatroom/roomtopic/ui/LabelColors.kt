/*
 * Builds the rounded, bottom-left-to-top-right linear gradient backgrounds used for room topic
 * labels. Colors come from a comma-separated string, and each entry that fails to parse becomes
 * blue. createLabelBackground either uses the string's colors or, when the string is empty, falls
 * back to theme colors chosen by label type. createGradient is the plain builder that takes a
 * ready color array.
 */
package chatroom.roomtopic.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.context.AppContext
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R

/**
 * 聊天室话题标签颜色工具类：解析、拼接颜色字符串并生成 BL_TR 方向的渐变背景。
 */
object LabelColors {

    // 解析逗号分隔的颜色字符串，无法解析的颜色使用蓝色
    @JvmStatic
    fun parseColors(colorString: String): IntArray {
        // Entries are not trimmed, so a space next to a comma becomes part of the color text. For
        // example, "#FF0000,#00FF00" gives two colors, while "#FF0000,bad" gives red followed by
        // Color.BLUE.
        return colorString.split(",").map {
            parseColorOrDefault(it)
        }.toIntArray()
    }

    @JvmStatic
    fun joinColors(vararg colors: String): String {
        // Puts a comma only between entries, so joinColors("#A", "#B") gives "#A,#B", one argument
        // gives no comma, and no arguments give an empty string.
        return buildString {
            colors.forEachIndexed { index, c ->
                append(c)
                if (index != colors.lastIndex) append(",")
            }
        }
    }

    /**
     * 根据标签类型和可选颜色字符串生成背景。
     * - 提供颜色字符串时使用解析出的颜色，仅一个颜色时首尾相同
     * - 未提供颜色时：类型为 1 的标签使用官方三段渐变，其他类型使用默认双段颜色
     */
    @JvmStatic
    fun createLabelBackground(
        labelType: Int,
        colorString: String,
        radius: Float
    ): GradientDrawable {
        val drawable = GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.BL_TR
            // 矩形，通过 cornerRadius 控制圆角效果
            shape = GradientDrawable.RECTANGLE
            // The radius argument goes through ViewHelper.dp2px before it is used as the corner
            // radius, so callers pass dp values such as 15f.
            cornerRadius = ViewHelper.dp2px(radius).toFloat()
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }

        if (colorString.isNotEmpty()) {
            val colors = parseColors(colorString)
            when {
                // A single parsed color is repeated so the gradient has two identical stops and
                // draws as a flat fill.
                colors.size == 1 -> drawable.colors = intArrayOf(colors.first(), colors.first())
                else -> {
                    drawable.colors = colors
                }
            }
        } else {
            // Type 1 gets three official theme stops (start, center, end), and every other type
            // gets the default label color twice.
            if (labelType == 1) {
                drawable.colors = intArrayOf(
                    AppContext.getColorOfTop(R.color.room_official_bg_start_color),
                    AppContext.getColorOfTop(R.color.room_official_bg_center_color),
                    AppContext.getColorOfTop(R.color.room_official_bg_end_color)
                )
            } else {
                drawable.colors = intArrayOf(
                    AppContext.getColorOfTop(R.color.room_label_default_bg_color),
                    AppContext.getColorOfTop(R.color.room_label_default_bg_color)
                )
            }
        }
        return drawable
    }

    @JvmStatic
    fun createGradientFromString(colorString: String, radius: Float): GradientDrawable {
        // Unlike createLabelBackground, a string with one entry is not repeated, so the drawable
        // gets a one-element color array.
        val colors = parseColors(colorString)
        return createGradient(colors, radius)
    }

    @JvmStatic
    fun createGradient(intArray: IntArray, radius: Float): GradientDrawable {
        val drawable = GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.BL_TR
            shape = GradientDrawable.RECTANGLE
            cornerRadius = ViewHelper.dp2px(radius).toFloat()
            gradientType = GradientDrawable.LINEAR_GRADIENT
            // The caller's array is handed straight to the drawable and is not copied here.
            colors = intArray
        }
        return drawable
    }

    private fun parseColorOrDefault(colorString: String, defaultColor: Int = Color.BLUE): Int {
        // Any exception from Color.parseColor is caught and its stack trace printed, so one bad
        // entry never fails the whole parse and is replaced by defaultColor.
        return try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            e.printStackTrace()
            defaultColor
        }
    }
}
