/*
 * Reports left-to-right or right-to-left layout, either from the default Locale or from a given
 * view's resolved layout direction.
 */
package cn.velmeria.common

import android.annotation.SuppressLint
import android.view.View
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import java.util.Locale

object RTL {
    /**
     * Recomputed on every read, so it follows changes to the default Locale.
     */
    @JvmStatic
    val LAYOUT_DIRECTION: Int get() = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())

    @JvmStatic
    val isLTR: Boolean get() = LAYOUT_DIRECTION == ViewCompat.LAYOUT_DIRECTION_LTR

    @JvmStatic
    val isRTL: Boolean get() = LAYOUT_DIRECTION == ViewCompat.LAYOUT_DIRECTION_RTL

    /**
     * Uses the view's resolved direction, which can differ from the locale-based properties when
     * the view or a parent sets its own direction.
     */
    @JvmStatic
    @SuppressLint("ObsoleteSdkInt")
    fun isLTR(view: View) = view.layoutDirection == ViewCompat.LAYOUT_DIRECTION_LTR

    @JvmStatic
    @SuppressLint("ObsoleteSdkInt")
    fun isRTL(view: View) = ViewCompat.LAYOUT_DIRECTION_RTL == view.layoutDirection
}
