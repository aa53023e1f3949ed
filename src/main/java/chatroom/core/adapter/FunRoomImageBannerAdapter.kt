/*
 * Binds banner pages whose data is a theme resource path, turning each path into a full URL with
 * FunRoomManager.getThemeResUrl and showing it in a rounded image stretched with FIT_XY. Every
 * page uses the single layout item_banner_ad_fun_room, whatever its view type.
 */
package chatroom.core.adapter

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemBannerAdFunRoomBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import app.gift.ImageManagerHolder
import app.chatroom.room.FunRoomManager

class FunRoomImageBannerAdapter : BaseBannerAdapter<String>() {
    override fun bindData(holder: BaseViewHolder<String>, data: String, position: Int, pageSize: Int) {
        // The binding is created again on every bind from the holder's view instead of being kept
        // on the holder.
        val binding = ItemBannerAdFunRoomBinding.bind(holder.itemView)
        // Corners are rounded by 20 dp using RoundMethod.BITMAP_ONLY.
        binding.bannerImage.setRoundParams(
            RoundParams(
                false,
                RoundMethod.BITMAP_ONLY,
                ViewHelper.dp2px(20f)
            )
        )
        ImageManagerHolder.getImageManager().displayProxyUrlWithRound(
            FunRoomManager.getThemeResUrl(data), binding.bannerImage, DisplayOptions().also {
                // The same drawable is shown while the image loads and if it fails, and animated
                // images play on their own.
                it.placeholderImageResID = R.drawable.banner_fun_failed
                it.failureImageResID = R.drawable.banner_fun_failed
                it.autoPlayAnimation = true
                it.scaleType = DisplayScaleType.FIT_XY
            })
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner_ad_fun_room
    }
}
