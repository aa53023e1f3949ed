/*
 * Shows a coin-unlock confirmation for a whole suit or a single ornament. showDialog sets
 * detailWrapper and suitOrnaments before showing, and initView reads them once the view exists,
 * choosing the branch by ornamentType. Each branch loads a preview image, builds a cost line where
 * a placeholder becomes a coin image and the amount and name get colors, and fills CpHouseCache.
 * On confirm the dialog closes, checks the coin balance, then either opens the buy-coins dialog or
 * asks UnlockOrnamentViewModel to buy.
 */
package couple.cphouse.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.context.AppContext
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogCpUnlockFurnitureBinding
import numberformat.CoinShop
import couple.cphouse.CpHouseUtils
import couple.cphouse.house.CpHouseCache
import couple.model.CpHouseOrnamentDetail
import couple.model.CpHouseOrnamentDetailWrapper
import couple.model.CpOrnamentType
import couple.widget.CoupleBaseDialog
import app.gift.ImageLoader2
import android.text.style.ImageSpan

/**
 * 类说明：解锁物品 解锁套装
 */
class UnlockOrnamentDialog : CoupleBaseDialog() {

    /**
     * Set by showDialog before showing; if it is null, initView sets up nothing, not even the
     * give-up button.
     */
    var detailWrapper: CpHouseOrnamentDetailWrapper? = null
    /**
     * Items of the suit; read only in the suit branch, where their coin costs are summed and their
     * ids sent for purchase.
     */
    var suitOrnaments: MutableList<CpHouseOrnamentDetail>? = null
    private lateinit var binding: DialogCpUnlockFurnitureBinding
    /**
     * Scoped to this dialog and created on first use, which is the confirm click.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this).get(UnlockOrnamentViewModel::class.java)
    }

    override fun inflateView(inflater: LayoutInflater): View {
        binding = DialogCpUnlockFurnitureBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        detailWrapper?.let {

            // Suit branch: the price is the sum of each member's unlockCoinVal, e.g. members
            // costing 100 and 250 give 350.
            if (it.ornamentType == CpOrnamentType.SUIT.value) {
                var unLockCoins = 0
                val ornamentIds = ArrayList<Int>()

                if (it.cpHouseSeriesInfo.imageFilename.isNotBlank()) {
                    val url = CpHouseUtils.getImageUrl(it.cpHouseSeriesInfo.imageFilename)
                    ImageLoader2.getLoader().loadImage(url, binding.iconView)
                }
                binding.apply {
                    btnUnlock.isActivated = true
                    // The cache is emptied before being refilled, so afterwards it holds only this
                    // suit's ornaments, keyed by ornamentId.
                    CpHouseCache.instance.cache.clear()
                    suitOrnaments?.forEach { ornament ->
                        unLockCoins += ornament.unlockCoinVal
                        ornamentIds.add(ornament.ornamentId)
                        CpHouseCache.instance.cache[ornament.ornamentId] = ornament
                    }
                    val sTemp = AppContext.getFormattedString(
                        R.string.vst_string_cp_couple_suit_sure_unlock,
                        unLockCoins.toString(),
                        it.cpHouseSeriesInfo.seriesName
                    )
                    val sBuilder = SpannableStringBuilder(sTemp)
                    val iStartType = sTemp.indexOf(it.cpHouseSeriesInfo.seriesName)
                    // The literal "[coin]" in the formatted string is a placeholder that the
                    // ImageSpan draws as a coin icon.
                    val iStartCoin = sTemp.indexOf("[coin]")
                    sBuilder.setSpan(
                        ImageSpan(AppContext.getApplication(), R.drawable.coin_yellow),
                        iStartCoin,
                        iStartCoin + ("[coin]").length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The amount is searched for after the placeholder, so the same digits earlier
                    // in the text are not colored; e.g. with "[coin]" at index 4, the search
                    // starts at 10.
                    val iStartAmount = sTemp.indexOf(unLockCoins.toString(), iStartCoin + ("[coin]").length)
                    sBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFC541")),
                        iStartAmount,
                        iStartAmount + unLockCoins.toString().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    sBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#A4601F")),
                        iStartType,
                        iStartType + it.cpHouseSeriesInfo.seriesName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvCostCoins.text = sBuilder

                    tvTitle.text = AppContext.getString2(R.string.vst_string_cp_couple_suit_unlock)

                    // unLockCoins and ornamentIds are captured by the listener, so they keep the
                    // values computed when the view was set up.
                    btnUnlock.setOnClickListener {
                        // The dialog closes before the balance check, so with too few coins the
                        // user sees only the buy-coins dialog.
                        dismissAllowingStateLoss()
                        if (!CoinShop.hasEnoughTotalCoins(unLockCoins)) {
                            CoinShop.showBuyCoinDialog(context)
                            return@setOnClickListener
                        }
                        mViewModel.unlockOrnaments(ornamentIds)
                    }
                }
            } else {

                if (it.ornamentDetail.previewImageFilename.isNotBlank()) {
                    val url = CpHouseUtils.getImageUrl(it.ornamentDetail.previewImageFilename)
                    ImageLoader2.getLoader().loadImage(url, binding.iconView)
                }
                binding.apply {

                    btnUnlock.isActivated = true
                    val sTemp = AppContext.getFormattedString(
                        R.string.vst_string_cp_unlock_furniture_tips_1,
                        it.ornamentDetail.unlockCoinVal.toString(),
                        it.ornamentDetail.ornamentName
                    )
                    val sBuilder = SpannableStringBuilder(sTemp)
                    val iStartType = sTemp.indexOf(it.ornamentDetail.ornamentName)
                    // Single-item strings use "#" as the coin placeholder instead of "[coin]"; the
                    // first "#" in the text is taken.
                    val iStartCoin = sTemp.indexOf("#")
                    sBuilder.setSpan(
                        ImageSpan(AppContext.getApplication(), R.drawable.coin_yellow),
                        iStartCoin,
                        iStartCoin + ("#").length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The amount is taken to start two characters after "#"; e.g. "#" at index 5
                    // and a cost of 120 color indices 7 to 10.
                    sBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFC541")),
                        iStartCoin + 2,
                        iStartCoin + 2 + it.ornamentDetail.unlockCoinVal.toString().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    sBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#A4601F")),
                        iStartType,
                        iStartType + it.ornamentDetail.ornamentName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvCostCoins.text = sBuilder

                    // Only an ornament with a seriesId above zero is cached, and unlike the suit
                    // branch the cache is not cleared first.
                    if (it.ornamentDetail.seriesId > 0) {
                        CpHouseCache.instance.cache[it.ornamentDetail.ornamentId] = it.ornamentDetail
                    }
                    btnUnlock.setOnClickListener { _ ->
                        dismissAllowingStateLoss()
                        if (!CoinShop.hasEnoughTotalCoins(it.ornamentDetail.unlockCoinVal)) {
                            CoinShop.showBuyCoinDialog(context)
                            return@setOnClickListener
                        }
                        mViewModel.unlockOrnament(it.ornamentDetail.ornamentId, it.ornamentDetail.seriesId)
                    }
                }

            }

            // Giving up only closes the dialog; nothing is bought.
            binding.btnGiveUp.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * suitOrnaments defaults to an empty list, so single-ornament callers can omit it; the
         * fragment tag is the class's simple name.
         */
        @JvmStatic
        fun showDialog(
            activity: FragmentActivity,
            detailWrapper: CpHouseOrnamentDetailWrapper,
            suitOrnaments: MutableList<CpHouseOrnamentDetail> = ArrayList()
        ) {

            val dialog = UnlockOrnamentDialog()
            dialog.detailWrapper = detailWrapper
            dialog.suitOrnaments = suitOrnaments
            dialog.showAllowingStateLoss(
                activity.supportFragmentManager,
                UnlockOrnamentDialog::class.java.simpleName
            )
        }
    }
}
