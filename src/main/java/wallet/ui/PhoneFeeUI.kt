/*
 * Runs a screen for topping up a phone: the user picks a carrier channel and a face-value product,
 * types a number, and pays from the account's currency balance. onInitData fetches the recharge
 * info, and initUIData then builds both grids from it. Picking a channel re-filters the products
 * through updateChannelData, and picking a product records it. The fields selectChannel,
 * selectProduct, selectSuccess and selectPhone are shared state, read both by refreshBuyBtnStatus
 * for the button look and by rechargePhone before confirming and calling recharge.
 */
package wallet.ui

import app.context.AppContext
import app.format.CurrencyFormatter
import analytics2.StatisticsReporter
import api.web.PhoneRechargeApi

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.utils.DialogUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiPhoneFeeBinding

import common.ui.BaseActivity
import common.ui.HeaderViewMode

import toast.ToastUtils

import vip.GridSpacingItemDecoration

import wallet.adapter.PhoneFeeChannelAdapter
import wallet.adapter.PhoneFeeLevelAdapter
import wallet.model.PhoneFeeChannelUIInfo
import wallet.model.PhoneFeeInfoResult
import wallet.model.PhoneFeeProductUIInfo

/**
 * The activity is also the TextWatcher for the phone field, and only afterTextChanged does any
 * work.
 */
class PhoneFeeUI : BaseActivity(), TextWatcher {

    private var mBinding: UiPhoneFeeBinding? = null
    /**
     * This stays null until a fetch succeeds; after a failed fetch the grids are built from empty
     * lists.
     */
    private var result: PhoneFeeInfoResult? = null

    //选中的运营商
    private var selectChannel: PhoneFeeChannelUIInfo? = null

    //选中的面值
    private var selectProduct: PhoneFeeProductUIInfo? = null

    //当前选中运营商下所有面值
    var currentProductList = ArrayList<PhoneFeeProductUIInfo>()
    /**
     * Both adapters are created only in initUIData, after the fetch returns, so every use goes
     * through safe calls.
     */
    var channelAdapter: PhoneFeeChannelAdapter? = null
    var productAdapter: PhoneFeeLevelAdapter? = null
    /**
     * This is false while the chosen product appears in the chosen channel's invalid list; it
     * greys the button and makes rechargePhone return without a toast.
     */
    private var selectSuccess = true
    /**
     * Mirrors the phone field text on every edit; it is the number sent to the API.
     */
    private var selectPhone = ""

    private fun initUIData() {
        currentProductList.clear()
        currentProductList.addAll(result?.productList ?: emptyList())

        // A channel tap flags only the entry equal to the tapped one, then re-filters products by
        // its channelId; an entry with a null channel is selected but does not filter.
        channelAdapter = PhoneFeeChannelAdapter(object : PhoneFeeChannelAdapter.OnChannelClickListener {
            override fun onChannelSelected(data: PhoneFeeChannelUIInfo) {
                result?.channelList?.run {
                    forEach {
                        if (it == data) {
                            it.isSelect = true
                            selectChannel = it
                        } else {
                            it.isSelect = false
                        }
                    }
                    if (data.channel != null) {
                        updateChannelData(data.channel!!.channelId)
                    }
                }
                channelAdapter?.notifyDataSetChanged()
            }
        })
        mBinding?.rcvPhoneChannel?.adapter = channelAdapter
        mBinding?.rcvPhoneChannel?.addItemDecoration(GridSpacingItemDecoration.ofDp(7f, 6f))
        channelAdapter?.setChannels(result?.channelList ?: emptyList())

        productAdapter = PhoneFeeLevelAdapter(object : PhoneFeeLevelAdapter.OnProductClickListener {
            override fun onProductSelected(data: PhoneFeeProductUIInfo) {
                // This walks currentProductList, which updateChannelData may have replaced with
                // the filtered list for the current channel.
                currentProductList.forEach {
                    if (it == data) {
                        it.isSelect = true
                        selectProduct = it
                        // Choosing any product from the filtered list clears a previous
                        // invalid-product block.
                        selectSuccess = true
                    } else {
                        it.isSelect = false
                    }
                }
                refreshBuyBtnStatus()
                productAdapter?.notifyDataSetChanged()
            }
        })
        mBinding?.rcvPhoneFeeLevel?.adapter = productAdapter
        mBinding?.rcvPhoneFeeLevel?.addItemDecoration(GridSpacingItemDecoration.ofDp(7f, 6f))
        productAdapter?.setProductsAndSelectFirst(result?.productList ?: emptyList())
    }

    /**
     * The button is disabled while the request is in flight so a second tap cannot submit twice;
     * the callback re-enables it on the UI thread.
     */
    private fun recharge(productId: String, channelId: Int) {
        mBinding?.btnBuyPhoneFee?.isEnabled = false
        PhoneRechargeApi.rechargePhone(productId, channelId, selectPhone) { result ->
            runOnUiThread {
                // The form resets after success and failure alike, so the number and channel must
                // be entered again after any attempt.
                resetUI()
                mBinding?.btnBuyPhoneFee?.isEnabled = true
                if (result.success) {
                    ToastUtils.showResourceDefault(R.string.vst_string_recharge_success)
                } else {
                    // Failure codes -2, -6 and -5 each report a statistics event and show a
                    // matching message; -102 and any other code only show a toast.
                    when (result.code) {
                        -2 -> {
                            StatisticsReporter.report(254)
                            ToastUtils.showResourceDefault(R.string.vst_string_input_right_phone_num)
                        }

                        -6 -> {
                            StatisticsReporter.report(255)
                            ToastUtils.showResourceDefault(R.string.vst_string_input_right_operator)
                        }

                        -5 -> {
                            StatisticsReporter.report(256)
                            ToastUtils.showResourceDefault(R.string.vst_string_insufficient_amount)
                        }

                        -102 -> {
                            ToastUtils.showResourceDefault(R.string.vst_string_recharging_for_wait)
                        }

                        else -> {
                            ToastUtils.showResourceDefault(R.string.vst_string_recharge_fail)
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks run in order: an invalid or missing product returns silently, then the channel, the
     * phone text and the balance each show a toast and stop.
     */
    private fun rechargePhone() {
        if (!selectSuccess || selectProduct == null)
            return
        if (selectChannel == null) {
            ToastUtils.showResourceDefault(R.string.vst_string_input_right_operator)
            return
        }
        // Only emptiness is checked here; a -2 code from the API is handled in recharge.
        if (mBinding?.etPhoneNum?.text?.isEmpty() == true) {
            ToastUtils.showResourceDefault(R.string.vst_string_input_right_phone_num)
            return
        }
        val phoneProductId = selectProduct?.product?.productId ?: return
        val phoneChannelId = selectChannel?.channel?.channelId ?: return
        // Example: with an amount of 3000 and a balance of 2500, the insufficient-amount toast
        // shows and no dialog opens.
        val amount = selectProduct?.product?.amount?.toLong()
        if (amount!! > MasterManager.getMaster().totalCurrency.toLong()) {
            StatisticsReporter.report(256)
            ToastUtils.showResourceDefault(R.string.vst_string_insufficient_amount)
            return
        }

        // Recharge starts only from the dialog's positive button, and the cancel action is null.
        DialogUtil.showCustomTextDialog(this,
            getString(R.string.vst_string_recharge_confirm),
            "",
            getString(R.string.vst_string_settting_privacy_confirm),
            getString(R.string.common_cancel),
            { _, _ -> recharge(phoneProductId, phoneChannelId) },
            null)
    }

    /**
     * Only colours change here, not isEnabled, so a tap on a grey button still reaches
     * rechargePhone, which repeats these checks. A null binding counts as a non-empty phone field.
     */
    private fun refreshBuyBtnStatus() {
        if (selectProduct == null ||
            selectChannel == null ||
            mBinding?.etPhoneNum?.text?.isEmpty() == true ||
            !selectSuccess) {
            mBinding?.btnBuyPhoneFee?.helper?.setBackgroundColorNormal(AppContext.getColorOfTop(R.color.vst_button_disabled))
            mBinding?.btnBuyPhoneFee?.helper?.setTextColorNormal(AppContext.getColorOfTop(R.color.vst_content))
        } else {
            mBinding?.btnBuyPhoneFee?.helper?.setBackgroundColorNormal(Color.parseColor("#FFE248"))
            mBinding?.btnBuyPhoneFee?.helper?.setTextColorNormal(Color.parseColor("#323232"))
        }
    }

    private fun refreshCoin() {
        mBinding?.tvPhoneFeeMoney?.text = CurrencyFormatter.formatLong(MasterManager.getMaster().totalCurrency.toLong())
    }

    /**
     * Clearing the text fires afterTextChanged, which empties selectPhone and refreshes the
     * button; selectProduct is kept.
     */
    private fun resetUI() {
        mBinding?.etPhoneNum?.setText("")
        selectChannel = null
        channelAdapter?.clearSelection()
        productAdapter?.selectFirstItem()
    }

    /**
     * The list is rebuilt from the full product list on each call. Example: with products A, B and
     * C and an invalid entry for channel 1 on B, channel 1 shows A and C. If B was selected,
     * selectSuccess becomes false and the button greys until another product is tapped.
     */
    private fun updateChannelData(channelId: Int) {
        currentProductList.clear()
        currentProductList.addAll(result?.productList ?: emptyList())
        // products this channel cannot recharge
        val invalidProductIds =
            result?.invalidList?.filter { it.channelId == channelId }?.map { it.productId }?.toSet()
                ?: setOf()
        val filteredList = currentProductList.filterNot {
            invalidProductIds.contains(it.product!!.productId)
        }
        currentProductList = filteredList.toMutableList() as ArrayList<PhoneFeeProductUIInfo>
        // Selection flags on the filtered entries are reset by comparing productId with
        // selectProduct, so a kept selection stays highlighted across channel changes.
        currentProductList.forEach {
            if (it.product == null || selectProduct == null || selectProduct?.product == null)
                it.isSelect = false
            else
                it.isSelect = it.product?.productId == selectProduct?.product?.productId
        }
        // The early return leaves selectSuccess false; otherwise it is restored below.
        selectProduct?.product?.run {
            if (invalidProductIds.contains(this.productId)) {
                productAdapter?.setProducts(currentProductList)
                selectSuccess = false
                refreshBuyBtnStatus()
                return
            }
        }
        selectSuccess = true
        productAdapter?.setProducts(currentProductList)
        refreshBuyBtnStatus()
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        selectPhone = s.toString()
        refreshBuyBtnStatus()
    }

    /**
     * Only the message id registered in onInitView is acted on, and false is returned for every
     * message.
     */
    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            40090003 -> {
                refreshCoin()
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_phone_fee)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // mBinding stays null until this runs, and every access to it is null-safe.
        mBinding = UiPhoneFeeBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        PhoneRechargeApi.fetchRechargeInfo { result ->
            runOnUiThread {
                if (result.success) {
                    // The payload is cast directly, and initUIData runs even when the fetch fails.
                    this.result = result.obj as PhoneFeeInfoResult
                }
                initUIData()
            }
        }
    }

    override fun onInitView() {
        super.onInitView()

        // Subscribes to the message id that handleMessage uses to refresh the balance label.
        registerMessages(40090003)
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT)
        header.rightTextButton.text = getString(R.string.vst_string_guard_record_title)
        header.titleText.text = getString(R.string.vst_string_recharge_record_title)

        // Nothing is selected yet, so this paints the button in its disabled colours.
        refreshBuyBtnStatus()
        refreshCoin()

        header.rightTextButton.setOnClickListener {
            RechargeRecordUI.start(this@PhoneFeeUI)
        }
        mBinding?.btnBuyPhoneFee?.setOnSingleClickListener({
            rechargePhone()
        }, 500)
        mBinding?.etPhoneNum?.addTextChangedListener(this)
    }

    companion object {

        /**
         * Opens this screen from any Context with a plain Intent that carries no extras.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PhoneFeeUI::class.java)

            context.startActivity(intent)
        }
    }
}
