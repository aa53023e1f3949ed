/*
 * Shows a ranked list of family members, one row each with a medal image for the top three places,
 * an avatar, a name fetched asynchronously and the week's combat points. setMembers stores the
 * caller's list reference, not a copy, and rebinds every row. onBindViewHolder reads rows from
 * that stored list. Tapping an avatar passes that row's user id to the constructor callback and
 * sends a statistics report.
 */
package family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics2.StatisticsReporter
import cn.velmeria.lmkit.extend.getPositiveNumber
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyHonorBinding
import common.ui.UserDisplayUtils
import family.model.FamilyHonorMember
import family.ui.FamilyBoxHelper
import app.gift.ImageManagerHolder
import java.lang.ref.WeakReference

/**
 * Receives the user id of the member whose avatar was tapped.
 */
class FamilyHonorAdapter(private val callback: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null means no data, so getItemCount reports 0.
     */
    private var members: List<FamilyHonorMember>? = null

    override fun getItemCount(): Int {
        return members?.size ?: 0
    }

    fun setMembers(members: List<FamilyHonorMember>?) {
        this.members = members
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val honorHolder = holder as ViewHolder
        // A null list returns early and leaves the holder's old content. A non-null list that is
        // shorter than position throws.
        val honormember = members?.get(position) ?: return
        // Positions 0, 1 and 2 get medal drawables 1, 2 and 3. Position 3 and later hide the medal
        // with GONE, so a recycled holder does not keep a medal from a top row.
        if (position in 0..2) {
            honorHolder.binding.ivHonorNum.visibility = View.VISIBLE
            when (position) {
                0 -> {
                    honorHolder.binding.ivHonorNum.setImageResource(R.drawable.icon_family_honor_1)
                }
                1 -> {
                    honorHolder.binding.ivHonorNum.setImageResource(R.drawable.icon_family_honor_2)
                }
                2 -> {
                    honorHolder.binding.ivHonorNum.setImageResource(R.drawable.icon_family_honor_3)
                }
                else -> {
                }
            }
        } else {
            honorHolder.binding.ivHonorNum.visibility = View.GONE
        }
        ImageManagerHolder.avatarLoader().displayAvatarForUser(honormember.userID, honorHolder.binding.ivHonorAvatar)
        // The lookup may answer after the row is recycled. The weak reference does not keep the
        // view alive, and the tag records which user the view now shows so that a stale reply is
        // dropped by the check below.
        val nameTextRef = WeakReference(honorHolder.binding.tvHonorName)
        honorHolder.binding.tvHonorName.tag = honormember.userID
        UserDisplayUtils.queryUserCardByType(honormember.userID, { card, honor ->
            val nameText = nameTextRef.get() ?: return@queryUserCardByType
            if (nameText.tag != honormember.userID) return@queryUserCardByType
            // A null card falls back to the numeric user id, for example "1234".
            nameText.text = if(card != null) card.userName else honormember.userID.toString()
        }, 2)
        honorHolder.binding.tvHonorCombat.text = FamilyBoxHelper.formatCount(honormember.weekCombatPoints.getPositiveNumber())
        // The listener is replaced on every bind, so the click always reports the member now shown
        // in this row.
        honorHolder.binding.ivHonorAvatar.setOnSingleClickListener({
            callback.invoke(honormember.userID)
            StatisticsReporter.report(281)
        }, 500)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_family_honor, parent, false)
        return ViewHolder(view)
    }

    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemFamilyHonorBinding.bind(itemView)
    }
}
