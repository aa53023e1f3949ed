/*
 * Adapts MeetCard data to SwipeCardLayout cards. createCardView picks a layout and a holder
 * subclass from the card's userId, cardType and progolueId. The other overrides find the holder
 * through the SwipeLayout's tag to bind, update or recycle it. bindCard stores the card on the
 * layout's first child and returns early for null or zero-user cards. Otherwise it records the
 * user id, clears isChanged, and binds the holder when one is tagged.
 */
package meet.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.velmeria.pengpeng.R
import home.widget.SwipeCardLayout.CardAdapter
import home.widget.SwipeCardLayout.CardDataSource
import home.widget.SwipeCardLayout.SwipeLayout
import meet.model.MeetCard

class MeetCardSwipeAdapter(private val context: Context, cardDataSource: CardDataSource) : CardAdapter(cardDataSource) {
    private fun bindHolder(viewHolder: CardViewHolder, card: MeetCard) {
        viewHolder.bindData(card)
        if (viewHolder is MeetUserViewHolder2) {
        }
    }

    override fun bindItem(meetCard: Any?, swipeLayout: SwipeLayout) {
        bindCard(meetCard as MeetCard?, swipeLayout)
    }

    override fun createCardView(meetCard: MeetCard): CardViewHolder {
        var contentView: View = LayoutInflater.from(context).inflate(R.layout.meet_card_room_v3_layout, null)
        // A userId of 0 or less gets the empty holder. Otherwise cardType 2 gives a room holder,
        // cardType 1 with a nonzero progolueId gives MeetUserViewHolder, and anything else gives
        // MeetUserViewHolder2. Example: userId 5, cardType 1, progolueId 0 falls through to
        // MeetUserViewHolder2.
        if (meetCard.userId > 0) {
            if (meetCard.cardType == 2) {
                contentView = LayoutInflater.from(context).inflate(R.layout.meet_card_room_v3_layout, null)
                return MeetRoomViewHolder(contentView)
            } else if (meetCard.cardType == 1 && meetCard.progolueId != 0L) {
                contentView = LayoutInflater.from(context).inflate(R.layout.meet_card_expect_v3_layout, null)
                return MeetUserViewHolder(contentView)
            } else {
                contentView = LayoutInflater.from(context).inflate(R.layout.meet_card_user_v3_layout, null)
                return MeetUserViewHolder2(contentView)
            }
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.meet_card_empty_v3_layout, null)
            return EmptyCardHolder(contentView)
        }
    }

    override fun updateCardState(swipeLayout: SwipeLayout?, position: Int) {
        // A null layout or a missing tag leaves nothing to notify. A tag of any other type throws
        // on the cast.
        val viewHolder = if (swipeLayout == null) null else swipeLayout.tag as CardViewHolder?
        viewHolder?.onItemChanged(position)
    }

    override fun recycleCard(swipeLayout: SwipeLayout) {
        val viewHolder = swipeLayout.tag as CardViewHolder?
        viewHolder?.recycle()
    }

    fun bindCard(card: MeetCard?, swipeLayout: SwipeLayout) {
        // The card is tagged on the child before the check below, so even null or zero-user cards
        // replace the previous tag.
        swipeLayout.getChildAt(0).tag = card
        if (card == null || card.userId == 0) {
            return
        }
        swipeLayout.userId = card.userId
        // Cleared on every non-empty card, even when no holder is tagged.
        card.isChanged = false
        val viewHolder = swipeLayout.tag as CardViewHolder?
        if (viewHolder != null) {
            bindHolder(viewHolder, card)
        }
    }
}
