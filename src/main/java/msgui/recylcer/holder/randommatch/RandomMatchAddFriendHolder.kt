/*
 * Shows the add-friend state of a random-match chat by switching between two child views, an
 * add-friend card and a becoming-friends view. The status in the message's
 * RandomMatchAddFriendMessageData decides which one is visible. Only the add-friend card receives
 * the payload.
 */
package msgui.recylcer.holder.randommatch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.velmeria.pengpeng.R
import message.model.Message
import message.model.RandomMatchAddFriendMessageData
import msgui.recylcer.holder.BaseMessageViewHolder
import randommatch.widget.RandomMatchBecomingFriendsView
import randommatch.widget.RandomMatchChatAddFriendView

/**
 * 添加好友messageData
 */
class RandomMatchAddFriendHolder(private val parent: ViewGroup) : BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_random_match_add_friend, parent, false)) {

    private var addFriendView: RandomMatchChatAddFriendView? = null
    private var becomingFriendsView: RandomMatchBecomingFriendsView? = null


    override fun onInitView() {
        this.addFriendView = itemView.findViewById(R.id.randomMatchAddFriendView)
        this.becomingFriendsView = itemView.findViewById(R.id.randomMatchBecomingFriendsView)

    }

    override fun onBindContent(data: Message) {

        var randomMatchAddFriendMessageData: RandomMatchAddFriendMessageData? = data.getData(RandomMatchAddFriendMessageData::class.java)
        // Without a payload both views are hidden, so a reused holder does not keep showing the
        // previous message's card.
        if (randomMatchAddFriendMessageData == null) {
            addFriendView?.visibility = View.GONE
            becomingFriendsView?.visibility = View.GONE
            return
        }

        // For example, status 0 or 1 shows the add-friend card and passes it the payload, and
        // status 2 shows the becoming-friends view. Any other status changes neither view, which
        // keeps the visibility from the previous bind.
        when (randomMatchAddFriendMessageData.getStatus()) {
            0 -> {
                addFriendView?.visibility = View.VISIBLE
                becomingFriendsView?.visibility = View.GONE
                addFriendView?.updateState(randomMatchAddFriendMessageData)
            }

            1 -> {
                addFriendView?.visibility = View.VISIBLE
                becomingFriendsView?.visibility = View.GONE
                addFriendView?.updateState(randomMatchAddFriendMessageData)
            }

            // The becoming-friends view gets no data here; only its visibility changes.
            2 -> {
                addFriendView?.visibility = View.GONE
                becomingFriendsView?.visibility = View.VISIBLE
            }
        }
    }
}
