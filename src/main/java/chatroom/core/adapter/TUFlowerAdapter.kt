/*
 * Shows a list of gift ids, one item each, with each id's image loaded into its row, and the
 * sentinel -1000 shows a "more" panel instead of an image. The selection is stored as the selected
 * item's value, not its adapter index. Tapping an image goes through selectPosition, which tells
 * the listener and redraws the old and new rows by looking up where their values sit in data.
 */
package chatroom.core.adapter

import app.context.AppContext

import app.gift.ImageLoader2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.velmeria.pengpeng.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import image.view.WebImageProxyView

class TUFlowerAdapter(list: List<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_room_tu_flower,list) {
    /**
     * Holds the item value of the selected entry, not a row index; it starts at 0, so no row is
     * highlighted unless some item equals 0.
     */
    private var selectedPosition = 0

    private var listener: OnSelectListener? = null

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Every item must be an Int, or this cast throws ClassCastException.
        bindView(helper,item as Int)
    }

    protected fun bindView(helper: BaseViewHolder, i: Int) {
        val iv = helper.getView<WebImageProxyView>(R.id.flower)
        val more_layout = helper.getView<LinearLayout>(R.id.more)
        val selected_bg = helper.getView<ImageView>(R.id.selected_bg)
        val unselected_bg = helper.getView<ImageView>(R.id.unselected_bg)
        val more_text = helper.getView<TextView>(R.id.more_text)
        ImageLoader2.ImageManagerHolder.giftLoader().displayImage(i, "m", iv)
        if (AppContext.getString(R.string.vst_string_app_language_to_share) == "id") {
            more_text.setTextSize(8F);
        } else {
            more_text.setTextSize(10F);
        }
        // -1000 marks the "more" entry
        if (i == -1000) {
            more_layout.setVisibility(View.VISIBLE)
            iv.setVisibility(View.INVISIBLE)
        } else {
            more_layout.setVisibility(View.INVISIBLE)
            iv.setVisibility(View.VISIBLE)
        }
        // Compares the item value. With data [5, 7, -1000] and selectedPosition 7, only the second
        // row shows selected_bg.
        if (i == selectedPosition) {
            selected_bg.setVisibility(View.VISIBLE)
            unselected_bg.setVisibility(View.INVISIBLE)
        } else {
            selected_bg.setVisibility(View.INVISIBLE)
            unselected_bg.setVisibility(View.VISIBLE)
        }

        // Both click listeners are set again on every bind, so a recycled holder always acts for
        // the item it currently shows.
        more_layout.setOnClickListener { v: View ->
            listener?.onMoreClicked()
        }

        iv.setOnClickListener { v: View ->
            selectPosition(i)
        }
    }

    interface OnSelectListener {
        fun onFlowerSelected(position: Int)
        fun onMoreClicked()
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    /**
     * Takes an item value. With data [5, 7, -1000], selection 5 and selectPosition(7), the
     * listener gets 7 and rows indexOf(5)=0 and indexOf(7)=1 are redrawn. Passing the current
     * value returns early with no callback.
     */
    fun selectPosition(position: Int) {
        val oldPos = selectedPosition
        if (oldPos == position) return
        selectedPosition = position
        if (listener != null) listener!!.onFlowerSelected(position)
        val beforeIndex = data.indexOf(oldPos)
        val curIndex = data.indexOf(selectedPosition)
        notifyItemChanged(beforeIndex)
        notifyItemChanged(curIndex)
    }
}
