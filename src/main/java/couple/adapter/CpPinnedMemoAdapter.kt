/*
 * Shows pinned memos as plain text rows, one for each entry in the list last passed to setMemos;
 * the adapter holds no other state.
 */
package couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.databinding.ItemCpPinnedMemoBinding
import couple.model.CpMemo

class CpPinnedMemoAdapter : RecyclerView.Adapter<CpPinnedMemoAdapter.ViewHolder>() {

    private val memos = ArrayList<CpMemo>()

    /**
     * Copies the given items into the adapter's own list and redraws every row; passing an empty
     * list clears the view.
     */
    fun setMemos(memoList: List<CpMemo>) {
        memos.clear()
        memos.addAll(memoList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCpPinnedMemoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(memos[position])
    }

    override fun getItemCount(): Int {
        return memos.size
    }

    /**
     * Binds only the memo content; no author, avatar or time is shown for pinned entries.
     */
    class ViewHolder(private val binding: ItemCpPinnedMemoBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(memo: CpMemo) {
            binding.tvContent.text = memo.content
        }

    }

}
