/*
 * Shows a user's family as a title row plus one family row, or no rows when there is no family.
 * setFamily stores the single model and redraws; the family row binds it to its layout, and
 * tapping the row opens the family screen for the ID held in that binding.
 */
package profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyProfileBinding
import family.FamilyActivity
import family.model.FamilySimple

class ProfileFamilyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var family: FamilySimple? = null

    /**
     * The position is ignored; every row is given the same single family.
     */
    fun getFamily(position: Int): FamilySimple? {
        return family
    }

    fun setFamily(family: FamilySimple?) {
        this.family = family
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null family or familyID 0 yields no rows; otherwise position 0 is the title and
        // position 1 the family row.
        return if (family == null || family!!.familyID == 0) 0 else 2
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else 13
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return if (type == 0) {
            H2TitleHolder(inflater.inflate(H2TitleHolder.layoutId, viewGroup, false))
        } else {
            FamilyViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_family_profile, viewGroup, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is FamilyViewHolder) {
            // The model set here is what openFamily reads on click, so a tap follows the family
            // last bound to this row.
            holder.getBinding().setModel(getFamily(i))
        } else if (holder is H2TitleHolder) {
            holder.titleView.setText(R.string.vst_string_family_title)
            holder.arrowView.visibility = View.INVISIBLE
            holder.itemView.setOnClickListener(null)
        }
    }

    class FamilyViewHolder(private val binding: ItemFamilyProfileBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Registered once in init; it reads the model at click time, so a recycled holder
            // needs no new listener.
            binding.root.setOnClickListener { v: View -> openFamily(binding, v) }
        }

        fun getBinding(): ItemFamilyProfileBinding {
            return binding
        }

        companion object {
            private fun openFamily(binding: ItemFamilyProfileBinding, v: View) {
                val model = binding.model
                // Nothing opens if the row has no model bound yet.
                if (model != null) {
                    FamilyActivity.start(v.context, model.familyID)
                }
            }
        }
    }
}
