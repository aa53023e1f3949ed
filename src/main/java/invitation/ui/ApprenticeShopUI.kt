/*
 * Shows the apprentice ornament shop as a two-column grid and reacts to exchange results. Rows are
 * first filled from ApprenticeOrnamentUtil's current list when the view is set up. They are
 * replaced when loadOrnaments reports success. Three message ids are registered in onCreate and
 * routed through handleMessage: one redraws every row, and the other two close the waiting dialog
 * and show a success or failure toast.
 */
package invitation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.context.AppContext
import app.request.PaymentApi
import apprentice.ornament.ApprenticeOrnamentUtil
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiApprenticeShopBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import invitation.adapter.ApprenticeShopAdapter
import invitation.ui.widget.ApprenticeItemDecoration
import toast.ToastUtils
import ornament.model.IOrnament

class ApprenticeShopUI : BaseActivity() {
    /**
     * Lazy, so the adapter is built on first use, with the activity as its context.
     */
    private val apprenticeShopAdapter: ApprenticeShopAdapter by lazy {
        ApprenticeShopAdapter(this)
    }

    companion object {
        /**
         * A null context returns without starting anything.
         */
        fun open(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, ApprenticeShopUI::class.java))
        }

        /**
         * JvmStatic exposes this as a static method for Java callers.
         */
        @JvmStatic
        fun start(context: Context?) {
            open(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_apprentice_shop)
        registerMessages(
            40090003,
            40300003,
            40300004
        )
    }

    override fun onInitData() {
        // The master id is passed as both arguments.
        PaymentApi.getCurrencyInfo(MasterManager.getMasterId(), MasterManager.getMasterId())

        ApprenticeOrnamentUtil.loadOrnaments(object : ApprenticeOrnamentUtil.OrnamentCallback {
            override fun onResult(success: Boolean, data: Any?) {
                // Unchecked cast; null data stays null and is skipped by the check below.
                val ornaments = data as ArrayList<IOrnament>?
                if (success && ornaments != null) {
                    apprenticeShopAdapter.updateOrnaments(ornaments)
                }
            }
        })
    }

    override fun onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        getHeader().getTitleText().text = AppContext.getString2(R.string.vst_string_apprentice_shop)
        // Binds the layout already set in onCreate through its clRoot view. Only if that returns
        // null is the content view set again through data binding.
        var mBinding = DataBindingUtil.bind<UiApprenticeShopBinding>(findViewById(R.id.clRoot))
        if (mBinding == null) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.ui_apprentice_shop)
        }
        val gridLayoutManager = GridLayoutManager(this, 2)
        mBinding.shopList.layoutManager = gridLayoutManager
        mBinding.shopList.addItemDecoration(ApprenticeItemDecoration(ViewHelper.dp2px(40f), ViewHelper.dp2px(20f)))
        mBinding.shopList.adapter = apprenticeShopAdapter
        apprenticeShopAdapter.updateOrnaments(ApprenticeOrnamentUtil.getOrnaments())
        // An item whose view type is 1 takes the whole row (2 spans); every other item takes one
        // cell.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (apprenticeShopAdapter.getItemViewType(position) == 1) gridLayoutManager.spanCount else 1
            }
        }
    }

    private fun updateUserShardCount() {
        apprenticeShopAdapter.notifyDataSetChanged()
    }

    override fun handleMessage(msg: Message?): Boolean {
        msg?.also {
            when (it.what) {
                40300003 -> exchangeOrnamentSuccess(it)
                40090003 -> updateUserShardCount()

                40300004 -> exchangeOrnamentFailed(it.arg1)

            }
        }
        // Returns false for every message, handled or not.
        return false
    }

    private fun exchangeOrnamentFailed(result: Int) {
        dismissWaitingDialog()
        // Only result code 1020063 shows the not-enough-shards text; any other code shows the
        // generic failure text.
        if (result == 1020063)
            showToast(getString(R.string.vst_string_apprentice_shard_not_enough))
        else
            showToast(getString(R.string.vst_string_apprentice_exchange_failed))
    }

    private fun exchangeOrnamentSuccess(msg: Message) {
        dismissWaitingDialog()
        // The success toast is shown only when arg1 maps to an ornament in the adapter.
        apprenticeShopAdapter.getOrnament(msg.arg1) ?: return
        ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_apprentice_shop_exchange_success))
    }
}
