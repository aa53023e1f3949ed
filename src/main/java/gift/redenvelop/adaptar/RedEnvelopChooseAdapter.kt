/*
 * Lists red-envelope covers in a RecyclerView and lets the user pick one by tapping a row. The
 * adapter hands the cover id to RedEnvelopManager.useCover and registers itself as the
 * Callback<Boolean>. onCallback then either redraws every row on the UI thread and fires the
 * optional callback, or shows a failure toast. Each row works out whether it is selected by
 * comparing its id with RedEnvelopManager.getPendingId().
 */
package gift.redenvelop.adaptar

import app.context.AppContext
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRedEnvelopCoverChooseBinding
import envelop.RedEnvelopManager
import gift.model.RedEnvelopCoverData
import toast.ToastUtils

class RedEnvelopChooseAdapter : RecyclerView.Adapter<RedEnvelopChooseAdapter.RedEnvelopChooseHolder>(), Callback<Boolean> {

    private val items = ArrayList<RedEnvelopCoverData>()
    var callback: (() -> Unit)? = null

    /**
     * Copies the elements into the adapter's own list, so later changes to the passed list are not
     * seen until setItems is called again.
     */
    fun setItems(data: List<RedEnvelopCoverData>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedEnvelopChooseHolder {
        return RedEnvelopChooseHolder(ItemRedEnvelopCoverChooseBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RedEnvelopChooseHolder, position: Int) {
        // An out-of-range position returns early and leaves the holder showing whatever it was
        // last bound to.
        if (position >= items.size || position < 0) {
            return
        }
        val data = items[position]
        holder.binding.apply {
            // A null name falls back to the default-choice string.
            redCoverName.text = data.name ?: AppContext.getString(R.string.vst_string_default_choice)
            RedEnvelopManager.loadPreviewCover(
                data.coverImageId, data.ornament, redCoverImage
            )
            bindSelection(holder, data)
            bindDuration(holder, data)
            // The listener is set again on each bind so it captures this row's data; the result
            // comes back through onCallback.
            root.setOnClickListener {
                RedEnvelopManager.useCover(data.coverImageId, this@RedEnvelopChooseAdapter)
            }
        }
    }

    private fun bindDuration(holder: RedEnvelopChooseHolder, data: RedEnvelopCoverData) {
        // Only a positive duration is shown, as the number followed by the day unit, e.g. 7 gives
        // "7" plus that string; zero or less hides the view.
        if (data.duration > 0) {
            holder.binding.redCoverTime.visibility = View.VISIBLE
            holder.binding.redCoverTime.text = "${data.duration}${AppContext.getString(R.string.common_day)}"
        } else {
            holder.binding.redCoverTime.visibility = View.GONE
        }
    }

    private fun bindSelection(holder: RedEnvelopChooseHolder, data: RedEnvelopCoverData) {
        // Selection is read from RedEnvelopManager.getPendingId(), not stored per item, so a full
        // refresh is needed after a cover change.
        holder.binding.redCoverSelectBg.visibility = if (data.coverImageId == RedEnvelopManager.getPendingId()) View.VISIBLE else View.INVISIBLE
        holder.binding.redCoverName.isSelected = data.coverImageId == RedEnvelopManager.getPendingId()
    }


    class RedEnvelopChooseHolder(val binding: ItemRedEnvelopCoverChooseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCallback(code: Int, extra: Int, result: Boolean?) {
        /**
         * Only an explicit true refreshes; false or null shows the failure toast.
         */
        if (result == true) {
            Dispatcher.runOnUiThread {
                notifyDataSetChanged()
                callback?.invoke()
            }
        }else{
            ToastUtils.showResourceDefault(R.string.vst_string_reg_find_pwd_failed)
        }

    }

    /**
     * A timeout neither refreshes rows nor shows a toast.
     */
    override fun onTimeout(code: Int) {

    }

    /**
     * The JVM name keeps this from clashing with the setCallback setter that the public callback
     * property already generates.
     */
    @JvmName("setCallbackListener")
    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }
}
