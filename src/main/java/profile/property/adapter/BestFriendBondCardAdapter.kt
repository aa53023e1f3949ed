/*
 * Shows bond cards in a RecyclerView, choosing for each item between a full-row high card view and
 * a small card view by the item's type. The list passed in is kept and refilled in place by
 * setNewData, so the caller's list changes with it; data and getItem read the same list.
 */
package profile.property.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bestfriend.web.BestFriendWebApi
import profile.property.model.BestFriendBondCardItem
import profile.property.widgets.BestFriendBondCardHighView
import profile.property.widgets.BestFriendCardView

/**
 * The bond cards of a best-friend space: a level-2 card takes the whole row in its high layout
 * (BestFriendBondCardHighView), the others show as small cards (BestFriendCardView). A tap on a card
 * is handed to the card click listener.
 */
class BestFriendBondCardAdapter(items: MutableList<BestFriendBondCardItem>) :
    RecyclerView.Adapter<BestFriendBondCardAdapter.CardHolder>() {

    /**
     * This is the caller's list itself, not a copy.
     */
    private val items: MutableList<BestFriendBondCardItem> = items
    private var cardClickListener: ((View, BestFriendBondCardItem) -> Unit)? = null

    /** The cards shown. */
    val data: List<BestFriendBondCardItem>
        get() = items

    fun setOnCardClickListener(listener: (View, BestFriendBondCardItem) -> Unit) {
        cardClickListener = listener
    }

    /**
     * A null list leaves the adapter empty; the whole list is redrawn either way.
     */
    fun setNewData(newItems: List<BestFriendBondCardItem>?) {
        items.clear()
        newItems?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Returns null for a position outside the list instead of throwing.
     */
    fun getItem(position: Int): BestFriendBondCardItem? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getItemType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        // ITEM_TYPE_HIGH gets the high view; every other type falls back to the small card.
        val view: View = if (viewType == BestFriendBondCardItem.ITEM_TYPE_HIGH) {
            BestFriendBondCardHighView(parent.context)
        } else {
            BestFriendCardView(parent.context)
        }
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = items[position]
        when (val view = holder.itemView) {
            is BestFriendBondCardHighView -> view.setData(item)
            is BestFriendCardView -> {
                view.setIntimateRole(item.roleName, item.bgColor)
                view.setCardImage(BestFriendWebApi.getBondCardUrl(item.cardFileName))
                view.setUserData(item.userId)
            }
        }
        // The listener is set on each bind, so a recycled view reports the item it was last bound
        // to.
        holder.itemView.setOnClickListener { cardClickListener?.invoke(it, item) }
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view)
}
