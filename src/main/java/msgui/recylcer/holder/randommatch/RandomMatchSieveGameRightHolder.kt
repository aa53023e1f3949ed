/*
 * Shows the local user's own sieve game message on the right side of a random-match chat.
 * getPlaceholderView inflates the card into contentRoot, caches the container and game view, and
 * hides the base class's progress bar and state icon. onBindContent toggles the container by
 * whether game data exists and forwards it to the game view, and bubble data changes are ignored.
 */
package msgui.recylcer.holder.randommatch

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.velmeria.pengpeng.R
import message.model.BubbleData
import message.model.Message
import message.model.RandomMatchGameMessageData
import msgui.recylcer.holder.BaseRightMessageViewHolder
import randommatch.widget.RandomMatchSieveGameView

/**
 * me send game message to other
 */

class RandomMatchSieveGameRightHolder(parent: ViewGroup) : BaseRightMessageViewHolder<Message>(parent) {

    private var gameContainer: FrameLayout? = null
    private var gameView: RandomMatchSieveGameView? = null

    override fun getPlaceholderView(): View? = if (itemView.context == null || contentRoot == null) {
        null
    } else {
        View.inflate(itemView.context, R.layout.item_chat_message_random_match_game_right, contentRoot).apply {
            gameContainer = findViewById(R.id.layout_parent)
            gameView = findViewById(R.id.randomMatchSieveGameView)
            // The progress bar and state icon are hidden once, at inflation. Nothing in this class
            // shows them again on later binds.
            progressBar?.visibility = View.GONE
            stateIcon?.visibility = View.GONE
        }
    }

    override fun onBindContent(data: Message) {

        // Returns early when inflation did not happen, so neither view can be touched.
        if (gameContainer == null || gameView == null) {
            return
        }

        val gameData = data.getData(RandomMatchGameMessageData::class.java)
        if (gameData == null) {
            gameContainer?.visibility = View.GONE
        } else {
            gameContainer?.visibility = View.VISIBLE
        }
        bindGame(gameData)
    }

    /**
     * Empty on purpose in effect: a bubble change leaves the game card exactly as it was bound.
     */
    override fun onBubbleDataChanged(bubbleData: BubbleData) {
    }

    /**
     * 对应游戏卡片
     */
    private fun bindGame(gameData: RandomMatchGameMessageData) {
        gameView?.bindData(gameData)
    }

}
