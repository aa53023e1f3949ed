/*
 * Shows blind boxes as one flat list: a title row, then each box's label row followed by one panel
 * row per doll, then a spacer row. setItems builds that list and hands it to an AsyncListDiffer,
 * which compares it with the current list through the item callback and then updates the
 * RecyclerView, so every read of items goes through the differ's current list. An item's type
 * picks its holder in onCreateViewHolder, and onBindViewHolder casts the item to the matching
 * model. Tapping a doll panel animates the card and opens the doll viewer when the doll's count is
 * above zero.
 */
package profile.adapter

import android.animation.AnimatorInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import chatroom.core.model.BlinkBox
import chatroom.core.model.Doll
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemGiftMangheLabelBinding
import cn.velmeria.pengpeng.databinding.ItemGiftManghePanelBinding
import profile.DollViewerUI
import profile.ItemType

class ProfileBlinkBoxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items match only when both report the same type; boxes match by seriesId, dolls by dollId
     * and type 0 title rows always match, while any other type never matches, so such an item is
     * removed and reinserted on every submit.
     */
    private var mItemCallback: DiffUtil.ItemCallback<ItemType> = object : DiffUtil.ItemCallback<ItemType>() {
        // Same-type contents count as unchanged when a box's titleProgress or a doll's dollCnt is
        // equal; title rows never change.
        override fun areContentsTheSame(oldItem: ItemType, newItem: ItemType): Boolean {
            val type = oldItem.type()
            return if (type == newItem.type()) {
                when (type) {
                    1 -> {
                        (oldItem as BlinkBox).titleProgress == (newItem as BlinkBox).titleProgress
                    }

                    11 -> {
                        (oldItem as Doll).dollCnt == (newItem as Doll).dollCnt
                    }

                    0 -> {
                        true
                    }

                    else -> false
                }
            } else false
        }

        override fun areItemsTheSame(oldItem: ItemType, newItem: ItemType): Boolean {
            val type = oldItem.type()
            return if (type == newItem.type()) {
                when (type) {
                    1 -> {
                        (oldItem as BlinkBox).seriesId == (newItem as BlinkBox).seriesId
                    }

                    11 -> {
                        (oldItem as Doll).dollId == (newItem as Doll).dollId
                    }

                    0 -> {
                        true
                    }

                    else -> false
                }
            } else false
        }

        // The payload is the new item's type; the two-argument onBindViewHolder here does not read
        // payloads, so a changed row is bound in full.
        override fun getChangePayload(oldItem: ItemType, newItem: ItemType): Any {
            return newItem.type()
        }

    }

    /**
     * Built on first use with the callback above; the diff runs off the main thread, and the list
     * it publishes is what getItemCount, getItemViewType and getItem read.
     */
    private val differ: AsyncListDiffer<ItemType> by lazy {
        AsyncListDiffer(this, mItemCallback)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun getItem(position: Int): ItemType {
        // Indexes the differ's list, not the one passed to setItems, so positions match what the
        // RecyclerView was last told.
        return differ.currentList[position]
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].type()
    }

    fun setItems(list: List<BlinkBox>?) {
        // Example: two boxes with three and two dolls give 1 + (1 + 3) + (1 + 2) + 1 = 9 rows.
        if (!list.isNullOrEmpty()) {
            // Title first, then each box followed by its dolls, then a trailing space item
            val tmpList = mutableListOf<ItemType>()
            tmpList.add(TitleItem())
            for (box in list) {
                tmpList.add(box)
                // handleData runs before box.dolls is read, so whatever it does to the dolls is
                // what gets submitted.
                box.handleData()
                tmpList.addAll(box.dolls)
            }
            tmpList.add(ItemType.SeventeenType())
            differ.submitList(tmpList)
        } else {
            // Submitting null clears the differ's list, so a null or empty input removes every
            // row, the title included.
            differ.submitList(null)
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Type 0 is the title, 1 a box label, 11 a doll panel and 17 a spacer; any other type also
        // gets a doll panel.
        return when (type) {
            0 -> {
                H2TitleHolder(inflater.inflate(H2TitleHolder.layoutId, viewGroup, false))
            }
            1 -> {
                LabelViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.item_gift_manghe_label, viewGroup, false
                    )
                )
            }
            17 -> {
                SpaceViewHolder(
                    View(viewGroup.context),
                    -1,
                    viewGroup.dimensPo(com.torvedor.smallest_width.R.dimen.x)
                )
            }
            11 -> {
                PanelViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.item_gift_manghe_panel, viewGroup, false
                    )
                )
            }
            else -> {
                PanelViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.item_gift_manghe_panel, viewGroup, false
                    )
                )
            }
        }
    }

    /**
     * Each cast relies on the item at this position having the type that created the holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder) {
            is LabelViewHolder -> {
                val binding = holder.getBinding()
                binding.blinkbox = getItem(i) as BlinkBox
            }
            is PanelViewHolder -> {
                val binding = holder.getBinding()
                binding.doll = getItem(i) as Doll
            }
            is SpaceViewHolder -> {
                holder.applyLayoutParams()
            }
            is H2TitleHolder -> {
                // The title row is static: fixed text, a hidden arrow and any click handler left
                // from reuse removed.
                holder.titleView.setText(R.string.vst_sting_blind_box_showcase)
                holder.arrowView.visibility = View.INVISIBLE
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    inner class LabelViewHolder(private val binding: ItemGiftMangheLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): ItemGiftMangheLabelBinding {
            return binding
        }
    }

    inner class PanelViewHolder(private val binding: ItemGiftManghePanelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder, so the click looks up the item by its current position instead
            // of holding onto one item.
            binding.root.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    val context = v.context

                    // The press animation plays on every click, even when no viewer opens.
                    val animator = AnimatorInflater.loadAnimator(v.context, R.animator.anim_doll_card_click)
                    animator.setTarget(v)
                    animator.start()

                    // bindingAdapterPosition is NO_POSITION while the holder has no adapter
                    // position, for example during removal, and the click then does nothing more;
                    // dolls whose dollCnt is zero or less also open nothing.
                    if (RecyclerView.NO_POSITION != bindingAdapterPosition) {
                        val doll = getItem(bindingAdapterPosition) as Doll
                        if (doll.dollCnt > 0)
                            DollViewerUI.startActivity(context, doll)
                    }
                }
            })
        }

        fun getBinding(): ItemGiftManghePanelBinding {
            return binding
        }
    }
}
