/*
 * Shows a list of gift send counts with one row highlighted, and hides any divider that would
 * touch the highlighted row. A tap only reports the tapped string to NumSelectListener. The
 * highlight moves only when the caller then calls setSelectedPosition.
 */
package gift.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemGiftSendNumBinding

class GiftSelectNumAdapter(private val numList: List<String>, private val listener: NumSelectListener) :
    RecyclerView.Adapter<GiftSelectNumAdapter.ViewHolder>() {

    private var selectedPosition: Int = 0;

    class ViewHolder(val binding: ItemGiftSendNumBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGiftSendNumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val count = numList[position]
        if (count == AppContext.getString2(R.string.vst_string_commmon_filter_all)) {
            holder.binding.numTv.text = count
        } else {
            holder.binding.numTv.text = count + AppContext.getString2(R.string.vst_string_gift_send_count_unit)
        }
        // Dividers are hidden on the last row, on the selected row and on the row just above it.
        // With five rows and selectedPosition 2, rows 1, 2 and 4 hide their divider and rows 0 and
        // 3 show it.
        if (position == numList.size - 1 || position == selectedPosition || position == selectedPosition - 1) {
            holder.binding.lineView.visibility = View.GONE
        } else {
            holder.binding.lineView.visibility = View.VISIBLE
        }
        holder.binding.root.setOnClickListener {
            // Passes the raw list entry, without the unit suffix added for display.
            listener.onNumClick(it, numList[position])
        }
        if (position == selectedPosition) {
            holder.binding.root.setBackgroundColor(AppContext.getColorOfTop(R.color.white_100))
        } else {
            holder.binding.root.setBackgroundColor(Color.parseColor("#FF443C3C"))
        }
    }

    override fun getItemCount(): Int {
        return numList.size;
    }


    interface NumSelectListener {
        fun onNumClick(view: View, num: String)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position;
        // Every row is rebound because the dividers on the rows above the old and the new
        // selection change too.
        notifyDataSetChanged()
    }
}
