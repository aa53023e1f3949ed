/*
 * Shows verification pictures in a RecyclerView and keeps a list of the ones the user has tapped.
 * Tapping a row adds its item to that list or removes it, then updates the row's select marker.
 * Each image loads centre-cropped from a URL built from the item's file name, with one drawable
 * used as both placeholder and failure image. getSelectedItems hands out the selection list
 * itself, so callers read or clear it directly.
 */
package verifyimage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import chatroom.core.adapter.SingleTypeRVAdapter
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemVerifyImageLayoutBinding
import cn.velmeria.lmkit.ui.ViewHelper
import app.gift.ImageLoader2
import verification.web.PicVerificationApi
import verifyimage.model.PicVerificationInfo

class VerifyImageAdapter(private val inflater: LayoutInflater) :
    SingleTypeRVAdapter<PicVerificationInfo, ItemVerifyImageLayoutBinding>(inflater) {

    private val items2 = mutableListOf<PicVerificationInfo>()
    private val cornerRadius = ViewHelper.dp2px(6f)

    private val displayOptions = DisplayOptions().apply {
        scaleType = DisplayScaleType.CENTER_CROP
        placeholderImageResID = R.drawable.default_avatar_failed
        failureImageResID = R.drawable.default_avatar_failed
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * This returns the backing list, not a copy. The dialog clears it before loading a new batch,
     * so earlier picks don't carry over.
     */
    fun getSelectedItems(): MutableList<PicVerificationInfo> {
        return items2
    }

    override fun createBinding(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        viewType: Int
    ): ItemVerifyImageLayoutBinding {
        return ItemVerifyImageLayoutBinding.inflate(inflater!!, parent, false)
    }

    override fun bindItem(binding: ItemVerifyImageLayoutBinding, item: PicVerificationInfo) {
        // 居中加载图片，不变形，居中裁剪显示
        val imageLoader = ImageLoader2.getInstance()
        val fileUrl = PicVerificationApi.buildPicUrl(item.fileName)
        imageLoader.display(fileUrl, binding.ivItemVerifyImage, displayOptions)

        // 设置选中状态
        binding.tvItemVerifyIamgeSelect.isSelected = items2.contains(item)

        // The listener captures this item. Rebinding a recycled row replaces the listener, so a
        // tap always toggles the item the row now shows.
        binding.root.setOnClickListener {
            toggleSelection(item, binding, it)
        }
    }

    /**
     * Membership uses list equality through contains and remove, so two equal items count as one
     * selection.
     */
    private fun toggleSelection(item: PicVerificationInfo, binding: ItemVerifyImageLayoutBinding, root: View) {
        if (items2.contains(item)) {
            items2.remove(item)
        } else {
            items2.add(item)
        }
        // Membership is read again after the change: a first tap on an item turns the marker on,
        // and a second tap turns it off.
        binding.tvItemVerifyIamgeSelect.isSelected = items2.contains(item)
    }
}
