/*
 * Defines the family empty state for StatusView: an icon, sizes and spacing taken from dimension
 * resources, grey hint text, and a white background, or a dark one in dark mode.
 */
package family.widgets

import android.content.Context
import android.graphics.Color
import cn.velmeria.lmkit.extend.dimensF
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import com.torvedor.smallest_width.R.dimen
import theme.ThemeHelper

class FamilyEmptyStatus(ctx: Context) : StatusView.Status() {
    override var drawableResId: Int = R.drawable.ic_family_empty
    override var drawableWidth: Int = ctx.dimensPo(dimen.r)
    override var drawableHeight: Int = ctx.dimensPo(dimen.c)
    override var textMarginTopPx: Int = ctx.dimensPo(dimen.b)
    override var textResId: Int = R.string.vst_string_family_none_tip
    override var textColorInt: Int = Color.parseColor("#CCCCCC")
    /**
     * Evaluated once at construction, so a later theme switch needs a new instance.
     */
    override var backgroundColorInt: Int =
        if (ThemeHelper.checkDarkMode(ctx)) Color.parseColor("#FF222222") else Color.parseColor("#FFFFFFFF")
    override var textSizePx: Float = ctx.dimensF(dimen.p0)
}
