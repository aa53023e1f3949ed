/*
 * Shows a chat-room challenge result: winner and loser avatars, the winner's name, and up to five
 * gift icons with counts. onInitView caches the views and pairs five gift image views with five
 * count views, matched by index in two parallel arrays. onBindContent reads ChallengeResultData
 * from the Message, hides every gift slot, then reveals slots for the gifts in the list. Tapping
 * an avatar opens that user's profile only when the item's context is a running Activity.
 */
package msgui.recylcer.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import app.gift.ImageLoader2
import chatroom.daodao.model.ChallengeResultData
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import friend.FriendHomeUI
import home.manager.ProfileTypeHelper
import image.view.WebImageProxyView
import message.model.Message

/**
 * Inflated against the parent with attachToRoot false, so the layout gets parent-based layout
 * params without being added to the parent here.
 */
class YWChatChallengeResultViewHolder(parent: ViewGroup) : BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_room_daodao_challenge_result_notify, parent, false)) {

    private var winnerAvatar: WebImageProxyView? = null//成功方头像
    private var winnerName: TextView? = null//成功方名称
    private var loserAvatar: WebImageProxyView? = null//失败方头像
    private var giftGroupView: View? = null
    /**
     * Slot i of giftViews and slot i of giftNumViews always describe the same gift.
     */
    private var giftViews: Array<WebImageProxyView?>? = null
    private var giftNumViews: Array<TextView?>? = null

    override fun onInitView() {
        winnerAvatar = itemView.findViewById(R.id.winner_avatar)
        winnerName = itemView.findViewById(R.id.winner_name)
        loserAvatar = itemView.findViewById(R.id.loser_avatar)
        giftGroupView = itemView.findViewById(R.id.gift_container)
        // Both arrays are sized 5 to match the five gift id pairs looked up below.
        giftViews = arrayOfNulls(5)
        giftNumViews = arrayOfNulls(5)
        giftViews!![0] = itemView.findViewById(R.id.gift1)
        giftNumViews!![0] = itemView.findViewById(R.id.gift_num1)
        giftViews!![1] = itemView.findViewById(R.id.gift2)
        giftNumViews!![1] = itemView.findViewById(R.id.gift_num2)
        giftViews!![2] = itemView.findViewById(R.id.gift3)
        giftNumViews!![2] = itemView.findViewById(R.id.gift_num3)
        giftViews!![3] = itemView.findViewById(R.id.gift4)
        giftNumViews!![3] = itemView.findViewById(R.id.gift_num4)
        giftViews!![4] = itemView.findViewById(R.id.gift5)
        giftNumViews!![4] = itemView.findViewById(R.id.gift_num5)
    }

    /**
     * Without ChallengeResultData nothing is changed, so a recycled holder keeps its previous
     * content.
     */
    override fun onBindContent(data: Message) {
        val challengeResultData = data.getData(ChallengeResultData::class.java)
        if (challengeResultData != null) {
            if (winnerAvatar != null) {
                ImageLoader2.getAvatarLoader().displayAvatarDefaults(challengeResultData.winnerId, winnerAvatar!!, "xxs")
            }
            if (loserAvatar != null) {
                ImageLoader2.getAvatarLoader().displayAvatarDefaults(challengeResultData.loserId, loserAvatar!!, "xxs")
            }
            // Listeners are reattached on each bind, so a tap uses the ids of the currently bound
            // result.
            winnerAvatar?.setOnClickListener {
                val context = itemView.context
                // The tap is ignored unless the context is an Activity that ActivityHelper reports
                // as running.
                if (context != null && context is Activity &&  ActivityHelper.isActivityRunning(context as? Activity)) {
                    FriendHomeUI.startActivity(context, challengeResultData.winnerId, 0, 2, context.javaClass.simpleName, ProfileTypeHelper.getDefaultProfileType())
                }
            }
             loserAvatar?.setOnClickListener{
                val context = itemView.context
                 if (context != null && context is Activity &&  ActivityHelper.isActivityRunning(context as? Activity)) {
                     FriendHomeUI.startActivity(context, challengeResultData.loserId, 0, 2, context.javaClass.simpleName, ProfileTypeHelper.getDefaultProfileType())
                 }
            }
            winnerName?.setText(challengeResultData.winnerName)
            // Every slot is hidden first so a recycled holder shows no stale gifts. For example,
            // if the previous bind showed 5 gifts and this one has 2, slots 2 to 4 stay hidden.
            if (giftViews != null) {
                for (i in giftViews!!.indices) {
                    if (giftViews!![i] != null) {
                        giftViews!![i]!!.visibility = View.GONE
                    }
                }
            }
            if (giftNumViews != null) {
                for (i in giftNumViews!!.indices) {
                    if (giftNumViews!![i] != null) {
                        giftNumViews!![i]!!.visibility = View.GONE
                    }
                }
            }
            // An empty gift list hides the whole gift container.
            if (challengeResultData.giftList.size > 0) {
                if (giftGroupView != null) {
                    giftGroupView!!.setVisibility(View.VISIBLE)
                }
                // The slot count is capped by the list size and both array sizes. A list of 7
                // shows 5 gifts, and a list of 3 shows 3.
                val shownGiftCount = minOf(challengeResultData.giftList.size, giftViews?.size ?: 0, giftNumViews?.size ?: 0)
                for (i in 0 until shownGiftCount) {
                    if (giftViews != null && giftViews!![i] != null) {
                        // A gift with a count of 0 or less keeps its slot hidden, although its
                        // image and text are still set below.
                        giftViews!![i]!!.visibility = if (challengeResultData.giftList[i].giftCount > 0) View.VISIBLE else View.GONE
                    }
                    if (giftNumViews != null && giftNumViews!![i] != null) {
                        giftNumViews!![i]!!.visibility = if (challengeResultData.giftList[i].giftCount > 0) View.VISIBLE else View.GONE
                    }
                    if (giftViews != null && giftViews!![i] != null) {
                        ImageLoader2.getGiftLoader().displayGiftImage(challengeResultData.giftList[i].giftId, "m", giftViews!![i]!!)
                    }
                    if (giftNumViews != null && giftNumViews!![i] != null) {
                        // The gift count is formatted into the localized unit string.
                        giftNumViews!![i]!!.setText(String.format(AppContext.getString2(R.string.chat_room_challenge_daodao_get_unit), challengeResultData.giftList[i].giftCount))
                    }
                }
            } else {
                if (giftGroupView != null) {
                    giftGroupView!!.setVisibility(View.GONE)
                }
            }
        }
    }
}
