/*
 * Shows a memo as a title row plus one text row, or no rows when the memo is null or empty.
 * setMemo stores the text and redraws, and the text row shows the stored string directly.
 */
package profile.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMemoProfileBinding

class ProfileMemoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var memo: String? = null

    fun setMemo(memo: String?) {
        this.memo = memo
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides both rows.
        return if (TextUtils.isEmpty(memo)) 0 else 2
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Position 0 is the title and position 1 the memo row of type 23.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else 23
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return if (type == 0) {
            H2TitleHolder(inflater.inflate(H2TitleHolder.layoutId, viewGroup, false))
        } else {
            MemoViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_memo_profile, viewGroup, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is MemoViewHolder) {
            // Rows exist only while the memo is non-empty, so the fallback is just a null guard
            // for the nullable field.
            holder.getBinding().name.text = memo ?: ""
        } else if (holder is H2TitleHolder) {
            // The same static title setup as the other profile adapters: fixed text, a hidden
            // arrow and no click handler.
            holder.titleView.setText(R.string.vst_string_profile_rem_input_name_label)
            holder.arrowView.visibility = View.INVISIBLE
            holder.itemView.setOnClickListener(null)
        }
    }

    class MemoViewHolder(private val binding: ItemMemoProfileBinding) : RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): ItemMemoProfileBinding {
            return binding
        }
    }
}
