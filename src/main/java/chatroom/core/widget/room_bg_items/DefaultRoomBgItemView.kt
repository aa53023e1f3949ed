/*
 * Renders the default room-background tile. The bundled drawable is loaded once at construction
 * and never changes. Each bind only toggles the selection border from the adapter's selection
 * state.
 */
package chatroom.core.widget.room_bg_items

import android.content.Context
import android.graphics.Color
import app.gift.WebImageManager
import chatroom.core.model.RoomBgInfo
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensF
import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRoomBgDefaultBinding
import com.torvedor.smallest_width.R.dimen

class DefaultRoomBgItemView(context: Context) : AbsFeatureRVItemView<RoomBgInfo>(context) {

    private val binding = ItemRoomBgDefaultBinding.inflate(layoutInflater)

    init {
        // Width -1 and height -2 are the ViewGroup.LayoutParams values for matching the parent and
        // wrapping content.
        addView(binding.root, -1, -2)
        loadBackground()
    }

    private fun loadBackground() {
        WebImageManager.presenter.displayResource(R.drawable.bg_item_room_bg_default, binding.bgImageDefault, DisplayOptions(DisplayScaleType.CENTER_CROP))
    }

    /**
     * The border logic matches the custom tile. An unselected tile keeps a transparent border of
     * equal width, so the rounded frame does not change size when selection changes.
     */
    private fun updateSelectedBorder(isSelected: Boolean) {
        val borderColor = if (isSelected) Color.parseColor("#fcc21c") else Color.TRANSPARENT
        binding.bgImageDefault.setRoundParams(
            RoundParams(
                method = RoundMethod.OVERLAY_COLOR,
                radius = this@DefaultRoomBgItemView.dimensF(dimen.spacing_small)
            ).apply {
                this.borderColor = borderColor
                borderWidth = this@DefaultRoomBgItemView.dimensF(dimen.border_width)
                overlayColor = Color.TRANSPARENT
            }
        )
    }

    override fun onBindData() {
        // With no adapter, the tile is treated as unselected.
        val isSelected = adapter?.isSelectItem(data, position) ?: false
        updateSelectedBorder(isSelected)
    }
}
