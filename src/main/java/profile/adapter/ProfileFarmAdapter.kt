/*
 * Shows a user's farm as a title row plus one farm row, or no rows when no farm is set. setFarm
 * stores the single FarmInfo and redraws; the farm row binds it along with a name format string,
 * and a tap reports a statistics event and then, depending on MasterManager, AbTestConfig and
 * friendship, opens a farm screen or sends a message carrying the farm owner's user ID.
 */
package profile.adapter

import analytics2.StatisticsReporter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFarmProfileBinding
import farm.FarmActivity
import farm.FarmActivityJapan
import farm.model.farm.FarmInfo
import app.friend.manager.FriendManager
import home.manager.AbTestConfig

class ProfileFarmAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var farm: FarmInfo? = null

    /**
     * The position is ignored; the single farm is returned for any row.
     */
    fun getFarm(position: Int): FarmInfo? {
        return farm
    }

    fun setFarm(farm: FarmInfo?) {
        this.farm = farm
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null farm or userId 0 gives no rows; otherwise position 0 is the title and position 1
        // the farm row of type 14.
        return if (farm == null || farm!!.userId == 0) 0 else 2
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else 14
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return if (type == 0) {
            H2TitleHolder(inflater.inflate(H2TitleHolder.layoutId, viewGroup, false))
        } else {
            FarmViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_farm_profile, viewGroup, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is FarmViewHolder) {
            // The format resource and the info are both set on the binding in the same bind, so
            // the row draws with both.
            holder.getBinding().setNameFormatResId(R.string.vst_string_farm_name_format)
            holder.getBinding().setInfo(getFarm(i))
        } else if (holder is H2TitleHolder) {
            holder.titleView.setText(R.string.vst_string_farm)
            holder.arrowView.visibility = View.INVISIBLE
            holder.itemView.setOnClickListener(null)
        }
    }

    class FarmViewHolder(private val binding: ItemFarmProfileBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { v: View -> openFarm(binding, v) }
        }

        fun getBinding(): ItemFarmProfileBinding {
            return binding
        }

        companion object {
            private fun openFarm(binding: ItemFarmProfileBinding, v: View) {
                // Reads the info bound at click time; a row with no info does nothing.
                val info = binding.info
                if (info != null) {
                    StatisticsReporter.report(198)
                    // FarmActivity opens only when openHomeFarm and isRegion9 both return false;
                    // if either is true, a friend's farm or the current user's own farm goes
                    // through a message with the user ID, and any other user's farm opens
                    // FarmActivityJapan.
                    if (!MasterManager.openHomeFarm() && !AbTestConfig.isRegion9()) {
                        FarmActivity.startForUser(v.context, info.userId)
                    } else if (FriendManager.isFriend(info.userId) || info.userId == MasterManager.getMasterId()) {
                        MessageProxy.sendMessage(40030070, info.userId)
                    } else {
                        FarmActivityJapan.startFarmForUser(v.context, info.userId)
                    }
                }
            }
        }
    }
}
