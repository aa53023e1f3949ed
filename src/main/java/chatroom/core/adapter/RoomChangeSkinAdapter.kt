/*
 * Shows room skins in a RecyclerView, each cell with a thumbnail, name, lock icon, selection
 * border and download progress. Callers submit SkinUpdateData snapshots through submitData, and
 * the AsyncDiffer compares them using SkinDiffCallback. The adapter reads the differ's latest
 * snapshot for both the item count and binding. A full bind sets the holder's skin id first and
 * then every part of the cell, while a partial bind applies only the SkinChange list the callback
 * produced. Clicks report the holder's current adapter position to the supplied listener.
 */
package chatroom.core.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import api.web.chatroom.ChatRoomSkinWebAPI

import app.context.AppContext
import app.gift.ImageLoader2
import app.gift.WebImageManager

import chatroom.skin.model.Skin
import chatroom.skin.model.getLockState

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRoomSkinBinding

import diff2.DataProvider

import java.util.Locale

import ui.recyclerview.diffutil.AsyncDiffer

class RoomChangeSkinAdapter(
    initialUpdateData: SkinUpdateData,
    private val itemClickListener: (Int) -> Unit,
) : RecyclerView.Adapter<RoomChangeSkinAdapter.ViewHolder>() {

    private val diffCallback = SkinDiffCallback()
    /**
     * The differ owns the current snapshot, and every read here goes through differ.newUpdateData,
     * so the item count and the bound data come from the same SkinUpdateData.
     */
    private val differ = AsyncDiffer(this, initialUpdateData, diffCallback)

    override fun getItemCount(): Int = differ.newUpdateData.data.size

    fun getSkinAt(position: Int): Skin {
        return (differ.newUpdateData as SkinUpdateData).data[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val skinUpdateData = differ.newUpdateData as SkinUpdateData
        val skin = skinUpdateData.data[position]
        val id = skin.skinId
        // Set the id before the other binds, because bindName and bindThumbnail read it to choose
        // the default-skin branch when the id is 0.
        holder.setSkinId(id)
        holder.bindThumbnail(skin.thumbFilename)
        holder.bindName(skin.skinName)
        holder.bindLockState(skin.getLockState(skinUpdateData.updateTime))
        holder.bindSelected(id == skinUpdateData.selectedSkinId)
        // SparseIntArray returns 0 for an id with no entry, so a skin that never started
        // downloading binds as idle.
        holder.bindDownloadProgress(skinUpdateData.downLoadProgress[id])
        holder.itemView.setOnClickListener(object : OnSingleClickListener(1000){
            override fun onSingleClick(view: View) {
                // The position is read at click time rather than captured during the bind, because
                // later diff updates can move the item without rebinding it. NO_POSITION, seen
                // while the item is being removed or before layout, is ignored.
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    itemClickListener(currentPosition)
                }
            }
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read, and it must be the list that
        // SkinDiffCallback.buildChangeList returns. An empty list or any other payload falls
        // through to a full bind.
        val updateInfo = payloads.firstOrNull() as? List<*>
        val changes: List<SkinChange> =
            updateInfo?.mapNotNull { it as? SkinChange } ?: emptyList()

        if (changes.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        // Each change becomes a closure, and all closures then run in list order. The holder's
        // skin id is not reset here; it stays valid because the callback only pairs items with the
        // same id.
        changes.map { change ->
            {
                when (change) {
                    is SkinChange.SelectedChanged -> {
                        holder.bindSelected(change.selected)
                    }

                    is SkinChange.ThumbnailChanged -> {
                        holder.bindThumbnail(change.newThumbNailFileName)
                    }

                    is SkinChange.NameChanged -> {
                        holder.bindName(change.newName)
                    }

                    is SkinChange.LockStateChanged -> {
                        holder.bindLockState(change.newIsLocked)
                    }

                    is SkinChange.ProgressChanged -> {
                        holder.bindDownloadProgress(change.progress)
                    }
                }
            }
        }.forEach { it() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_room_skin, parent, false)
        return ViewHolder(view)
    }

    /**
     * Hands the snapshot to the differ, which was built with this adapter and SkinDiffCallback to
     * compare it with the current one.
     */
    fun submitData(newData: SkinUpdateData) {
        differ.submitUpdate(newData)
    }

    /**
     * Has one subclass per property that SkinDiffCallback compares, each carrying the new value to
     * apply.
     */
    sealed class SkinChange(){
        class SelectedChanged(val selected: Boolean): SkinChange()

        class ThumbnailChanged(val newThumbNailFileName: String): SkinChange()

        class NameChanged(val newName: String): SkinChange()

        class LockStateChanged(val newIsLocked: LockState): SkinChange()

        class ProgressChanged(val progress: Int): SkinChange()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemRoomSkinBinding.bind(itemView)
        private var skinId = 0

        fun setSkinId(id: Int) {
            skinId = id
        }

        fun bindDownloadProgress(progress: Int) {
            // 0 and 100 mean idle or finished; only values strictly between count as downloading
            val isDownloading = progress in 0..100 && progress != 0 && progress != 100
            itemView.isEnabled = !isDownloading
            binding.progressGroup.isVisible = isDownloading
            binding.skinImage.hierarchy.setOverlayImage(
                if (isDownloading) ColorDrawable(Color.parseColor("#B3000000")) else null
            )
            binding.downloadProgressBar.progress = if (isDownloading) progress else 0
            binding.downloadProgressText.text =
                if (isDownloading) {
                    // Locale.ENGLISH keeps the percentage in ASCII digits whatever the device
                    // locale is.
                    String.format(Locale.ENGLISH, "%d%%", progress)
                } else {
                    ""
                }
        }

        fun bindLockState(lockState: LockState) {
            // Visibility is reset on every bind because holders are reused. The background view
            // stays hidden in all three states, and only LOCKED shows the icon.
            binding.lockImg.visibility = View.VISIBLE
            binding.lockImgBg.visibility = View.GONE
            when (lockState) {
                LockState.LOCKED -> {
                    ImageLoader2.displayHelper.displayResourceDirect(
                        R.drawable.ic_lock_dynamic_room_bg,
                        binding.lockImg,
                        DisplayOptions().apply {
                            scaleType = DisplayScaleType.FIT_XY
                        }
                    )
                }

                LockState.UNLOCKED -> {
                    binding.lockImg.visibility = View.GONE
                }
                LockState.UNLOCK_ABLE -> {
                    binding.lockImg.visibility = View.GONE
                }
            }
        }

        fun bindName(skinName: String) {
            // For skin id 0 the name comes from the default-skin string resource, and the passed
            // name is ignored.
            if (skinId == 0) {
                binding.skinNameText.text = AppContext.getString(R.string.vst_string_default_skin)
                return
            }

            binding.skinNameText.text = skinName
        }

        fun bindSelected(selected: Boolean) {
            binding.skinImage.setRoundParams(createRoundParams(selected))
        }

        fun bindThumbnail(thumbNailFileName: String) {
            val imageView = binding.skinImage
            // Id 0 loads a bundled drawable instead of a URL. Both branches pass on the overlay
            // image from the view's current options, so a redisplay keeps the overlay already in
            // use.
            if (skinId == 0) {
                WebImageManager.getPresenter().displayResource(
                    R.drawable.ic_room_default_skin,
                    imageView, DisplayOptions(
                        scaleType = DisplayScaleType.CENTER_CROP,
                        overlayImage = imageView.options?.overlayImage
                    )
                )
                return
            }
            WebImageManager.getPresenter().display(
                Uri.parse(ChatRoomSkinWebAPI.skinThumbnailUrl(skinId, thumbNailFileName)),
                imageView,
                DisplayOptions(
                    scaleType = DisplayScaleType.CENTER_CROP,
                    placeholderImageResID = R.drawable.default_avatar_failed,
                    failureImageResID = R.drawable.default_avatar_failed,
                    overlayImage = imageView.options?.overlayImage
                )
            )
        }

        companion object {
            /**
             * These are computed once from the application context when the companion is first
             * used, then shared by all holders.
             */
            private val cornerRadius =
                ViewHelper.dp2pxf(AppContext.getApplication(), 5f)
            private val borderWidth =
                ViewHelper.dp2pxf(AppContext.getApplication(), 2f)

            private fun getBorderColor(selected: Boolean): Int {
                // Color 0 is fully transparent, so an unselected cell keeps the same border width
                // but shows no border color.
                return if (selected) Color.parseColor("#fcc21c") else 0
            }

            private fun createRoundParams(
                selected: Boolean,
            ): RoundParams {
                val params = RoundParams(
                    method = RoundMethod.OVERLAY_COLOR,
                    radius = cornerRadius,
                )

                return params.apply {
                    borderColor = getBorderColor(selected)
                    // this@Companion is needed because inside apply the bare name would resolve to
                    // the RoundParams property being set.
                    borderWidth = this@Companion.borderWidth
                    overlayColor = Color.TRANSPARENT
                }
            }
        }
    }

    /**
     * One snapshot given to the differ: the skin list, progress keyed by skin id, the selected id,
     * and the time used to evaluate lock state.
     */
    class SkinUpdateData(
        data: List<Skin>,
        val downLoadProgress: SparseIntArray,
        val selectedSkinId: Int,
        val updateTime: Long,
    ): DataProvider{
        override val data = data
    }

    enum class RankType(private val value: Int) {
        WEALTH(0),
        GLORY(1)
    }

    /**
     * getLockState maps a skin to one of these values. For the lock icon, UNLOCK_ABLE and UNLOCKED
     * look the same.
     */
    enum class LockState(private val value: Int) {
        LOCKED(0),
        UNLOCK_ABLE(1),
        UNLOCKED(2)
    }
}
