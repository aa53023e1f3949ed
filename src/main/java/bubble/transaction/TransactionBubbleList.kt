/*
 * Goods loader whose single Goods holds pet commodities under one fixed ornament type. requestData
 * asks PetManager for commodities, and the callback rebuilds the list. refresh completes at once
 * without a request.
 */
package bubble.transaction

import api.web.HttpResult
import app.context.AppContext
import app.pet.PetManager
import cn.velmeria.pengpeng.R
import ornament.model.Goods
import ornament.model.beans.OrnamentType
import ornament.model.beans.PetOrnament
import pet.model.PetCommodityInfo

class TransactionBubbleList : BaseGoodsLoader() {

    private val goods: Goods

    override fun onAccountRefresh(): String = "bubble_list_transaction_key"

    override fun getLoaderId(): Int = 7

    init {
        goods = Goods(OrnamentType(
            10001,
            AppContext.getApplication().getString(R.string.vst_string_sprout),
            0
        ))
    }

    override fun refresh() {
        completeLoad(true, true)
    }

    override fun getGoods(): Goods {
        return goods
    }

    override fun requestData(isRefresh: Boolean) {
        PetManager.loadCommodities { k -> onBubbleListResult(k) }
    }

    /**
     * The list is replaced only on success with a non-null object. completeLoad reports the
     * result's success and end flags either way.
     */
    private fun onBubbleListResult(k: HttpResult?) {
        if (k!!.isSuccess && k.`object` != null) {
            goods.ornamentList.clear()
            for (item in k.`object` as List<PetCommodityInfo>) {
                goods.addOrnament(PetOrnament(item))
            }
        }
        completeLoad(k.isSuccess, k.isEnd)
    }
}
