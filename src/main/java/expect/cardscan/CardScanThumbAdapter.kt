/*
 * Lists image attachments as fixed 120dp square, rounded thumbnails and reports each tap with the
 * item view and its position. Callers replace the whole list through submitItems, which rebinds
 * every row. Each bind sizes the thumbnail, applies the rounding and loads the image at a size
 * picked from the total item count.
 */
package expect.cardscan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import app.gift.ImageLoader2
import moment.model.AttachInfo

class CardScanThumbAdapter(private val onItemClick: ((View, Int) -> Unit)?) : RecyclerView.Adapter<CardScanThumbAdapter.ViewHolder>() {

    private val items = mutableListOf<AttachInfo>()

    /**
     * Copies newItems into the adapter's own list, so later changes to the caller's list show only
     * after the next submit; an empty list clears all thumbnails.
     */
    fun submitItems(newItems: List<AttachInfo>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_card_scan_thumb, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The total count goes to bind for the size choice, so every thumbnail in one list shares
        // one size.
        holder.bind(items[position], items.size)
        holder.itemView.setOnClickListener {
            // With a null onItemClick a tap does nothing; the position passed is the one captured
            // at this bind.
            onItemClick?.invoke(holder.itemView, position)
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        private val thumbView: WebImageProxyView = itemView.findViewById(R.id.iv_thumb)

        fun bind(
            item: AttachInfo,
            count: Int,
        ) {
            // Width and height are set to 120dp on every bind, replacing whatever size the layout
            // gave the view.
            thumbView.layoutParams =
                thumbView.layoutParams.apply {
                    width = ViewHelper.dp2px(itemView.context, 120f)
                    height = ViewHelper.dp2px(itemView.context, 120f)
                }
            thumbView.setRoundParams(ImageLoader2.getAttachImageLoader().getRoundBitmap8())
            // Attachments of type 8 use their own display options; up to two items load the "m" size, more load "s".
            ImageLoader2.getAttachImageLoader().displayImage(
                item,
                thumbView,
                // type 8 (animated image) gets the moment options, which play the animation
                if (item.attachType == 8) ImageLoader2.getAttachImageLoader().getMomentOptions() else ImageLoader2.getAttachImageLoader().getPictureOptions(),
                "${if (count <= 2) "m" else "s"}",
            )
        }
    }
}
