/*
 * Shows a section title row in the media search list. It fills the width and wraps its height, and
 * a null title becomes an empty string so a reused row drops its old text. Payload updates change
 * nothing.
 */
package message.widget

import android.content.Context
import android.view.ViewGroup
import cn.velmeria.pengpeng.databinding.ItemMediaSearchTitleBinding
import cn.velmeria.rvadapter.itemview.AbsRVItemView
import message.model.MediaSearchItem

class MediaSearchTitleView(context: Context) : AbsRVItemView<MediaSearchItem>(context) {

    private val binding = ItemMediaSearchTitleBinding.inflate(layoutInflater)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onBindView(position: Int, data: MediaSearchItem) {
        binding.title.text = data.title ?: ""
    }

    override fun onBindView(payloads: List<Any>) {

    }
}
