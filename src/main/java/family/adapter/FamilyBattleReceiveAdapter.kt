/*
 * Shows family battle applications, each row with a family's avatar, level badge, name, member
 * count, an auto-refuse countdown and agree/refuse buttons. Lists go through AsyncListDiffer with
 * BattleApplyDiffCallback. The callback matches rows by familyID, and when the countdown changes
 * it emits ChangePayload lists so only the timer and wait state are redrawn. Both submitList and
 * refreshAutoRefuse call onCheckAutoRefuse on every item before diffing. Clicks reach the caller
 * through the Listener given to setListener.
 */
package family.adapter

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import api.web.FamilyUploadApi
import app.context.AppContext
import app.gift.ImageLoader2
import app.gift.WebImageManager
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.extend.dimensF
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.extend.getPositiveNumber
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.lmkit.utils.clone
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyBattleReceiveBinding
import com.torvedor.smallest_width.R.dimen
import family.model.BattleApply
import family.ui.FamilyBoxHelper

class FamilyBattleReceiveAdapter : RecyclerView.Adapter<FamilyBattleReceiveAdapter.ViewHolder>() {

    sealed class ChangePayload {
        class LeftSecondsChange(val leftSeconds: Long) : ChangePayload()
    }

    private var listener: Listener? =null
    private val differ=AsyncListDiffer(this,BattleApplyDiffCallback())

    override fun getItemCount(): Int {
        return differ.currentList.size;
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = differ.currentList[position]
        item.let(holder::bind)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // payloads from getChangePayload are lists; merge them into one
        val payloadFlatten=payloads.filterIsInstance<List<ChangePayload>>().flatten()
        // An empty result means either a full rebind was requested with no payloads, or none of
        // the payloads came from getChangePayload, so the row is bound completely.
        if(payloadFlatten.isNullOrEmpty()){
            onBindViewHolder(holder,position)
        }else{
            holder.applyPayloads(payloadFlatten)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFamilyBattleReceiveBinding.inflate(parent.context.layoutInflater)
        return ViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Row height is set from a dimension resource on every attach; the binding is inflated
        // without a parent, so the root's own XML layout height does not apply.
        holder.itemView.layoutParams=holder.itemView.layoutParams.apply {
            holder.itemView.also { this.height=it.dimensPo(dimen.c)
            }
        }
    }


    /**
     * Re-runs onCheckAutoRefuse on a copy of the current list and resubmits it. The copy matters:
     * AsyncListDiffer ignores a submit of the very list instance it already holds, so passing
     * currentList itself would produce no update. If clone returns null, nothing is submitted.
     */
    fun refreshAutoRefuse(){
        val cloneList=clone(differ.currentList)
        if(cloneList==null)return
        cloneList.onEach { it.onCheckAutoRefuse() }
        differ.submitList(cloneList)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * A null list leaves the rows unchanged, instead of clearing them as a null submit to
     * AsyncListDiffer would. Items are mutated in place before diffing, and runnable runs once the
     * differ commits the list.
     */
    fun submitList(list: List<BattleApply>?, runnable: Runnable?) {
        if(list==null)return
        list.onEach { it.onCheckAutoRefuse() }
        differ.submitList(list,runnable)
    }

    interface Listener{
        fun onClickAgree(apply: BattleApply)
        fun onClickRefuse(apply: BattleApply)
    }

    class ViewHolder(private val binding: ItemFamilyBattleReceiveBinding) : RecyclerView.ViewHolder(binding.root) {


        init {
            val rp = RoundParams(true).also {
                it.borderWidth=itemView.dimensF(dimen.t)
                it.borderColor=itemView.colorX(R.color.white)
            }
            binding.avatarView.setRoundParams(rp)
        }

        private fun bindAvatar(data: BattleApply){
            val imgUri=Uri.parse(FamilyUploadApi.getAvatarUrl(data.familyAvatar))
            val options = DisplayOptions().also {
                it.placeholderImageResID = R.drawable.default_avatar_failed
                it.failureImageResID = R.drawable.default_avatar_failed
            }
            WebImageManager.getPresenter().display(imgUri,binding.avatarView,options)
        }
        private fun bindLevel(data:BattleApply){
            val level = data.familyLevel.getPositiveNumber()
            binding.levelTv.text=AppContext.getFormattedString(R.string.vst_string_family_level,level.toString())
            ImageLoader2.getImageDisplayHelper().displayProxyResourceWithRound(FamilyBoxHelper.getBadgeIconRes(level),binding.badgeIv, DisplayOptions(scaleType = DisplayScaleType.CENTER_CROP))
        }
        private fun bindCountDown(second:Long){
            binding.countDownTv.text=DateUtil.formatElapsedTime(second.toInt())
        }
        private fun bindWaitState(second: Long){
            // no time left means the apply is no longer waiting
            val isReply=second<=0
            setWaitVisibility(isReply)
        }
        /**
         * Example: 0 or negative seconds hide waitGroup and show stateTv; 45 seconds shows
         * waitGroup and hides stateTv.
         */
        private fun setWaitVisibility(isReply:Boolean){
            if(isReply){
                binding.waitGroup.visibility=View.GONE
                binding.stateTv.visibility=View.VISIBLE
            }else{
                binding.waitGroup.visibility=View.VISIBLE
                binding.stateTv.visibility=View.GONE
            }
        }

        /**
         * Full bind, used for new rows and when no payload applies. The click lambdas capture this
         * data, and payload-only updates do not replace them, so a click reports the item from the
         * last full bind.
         */
        fun bind(data:BattleApply){
            bindAvatar(data)
            bindLevel(data)
            bindCountDown(data.showAutoRefuseLeftSeconds)
            bindWaitState(data.showAutoRefuseLeftSeconds)

            binding.familyNameTv.text=data.familyName
            binding.membersCntTv.text = AppContext.getFormattedString(R.string.search_room_people,data.familyMemberCnt.toString())
            binding.refuseBtn.setOnSingleClickListener({
                // The listener is looked up at click time, so one set after binding is still used;
                // a holder no longer bound to this adapter does nothing on click.
                val listener=(bindingAdapter as? FamilyBattleReceiveAdapter)?.listener
                listener?.onClickRefuse(data)
            })
            binding.agreeBtn.setOnSingleClickListener({
                val listener=(bindingAdapter as? FamilyBattleReceiveAdapter)?.listener
                listener?.onClickAgree(data)
            })
        }

        fun applyPayloads(flatten: List<ChangePayload>) {
            flatten.onEach { 
                when(it){
                    is ChangePayload.LeftSecondsChange->{
                        bindCountDown(it.leftSeconds)
                        bindWaitState(it.leftSeconds)
                    }
                }
            }
        }

    }

    /**
     * Rows are the same item when familyID matches. Their contents count as equal when the
     * countdown matches, so a change to only the name, avatar or level does not trigger a rebind.
     */
    private class BattleApplyDiffCallback : DiffUtil.ItemCallback<BattleApply>() {
        override fun areContentsTheSame(
            oldItem: BattleApply,
            newItem: BattleApply
        ): Boolean {
            return oldItem.showAutoRefuseLeftSeconds==newItem.showAutoRefuseLeftSeconds
        }

        override fun areItemsTheSame(oldItem: BattleApply, newItem: BattleApply): Boolean {
            return oldItem.familyID == newItem.familyID
        }

        override fun getChangePayload(
            oldItem: BattleApply,
            newItem: BattleApply
        ): Any? {
            // DiffUtil calls this only when areContentsTheSame is false, that is when the seconds
            // differ, so the list normally holds one LeftSecondsChange; an empty list would fall
            // back to a full bind.
            return arrayListOf<Any>().apply {
                if(oldItem.showAutoRefuseLeftSeconds!=newItem.showAutoRefuseLeftSeconds){
                    add(ChangePayload.LeftSecondsChange(newItem.showAutoRefuseLeftSeconds))
                }
            }
        }
    }

}
