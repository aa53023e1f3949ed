/*
 * Receives trading results through TradeItemCallback and completes pending transactions in
 * TransactionManager. Each key is an operation name followed by the current master id, and the
 * result passed on is the code and item, or the extras. onItemRemoved also acts on a success code
 * with a non-null item. It looks up the product name from the ornament cache for rewardType 1 and
 * from the gift cache otherwise, then notifyTransItem sends a system chat notice whose text
 * depends on item.type.
 */
package trading.callback

import app.context.AppContext
import app.chat.message.ChatMessageManager
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.pengpeng.R
import common.model.Extras
import common.ui.UserDisplayUtils
import gift2.GiftCache
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import logging.Logger2
import ornament.cache.OrnamentCache2
import trading.model.TransItem

/**
 * 交易请求的回调：结束对应的事务，并在收到交易通知时发送系统通知.
 */
class TradingNotifier : TradeItemCallback {
    override fun onItemClick(code: Int, item: TransItem?) {
        // With master id 42 the key is "buyTransItem42"; code and item travel together as one
        // Pair.
        TransactionManager.endTransaction("buyTransItem" + MasterManager.getMasterId(), Pair(code, item))
    }

    override fun onItemLongClick(code: Int, item: TransItem?) {
        TransactionManager.endTransaction("sellTransItem" + MasterManager.getMasterId(), Pair(code, item))
    }

    override fun onExtrasChanged(code: Int, extras: Extras<*>?) {
        // Only the extras are passed on; the code is dropped.
        TransactionManager.endTransaction("queryTransProductTypeList" + MasterManager.getMasterId(), extras)
    }

    override fun onItemRemoved(code: Int, item: TransItem?) {
        // A non-zero code or a null item ends here with no notice and no log.
        if (code != 0) return
        if (item == null) return

        // 装扮类商品
        if (item.rewardType == 1) {
            // A notice is sent only if the ornament loads successfully and is non-null; a failure
            // is silent.
            OrnamentCache2.loadOrnamentWithCallback(item.productID) { success, _, ornament ->
                if (success && ornament != null) {
                    notifyTransItem(item, ornament.name)
                }
            }
        } else {
            // A cached product notifies synchronously; only when the cache returns null does
            // loadProduct fetch it, then either notify or log the failure.
            GiftCache.getProduct(item.productID)?.also {
                notifyTransItem(item, it.productName)
            } ?: GiftCache.loadProduct(item.productID) { success, model ->
                if (success && model != null) {
                    notifyTransItem(item, model.productName)
                } else {
                    Logger2.log("onNotifyBuyTransItem loadSingleGiftProduct failed: $success $model")
                }
            }
        }
    }

    private fun notifyTransItem(item: TransItem, name: String) {
        // Only types 1 and 3 produce a notice; any other type stops after the name lookup.
        when (item.type) {
            1 -> {
                // 发送一个系统通知给卖家
                UserDisplayUtils.queryUserCardByType(item.userID, { userCard: UserCard?, _: UserHonor? ->
                    if (userCard != null) {
                        // Exceptions from formatting or sending are caught and logged, so they
                        // never leave the callback.
                        try {
                            ChatMessageManager.sendSystemNotice(
                                AppContext.getFormattedString(
                                    R.string.vst_string_trading_notify_seller,
                                    (item.price * 0.05).toInt().toString(),  // 价格的5%
                                    name,
                                    item.productCnt.toString()
                                )
                            )
                        } catch (e: Exception) {
                            Logger2.log("onNotifyBuyTransItem Exception: ${e.localizedMessage}")
                        }
                    } else {
                        Logger2.log("onNotifyBuyTransItem getUserCard failed")
                    }
                }, 2)
            }
            // sendDT is treated as seconds and converted to milliseconds (1000 becomes 1000000)
            // before it is formatted with the resource pattern.
            3 -> {// 超时通知卖家
                try {
                    ChatMessageManager.sendSystemNotice(
                            AppContext.getFormattedString(R.string.vst_string_trading_notify_seller_timeout,
                                SimpleDateFormat(AppContext.getString(R.string.vst_string_notice_time_format_y_s2))
                                        .format(TimeUnit.SECONDS.toMillis(item.sendDT.toLong())),
                                name,
                                item.productCnt.toString()))
                } catch (e: Exception) {
                    Logger2.log("onNotifyBuyTransItem Exception: ${e.localizedMessage}")
                }
            }
        }
    }

    override fun onExtrasRemoved(code: Int, extras: Extras<*>?) {
        // listType 1 selects "queryMasterTransList"; any other listType, or null extras, selects
        // "queryTransList".
        TransactionManager.endTransaction((if (extras != null && extras.listType == 1) "queryMasterTransList" else "queryTransList") + MasterManager.getMasterId(), extras)
    }

    override fun onItemUpdated(code: Int, item: TransItem?) {
        // Code and item are passed as one Pair, just as for buying and selling.
        TransactionManager.endTransaction("cancelSellTransItem" + MasterManager.getMasterId(), Pair(code, item))
    }
}
