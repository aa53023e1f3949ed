/*
 * Binds limited-type relation cards to rows of the item_limit_friend layout through the
 * quick-adapter's convert callback. Rows whose itemType is 1000 hide the image, duration, title
 * and expiry views. Every other row shows them and fills them from IntimateFriendManager. The
 * image is sized by whether the relation's seat file is enabled and loaded with one shared set of
 * display options. The title, remaining days and formatted expiry come from the bean and the
 * manager.
 */
package profile.intimate.adapter

import app.common.util.TimeFormatter
import app.context.AppContext
import app.gift.ImageLoader2
import app.profile.config.IntimateFriendManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.view.WebImageProxyView
import profile.model.LimitRelationBackpackBean

/**
 * 亲密好友自定义关系限定类型卡片列表adapter
 */
class LimitFriendAdapter(list: List<LimitRelationBackpackBean>) :
    BaseQuickAdapter<LimitRelationBackpackBean, BaseViewHolder>(
        R.layout.item_limit_friend,
        list
    ) {
    private val displayOptions: DisplayOptions
    /**
     * Built once per adapter and reused for every image load: centre-crop scaling, with animated
     * images playing automatically.
     */
    init {
        displayOptions = DisplayOptions()
        displayOptions.run {
            scaleType = DisplayScaleType.CENTER_CROP
            autoPlayAnimation = true
        }
    }
    override fun convert(helper: BaseViewHolder, item: LimitRelationBackpackBean) {
        when (item.itemType) {
            1000 -> {
                // Here the second setGone argument means visible, so false removes each view from
                // the layout.
                helper.setGone(R.id.tvLimitDuration, false)

                helper.setGone(R.id.webLimitImage, false)
                helper.setGone(R.id.tvLimitContent, false)
                helper.setGone(R.id.tvLimitTime, false)
            }
            else -> {
                helper.setGone(R.id.webLimitImage, true)
                helper.setGone(R.id.tvLimitContent, true)
                helper.setGone(R.id.tvLimitTime, true)
                //资源加载
                val limitImage = helper.getView<WebImageProxyView>(R.id.webLimitImage)
                val params = limitImage.layoutParams
                params.width = ViewHelper.dp2px(76f)
                // The width is always 76dp. The height is 76dp when the relation's seat file is
                // enabled and 40dp otherwise, so a disabled relation gets a 76×40dp slot.
                params.height = if(IntimateFriendManager.isSeatFileEnabled(item.limitRelationID)){
                    ViewHelper.dp2px(76f)
                } else{
                    ViewHelper.dp2px(40f)
                }
                limitImage.layoutParams = params
                val limitFriendUrl = IntimateFriendManager.getSeatFileByType(1, item.limitRelationID,0)
                if (limitFriendUrl != null) {
                    ImageLoader2.imageDisplayHelper.displayUrlWithOptions(limitFriendUrl,
                        helper.getView(R.id.webLimitImage), displayOptions)
                } else {
                    // With no seat file URL, the image becomes invisible but keeps the slot sized
                    // above, so the other views do not shift.
                    helper.setVisible(R.id.webLimitImage, false)
                }
                // The duration label stays only when the duration is positive; for a duration of 0
                // it is removed, although its text is still set below.
                helper.setGone(R.id.tvLimitDuration, item.duration>0)
                //效期
                helper.setText(
                    R.id.tvLimitDuration, AppContext.getFormattedString(
                        R.string.vst_string_number_day,
                        item.duration
                    )
                )
                //卡片title
                helper.setText(
                    R.id.tvLimitContent,
                    IntimateFriendManager.getLimitRelationTitle(item.limitRelationID)
                )
                //过期时间
                helper.setText(
                    R.id.tvLimitTime, TimeFormatter.formatHms(
                        item.expired
                    )
                )
            }
        }
    }
}
