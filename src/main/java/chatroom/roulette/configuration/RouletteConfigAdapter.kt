/*
 * Shows a list of integer roulette options held by an AsyncDiffer. Each row is handed to
 * RouletteConfigItemBinder together with the whole current RouletteConfigUpdateData. Rows and item
 * count always come from differ.newUpdateData, the latest submitted update. Partial rebinds pass
 * only BindPayload entries to the binder. The start icon depends on the adapter's ImInitCallback
 * type, and a tap reports the row's value rather than its position.
 */
package chatroom.roulette.configuration

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRouletteConfigBinding
import roulette.config.RouletteConfigItemBinder
import roulette.config.RouletteConfigUpdateData
import delegate.BindPayload
import roulettetype.ImInitCallback
import ui.recyclerview.diffutil.AsyncDiffer

/**
 * Adapter for roulette configuration options.
 */
class RouletteConfigAdapter(
    private val rouletteConfigType: ImInitCallback,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RouletteConfigAdapter.ViewHolder>() {

    private val configBinder = RouletteConfigItemBinder()
    private val differ = AsyncDiffer(
        this,
        RouletteConfigUpdateData(),
        configBinder.differ.asPayloadCallback()
    )

    class ViewHolder(val binding: ItemRouletteConfigBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRouletteConfigBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = differ.newUpdateData
        
        // Elements are cast to Int because the ViewModel fills data with gold amounts or member
        // counts.
        val item = data.data[position] as Int
        
        configBinder.update(holder, item, data)
        
        holder.binding.amount.setCompoundDrawablesRelativeWithIntrinsicBounds(
            when (rouletteConfigType) {
                ImInitCallback.GOLD -> R.drawable.icon_roulette_config_coin
                ImInitCallback.MEMBER_COUNT -> 0
            },
            0,
            0,
            0
        )
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any?>) {
        // Only payloads that are themselves lists are kept and merged, so [[a], [b]] becomes [a,
        // b]. When nothing remains, including when the payload list is empty, the row is fully
        // rebound.
        val payloads2 = payloads.filterIsInstance<List<Any?>>()
            .flatten()
        if (payloads2.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        configBinder.bindPayloads(holder, payloads2.filterIsInstance<BindPayload>())
    }

    override fun getItemCount(): Int = differ.newUpdateData.data.size

    fun submitData(newUpdateData: RouletteConfigUpdateData) {
        differ.submitUpdate(newUpdateData)
    }
}
