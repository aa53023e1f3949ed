/*
 * Forwards a tapped gift product from the adapter's click callback as message 40150035 through
 * MessageProxy, ignoring the clicked view.
 */
package profile

import android.view.View
import cn.velmeria.common.torvedor.utils.MessageProxy
import gift.model.GiftProduct
import profile.gift.adapter.GiftNoLightAdapter

/**
 * 点击一个礼物项,发送消息
 */
class GiftClickListener : GiftNoLightAdapter.ProductClickListener {

    override fun onProductClick(v: View, product: GiftProduct) {

        MessageProxy.sendMessage(40150035, product)
    }
}
