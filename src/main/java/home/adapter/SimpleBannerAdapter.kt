/*
 * Binds ProfileAlbumInfo pages into a banner view, using the same layout at every position. Each
 * page loads the attachment image, or a fixed empty-card drawable when isEmpty is true.
 */
package home.adapter

import app.gift.ImageLoader2

import cn.velmeria.pengpeng.R

import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import image.view.WebImageProxyView

import profile.model.ProfileAlbumInfo

class SimpleBannerAdapter : BaseBannerAdapter<ProfileAlbumInfo>() {
    /**
     * position is not used, so every page inflates item_meet_card_moment_pic.
     */
    override fun getLayoutId(position: Int): Int {
        return R.layout.item_meet_card_moment_pic
    }

    override fun bindData(holder: BaseViewHolder<ProfileAlbumInfo>, data: ProfileAlbumInfo, position: Int, size: Int) {
        val publishAlbum = holder.findViewById<WebImageProxyView>(R.id.publishAlbum)
        if (!data.isEmpty) {
            ImageLoader2.attachLoader().displayImage(data.getAttachInfo(), publishAlbum,
                ImageLoader2.attachLoader().defaultOptions(), "xm"
            )
        } else {
            // Empty entries still get a drawable with the same default options, so a reused page
            // does not keep the previous picture.
            ImageLoader2.attachLoader().displayResource(
                R.drawable.bg_meet_card_empty,
                publishAlbum,
                ImageLoader2.attachLoader().defaultOptions())
        }
    }
}
