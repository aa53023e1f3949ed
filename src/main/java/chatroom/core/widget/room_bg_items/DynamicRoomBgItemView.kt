/*
 * Renders an animated room-background tile: an SVGA preview, a name, a horizontal list of magic
 * effects, and a lock overlay that depends on how the background is obtained. onBindData fills in
 * the text, list and lock state. The animation is requested only when the view attaches, through
 * loadCurrentSvga and loadSvga. The shared loading flag and the callback's pending id keep at most
 * one request in flight per view, and they drop results that arrive after the view was rebound to
 * another background. Detaching resets loading so that a later attach can retry.
 */
package chatroom.core.widget.room_bg_items

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.web.chatroom.RoomBgApi
import app.analytics.CachePaths
import app.common.util.TimeFormatter
import app.context.AppContext
import chatroom.core.adapter.RoomBgMagicRecyclerAdapter
import chatroom.core.model.RoomBgInfo
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRoomBgDynamicBinding
import com.torvedor.smallest_width.R.dimen
import common.svga.SvgaManager
import image.svga.SvgaCallbackInfo

class DynamicRoomBgItemView(context: Context) : AbsFeatureRVItemView<RoomBgInfo>(context) {

    private val binding = ItemRoomBgDynamicBinding.inflate(layoutInflater)

    private val magicAdapter = RoomBgMagicRecyclerAdapter()

    /**
     * This is true from the start of an SVGA request until its callback fires or the view
     * detaches, and it blocks duplicate requests.
     */
    private var loading = false

    private val svgaCallback = object : SvgaManager.LoadListener {

        // Holds the roomBgId of the latest request, or -1 before any request. A result is applied
        // only if the current data still has this id, because a recycled view may be rebound
        // before loading finishes.
        private var pendingSvgaId = -1

        fun setPendingId(id: Int) {
            pendingSvgaId = id
        }

        override fun onComplete(callbackInfo: SvgaCallbackInfo) {
            val rbi = data
            if (rbi == null || rbi.roomBgId != pendingSvgaId) return
            loading = false
            binding.bgSvgaImageView.apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageDrawable(callbackInfo.svgaDrawable)
                loops = -1
                startAnimation()
            }
        }

        // A failed load only clears loading; the tile stays without animation until the next
        // attach tries again.
        override fun onError() {
            val rbi = data
            if (rbi == null || rbi.roomBgId != pendingSvgaId) return
            loading = false
        }
    }

    init {
        addView(binding.root, -1, -2)
        setupMagicList()
    }

    private fun setupMagicList() {
        binding.magicRV.apply {
            layoutManager = LinearLayoutManager(this@DynamicRoomBgItemView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = magicAdapter
            // A change duration of zero turns off the default change animation when submitList
            // updates existing magic items.
            itemAnimator?.changeDuration = 0
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val spacing = this@DynamicRoomBgItemView.context.dimensPo(dimen.spacing_small)
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Spacing goes on the trailing side in reading order: the right edge in LTR
                    // and the left edge in RTL.
                    if (RtlUtils.isRTL()) {
                        outRect.left = spacing
                    } else {
                        outRect.right = spacing
                    }
                }
            })
        }
    }

    private fun loadCurrentSvga() {
        val rbi = data ?: return
        loadSvga(rbi.roomBgId)
    }

    private fun loadSvga(roomBgId: Int) {
        // The request is skipped while an animation plays or a request is pending. Because
        // loadCurrentSvga runs only from onAttachedToWindow, rebinding while attached does not
        // start a new load.
        if (binding.bgSvgaImageView.isAnimating || loading) return
        loading = true
        val url = RoomBgApi.buildOfficialBgUrl(roomBgId, RoomBgApi.RoomBgImageType.SVGA_SMALL)
        svgaCallback.setPendingId(roomBgId)
        SvgaManager.getInstance().playAnimation(
            url,
            CachePaths.roomBgSvgaPath(roomBgId, "s"),
            svgaCallback
        )
    }

    fun formatDuration(duration: Int): String {
        return TimeFormatter.formatRemainingTime(duration)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadCurrentSvga()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loading = false
    }

    override fun onBindData() {
        val rbi = data ?: return
        val isSelected = adapter?.isSelectItem(rbi, position) ?: false
        // Selection is shown through the frame's selected state rather than drawn here.
        binding.bgCardViewFrame.isSelected = isSelected
        binding.bgNameText.text = rbi.backgroundName

        binding.specialMagicTv.isVisible = rbi.magicInfoList.isNotEmpty()

        magicAdapter.differ.submitList(rbi.magicInfoList)
        // 可能的锁定遮罩
        binding.lockLayout.isVisible = !rbi.unlocked
        // The lock icon and timer are reset on every bind, since only the Exclusive branch changes
        // them and item views are reused.
        binding.ivLock.visibility = View.VISIBLE
        binding.timeLayout.visibility = View.GONE
        // For example, a locked Gift background keeps the overlay and shows the gift text. Free
        // always hides the overlay even when unlocked is false, and Exclusive always shows it.
        when(rbi.getTypeEnum) {
            RoomBgInfo.GetType.Free -> {
                binding.lockLayout.isVisible = false
                binding.lockTextTv.text = ""
            }
            RoomBgInfo.GetType.Praise ->{
                binding.lockTextTv.setText(R.string.vst_string_room_bg_lock_praise)
            }
            RoomBgInfo.GetType.Gift -> {
                binding.lockTextTv.setText(R.string.vst_string_room_bg_gift_unlock)
            }
            RoomBgInfo.GetType.Exclusive -> {
                binding.lockLayout.visibility = View.VISIBLE
                binding.lockTextTv.text = AppContext.getString(R.string.vst_string_seat_exclusive_emoji)
                binding.ivLock.visibility = View.GONE
                // A duration of 0 hides the timer. Any other value, such as 3600, is shown in
                // tvTime as formatted by TimeFormatter.formatRemainingTime.
                if(rbi.duration == 0){
                    binding.timeLayout.visibility = View.GONE
                } else {
                    binding.timeLayout.visibility = View.VISIBLE
                    binding.tvTime.text = formatDuration(rbi.duration)
                }
            }
            RoomBgInfo.GetType.GIFT_COLLECT ->{
                binding.lockTextTv.setText(R.string.vst_string_room_theme_gift_collect)
            }
        }
    }

}
