/*
 * Lists bank names in white rows through a data-bound layout and hands the tapped name back
 * through the click callback.
 */
package talvivan.adapter

import app.context.AppContext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemBankBinding

/**
 * Elements are typed loosely, but each one must be a String, since onBindViewHolder casts it and
 * any other type throws ClassCastException.
 */
class BankAdapter(
        private val items: List<*>,
        private val itemClickListener: ((bankName: String) -> Unit)
) : RecyclerView.Adapter<BankAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View, val binding: ItemBankBinding) :
            RecyclerView.ViewHolder(itemView) {

        init {
            // Runs once per holder when it is created, not on each bind, so every recycled row
            // keeps the white background.
            itemView.setBackgroundColor(AppContext.getColorOfTop(R.color.white))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemBankBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_bank,
                parent, false
        )
        return ViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bankName = items[position] as String
        // No executePendingBindings call follows, so the new name is applied on the binding's next
        // scheduled pass.
        holder.binding.bankName = bankName
        holder.itemView.setOnClickListener {
            itemClickListener.invoke(bankName)
        }
    }
}
