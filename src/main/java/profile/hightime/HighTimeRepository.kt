/*
 * Builds highlight URLs and transaction keys, queries and hides highlights through GiftRequests,
 * and binds one list row to an ItemHighTimeDetailBinding. bindItem is the entry point for rows: it
 * takes the gift product from GiftCache or loads it, then bindProduct sets the tier badge, image
 * and name, while loadUserInfo fills avatars and names. queryHighlight makes its request on the IO
 * dispatcher and always delivers its callback on the UI thread.
 */
package profile.hightime

import analytics2.StatisticsReporter
import android.view.View
import android.widget.TextView
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.context.AppContext
import app.coroutine.launchOrNull
import app.events2.ApiUrls
import app.gift.ImageManagerHolder
import app.request.GiftRequests
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemHighTimeDetailBinding
import common.ui.UserDisplayUtils
import friend.FriendHomeUI
import gift2.GiftCache
import gift.model.GiftProduct
import image.view.WebImageProxyView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.lang.ref.WeakReference
import java.util.Date

object HighTimeRepository {

    @JvmStatic
    fun getHighlightGiftUrl(): String {
        return ApiUrls.getRootUrl() + "/help/highlight_gift"
    }

    @JvmStatic
    fun getTransactionKey(userID: Int, operatorID: Int): String {
        // Depends only on the user and operator, so every page of the same query shares one key;
        // for example, 5 and 7 give transaction_key_queryHighlightTime_5_7.
        return "transaction_key_queryHighlightTime_" + userID + "_" + operatorID
    }


    private fun loadUserInfo(giveID: Int, ivAvatar: WebImageProxyView, tvName: TextView) {
        ImageManagerHolder.avatarManager().displayAvatar(giveID, ivAvatar, "xxs")
        // The name is set from an asynchronous callback, so only a weak reference to the view is
        // kept; if the view is gone by then, the update is skipped.
        val nameTextWeakReference = WeakReference(tvName)
        UserDisplayUtils.queryUserCardByType(giveID, { userCard, userHonor ->
            setUserNameText(nameTextWeakReference, giveID, userCard, userHonor)
        }, 2)
    }

    private fun setUserNameText(nameTextWeakReference: WeakReference<TextView>, userId: Int, userCard: UserCard?, userHonor: UserHonor?) {
        // Without a card, the numeric id is shown in place of a name.
        if (userCard != null) {
            nameTextWeakReference.get()?.text = ParseIOSEmoji.getSmallFaceString(userCard.userName)
        } else {
            nameTextWeakReference.get()?.text = userId.toString()
        }
    }

    private fun bindProduct(binding: ItemHighTimeDetailBinding, bean: HighTimeListBean, product: GiftProduct) {
        val price = product.getProductPrice()
        // Price tiers are: below 20000 uses bg_1, 20000 to 49999 uses bg_2, 50000 to 99998 uses
        // bg_3, and 99999 or more uses bg_4; for example, 75000 picks bg_3.
        when {
            price < 20000 -> binding.ivLevel.setImageResource(R.drawable.icon_high_time_bg_1)
            price in 20000..49999 -> binding.ivLevel.setImageResource(R.drawable.icon_high_time_bg_2)
            price in 50000..99998 -> binding.ivLevel.setImageResource(R.drawable.icon_high_time_bg_3)
            else -> binding.ivLevel.setImageResource(R.drawable.icon_high_time_bg_4)
        }
        ImageManagerHolder.imageManager().apply {
            val url = getHighlightImageUrl(product.productId, "s", product.getStaticHighlightSts())
            displayUrlWithOptions(url, binding.ivProduct, DisplayOptions().apply {
                placeholderImageResID = R.drawable.icon_high_time_default
                failureImageResID = R.drawable.icon_high_time_default
                scaleType = DisplayScaleType.CENTER_CROP
            })
        }
        binding.tvProductName.text = product.getProductName()

        // Only gifts with exactly two highlight avatars show the second slot, filled from the
        // bean's queryID; any other count hides it.
        if (product.getHighlightAvatarCount() == 2) {
            binding.ivGiftHint.visibility = View.VISIBLE
            binding.llSecondParent.visibility = View.VISIBLE
            val userId = bean.queryID
            with(binding) {
                loadUserInfo(userId, avatarSecond, tvNameSecond)
            }
        } else {
            binding.ivGiftHint.visibility = View.GONE
            binding.llSecondParent.visibility = View.GONE
        }
    }

    fun getHighlightImageUrl(productId: Int, size: String, sts: Long): String {
        // For example, productId 12, size s and sts 3 give the API root plus
        // /highlight_gift/12/image/s/3.
        return ApiUrls.getApiUrl() + "/highlight_gift/" + productId + "/image/" + size + "/" + sts
    }

    fun hideHighlights(userID: Int, list: List<HighTimeListBean>) {
        GiftRequests.modifyHighlightTime(userID, list)
    }

    fun queryHighlight(userID: Int, operatorID: Int, pageIndex: Int, callback: ((HighLightBean?) -> Unit)?) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            //事务
            val transactionKey = getTransactionKey(userID, operatorID)
            // A null transaction result becomes a failed HttpResult, so it takes the failure path
            // and the callback receives null.
            val result = requestTransaction<HttpResult>(transactionKey,
                    retryAction = {
                        GiftRequests.queryHighlightTime(userID, operatorID, pageIndex)
                    }) ?: HttpResult(false)
            if (result.isSuccess) {
                // The result object must be a HighLightBean or null, otherwise this cast throws.
                val data = result.`object` as HighLightBean?
                Dispatcher.runOnUiThread {
                    callback?.invoke(data)
                }
            } else {
                Dispatcher.runOnUiThread {
                    callback?.invoke(null)
                }
            }
        }
    }


    fun bindItem(item: HighTimeListBean, binding: ItemHighTimeDetailBinding) {
        // A cached product is bound at once; otherwise it is loaded and bound only if the load
        // yields a product, and the returned code is ignored.
        GiftCache.getProduct(item.productID)?.run {
            bindProduct(binding, item, this)
        } ?: run {
            GiftCache.loadProduct(item.productID) { code, product ->
                product?.let {
                    bindProduct(binding, item, product)
                }
            }
        }
        with(binding.llFirstParent) {
            setOnSingleClickListener({
                StatisticsReporter.report(239)
                FriendHomeUI.startActivity(context, item.giveID, 0, 2)
            }, 500)
        }

        val giveID = item.giveID
        with(binding) {
            loadUserInfo(giveID, avatarFirst, tvNameFirst)
        }
        // recvDT is in seconds; widening it to Long before multiplying by 1000 keeps large values
        // from overflowing Int, so 60 becomes 60000 ms.
        binding.tvProductTime.text = DateUtil.parseString(Date(item.recvDT.toLong() * 1000), AppContext.getString2(R.string.vst_string_notice_time_format_y_s2))
    }
}
