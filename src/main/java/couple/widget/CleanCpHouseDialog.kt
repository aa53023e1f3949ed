/*
 * Confirm dialog inside the shared couple frame that shows a coin price on its button. A tap opens
 * the coin shop if the user has fewer coins than the price. Otherwise it sends the couple-house
 * unlock request and closes. The caller must set costCoins before the view is created.
 */
package couple.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.databinding.DialogCleanCpHouseBinding

import app.request.CoupleApi
import numberformat.CoinShop

class CleanCpHouseDialog : CoupleBaseDialog() {
    private lateinit var binding: DialogCleanCpHouseBinding
    /**
     * The price is read only once, when the view is built, so changing it afterwards does not
     * update the button text.
     */
    var costCoins = 0
    override fun inflateView(inflater: LayoutInflater): View {
        binding = DialogCleanCpHouseBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClean.isActivated = true
        binding.tvContentOfBtn.text = costCoins.toString()
        binding.btnClean.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(v: View) {
                // Example: with 80 coins and a cost of 100 the shop opens and this dialog stays
                // open; with exactly 100 the unlock request is sent.
                if (MasterManager.getMaster().totalCoinCount < costCoins) {
                    CoinShop.showBuyCoinDialog(context)
                } else {
                    CoupleApi.unlockCoupleHouse()
                    dismissAllowingStateLoss()
                }
            }
        })
    }
}
