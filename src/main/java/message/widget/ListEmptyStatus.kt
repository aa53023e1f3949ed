/*
 * Gives a `StatusView` its empty-list look: the base empty icon and text, sizes from dimension
 * resources, and a dark-gray or white background chosen by dark mode.
 */
package message.widget

import android.content.Context
import android.graphics.Color
import cn.velmeria.common.dimensF
import cn.velmeria.common.dimensPo
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import theme.ThemeHelper
import com.torvedor.smallest_width.R as DimenR
import torvedor.base.R as BaseR

class ListEmptyStatus(ctx: Context): StatusView.Status() {

    override var drawableResId: Int = BaseR.drawable.ic_empty_list
    override var drawableWidth: Int = ctx.dimensPo(DimenR.dimen.empty_icon_width)
    override var drawableHeight: Int = ctx.dimensPo(DimenR.dimen.empty_icon_height)
    override var textResId: Int = BaseR.string.empty_list_text
    override var textColorResId: Int = R.color.vst_content
    /**
     * Dark mode is checked once, at construction, so a later theme change does not alter this
     * status.
     */
    override var backgroundColorInt: Int = Color.parseColor(if (ThemeHelper.checkDarkMode(ctx)) "#FF222222" else "#FFFFFFFF")
    override var textSizePx: Float = ctx.dimensF(DimenR.dimen.empty_text_size)
    override var textMarginTopPx: Int = 0
}
