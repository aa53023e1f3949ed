/*
 * Describes the empty-list state for a StatusView: an NFT placeholder drawable, a gray hint
 * message and its sizes and spacing. Every pixel size is resolved from dimension resources through
 * the given context when the object is constructed.
 */
package nft.widget

import android.content.Context
import android.graphics.Color
import cn.velmeria.lmkit.extend.dimensF
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import com.torvedor.smallest_width.R.dimen

class NftEmptyStatus(ctx: Context) : StatusView.Status() {
    override var drawableResId: Int = R.drawable.ic_nft_empty
    override var drawableWidth: Int = ctx.dimensPo(dimen.empty_drawable_width)
    override var drawableHeight: Int = ctx.dimensPo(dimen.empty_drawable_height)

    override var textMarginTopPx: Int = ctx.dimensPo(dimen.empty_text_margin_top)
    override var textResId: Int = R.string.vst_string_nft_none_tip_an
    override var textColorInt: Int = Color.parseColor("#666666")
    override var textSizePx: Float = ctx.dimensF(dimen.empty_text_size)
}
