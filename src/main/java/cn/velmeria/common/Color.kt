/*
 * Colour helpers on packed ARGB ints and on float opacity values.
 */
package cn.velmeria.common

import android.graphics.Color
import androidx.annotation.ColorInt
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

// Alpha channel of an ARGB color.
fun Int.alpha(): Int = this ushr 24

fun Int.alphaPercent() = NumberKt.percentF(alpha(), 255)

@ColorInt
fun Float.blackAlphaColor(): Int {
    // Clamps to 0..1, scales to 0..255 and truncates, padding to two hex digits. For example, 0.5f
    // gives 127, so `#7f000000`, and 0.02f gives 5, so `#05000000`.
    val alpha = Integer.toHexString((min(1f, max(0f, this)) * 255).toInt())
        .lowercase(Locale.getDefault()).let { if (it.length < 2) "0$it" else it }
    return Color.parseColor("#${alpha}000000")
}
