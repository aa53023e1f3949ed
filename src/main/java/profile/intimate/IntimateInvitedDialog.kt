/*
 * Shows a bottom dialog where the user picks a relationship type and a gift, previews the
 * resulting title, and sends a best-friend invitation tied to that gift. The relation and gift
 * adapters' click callbacks write relationType, productId and intimateTitleCfg, and
 * modifyUpdatePreView reads these three fields to redraw the preview. The invite path runs in this
 * order: check for an existing best friend, resolve the GiftProduct, run the coin check, query the
 * target's card, then run the transaction on an IO coroutine. Failure codes from that transaction
 * map to toasts or to a wealth-level dialog.
 */
package profile.intimate

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.context.AppContext
import app.coroutine.launchOrNull
import app.gift.ImageLoader2
import app.profile.GiftWallCache
import app.profile.config.IntimateFriendManager
import app.profile.config.TransactionKeyBuilder
import app.request.BestFriendRequest
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiIntimateInvitedBinding
import common.ui.UserDisplayUtils
import common.widget.YWAnimationDialogFragment
import gift2.GiftCache
import gift2.GiftResultHandler
import gift.model.GiftProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import numberformat.CoinShop
import profile.intimate.adapter.IntimateGiftAdapter
import profile.intimate.adapter.IntimateRelationAdapter
import profile.model.IntimateTitleCfg
import toast.ToastUtils
import app.locale.LocaleChecks

class IntimateInvitedDialog: YWAnimationDialogFragment() {
    private lateinit var mViewBinding: UiIntimateInvitedBinding
    private lateinit var relationAdapter: IntimateRelationAdapter  //亲密关系title
    private lateinit var giftAdapter: IntimateGiftAdapter  //选择礼物
    private val relationList = mutableListOf<String>()
    /**
     * Used as a 1-based index into relationList (relationList[relationType - 1]), so it must stay
     * between 1 and the list size, which is 3.
     */
    var relationType = 1//1：亲密 2：好朋友 3：好哥们
    var currentUserId = 0
    var productId = 0  //礼物ID
    var intimateTitleCfg: IntimateTitleCfg? = null

    companion object {
        /**
         * Returns null and shows nothing when the context is not a FragmentActivity. The fields
         * are assigned before show(), so initView reads them once the view is created.
         */
        fun show(context: Context?, userId: Int, productId: Int = 0): IntimateInvitedDialog? {
            if (context is FragmentActivity) {
                val dialog = IntimateInvitedDialog()
                dialog.productId = productId
                dialog.currentUserId = userId
                dialog.show(context, IntimateInvitedDialog::class.java.simpleName)
                return dialog
            }
            return null
        }

        /**
         * Java-callable static entry point that requires an explicit productId and forwards to
         * show.
         */
        @JvmStatic
        fun showDialog(context: Context?, userId: Int, productId: Int): IntimateInvitedDialog? {
            return show(context, userId, productId)
        }
    }

    override val windowAnimationStyle: Int = R.style.BottomDialogAnimation

    fun initView() {
        relationAdapter = IntimateRelationAdapter(object : IntimateRelationAdapter.ItemClickListener {
                override fun onItemClick(position: Int) {
                    // Converts the adapter's 0-based position to the 1-based relationType, so the
                    // first item becomes type 1.
                    relationType = position + 1
                    modifyUpdatePreView()
                }
            })
        mViewBinding.relationshipRecyclerView.adapter = relationAdapter
        mViewBinding.relationshipRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        // The order of these adds defines the relationType numbering: index 0 is type 1, index 1
        // is type 2, index 2 is type 3.
        relationList.add(getString(R.string.vst_string_intimate_friend_intimate))
        relationList.add(getString(R.string.vst_string_intimate_friend_bestie))
        relationList.add(getString(R.string.vst_string_intimate_friend_bro))
        relationAdapter.setDataList(relationList)

        giftAdapter = IntimateGiftAdapter(object : IntimateGiftAdapter.GiftSelectListener {
            override fun onGiftSelected(position: Int, model: IntimateTitleCfg) {
                intimateTitleCfg = model
                // Keeps productId in step with the chosen config, so the invite button loads and
                // charges this gift.
                productId = model.productID
                modifyUpdatePreView()
            }
        })
        mViewBinding.giftRecyclerView.adapter = giftAdapter
        mViewBinding.giftRecyclerView.layoutManager = GridLayoutManager(context, 4)

        mViewBinding.preViewTipsTv.text = getString(R.string.vst_string_intimate_friend_select_relative) + getString(R.string.vst_string_intimate_friend_select_relative_tip)
        mViewBinding.preGiftTipsTv.text = getString(R.string.vst_string_intimate_friend_select_gift) + getString(R.string.vst_string_intimate_friend_select_gift_tip)

        // Uses the cached title configs when present. Otherwise it fetches them, and if the fetch
        // fails, initGiftData is never called and the gift grid stays empty.
        if (IntimateFriendManager.getAllTitleInfos().isNotEmpty()) {
            //有缓存直接用
            initGiftData(IntimateFriendManager.getAllTitleInfos())
        } else {
            IntimateFriendManager.fetchIntimateConfigs { result ->
                if (result.success) {
                    initGiftData(IntimateFriendManager.getAllTitleInfos())
                }
            }
        }

        // 发送邀请
        mViewBinding.invitedIv.setOnClickListener {
            // Stops the invite when IntimateModelCache already holds a best-friend entry for the
            // target.
            if (IntimateModelCache.findBestFriend(currentUserId) != null) {
                ToastUtils.showResourceDefault(R.string.vst_string_best_friend_tips)
                return@setOnClickListener
            }
            val product: GiftProduct? = GiftCache.getProduct(productId)
            if (product != null) {
                startApplyBestFriend(product)
            } else {
                // Used when the product is not in GiftCache. If loading fails, nothing happens and
                // no toast is shown.
                GiftCache.loadProduct(productId) { success, data ->
                    if (success) {
                        startApplyBestFriend(data)
                    }
                }
            }
        }

        // 关闭窗口
        mViewBinding.closeIv.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Fills the target's avatar, nickname and day count. The title and cover part of the
        // preview is drawn separately by modifyUpdatePreView.
        updatePreView()
    }

    private fun startApplyBestFriend(product: GiftProduct?) {

        // The invite only continues when this check returns false. A null product is checked with
        // a price of 0.
        if (!CoinShop.checkTotalCoinsOrShowDialog(context, product?.productPrice ?: 0)) {
            val userName = MasterManager.getMasterName()
            // The target's card supplies the userName that reportInvite sends. userHonor is
            // ignored here.
            UserDisplayUtils.queryUserCardByType(currentUserId, { userCard, userHonor ->
                launchOrNull(GlobalScope, Dispatchers.IO) {
                    inviteSend(product, userName, userCard)
                }
            }, 2)
        }
    }

    /**
     * Runs on the IO dispatcher. The key is built from currentUserId, and requestTransaction calls
     * retryAction to send the actual applyBestFriend request. A null result is replaced with
     * HttpResult(false), so it takes the failure branch.
     */
    private suspend fun inviteSend(product: GiftProduct?, userName: String, userCard: UserCard?) {

        val key = TransactionKeyBuilder.buildKey(currentUserId)
        val res: HttpResult = requestTransaction<HttpResult>(key, retryAction = {
            reportInvite(userName, this, userCard)
        }) ?: HttpResult(false)
        if (res.success) {
            ToastUtils.showResourceDefault(R.string.vst_string_best_friend_invite_send_suc)
            dismissAllowingStateLoss()
            onDialogConfirmCallback?.onConfirm()
        } else {
            // Each known failure code picks its own toast string. Any other code falls through to
            // the generic failure toast.
            when (res.code) {
                1020050 -> ToastUtils.showResourceIfNotEmpty(R.string.vst_string_give_gift_area_limit_tips)
                1020034 -> ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_receive_across_area_limit)
                1020058 -> {
                    //请求个人财富等级
                    val result = GiftWallCache.findLevelBound(product?.productPrice ?: 0)
                    val level = result.first
                    val minLevel = result.second
                    if (level == 0) {
                        ToastUtils.showResourceIfNotEmpty(R.string.vst_string_best_friend_invite_send_failed)
                    } else {
                        UserDisplayUtils.queryUserAndHonor(MasterManager.getMasterId()) { user, userHonor ->
                            verifyWealthAndSend(minLevel, level, user, userHonor)
                        }
                    }
                }
                1040010 ->
                    ToastUtils.showResourceDefault(R.string.vst_string_best_friend_invite_limit_reached) // 创建亲密好友关系次数达上限
                else -> ToastUtils.showResourceDefault(R.string.vst_string_best_friend_invite_send_failed)
            }
        }
    }

    /**
     * Sends the sender's name, the target id, the target's name (empty when the card is null), the
     * chosen relationType and productId.
     */
    private fun reportInvite(s: String, dialog: IntimateInvitedDialog, userCard: UserCard?) {
        BestFriendRequest.applyBestFriend(s, dialog.currentUserId, userCard?.userName ?: "", dialog.relationType, dialog.productId)
    }

    /**
     * Re-checks the sender's own wealth before blaming it. If wealth already meets minLevel, only
     * the generic toast appears. For example, with minLevel 5 and wealth 3,
     * showWealthLimitDialog(level, 5) is shown. A null userHonor shows nothing.
     */
    private fun verifyWealthAndSend(minLevel: Int, level: Int, userCard: UserCard?, userHonor: UserHonor?) {
        userHonor?.let {
            //验证一下是否是真的财富等级不足
            if (it.wealth >= minLevel) {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_best_friend_invite_send_failed)
            } else {
                GiftResultHandler.showWealthLimitDialog(level, minLevel)
            }
        }
    }

    override fun onCreateView(lf: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it is done here, before the binding is returned.
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE) // 去掉标题栏
        }
        mViewBinding = UiIntimateInvitedBinding.inflate(lf, viewGroup, false)
        return mViewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are applied after super.onStart, every time the dialog starts.
        setupDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView relies on mViewBinding, which onCreateView has already assigned by this point.
        initView()
    }

    private fun setupDialogStyle() {
        dialog?.apply {
            setCancelable(true)                    // 允许返回键关闭
            setCanceledOnTouchOutside(true)        // 允许点击窗口外关闭
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 背景透明
                attributes = attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT  // 宽度填充
                    height = ViewGroup.LayoutParams.WRAP_CONTENT // 高度自适应
                    gravity = Gravity.BOTTOM                    // 底部对齐
                    dimAmount = 0.2f                            // 背景透明度
                }
            }
        }
    }

    private fun initGiftData(list: List<IntimateTitleCfg>) {
        // A productId of 0 means nothing was preselected, so the first config is chosen. For
        // example, if list[0].productID is 7, productId becomes 7. An empty list with productId 0
        // falls into the else loop and matches nothing.
        if (productId == 0 && list.isNotEmpty()) {
            productId = list[0].productID
            intimateTitleCfg = list[0]
        } else {
            // If no config matches the preset productId, intimateTitleCfg keeps its previous value
            // (null on first load), and the preview title is blank.
            list.forEach {
                if (it.productID == productId) {
                    intimateTitleCfg = it
                }
            }
        }
        // Sets the selection before submitting the data, so the grid can mark the matching gift.
        giftAdapter.setSelectedProductId(productId)
        giftAdapter.submitData(list)
        modifyUpdatePreView()
    }

    private fun modifyUpdatePreView() {
        val title = intimateTitleCfg?.title ?: ""
        // Vietnamese puts the relation name before the title, while other locales put the title
        // first. Both add "\nLV.1" on a new line. For example, title "T" with relation "R" gives
        // "T R\nLV.1", or "R T\nLV.1" in Vietnamese.
        val subTitle = if (LocaleChecks.isVietnamese()) {
            "${relationList[relationType -1]} $title" + "\nLV.1"
        } else {
            "$title ${relationList[relationType -1]}"  + "\nLV.1"
        }
        mViewBinding.preView.relativeLevelTv.text = subTitle
        // The cover image depends only on relationType. The frame uses the selected config's
        // titleId, or 0 when no config is selected.
        val path = IntimateFriendManager.getIntimateCoverFilePath(relationType, 0)
        ImageLoader2.displayHelper.displayProxyUrl(path, mViewBinding.preView.giftIv)
        val framePath = IntimateFriendManager.getBorderFilePath(intimateTitleCfg?.titleId ?: 0)
        ImageLoader2.displayHelper.displayProxyUrl(framePath, mViewBinding.preView.intimateFriendOtherFrameIv)
    }

    private fun updatePreView() {
        ImageLoader2.avatarImageLoader.displayAvatarDefault(currentUserId, mViewBinding.preView.friendAvatar)
        // The nickname arrives through a callback and is rendered with emoji parsing. A null card
        // passes a null name to the parser.
        UserDisplayUtils.queryUserCardByType(currentUserId, { userCard, userHonor ->
            mViewBinding.preView.nickNameTv.text = ParseIOSEmoji.getContainFaceString(
                AppContext.getApplication(),
                userCard?.userName,
                ParseIOSEmoji.EmojiType.SMALL
            )
        }, 2)
        // The preview always shows a day count of 1.
        mViewBinding.preView.friendDayTv.text = AppContext.getFormattedString(R.string.vst_string_intimate_friend_together_day, 1)
    }
}
