/*
 * Feeds a RecyclerView whose row 0 is always a title header and whose later rows each show one
 * HighTimeListBean. Positions are shifted by one, so row n shows items[n - 1], and the header is
 * present even when the list is empty. Tapping the header reports a statistic and opens the detail
 * screen for the stored detail id. Tapping an item row opens a dialog for that item, but only
 * while its activity is running. setTitleCount and setDetailId do not notify the adapter, so a new
 * header count appears only when the header is next bound.
 */
package profile

import analytics2.StatisticsReporter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemHighTimeDetailBinding
import profile.adapter.H2TitleHightTimeHolder
import profile.hightime.HighTimeDetailActivity
import profile.hightime.HighTimeListBean
import profile.hightime.HighTimeRepository
import unnamed.HighTimeShowDialogFragment

class ProfileHeightTimeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the rows for positions 1 and on. setItems replaces the whole list.
     */
    private val items = ArrayList<HighTimeListBean>()
    private var titleCount = 0
    private var detailId = 0;
    /**
     * One header plus one row per item, e.g. 4 items give 5 rows and an empty list gives 1.
     */
    override fun getItemCount(): Int {
        return if (items.size > 0) {
            items.size + 1
        } else {
            1
        }
    }

    fun setItems(list: List<HighTimeListBean>?) {
        // A null list is ignored and keeps the current rows. An empty list clears everything
        // except the header.
        if (list == null) return
        if (list.isNotEmpty()) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        } else {
            items.clear()
            notifyDataSetChanged()
        }
    }

    fun setTitleCount(count: Int) {
        titleCount = count
    }

    fun setDetailId(id: Int) {
        detailId = id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is H2TitleHightTimeHolder) {
            holder.countView.text = "(" + titleCount + ")"
            holder.itemView.setOnClickListener {
                // Reports statistic event 238, then opens the detail screen using the detailId at
                // the time of the click.
                StatisticsReporter.report(238)
                HighTimeDetailActivity.start(
                    holder.itemView.context,
                    detailId
                )
            }
        } else if (holder is HeighTimePanelHolder) {
            // Offset by the header row, so position 1 binds items[0].
            val item = items[position - 1]
            holder.bind(item)
            holder.binding.root.setOnClickListener {
                val context = holder.itemView.context
                // Shows the dialog only from a FragmentActivity that is still running.
                if (context is FragmentActivity && ActivityHelper.isActivityRunning(context)) {
                    HighTimeShowDialogFragment.show(context, item)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // 19 is the header type returned for position 0. Any other type inflates an item row.
        if (viewType == 19) {
            val itemView =
                layoutInflater.inflate(H2TitleHightTimeHolder.layoutId, parent, false)
            return H2TitleHightTimeHolder(itemView)
        } else {
            val itemBinding =
                ItemHighTimeDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HeighTimePanelHolder(itemBinding)
        }
    }

    /**
     * Ids are the positions themselves, so an id follows the row slot rather than the item in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // 首项为标题，其余为详情
        return if (position == 0) {
            19
        } else {
            20
        }
    }

    inner class HeighTimePanelHolder(val binding: ItemHighTimeDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {


        /**
         * On every bind, sets 10dp bottom padding, 10dp rounded corners and text colours from
         * AppContext, then lets HighTimeRepository fill in the row's content.
         */
        fun bind(item: HighTimeListBean) {
            binding.root.setPadding(0, 0, 0, ViewHelper.dp2px(10f))
            binding.ivProduct.setRoundParams(RoundParams(radius = ViewHelper.dp2pxf(10f)))
            binding.tvProductName.setTextColor(AppContext.getColorOfTop(R.color.vst_title))
            binding.tvProductTime.setTextColor(AppContext.getColorOfTop(R.color.vst_sub_content))
            val repository = HighTimeRepository
            repository.bindItem(item, binding)
        }
    }
}
