/*
 * Binds a grid of action expressions, each with its image and name, and shows a lock view over any
 * expression that the current user's honor does not unlock. setData replaces the list and the
 * honor together and redraws every cell. A tap on a cell reaches the one listener from
 * setOnItemClickListener with the item in the view's tag, while a tap on the visible lock view
 * shows a limit toast.
 */
package chatroom.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chatroom.expression.model.ExpressionNobleModel
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemActionExpressionLayoutBinding
import app.expression.ExpressionItem
import app.gift.ImageManagerHolder
import app.chatroom.room.ExpressionManager
import toast.ToastUtils

class ActionExpressionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<ExpressionItem?>? = null
    private var itemClickListener: View.OnClickListener? = null
    private var userHonor: UserHonor? = null
    /**
     * One options object is shared by every bound image, so all of them scale with FIT_CENTER.
     */
    private var displayOptions: DisplayOptions = DisplayOptions().also {
        it.scaleType = DisplayScaleType.FIT_CENTER
    }

    /**
     * Zero until setData is first called.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    fun setData(items: List<ExpressionItem?>, userHonor: UserHonor?) {
        this.items = items
        this.userHonor = userHonor
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(itemClickListener: View.OnClickListener?) {
        this.itemClickListener = itemClickListener
    }

    private class ExpressionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemActionExpressionLayoutBinding.bind(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ExpressionViewHolder
        // A null list or a null entry returns early and leaves the holder showing whatever it was
        // last bound with.
        val items = items ?: return
        val item = items[position] ?: return
        // The item is cast to ExpressionNobleModel to read its ID, name and lock state.
        val expressionModel = item as ExpressionNobleModel
        val expressionUrl = ExpressionManager.getExpressionUrl(expressionModel.expressionID)
        ImageManagerHolder.getImageManager().displayProxyUrlWithRound(expressionUrl, holder.binding.entertainmentImg, displayOptions)
        holder.binding.entertainmentTextItem.text = expressionModel.expressionName
        holder.binding.clActionExpressionLocked.setOnClickListener(::showNobleLimitTip)
        holder.binding.root.setOnClickListener {
            // Storing the item in the tag lets the shared listener tell which cell was tapped from
            // the view alone.
            it.tag = item
            itemClickListener?.onClick(it)
        }
        // Lock state is decided on each bind from userHonor, so a setData call with a new honor
        // updates the lock view in every cell.
        holder.binding.clActionExpressionLocked.visibility = if (expressionModel.isNobelExpressionLocked(userHonor)) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_action_expression_layout, parent, false)
        return ExpressionViewHolder(inflate)
    }

    private fun showNobleLimitTip(view: View) {
        ToastUtils.showResourceDefault(R.string.vst_string_emoji_noble_limit_tip)
    }
}
