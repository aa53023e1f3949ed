/*
 * Bottom sheet dialog that shows one of two child pages in gift_shard_frame: the exchange page
 * (mCurPage 1) or the record page (mCurPage 2). Pages are swapped by replacing the child fragment.
 * onViewCreated opens the exchange page. The detail label switches to the record page and hides
 * the detail and count labels. The back icon returns from the record page to the exchange page, or
 * closes the dialog from the exchange page. When the dialog was opened from a room,
 * LuckyDrawDialog is reopened before it closes. mFromType, set by showDialog, chooses these
 * branches, and an optional SendGiftDialog passed in is dismissed when this dialog is cancelled.
 */
package chatroom.luckdraw.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import chatroom.luckdraw.GiftShardExchangeFragment
import chatroom.luckdraw.GiftShardRecordFragment
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiGiftShardExchangeBinding
import common.widget.LuckyDrawDialog
import common.widget.YWAnimationDialogFragment
import app.context.AppContext
import gift.SendGiftDialog
import gift.model.GiftProduct
import toast.ToastUtils

/**
 * 礼物碎片页面
 */
class GiftShardDialog : YWAnimationDialogFragment() {

    /**
     * Set in onCreateView. Any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: UiGiftShardExchangeBinding
    /**
     * 0 until the first page is shown, 1 for the exchange page, 2 for the record page. The back
     * icon acts only on 1 or 2.
     */
    private var mCurPage = 0
    var giftProduct: GiftProduct? = null
    /**
     * Set only by the three-argument showDialog, and dismissed from the cancel listener.
     */
    var sendGiftBottomDialog: SendGiftDialog? = null
    /**
     * Compared with FROM_ROOM and FROM_Gift_Locker. Any other value skips both the room reopen and
     * the locker tip.
     */
    var mFromType = 0

    override val windowAnimationStyle: Int get() {
        return R.style.BottomDialogAnimation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title feature must be requested before the dialog's content view is set, which
        // happens after this view is returned.
        if (dialog != null) {
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        mViewBinding = UiGiftShardExchangeBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart so the dialog and its window already exist when the attributes
        // are changed.
        setupDialogStyle()
    }

    private fun setupDialogStyle() {
        val dialog = dialog ?: return
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Anchors a full-width, content-height sheet to the bottom edge and dims what lies
            // behind it to 0.2.
            params.gravity = Gravity.BOTTOM
            params.dimAmount = 0.2f
            window.attributes = params
        }
        // Cancel fires on a back press or an outside touch, not on dismiss calls, so closing
        // through the back icon leaves sendGiftBottomDialog open.
        dialog.setOnCancelListener { dialog1: DialogInterface? ->
            if (sendGiftBottomDialog != null) {
                sendGiftBottomDialog!!.dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view always starts on a new exchange page.
        showExchangePage()
        mViewBinding.shardDetailTv.setOnClickListener { view1: View? ->
            mCurPage = 2
            val fragment = GiftShardRecordFragment()
            childFragmentManager.beginTransaction().replace(
                    R.id.gift_shard_frame,
                    fragment,
                    "gift_shard_record_frame"
            ).commit()
            // This title is replaced by the gift-buy title when the back icon returns to the
            // exchange page.
            mViewBinding.shardTitleTv.text = AppContext.getString(R.string.vst_string_luck_draw_shard_detail)
            mViewBinding.shardDetailTv.visibility = View.GONE
            mViewBinding.giftShardCntTv.visibility = View.GONE
            mViewBinding.backIv.visibility = View.VISIBLE
        }
        mViewBinding.giftShardCntTv.setOnClickListener { view12: View? ->
            if (mFromType == FROM_Gift_Locker) {
                ToastUtils.showResourceDefault(R.string.vst_string_luck_draw_click_shard_tip)
            }
        }
        mViewBinding.backIv.setOnClickListener { view13: View? ->
            if (mCurPage == 1) {
                if (mFromType == FROM_ROOM) {
                    // Opened before dismissing so that the room flow ends back on the lucky draw
                    // dialog.
                    LuckyDrawDialog.showDialog(activity)
                }
                dismissAllowingStateLoss()
            } else if (mCurPage == 2) {
                // A new exchange fragment replaces the record page, and the count is read again,
                // so the earlier exchange page state is not kept.
                showExchangePage()
                mViewBinding.shardTitleTv.text = AppContext.getString(R.string.vst_string_luck_draw_gift_buy)
                mViewBinding.shardDetailTv.visibility = View.VISIBLE
                mViewBinding.giftShardCntTv.visibility = View.VISIBLE
            }
        }
    }

    private fun showExchangePage() {
        // The back icon stays visible on the exchange page too, where it closes the dialog.
        mViewBinding.backIv.visibility = View.VISIBLE
        mCurPage = 1
        val fragment = GiftShardExchangeFragment()
        childFragmentManager.beginTransaction().replace(
                R.id.gift_shard_frame,
                fragment,
                "gift_shard_exchange_frame"
        ).commit()
        // The count is refreshed each time the exchange page is shown.
        updateGiftShardCnt()
    }

    /**
     * Public so other code can refresh the label. Values up to 9999 are shown in full; 10000 and
     * above are divided by 1000 and shown with a K suffix.
     */
    fun updateGiftShardCnt() {
        val shardCnt = MasterManager.getMaster().getGiftShardCount()
        if (shardCnt >= 10000) {
            mViewBinding.giftShardCntTv.text = (shardCnt / 1000).toString() + "K"
        } else {
            mViewBinding.giftShardCntTv.text = shardCnt.toString()
        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }


    override fun dismiss() {
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * 从房间里进入
         */
        private const val FROM_ROOM = 1

        /**
         * 从幸运锁进入
         */
        private const val FROM_Gift_Locker = 2

        /**
         * Only a FragmentActivity context opens the dialog. Any other context, including null,
         * returns null and shows nothing.
         */
        @JvmStatic
        fun showDialog(context: Context?, fromType: Int): GiftShardDialog? {
            if (context is FragmentActivity) {
                val w = GiftShardDialog()
                w.mFromType = fromType
                w.show(context, "GiftShardDialog")
                return w
            }
            return null
        }

        /**
         * Same as the two-argument variant, but also links the SendGiftDialog that is dismissed
         * when this dialog is cancelled.
         */
        @JvmStatic
        fun showDialog(
                context: Context?,
                fromType: Int,
                sendGiftDialog: SendGiftDialog?
        ): GiftShardDialog? {
            if (context is FragmentActivity) {
                val w = GiftShardDialog()
                w.mFromType = fromType
                w.sendGiftBottomDialog = sendGiftDialog
                w.show(context, "GiftShardDialog")
                return w
            }
            return null
        }
    }
}
