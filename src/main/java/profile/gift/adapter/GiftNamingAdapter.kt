/*
 * Binds each NamingInfo row. The gift name comes from GiftCache and the gift image is loaded by
 * giftID; the giver's display name and avatar are loaded by giverID. The name arrives
 * asynchronously, and a view tag keeps a late reply from landing on a recycled row. Clicks on the
 * operate button, avatar and avatar name are registered as child clicks, so the owner of the
 * adapter handles them.
 */
package profile.gift.adapter

import android.widget.TextView
import app.gift.ImageLoader2
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import common.ui.UserDisplayUtils
import gift.model.GiftBean
import gift2.GiftCache
import image.view.WebImageProxyView
import profile.gift.model.NamingInfo

class GiftNamingAdapter(
    list: List<NamingInfo>
) : BaseQuickAdapter<NamingInfo, BaseViewHolder>(
    R.layout.item_gift_naming, list
) {
    protected override fun convert(helper: BaseViewHolder, item: NamingInfo) {
        helper.addOnClickListener(R.id.tvOperate)
        helper.addOnClickListener(R.id.ivAvatar)
        helper.addOnClickListener(R.id.tvAvatarName)
        // GiftCache may have no entry for this ID, and then null is passed as the name text.
        val giftBean: GiftBean? = GiftCache.getGiftBean(item.giftID)
        helper.setText(R.id.tvName, giftBean?.giftName)
        val imageView: WebImageProxyView = helper.getView(R.id.ivImage)
        ImageLoader2.getGiftImageLoader()
            .showGiftImageWithOptions(
                item.giftID, "m", imageView,
                ImageLoader2.getGiftImageLoader().getGiftOptions()
            )

       //tv_avatar_name
        val tvName = helper.getView<TextView>(R.id.tvAvatarName)
        val ivAvatar: WebImageProxyView = helper.getView(R.id.ivAvatar)
        // The tag marks which giver this TextView currently shows. The callback writes only while
        // the tag still equals the same giverID, so a reply for a previous row bound to this
        // recycled view is dropped. A null response falls back to showing the numeric giverID.
        tvName.tag = item.giverID
        UserDisplayUtils.queryUserCardByType(
            item.giverID,
            { queryUserCardResponse, triad -> if (tvName.tag == item.giverID) { if (queryUserCardResponse != null) tvName.setText(queryUserCardResponse.userName) else tvName.setText(item.giverID.toString()) } },
            2
        )

        ImageLoader2.getAvatarImageLoader().displayAvatar(item.giverID, ivAvatar)
    }
}
