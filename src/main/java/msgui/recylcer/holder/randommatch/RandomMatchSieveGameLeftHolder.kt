/*
 * Shows a sieve game card from the other side of a random-match chat, inside the left-aligned
 * layout of the base class. getPlaceholderView inflates the card into contentRoot and caches the
 * container and game view. onBindContent shows or hides the container depending on whether the
 * message has game data, then forwards that data to the game view.
 */
package msgui.recylcer.holder.randommatch

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.velmeria.pengpeng.R
import message.model.Message
import message.model.RandomMatchGameMessageData
import msgui.recylcer.holder.BaseLeftMessageViewHolder
import randommatch.widget.RandomMatchSieveGameView

/**
 * 游戏对手播放对应游戏
 */
class RandomMatchSieveGameLeftHolder(parent: ViewGroup) : BaseLeftMessageViewHolder<Message>(parent) {

    private var gameContainer: FrameLayout? = null
    private var gameView: RandomMatchSieveGameView? = null

    /**
     * Returns null when there is no context or contentRoot, so both cached views stay null.
     */
    override fun getPlaceholderView(): View? = if (itemView.context == null || contentRoot == null) {
        null
    } else {
        View.inflate(itemView.context, R.layout.item_chat_message_random_match_game_left, contentRoot).apply {
            gameContainer = findViewById(R.id.layout_parent)
            gameView = findViewById(R.id.randomMatchSieveGameView)
        }
    }

    override fun onBindContent(data: Message) {

        // Without both cached views there is nothing to bind, so it returns before reading the
        // payload.
        if(gameContainer == null || gameView == null) {
            return
        }

        val gameData = data.getData(RandomMatchGameMessageData::class.java)
        // A message without game data hides the whole container.
        if (gameData == null) {
            gameContainer?.visibility = View.GONE
        } else {
            gameContainer?.visibility = View.VISIBLE
        }
        bindGame(gameData)
    }

    /**
     * 对应游戏卡片
     */
    private fun bindGame(gameData: RandomMatchGameMessageData) {
        gameView?.bindData(gameData)
    }

}
