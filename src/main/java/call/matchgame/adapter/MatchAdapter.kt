/*
 * Shows match-game members as cards with an avatar, a tip and yes/no buttons, and passes button
 * taps to the two constructor callbacks. Lists given to submitData are diffed by AsyncListDiffer,
 * whose current list then drives getItemCount and onBindViewHolder. Each holder picks its avatar
 * and tip resources from the member's roleId and MatchGameManager's current phase.
 */
package call.matchgame.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.log.MatchGameManager
import app.log.MatchGameResources
import call.matchgame.model.MatchGameMember
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMatchGameLikeBinding

class MatchAdapter(
    private val matchYesClick: (Int) -> Unit,
    private val matchNoClick: (MatchGameMember) -> Unit
) : RecyclerView.Adapter<MatchAdapter.ViewHolder>() {

    /**
     * Members are matched by userId, and a card is rebound only when its roleId changes, so
     * changes to other fields of the same user do not refresh it.
     */
    private val diffItemCallback = object : DiffUtil.ItemCallback<MatchGameMember>(){
        override fun areItemsTheSame(
            oldItem: MatchGameMember,
            newItem: MatchGameMember
        ): Boolean {
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(
            oldItem: MatchGameMember,
            newItem: MatchGameMember
        ): Boolean {
            return oldItem.roleId == newItem.roleId
        }

    }

    /**
     * Holds the displayed list; submitList computes the diff off the main thread and then sends
     * the change notifications to this adapter.
     */
    private val differ = AsyncListDiffer(this, diffItemCallback)

    private fun onYesClick(position: Int, view: View) {
        matchYesClick(position)
    }

    private fun onNoClick(noSelectMember: MatchGameMember, view: View) {
        matchNoClick(noSelectMember)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Listeners are set again on every bind because holders are recycled, so each lambda captures
     * the member now shown at this position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val member = differ.currentList[position]

        val roleId = member.roleId
        val userId = member.userId

        holder.bindData(roleId)

        val binding = holder.binding
        // The yes callback gets the member's userId, passed through onYesClick's position
        // parameter.
        binding.matchYes.setOnClickListener { v ->
            onYesClick(userId, v)
        }
        binding.matchNo.setOnClickListener { v ->
            onNoClick(member, v)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself, while the parent
        // still supplies the layout params.
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_match_game_like, parent, false)
        )
    }


    fun submitData(newData: List<MatchGameMember>) {
        differ.submitList(newData)
    }

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val binding : ItemMatchGameLikeBinding = ItemMatchGameLikeBinding.bind(itemView)

        private fun showAvatar(roleId: Int) {
            val uri = MatchGameResources.getRoleAvatarResUri(
                MatchGameManager.getPhase(),
                roleId
            )

            val bitmap = MatchGameManager.loadBitmap(uri)

            binding.matchAvatar.setImageBitmap(bitmap)
        }

        private fun showTip(roleId: Int){
            val fallbackUri = MatchGameResources.getRoleFallbackUri(
                MatchGameManager.getPhase(),
                roleId
            )

            // The fallback URI is the format argument of the tip string resource.
            val tip = AppContext.getApplication().getString(R.string.vst_string_match_game_pop_over_like_tip, fallbackUri)

            binding.matchTip.text = tip
        }

        fun bindData(roleId: Int) {
            showAvatar(roleId)
            showTip(roleId)
        }


    }


}
