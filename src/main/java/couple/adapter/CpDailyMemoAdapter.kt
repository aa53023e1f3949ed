/*
 * Shows a list of daily memo rows, each with the author's avatar, time, and text prefixed by the
 * author's name in brackets. setMemos swaps in a whole new list. Each ViewHolder keeps its current
 * memo, so a user card that arrives later can rewrite that row's text with a resolved display
 * name.
 */
package couple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.pengpeng.databinding.ItemCpDailyMemoBinding
import common.model.UserCardHolder
import common.model.UserInfoHolderRef
import common.ui.UserDisplayUtils
import couple.model.CpDailyMemo
import app.gift.ImageLoader2

class CpDailyMemoAdapter : RecyclerView.Adapter<CpDailyMemoAdapter.ViewHolder>() {

    private val memos = ArrayList<CpDailyMemo>()

    fun setMemos(memoList: List<CpDailyMemo>) {
        memos.clear()
        memos.addAll(memoList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCpDailyMemoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(memos[position])
    }

    override fun getItemCount(): Int {
        return memos.size
    }

    class ViewHolder(private val binding: ItemCpDailyMemoBinding) : RecyclerView.ViewHolder(binding.root), UserCardHolder {

        /**
         * Set by every bind and read by getUserID and onGetUserCard, so a card reply is applied to
         * whichever memo the holder shows at that moment. Calling either method before the first
         * bind throws.
         */
        private lateinit var bindMemo: CpDailyMemo

        fun bind(dailyMemo: CpDailyMemo) {
            bindMemo = dailyMemo
            ImageLoader2.getAvatarLoader().displayAvatar(dailyMemo.userId, binding.avatarView)
            binding.tvDate.text = dailyMemo.dateString
            binding.tvTime.text = dailyMemo.timeString
            binding.tvContent.text = "【${dailyMemo.userName}】  ${dailyMemo.content}"
            // The name is still the bare user id, so fetch the user card to resolve it
            if (dailyMemo.userName == dailyMemo.userId.toString()) {
                UserDisplayUtils.queryUserCardByType(dailyMemo.userId, UserInfoHolderRef(this), 2)
            }

            // The date line appears only on the first memo of a day; GONE rather than INVISIBLE
            // lets later rows of the same day take no space for it.
            if (dailyMemo.isDailyFirst) {
                binding.tvDate.visibility = View.VISIBLE
            } else {
                binding.tvDate.visibility = View.GONE
            }
        }

        override fun getUserID(): Int {
            return bindMemo.userId
        }

        /**
         * Passes the user id as text for the default name, so the row keeps showing the id when
         * the card yields no display name. It keeps the same bracketed layout as bind.
         */
        override fun onGetUserCard(userCard: UserCard) {
            val name = UserDisplayUtils.getDisplayNameOrDefault(
                bindMemo.userId, userCard, bindMemo.userId.toString()
            )
            binding.tvContent.text = "【${name}】  ${bindMemo.content}"
        }

    }

}
