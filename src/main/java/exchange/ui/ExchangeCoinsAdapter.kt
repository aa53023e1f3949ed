/*
 * Shows one row per entry of the data source's buyCoinsList, with the coin count and a price
 * string, and passes the tapped CoinInfo to the listener given to the constructor. The price text
 * swaps commas for dots on an Indonesian locale, and an A/B flag puts the currency symbol before
 * or after the amount. The list is read by index at bind time, so its size must match what
 * getItemCount reported.
 */
package exchange.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemExchangeCoinsBinding
import app.format.CurrencyFormatter
import home.manager.AbTestConfig
import shop.model.CoinInfo
import wallet.model.ExchangeCoinsDataSource
import section.RecyclerAdapterBase
import section.SectionBuilder

/**
 * 可以购买的金币列表
 */
class ExchangeCoinsAdapter(
    private val dataSource: ExchangeCoinsDataSource,
    val itemClickListener: OnCoinClickListener
) : RecyclerAdapterBase(
    SectionBuilder.builder().itemLayout(R.layout.item_exchange_coins).build()
) {
    override fun getItemCount(): Int = dataSource.buyCoinsList.size

    override fun onCreateItemViewHolder(view: View): RecyclerView.ViewHolder = CoinViewHolder(ItemExchangeCoinsBinding.bind(view))

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The holder is cast as nullable, so a null holder skips every view update through the
        // safe calls below.
        val coinHolder = holder as CoinViewHolder?
        val coin = dataSource.buyCoinsList[position]

        coinHolder?.coinsView?.text = "${coin.num}"
        var descript = coin.descript
        if (CurrencyFormatter.isIndonesianLocale()) {
            // For example, a descript of "1,500" is shown as "1.500".
            descript = descript.replace(",", ".")
        }
        if (AbTestConfig.isCurrencyAfterAmount()) {
            // With descript "1.500" and symbol "S", this branch gives "1.500 S" and the other
            // gives "S 1.500".
            coinHolder?.priceView?.text = "${descript} ${coin.currencySymbol}"
        } else {
            coinHolder?.priceView?.text = "${coin.currencySymbol} ${descript}"
        }

        // A new listener is set on every bind, so a recycled row reports the coin it currently
        // shows and not the one it showed before.
        coinHolder?.itemView?.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                itemClickListener.onCoinClick(coin)
            }
        })
    }

    private class CoinViewHolder(binding: ItemExchangeCoinsBinding) :
        RecyclerView.ViewHolder(binding.root){
            val coinsView = binding.tvBuyCoins
            val priceView = binding.tvCoinsPrice
        }

    interface OnCoinClickListener{
        fun onCoinClick(coinInfo: CoinInfo)
    }
}
