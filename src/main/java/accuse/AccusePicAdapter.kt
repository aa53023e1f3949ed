/*
 * Shows picture tiles and an add tile in a RecyclerView. A list entry equal to "ADD" gets the add
 * layout, and every other entry is cast to a String image path and loaded into the picture layout.
 * The click callbacks are fields that are read only at click time, so they can be set before or
 * after the views are created.
 */
package accuse

import android.content.Context
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.velmeria.pengpeng.databinding.ItemAccuseAddPicBinding
import cn.velmeria.pengpeng.databinding.ItemAccusePicBinding
import app.gift.ImageLoader2

class AccusePicAdapter(
    context: Context,
    private val dataList: List<*>,
    private val itemSize: RectF
) : RecyclerView.Adapter<BindingViewHolder<ViewBinding>>() {
    private var onAddClick: (() -> Unit)? = null
    private var onDeleteClick: ((position: Int) -> Unit)? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]
        // Only an entry equal to the string "ADD" picks the add tile, so any other entry must be a
        // String for the cast in onBindViewHolder.
        return if (item == "ADD") ADD_ITEM else DATA_ITEM
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewBinding>, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == DATA_ITEM && holder.binding is ItemAccusePicBinding) {
            ImageLoader2.getInstance()
                .display(dataList[position] as String, holder.binding.ivPic)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewBinding> {
        // With lateinit, the delete lambda can refer to holder before it is assigned, because the
        // lambda runs only on a click, after the assignment.
        lateinit var holder: BindingViewHolder<ViewBinding>
        if (viewType == ADD_ITEM) {
            holder = ItemAccuseAddPicBinding
                .inflate(inflater, parent, false)
                .also {
                    it.root.setOnClickListener {
                        onAddClick?.invoke()
                    }
                }.let(::BindingViewHolder)
        } else {
            holder = ItemAccusePicBinding
                .inflate(inflater, parent, false)
                .also {
                    it.ivDelete.setOnClickListener {
                        // The position is read at click time, so it reflects moves since the view
                        // was created.
                        onDeleteClick?.invoke(holder.adapterPosition)
                    }
                }.let(::BindingViewHolder)

        }
        // Only the height is set, from itemSize; if the root has no layout params, nothing
        // changes.
        holder.itemView.layoutParams = holder.itemView.layoutParams?.apply {
            height = itemSize.height().toInt()
        }
        return holder
    }

    fun setOnAddClick(listener: () -> Unit) {
        onAddClick = listener
    }

    fun setOnDeleteClick(listener: (position: Int) -> Unit) {
        onDeleteClick = listener
    }

    companion object {
        private const val DATA_ITEM = 0
        private const val ADD_ITEM = 1
    }
}
