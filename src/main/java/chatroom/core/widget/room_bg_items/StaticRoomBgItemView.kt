/*
 * Draws one room-background cell in a RecyclerView: a center-cropped thumbnail with a selection
 * border, the name, a horizontal row of attached magic effects, and a lock or remaining-time
 * overlay. init sets up the inner magic list once. onBindData then refreshes everything from the
 * bound RoomBgInfo, first setting the default overlay visibility and then letting the get-type
 * branch override it.
 */
package chatroom.core.widget.room_bg_items

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.web.chatroom.RoomBgApi
import app.context.AppContext
import chatroom.core.adapter.RoomBgMagicRecyclerAdapter
import chatroom.core.model.RoomBgInfo
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensF
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRoomBgStaticBinding
import com.torvedor.smallest_width.R as SmallestWidthR
import app.gift.WebImageManager
import app.common.util.TimeFormatter

class StaticRoomBgItemView(context: Context) : AbsFeatureRVItemView<RoomBgInfo>(context) {

    private val binding = ItemRoomBgStaticBinding.inflate(layoutInflater)
    /**
     * Each cell has one inner adapter, and onBindData submits each bound background's magic list
     * to its differ.
     */
    private val magicAdapter = RoomBgMagicRecyclerAdapter()

    init {
        addView(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        binding.magicRV.layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        binding.magicRV.adapter = magicAdapter

        // A zero change duration makes item changes from the differ apply without a cross-fade.
        binding.magicRV.itemAnimator?.changeDuration = 0

        binding.magicRV.addItemDecoration(object :RecyclerView.ItemDecoration(){
            private val spacing = dimensPo(SmallestWidthR.dimen.room_bg_item_spacing)

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Puts the gap on the trailing side, right in left-to-right layouts and left in
                // right-to-left, so the last item gets one too.
                if (RtlUtils.isRTL()) outRect.left = spacing else outRect.right = spacing
            }
        })

    }

    /**
     * Only the border color depends on selection (yellow or transparent); the corner radius,
     * border width and transparent overlay are the same in both cases.
     */
    private fun applySelectedBorder(isSelected: Boolean) {
        val colorRes = if (isSelected) Color.parseColor("#fcc21c") else Color.TRANSPARENT

        binding.bgImage.setRoundParams(
            RoundParams(false, RoundMethod.OVERLAY_COLOR, dimensF(SmallestWidthR.dimen.room_bg_item_spacing)).apply {
                borderColor = colorRes
                borderWidth = dimensF(SmallestWidthR.dimen.room_bg_border_width)
                overlayColor = Color.TRANSPARENT
            }
        )
    }

    /**
     * Builds the Exclusive timer text through TimeFormatter.formatDuration.
     */
    fun formatRemainingTime(duration: Int): String {
        return TimeFormatter.formatDuration(duration)
    }

    override fun onBindData() {
        val data = this@StaticRoomBgItemView.data ?: return
        // With no adapter attached, the cell is drawn unselected.
        applySelectedBorder(adapter?.isSelectItem(data, position) ?: false)
        binding.bgNameText.text = data.backgroundName
        binding.specialMagicTv.isVisible = data.magicInfoList.isNotEmpty()
        magicAdapter.differ.submitList(data.magicInfoList)

        // 显示背景图片，加载缩略图
        val bgImageUrl = RoomBgApi.buildOfficialBgUrl(data.roomBgId, RoomBgApi.RoomBgImageType.THUMBNAIL)
        WebImageManager.getPresenter().display(Uri.parse(bgImageUrl), binding.bgImage, DisplayOptions(scaleType = DisplayScaleType.CENTER_CROP))

        // These defaults apply before the type switch: the overlay shows when the background is
        // locked, the lock icon shows and the timer is hidden. Praise, Gift and GIFT_COLLECT keep
        // these and only set the text.
        binding.lockLayout.isVisible = !data.unlocked
        binding.ivLock.isVisible = true
        binding.timeLayout.isVisible = false

        when(data.getTypeEnum) {
            RoomBgInfo.GetType.Free -> {
                // A free background never shows the lock, even when unlocked is false.
                binding.lockLayout.isVisible = false
                binding.lockTextTv.text = ""
            }
            RoomBgInfo.GetType.Praise -> {
                binding.lockTextTv.setText(R.string.vst_string_room_bg_lock_praise)
            }
            RoomBgInfo.GetType.Gift -> {
                binding.lockTextTv.setText(R.string.vst_string_room_bg_gift_unlock)
            }
            RoomBgInfo.GetType.Exclusive -> {
                // Exclusive always shows the overlay, even when unlocked, and swaps the icon for
                // the exclusive label. The timer shows only for a nonzero duration: a duration of
                // 0 hides it, and any other value shows the formatted time.
                binding.lockLayout.isVisible = true
                binding.lockTextTv.text = AppContext.getString2(R.string.vst_string_seat_exclusive_emoji)
                binding.ivLock.isVisible = false

                binding.timeLayout.isVisible = true
                if (data.duration == 0) {
                    binding.timeLayout.isVisible = false
                } else {
                    binding.timeLayout.isVisible = true
                    binding.tvTime.text = formatRemainingTime(data.duration)
                }
            }
            RoomBgInfo.GetType.GIFT_COLLECT -> {
                binding.lockTextTv.setText(R.string.vst_string_room_theme_gift_collect)
            }
        }
    }
}
