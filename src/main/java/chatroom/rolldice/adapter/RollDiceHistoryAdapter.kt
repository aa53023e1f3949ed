/*
 * Lists roll dice results as timeline rows, with the newest first. updateItems replaces the whole
 * list, sorts it by endDT in descending order and refreshes every row. Each holder formats the end
 * time with one HH:mm formatter shared by the adapter. It shows or hides the top and bottom
 * connector views by the row's position in the list. It also writes the point total followed by a
 * label chosen by numType.
 */
package chatroom.rolldice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import chatroom.rolldice.model.RollDiceGameResult
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRollDiceHistoryBinding
import timeutil.formatTime
import java.text.SimpleDateFormat

class RollDiceHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<RollDiceGameResult>()
    /**
     * Created once and passed to every holder on bind, so the pattern is not parsed again for each
     * row.
     */
    private val timeFormatter = SimpleDateFormat("HH:mm")

    override fun getItemCount(): Int = items.size

    fun updateItems(items: List<RollDiceGameResult>) {
        this.items.clear()
        this.items.addAll(items)

        // Latest results first
        if (this.items.size > 1) {
            // Negating the keys reverses the order: endDT values 100 and 200 become -100 and -200,
            // so 200 sorts first.
            this.items.sortWith { o1, o2 -> compareValues(-o1.endDT, -o2.endDT) }
        }

        // Every row is rebound because its connector visibility depends on its position and on the
        // list size, and both can change.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val history = items[position]
        if (holder is HistoryViewHolder) {
            // itemCount is passed so the holder can tell whether it is the last row.
            holder.bind(history, position, itemCount, timeFormatter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_roll_dice_history, parent, false)
        return HistoryViewHolder(rootView)
    }

    private class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemRollDiceHistoryBinding.bind(itemView)

        fun bind(history: RollDiceGameResult, position: Int, listSize: Int, timeFormatter: SimpleDateFormat) {
            // endDT is multiplied by 1000 before formatTime; for example, 1700 becomes 1700000.
            val time = (history.endDT * 1000).formatTime(timeFormatter)
            binding.tvItemRollDiceGameNum.text = time

            // The first row hides its top connector and the last row hides its bottom one. With
            // listSize 1, position 0 hides the top, sets the bottom visible and then hides it, so
            // neither connector shows.
            if (position == 0) {
                binding.vItemRollDiceGameItemTop.visibility = View.INVISIBLE
                binding.vItemRollDiceGameItemBottom.visibility = View.VISIBLE

                if (position == listSize - 1) {
                    binding.vItemRollDiceGameItemBottom.visibility = View.INVISIBLE
                }

            } else if (position == listSize - 1) {
                binding.vItemRollDiceGameItemTop.visibility = View.VISIBLE
                binding.vItemRollDiceGameItemBottom.visibility = View.INVISIBLE
            } else {
                binding.vItemRollDiceGameItemTop.visibility = View.VISIBLE
                binding.vItemRollDiceGameItemBottom.visibility = View.VISIBLE
            }

            // numType values 0, 1 and 2 select the bomb, small and big strings; any other value
            // leaves the suffix empty.
            val text = when (history.numType) {
                0 -> AppContext.getString(R.string.vst_string_room_game_dice_bomb)
                1 -> AppContext.getString(R.string.vst_string_room_game_dice_small)
                2 -> AppContext.getString(R.string.vst_string_room_game_dice_big)
                else -> ""
            }
            // For example, totalNum 11 with numType 2 gives the formatted point string, then a
            // space, then the big label.
            binding.tvItemRollDiceGamePointNum.text = AppContext.getFormattedString(R.string.vst_string_room_game_dice_point,
                history.totalNum.toString()) + " " + text
        }
    }
}
