/*
 * Offers a fixed strip of five capture styles and tracks one selected item. Item 0 shows the
 * "none" icon and items 1 to 4 show the numbered style icons. The selection marker is a border
 * view remembered through a weak reference. A click hides the previous border, shows the clicked
 * one and reports the position to the StyleSelectListener.
 */
package couple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemCpRoomPreviewStyleBinding
import java.lang.ref.WeakReference

class CpRoomCaptureStyleAdapter(private val listener:StyleSelectListener) :
    RecyclerView.Adapter<CpRoomCaptureStyleAdapter.ViewHolder>() {

    /**
     * Border view of the current selection, held weakly so the adapter does not keep a detached
     * row alive; a null or cleared reference means nothing is marked yet.
     */
    private var selectedBorderRef:WeakReference<View>? = null

    class ViewHolder(private val viewBinding: ItemCpRoomPreviewStyleBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        fun getBinding() = viewBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCpRoomPreviewStyleBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (position) {
            0 -> {
                // Item 0 becomes the default selection only while no border is recorded, so once
                // the user has picked another style, rebinding item 0 does not take the marker
                // back.
                if (selectedBorderRef?.get() == null) {
                    holder.getBinding().imgSelectedBorder.visibility = View.VISIBLE
                    selectedBorderRef = WeakReference(holder.getBinding().imgSelectedBorder)
                }
                holder.getBinding().noneLayout.visibility = View.GONE
                holder.getBinding().imgStyleIcon.visibility = View.VISIBLE
                holder.getBinding().imgStyleIcon.setImageResource(R.drawable.icon_cp_capture_style_none)
            }
            1 -> {
                holder.getBinding().noneLayout.visibility = View.GONE
                holder.getBinding().imgStyleIcon.visibility = View.VISIBLE
                holder.getBinding().imgStyleIcon.setImageResource(R.drawable.icon_cp_capture_style1)
            }
            2 -> {
                holder.getBinding().noneLayout.visibility = View.GONE
                holder.getBinding().imgStyleIcon.visibility = View.VISIBLE
                holder.getBinding().imgStyleIcon.setImageResource(R.drawable.icon_cp_capture_style2)
            }
            3 -> {
                holder.getBinding().noneLayout.visibility = View.GONE
                holder.getBinding().imgStyleIcon.visibility = View.VISIBLE
                holder.getBinding().imgStyleIcon.setImageResource(R.drawable.icon_cp_capture_style3)
            }
            4 -> {
                holder.getBinding().noneLayout.visibility = View.GONE
                holder.getBinding().imgStyleIcon.visibility = View.VISIBLE
                holder.getBinding().imgStyleIcon.setImageResource(R.drawable.icon_cp_capture_style4)
            }
        }

        // The lambda captures the position from this bind, so a click reports the position the row
        // was last bound with.
        holder.getBinding().root.setOnClickListener { view ->
            onStyleItemClick(holder,position,view)
        }
    }

    /**
     * Must match the five branches of the when in onBindViewHolder; a larger count would bind rows
     * that keep their inflated defaults.
     */
    override fun getItemCount(): Int {
        return 5
    }

    private fun onStyleItemClick(holder: ViewHolder, position: Int,view:View){
        selectedBorderRef?.get()?.visibility = View.GONE
        holder.getBinding().imgSelectedBorder.visibility = View.VISIBLE
        selectedBorderRef = WeakReference(holder.getBinding().imgSelectedBorder)
        listener.onStyleSelected(position)
    }

    interface StyleSelectListener{
        fun onStyleSelected(position: Int)
    }
}
