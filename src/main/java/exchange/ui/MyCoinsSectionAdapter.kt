/*
 * Binds one header from the data source and the current master's coinType. It shows the
 * supported-coins text, the coin type label and the total coins. An A/B flag decides whether the
 * coin type goes in the start view or the end view, and the other view is hidden. All values are
 * read when the header is bound, so changed data shows up only after the header is bound again.
 */
package exchange.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ExchangeMyCoinsSectionBinding
import common.ui.BaseActivity
import ui.recyclerview.section.SectionedRecyclerViewAdapter
import wallet.model.ExchangeCoinsDataSource
import section.RecyclerAdapterBase
import section.SectionBuilder
import home.manager.AbTestConfig

/**
 * Header-only section. The item count is 0, so only the header is bound. onCreateItemViewHolder and
 * onBindItemViewHolder exist just to satisfy the base adapter.
 */
class MyCoinsSectionAdapter(
    private val dataSource: ExchangeCoinsDataSource,
    private val activity: BaseActivity
) : RecyclerAdapterBase(
    SectionBuilder.builder().headerLayout(R.layout.exchange_my_coins_section).build()){
    override fun getItemCount(): Int = 0

    override fun onCreateHeaderViewHolder(view: View): RecyclerView.ViewHolder = MyCoinsViewHolder(ExchangeMyCoinsSectionBinding.bind(view))

    override fun onCreateItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return SectionedRecyclerViewAdapter.EmptyViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {}

    /**
     * A null holder is skipped by the safe-call let, and nothing is bound.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        (holder as MyCoinsViewHolder?)?.let { holder ->
            holder.supportCoinsView?.text = dataSource.allSupportCoins
            // When the currency goes after the amount, the end view holds coinType and the start
            // view is gone. Otherwise it is the reverse. visibilityView is made visible in both
            // branches.
            if (AbTestConfig.isCurrencyAfterAmount()) {
                holder.supportCoinsStartView?.visibility  = View.GONE
                holder.supportCoinsEndView?.visibility = View.VISIBLE
                // coinType is read from MasterManager on every bind and is not cached in the
                // adapter.
                holder.supportCoinsEndView?.text = MasterManager.getMaster().coinType
                holder.visibilityView?.visibility =  View.VISIBLE
            } else {
                holder.supportCoinsStartView?.visibility  = View.VISIBLE
                holder.supportCoinsEndView?.visibility  = View.GONE
                holder.supportCoinsStartView?.text = MasterManager.getMaster().coinType
                holder.visibilityView?.visibility = View.VISIBLE
            }
            // The total is shown exactly as allCoins holds it, with no number formatting.
            holder.allCoinsView?.text = "${dataSource.allCoins}"
        }
    }

    /**
     * 可用币种，总资产
     */
    private class MyCoinsViewHolder(binding: ExchangeMyCoinsSectionBinding) : RecyclerView.ViewHolder(binding.root){
        val supportCoinsView = binding.tvSupportCoins
        val allCoinsView = binding.tvAllCoins
        val supportCoinsStartView = binding.tvSupportCoinsStart
        val supportCoinsEndView = binding.tvSupportCoinsEnd

        val visibilityView = binding.vnTvVis
    }
}
