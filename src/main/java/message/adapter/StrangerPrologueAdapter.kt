/*
 * Lists stranger prologue texts in a RecyclerView. setData replaces the whole list, and
 * setWhiteStyle switches every row's background and text colour. One click listener, the adapter
 * itself, serves all rows and reads the row position from the view tag that onBindViewHolder
 * writes, then passes it to the registered OnItemClickListener2.
 */
package message.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemStrangerMessagePrologueBinding
import message.model.StrangerPrologue

class StrangerPrologueAdapter :
    RecyclerView.Adapter<StrangerPrologueAdapter.InnerViewHolder>(), View.OnClickListener {

    /**
     * Owned by the adapter: setData copies entries in, and getData returns this same mutable list
     * typed as read-only.
     */
    private val items: MutableList<StrangerPrologue> = mutableListOf()
    private var itemClickListener: OnItemClickListener2? = null

    private var useWhiteStyle = false

    fun setData(res: List<StrangerPrologue>) {
        this.items.clear()
        this.items.addAll(res)

        notifyDataSetChanged()
    }

    fun getData(): List<StrangerPrologue> {
        return items
    }

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        // Stores the bound position so the shared onClick can report it; rebinding a recycled view
        // overwrites the tag.
        holder.itemView.tag = position

        val tvPrologue = holder.tvPrologue

        // TextUtils.isEmpty covers both null and empty content; such rows keep their position but
        // their text view is GONE.
        if (!TextUtils.isEmpty(items[position].content)) {
            tvPrologue.visibility = View.VISIBLE
            tvPrologue.text = items[position].content

            // The background and colour are set on every bind because recycled views may carry the
            // other style.
            tvPrologue.setBackgroundResource(if (useWhiteStyle) R.drawable.bg_chat_stranger_prologue_item_w else R.drawable.bg_chat_stranger_prologue_item)

            tvPrologue.setTextColor(AppContext.getColorOfTop(if (useWhiteStyle) R.color.common_yellow50 else R.color.common_text_color2))
        } else {
            tvPrologue.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
        val convertView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_stranger_message_prologue, parent, false)
        // Every row shares the adapter as its listener, so positions come from tags rather than
        // captured values.
        convertView.setOnClickListener(this)
        return InnerViewHolder(
            convertView
        )
    }

    fun setOnItemClickListener(listener: OnItemClickListener2?) {
        this.itemClickListener = listener
    }

    fun setWhiteStyle(whiteStyle: Boolean) {
        useWhiteStyle = whiteStyle

        // Rebinds all rows so the existing ones pick up the new drawable and colour.
        notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            if (itemClickListener != null) {
                // The cast relies on onBindViewHolder having set an Int tag; clicks with no
                // registered listener are ignored.
                itemClickListener?.onItemClick(v.tag as Int)
            }
        }
    }

    interface OnItemClickListener2 {
        fun onItemClick(position: Int)
    }

    class InnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPrologue: TextView = ItemStrangerMessagePrologueBinding.bind(itemView).tvStrangerPrologue
    }
}
