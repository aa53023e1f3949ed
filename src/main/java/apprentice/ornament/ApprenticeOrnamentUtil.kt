/*
 * Caches the apprentice shop's ornaments for the whole process and provides helpers around that
 * cache. loadOrnaments fetches the master shop list. On success it replaces the cache on the UI
 * thread and hands that same list to the callback. findOrnament and getOrnaments read the cache,
 * so they find nothing until a load has succeeded. The shard helpers compare against the master's
 * current shard count from MasterManager. createExchangeDialog builds a confirm dialog whose
 * confirm action sends a purchase request for the ornament's first pay option.
 */
package apprentice.ornament

import android.widget.TextView
import android.view.View
import api.web.MasterInviteApi
import app.context.AppContext
import app.request.MsgBubbleRequest
import app.request.OrnamentRequests
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import common.widget.dialog.NormalDialog
import message.model.TutorMessageData
import ornament.model.IOrnament
import ornament.model.beans.PayOption

abstract class ApprenticeOrnamentUtil {

    companion object {

        /**
         * Shared by every caller of the companion. Only loadOrnaments writes it, on the UI thread:
         * it is replaced as a whole on success and left unchanged on failure.
         */
        private val ornaments = arrayListOf<IOrnament>()

        /**
         * Returns the cache itself rather than a copy. Callers therefore see later reloads, and
         * any change they make alters the cache.
         */
        fun getOrnaments(): ArrayList<IOrnament> {
            return ornaments
        }

        @JvmStatic
        fun isShardSufficient(shard: Int): Boolean {
            // Example: needing 5 shards while holding 5 is sufficient; needing 6 is not.
            return shard <= getShardCount2()
        }

        @JvmStatic
        fun findOrnament(ornamentType: Int, ornamentId: Int): IOrnament? {
            // Returns the first entry whose id and type both match. It returns null if none does,
            // including before any successful load.
            val iterator = ornaments.iterator()
            while (iterator.hasNext()) {
                val ornament = iterator.next()
                if (ornamentId == ornament.getOrnamentId() && ornamentType == ornament.getOrnamentType()) {
                    return ornament
                }
            }
            return null
        }

        /**
         * 获取当前拥有的碎片数量
         */
        @JvmStatic
        fun getShardCount2(): Int {
            return MasterManager.getMaster().shardCount
        }

        fun loadOrnaments(callback: ApprenticeOrnamentUtil.OrnamentCallback?) {
            MasterInviteApi.getMasterShop {
                // The API result is handled on the UI thread, so the cache is changed and the
                // callback runs there.
                Dispatcher.runOnUiThread {
                    if (it.isSuccess) {
                        ornaments.clear()
                        ornaments.addAll(it.`object` as List<IOrnament>)
                    }
                    // On failure the callback gets false and null, and the previously cached list
                    // stays in place.
                    callback?.onResult(it.isSuccess, if (it.isSuccess) ornaments else null)
                }
            }
        }

        /**
         * 显示碎片数量，无数据或数量为0时隐藏: [shardContainer] is the shard badge of an
         * apprentice message row, [shardCount] its count text.
         */
        @JvmStatic
        fun bindShardView(shardContainer: View?, shardCount: TextView?, data: TutorMessageData?) {
            if (data == null) {
                shardContainer?.visibility = View.GONE
            } else {
                // A shard of 0 or less hides the badge, but the text is still set to that value.
                shardContainer?.visibility = if (data.shard > 0) View.VISIBLE else View.GONE
                shardCount?.text = data.shard.toString()
            }
        }

        /**
         * 创建兑换装饰品弹窗
         */
        @JvmStatic
        fun createExchangeDialog(ornament: IOrnament): NormalDialog {
            return NormalDialog().apply {
                setContent(AppContext.getString(R.string.vst_string_apprentice_exchange_gift))
                setCancel(AppContext.getString(R.string.common_cancel), null)
                setConfirm(AppContext.getString(R.string.vst_string_new_common_confirmation)) {
                    // Type 10000 goes to the message-bubble purchase, which takes a boolean
                    // derived from payType == 1. Every other type goes to the generic peer
                    // purchase with the raw payType. Both read the duration of options()[0], so
                    // the ornament must have at least one option.
                    when (ornament.getOrnamentType()) {
                        10000 -> {
                            MsgBubbleRequest.buyMsgBubble(ornament.getOrnamentId(), ornament.getPayType() == 1,
                                    MasterManager.getMasterId(), (ornament.getOptions()[0] as PayOption).duration)
                        }
                        else -> {
                            OrnamentRequests.buyOrnamentForPeer(ornament.getOrnamentId(), ornament.getOrnamentType(), ornament.getPayType(),
                                    MasterManager.getMasterId(), (ornament.getOptions()[0] as PayOption).duration)
                        }
                    }
                    // Runs right after the request is sent, without waiting for its result. The
                    // state-loss-allowing dismissal avoids an exception if state was already
                    // saved.
                    it.dismissAllowingStateLoss()
                }
            }
        }

    }

    /** Result of loadOrnaments: success and the ornament list (ArrayList<IOrnament>) or null. */
    interface OrnamentCallback {
        /**
         * On success, data is the cached list, the same instance getOrnaments returns.
         */
        fun onResult(success: Boolean, data: Any?)
    }
}
