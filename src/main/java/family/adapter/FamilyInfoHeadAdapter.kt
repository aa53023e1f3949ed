/*
 * Shows family members as avatar rows. Patriarch and deputy chief rows get a hint icon and a role
 * label, and each row's name is fetched asynchronously. setMembers swaps in the caller's list and
 * rebinds every row. ViewHolder.bind does the per-row work, and tapping a row passes the member id
 * to the constructor callback.
 */
package family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyHeadInfoBinding
import common.ui.UserDisplayUtils
import family.model.FamilyMember
import family.model.FamilyRole
import family.model.getRoleEnum
import app.gift.ImageManagerHolder
import java.lang.ref.WeakReference

class FamilyInfoHeadAdapter(val callback: (memberId:Int) -> Unit) :
    RecyclerView.Adapter<FamilyInfoHeadAdapter.ViewHolder>() {

    private var members: List<FamilyMember>? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemFamilyHeadInfoBinding.bind(itemView)
        /**
         * Rounding is applied once per holder when it is created. Holders are reused, so bind does
         * not repeat it.
         */
        init {
            val roundedParams = RoundParams(true)
            binding.patriarchAvatarIv.setRoundParams(roundedParams)
        }

        fun bind(familyMember: FamilyMember) {
            ImageManagerHolder.avatarLoader().displayAvatarForUser(
                familyMember.memberID,
                binding.patriarchAvatarIv
            )
            // Roles other than the two named ones clear the label and hide the hint, so a recycled
            // row does not keep an earlier member's role.
            when (familyMember.getRoleEnum()) {
                FamilyRole.Patriarch -> {
                    binding.ivHint.visibility = View.VISIBLE
                    binding.tvValue.text = AppContext.getString2(R.string.vst_string_family_role_owner)
                }
                FamilyRole.DeputyChief -> {
                    binding.ivHint.visibility = View.VISIBLE
                    binding.tvValue.text = AppContext.getString2(R.string.vst_string_family_deputy_chief_name)
                }
                else -> {
                    binding.ivHint.visibility = View.GONE
                    binding.tvValue.text = ""
                }
            }
            // The tag marks which member the name view now shows, and the weak reference avoids
            // keeping the view alive. A lookup that answers after the view was rebound to someone
            // else, or after it was freed, is dropped.
            binding.patriarchNameTv.tag = familyMember.memberID
            val nameTextRef = WeakReference(binding.patriarchNameTv)
            UserDisplayUtils.queryUserCardByType(familyMember.memberID, { card, honor ->
                val nameText = nameTextRef.get() ?: return@queryUserCardByType
                if (nameText.tag != familyMember.memberID) return@queryUserCardByType
                // A null card shows the numeric member id instead.
                nameText.text = if(card != null) card.userName else  familyMember.memberID.toString()
            }, 2)
        }

    }

    override fun getItemCount(): Int {
        return members?.size ?: 0
    }

    fun setMembers(members: List<FamilyMember>?) {
        this.members = members
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list binds nothing and leaves the holder's previous content.
        members?.get(position)?.let { familyMember ->
            holder.bind(familyMember)
            // A new listener is set on each bind, so the click reports the member now shown in
            // this row.
            holder.binding.root.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    callback.invoke(familyMember.memberID)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_family_head_info, parent, false)
        return ViewHolder(view)
    }
}
